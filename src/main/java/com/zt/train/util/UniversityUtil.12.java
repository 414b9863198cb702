package com.zt.train.util;

import com.zt.base.model.Note;
import com.zt.base.model.NoteList;

/**
 * Holds a fixed list of schools. The class keeps no state and reads no outside data, so every call
 * gives the same entries in the same order.
 */
public class UniversityUtil {

    /**
     * 12306大学 34 全部
     */
    public static NoteList all12306University34() {
        // A new list and new Note objects are built on every call, so a caller that changes the
        // returned list does not affect what the next caller gets. The cost is a few hundred
        // objects per call, so hold on to the result if this runs often. IDs are kept as strings:
        // many have leading zeros ("00018", "09293"), which parsing to an int would drop, and
        // "00015" would then clash with any plain 15.
        NoteList arrNote = new NoteList();
        // 格式（ID,名称，12306ID） 
        arrNote.add(new Note("10357", "安徽大学", "ahdx"));
        arrNote.add(new Note("10358", "中国科学技术大学", "zgkxjsdx"));
        arrNote.add(new Note("10359", "合肥工业大学", "hfgydx"));
        arrNote.add(new Note("10360", "安徽工业大学", "ahgydx"));
        arrNote.add(new Note("10361", "安徽理工大学", "ahlgdx"));
        arrNote.add(new Note("10363", "安徽工程大学", "ahgcdx"));
        arrNote.add(new Note("10364", "安徽农业大学", "ahnydx"));
        arrNote.add(new Note("10366", "安徽医科大学", "ahykdx"));
        arrNote.add(new Note("10367", "蚌埠医学院", "bbyxy"));
        arrNote.add(new Note("10368", "皖南医学院", "wnyxy"));
        arrNote.add(new Note("10369", "安徽中医学院", "ahzyxy"));
        arrNote.add(new Note("10370", "安徽师范大学", "ahsfdx"));
        arrNote.add(new Note("10371", "阜阳师范学院", "fysfxy"));
        arrNote.add(new Note("10372", "安庆师范学院", "aqsfxy"));
        arrNote.add(new Note("10373", "淮北师范大学", "hbsfdx"));
        arrNote.add(new Note("10375", "黄山学院", "hsxy"));
        arrNote.add(new Note("10376", "皖西学院", "wxxy"));
        // "czxy" is used again for 11306 below. The third field is not unique, so it cannot act as
        // a key on its own.
        arrNote.add(new Note("10377", "滁州学院", "czxy"));
        arrNote.add(new Note("10378", "安徽财经大学", "ahcjdx"));
        arrNote.add(new Note("10379", "宿州学院", "szxy"));
        arrNote.add(new Note("10380", "巢湖学院", "chxy"));
        arrNote.add(new Note("10381", "淮南师范学院", "hnsfxy"));
        arrNote.add(new Note("10383", "铜陵学院", "tlxy"));
        arrNote.add(new Note("10869", "安徽职业技术学院", "ahzyjsxy"));
        // ID 10878 is added again further down with another name and the same code. The list keeps
        // both entries, and this one comes first.
        arrNote.add(new Note("10878", "安徽建筑工业学院", "ahjzdx"));
        arrNote.add(new Note("10879", "安徽科技学院", "ahkjxy"));
        arrNote.add(new Note("10959", "安徽三联学院", "ahslxy"));
        arrNote.add(new Note("10963", "淮北职业技术学院", "hbzyjsxy"));
        arrNote.add(new Note("11059", "合肥学院", "hfxy"));
        arrNote.add(new Note("11061", "芜湖职业技术学院", "whzyjsxy"));
        arrNote.add(new Note("11305", "蚌埠学院", "bbxy"));
        arrNote.add(new Note("11306", "池州学院", "czxy"));
        arrNote.add(new Note("11308", "淮南联合大学", "hnlhdx"));
        arrNote.add(new Note("12072", "安徽商贸职业技术学院", "ahsmzyjsxy"));
        arrNote.add(new Note("12073", "安徽水利水电职业技术学院", "ahslsdzyjsxy"));
        arrNote.add(new Note("12074", "阜阳职业技术学院", "fyzyjsxy"));
        arrNote.add(new Note("12216", "安徽新华学院", "ahxhxy"));
        arrNote.add(new Note("12217", "铜陵职业技术学院", "tlzyjsxy"));
        arrNote.add(new Note("12218", "民办万博科技职业学院", "mbwbkjzyxy"));
        arrNote.add(new Note("12219", "安徽警官职业学院", "ahjgzyxy"));
        arrNote.add(new Note("12220", "淮南职业技术学院", "hnzyjsxy"));
        arrNote.add(new Note("12334", "安徽工业经济职业技术学院", "ahgyjjzyjsxy"));
        arrNote.add(new Note("12410", "合肥通用职业技术学院", "hftyzyjsxy"));
        arrNote.add(new Note("12810", "安徽文达信息工程学院", "ahwdxxgcxy"));
        arrNote.add(new Note("12811", "安徽工贸职业技术学院", "ahgmzyjsxy"));
        arrNote.add(new Note("12812", "宿州职业技术学院", "szzyjsxy"));
        arrNote.add(new Note("12813", "六安职业技术学院", "lazyjsxy"));
        arrNote.add(new Note("12814", "安徽电子信息职业技术学院", "ahdzxxzyjsxy"));
        arrNote.add(new Note("12815", "民办合肥经济技术职业学院", "mbhfjjjszyxy"));
        arrNote.add(new Note("12816", "安徽交通职业技术学院", "ahjtzyjsxy"));
        arrNote.add(new Note("12817", "安徽体育运动职业技术学院", "ahtyydzyjsxy"));
        arrNote.add(new Note("12924", "安徽中医药高等专科学校", "ahzyygdzkxx"));
        arrNote.add(new Note("12925", "安徽医学高等专科学校", "ahyxgdzkxx"));
        // This code starts with a hyphen, as does the one for 13343. Matching that assumes the
        // field holds only letters will miss these two values.
        arrNote.add(new Note("12926", "亳州师范高等专科学校", "-zsfgdzkxx"));
        // ID 13058 is added again later with another name and the same code "hfzyjsxy". Both
        // entries stay in the list, so a search by ID can find two names.
        arrNote.add(new Note("13058", "巢湖职业技术学院", "hfzyjsxy"));
        arrNote.add(new Note("13059", "滁州职业技术学院", "czzyjsxy"));
        // Same code "czzyjsxy" as 13059 just above. Only the ID tells these two apart.
        arrNote.add(new Note("13060", "池州职业技术学院", "czzyjsxy"));
        arrNote.add(new Note("13061", "宣城职业技术学院", "xczyjsxy"));
        arrNote.add(new Note("13062", "安徽广播影视职业技术学院", "ahgbyszyjsxy"));
        arrNote.add(new Note("13064", "民办合肥滨湖职业技术学院", "mbhfbhzyjsxy"));
        arrNote.add(new Note("13065", "安徽外国语学院", "ahwgyxy"));
        arrNote.add(new Note("13336", "安徽电气工程职业技术学院", "ahdqgczyjsxy"));
        arrNote.add(new Note("13337", "安徽冶金科技职业学院", "ahyjkjzyxy"));
        arrNote.add(new Note("13338", "安徽城市管理职业学院", "ahcsglzyxy"));
        arrNote.add(new Note("13339", "安徽机电职业技术学院", "ahjdzyjsxy"));
        arrNote.add(new Note("13340", "安徽工商职业学院", "ahgszyxy"));
        arrNote.add(new Note("13341", "安徽中澳科技职业学院", "ahzakjzyxy"));
        arrNote.add(new Note("13342", "阜阳科技职业学院", "fykjzyxy"));
        arrNote.add(new Note("13343", "亳州职业技术学院", "-zzyjsxy"));
        arrNote.add(new Note("13344", "安徽国防科技职业学院", "ahgfkjzyxy"));
        arrNote.add(new Note("13345", "安庆职业技术学院", "aqzyjsxy"));
        arrNote.add(new Note("13346", "安徽艺术职业学院", "ahyszyxy"));
        arrNote.add(new Note("13611", "安徽财经大学商学院", "ahcjdxsxy"));
        arrNote.add(new Note("13612", "安徽大学江淮学院", "ahdxjhxy"));
        arrNote.add(new Note("13613", "安徽工程大学机电学院", "ahgcdxjdxy"));
        arrNote.add(new Note("13614", "安徽工业大学工商学院", "ahgydxgsxy"));
        arrNote.add(new Note("13615", "安徽建筑工业学院城市建设学院", "ahjzgyxycsjsxy"));
        arrNote.add(new Note("13616", "安徽农业大学经济技术学院", "ahnydxjjjsxy"));
        arrNote.add(new Note("13617", "安徽师范大学皖江学院", "ahsfdxwjxy"));
        arrNote.add(new Note("13618", "安徽医科大学临床医学院", "ahykdxlcyxy"));
        arrNote.add(new Note("13619", "阜阳师范学院信息工程学院", "fysfxyxxgcxy"));
        arrNote.add(new Note("13620", "淮北师范大学信息学院", "hbsfdxxxxy"));
        arrNote.add(new Note("13760", "马鞍山师范高等专科学校", "massfgdzkxx"));
        arrNote.add(new Note("13845", "安徽财贸职业学院", "ahcmzyxy"));
        arrNote.add(new Note("13846", "安徽国际商务职业学院", "ahgjswzyxy"));
        arrNote.add(new Note("13848", "安徽林业职业技术学院", "ahlyzyjsxy"));
        arrNote.add(new Note("13849", "安徽审计职业学院", "ahsjzyxy"));
        arrNote.add(new Note("13850", "安徽新闻出版职业技术学院", "ahxwcbzyjsxy"));
        arrNote.add(new Note("13851", "安徽邮电职业技术学院", "ahydzyjsxy"));
        arrNote.add(new Note("13852", "安徽工业职业技术学院", "ahgyzyjsxy"));
        arrNote.add(new Note("14057", "芜湖信息技术职业学院", "whxxjszyxy"));
        arrNote.add(new Note("14058", "民办合肥财经职业学院", "mbhfcjzyxy"));
        arrNote.add(new Note("14096", "安庆医药高等专科学校", "aqyygdzkxx"));
        arrNote.add(new Note("14098", "合肥师范学院", "hfsfxy"));
        arrNote.add(new Note("14132", "安徽涉外经济职业学院", "ahswjjzyxy"));
        arrNote.add(new Note("14133", "安徽绿海商务职业学院", "ahlhswzyxy"));
        arrNote.add(new Note("14137", "蚌埠经济技术职业学院", "bbjjjszyxy"));
        arrNote.add(new Note("14165", "民办安徽旅游职业学院", "mbahlyzyxy"));
        arrNote.add(new Note("14191", "徽商职业学院", "hszyxy"));
        arrNote.add(new Note("14192", "马鞍山职业技术学院", "maszyjsxy"));
        arrNote.add(new Note("14203", "河海大学文天学院", "hhdxwtxy"));
        arrNote.add(new Note("14210", "安徽现代信息工程职业学院", "ahxdxxgczyxy"));
        arrNote.add(new Note("14229", "安徽矿业职业技术学院", "ahkyzyjsxy"));
        arrNote.add(new Note("14230", "合肥信息技术职业学院", "hfxxjszyxy"));
        arrNote.add(new Note("14273", "桐城师范高等专科学校", "tcsfgdzkxx"));
        arrNote.add(new Note("14297", "滁州城市职业学院", "czcszyxy"));
        arrNote.add(new Note("14298", "安徽汽车职业技术学院", "ahqczyjsxy"));
        arrNote.add(new Note("14299", "皖西卫生职业学院", "wxwszyxy"));
        arrNote.add(new Note("50581", "安徽经济管理干部学院", "ahjjglgbxy"));
        arrNote.add(new Note("82604", "马鞍山矿山研究院", "masksyjy"));
        arrNote.add(new Note("90013", "炮兵学院", "pbxy"));
        arrNote.add(new Note("90019", "中国人民解放军电子工程学院", "zgrmjfjdzgcxy"));
        arrNote.add(new Note("90219", "武警合肥指挥学校", "whxy"));
        arrNote.add(new Note("99030", "安徽神学院", "ahsxy"));



        // These entries come after the rising run of IDs, so the list as a whole is not sorted by
        // ID. A search that depends on order must sort first.
        arrNote.add(new Note("14341", "安徽长江职业学院", "ahcjzyxy"));
        arrNote.add(new Note("14378", "安徽黄梅戏艺术职业学院", "ahhmxyszyxy"));
        // Repeats ID 10878 and its code from the first group. A lookup that stops at the first ID
        // match returns the earlier name, not this one.
        arrNote.add(new Note("10878", "安徽建筑大学", "ahjzdx"));
        arrNote.add(new Note("14342", "安徽扬子职业技术学院", "ahyzzyjsxy"));
        arrNote.add(new Note("13058", "合肥职业技术学院", "hfzyjsxy"));

        // 无法在12306列车站点信息里面找到
        arrNote.add(new Note("09293", "芜湖滴水科技学校", ""));
        arrNote.add(new Note("09304", "中国人民解放军陆军军官学院", ""));

        // From here the third field is a short code, mostly four letters ("jfj74" has five
        // characters). Many entries share the same code, such as "ahsh" for eight schools, so the
        // code narrows a search but does not pick out one school. This group runs roughly in order
        // of code, not ID.
        arrNote.add(new Note("04177", "安徽蚌埠机电技师学院", "ahbb"));
        arrNote.add(new Note("04178", "安徽叉车集团公司合力职业技术学校", "ahcc"));
        arrNote.add(new Note("04179", "安徽城市建设学校", "ahcs"));
        arrNote.add(new Note("00018", "安徽电力职工大学", "ahdl"));
        arrNote.add(new Note("04182", "安徽动力工程学校", "ahdl"));
        arrNote.add(new Note("04180", "安徽电气工程学校", "ahdq"));
        // "00015" and "00017" reuse "ahdx", the code of 10357 in the first group. Short and long
        // codes can therefore match across groups as well as within one.
        arrNote.add(new Note("00015", "安徽大学(馨苑校区）", "ahdx"));
        arrNote.add(new Note("00017", "安徽大学研究生院", "ahdx"));
        arrNote.add(new Note("04181", "安徽电子工程学校", "ahdz"));
        arrNote.add(new Note("00021", "安徽纺织职业技术学院", "ahfz"));
        arrNote.add(new Note("00033", "安徽公安职业学院", "ahga"));
        arrNote.add(new Note("04186", "安徽广播电视大学城市建设学院", "ahgb"));
        arrNote.add(new Note("04187", "安徽广播电视中等专业学校", "ahgb"));
        arrNote.add(new Note("00022", "安徽工程大学（安徽工程科技学院）", "ahgc"));
        arrNote.add(new Note("00023", "安徽工程大学机电学院（安徽工程科技学院机电学院）", "ahgc"));
        arrNote.add(new Note("04183", "安徽工贸技师学院（筹）", "ahgm"));
        arrNote.add(new Note("04184", "安徽工商行政管理学校", "ahgs"));
        arrNote.add(new Note("00027", "安徽工业大学宝钢职业技术学院", "ahgy"));
        arrNote.add(new Note("00029", "安徽工业大学马钢职大校区", "ahgy"));
        arrNote.add(new Note("00030", "安徽工业大学职业技术学院", "ahgy"));
        arrNote.add(new Note("00032", "安徽工业职业技术学院（铜陵职业技术学院（西区））", "ahgy"));
        arrNote.add(new Note("04185", "安徽工业高级技术学校", "ahgy"));
        arrNote.add(new Note("04188", "安徽合肥当代职业学校", "ahhf"));
        arrNote.add(new Note("04189", "安徽合肥信息技术学校", "ahhf"));
        arrNote.add(new Note("04192", "安徽化工学校", "ahhg"));
        arrNote.add(new Note("04190", "安徽红十字会中等卫生职业学校", "ahhs"));
        arrNote.add(new Note("04191", "安徽华夏旅游学校", "ahhx"));
        arrNote.add(new Note("04196", "安徽接待服务技校", "ahjd"));
        arrNote.add(new Note("04261", "安微机电工程学校", "ahjd"));
        arrNote.add(new Note("04194", "安徽建工技师学院", "ahjg"));
        arrNote.add(new Note("04197", "安徽经济技术学校", "ahjj"));
        arrNote.add(new Note("09407", "安徽经济贸易职业技术学校", "ahjm"));
        arrNote.add(new Note("04195", "安徽交通职业技术学院中专部", "ahjt"));
        arrNote.add(new Note("04193", "安徽机械工业学校", "ahjx"));
        arrNote.add(new Note("00038", "安徽建筑大学（南校区）", "ahjz"));
        arrNote.add(new Note("09312", "安徽建筑大学城市建设学院", "ahjz"));
        arrNote.add(new Note("00042", "安徽科技学院（安徽技术师范学院）", "ahkj"));
        arrNote.add(new Note("04198", "安徽科技贸易学校", "ahkj"));
        arrNote.add(new Note("00045", "安徽理工大学研究生", "ahlg"));
        arrNote.add(new Note("04199", "安徽理工学校", "ahlg"));
        arrNote.add(new Note("09339", "安徽粮食工程职业学院", "ahls"));
        arrNote.add(new Note("00047", "安徽旅游职业学院", "ahly"));
        arrNote.add(new Note("04200", "安徽旅游学校", "ahly"));
        arrNote.add(new Note("04201", "安徽马钢高级技工学校", "ahmg"));
        arrNote.add(new Note("04202", "安徽明星科技中专学校", "ahmx"));
        arrNote.add(new Note("00050", "安徽农业大学黄山市黄山茶业学校", "ahny"));
        arrNote.add(new Note("00052", "安徽农业管理干部学院", "ahny"));
        arrNote.add(new Note("04203", "安徽能源技术学校", "ahny"));
        arrNote.add(new Note("04204", "安徽轻工高级技工学校", "ahqg"));
        arrNote.add(new Note("04205", "安徽轻工业技师学院", "ahqg"));
        arrNote.add(new Note("04207", "安徽省蚌埠技工学校", "ahsb"));
        arrNote.add(new Note("04208", "安徽省第一轻工业学校", "ahsd"));
        arrNote.add(new Note("00062", "安徽师范大学研究生学院(花津校区)", "ahsf"));
        arrNote.add(new Note("00063", "安徽师范学院", "ahsf"));
        arrNote.add(new Note("04209", "安徽省凤阳师范学校", "ahsf"));
        arrNote.add(new Note("04210", "安徽省阜阳农业学校", "ahsf"));
        arrNote.add(new Note("00058", "安徽省广播电视大学", "ahsg"));
        arrNote.add(new Note("04211", "安徽省淮北工业学校", "ahsh"));
        arrNote.add(new Note("04212", "安徽省淮北师范学校", "ahsh"));
        arrNote.add(new Note("04213", "安徽省淮北卫生学校", "ahsh"));
        arrNote.add(new Note("04214", "安徽省黄山茶业学校", "ahsh"));
        arrNote.add(new Note("04215", "安徽省黄山日语职业学校", "ahsh"));
        arrNote.add(new Note("04216", "安徽省黄山市中华职业学校", "ahsh"));
        arrNote.add(new Note("04217", "安徽省黄山卫生学校", "ahsh"));
        arrNote.add(new Note("04218", "安徽省徽州师范学校", "ahsh"));
        arrNote.add(new Note("04219", "安徽省建工技校", "ahsj"));
        arrNote.add(new Note("04220", "安徽省接待服务技工学校", "ahsj"));
        arrNote.add(new Note("04221", "安徽省经济贸易职业技术学校", "ahsj"));
        arrNote.add(new Note("04222", "安徽省经济职业技术学校", "ahsj"));
        arrNote.add(new Note("04223", "安徽省劳动和社会保障厅培训处", "ahsl"));
        arrNote.add(new Note("04224", "安徽省六安卫生学校", "ahsl"));
        arrNote.add(new Note("04225", "安徽省马鞍山工业学校", "ahsm"));
        arrNote.add(new Note("04226", "安徽省汽车工业技工学校", "ahsq"));
        arrNote.add(new Note("04227", "安徽省汽车工业学校", "ahsq"));
        arrNote.add(new Note("04228", "安徽省青年政治学校", "ahsq"));
        arrNote.add(new Note("04229", "安徽省轻工业干部学校", "ahsq"));
        arrNote.add(new Note("04230", "安徽省商旅职业技术学校", "ahss"));
        arrNote.add(new Note("04231", "安徽省宿州工业学校", "ahss"));
        arrNote.add(new Note("04232", "安徽省宿州市第一职业高级中学", "ahss"));
        arrNote.add(new Note("04233", "安徽省宿州市技工学校", "ahss"));
        arrNote.add(new Note("04234", "安徽省宿州卫生学校", "ahss"));
        arrNote.add(new Note("04206", "安徽生物工程学校", "ahsw"));
        arrNote.add(new Note("04235", "安徽省物资学校", "ahsw"));
        arrNote.add(new Note("04236", "安徽省兴安职业技术学校", "ahsx"));
        arrNote.add(new Note("04237", "安徽省冶金技工学校", "ahsy"));
        arrNote.add(new Note("00059", "安徽省直职工大学", "ahsz"));
        arrNote.add(new Note("04238", "安徽省总工会职业技术学校", "ahsz"));
        arrNote.add(new Note("04240", "安徽桐城技工学校", "ahtc"));
        arrNote.add(new Note("04241", "安徽桐城师范学校", "ahtc"));
        arrNote.add(new Note("04239", "安徽特殊教育中专学校", "ahts"));
        arrNote.add(new Note("00067", "安徽文达信息技术职业学院", "ahwd"));
        arrNote.add(new Note("00066", "安徽外国语职业技术学院", "ahwg"));
        arrNote.add(new Note("04242", "安徽芜湖机械技工学校", "ahwh"));
        arrNote.add(new Note("04243", "安徽芜湖技师学院", "ahwh"));
        arrNote.add(new Note("04247", "安徽兴安职业技术学校", "ahxa"));
        arrNote.add(new Note("04244", "安徽新华学校", "ahxh"));
        arrNote.add(new Note("04246", "安徽星火职业技术学校", "ahxh"));
        arrNote.add(new Note("04245", "安徽新科技职业学校", "ahxk"));
        arrNote.add(new Note("04248", "安徽兴鹏科技学校", "ahxp"));
        arrNote.add(new Note("04249", "安徽冶金技校", "ahyj"));
        arrNote.add(new Note("00074", "安徽医科大学研究生学院", "ahyk"));
        arrNote.add(new Note("04250", "安徽中华职业学校", "ahzh"));
        arrNote.add(new Note("00080", "安徽中医药大学", "ahzy"));
        arrNote.add(new Note("04254", "安庆海军4812厂职业技术学校", "aqhj"));
        arrNote.add(new Note("04255", "安庆交通技校", "aqjt"));
        arrNote.add(new Note("04256", "安庆市纺织技工学校", "aqsf"));
        arrNote.add(new Note("04257", "安庆市化工技校", "aqsh"));
        arrNote.add(new Note("04258", "安庆市交通技工学校", "aqsj"));
        arrNote.add(new Note("04259", "安庆市劳动保障局综合技校", "aqsl"));
        arrNote.add(new Note("09337", "安徽人口职业学院", "awrk"));
        arrNote.add(new Note("04278", "蚌埠江淮应用技术学校", "bbjh"));
        arrNote.add(new Note("04279", "蚌埠汽车工程学校", "bbqc"));
        arrNote.add(new Note("04280", "蚌埠市财贸干部中等专业学校", "bbsc"));
        arrNote.add(new Note("00104", "蚌埠市职工大学", "bbsz"));
        arrNote.add(new Note("03852", "中国人民解放军蚌埠坦克学院", "bbtk"));
        // "bbxy" matches the code of 11305 in the first group. Here too only the ID separates the
        // entries.
        arrNote.add(new Note("00105", "蚌埠学院（蚌埠高等专科学校）", "bbxy"));
        arrNote.add(new Note("00106", "蚌埠学院（原蚌埠教育学院、职工大学、高专）", "bbxy"));
        arrNote.add(new Note("04497", "巢湖幼儿师范学校", "chye"));
        arrNote.add(new Note("04453", "长岭高级职业中学", "clgj"));
        arrNote.add(new Note("00450", "滁州学院（滁州师范专科学校）", "czcs"));
        arrNote.add(new Note("04577", "滁州市第一职业高级中学", "czsd"));
        arrNote.add(new Note("04578", "滁州卫生学校", "czws"));
        arrNote.add(new Note("00444", "池州学院(池州师范专科学校)", "czxy"));
        arrNote.add(new Note("04574", "池州综合技工学校", "czzh"));
        arrNote.add(new Note("09274", "池州市职业教育中心", "czzy"));
        arrNote.add(new Note("00528", "电子工程学院职业技术学院", "dzgc"));
        arrNote.add(new Note("04843", "肥东县中等卫生职业技术学校", "fdxz"));
        arrNote.add(new Note("04971", "阜阳工业经济学校", "fygy"));
        arrNote.add(new Note("00583", "凤阳师范学校", "fysf"));
        arrNote.add(new Note("04972", "阜阳卫生学校", "fyws"));
        arrNote.add(new Note("01495", "淮北师范大学（淮北煤炭师范学院）", "hbsf"));
        arrNote.add(new Note("05976", "淮北市少林文武职业中专学校", "hbss"));
        arrNote.add(new Note("05977", "淮北艺术学校", "hbys"));
        arrNote.add(new Note("01054", "合肥滨湖职业技术学院(安徽明星科技职业学院)", "hfbh"));
        arrNote.add(new Note("05532", "合肥白厦职业学校", "hfbs"));
        arrNote.add(new Note("05531", "合肥八一职业技术学校", "hfby"));
        arrNote.add(new Note("01055", "合肥财经职业学院", "hfcj"));
        arrNote.add(new Note("05533", "合肥东方职业技术学校", "hfdf"));
        arrNote.add(new Note("05534", "合肥飞跃职业技术学校", "hffy"));
        arrNote.add(new Note("01059", "合肥共达职业技术学院", "hfgd"));
        arrNote.add(new Note("05535", "合肥高新科技职业学校", "hfgx"));
        arrNote.add(new Note("01057", "合肥工业大学（北区）", "hfgy"));
        arrNote.add(new Note("01058", "合肥工业大学研究生工作处", "hfgy"));
        arrNote.add(new Note("05536", "合肥工业技术学校", "hfgy"));
        arrNote.add(new Note("05537", "合肥工业经济学校", "hfgy"));
        arrNote.add(new Note("09336", "合肥工业大学宣城校区", "hfgy"));
        arrNote.add(new Note("05538", "合肥华典职业学校", "hfhd"));
        arrNote.add(new Note("05539", "合肥华兴外语学校", "hfhx"));
        arrNote.add(new Note("05541", "合肥金诚职业学校", "hfjc"));
        arrNote.add(new Note("05543", "合肥精华职业技术学校", "hfjh"));
        arrNote.add(new Note("01060", "合肥经济技术职业学院", "hfjj"));
        arrNote.add(new Note("05544", "合肥经济管理学校", "hfjj"));
        arrNote.add(new Note("05545", "合肥经贸职业技术学校", "hfjm"));
        arrNote.add(new Note("05542", "合肥金融学校", "hfjr"));
        arrNote.add(new Note("05540", "合肥建设管理学校", "hfjs"));
        arrNote.add(new Note("09314", "合肥科技职业学院", "hfkj"));
        arrNote.add(new Note("01061", "合肥理工大研究生部", "hflg"));
        arrNote.add(new Note("05546", "合肥庐阳中华职业学校", "hfly"));
        arrNote.add(new Note("05547", "合肥庐州中华职业学校", "hflz"));
        arrNote.add(new Note("05548", "合肥轻工技校", "hfqg"));
        arrNote.add(new Note("05549", "合肥轻工业技工学校", "hfqg"));
        arrNote.add(new Note("05550", "合肥求实职业学校", "hfqs"));
        arrNote.add(new Note("05551", "合肥市城市建设学校", "hfsc"));
        arrNote.add(new Note("01062", "合肥师范学院(安徽教育学院)", "hfsf"));
        arrNote.add(new Note("05552", "合肥市服装学校", "hfsf"));
        arrNote.add(new Note("05553", "合肥市公共关系技工学校", "hfsg"));
        arrNote.add(new Note("05554", "合肥市公关技校", "hfsg"));
        arrNote.add(new Note("05555", "合肥市公交技工技工学校", "hfsg"));
        arrNote.add(new Note("05556", "合肥市化学工业技工学校", "hfsh"));
        arrNote.add(new Note("05557", "合肥市机电技工学校", "hfsj"));
        arrNote.add(new Note("05558", "合肥市机械工业技工学校", "hfsj"));
        arrNote.add(new Note("05559", "合肥市机械技校", "hfsj"));
        arrNote.add(new Note("05560", "合肥市建设技工学校", "hfsj"));
        arrNote.add(new Note("05561", "合肥市交通技工学校", "hfsj"));
        arrNote.add(new Note("05562", "合肥市科技职业技术学校", "hfsk"));
        arrNote.add(new Note("05563", "合肥市旅游学校", "hfsl"));
        arrNote.add(new Note("05564", "合肥市商贸旅游技工学校", "hfss"));
        arrNote.add(new Note("05565", "合肥市商贸旅游技校", "hfss"));
        arrNote.add(new Note("05566", "合肥市无线电技工学校", "hfsw"));
        arrNote.add(new Note("05567", "合肥市物流学校", "hfsw"));
        arrNote.add(new Note("05568", "合肥市应用技术职业学校", "hfsy"));
        arrNote.add(new Note("01063", "合肥市职工大学", "hfsz"));
        arrNote.add(new Note("05569", "合肥市职业教育中心", "hfsz"));
        arrNote.add(new Note("05570", "合肥腾飞电脑培训学校", "hftf"));
        arrNote.add(new Note("05571", "合肥腾飞职业技术学校", "hftf"));
        arrNote.add(new Note("05573", "合肥铁路工程学校", "hftl"));
        arrNote.add(new Note("05572", "合肥天马职业学校", "hftm"));
        arrNote.add(new Note("05574", "合肥无线电技工学校", "hfwx"));
        arrNote.add(new Note("03774", "中国科学院合肥物质科学研究院", "hfwz"));
        arrNote.add(new Note("09340", "合肥万众技工学校", "hfwz"));
        arrNote.add(new Note("05575", "合肥星火职业学校", "hfxh"));
        arrNote.add(new Note("05576", "合肥兴鹏职业学校", "hfxp"));
        arrNote.add(new Note("01067", "合肥幼儿师范学校", "hfye"));
        arrNote.add(new Note("09313", "合肥幼儿师范高等专科学校", "hfye"));
        arrNote.add(new Note("01068", "合肥职工科技大学", "hfzg"));
        arrNote.add(new Note("05457", "海军安庆市职业技术学校", "hjaq"));
        arrNote.add(new Note("03866", "中国人民解放军海军蚌埠士官学校", "hjbb"));
        arrNote.add(new Note("05978", "淮南矿业高级技工学校", "hnky"));
        arrNote.add(new Note("05979", "淮南矿业高级技校", "hnky"));
        arrNote.add(new Note("05980", "淮南煤矿机械制造技工学校", "hnmk"));
        arrNote.add(new Note("01502", "淮南市职工大学", "hnsz"));
        arrNote.add(new Note("01503", "淮南职业技术学院（淮南矿业集团财劳部结算）", "hnzy"));
        arrNote.add(new Note("05985", "黄山市旅游经济学校", "hssl"));
        arrNote.add(new Note("09338", "黄山职业技术学院", "hszy"));
        arrNote.add(new Note("05950", "化学工业部淮南动力技工学校", "hxgy"));
        arrNote.add(new Note("05529", "和县幼儿师范学校", "hxye"));
        arrNote.add(new Note("09074", "亳州中药科技学校", "hzzy"));
        arrNote.add(new Note("06340", "解放军7410工厂技校", "jfj74"));
        arrNote.add(new Note("06341", "解放军第7410工厂技工学校", "jfjd"));
        arrNote.add(new Note("03893", "中国人民解放军炮兵学院", "jfjp"));
        arrNote.add(new Note("03895", "中国人民解放军汽车管理学院", "jfjq"));
        arrNote.add(new Note("01956", "马鞍山钢铁公司职工大学", "masg"));
        arrNote.add(new Note("01962", "梅山职工大学", "mszg"));
        arrNote.add(new Note("08839", "中国南丰集团铜陵车辆厂技工学校", "nftl"));
        // "pbxy" matches the code of 90013 in the first group. Only the ID tells the two entries
        // apart.
        arrNote.add(new Note("06967", "炮兵学院职业技术学校", "pbxy"));
        arrNote.add(new Note("07871", "宿城区职业教育中心", "sczy"));
        arrNote.add(new Note("02846", "宿州教育学院（宿县地区教育学院）", "szjy"));
        arrNote.add(new Note("07874", "宿州市技工学校", "szsj"));
        arrNote.add(new Note("02847", "宿州学院（原宿州师范专科学校）", "szxy"));
        arrNote.add(new Note("08035", "铜陵长江电子技校", "tlcj"));
        arrNote.add(new Note("08037", "铜陵市长江电子技工学校", "tlcj"));
        arrNote.add(new Note("08036", "铜陵车辆厂技校", "tlcl"));
        arrNote.add(new Note("02999", "万博科技职业学院", "wbkj"));
        arrNote.add(new Note("08150", "芜湖工业学校", "whgy"));
        arrNote.add(new Note("08151", "芜湖河运技工学校", "whhy"));
        arrNote.add(new Note("08152", "芜湖河运技校", "whhy"));
        arrNote.add(new Note("08153", "芜湖机电学校", "whjd"));
        arrNote.add(new Note("08154", "芜湖机械技工学校", "whjx"));
        arrNote.add(new Note("08155", "芜湖机械技校", "whjx"));
        arrNote.add(new Note("08156", "芜湖劳动保障局技校", "whlb"));
        arrNote.add(new Note("03036", "芜湖师范专科学校", "whsf"));
        arrNote.add(new Note("08157", "芜湖师范学校", "whsf"));
        arrNote.add(new Note("08158", "芜湖市职教中心", "whsz"));
        arrNote.add(new Note("08159", "芜湖铁路高级技工学校", "whtl"));
        arrNote.add(new Note("03037", "芜湖信息技术职业学院(芜湖教育学院)", "whxx"));
        arrNote.add(new Note("08160", "芜湖仪表厂技工学校", "whyb"));
        arrNote.add(new Note("08161", "芜湖仪表技校", "whyb"));
        arrNote.add(new Note("08162", "芜湖造船厂技工学校", "whzc"));
        arrNote.add(new Note("03917", "中国人民武装警察部队合肥指挥学院", "wjhf"));
        arrNote.add(new Note("02996", "皖南医学院研究生部", "wnyx"));
        arrNote.add(new Note("03750", "中国科学技术大学研究生院", "zgkx"));
        arrNote.add(new Note("08826", "中国第十七冶建设公司技工学校", "zgsq"));
        arrNote.add(new Note("03961", "中科院安徽光机所", "zkya"));
        arrNote.add(new Note("03765", "中国科学院固体物理研究所", "zkyg"));
        arrNote.add(new Note("03773", "中国科学院合肥分院", "zkyh"));
        arrNote.add(new Note("03989", "中科院合肥智能所", "zkyh"));
        arrNote.add(new Note("08834", "中国科学院合肥科学技术学校", "zkyh"));
        arrNote.add(new Note("04013", "中南财经政法大学研究生工作部(南湖校区)", "zncj"));



        // The result holds all three groups in the order they were added, duplicates included.
        return arrNote;
    }

}
