package com.zt.train.util;

import com.zt.base.model.Note;
import com.zt.base.model.NoteList;

/**
 * Holds fixed school lists with no state, so every call rebuilds its result from the literals
 * below.
 */
public class UniversityUtil {

    /**
     * Builds a new NoteList on each call, so one caller's changes to the returned list never reach
     * another caller. Each entry is three strings: a numeric code, a school name and a lowercase
     * short code. The method takes no input, so there is no empty or null case to handle.
     */
    public static NoteList all12306University15(){
        NoteList noteList = new NoteList();

        // From here to line 56 the numeric codes rise in order. Line 57 leaves that order and line
        // 59 drops back to 11250, so the whole list is not sorted by code. Callers must not
        // binary-search it or assume ordering by code.
        noteList.add(new Note("10126", "内蒙古大学", "nmgdx"));
        noteList.add(new Note("10127", "内蒙古科技大学", "nmgkjdx"));
        noteList.add(new Note("10128", "内蒙古工业大学", "nmggydx"));
        noteList.add(new Note("10129", "内蒙古农业大学", "nmgnydx"));
        noteList.add(new Note("10132", "内蒙古医学院", "nmgykdx"));
        noteList.add(new Note("10135", "内蒙古师范大学", "nmgsfdx"));
        noteList.add(new Note("10136", "内蒙古民族大学", "nmgmzdx"));
        noteList.add(new Note("10138", "赤峰学院", "cfxy"));
        noteList.add(new Note("10139", "内蒙古财经学院", "nmgcjdx"));
        noteList.add(new Note("10819", "呼伦贝尔学院", "hlbexy"));
        noteList.add(new Note("10871", "内蒙古建筑职业技术学院", "nmgjzzyjsxy"));
        noteList.add(new Note("11427", "集宁师范学院", "jnsfxy"));
        noteList.add(new Note("11429", "内蒙古丰州职业学院", "nmgfzzyxy"));
        noteList.add(new Note("11631", "河套大学", "htxy"));

        noteList.add(new Note("11709", "呼和浩特民族学院", "hhhtmzxy"));
        noteList.add(new Note("12057", "包头职业技术学院", "btzyjsxy"));
        noteList.add(new Note("12443", "兴安职业技术学院", "xazyjsxy"));
        noteList.add(new Note("12670", "呼和浩特职业学院", "hhhtzyxy"));
        noteList.add(new Note("12671", "包头轻工职业技术学院", "btqgzyjsxy"));
        noteList.add(new Note("12673", "内蒙古电子信息职业技术学院", "nmgdzxxzyjsxy"));
        noteList.add(new Note("12674", "内蒙古机电职业技术学院", "nmgjdzyjsxy"));
        noteList.add(new Note("12675", "内蒙古化工职业学院", "nmghgzyxy"));
        noteList.add(new Note("12676", "内蒙古商贸职业学院", "nmgsmzyxy"));
        noteList.add(new Note("12677", "锡林郭勒职业学院", "xlglzyxy"));
        noteList.add(new Note("12797", "内蒙古警察职业学院", "nmgjczyxy"));
        noteList.add(new Note("12894", "内蒙古体育职业学院", "nmgtyzyxy"));
        noteList.add(new Note("13699", "乌兰察布职业学院", "wlcbzyxy"));
        noteList.add(new Note("13740", "通辽职业学院", "tlzyxy"));
        noteList.add(new Note("13741", "科尔沁艺术职业学院", "keqyszyxy"));
        noteList.add(new Note("13824", "内蒙古交通职业技术学院", "nmgjtzyjsxy"));
        noteList.add(new Note("13864", "包头钢铁职业技术学院", "btgtzyjsxy"));
        noteList.add(new Note("13915", "乌海职业技术学院", "whzyjsxy"));
        noteList.add(new Note("14048", "内蒙古科技职业学院", "nmgkjzyxy"));
        noteList.add(new Note("14049", "内蒙古北方职业技术学院", "nmgbfzyjsxy"));
        noteList.add(new Note("14051", "内蒙古经贸外语职业学院", "nmgjmwyzyxy"));
        noteList.add(new Note("14187", "包头铁道职业技术学院", "bttdzyjsxy"));
        noteList.add(new Note("14199", "内蒙古大学创业学院", "nmgdxcyxy"));
        noteList.add(new Note("14205", "内蒙古师范大学鸿德学院", "nmgsfdxhdxy"));
        noteList.add(new Note("14219", "乌兰察布医学高等专科学校", "wlcbyxgdzkxx"));

        noteList.add(new Note("14248", "鄂尔多斯职业学院", "eedszyxy"));
        noteList.add(new Note("14282", "内蒙古轩元职业学院", "yjlgxy"));
        noteList.add(new Note("14283", "呼伦贝尔职业技术学院", "hlbezyjsxy"));
        noteList.add(new Note("14285", "满洲里俄语职业学院", "mzleyzyxy"));
        // Codes here fall outside the 10xxx to 14xxx range used above. Any check on a code's range
        // or prefix has to allow for them.
        noteList.add(new Note("83102", "内蒙古金属材料研究所", "nmgjsclyjs"));
        noteList.add(new Note("90214", "武警呼和浩特指挥学校", "szjx"));
        noteList.add(new Note("11250", "阜新高等专科学校", "fxgdzkxx"));
        noteList.add(new Note("14339", "阿拉善职业技术学院", "alszyjsxy"));
        noteList.add(new Note("14338", "赤峰工业职业技术学院", "cfgyzyjsxy"));

        // These five entries reuse codes already added above: 11631 (line 25), 10139 (line 20),
        // 10132 (line 16) and 14282 (line 54). Each pairs a different name with the same short
        // code. The list therefore holds two entries for each of these codes. A lookup by code
        // that stops at the first match returns the earlier name, and one that collects all
        // matches returns both. The numeric code is not a unique key.
        noteList.add(new Note("11631", "河套学院", "htxy"));
        noteList.add(new Note("10139", "内蒙古财经大学", "nmgcjdx"));
        noteList.add(new Note("14463", "内蒙古民族幼儿师范高等专科学校", "nmgmzyesfgdzkxx"));
        noteList.add(new Note("10132", "内蒙古医科大学", "nmgykdx"));
        noteList.add(new Note("14282","内蒙古工业职业学院","yjlgxy"));

        // From here on the codes carry leading zeros. Keeping them as strings preserves those
        // zeros, whereas parsing "04170" as an int gives 4170, which no longer matches the stored
        // text. The short codes in this block are four letters and repeat heavily. For example,
        // "hhht" is shared by the fourteen entries on lines 105 to 118, and "btsy" by lines 87 to
        // 89. The short code therefore cannot identify a single school.
        noteList.add(new Note("04170","阿荣旗职业中等专业学校","arqz"));
        noteList.add(new Note("04320","北方科技职业技术学校","bfkj"));
        noteList.add(new Note("04281","包钢高级技术学校","bggj"));
        noteList.add(new Note("04282","包钢职工医院卫生学校","bgzg"));
        noteList.add(new Note("04283","包头财经学校","btcj"));
        noteList.add(new Note("09439","包头服务管理职业学校","btfw"));
        noteList.add(new Note("00108","包头钢铁公司职工大学","btgt"));
        noteList.add(new Note("04284","包头和华商贸外语职业技术学校","bthh"));
        noteList.add(new Note("04285","包头机电工业职业学校","btjd"));
        noteList.add(new Note("04286","包头机械工业职业学校","btjx"));
        noteList.add(new Note("04287","包头农牧学校","btnm"));
        noteList.add(new Note("04288","包头市城建技工学校","btsc"));
        noteList.add(new Note("04289","包头市城建技校","btsc"));
        noteList.add(new Note("04290","包头市第八职业高级中学","btsd"));
        noteList.add(new Note("04291","包头市第四职业高级中学","btsd"));
        noteList.add(new Note("04292","包头市轻工业学校","btsq"));
        noteList.add(new Note("04293","包头市体育运动学校","btst"));
        noteList.add(new Note("04294","包头市卫生学校","btsw"));
        noteList.add(new Note("00111","包头师范学院内蒙古教学点","btsy"));
        noteList.add(new Note("04295","包头市艺术学校","btsy"));
        noteList.add(new Note("04296","包头市育才职业中等专业学校","btsy"));
        noteList.add(new Note("00112","包头市职工大学","btsz"));
        noteList.add(new Note("04297","包头铁路工程学校","bttl"));
        noteList.add(new Note("00114","包头医学院","btyx"));
        noteList.add(new Note("04266","巴彦淖尔职业技术学校","byne"));
        noteList.add(new Note("00446","赤峰教育学院","cfjy"));
        // The short code "cfxy" also appears on line 19 with code 10138. A match on the short code
        // alone returns both schools.
        noteList.add(new Note("00447","赤峰学院（原赤峰民族师范高等专科学校）","cfxy"));
        noteList.add(new Note("04357","察右后旗一中职教部","cyhq"));
        noteList.add(new Note("04358","察右前旗职业学校","cyqq"));
        noteList.add(new Note("04804","东北电力职业中等专业学校","dbdl"));
        noteList.add(new Note("04830","鄂尔多斯蒙藏医药学校","eeds"));
        noteList.add(new Note("04831","鄂尔多斯市东联艺术学校","eeds"));
        noteList.add(new Note("04832","鄂尔多斯市卫生学校","eeds"));
        noteList.add(new Note("04833","鄂尔多斯市职业技术学校","eeds"));
        noteList.add(new Note("04834","鄂托克旗民族综合职业中学","etkq"));
        noteList.add(new Note("00703","公安边防部队乌鲁木齐指挥学校","gabf"));
        noteList.add(new Note("01290","呼和浩特市职工大学","hhht"));
        noteList.add(new Note("03918","中国人民武装警察部队呼和浩特指挥学院","hhht"));
        noteList.add(new Note("05791","呼和浩特市大正职业技术学校","hhht"));
        noteList.add(new Note("05792","呼和浩特市第二职业中等专业学校","hhht"));
        noteList.add(new Note("05793","呼和浩特市第二职业中等专业学校北校","hhht"));
        noteList.add(new Note("05794","呼和浩特市第三职业中等专业学校","hhht"));
        noteList.add(new Note("05795","呼和浩特市第一职业中等专业学校","hhht"));
        noteList.add(new Note("05796","呼和浩特市汽车工程职业技术学校","hhht"));
        noteList.add(new Note("05797","呼和浩特市商贸旅游职业学校","hhht"));
        noteList.add(new Note("05798","呼和浩特市卫生学校","hhht"));
        noteList.add(new Note("05799","呼和浩特市艺术学校","hhht"));
        noteList.add(new Note("05800","呼和浩特市悦鑫电子工程职业技术学校","hhht"));
        noteList.add(new Note("05801","呼和浩特智达职业学校","hhht"));
        noteList.add(new Note("09161","呼和浩特市民蕾中学","hhht"));
        noteList.add(new Note("05802","呼伦贝尔工业学校","hlbe"));
        noteList.add(new Note("05803","呼伦贝尔市高级技工学校","hlbe"));
        noteList.add(new Note("05804","呼伦贝尔市卫生学校","hlbe"));
        noteList.add(new Note("05805","呼伦贝尔职业技术学校","hlbe"));
        noteList.add(new Note("05462","海拉尔区第一职业学校","hleq"));
        noteList.add(new Note("09150","呼市蒙古族学校","hsmg"));
        noteList.add(new Note("05945","华山职业技术学校","hszy"));
        noteList.add(new Note("06105","集宁区职业中学","jnqz"));
        noteList.add(new Note("01578","集宁师范学院（集宁师范高等专科学校）","jnsf"));
        noteList.add(new Note("06406","科尔沁区职业中等专业学校","keqq"));
        noteList.add(new Note("06574","临河区第一职业中等专业学校","lhqd"));
        noteList.add(new Note("06717","莫旗职业教育中心","mqzy"));
        noteList.add(new Note("01960","满州里俄语职业学院","mzle"));
        noteList.add(new Note("06670","满洲里市中等职业技术学校","mzls"));
        noteList.add(new Note("06882","内蒙古安科矿业中等职业技术学校","nmga"));
        noteList.add(new Note("06883","内蒙古北方职业学校","nmgb"));
        noteList.add(new Note("06884","内蒙古北方重工业集团有限公司技工学校","nmgb"));
        noteList.add(new Note("06885","内蒙古博奥职业技术学校","nmgb"));
        noteList.add(new Note("06886","内蒙古博达职业技术学校","nmgb"));
        noteList.add(new Note("02113","内蒙古财经学院（西校区）","nmgc"));
        noteList.add(new Note("02114","内蒙古财税职业学院","nmgc"));
        noteList.add(new Note("06887","内蒙古城市职业技术学校","nmgc"));
        noteList.add(new Note("09353","内蒙古财经职业学校","nmgc"));
        noteList.add(new Note("09354","内蒙古城市现代职业学校","nmgc"));
        noteList.add(new Note("06888","内蒙古大兴安岭林业学校","nmgd"));
        noteList.add(new Note("06889","内蒙古大兴安岭师范学校","nmgd"));
        noteList.add(new Note("06890","内蒙古大兴安岭卫生学校","nmgd"));
        noteList.add(new Note("06891","内蒙古大学艺术学院附属中等艺术学校","nmgd"));
        noteList.add(new Note("06892","内蒙古德德玛艺术学校","nmgd"));
        noteList.add(new Note("06893","内蒙古电力工程职业技术学校","nmgd"));
        noteList.add(new Note("06894","内蒙古电力学校","nmgd"));
        noteList.add(new Note("06895","内蒙古东方电影电视职业学校","nmgd"));
        noteList.add(new Note("06896","内蒙古对外经济贸易学校","nmgd"));
        noteList.add(new Note("06897","内蒙古对外经济贸易中等专业学校","nmgd"));
        noteList.add(new Note("02117","内蒙古鄂尔多斯职业学院","nmge"));
        noteList.add(new Note("02119","内蒙古丰州职业学院中山学院","nmgf"));
        noteList.add(new Note("06898","内蒙古纺织工业学校","nmgf"));
        noteList.add(new Note("06899","内蒙古工程学校","nmgg"));
        noteList.add(new Note("06900","内蒙古工商行政管理学校","nmgg"));
        noteList.add(new Note("06901","内蒙古工业职业技术学校","nmgg"));
        noteList.add(new Note("06902","内蒙古广播电视学校","nmgg"));
        noteList.add(new Note("02121","内蒙古呼和浩特管理干部学院","nmgh"));
        noteList.add(new Note("02123","内蒙古黄河职业技术学院","nmgh"));
        noteList.add(new Note("06903","内蒙古呼伦贝尔蒙医学校","nmgh"));
        noteList.add(new Note("06905","内蒙古环成职业技术学校","nmgh"));
        noteList.add(new Note("06906","内蒙古黄河职业技术学校","nmgh"));
        noteList.add(new Note("06907","内蒙古机械职业技术学校","nmgj"));
        noteList.add(new Note("06908","内蒙古计算机职业技术学校","nmgj"));
        noteList.add(new Note("06909","内蒙古建筑职业技术学校","nmgj"));
        noteList.add(new Note("06910","内蒙古交通高级技工学校","nmgj"));
        noteList.add(new Note("06911","内蒙古交通职业技术学校","nmgj"));
        noteList.add(new Note("06912","内蒙古经贸学校","nmgj"));
        noteList.add(new Note("06913","内蒙古警官学校","nmgj"));
        noteList.add(new Note("09157","内蒙古经贸外语职业技术学院","nmgj"));
        noteList.add(new Note("02129","内蒙古科技大学（原包头钢铁学院、包头师范学院、包头","nmgk"));
        noteList.add(new Note("02130","内蒙古科技大学包头师范学院","nmgk"));
        noteList.add(new Note("02131","内蒙古科技大学包头医学院","nmgk"));
        noteList.add(new Note("02133","内蒙古科技专修学院","nmgk"));
        noteList.add(new Note("02134","内蒙古矿业职工大学","nmgk"));
        noteList.add(new Note("02136","内蒙古民族大学研究生处","nmgm"));
        noteList.add(new Note("02137","内蒙古民族高等专科学校","nmgm"));
        noteList.add(new Note("02138","内蒙古民族艺术学院","nmgm"));
        noteList.add(new Note("06914","内蒙古民族幼儿师范艺术学校","nmgm"));
        noteList.add(new Note("06915","内蒙古民族职业技术学校","nmgm"));
        noteList.add(new Note("09153","内蒙古民族学院","nmgm"));
        noteList.add(new Note("09438","内蒙古美术职业学院","nmgm"));
        noteList.add(new Note("02140","内蒙古农业大学成教院","nmgn"));
        noteList.add(new Note("02141","内蒙古农业大学研究生院","nmgn"));
        noteList.add(new Note("02142","内蒙古农业大学职业技术学院","nmgn"));
        noteList.add(new Note("06916","内蒙古农业学校","nmgn"));
        noteList.add(new Note("09154","内蒙古能源职业学院","nmgn"));
        noteList.add(new Note("06917","内蒙古欧亚职业技术学校","nmgo"));
        noteList.add(new Note("09152","内蒙古青城大学","nmgq"));
        noteList.add(new Note("06918","内蒙古软件职业技术学校","nmgr"));
        noteList.add(new Note("02146","内蒙古师范大学青年政治学院","nmgs"));
        noteList.add(new Note("02147","内蒙古师范大学研究生处","nmgs"));
        noteList.add(new Note("02148","内蒙古水利职工大学","nmgs"));
        noteList.add(new Note("09155","内蒙古师大附中","nmgs"));
        noteList.add(new Note("06919","内蒙古特殊职业技术学校","nmgt"));
        noteList.add(new Note("06920","内蒙古铁路职业技术学校","nmgt"));
        noteList.add(new Note("06921","内蒙古卫生职业技术学校","nmgw"));
        noteList.add(new Note("06922","内蒙古乌海市乌达区高级中学","nmgw"));
        noteList.add(new Note("06923","内蒙古乌兰察布市技工学校","nmgw"));
        noteList.add(new Note("06924","内蒙古西北电力职业学校","nmgx"));
        noteList.add(new Note("06925","内蒙古戏剧表演艺术学校","nmgx"));
        noteList.add(new Note("06926","内蒙古形象艺术中等职业学校","nmgx"));
        noteList.add(new Note("02151","内蒙古医学院护理学院","nmgy"));
        noteList.add(new Note("02152","内蒙古医学院研究生院","nmgy"));
        noteList.add(new Note("06927","内蒙古医学院卫生技术学校","nmgy"));
        noteList.add(new Note("06928","内蒙古医院附属卫校","nmgy"));
        noteList.add(new Note("09162","内蒙古圆方计算机学校","nmgy"));
        noteList.add(new Note("09352","内蒙古医科大学卫生技术学校","nmgy"));
        noteList.add(new Note("02153","内蒙古自治区管理干部学院","nmgz"));
        noteList.add(new Note("02154","内蒙古自治区广播电视大学","nmgz"));
        noteList.add(new Note("06929","内蒙古扎兰屯林业学校","nmgz"));
        noteList.add(new Note("06930","内蒙古扎兰屯农牧学校","nmgz"));
        noteList.add(new Note("06931","内蒙古扎兰屯市职业高级中学","nmgz"));
        noteList.add(new Note("06932","内蒙古自治区煤炭工业技术学校","nmgz"));
        noteList.add(new Note("09160","内蒙古职业技术学校","nmgz"));
        noteList.add(new Note("09262","内蒙古名仁IT职业学校","nmmr"));
        noteList.add(new Note("09156","内蒙轩园职业技术学院","nmxy"));
        noteList.add(new Note("09191","内蒙医学院附属卫校","nmyx"));
        noteList.add(new Note("07370","商都县职业中学","sdxz"));
        noteList.add(new Note("02979","通辽市教育学院","thsj"));
        noteList.add(new Note("08093","乌海市第十中学","whsd"));
        noteList.add(new Note("08094","乌海市乌达区职业高级中学","whsw"));
        noteList.add(new Note("08095","乌海市职业技术学校","whzy"));
        noteList.add(new Note("08097","乌兰察布工商贸职业学校","wlcb"));
        noteList.add(new Note("08099","乌兰察布市交通职业学校","wlcb"));
        noteList.add(new Note("08100","乌兰察布市民族艺术学校","wlcb"));
        noteList.add(new Note("08101","乌兰察布市卫生学校","wlcb"));
        noteList.add(new Note("08102","乌兰察布市职业技术学校","wlcb"));
        noteList.add(new Note("08103","乌兰察布市职业技术中等专业学校","wlcb"));
        noteList.add(new Note("08104","乌兰察布市中等职业技术学校","wlcb"));
        noteList.add(new Note("08105","乌兰察布职业学院中专分校","wlcb"));
        noteList.add(new Note("03363","兴安盟职业技术学院","xamz"));
        noteList.add(new Note("03263","锡林郭勒盟教育学院","xlgl"));
        noteList.add(new Note("08292","锡林郭勒职业教育中心","xlgl"));
        noteList.add(new Note("08479","牙克石市高级职业中学","ykss"));
        noteList.add(new Note("03432","伊克昭盟教育学院","ykzm"));
        noteList.add(new Note("08098","乌兰察布市察哈尔右翼前旗职业中学","yyqq"));
        noteList.add(new Note("08665","扎鲁特旗职业教育中心","zltq"));

        // The list holds every entry added above in call order, including the repeated codes and
        // shared short codes. Nothing here removes duplicates.
        return noteList;
    }
}
