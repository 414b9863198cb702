package com.zt.train.util;

import com.zt.base.model.Note;
import com.zt.base.model.NoteList;

/**
 * Fixed table of schools as Note entries. The class holds no state; everything comes from the one
 * static method.
 */
public class UniversityUtil {
    /**
     * 获取12306学校列表
     * @return 学校代码、名称和简拼组成的列表
     */
    public static NoteList all12306University45() {
        // Every call builds a new list and new Note objects, so a caller may change the result
        // without affecting later calls. The cost is a few hundred allocations per call, so a
        // caller that asks often can keep the result.
        NoteList notes = new NoteList();
        {
            // Arguments are code, full name, 简拼, in the order the Javadoc gives. Codes stay
            // strings because "00137" parsed as a number becomes 137 and no longer matches. Every
            // code has five digits, so string order and numeric order agree: "10593" < "50869"
            // either way. A code of another length would break that. In this first group 简拼 takes
            // one letter per character, e.g. 广西大学 → g x d x → gxdx. Each entry sits in its own
            // block so the local name note can be declared again. Without the braces the repeated
            // declarations do not compile.
            Note note = new Note("10593","广西大学","gxdx");
            notes.add(note);
        }
        {
            // The code 10594 and the 简拼 gxkjdx come back further down with the name 广西科技大学. Both
            // entries stay in the list.
            Note note = new Note("10594","广西工学院","gxkjdx");
            notes.add(note);
        }
        {
            Note note = new Note("10595","桂林电子科技大学","gldzkjdx");
            notes.add(note);
        }
        {
            Note note = new Note("10596","桂林理工大学","gllgdx");
            notes.add(note);
        }
        {
            Note note = new Note("10598","广西医科大学","gxykdx");
            notes.add(note);
        }
        {
            Note note = new Note("10599","右江民族医学院","yjmzyxy");
            notes.add(note);
        }
        {
            // 10600 and gxzyydx come back below with the name 广西中医药大学.
            Note note = new Note("10600","广西中医学院","gxzyydx");
            notes.add(note);
        }
        {
            Note note = new Note("10601","桂林医学院","glyxy");
            notes.add(note);
        }
        {
            Note note = new Note("10602","广西师范大学","gxsfdx");
            notes.add(note);
        }
        {
            Note note = new Note("10603","广西师范学院","gxsfxy");
            notes.add(note);
        }
        {
            Note note = new Note("10604","广西民族师范学院","gxmzsfxy");
            notes.add(note);
        }
        {
            Note note = new Note("10605","河池学院","hcxy");
            notes.add(note);
        }
        {
            Note note = new Note("10606","玉林师范学院","ylsfxy");
            notes.add(note);
        }
        {
            Note note = new Note("10607","广西艺术学院","gxysxy");
            notes.add(note);
        }
        {
            Note note = new Note("10608","广西民族大学","gxmzdx");
            notes.add(note);
        }
        {
            Note note = new Note("10609","百色学院","bsxy");
            notes.add(note);
        }
        {
            Note note = new Note("10867","广西机电职业技术学院","gxjdzyjsxy");
            notes.add(note);
        }
        {
            Note note = new Note("11350","广西体育高等专科学校","gxtygdzkxx");
            notes.add(note);
        }
        {
            Note note = new Note("11354","梧州学院","wzxy");
            notes.add(note);
        }
        {
            Note note = new Note("11355","南宁职业技术学院","nnzyjsxy");
            notes.add(note);
        }
        {
            Note note = new Note("11546","柳州师范高等专科学校","lzsfgdzkxx");
            notes.add(note);
        }
        {
            Note note = new Note("11548","广西财经学院","gxcjxy");
            notes.add(note);
        }
        {
            // 11549 and nnxy come back below with the name 南宁学院. A 简拼 search for yjdx does not
            // reach this entry, only 04164 further down.
            Note note = new Note("11549","邕江大学","nnxy");
            notes.add(note);
        }
        {
            Note note = new Note("11607","钦州学院","qzxy");
            notes.add(note);
        }
        {
            Note note = new Note("11608","广西水利电力职业技术学院","gxsldlzyjsxy");
            notes.add(note);
        }
        {
            Note note = new Note("11671","桂林师范高等专科学校","glsfgdzkxx");
            notes.add(note);
        }
        {
            Note note = new Note("11773","广西职业技术学院","gxzyjsxy");
            notes.add(note);
        }
        {
            // 11825 and glhtgyxy come back below with the name 桂林航天工业学院.
            Note note = new Note("11825","桂林航天工业高等专科学校","glhtgyxy");
            notes.add(note);
        }
        {
            Note note = new Note("11837","桂林旅游高等专科学校","gllygdzkxx");
            notes.add(note);
        }
        {
            Note note = new Note("11838","贺州学院","hzxy");
            notes.add(note);
        }
        {
            Note note = new Note("12069","柳州医学高等专科学校","lzyxgdzkxx");
            notes.add(note);
        }
        {
            Note note = new Note("12104","柳州职业技术学院","lzzyjsxy");
            notes.add(note);
        }
        {
            Note note = new Note("12344","广西生态工程职业技术学院","gxstgczyjsxy");
            notes.add(note);
        }
        {
            Note note = new Note("12356","广西交通职业技术学院","gxjtzyjsxy");
            notes.add(note);
        }
        {
            Note note = new Note("12364","广西工业职业技术学院","gxgyzyjsxy");
            notes.add(note);
        }
        {
            Note note = new Note("12379","广西国际商务职业技术学院","gxgjswzyjsxy");
            notes.add(note);
        }
        {
            Note note = new Note("12382","广西农业职业技术学院","gxnyzyjsxy");
            notes.add(note);
        }
        {
            Note note = new Note("12392","柳州铁道职业技术学院","lztdzyjsxy");
            notes.add(note);
        }
        {
            Note note = new Note("13138","广西建设职业技术学院","gxjszyjsxy");
            notes.add(note);
        }
        {
            Note note = new Note("13520","广西警官高等专科学校","gxjggdzkxx");
            notes.add(note);
        }
        {
            Note note = new Note("13521","贵港职业学院","ggzyxy");
            notes.add(note);
        }
        {
            Note note = new Note("13522","广西现代职业技术学院","gxxdzyjsxy");
            notes.add(note);
        }
        {
            Note note = new Note("13523","北海职业学院","bhzyxy");
            notes.add(note);
        }
        {
            Note note = new Note("13524","北海艺术设计职业学院","bhyssjzyxy");
            notes.add(note);
        }
        {
            Note note = new Note("13526","桂林山水职业学院","glsszyxy");
            notes.add(note);
        }
        {
            Note note = new Note("13638","广西大学行健文理学院","gxdxxjwlxy");
            notes.add(note);
        }
        {
            // 13639 and gxkjdxlsxy come back below with the name 广西科技大学鹿山学院.
            Note note = new Note("13639","广西工学院鹿山学院","gxkjdxlsxy");
            notes.add(note);
        }
        {
            Note note = new Note("13640","广西民族大学相思湖学院","gxmzdxxshxy");
            notes.add(note);
        }
        {
            Note note = new Note("13641","广西师范大学漓江学院","gxsfdxljxy");
            notes.add(note);
        }
        {
            Note note = new Note("13642","广西师范学院师园学院","gxsfxysyxy");
            notes.add(note);
        }
        {
            // 13643 and gxzyydxsesxyyxy come back below with the name 广西中医药大学赛恩斯新医药学院.
            Note note = new Note("13643","广西中医学院赛恩斯新医药学院","gxzyydxsesxyyxy");
            notes.add(note);
        }
        {
            Note note = new Note("13644","桂林电子科技大学信息科技学院","gldzkjdxxxkjxy");
            notes.add(note);
        }
        {
            Note note = new Note("13827","广西经贸职业技术学院","gxjmzyjsxy");
            notes.add(note);
        }
        {
            Note note = new Note("13828","广西工商职业技术学院","gxgszyjsxy");
            notes.add(note);
        }
        {
            Note note = new Note("13829","广西演艺职业学院","gxyyzyxy");
            notes.add(note);
        }
        {
            Note note = new Note("13830","广西外国语学院","gxwgyxy");
            notes.add(note);
        }
        {
            Note note = new Note("13831","广西电力职业技术学院","gxdlzyjsxy");
            notes.add(note);
        }
        {
            Note note = new Note("13890","北京航空航天大学北海学院","bjhkhtdxbhxy");
            notes.add(note);
        }
        {
            Note note = new Note("13920","广西城市职业学院","gxcszyxy");
            notes.add(note);
        }
        {
            Note note = new Note("14026","广西英华国际职业学院","gxyhgjzyxy");
            notes.add(note);
        }
        {
            Note note = new Note("14067","柳州城市职业学院","lzcszyxy");
            notes.add(note);
        }
        {
            Note note = new Note("14068","百色职业学院","bszyxy");
            notes.add(note);
        }
        {
            Note note = new Note("14127","广西工程职业学院","gxgczyxy");
            notes.add(note);
        }
        {
            Note note = new Note("14170","广西理工职业技术学院","gxlgzyjsxy");
            notes.add(note);
        }
        {
            Note note = new Note("14171","梧州职业学院","wzzyxy");
            notes.add(note);
        }
        {
            Note note = new Note("14211","广西经济职业学院","gxjjzyxy");
            notes.add(note);
        }
        {
            Note note = new Note("14220","广西幼儿师范高等专科学校","gxyesfgdzkxx");
            notes.add(note);
        }
        {
            Note note = new Note("14312","广西科技职业学院","gxkjzyxy");
            notes.add(note);
        }
        {
            Note note = new Note("14313","广西卫生职业技术学院","gxwszyjsxy");
            notes.add(note);
        }
        {
            // Codes from 50869 on still follow ascending order, so they come after 14313 and end
            // the first group.
            Note note = new Note("50869","广西经济管理干部学院","gxjjglgbxy");
            notes.add(note);
        }
        {
            Note note = new Note("50870","广西教育学院","gxjyxy");
            notes.add(note);
        }
        {
            Note note = new Note("51340","广西政法管理干部学院","gxzfglgbxy");
            notes.add(note);
        }
        {
            Note note = new Note("51675","南宁地区教育学院","nndqjyxy");
            notes.add(note);
        }

        {
            // These six entries reuse codes from the group above: 11825, 10594, 13639, 10600,
            // 13643 and 11549. Each keeps its 简拼 but has another name. Codes are therefore not
            // unique in the result. A map filled by putting entries in list order keeps the names
            // below, while a first-match search by code returns the names above. Removing either
            // copy changes which name a code lookup yields.
            Note note = new Note("11825","桂林航天工业学院","glhtgyxy");
            notes.add(note);
        }
        {
            Note note = new Note("10594","广西科技大学","gxkjdx");
            notes.add(note);
        }
        {
            Note note = new Note("13639","广西科技大学鹿山学院","gxkjdxlsxy");
            notes.add(note);
        }

        {
            Note note = new Note("10600","广西中医药大学","gxzyydx");
            notes.add(note);
        }
        {
            Note note = new Note("13643","广西中医药大学赛恩斯新医药学院","gxzyydxsesxyyxy");
            notes.add(note);
        }
        {
            Note note = new Note("11549","南宁学院","nnxy");
            notes.add(note);
        }

        // 北海
        {
            // From here entries are grouped under a region comment. Within a group they follow 简拼
            // alphabetical order, not code order: 05303, 05306, 05304 follow one another under 桂林
            // because glcx < gldf < gldz. 简拼 here covers only the first four characters, e.g.
            // 北海宏源足球职业学院 → bhhy. Many schools therefore share one value, and nnsd alone covers
            // more than ten 南宁 entries. A 简拼 by itself does not identify one school in this part
            // of the list. Codes here are below 10000 and depend on their leading zeros.
            Note note = new Note("00137","北海宏源足球职业学院","bhhy");
            notes.add(note);
        }
        {
            Note note = new Note("04322","北海市电子职业技术学校","bhsd");
            notes.add(note);
        }
        {
            Note note = new Note("04323","北海市国发职业技术学校","bhsg");
            notes.add(note);
        }
        {
            Note note = new Note("04324","北海市教育局","bhsj");
            notes.add(note);
        }
        {
            Note note = new Note("04325","北海市卫生学校","bhsw");
            notes.add(note);
        }
        {
            Note note = new Note("04326","北海市中等职业技术学校","bhsz");
            notes.add(note);
        }
        // 百色
        {
            Note note = new Note("04277","百色市民族卫生学校","bssm");
            notes.add(note);
        }
        {
            // 百色学院 is also listed above as 10609 with the same 简拼 bsxy, so a 简拼 search returns
            // both codes. 河池学院, 贺州学院 and 梧州学院 below are paired the same way with 10605, 11838 and
            // 11354.
            Note note = new Note("00101","百色学院(右江民族师范高等专科学校)","bsxy");
            notes.add(note);
        }
        // 贵港
        {
            Note note = new Note("05335","贵港市卫生学校","ggsw");
            notes.add(note);
        }
        // 桂林
        {
            Note note = new Note("05303","桂林创新中等职业技术学校","glcx");
            notes.add(note);
        }
        {
            Note note = new Note("05306","桂林东方中等技术学校","gldf");
            notes.add(note);
        }
        {
            Note note = new Note("05304","桂林电子工程学校","gldz");
            notes.add(note);
        }
        {
            // Same 简拼 as 05304 just above. Only the code tells these two apart.
            Note note = new Note("05305","桂林电子中等专业学校","gldz");
            notes.add(note);
        }
        {
            Note note = new Note("05307","桂林风帆旅游学校","glff");
            notes.add(note);
        }
        {
            Note note = new Note("05308","桂林风光旅游管理学校","glfg");
            notes.add(note);
        }
        {
            Note note = new Note("05309","桂林高级技工学校","glgj");
            notes.add(note);
        }
        {
            // This name uses full-width （）, while 364 uses ASCII (). An exact string match on
            // names treats the two forms as different characters, so a query has to use the same
            // form as the entry.
            Note note = new Note("00880","桂林工学院南宁分院（南宁有色金属工业学校）","glgx");
            notes.add(note);
        }
        {
            Note note = new Note("05310","桂林工业中等专业学校","glgy");
            notes.add(note);
        }
        {
            Note note = new Note("00882","桂林空军学院地方生院","glkj");
            notes.add(note);
        }
        {
            // Shares glkj with 00882 above, although the codes are far apart. Ordering by 简拼 is
            // what puts them next to each other.
            Note note = new Note("03863","中国人民解放军桂林空军学院","glkj");
            notes.add(note);
        }
        {
            Note note = new Note("00883","桂林理工大学（桂林工学院）","gllg");
            notes.add(note);
        }
        {
            Note note = new Note("00884","桂林理工大学博文管理学院","gllg");
            notes.add(note);
        }
        {
            Note note = new Note("05311","桂林蓝天中等技术学校","gllt");
            notes.add(note);
        }
        {
            Note note = new Note("05312","桂林林业学校","glly");
            notes.add(note);
        }
        {
            Note note = new Note("05315","桂林市第二技工学校","glsd");
            notes.add(note);
        }
        {
            Note note = new Note("05316","桂林市东方中等职业技术学校","glsd");
            notes.add(note);
        }
        {
            Note note = new Note("00888","桂林师范高等专科学校（甲山校区）","glsf");
            notes.add(note);
        }
        {
            Note note = new Note("05317","桂林市高新工业科技职业技术学校","glsg");
            notes.add(note);
        }
        {
            Note note = new Note("05318","桂林市广师软件科技职业技术学校","glsg");
            notes.add(note);
        }
        {
            Note note = new Note("05319","桂林市华兴中等职业技术学校","glsh");
            notes.add(note);
        }
        {
            Note note = new Note("05320","桂林市机电工程学校","glsj");
            notes.add(note);
        }
        {
            Note note = new Note("05321","桂林市交通技工学校","glsj");
            notes.add(note);
        }
        {
            Note note = new Note("05323","桂林市凯风中等职业技术学校","glsk");
            notes.add(note);
        }
        {
            Note note = new Note("05324","桂林市科技进修学院中专部","glsk");
            notes.add(note);
        }
        {
            Note note = new Note("05325","桂林市旅游职业中等专业学校","glsl");
            notes.add(note);
        }
        {
            Note note = new Note("05313","桂林商贸旅游技工学校","glsm");
            notes.add(note);
        }
        {
            Note note = new Note("05326","桂林市民族职业技术学校","glsm");
            notes.add(note);
        }
        {
            Note note = new Note("05322","桂林市经济管理干部中等专业学校","glsq");
            notes.add(note);
        }
        {
            Note note = new Note("05327","桂林市三九旅游中等职业学校","glss");
            notes.add(note);
        }
        {
            Note note = new Note("05328","桂林市卫生学校","glsw");
            notes.add(note);
        }
        {
            Note note = new Note("05329","桂林市艺术学校","glsy");
            notes.add(note);
        }
        {
            Note note = new Note("00889","桂林市职工大学","glsz");
            notes.add(note);
        }
        {
            Note note = new Note("05314","桂林市财贸管理干部中等专业学校","glsz");
            notes.add(note);
        }
        {
            Note note = new Note("05330","桂林市重工威达技工学校","glsz");
            notes.add(note);
        }
        {
            Note note = new Note("05331","桂林网丫网业管理中等职业学校","glwy");
            notes.add(note);
        }
        {
            Note note = new Note("05332","桂林新华电脑职业技术学校","glxh");
            notes.add(note);
        }
        {
            Note note = new Note("05333","桂林兴华职业技术学校","glxh");
            notes.add(note);
        }
        {
            Note note = new Note("05334","桂林阳朔西街外国语学校","glys");
            notes.add(note);
        }
        {
            Note note = new Note("00891","桂林医学院成人教育学院","glyx");
            notes.add(note);
        }
        // 广西
        {
            Note note = new Note("05141","广西百色工程职业技术学校","gxbs");
            notes.add(note);
        }
        {
            Note note = new Note("05144","广西出版技工学校","gxcb");
            notes.add(note);
        }
        {
            Note note = new Note("05142","广西测绘职业技术学校","gxch");
            notes.add(note);
        }
        {
            // The name before the parentheses matches 11548 above. The 简拼 differ, gxcj here and
            // gxcjxy there, so only a prefix search on gxcj finds both.
            Note note = new Note("00775","广西财经学院（广西财政高等专科学校）","gxcj");
            notes.add(note);
        }
        {
            Note note = new Note("05143","广西城市建设学校","gxcs");
            notes.add(note);
        }
        {
            Note note = new Note("00780","广西东方外语职业学院","gxdf");
            notes.add(note);
        }
        {
            Note note = new Note("05147","广西电力职业技术学院(中专部)","gxdl");
            notes.add(note);
        }
        {
            Note note = new Note("05150","广西动力技工学校","gxdl");
            notes.add(note);
        }
        {
            Note note = new Note("05145","广西第一工业学校","gxdy");
            notes.add(note);
        }
        {
            Note note = new Note("05148","广西电子技工学校","gxdz");
            notes.add(note);
        }
        {
            Note note = new Note("05149","广西电子中等专业学校","gxdz");
            notes.add(note);
        }
        {
            Note note = new Note("05151","广西二轻工业干部学校","gxeq");
            notes.add(note);
        }
        {
            Note note = new Note("05152","广西二轻工业管理学校","gxeq");
            notes.add(note);
        }
        {
            Note note = new Note("05153","广西二轻工业技工学校","gxeq");
            notes.add(note);
        }
        {
            Note note = new Note("05155","广西妇幼保健院附设卫生学校","gxfy");
            notes.add(note);
        }
        {
            Note note = new Note("05154","广西纺织工业学校","gxfz");
            notes.add(note);
        }
        {
            Note note = new Note("00786","广西公安管理干部学院","gxga");
            notes.add(note);
        }
        {
            Note note = new Note("00787","广西广播电视大学","gxgb");
            notes.add(note);
        }
        {
            Note note = new Note("05159","广西广播电视学校","gxgb");
            notes.add(note);
        }
        {
            Note note = new Note("05158","广西公路技工学校","gxgl");
            notes.add(note);
        }
        {
            Note note = new Note("05160","广西桂林创新中等职业技术学校","gxgl");
            notes.add(note);
        }
        {
            Note note = new Note("05161","广西桂林农业学校","gxgl");
            notes.add(note);
        }
        {
            Note note = new Note("05162","广西桂林烹饪旅游高级技术学校","gxgl");
            notes.add(note);
        }
        {
            Note note = new Note("00782","广西工商职业技术学院(广西工贸职业技术学院)","gxgs");
            notes.add(note);
        }
        {
            Note note = new Note("05156","广西工商学校","gxgs");
            notes.add(note);
        }
        {
            Note note = new Note("05157","广西工艺美术学校","gxgy");
            notes.add(note);
        }
        {
            Note note = new Note("05164","广西华侨学校","gxhq");
            notes.add(note);
        }
        {
            Note note = new Note("05163","广西航运学校","gxhy");
            notes.add(note);
        }
        {
            Note note = new Note("05165","广西机电工程学校","gxjd");
            notes.add(note);
        }
        {
            Note note = new Note("05166","广西机电工业学校","gxjd");
            notes.add(note);
        }
        {
            Note note = new Note("00793","广西经管干部学院","gxjg");
            notes.add(note);
        }
        {
            Note note = new Note("05174","广西警官学校","gxjg");
            notes.add(note);
        }
        {
            Note note = new Note("05172","广西经济管理职业技术学校","gxjj");
            notes.add(note);
        }
        {
            Note note = new Note("05173","广西经贸职业技术学校","gxjm");
            notes.add(note);
        }
        {
            Note note = new Note("05170","广西交通高级技工学校","gxjt");
            notes.add(note);
        }
        {
            Note note = new Note("05171","广西交通运输学校","gxjt");
            notes.add(note);
        }
        {
            Note note = new Note("05167","广西机械高级技工学校","gxjx");
            notes.add(note);
        }
        {
            Note note = new Note("05168","广西建筑材料工业学校","gxjz");
            notes.add(note);
        }
        {
            Note note = new Note("05169","广西建筑工程成人中等专业学校","gxjz");
            notes.add(note);
        }
        {
            Note note = new Note("05175","广西理工职业技术学校","gxlg");
            notes.add(note);
        }
        {
            Note note = new Note("00799","广西柳州卫生学校","gxlz");
            notes.add(note);
        }
        {
            Note note = new Note("05176","广西柳州钢铁（集团）公司高级技工学校","gxlz");
            notes.add(note);
        }
        {
            Note note = new Note("05177","广西柳州畜牧兽医学校","gxlz");
            notes.add(note);
        }
        {
            Note note = new Note("00800","广西民族大学(广西民族学院)","gxmz");
            notes.add(note);
        }
        {
            Note note = new Note("05178","广西民族中等专业学校","gxmz");
            notes.add(note);
        }
        {
            Note note = new Note("00803","广西南宁化工学校","gxnn");
            notes.add(note);
        }
        {
            Note note = new Note("05179","广西南宁商贸技工学校","gxnn");
            notes.add(note);
        }
        {
            Note note = new Note("05180","广西南宁商贸学校","gxnn");
            notes.add(note);
        }
        {
            Note note = new Note("05181","广西农业广播电视学校","gxny");
            notes.add(note);
        }
        {
            Note note = new Note("05183","广西烹饪学校","gxpr");
            notes.add(note);
        }
        {
            Note note = new Note("09442","广西培贤国际职业学院","gxpx");
            notes.add(note);
        }
        {
            Note note = new Note("05182","广西佩珠民族艺术学校","gxpz");
            notes.add(note);
        }
        {
            Note note = new Note("00805","广西轻工业学校","gxqg");
            notes.add(note);
        }
        {
            Note note = new Note("05186","广西轻工高级技工学校","gxqg");
            notes.add(note);
        }
        {
            Note note = new Note("05187","广西区人民医院附属卫生学校","gxqr");
            notes.add(note);
        }
        {
            Note note = new Note("05184","广西钦州农业学校","gxqz");
            notes.add(note);
        }
        {
            Note note = new Note("05185","广西钦州商贸学校","gxqz");
            notes.add(note);
        }
        {
            Note note = new Note("05192","广西水产畜牧学校","gxsc");
            notes.add(note);
        }
        {
            // gxsf is shared by three codes here. It is also a prefix of gxsfdx and gxsfxy above,
            // so a prefix search on gxsf returns all of them together.
            Note note = new Note("00811","广西师范大学研究生学院","gxsf");
            notes.add(note);
        }
        {
            Note note = new Note("00814","广西师范学院研究生处","gxsf");
            notes.add(note);
        }
        {
            Note note = new Note("05193","广西司法学校","gxsf");
            notes.add(note);
        }
        {
            Note note = new Note("05191","广西石化高级技工学校","gxsh");
            notes.add(note);
        }
        {
            Note note = new Note("05188","广西商贸技工学校","gxsm");
            notes.add(note);
        }
        {
            Note note = new Note("00806","广西商业高等专科学校","gxsy");
            notes.add(note);
        }
        {
            Note note = new Note("00807","广西商业高等专科学校南校区","gxsy");
            notes.add(note);
        }
        {
            Note note = new Note("05189","广西商业高级技工学校","gxsy");
            notes.add(note);
        }
        {
            Note note = new Note("05190","广西商业学校","gxsy");
            notes.add(note);
        }
        {
            Note note = new Note("05194","广西体育运动学校","gxty");
            notes.add(note);
        }
        {
            // Full-width parentheses again. The part before them matches 14313 above, which has
            // the 简拼 gxwszyjsxy.
            Note note = new Note("00817","广西卫生职业技术学院（广西卫生管理干部学院）","gxws");
            notes.add(note);
        }
        {
            Note note = new Note("05195","广西梧州商贸学校","gxwz");
            notes.add(note);
        }
        {
            Note note = new Note("05196","广西物资学校","gxwz");
            notes.add(note);
        }
        {
            Note note = new Note("00818","广西现代职业技术学院（河池职业学院）","gxxd");
            notes.add(note);
        }
        {
            Note note = new Note("05197","广西新闻出版技工学校","gxxw");
            notes.add(note);
        }

        {
            Note note = new Note("05205","广西幼儿师范学校","gxye");
            notes.add(note);
        }
        {
            Note note = new Note("05203","广西银行学校","gxyh");
            notes.add(note);
        }
        {
            Note note = new Note("05204","广西右江民族商业学校","gxyj");
            notes.add(note);
        }
        {
            Note note = new Note("00821","广西医科大学成人教育学院","gxyk");
            notes.add(note);
        }
        {
            Note note = new Note("00822","广西医科大学研究生学院","gxyk");
            notes.add(note);
        }
        {
            Note note = new Note("05198","广西药科学校","gxyk");
            notes.add(note);
        }
        {
            Note note = new Note("05199","广西医科大学附设护士学校","gxyk");
            notes.add(note);
        }
        {
            Note note = new Note("05206","广西玉林财经学校","gxyl");
            notes.add(note);
        }
        {
            Note note = new Note("05207","广西玉林华港中等职业技术学校","gxyl");
            notes.add(note);
        }
        {
            Note note = new Note("05208","广西玉林农业学校","gxyl");
            notes.add(note);
        }
        {
            Note note = new Note("05209","广西玉林市华中中等职校","gxyl");
            notes.add(note);
        }
        {
            Note note = new Note("05200","广西艺术学校","gxys");
            notes.add(note);
        }
        {
            Note note = new Note("05201","广西艺术学院附属中等艺术学校","gxys");
            notes.add(note);
        }
        {
            Note note = new Note("05202","广西艺术学院桂林附属艺术学校","gxys");
            notes.add(note);
        }
        {
            Note note = new Note("09396","广西演艺职业学院附属中等职业学校","gxyy");
            notes.add(note);
        }

        {
            Note note = new Note("05210","广西质量技术工程学校","gxzl");
            notes.add(note);
        }
        {
            Note note = new Note("00829","广西直属机关业余大学","gxzs");
            notes.add(note);
        }
        {
            // gxzy is shared with 05211 and is a prefix of gxzyydx and gxzyjsxy above. A prefix
            // search on it mixes both groups.
            Note note = new Note("00828","广西职业建设职业技术学院","gxzy");
            notes.add(note);
        }
        {
            Note note = new Note("05211","广西中医学校","gxzy");
            notes.add(note);
        }
        {
            Note note = new Note("05212","广西壮族自治区柳州畜牧兽医学校","gxzz");
            notes.add(note);
        }
        {
            Note note = new Note("05213","广西壮族自治区物资学校","gxzz");
            notes.add(note);
        }

        // 灌阳
        {
            Note note = new Note("05041","灌阳县中等职业学校","gyxz");
            notes.add(note);
        }

        // 河池
        {
            // Same school name prefix and the same 简拼 hcxy as 10605 above. This entry uses ASCII
            // parentheses.
            Note note = new Note("01141","河池学院(河池师范高等专科学校)","hcxy");
            notes.add(note);
        }
        // 贺州
        {
            Note note = new Note("01210","贺州学院(梧州师范高等专科学校)","hzxy");
            notes.add(note);
        }
        // 来宾
        {
            Note note = new Note("06439","来宾市卫生学校","lbsw");
            notes.add(note);
        }
        {
            Note note = new Note("06440","来宾市职业技术学校","lbsz");
            notes.add(note);
        }
        // 柳州
        {
            Note note = new Note("06587","柳州地区技工学校","lzdq");
            notes.add(note);
        }
        {
            Note note = new Note("06590","柳州市第二技工学校","lzsd");
            notes.add(note);
        }
        {
            Note note = new Note("06591","柳州市第一职业技术学校","lzsd");
            notes.add(note);
        }
        {
            Note note = new Note("06589","柳州师范学校","lzsf");
            notes.add(note);
        }
        {
            Note note = new Note("06592","柳州市工程职业技术学校","lzsg");
            notes.add(note);
        }
        {
            Note note = new Note("06593","柳州市机械工业技工学校","lzsj");
            notes.add(note);
        }
        {
            Note note = new Note("06594","柳州市技工学校","lzsj");
            notes.add(note);
        }
        {
            Note note = new Note("06595","柳州市交通学校","lzsj");
            notes.add(note);
        }
        {
            Note note = new Note("06588","柳州商贸技工学校","lzsm");
            notes.add(note);
        }
        {
            Note note = new Note("06596","柳州市汽车运输技工学校","lzsq");
            notes.add(note);
        }
        {
            Note note = new Note("06597","柳州市卫生学校","lzsw");
            notes.add(note);
        }
        {
            Note note = new Note("01930","柳州铁道职业技术学院（柳州运输职业技术学院）","lztd");
            notes.add(note);
        }
        {
            Note note = new Note("06598","柳州医学高等专科学校附属中等卫生学校","lzyx");
            notes.add(note);
        }
        // 明智
        {
            Note note = new Note("06715","明智电子商务外语女子学校","mzdz");
            notes.add(note);
        }
        // 南宁
        {
            Note note = new Note("06807","南宁财贸管理学校","nncm");
            notes.add(note);
        }
        {
            Note note = new Note("06808","南宁创艺艺术学校","nncy");
            notes.add(note);
        }
        {
            Note note = new Note("06809","南宁东方民族艺术职业学校","nndf");
            notes.add(note);
        }
        {
            Note note = new Note("06810","南宁高级技工学校","nngj");
            notes.add(note);
        }
        {
            Note note = new Note("06811","南宁桂南理工职业技术学校","nngn");
            notes.add(note);
        }
        {
            Note note = new Note("06812","南宁机电工程学校","nnjd");
            notes.add(note);
        }
        {
            Note note = new Note("06813","南宁技工学校","nnjg");
            notes.add(note);
        }
        {
            Note note = new Note("06814","南宁理工学校","nnlg");
            notes.add(note);
        }
        {
            Note note = new Note("06815","南宁民族艺术学校","nnmz");
            notes.add(note);
        }
        {
            Note note = new Note("06816","南宁民族中等专业学校","nnmz");
            notes.add(note);
        }
        {
            Note note = new Note("06817","南宁市百星艺术职业技术学校","nnsb");
            notes.add(note);
        }
        {
            Note note = new Note("06818","南宁市财经学校","nnsc");
            notes.add(note);
        }
        {
            Note note = new Note("06819","南宁市城市管理职业技术学校","nnsc");
            notes.add(note);
        }
        {
            // This entry starts the run of nnsd entries. The run keeps going past 06830 into 06861
            // and 06862, because those also begin with 南宁 plus a word whose initials are s d.
            // Within one 简拼, entries follow code order.
            Note note = new Note("06820","南宁市第二师范学校","nnsd");
            notes.add(note);
        }
        {
            Note note = new Note("06821","南宁市第二卫生学校","nnsd");
            notes.add(note);
        }
        {
            Note note = new Note("06822","南宁市第二职业技术学校","nnsd");
            notes.add(note);
        }
        {
            Note note = new Note("06823","南宁市第六职业技术学校","nnsd");
            notes.add(note);
        }
        {
            Note note = new Note("06824","南宁市第三职业技术学校","nnsd");
            notes.add(note);
        }
        {
            Note note = new Note("06825","南宁市第四职业技术学校","nnsd");
            notes.add(note);
        }
        {
            Note note = new Note("06826","南宁市第四中等职业学校","nnsd");
            notes.add(note);
        }
        {
            Note note = new Note("06827","南宁市第一中等职业技术学校","nnsd");
            notes.add(note);
        }
        {
            Note note = new Note("06828","南宁市电子工程学校","nnsd");
            notes.add(note);
        }
        {
            Note note = new Note("06829","南宁市东盟电子职业技术学校","nnsd");
            notes.add(note);
        }
        {
            Note note = new Note("06830","南宁市东盟商贸职业技术学校","nnsd");
            notes.add(note);
        }
        {
            Note note = new Note("06861","南宁水电技工学校","nnsd");
            notes.add(note);
        }
        {
            Note note = new Note("06862","南宁水电中等职业学校","nnsd");
            notes.add(note);
        }
        {
            Note note = new Note("06831","南宁市二轻技工学校","nnse");
            notes.add(note);
        }
        {
            Note note = new Note("02091","南宁师范高等专科学校","nnsf");
            notes.add(note);
        }
        {
            Note note = new Note("06832","南宁市工贸职业技术学校","nnsg");
            notes.add(note);
        }
        {
            Note note = new Note("06833","南宁市国际商务职业技术学校","nnsg");
            notes.add(note);
        }
        {
            Note note = new Note("06834","南宁市海丰职业技术学校","nnsh");
            notes.add(note);
        }
        {
            Note note = new Note("06835","南宁市机电工业学校","nnsj");
            notes.add(note);
        }
        {
            Note note = new Note("06836","南宁市机电职业技术学校","nnsj");
            notes.add(note);
        }
        {
            Note note = new Note("06837","南宁市机械工业技工学校","nnsj");
            notes.add(note);
        }
        {
            Note note = new Note("06838","南宁市经济管理职业技术学校","nnsj");
            notes.add(note);
        }
        {
            Note note = new Note("06839","南宁市九三中等职业学校","nnsj");
            notes.add(note);
        }
        {
            Note note = new Note("06840","南宁市理工职业技术学校","nnsl");
            notes.add(note);
        }
        {
            Note note = new Note("06841","南宁市民族技工学校","nnsm");
            notes.add(note);
        }
        {
            Note note = new Note("06842","南宁市南方电力职业技术学校","nnsn");
            notes.add(note);
        }
        {
            Note note = new Note("06843","南宁市南方民族艺术中等职业学校","nnsn");
            notes.add(note);
        }
        {
            Note note = new Note("06844","南宁市南方艺术旅游中等职业学校","nnsn");
            notes.add(note);
        }
        {
            Note note = new Note("06845","南宁市赛科供应链职业技术学校","nnss");
            notes.add(note);
        }
        {
            Note note = new Note("06846","南宁市商务旅游职业技术学校","nnss");
            notes.add(note);
        }
        {
            Note note = new Note("06847","南宁市师范学校","nnss");
            notes.add(note);
        }
        {
            Note note = new Note("06848","南宁市师范中等职业学校","nnss");
            notes.add(note);
        }
        {
            Note note = new Note("06849","南宁市卫生学校","nnsw");
            notes.add(note);
        }
        {
            Note note = new Note("06850","南宁市武院职业技术学校","nnsw");
            notes.add(note);
        }
        {
            Note note = new Note("06851","南宁市西南电子工业职业技术学校","nnsx");
            notes.add(note);
        }
        {
            Note note = new Note("06852","南宁市现代经济管理中等职业学校","nnsx");
            notes.add(note);
        }
        {
            Note note = new Note("06853","南宁市现代舞蹈中等职业学校","nnsx");
            notes.add(note);
        }
        {
            Note note = new Note("06854","南宁市演艺职业技术学校","nnsy");
            notes.add(note);
        }
        {
            Note note = new Note("06855","南宁市一轻技工学校","nnsy");
            notes.add(note);
        }
        {
            Note note = new Note("06856","南宁市运德汽车运输职业技术学校","nnsy");
            notes.add(note);
        }
        {
            Note note = new Note("06857","南宁市运德职业高级中学","nnsy");
            notes.add(note);
        }
        {
            Note note = new Note("06860","南宁市邕宁区中等职业技术学校","nnsy");
            notes.add(note);
        }
        {
            Note note = new Note("06858","南宁市中南理工职业技术学校","nnsz");
            notes.add(note);
        }
        {
            Note note = new Note("06859","南宁市中兴机电工业学校","nnsz");
            notes.add(note);
        }
        {
            Note note = new Note("06863","南宁信息工程职业技术学校","nnxx");
            notes.add(note);
        }
        {
            Note note = new Note("06864","南宁医药技工学校","nnyy");
            notes.add(note);
        }
        {
            // These two start with 武警, not 南宁, but sit in the 南宁 group. Sorting by 简拼 puts wj
            // after every nn entry, at the end of the group.
            Note note = new Note("03124","武警南宁指挥学校","wjnn");
            notes.add(note);
        }
        {
            Note note = new Note("03126","武警水电技术学校","wjsd");
            notes.add(note);
        }
        // 梧州
        {
            Note note = new Note("08163","梧州机电技工学校","wzjd");
            notes.add(note);
        }
        {
            Note note = new Note("03039","梧州市教育学院","wzsj");
            notes.add(note);
        }
        {
            Note note = new Note("08164","梧州市理工学校","wzsl");
            notes.add(note);
        }
        {
            Note note = new Note("08165","梧州市现代科技学校","wzxd");
            notes.add(note);
        }
        {
            // Same 简拼 wzxy as 11354 above. This entry uses ASCII parentheses.
            Note note = new Note("03040","梧州学院(广西大学梧州分校)","wzxy");
            notes.add(note);
        }
        // 邕江
        {
            Note note = new Note("04164","邕江大学西江联合大学教学点","yjdx");
            notes.add(note);
        }
        // 玉林
        {
            Note note = new Note("08605","玉林市电子工业学校","yldz");
            notes.add(note);
        }
        {
            Note note = new Note("08606","玉林市工业职业技术学校","ylgy");
            notes.add(note);
        }
        {
            Note note = new Note("08608","玉林市岭南中等职业学校","ylln");
            notes.add(note);
        }
        {
            Note note = new Note("08607","玉林市技工学校","ylsj");
            notes.add(note);
        }
        {
            Note note = new Note("08609","玉林市卫生学校","ylsw");
            notes.add(note);
        }
        {
            Note note = new Note("09256","玉林市玉柴职业技术学校","ylyc");
            notes.add(note);
        }
        // 中国
        {
            Note note = new Note("08848","中国石油天然气第六建设公司技工学校","zgsy");
            notes.add(note);
        }
        {
            Note note = new Note("08699","张艺谋漓江艺术学校","zyml");
            notes.add(note);
        }

        // The list goes back exactly as built, with no sorting and no removal of repeats. Callers
        // get insertion order, both copies of each reused code and every shared 简拼.
        return notes;
    }


}
