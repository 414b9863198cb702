package com.zt.train.util;

import com.zt.base.model.Note;
import com.zt.base.model.NoteList;

/**
 * Builds the university entries used for the 12306 university lookup. Each entry
 * is a Note with its code, display name and short key.
 */
public class UniversityUtil {

    /**
     * Returns the list of schools and institutes in Zhejiang, each as a Note of
     * code, display name and short key.
     */
    public static NoteList all12306University33() {
        // Each call builds a new NoteList, so a caller may add or remove entries without affecting
        // what other callers get. Entries keep insertion order, and nothing here sorts or
        // deduplicates them.
        NoteList list = new NoteList();
        // The first block runs in ascending code order from 10335 to 99029. Its keys are mostly
        // the initial letters of each character of the name, for example 浙江大学 gives zjdx.
        list.add(new Note("10335", "浙江大学",  "zjdx"));
        list.add(new Note("10336", "杭州电子科技大学",  "hzdzkjdx"));
        list.add(new Note("10337", "浙江工业大学",  "zjgydx"));
        list.add(new Note("10338", "浙江理工大学",  "zjlgdx"));
        list.add(new Note("10340", "浙江海洋学院",  "zjhyxy"));
        list.add(new Note("10341", "浙江农林大学",  "zjnldx"));
        list.add(new Note("10343", "温州医学院",  "wzykdx"));
        list.add(new Note("10344", "浙江中医药大学",  "zjzyydx"));
        list.add(new Note("10345", "浙江师范大学",  "zjsfdx"));
        list.add(new Note("10346", "杭州师范大学",  "hzsfdx"));
        list.add(new Note("10347", "湖州师范学院",  "hzsfxy"));
        list.add(new Note("10349", "绍兴文理学院",  "sxwlxy"));
        list.add(new Note("10350", "台州学院",  "tzxy"));
        list.add(new Note("10351", "温州大学",  "wzdx"));
        list.add(new Note("10352", "丽水学院",  "lsxy"));
        list.add(new Note("10353", "浙江工商大学",  "zjgsdx"));
        list.add(new Note("10354", "嘉兴学院",  "jxxy"));
        list.add(new Note("10355", "中国美术学院",  "zgmsxy"));
        list.add(new Note("10356", "中国计量学院",  "zgjlxy"));
        list.add(new Note("10829", "公安海警学院",  "gahjxy"));
        list.add(new Note("10863", "宁波职业技术学院",  "nbzyjsxy"));
        list.add(new Note("10864", "温州职业技术学院",  "wzzyjsxy"));
        list.add(new Note("10876", "浙江万里学院",  "zjwlxy"));
        list.add(new Note("11057", "浙江科技学院",  "zjkjxy"));
        list.add(new Note("11058", "宁波工程学院",  "nbgcxy"));
        list.add(new Note("11481", "浙江水利水电专科学校",  "zjslsdzkxx"));
        list.add(new Note("11482", "浙江财经学院",  "zjcjxy"));
        list.add(new Note("11483", "浙江警察学院",  "zjjcxy"));
        // Short keys are not always letters only. This one, the one for 12877, and the one for
        // 13289 contain '-'. Any code that splits, validates or indexes keys must accept that
        // character.
        list.add(new Note("11488", "衢州学院",  "-zxy"));
        list.add(new Note("11646", "宁波大学",  "nbdx"));
        list.add(new Note("11647", "浙江传媒学院",  "zjcmxy"));
        list.add(new Note("11842", "浙江树人学院",  "zjsrxy"));
        list.add(new Note("12036", "浙江交通职业技术学院",  "zjjtzyjsxy"));
        list.add(new Note("12061", "金华职业技术学院",  "jhzyjsxy"));
        list.add(new Note("12645", "宁波城市职业技术学院",  "nbcszyjsxy"));
        list.add(new Note("12647", "浙江同济科技职业学院",  "zjtjkjzyxy"));
        list.add(new Note("12789", "浙江工商职业技术学院",  "zjgszyjsxy"));
        list.add(new Note("12790", "台州职业技术学院",  "tzzyjsxy"));
        list.add(new Note("12791", "浙江工贸职业技术学院",  "zjgmzyjsxy"));
        list.add(new Note("12792", "浙江越秀外国语学院",  "zjyxwgyxy"));
        list.add(new Note("12860", "浙江医药高等专科学校",  "zjyygdzkxx"));
        list.add(new Note("12861", "浙江机电职业技术学院",  "zjjdzyjsxy"));
        list.add(new Note("12862", "浙江建设职业技术学院",  "zjjszyjsxy"));
        list.add(new Note("12863", "浙江艺术职业学院",  "zjyszyxy"));
        list.add(new Note("12864", "浙江经贸职业技术学院",  "zjjmzyjsxy"));
        list.add(new Note("12865", "浙江商业职业技术学院",  "zjsyzyjsxy"));
        list.add(new Note("12866", "浙江经济职业技术学院",  "zjjjzyjsxy"));
        list.add(new Note("12867", "浙江旅游职业学院",  "zjlyzyxy"));
        list.add(new Note("12868", "浙江育英职业技术学院",  "zjyyzyjsxy"));
        list.add(new Note("12869", "浙江警官职业学院",  "zjjgzyxy"));
        list.add(new Note("12870", "浙江金融职业学院",  "zjjrzyxy"));
        list.add(new Note("12871", "浙江工业职业技术学院",  "zjgyzyjsxy"));
        list.add(new Note("12872", "杭州职业技术学院",  "hzzyjsxy"));
        list.add(new Note("12874", "嘉兴职业技术学院",  "jxzyjsxy"));
        list.add(new Note("12875", "湖州职业技术学院",  "hzzyjsxy"));
        list.add(new Note("12876", "绍兴职业技术学院",  "sxzyjsxy"));
        list.add(new Note("12877", "衢州职业技术学院",  "-zzyjsxy"));
        list.add(new Note("12878", "丽水职业技术学院",  "lszyjsxy"));
        list.add(new Note("13001", "宁波大红鹰学院",  "nbdhyxy"));
        list.add(new Note("13002", "浙江东方职业技术学院",  "zjdfzyjsxy"));
        list.add(new Note("13003", "义乌工商职业技术学院",  "ywgszyjsxy"));
        list.add(new Note("13021", "浙江大学城市学院",  "zjdxcsxy"));
        list.add(new Note("13022", "浙江大学宁波理工学院",  "zjdxnblgxy"));
        list.add(new Note("13023", "浙江医学高等专科学校",  "zjyxgdzkxx"));
        list.add(new Note("13025", "浙江纺织服装职业技术学院",  "zjfzfzzyjsxy"));
        list.add(new Note("13026", "杭州科技职业技术学院",  "hzkjzyjsxy"));
        list.add(new Note("13027", "浙江长征职业技术学院",  "zjczzyjsxy"));
        list.add(new Note("13028", "嘉兴南洋职业技术学院",  "jxnyzyjsxy"));
        list.add(new Note("13029", "浙江广厦建设职业技术学院",  "zjgxjszyjsxy"));
        list.add(new Note("13030", "杭州万向职业技术学院",  "hzwxzyjsxy"));
        list.add(new Note("13275", "浙江工业大学之江学院",  "zjgydxzjxy"));
        list.add(new Note("13276", "浙江师范大学行知学院",  "zjsfdxxzxy"));
        list.add(new Note("13277", "宁波大学科学技术学院",  "nbdxkxjsxy"));
        list.add(new Note("13279", "杭州电子科技大学信息工程学院",  "hzdzkjdxxxgcxy"));
        list.add(new Note("13280", "浙江理工大学科技与艺术学院",  "zjlgdxkjyysxy"));
        list.add(new Note("13282", "浙江海洋学院东海科学技术学院",  "zjhyxydhkxjsxy"));
        list.add(new Note("13283", "浙江农林大学天目学院",  "zjnldxtmxy"));
        list.add(new Note("13284", "温州医学院仁济学院",  "wzykdxrjxy"));
        list.add(new Note("13285", "浙江中医药大学滨江学院",  "zjzyydxbjxy"));
        list.add(new Note("13286", "杭州师范大学钱江学院",  "hzsfdxqjxy"));
        list.add(new Note("13287", "湖州师范学院求真学院",  "hzsfxyqzxy"));
        list.add(new Note("13288", "绍兴文理学院元培学院",  "sxwlxyypxy"));
        list.add(new Note("13289", "温州大学瓯江学院",  "wzdx-jxy"));
        list.add(new Note("13290", "浙江工商大学杭州商学院",  "zjgsdxhzsxy"));
        list.add(new Note("13291", "嘉兴学院南湖学院",  "jxxynhxy"));
        list.add(new Note("13292", "中国计量学院现代科技学院",  "zgjlxyxdkjxy"));
        list.add(new Note("13294", "浙江财经学院东方学院",  "zjcjxydfxy"));
        list.add(new Note("13637", "温州大学城市学院",  "wzdxcsxy"));
        list.add(new Note("13688", "浙江邮电职业技术学院",  "zjydzyjsxy"));
        // This key is the same as the one given to code 13742 further down, so the key alone
        // cannot tell these two names apart.
        list.add(new Note("13742", "宁波天一职业技术学院",  "nbwszyjsxy"));
        list.add(new Note("13746", "台州科技职业学院",  "tzkjzyxy"));
        list.add(new Note("13853", "浙江国际海运职业技术学院",  "zjgjhyzyjsxy"));
        list.add(new Note("13854", "浙江体育职业技术学院",  "zjtyzyjsxy"));
        list.add(new Note("14088", "温州科技职业学院",  "wzkjzyxy"));
        list.add(new Note("14089", "浙江汽车职业技术学院",  "zjqczyjsxy"));
        list.add(new Note("14090", "浙江横店影视职业学院",  "zjhdyszyxy"));
        list.add(new Note("14206", "同济大学浙江学院",  "tjdxzjxy"));
        list.add(new Note("14207", "上海财经大学浙江学院",  "shcjdxzjxy"));
        list.add(new Note("14275", "浙江外国语学院",  "zjwgyxy"));
        list.add(new Note("16301", "宁波诺丁汉大学",  "nbndhdx"));
        list.add(new Note("50559", "宁波教育学院",  "nbjyxy"));
        list.add(new Note("85302", "国家海洋局第二海洋研究所",  "gjhyjdehyyjs"));
        list.add(new Note("86204", "杭州应用声学研究所",  "hzyysxyjs"));
        list.add(new Note("88101", "浙江医学科学研究院",  "zjyxkxyjy"));
        list.add(new Note("89633", "中共浙江省委党校",  "zgzjswdx"));
        list.add(new Note("90220", "武警杭州指挥学校",  "whgc"));
        list.add(new Note("99028", "杭州佛学院",  "hzfxy"));
        list.add(new Note("99029", "中国佛学院普陀山学院",  "zgfxyptsxy"));
        // This reuses code 13742 and key nbwszyjsxy, both already added above under another name.
        // Codes are therefore not unique in the list. A search that stops at the first match by
        // code or key returns the earlier entry, and one that collects every match gets both.
        list.add(new Note("13742", "宁波卫生职业技术学院",  "nbwszyjsxy"));
        // This has the same code 10343 and key wzykdx as the 温州医学院 entry above, with a different
        // name. Both entries stay in the list and neither replaces the other.
        list.add(new Note("10343", "温州医科大学",  "wzykdx"));
        // Code 13284 and key wzykdxrjxy repeat the 温州医学院仁济学院 entry above. From here on the entries
        // no longer follow the ascending code order of the first block.
        list.add(new Note("13284", "温州医科大学仁济学院",  "wzykdxrjxy"));
        // From here the codes start with 0 and must stay strings. Read as a number, "03678"
        // becomes 3678 and no longer equals the five-character code. This block is ordered by
        // short key, not by code: 03678 cbzg comes before 04493 cxxz and then 00557 dhyy.
        list.add(new Note("03678", "中国船舶重工集团公司七一五所",  "cbzg"));
        list.add(new Note("04493", "长兴县职业教育中心",  "cxxz"));
        list.add(new Note("00557", "东海业余专科学校",  "dhyy"));
        list.add(new Note("09085", "岱山县职业技术学校",  "dszy"));
        list.add(new Note("00672", "富春江水电职工大学",  "fcjs"));
        list.add(new Note("04847", "奉化市技工学校",  "fhsj"));
        list.add(new Note("04973", "富阳市技工学校",  "fysj"));
        list.add(new Note("00705", "公安海警学院（公安海警高等专科学校）",  "gahj"));
        list.add(new Note("05486", "海宁卫生学校",  "hnws"));
        list.add(new Note("01009", "杭州广播电视大学",  "hzgb"));
        list.add(new Note("05496", "杭州技师学院",  "hzjs"));
        list.add(new Note("05497", "杭州交通高级技工学校",  "hzjt"));
        list.add(new Note("01010", "杭州教育学院",  "hzjy"));
        list.add(new Note("05498", "杭州汽车高级技工学校",  "hzqc"));
        // Keys in this block are four letters and often repeat. hzsd names three schools in a row
        // and hzsf names four, so a lookup by key can return several Notes.
        list.add(new Note("05499", "杭州市第四机械技工学校",  "hzsd"));
        list.add(new Note("05500", "杭州市第一机械技工学校",  "hzsd"));
        list.add(new Note("05501", "杭州市电子信息职业学校",  "hzsd"));
        list.add(new Note("01012", "杭州师范大学(杭州师范学院)",  "hzsf"));
        list.add(new Note("01013", "杭州师范大学钱江学院(杭州师范学院钱江学院)",  "hzsf"));
        list.add(new Note("01014", "杭州师范学院研究生处",  "hzsf"));
        list.add(new Note("05502", "杭州市服装职业高级中学",  "hzsf"));
        list.add(new Note("01015", "杭州市工人业余大学",  "hzsg"));
        list.add(new Note("05503", "杭州市高级技工学校",  "hzsg"));
        list.add(new Note("05504", "杭州市江滨职业学校",  "hzsj"));
        list.add(new Note("05505", "杭州市江干区职业高级中学",  "hzsj"));
        list.add(new Note("05506", "杭州市交通职业高级中学",  "hzsj"));
        list.add(new Note("05507", "杭州市旅游职业学校",  "hzsl"));
        list.add(new Note("05508", "杭州市美术职业学校",  "hzsm"));
        list.add(new Note("05509", "杭州市轻工技工学校",  "hzsq"));
        list.add(new Note("05510", "杭州市人民职业学校",  "hzsr"));
        list.add(new Note("05511", "杭州市西湖职业高级中学",  "hzsx"));
        list.add(new Note("05512", "杭州市闲林职业高级中学",  "hzsx"));
        list.add(new Note("01016", "杭州市业余科技大学",  "hzsy"));
        list.add(new Note("05513", "杭州市余杭区技工学校",  "hzsy"));
        list.add(new Note("05514", "杭州市中策职业学校",  "hzsz"));
        list.add(new Note("05515", "杭州西子机电技术学校",  "hzxz"));
        list.add(new Note("01018", "杭州医学高等专科学校",  "hzyx"));
        list.add(new Note("01019", "杭州应用声学研究所(七一五所)",  "hzyy"));
        list.add(new Note("06144", "建德市新安江职业学校",  "jdsx"));
        list.add(new Note("06344", "金华广播电视大学",  "jhgb"));
        list.add(new Note("01732", "金华教育学院",  "jhjy"));
        list.add(new Note("06346", "金华市高级技工学校",  "jhsg"));
        list.add(new Note("06347", "金华市女子中学",  "jhsn"));
        list.add(new Note("06348", "金华市求是中学",  "jhsq"));
        list.add(new Note("06349", "金华市曙光学校",  "jhss"));
        list.add(new Note("06350", "金华市婺城区职业中等专业学校",  "jhsw"));
        list.add(new Note("06345", "金华实验中学",  "jhsy"));
        list.add(new Note("08734", "浙江吉利汽车工业学校",  "jlqc"));
        list.add(new Note("06158", "江山市职业中等专业学校",  "jssz"));
        list.add(new Note("06135", "嘉善信息技术工程学校",  "jsxx"));
        list.add(new Note("06159", "江山中等专业学校",  "jszd"));
        list.add(new Note("06136", "嘉兴市华仕计算机学校",  "jxsh"));
        list.add(new Note("06137", "嘉兴市建筑工业学校",  "jxsj"));
        list.add(new Note("06138", "嘉兴市秀水中等专业学校",  "jxsx"));
        list.add(new Note("09111", "缙云县工艺美术学校",  "jygy"));
        list.add(new Note("09112", "缙云县职业中等专业学校",  "jyxz"));
        list.add(new Note("06571", "临安市技工学校",  "lasj"));
        list.add(new Note("06572", "临安市中等职业技术学校",  "lasz"));
        list.add(new Note("06477", "乐清市外国语综合高级中学",  "lqsw"));
        list.add(new Note("09095", "泸山市育才学校",  "lssy"));
        list.add(new Note("06501", "丽水市职工中等卫生学校",  "lssz"));
        list.add(new Note("06502", "丽水市职业高级中学",  "lssz"));
        list.add(new Note("01844", "丽水职业技术学院（东区）",  "lszy"));
        list.add(new Note("06934", "宁波第二技工学校",  "nbde"));
        list.add(new Note("02156", "宁波大红鹰学院(宁波大红鹰职业技术学院)",  "nbdh"));
        list.add(new Note("06935", "宁波东钱湖旅游学校",  "nbdq"));
        list.add(new Note("02158", "宁波服装职业技术学院",  "nbfz"));
        list.add(new Note("06936", "宁波技工学校",  "nbjg"));
        list.add(new Note("06937", "宁波经贸学校",  "nbjm"));
        list.add(new Note("06938", "宁波市北仑职业高级中学",  "nbsb"));
        list.add(new Note("06939", "宁波市成人教育学校",  "nbsc"));
        list.add(new Note("06940", "宁波市电子职业中学",  "nbsd"));
        list.add(new Note("02162", "宁波市纺织局职工大学",  "nbsf"));
        list.add(new Note("02163", "宁波市广播电视大学",  "nbsg"));
        list.add(new Note("06943", "宁波市鄞州职业教育中心学校",  "nbsy"));
        list.add(new Note("06941", "宁波市镇海区职业教育中心学校",  "nbsz"));
        list.add(new Note("06942", "宁波市职业技术教育中心学校",  "nbsz"));
        list.add(new Note("06982", "平湖市职业中等专业学校",  "phsz"));
        list.add(new Note("06985", "平阳县少林武校",  "pyxs"));
        list.add(new Note("06986", "平阳县武术学校",  "pyxw"));
        list.add(new Note("06987", "平阳县育英体校",  "pyxy"));
        list.add(new Note("03582", "浙江求是职业技术学院(筹)",  "qjqs"));
        list.add(new Note("02212", "钱江业余学校大专班",  "qjyy"));
        list.add(new Note("07115", "青田县职业技术学校",  "qtxz"));
        list.add(new Note("09086", "衢州市工程技术学校",  "qzgc"));
        list.add(new Note("09087", "衢州市技工学校",  "qzsj"));
        list.add(new Note("09090", "衢州市珍维职业学校",  "qzsz"));
        list.add(new Note("04152", "衢州学院（浙江工业大学浙西分校）",  "qzxy"));
        list.add(new Note("09088", "衢州市行知职业教育集团学校",  "qzxz"));
        list.add(new Note("09089", "衢州市育才职业中学",  "qzyc"));
        list.add(new Note("09092", "衢州中等专业学校",  "qzzd"));
        list.add(new Note("09091", "衢州振华工贸学校",  "qzzh"));
        list.add(new Note("08748", "浙江省三门县职业中等专业学校",  "smxz"));
        list.add(new Note("07533", "绍兴护士学校",  "sxhs"));
        list.add(new Note("07534", "绍兴市农业学校",  "sxsn"));
        list.add(new Note("07535", "绍兴市职业教育中心",  "sxsz"));
        list.add(new Note("07536", "绍兴县园艺学校",  "sxxy"));
        list.add(new Note("02627", "绍兴职业技术学院（绍兴托普信息职业技术学院）",  "sxzy"));
        list.add(new Note("07899", "台州市椒江区职业中等专业学校",  "tzjj"));
        list.add(new Note("02855", "台州学院医学院",  "tzxy"));
        list.add(new Note("09109", "婺城区职业中等专业学校",  "wcqz"));
        list.add(new Note("08085", "温岭市职业技术学校",  "wlzy"));
        list.add(new Note("08086", "温州机电高级技工学校",  "wzjd"));
        list.add(new Note("03015", "温州师范学院（茶山校区）",  "wzsf"));
        list.add(new Note("03016", "温州市工人业余大学",  "wzsg"));
        list.add(new Note("08087", "温州市机械职业技术学校",  "wzsj"));
        list.add(new Note("03019", "温州医学院研究生部",  "wzyx"));
        list.add(new Note("08571", "义乌市国际商贸学校",  "ywgj"));
        list.add(new Note("08858", "中国有色金属二十三冶技工学校",  "zges"));
        list.add(new Note("03743", "中国计量学院研究生部",  "zgjl"));
        list.add(new Note("03536", "浙江财经大学",  "zjcj"));
        list.add(new Note("03537", "浙江财经大学东方学院",  "zjcj"));
        list.add(new Note("03538", "浙江财经大学研究生处",  "zjcj"));
        list.add(new Note("03584", "浙江省广播电视大学工商学院",  "zjdd"));
        list.add(new Note("03585", "浙江省广播电视大学直属乡镇企业局分校",  "zjdd"));
        list.add(new Note("03545", "浙江电力职业技术学院",  "zjdl"));
        // zjdx here is also the key of 浙江大学 (10335) in the first block, so keys collide across the
        // two blocks as well as within them.
        list.add(new Note("03544", "浙江大学研究生院",  "zjdx"));
        list.add(new Note("03546", "浙江电子工程职业技术学院",  "zjdz"));
        list.add(new Note("08729", "浙江电子工程学校",  "zjdz"));
        list.add(new Note("03556", "浙江广播电视大学",  "zjgb"));
        list.add(new Note("03557", "浙江广播电视高等专科学校",  "zjgb"));
        list.add(new Note("03549", "浙江工程学院",  "zjgc"));
        list.add(new Note("08730", "浙江公路机械技工学校",  "zjgl"));
        list.add(new Note("08731", "浙江公路技师学院",  "zjgl"));
        list.add(new Note("08743", "浙江省华强中等职业学校",  "zjhq"));
        list.add(new Note("08732", "浙江海洋学院高等职业技术学院杭州分院",  "zjhy"));
        list.add(new Note("08744", "浙江省黄岩职业中等专业学校",  "zjhy"));
        list.add(new Note("08742", "浙江省杭州西湖职业高级中学",  "zjhz"));
        list.add(new Note("03570", "浙江警察学院(浙江公安高等专科学校)",  "zjjc"));
        list.add(new Note("08733", "浙江机电技工学校",  "zjjd"));
        list.add(new Note("08745", "浙江省建德市工业技术学校",  "zjjd"));
        list.add(new Note("03586", "浙江省省级机关职工业余大学",  "zjjg"));
        list.add(new Note("08747", "浙江省金华商业学校",  "zjjh"));
        list.add(new Note("03567", "浙江经济管理职工大学",  "zjjj"));
        list.add(new Note("08735", "浙江交通技师学院",  "zjjt"));
        list.add(new Note("03563", "浙江嘉兴教育学院",  "zjjx"));
        list.add(new Note("08746", "浙江省建筑安装技术学校",  "zjjz"));
        list.add(new Note("03573", "浙江科技学院求是应用技术学院",  "zjkj"));
        list.add(new Note("03576", "浙江林学院成教学院",  "zjly"));
        list.add(new Note("08736", "浙江贸易学校",  "zjmy"));
        list.add(new Note("08737", "浙江宁波商业技工学校",  "zjnb"));
        list.add(new Note("03578", "浙江农林大学（东湖校区）（浙江林学院东湖校区）",  "zjnl"));
        list.add(new Note("03579", "浙江农林大学天目学院（浙江林学院天目学院）",  "zjnl"));
        list.add(new Note("03580", "浙江农业商贸职业学院",  "zjnl"));
        list.add(new Note("08738", "浙江青年艺术学校",  "zjqn"));
        list.add(new Note("08750", "浙江省衢州振华工贸学校",  "zjqz"));
        list.add(new Note("03590", "浙江师范大学研究生学院",  "zjsf"));
        list.add(new Note("03592", "浙江水利水电学院",  "zjsl"));
        list.add(new Note("08751", "浙江水利水电学校",  "zjsl"));
        list.add(new Note("03591", "浙江树人大学",  "zjsr"));
        list.add(new Note("08741", "浙江绍兴贸易经济学校",  "zjsx"));
        list.add(new Note("03587", "浙江省医学科学院",  "zjsy"));
        list.add(new Note("08739", "浙江商业技师学院",  "zjsy"));
        list.add(new Note("08740", "浙江商业职业技术学院德胜分院",  "zjsy"));
        list.add(new Note("09052", "诸暨市职教中心",  "zjsz"));
        list.add(new Note("03593", "浙江体育职业技术学院（原浙江省职工体育运动技术学院",  "zjty"));
        list.add(new Note("03595", "浙江外国语学院（浙江教育学院）",  "zjwg"));
        list.add(new Note("08749", "浙江省永康市职业技术学校",  "zjyk"));
        list.add(new Note("08753", "浙江艺术学校",  "zjys"));
        list.add(new Note("03602", "浙江越秀外国语学院(绍兴越秀外国语职业学院)",  "zjyx"));
        list.add(new Note("08752", "浙江医药技术学校",  "zjyy"));
        list.add(new Note("09053", "诸暨市中等专业学校",  "zjzd"));
        list.add(new Note("03605", "浙江中医药大学研究生处",  "zjzy"));
        return list;
    }
}
