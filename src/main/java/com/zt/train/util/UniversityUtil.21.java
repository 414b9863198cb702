package com.zt.train.util;

import com.zt.base.model.Note;
import com.zt.base.model.NoteList;

/**
 * Static holder for a fixed list of institutions. It keeps no state, so nothing here needs an
 * instance.
 */
public class UniversityUtil {

    /**
     * Builds a new NoteList on every call, so a caller that changes its result never affects
     * another caller. Each call allocates all 104 Notes again.
     */
    public static NoteList all12306University50(){
        NoteList list = new NoteList();
        list.add(new Note("10611","重庆大学","cqdx"));
        list.add(new Note("10617","重庆邮电大学","cqyddx"));
        list.add(new Note("10618","重庆交通大学","cqjtdx"));
        list.add(new Note("10631","重庆医科大学","cqykdx"));
        list.add(new Note("10635","西南大学","xndx"));
        list.add(new Note("10637","重庆师范大学","cqsfdx"));
        list.add(new Note("10642","重庆文理学院","cqwlxy"));
        list.add(new Note("10643","重庆三峡学院","cqsxxy"));
        list.add(new Note("10647","长江师范学院","cjsfxy"));
        list.add(new Note("10650","四川外语学院","scwgydx"));
        list.add(new Note("10652","西南政法大学","xnzfdx"));
        list.add(new Note("10655","四川美术学院","scmsxy"));
        list.add(new Note("10870","重庆航天职业技术学院","cqhtzyjsxy"));
        list.add(new Note("11551","重庆科技学院","cqkjxy"));
        list.add(new Note("11660","重庆理工大学","cqlgdx"));
        list.add(new Note("11799","重庆工商大学","cqgsdx"));
        list.add(new Note("11848","重庆电力高等专科学校","cqdlgdzkxx"));
        list.add(new Note("12215","重庆工业职业技术学院","cqgyzyjsxy"));
        list.add(new Note("12605","重庆三峡职业学院","cqsxzyxy"));
        list.add(new Note("12606","重庆工贸职业技术学院","cqgmzyjsxy"));
        list.add(new Note("12607","重庆机电职业技术学院","cqjdzyjsxy"));
        list.add(new Note("12608","重庆正大软件职业技术学院","cqzdrjzyjsxy"));
        list.add(new Note("12609","重庆电子工程职业学院","cqdzgczyxy"));
        list.add(new Note("12616","重庆大学城市科技学院","cqdxcskjxy"));
        list.add(new Note("12754","重庆海联职业技术学院","cqhlzyjsxy"));
        list.add(new Note("12755","重庆信息技术职业学院","cqxxjszyxy"));
        list.add(new Note("12756","重庆传媒职业学院","cqcmzyxy"));
        list.add(new Note("12758","重庆城市管理职业学院","cqcsglzyxy"));
        list.add(new Note("12759","重庆工程职业技术学院","cqgczyjsxy"));
        list.add(new Note("12820","重庆房地产职业学院","cqfdczyxy"));
        list.add(new Note("13548","西南大学育才学院","cqrwkjxy"));
        list.add(new Note("13588","四川外语学院重庆南方翻译学院","scwgydxcqnffyxy"));
        list.add(new Note("13589","重庆师范大学涉外商贸学院","cqsfdxswsmxy"));
        list.add(new Note("13590","重庆工商大学融智学院","cqgsdxrzxy"));
        list.add(new Note("13591","重庆工商大学派斯学院","cqgsdxpsxy"));
        list.add(new Note("13627","重庆邮电大学移通学院","cqyddxytxy"));
        list.add(new Note("13734","重庆城市职业学院","cqcszyxy"));
        list.add(new Note("13735","重庆水利电力职业技术学院","cqsldlzyjsxy"));
        list.add(new Note("13967","重庆工商职业学院","cqgszyxy"));
        list.add(new Note("13968","重庆民生职业技术学院","cqmszyjsxy"));
        list.add(new Note("14008","重庆三峡医药高等专科学校","cqsxyygdzkxx"));
        list.add(new Note("14009","重庆医药高等专科学校","cqyygdzkxx"));
        list.add(new Note("14069","重庆青年职业技术学院","cqqnzyjsxy"));
        list.add(new Note("14128","重庆财经职业学院","cqcjzyxy"));
        list.add(new Note("14173","重庆科创职业学院","cqkczyxy"));
        list.add(new Note("14183","重庆建筑工程职业学院","cqjzgczyxy"));
        list.add(new Note("14237","重庆电讯职业学院","cqdxzyxy"));
        list.add(new Note("14238","重庆能源职业学院","cqnyzyxy"));
        list.add(new Note("14246","重庆商务职业学院","cqswzyxy"));
        list.add(new Note("14267","重庆交通职业学院","cqjtzyxy"));
        list.add(new Note("14315","重庆化工职业学院","cqhgzyxy"));
        list.add(new Note("14316","重庆旅游职业学院","cqlyzyxy"));
        list.add(new Note("50938","重庆教育学院","cqjyxy"));
        list.add(new Note("83302","煤科院重庆分院","mkyzqfy"));
        list.add(new Note("89655","中共重庆市委党校","zgzqswdx"));
        list.add(new Note("90025","中国人民解放军后勤工程学院","zgrmjfjhqgcxy"));
        list.add(new Note("90031","中国人民解放军第三军医大学","dsjydx"));
        list.add(new Note("99052","重庆佛学院","cqfxy"));
        // From here on the first values no longer ascend. Code that needs the entries ordered by
        // that value has to sort the result itself.
        list.add(new Note("14365","重庆安全技术职业学院","cqaqjszyxy"));
        list.add(new Note("14366","重庆公共运输职业学院","cqggyszyxy"));
        list.add(new Note("12757","重庆警察学院","cqjcxy"));
        list.add(new Note("14368","重庆轻工职业学院","cqqgzyxy"));
        // The first value is not unique. 13548, 90031, 10650 and 13588 each occur twice with
        // different names, so a lookup by it can match more than one Note.
        list.add(new Note("13548","重庆人文科技学院","cqrwkjxy"));
        list.add(new Note("14367","重庆艺术工程职业学院","cqysgczyxy"));
        list.add(new Note("90031","第三军医大学","dsjydx"));
        list.add(new Note("10650","四川外国语大学","scwgydx"));
        list.add(new Note("13588","四川外国语大学重庆南方翻译学院","scwgydxcqnffyxy"));
        // First values with a leading zero stay Strings. Parsing "04385" to a number gives 4385,
        // which no longer matches the text.
        list.add(new Note("04385","长安汽车(集团)有限责任公司第二技工学校","caqc"));
        list.add(new Note("04386","长安汽车(集团)有限责任公司第一技工学校","caqc"));
        list.add(new Note("00364","长江师范学院(涪陵师范学院)","cjsf"));
        list.add(new Note("04049","重庆兵器工业职工大学","cqbq"));
        list.add(new Note("04048","重庆巴渝职业技术学院","cqby"));
        list.add(new Note("04051","重庆城建职工学院","cqcj"));
        list.add(new Note("04060","重庆电力职工大学","cqdl"));
        // The third value repeats as well. "cqdx" is used for several names, including 重庆大学 above
        // and 重庆电讯职业学院 below, so it cannot serve as a unique key either.
        list.add(new Note("04055","重庆大学（虎溪校区）","cqdx"));
        list.add(new Note("04058","重庆大学研究生院","cqdx"));
        list.add(new Note("04061","重庆电讯职业学院（重庆江津职业学院）","cqdx"));
        list.add(new Note("04063","重庆电子科技职业学院","cqdz"));
        list.add(new Note("04072","重庆光彩职业技术学院","cqgc"));
        list.add(new Note("04066","重庆工贸职业技术学院（涪陵职业技术学院）","cqgm"));
        list.add(new Note("04075","重庆化工职业学院（重庆化工职工大学）","cqhg"));
        list.add(new Note("04078","重庆交电分公司职工大学","cqjd"));
        list.add(new Note("04082","重庆警官职业学院","cqjg"));
        list.add(new Note("04089","重庆青年管理干部学院","cqqn"));
        list.add(new Note("04099","重庆师范大学（虎溪校区）","cqsf"));
        list.add(new Note("04097","重庆社会大学","cqsh"));
        list.add(new Note("04095","重庆商学院","cqsx"));
        list.add(new Note("04096","重庆商业职工大学","cqsy"));
        list.add(new Note("04101","重庆石油高等专科学校","cqsy"));
        list.add(new Note("04105","重庆通信学院地方生管理部","cqtx"));
        list.add(new Note("04106","重庆通讯学院","cqtx"));
        list.add(new Note("04116","重庆邮电大学研究生部","cqyd"));
        list.add(new Note("04109","重庆冶金成人学院","cqyj"));
        list.add(new Note("04120","重庆职工会计专科学校","cqzg"));
        list.add(new Note("04121","重庆职工医学院","cqzg"));
        list.add(new Note("05530","合川市茂森职业技术学校","hcsm"));
        list.add(new Note("01967","煤炭科学研究总院重庆分院","mtkx"));
        list.add(new Note("06873","南桐矿业有限责任公司技工学校","ntky"));
        list.add(new Note("03239","西南大学育才学院(西南师范大学育才学院)","xndx"));
        list.add(new Note("03253","西南农业大学荣昌校区","xnnd"));
        list.add(new Note("03251","西南农业大学","xnny"));
        list.add(new Note("03254","西南师范大学","xnsf"));
        list.add(new Note("03261","西南政法大学研究生部","xnzf"));
        list.add(new Note("03457","渝州大学","yzdx"));

        // The result is never empty. No duplicates are removed, so it always holds 104 Notes.
        return list;
    }



}
