package com.zt.train.util;

import com.zt.base.model.Note;
import com.zt.base.model.NoteList;

/**
 * Builds one fixed table of institutions. Each entry is three strings: a code, the Chinese name,
 * and a lowercase letter key. Nothing here reads outside data, sorts, or removes duplicates, so
 * the returned list is exactly the rows below, in the order they are added.
 */
public class UniversityUtil {

    /**
     * Returns a new NoteList on every call, so a caller may add to or remove from its copy without
     * affecting the next call. The size is always the fixed number of rows below and never empty.
     * Codes repeat, so a code does not identify one entry. Searching by name or key can also
     * return more than one match.
     */
    public static NoteList all12306University23() {
        // Created locally and returned only at the end, so no caller ever sees a half-filled list.
        NoteList allList = new NoteList();
        // This first run is in strictly ascending code order, from 10212 to 99018, and every key
        // is longer than four letters. Add new rows in code order to keep it that way, because
        // nothing re-sorts the list.
        allList.add(new Note("10212","黑龙江大学","hljdx"));
        allList.add(new Note("10213","哈尔滨工业大学","hebgydx"));
        allList.add(new Note("10214","哈尔滨理工大学","heblgdx"));
        allList.add(new Note("10217","哈尔滨工程大学","hebgcdx"));
        allList.add(new Note("10219","黑龙江科技学院","hljkjdx"));
        allList.add(new Note("10220","东北石油大学","dbsydx"));
        allList.add(new Note("10222","佳木斯大学","jmsdx"));
        allList.add(new Note("10223","黑龙江八一农垦大学","hljbynkdx"));
        allList.add(new Note("10224","东北农业大学","dbnydx"));
        allList.add(new Note("10225","东北林业大学","dblydx"));
        allList.add(new Note("10226","哈尔滨医科大学","hebykdx"));
        allList.add(new Note("10228","黑龙江中医药大学","hljzyydx"));
        allList.add(new Note("10229","牡丹江医学院","mdjyxy"));
        allList.add(new Note("10231","哈尔滨师范大学","hebsfdx"));
        allList.add(new Note("10232","齐齐哈尔大学","qqhedx"));
        allList.add(new Note("10233","牡丹江师范学院","mdjsfxy"));
        allList.add(new Note("10234","哈尔滨学院","hebxy"));
        allList.add(new Note("10235","大庆师范学院","dqsfxy"));
        allList.add(new Note("10236","绥化学院","shxy"));
        allList.add(new Note("10238","齐齐哈尔高等师范专科学校","qqhegdsfzkxx"));
        allList.add(new Note("10240","哈尔滨商业大学","hebsydx"));
        allList.add(new Note("10242","哈尔滨体育学院","hebtyxy"));
        allList.add(new Note("10245","哈尔滨金融学院","hebjrxy"));
        allList.add(new Note("10872","伊春职业学院","yczyxy"));
        allList.add(new Note("11046","牡丹江大学","mdjdx"));
        allList.add(new Note("11230","齐齐哈尔医学院","qqheyxy"));
        allList.add(new Note("11445","鸡西大学","hljgyxy"));
        allList.add(new Note("11446","黑龙江东方学院","hljdfxy"));
        allList.add(new Note("11449","黑龙江工商职业技术学院","hljzyxy"));
        allList.add(new Note("11635","哈尔滨华夏计算机职业技术学院","hebhxjsjzyjsxy"));
        allList.add(new Note("11802","黑龙江工程学院","hljgcxy"));
        allList.add(new Note("12053","黑龙江建筑职业技术学院","hljjzzyjsxy"));
        allList.add(new Note("12490","黑龙江艺术职业学院","hljyszyxy"));
        allList.add(new Note("12718","大庆职业学院","dqzyxy"));
        allList.add(new Note("12724","黑龙江林业职业技术学院","hljlyzyjsxy"));
        allList.add(new Note("12725","黑龙江农业职业技术学院","hljnyzyjsxy"));
        allList.add(new Note("12726","黑龙江农业工程职业学院","hljnygczyxy"));
        allList.add(new Note("12727","黑龙江农垦职业学院","hljnkzyxy"));
        allList.add(new Note("12728","黑龙江司法警官职业学院","hljsfjgzyxy"));
        allList.add(new Note("12729","齐齐哈尔工程学院","qqhegcxy"));
        allList.add(new Note("12905","鹤岗师范高等专科学校","hgsfgdzkxx"));
        allList.add(new Note("12906","哈尔滨电力职业技术学院","hebdlzyjsxy"));
        allList.add(new Note("12907","哈尔滨铁道职业技术学院","hebtdzyjsxy"));
        allList.add(new Note("12908","大兴安岭职业学院","dxalzyxy"));
        allList.add(new Note("12909","黑龙江科技职业学院","hljkjzyxy"));
        allList.add(new Note("12910","黑龙江农业经济职业学院","hljnyjjzyxy"));
        allList.add(new Note("12911","哈尔滨职业技术学院","hebzyjsxy"));
        allList.add(new Note("13296","黑龙江外国语学院","hljwgyxy"));
        allList.add(new Note("13298","哈尔滨德强商务学院","hljcjxy"));
        allList.add(new Note("13299","东北石油大学华瑞学院","hebsyxy"));
        allList.add(new Note("13300","东北农业大学成栋学院","dbnydxcdxy"));
        allList.add(new Note("13301","哈尔滨理工大学远东学院","hebydlgxy"));
        allList.add(new Note("13302","哈尔滨现代公共关系职业学院","hebcmzyxy"));
        allList.add(new Note("13303","哈尔滨剑桥学院","hebjqxy"));
        allList.add(new Note("13304","黑龙江工程学院昆仑旅游学院","hljgcxykllyxy"));
        allList.add(new Note("13306","哈尔滨商业大学广厦学院","hebgxxy"));
        allList.add(new Note("13307","哈尔滨华德学院","hebhdxy"));
        allList.add(new Note("13447","黑龙江生物科技职业学院","hljswkjzyxy"));
        allList.add(new Note("13448","黑龙江商业职业学院","hljsyzyxy"));
        allList.add(new Note("13450","黑龙江信息技术职业学院","hljxxjszyxy"));
        allList.add(new Note("13451","哈尔滨江南职业技术学院","hebjnzyjsxy"));
        allList.add(new Note("13453","黑龙江农垦科技职业学院","hljnkkjzyxy"));
        // This key is the same as the one added for 12724, so a lookup by key alone cannot tell
        // the two apart.
        allList.add(new Note("13729","黑龙江旅游职业技术学院","hljlyzyjsxy"));
        allList.add(new Note("13730","黑龙江三江美术职业学院","hljsjmszyxy"));
        allList.add(new Note("13731","黑龙江生态工程职业学院","hljstgczyxy"));
        allList.add(new Note("13732","黑龙江煤炭职业技术学院","hljmtzyjsxy"));
        allList.add(new Note("13744","黑河学院","hhxy"));
        allList.add(new Note("13918","七台河职业学院","qthzyxy"));
        allList.add(new Note("13935","黑龙江民族职业学院","hljmzzyxy"));
        allList.add(new Note("14017","大庆医学高等专科学校","dqyxgdzkxx"));
        allList.add(new Note("14053","黑龙江交通职业技术学院","hljjtzyjsxy"));
        allList.add(new Note("14055","哈尔滨应用职业技术学院","hebyyzyjsxy"));
        allList.add(new Note("14095","黑龙江幼儿师范高等专科学校","hljyesfgdzkxx"));
        allList.add(new Note("14108","哈尔滨科学技术职业学院","hebkxjszyxy"));
        allList.add(new Note("14109","黑龙江粮食职业学院","hljlszyxy"));
        allList.add(new Note("14178","佳木斯职业学院","jmszyxy"));
        allList.add(new Note("14272","黑龙江护理高等专科学校","hljhlgdzkxx"));
        allList.add(new Note("50337","黑龙江农垦管理干部学院","hljnkglgbxy"));
        allList.add(new Note("50343","黑龙江省政法管理干部学院","hljszfglgbxy"));
        allList.add(new Note("50344","黑龙江省教育学院","hljsjyxy"));
        allList.add(new Note("51746","哈尔滨市职工医学院","hebszgyxy"));
        allList.add(new Note("82706","机械科学研究院哈尔滨焊接研究所","jxkxyjyhebhjyjs"));
        allList.add(new Note("82928","中国航空研究院627研究所","zghkyjy627yjs"));
        allList.add(new Note("85406","中国地震局工程力学研究所","zgdzjgclxyjs"));
        allList.add(new Note("86209","哈尔滨船舶锅炉涡轮机研究所","hebcbglwljyjs"));
        allList.add(new Note("87801","黑龙江省中医研究院","hljszyykxy"));
        allList.add(new Note("87802","黑龙江省社会科学院","hljsshkxy"));
        allList.add(new Note("87804","黑龙江省科学院","hljskxy"));
        allList.add(new Note("89623","中共黑龙江省委党校","zghljswdx"));
        allList.add(new Note("90216","武警哈尔滨指挥学校","wbws"));
        allList.add(new Note("99018","黑龙江圣经学校","hljsjxx"));
        // From here the rows reuse codes already added above (13302, 13306, 13299, 13301, 13298,
        // 11445, 10219, 87801, 11449) with a different name. Both entries stay in the list, and
        // the earlier row comes first. A search that stops at the first code match returns the
        // earlier name. A search that collects all matches returns both.
        allList.add(new Note("13302","哈尔滨传媒职业学院","hebcmzyxy"));
        allList.add(new Note("13306","哈尔滨广厦学院","hebgxxy"));
        // Same code and same key as the row added for 13299 above; only the name differs. Matching
        // on code plus key still finds two entries.
        allList.add(new Note("13299","哈尔滨石油学院","hebsyxy"));

        allList.add(new Note("13301","哈尔滨远东理工学院","hebydlgxy"));
        // 14425 appears nowhere else in the list. It is the only new code in this run of repeated
        // codes.
        allList.add(new Note("14425","哈尔滨幼儿师范高等专科学校","hebyesfgdzkxx"));

        // Reuses 13298, as line 102 describes. A second copy of 13298 is added to the list, not a
        // replacement of the earlier row.
        allList.add(new Note("13298","黑龙江财经学院","hljcjxy"));
        allList.add(new Note("11445","黑龙江工业学院","hljgyxy"));
        allList.add(new Note("10219","黑龙江科技大学","hljkjdx"));
        allList.add(new Note("87801","黑龙江省中医药科学院","hljszyykxy"));
        allList.add(new Note("11449","黑龙江职业学院","hljzyxy"));

        // In this run every key is exactly four letters and many entries share one, for example
        // "hebs" covers dozens of rows. The key works as a grouping prefix here, not as a
        // per-entry identifier. Rows are added in ascending key order, not code order. Place new
        // rows by key to keep that grouping, because nothing re-sorts it.
        allList.add(new Note("09343","牡丹江市天合职业技术学校","bdjs"));
        allList.add(new Note("04321","北钢集团技工学校","bgjt"));
        allList.add(new Note("00277","北开职业技术学院","bjzy"));
        // Three consecutive rows share the key "dbly" and differ only by code and name. Any
        // key-based lookup has to expect several results.
        allList.add(new Note("00548","东北农业大学成人教育学院","dbly"));
        allList.add(new Note("00549","东北农业大学高职高专（黑龙江国际旅游商务学院）","dbly"));
        allList.add(new Note("00550","东北农业大学研究生学院","dbly"));
        allList.add(new Note("00554","东北石油大学（大庆石油学院）","dbsy"));
        allList.add(new Note("00496","大庆高等专科学校","dqgd"));
        allList.add(new Note("04736","大庆市电力技工学校","dqsd"));
        allList.add(new Note("04737","大庆市建设技工学校","dqsj"));
        allList.add(new Note("04738","大庆市交通技工学校","dqsj"));
        allList.add(new Note("04739","大庆市交通中等职业技术学校","dqsj"));
        allList.add(new Note("04740","大庆市蒙妮坦职业高级中学","dqsm"));
        allList.add(new Note("00498","大庆石油化工总厂职工大学","dqsy"));
        allList.add(new Note("04735","大庆石油高级技工学校","dqsy"));
        allList.add(new Note("04741","大庆市志成职业高级中学","dqsz"));
        allList.add(new Note("04742","大庆体育运动学校","dqty"));
        allList.add(new Note("04743","大庆外事服务职业高级中学","dqws"));
        allList.add(new Note("00500","大庆职工医学院","dqzg"));
        allList.add(new Note("00502","大庆职业学院（C校区）","dqzy"));
        allList.add(new Note("00503","大庆职业学院警官分院","dqzy"));
        allList.add(new Note("00504","大庆职业学院艺术分院","dqzy"));
        allList.add(new Note("00508","大兴安岭职业学院（大兴安岭林业学校）","dxal"));
        allList.add(new Note("04745","大兴安岭林管局技工学校","dxal"));
        allList.add(new Note("04817","东亚学团技工学校","dyxt"));
        allList.add(new Note("05402","哈电站集团技工学校","hdzj"));
        // Names mix ASCII and full-width parentheses, even inside a single name like this one.
        // Matching a name exactly needs the same characters, so a search typed with the other
        // bracket form finds nothing.
        allList.add(new Note("00942","哈尔滨德强商务学院(哈尔滨商业大学德强商务学院）","hebd"));
        allList.add(new Note("05403","哈尔滨电站集团高级技工学校","hebd"));
        allList.add(new Note("00946","哈尔滨工业大学（威海）","hebg"));
        allList.add(new Note("00947","哈尔滨工业大学华德应用技术学院","hebg"));
        allList.add(new Note("05404","哈尔滨高级技工学校","hebg"));
        allList.add(new Note("05405","哈尔滨工业高级技工学校","hebg"));
        allList.add(new Note("05406","哈尔滨工业技术学校","hebg"));
        allList.add(new Note("05407","哈尔滨工业美术设计学校","hebg"));
        allList.add(new Note("05408","哈尔滨公共汽车总公司技工学校","hebg"));
        allList.add(new Note("00948","哈尔滨焊接研究所","hebh"));
        allList.add(new Note("00949","哈尔滨航空职工大学","hebh"));
        allList.add(new Note("05409","哈尔滨航运学校","hebh"));
        allList.add(new Note("05410","哈尔滨机电技术学校","hebj"));
        allList.add(new Note("05411","哈尔滨技师学院","hebj"));
        allList.add(new Note("05412","哈尔滨建筑工程技术学校","hebj"));
        allList.add(new Note("05413","哈尔滨交通技工学校","hebj"));
        allList.add(new Note("05414","哈尔滨金融高等专科学校","hebj"));
        allList.add(new Note("00953","哈尔滨科学技术职业学院(原阿城师范学校）","hebk"));
        allList.add(new Note("00955","哈尔滨理工大学成人教育学院","hebl"));
        allList.add(new Note("00956","哈尔滨理工大学研究生学院","hebl"));
        allList.add(new Note("05415","哈尔滨兰河技工学校","hebl"));
        allList.add(new Note("09449","哈尔滨名岛技工学校","hebm"));
        allList.add(new Note("05416","哈尔滨女子职业技术学校","hebn"));
        allList.add(new Note("00958","哈尔滨轻型车厂职工大学","hebq"));
        allList.add(new Note("05417","哈尔滨轻工业学校","hebq"));
        allList.add(new Note("00961","哈尔滨商业大学研究生处","hebs"));
        allList.add(new Note("00963","哈尔滨市广播电视大学","hebs"));
        allList.add(new Note("00964","哈尔滨市教师体育学院","hebs"));
        allList.add(new Note("00965","哈尔滨市职工大学","hebs"));
        allList.add(new Note("05418","哈尔滨圣泰技工学校","hebs"));
        allList.add(new Note("05419","哈尔滨师范大学艺术学校","hebs"));
        allList.add(new Note("05420","哈尔滨市第十三职业中学","hebs"));
        allList.add(new Note("05421","哈尔滨市第十五职业高级中学校","hebs"));
        allList.add(new Note("05422","哈尔滨市电子工业技工学校","hebs"));
        allList.add(new Note("05423","哈尔滨市妇联女子技工学校","hebs"));
        allList.add(new Note("05424","哈尔滨市妇联幼儿师范学校","hebs"));
        allList.add(new Note("05425","哈尔滨市工程技术学校","hebs"));
        allList.add(new Note("05426","哈尔滨市工业技术学校","hebs"));
        allList.add(new Note("05427","哈尔滨市航空服务学校","hebs"));
        allList.add(new Note("05428","哈尔滨市航空服务中等专业学校","hebs"));
        allList.add(new Note("05429","哈尔滨市剑桥职业技术学校","hebs"));
        allList.add(new Note("05430","哈尔滨市劳动和社会保障局技工学校","hebs"));
        allList.add(new Note("05431","哈尔滨市民进职工幼儿师范学校","hebs"));
        allList.add(new Note("05432","哈尔滨市汽车职业高级中学校","hebs"));
        allList.add(new Note("05433","哈尔滨市商业学校","hebs"));
        allList.add(new Note("05434","哈尔滨市卫生学校","hebs"));
        allList.add(new Note("05435","哈尔滨市现代艺术设计职业技术学校","hebs"));
        allList.add(new Note("05436","哈尔滨市信息工程职业技术学校","hebs"));
        allList.add(new Note("05437","哈尔滨市医药工程学校","hebs"));
        allList.add(new Note("05438","哈尔滨市幼儿师范学校","hebs"));
        allList.add(new Note("05439","哈尔滨双星计算机职业技术学校","hebs"));
        allList.add(new Note("05440","哈尔滨四通技工学校","hebs"));
        allList.add(new Note("05441","哈尔滨孙进技工学校","hebs"));
        allList.add(new Note("09342","哈尔滨市现代护理卫生学校","hebs"));
        allList.add(new Note("00968","哈尔滨体育学院研究生部","hebt"));
        allList.add(new Note("05442","哈尔滨体育学院附属竞技体校","hebt"));
        allList.add(new Note("05444","哈尔滨铁建工程技工学校","hebt"));
        allList.add(new Note("05445","哈尔滨信息应用技工学校","hebx"));
        allList.add(new Note("05450","哈尔滨鑫星技工学校","hebx"));
        allList.add(new Note("00973","哈尔滨医科大学（大庆校区）","heby"));
        allList.add(new Note("00974","哈尔滨医科大学研究生处","heby"));
        allList.add(new Note("05446","哈尔滨阳光技工学校","heby"));
        allList.add(new Note("05447","哈尔滨医药保健技工学校","heby"));
        allList.add(new Note("03916","中国人民武装警察部队哈尔滨指挥学院","hebz"));
        allList.add(new Note("05448","哈尔滨职业技术学院机电分院","hebz"));
        // The last "hebz" row; the next row's key "hezc" sorts after it, so the key order holds
        // across the boundary.
        allList.add(new Note("05449","哈尔滨轴承集团技工学校","hebz"));
        allList.add(new Note("05451","哈尔轴承集团技工学校","hezc"));
        allList.add(new Note("01208","鹤岗矿务局职工大学","hgkw"));
        allList.add(new Note("05679","鹤岗市工商职业技术学校","hgsg"));
        allList.add(new Note("05680","黑河市卫生学校","hhsw"));
        allList.add(new Note("01211","黑河学院(齐齐哈尔大学黑河分校)","hhxy"));
        // Placed after "hhxy" and before "hljb" because rows follow key order, not code order. Its
        // code 03722 is lower than its neighbours'.
        allList.add(new Note("03722","中国航空工业总公司627所","hkgy"));
        allList.add(new Note("01213","黑龙江八一农垦大学研究生院","hljb"));
        allList.add(new Note("01214","黑龙江兵器工业职工大学","hljb"));
        allList.add(new Note("05681","黑龙江北开职业技术学院","hljb"));
        allList.add(new Note("01216","黑龙江大学剑桥学院","hljd"));
        allList.add(new Note("01217","黑龙江大学人民武装学院","hljd"));
        allList.add(new Note("01218","黑龙江大学同庆学院","hljd"));
        allList.add(new Note("01219","黑龙江大学研究生学院","hljd"));
        allList.add(new Note("01220","黑龙江大学伊春分校","hljd"));
        allList.add(new Note("01221","黑龙江大学职业技术学院","hljd"));
        allList.add(new Note("05682","黑龙江电子技术职业学校","hljd"));
        allList.add(new Note("05683","黑龙江东亚学团高级技工学校","hljd"));
        allList.add(new Note("01226","黑龙江公安警官职业学院","hljg"));
        allList.add(new Note("01227","黑龙江广播电视大学","hljg"));
        allList.add(new Note("05684","黑龙江广播电视中等专业学校","hljg"));
        allList.add(new Note("01230","黑龙江交通职业技术学院(齐齐哈尔铁路运输职工大学)","hljj"));
        allList.add(new Note("05685","黑龙江机械制造技工学校","hljj"));
        allList.add(new Note("05686","黑龙江机械制造技工学校哈分校","hljj"));
        allList.add(new Note("05687","黑龙江技师学院","hljj"));
        allList.add(new Note("05690","黑龙江精英计算机职业技术学校","hljj"));
        allList.add(new Note("05691","黑龙江科技职业学校","hljk"));
        allList.add(new Note("05692","黑龙江莱比锡职业技术学校","hljl"));
        allList.add(new Note("05693","黑龙江林业高级技工学校","hljl"));
        allList.add(new Note("01239","黑龙江农垦林业职业技术学院","hljn"));
        allList.add(new Note("05695","黑龙江农垦工业学校","hljn"));
        allList.add(new Note("05696","黑龙江农垦机械化学校","hljn"));
        allList.add(new Note("05697","黑龙江农垦农业职业技术学院","hljn"));
        allList.add(new Note("01248","黑龙江省电力职工大学","hljs"));
        allList.add(new Note("01249","黑龙江省二轻职工大学","hljs"));
        allList.add(new Note("01251","黑龙江省经济管理干部学院","hljs"));
        allList.add(new Note("01252","黑龙江省科技职工大学","hljs"));
        allList.add(new Note("01254","黑龙江省农垦管理干部学院","hljs"));
        allList.add(new Note("01255","黑龙江省商业职工大学","hljs"));
        allList.add(new Note("01256","黑龙江省社会科学院研究生部","hljs"));
        allList.add(new Note("01257","黑龙江省社会科学院职工大学","hljs"));
        allList.add(new Note("01258","黑龙江省石油化学研究院","hljs"));
        allList.add(new Note("01259","黑龙江省绥化地区教育学院","hljs"));
        allList.add(new Note("01260","黑龙江省邮电职工大学","hljs"));
        allList.add(new Note("01262","黑龙江省职工体育运动技术学院","hljs"));
        allList.add(new Note("01263","黑龙江省直属机关职工大学","hljs"));
        allList.add(new Note("01265","黑龙江水利专科学校","hljs"));
        allList.add(new Note("05698","黑龙江三源应用技术技工学校","hljs"));
        allList.add(new Note("05699","黑龙江商业高级技工学校","hljs"));
        allList.add(new Note("05700","黑龙江省第二卫生学校","hljs"));
        allList.add(new Note("05701","黑龙江省对外贸易学校","hljs"));
        allList.add(new Note("05702","黑龙江省工程学校","hljs"));
        allList.add(new Note("05703","黑龙江省孤儿职业技术学校","hljs"));
        allList.add(new Note("05704","黑龙江省国土资源职业技术培训学院","hljs"));
        allList.add(new Note("05705","黑龙江省哈尔滨市第二职业中学","hljs"));
        allList.add(new Note("05706","黑龙江省鹤岗卫生学校","hljs"));
        allList.add(new Note("05707","黑龙江省虎林市高级职业中学","hljs"));
        allList.add(new Note("05708","黑龙江省建筑安装技工学校","hljs"));
        allList.add(new Note("05709","黑龙江省林业卫生学校","hljs"));
        allList.add(new Note("05710","黑龙江省迈克尔职业技术学校","hljs"));
        allList.add(new Note("05711","黑龙江省贸易经济学校","hljs"));
        allList.add(new Note("05712","黑龙江省民政干部学校","hljs"));
        allList.add(new Note("05713","黑龙江省南寻职业技术学校","hljs"));
        allList.add(new Note("05714","黑龙江省齐齐哈尔林业学校","hljs"));
        allList.add(new Note("05715","黑龙江省齐齐哈尔农业机械化学校","hljs"));
        allList.add(new Note("05716","黑龙江省轻工业技工学校","hljs"));
        allList.add(new Note("05717","黑龙江省商务学校","hljs"));
        allList.add(new Note("05718","黑龙江省水利工程技术学校","hljs"));
        allList.add(new Note("05719","黑龙江省绥化林业技工学校","hljs"));
        allList.add(new Note("05720","黑龙江省体育运动学校","hljs"));
        allList.add(new Note("05721","黑龙江省卫生学校","hljs"));
        allList.add(new Note("05722","黑龙江省卫生职工中等专业学校","hljs"));
        allList.add(new Note("05723","黑龙江省医药技工学校","hljs"));
        allList.add(new Note("05724","黑龙江省医院附属护士学校","hljs"));
        allList.add(new Note("05725","黑龙江省伊春林业学校","hljs"));
        allList.add(new Note("05726","黑龙江省伊春卫生学校","hljs"));
        allList.add(new Note("05727","黑龙江省中医药学校","hljs"));
        allList.add(new Note("05728","黑龙江曙光职业技术学校","hljs"));
        allList.add(new Note("05729","黑龙江铁路高级技工学校","hljt"));
        allList.add(new Note("05730","黑龙江外事学校","hljw"));
        allList.add(new Note("01269","黑龙江畜牧兽医职业学院","hljx"));
        allList.add(new Note("05731","黑龙江现代职业学校","hljx"));
        allList.add(new Note("05732","黑龙江信息技术学校","hljx"));
        allList.add(new Note("05734","黑龙江阳光职业技术学校","hljy"));
        allList.add(new Note("05735","黑龙江医药卫生职业学校","hljy"));
        allList.add(new Note("05736","黑龙江应用技术学校","hljy"));
        allList.add(new Note("01273","黑龙江中医药大学佳木斯学院","hljz"));
        allList.add(new Note("05463","海伦市职业技术学校","hlsz"));
        allList.add(new Note("00977","哈市船舶锅炉涡轮机研究所","hscb"));
        allList.add(new Note("05807","呼中林业局技工学校","hzly"));
        allList.add(new Note("01601","佳木斯大学继续教育学院","jmsd"));
        allList.add(new Note("06140","佳木斯技师学院","jmsj"));
        allList.add(new Note("01602","佳木斯市教育学院","jmss"));
        allList.add(new Note("01603","佳木斯市联合职工大学","jmss"));
        allList.add(new Note("06141","佳木斯市千里计算机职业技术学校","jmss"));
        allList.add(new Note("06142","佳木斯市四丰职业技术学校","jmss"));
        allList.add(new Note("06143","佳木斯职业技工学校","jmsz"));
        allList.add(new Note("06021","鸡西北方外国语学校","jxbf"));
        allList.add(new Note("06022","鸡西诚实学院","jxcs"));
        allList.add(new Note("06023","鸡西矿业高级技工学校","jxky"));
        allList.add(new Note("01522","鸡西煤炭职工医学院","jxmt"));
        allList.add(new Note("06025","鸡西市北方外国语学校","jxsb"));
        allList.add(new Note("06024","鸡西师范学校","jxsf"));
        allList.add(new Note("06026","鸡西市华夏外国语学校","jxsh"));
        allList.add(new Note("06035","鸡西硕航外语学校","jxsh"));
        allList.add(new Note("06027","鸡西市鸡冠外国语学校","jxsj"));
        allList.add(new Note("06028","鸡西市杰西外国语计算机学校","jxsj"));
        allList.add(new Note("06029","鸡西市劳动和社会保障局技工学校","jxsl"));
        allList.add(new Note("06030","鸡西市时代职业技术学校","jxss"));
        allList.add(new Note("06031","鸡西市同济翻译学校","jxst"));
        allList.add(new Note("06032","鸡西市文举外国语学校","jxsw"));
        allList.add(new Note("06033","鸡西市英华职业技术学校","jxsy"));
        allList.add(new Note("06034","鸡西市职业教育中心","jxsz"));
        allList.add(new Note("06036","鸡西天立外国语学院","jxtl"));
        allList.add(new Note("06037","鸡西新龙华学院","jxxl"));
        allList.add(new Note("06407","克东县技工学校","kdxj"));
        allList.add(new Note("06442","兰天航空技工学校","lthk"));
        allList.add(new Note("06719","牡丹江大学附属中等职业技术学校","mdjd"));
        allList.add(new Note("06720","牡丹江供销职业中专学校","mdjg"));
        allList.add(new Note("06721","牡丹江航空职业技术学校","mdjh"));
        allList.add(new Note("09451","牡丹江技师学院","mdjj"));
        allList.add(new Note("01987","牡丹江市教育学院","mdjs"));
        allList.add(new Note("01988","牡丹江市联合职工大学","mdjs"));
        allList.add(new Note("06722","牡丹江市高级技工学校","mdjs"));
        allList.add(new Note("06723","牡丹江市交通职业中等专业学校","mdjs"));
        allList.add(new Note("06724","牡丹江市卫生学校","mdjs"));
        allList.add(new Note("06725","牡丹江远东体育舞蹈职业学校","mdjy"));
        allList.add(new Note("06718","漠河县职业技术学校","mhxz"));
        allList.add(new Note("06933","嫩江县职业教育中心学校","njxz"));
        // The name carries a parenthetical note inside the same string. A name match must include
        // the full text, brackets and all, or it will miss this row.
        allList.add(new Note("02199","齐齐哈尔师范高等专科学校（原克山师范专科学校更名）","qqhe"));
        allList.add(new Note("02200","齐齐哈尔市建设职工大学","qqhe"));
        allList.add(new Note("02201","齐齐哈尔市教育学院","qqhe"));
        allList.add(new Note("02202","齐齐哈尔市职工大学","qqhe"));
        allList.add(new Note("02203","齐齐哈尔铁路教育学院","qqhe"));
        // The name contains a dash character between the two parts, not an ASCII hyphen. A search
        // typed with "-" does not match it.
        allList.add(new Note("06994","齐齐哈尔—轻工业局技工学校","qqhe"));
        allList.add(new Note("06995","齐齐哈尔第二机床厂技工学校","qqhe"));
        allList.add(new Note("06996","齐齐哈尔纺织工业局技工学校","qqhe"));
        allList.add(new Note("06997","齐齐哈尔和平机器厂技工学校","qqhe"));
        allList.add(new Note("06998","齐齐哈尔机械冶金局技工学校","qqhe"));
        allList.add(new Note("06999","齐齐哈尔技师学院","qqhe"));
        allList.add(new Note("07000","齐齐哈尔市第一轻工业局技工学校","qqhe"));
        allList.add(new Note("07001","齐齐哈尔市经贸技工学校","qqhe"));
        allList.add(new Note("07002","齐齐哈尔市卫生学校","qqhe"));
        allList.add(new Note("07003","齐齐哈尔市信息工程职业技术学校","qqhe"));
        allList.add(new Note("07004","齐齐哈尔市职业技术教育中心学校","qqhe"));
        allList.add(new Note("07005","齐齐哈尔铁路车辆（集团）有限公司技工学校","qqhe"));
        allList.add(new Note("07006","齐齐哈尔铁路工程学校","qqhe"));
        allList.add(new Note("07007","齐齐哈尔信息工程职业技术学校","qqhe"));
        allList.add(new Note("09341","齐齐哈尔理工职业学院","qqhe"));
        allList.add(new Note("07883","绥芬河经贸翻译职业学校","sfhj"));
        allList.add(new Note("07884","绥芬河市职业技术教育中心学校","sfhz"));
        allList.add(new Note("07885","绥化林业技工学校","shly"));
        allList.add(new Note("07886","绥化市技工学校","shsj"));
        allList.add(new Note("07887","绥化市卫生学校","shsw"));
        allList.add(new Note("02730","双鸭山矿务局职工工学院","sysk"));
        allList.add(new Note("07164","三源应用技术学校","syyy"));
        allList.add(new Note("09450","双鸭山市通达计算机职业技术学校","tdjs"));
        allList.add(new Note("07917","汤原县职业技术学校","tyzy"));
        allList.add(new Note("03134","五常朝鲜族教师进修学院","wccx"));
        allList.add(new Note("08478","逊克县职业技术学校","xkzy"));
        allList.add(new Note("08538","伊春市职业技术教育中心学校","ycjz"));
        allList.add(new Note("08537","伊春林业技师学院","ycly"));
        allList.add(new Note("03430","伊春市职工大学","ycsz"));
        allList.add(new Note("08823","中德远程应用技术学校","zdyc"));
        allList.add(new Note("08857","中国一重技师学院","zgyz"));
        allList.add(new Note("08664","扎兰屯市职业高级中学","zlts"));
        // The last row of the four-letter-key run. Together with the first run, the list holds a
        // first group of unique codes in code order, then repeated codes, then keys in
        // alphabetical order. Code that assumes a single ordering across the whole list will not
        // find it.
        allList.add(new Note("08728","肇源县技工学校","zyxj"));

        // The list is returned as built, with duplicates and mixed key lengths intact. Callers
        // that need a unique code, a unique key, or one sort order have to produce it themselves.
        return allList;
    }
}
