package com.zt.train.util;

import com.zt.base.model.Note;
import com.zt.base.model.NoteList;

/**
 * Static holder for one fixed lookup table. It has no state, so the method below returns the same
 * contents on every call.
 */
public class UniversityUtil {

    // Builds and returns a list of university entries, each with a code, a display name and a short identifier.
    public static NoteList all12306University14() {
        // A fresh list is built on every call, so a caller that adds to or removes from the result
        // does not change what later callers get. The cost is 209 new entries per call, so callers
        // that read the table often may want to keep one result.
        NoteList list = new NoteList();
        // Each entry is (code, name, short identifier). All codes are five-character strings. From
        // the block starting at "00397", many begin with zeros, so they must stay strings. Parsing
        // "00397" as a number gives 397, and it would no longer match the text form.
        list.add(new Note("10108", "山西大学", "sxdx"));
        list.add(new Note("10109", "太原科技大学", "tykjdx"));
        list.add(new Note("10110", "中北大学", "zbdx"));
        list.add(new Note("10112", "太原理工大学", "tylgdx"));
        list.add(new Note("10113", "山西农业大学", "sxnydx"));
        list.add(new Note("10114", "山西医科大学", "sxykdx"));
        list.add(new Note("10117", "长治医学院", "czyxy"));
        list.add(new Note("10118", "山西师范大学", "sxsfdx"));
        list.add(new Note("10119", "太原师范学院", "tysfxy"));
        list.add(new Note("10120", "山西大同大学", "sxdtdx"));
        list.add(new Note("10121", "晋中学院", "jzxy"));
        list.add(new Note("10122", "长治学院", "czxy"));
        list.add(new Note("10123", "运城学院", "ycxy"));
        list.add(new Note("10124", "忻州师范学院", "xzsfxy"));
        list.add(new Note("10125", "山西财经大学", "sxcjdx"));
        list.add(new Note("10805", "太原电力高等专科学校", "tydlgdzkxx"));
        list.add(new Note("10809", "山西中医学院", "sxzyxy"));
        list.add(new Note("10812", "吕梁学院", "llxy"));
        // Code "11242" is added twice: here and again further down with a different name, both
        // using "tyxy". A lookup by code alone can therefore find two entries. Which one a caller
        // sees depends on how it searches the list.
        list.add(new Note("11242", "太原大学", "tyxy"));
        list.add(new Note("11630", "山西省财政税务专科学校", "sxsczswzkxx"));
        list.add(new Note("12111", "山西警官高等专科学校", "sxjggdzkxx"));
        list.add(new Note("12388", "长治职业技术学院", "czzyjsxy"));
        list.add(new Note("12704", "山西艺术职业学院", "sxyszyxy"));
        list.add(new Note("12775", "山西建筑职业技术学院", "sxjzzyjsxy"));
        // Code "12776" and identifier "sxykzyxy" both appear a second time further down, paired
        // with a different name. Neither field alone picks out this entry.
        list.add(new Note("12776", "山西生物应用职业技术学院" ,"sxykzyxy"));
        list.add(new Note("12777", "山西工程职业技术学院", "sxgczyjsxy"));
        list.add(new Note("12778", "山西交通职业技术学院", "sxjtzyjsxy"));
        list.add(new Note("12779", "山西兴华职业学院", "sxxhzyxy"));
        list.add(new Note("12780", "大同煤炭职业技术学院", "dtmtzyjsxy"));
        list.add(new Note("12888", "山西机电职业技术学院", "sxjdzyjsxy"));
        list.add(new Note("12889", "山西戏剧职业学院", "sxxjzyxy"));
        list.add(new Note("12890", "山西财贸职业技术学院", "sxcmzyjsxy"));
        list.add(new Note("12891", "山西林业职业技术学院", "sxlyzyjsxy"));
        list.add(new Note("12892", "山西水利职业技术学院", "sxslzyjsxy"));
        list.add(new Note("12893", "阳泉职业技术学院", "yqzyjsxy"));
        list.add(new Note("13171", "临汾职业技术学院", "lfzyjsxy"));
        list.add(new Note("13528", "山西职业技术学院", "sxzyjsxy"));
        list.add(new Note("13529", "山西煤炭职业技术学院", "sxmtzyjsxy"));
        list.add(new Note("13530", "山西金融职业学院", "sxjrzyxy"));
        list.add(new Note("13532", "太原城市职业技术学院", "tycszyjsxy"));
        list.add(new Note("13533", "山西大学商务学院", "sxdxswxy"));
        list.add(new Note("13534", "太原理工大学现代科技学院", "tylgdxxdkjxy"));
        list.add(new Note("13535", "山西农业大学信息学院", "sxnydxxxxy"));
        list.add(new Note("13537", "山西师范大学现代文理学院", "sxsfdxxdwlxy"));
        list.add(new Note("13538", "中北大学信息商务学院", "zbdxxxswxy"));
        list.add(new Note("13541", "山西信息职业技术学院", "sxxxzyjsxy"));
        list.add(new Note("13597", "太原科技大学华科学院", "tykjdxhkxy"));
        // This identifier contains a hyphen, so code that expects identifiers to be letters only
        // will not match it.
        list.add(new Note("13598", "山西医科大学晋祠学院", "sxykdxj-xy"));
        list.add(new Note("13608", "山西财经大学华商学院", "sxcjdxhsxy"));
        list.add(new Note("13691", "山西工商学院", "sxgsxy"));
        list.add(new Note("13692", "山西体育职业学院", "sxtyzyxy"));
        list.add(new Note("13693", "山西警官职业学院", "sxjgzyxy"));
        list.add(new Note("13694", "山西国际商务职业学院", "sxgjswzyxy"));
        list.add(new Note("13695", "潞安职业技术学院", "lazyjsxy"));
        list.add(new Note("13696", "太原旅游职业学院", "tylyzyxy"));
        list.add(new Note("13697", "山西旅游职业学院", "sxlyzyxy"));
        list.add(new Note("13698", "山西管理职业学院", "sxglzyxy"));
        list.add(new Note("13745", "山西电力职业技术学院", "sxdlzyjsxy"));
        list.add(new Note("13821", "忻州职业技术学院", "xzzyjsxy"));
        list.add(new Note("13862", "山西同文职业技术学院", "sxtwzyjsxy"));
        list.add(new Note("13913", "晋中职业技术学院", "jzzyjsxy"));
        list.add(new Note("13914", "山西华澳商贸职业学院", "sxhasmzyxy"));
        list.add(new Note("13934", "山西运城农业职业技术学院", "sxycnyzyjsxy"));
        list.add(new Note("14093", "运城幼儿师范高等专科学校", "ycyesfgdzkxx"));
        list.add(new Note("14101", "太原工业学院" ,"tygyxy"));
        list.add(new Note("14105", "山西老区职业技术学院", "sxlqzyjsxy"));
        list.add(new Note("14177", "山西经贸职业学院", "sxjmzyxy"));
        list.add(new Note("14186", "朔州职业技术学院", "szzyjsxy"));
        list.add(new Note("14226", "运城职业技术学院", "yczyjsxy"));
        list.add(new Note("14247", "山西轻工职业技术学院", "sxqgzyjsxy"));
        list.add(new Note("14270", "晋中师范高等专科学校" ,"jzsfgdzkxx"));
        list.add(new Note("14271", "阳泉师范高等专科学校" ,"yqsfgdzkxx"));
        list.add(new Note("14336", "山西青年职业学院", "sxqnzyxy"));
        list.add(new Note("50031", "广播电影电视管理干部学院" ,"gbdydsglgbxy"));
        list.add(new Note("50166", "山西职工医学院" ,"sxzgyxy"));
        list.add(new Note("51189", "山西煤炭管理干部学院", "sxmtglgbxy"));
        list.add(new Note("51787", "山西省政法管理干部学院", "sxszfglgbxy"));
        list.add(new Note("82808", "中国辐射防护研究院", "zgfsfhyjy"));
        list.add(new Note("83106", "北方自动控制技术研究所", "bfzdkzjsyjs"));
        list.add(new Note("83704", "中国日用化学工业研究院", "zgryhxgyyjy"));
        list.add(new Note("87401", "山西省中医药研究院", "sxszyyyjy"));
        list.add(new Note("90213", "武警太原指挥学校", "scxn"));
        list.add(new Note("99013", "山西省天主教修道院", "sxstzjxdy"));
        // From here to the entry before "00397", entries are not in code order. "14434" follows
        // "99013", and "11242" follows "14462". Code that relies on sorted input, such as a binary
        // search, must sort a copy first.
        list.add(new Note("14434", "山西传媒学院", "sxcmxy"));
        list.add(new Note("12776", "山西药科职业学院", "sxykzyxy"));
        list.add(new Note("14462", "朔州师范高等专科学校", "szsfgdzkxx"));
        list.add(new Note("11242", "太原学院", "tyxy"));
        list.add(new Note("14397", "运城护理职业学院", "ychlzyxy"));
        list.add(new Note("14461", "运城师范高等专科学校", "ycsfgdzkxx"));
        // From here to the end, entries are ordered by short identifier rather than by code.
        // Examples are "czxy", "desy", "dtdx", "dtdx", "dtmt". Identifiers in this block repeat
        // often: "sxsj" is used five times and "sxsy" six times. So an identifier may match many
        // entries, and a search by identifier returns a group, not a single school. Some
        // identifiers here also occur in the first block: "czxy" is used for both "10122" and
        // "00397", and "llxy" for both "10812" and "01944". Keeping this block sorted lets a new
        // entry go next to others that share its identifier.
        list.add(new Note("00397", "长治学院（晋东南师范专科学校）", "czxy"));
        list.add(new Note("04799", "第十二冶金建设公司技工学校", "desy"));
        list.add(new Note("00505", "大同大学医学院(大同医学专科学校)", "dtdx"));
        list.add(new Note("09246", "大同大学师范分校", "dtdx"));
        list.add(new Note("00506", "大同煤炭职业技术学院(北岳职业技术学院)", "dtmt"));
        list.add(new Note("00507", "大同职业技术学院", "dtzy"));
        list.add(new Note("05935", "华北机电学校", "hbjd"));
        list.add(new Note("06370", "晋中学院太行师范分院", "jzxy"));
        list.add(new Note("06573", "临汾市幼儿师范学校", "lfsy"));
        list.add(new Note("01925", "临汾职业技术学院（二校区原临汾卫校）", "lfzy"));
        list.add(new Note("01944", "吕梁学院（吕梁高等专科学校）", "llxy"));
        list.add(new Note("02382", "山西兵器工业职工大学", "sxbq"));
        list.add(new Note("02384", "山西财经大学北校区研究生处", "sxcj"));
        list.add(new Note("02386", "山西财经大学通才学院", "sxcj"));
        list.add(new Note("07267", "山西大昌汽车专业学校", "sxdc"));
        // "sxdt" is used for "02389" and "09247". Two entries further up also share an identifier,
        // "dtdx", with different codes. Grouping by identifier merges them into one group, while
        // grouping by code keeps them apart.
        list.add(new Note("02389", "山西大同大学（御东校区）", "sxdt"));
        list.add(new Note("09247", "山西大同大学煤炭工程学院", "sxdt"));
        list.add(new Note("02392", "山西大学研究生学院", "sxdx"));
        list.add(new Note("02393", "山西大学职业技术学院", "sxdx"));
        list.add(new Note("07269", "山西广播电视大学中专部", "sxgb"));
        list.add(new Note("07270", "山西广播电视学校", "sxgb"));
        list.add(new Note("07271", "山西国防军星技工学校", "sxgf"));
        list.add(new Note("02396", "山西工商职业学院", "sxgs"));
        list.add(new Note("02400", "山西机电职工学院", "sxjd"));
        list.add(new Note("02406", "山西经贸职业学院（山西经济管理干部学院）", "sxjm"));
        list.add(new Note("02402", "山西建筑工程职业技术学院", "sxjz"));
        list.add(new Note("07273", "山西康华医学专修学院", "sxkh"));
        list.add(new Note("07274", "山西可幻外事专修学院", "sxkh"));
        list.add(new Note("02411", "山西旅游职业学院（山西财经大学经济信息学院）", "sxly"));
        list.add(new Note("02413", "山西煤炭职工联合大学", "sxmt"));
        list.add(new Note("03791", "中国科学院山西煤炭化学研究所", "sxmt"));
        list.add(new Note("02416", "山西农业大学太原园艺学院", "sxny"));
        list.add(new Note("02419", "山西轻工职业技术学院（山西综合职业技术学院轻工分院", "sxqg"));
        list.add(new Note("02418", "山西青年管理干部学院", "sxqn"));
        list.add(new Note("02422", "山西省长治市教育学院", "sxsc"));
        list.add(new Note("07278", "山西省长治市体育运动学校", "sxsc"));
        list.add(new Note("07279", "山西省城乡建设学校", "sxsc"));
        list.add(new Note("09245", "山西师大临汾学院", "sxsd"));
        list.add(new Note("07277", "山西三飞技工学校", "sxsf"));
        list.add(new Note("02423", "山西省广播电视大学", "sxsg"));
        list.add(new Note("07280", "山西省工贸学校", "sxsg"));
        list.add(new Note("07281", "山西省工业管理学校", "sxsg"));
        list.add(new Note("07282", "山西省国土资源学校", "sxsg"));
        list.add(new Note("07283", "山西省好艺中等专业学校", "sxsh"));
        list.add(new Note("07284", "山西省河东工业学校", "sxsh"));
        list.add(new Note("07285", "山西省建筑安装技工学校", "sxsj"));
        list.add(new Note("07286", "山西省建筑工程技术学校", "sxsj"));
        list.add(new Note("07287", "山西省晋中市卫生学校", "sxsj"));
        list.add(new Note("07288", "山西省晋中市艺术学校", "sxsj"));
        list.add(new Note("07289", "山西省经贸学校", "sxsj"));
        list.add(new Note("02424", "山西省吕梁地区教育学院", "sxsl"));
        list.add(new Note("07290", "山西省临汾会计学校", "sxsl"));
        list.add(new Note("07291", "山西省临汾市人民警察学校", "sxsl"));
        list.add(new Note("07292", "山西省贸易学校", "sxsm"));
        list.add(new Note("07312", "山西省芮城福尼斯英语学校", "sxsr"));
        list.add(new Note("07293", "山西省商务学校", "sxss"));
        list.add(new Note("07294", "山西省四方中等技术学校", "sxss"));
        list.add(new Note("07295", "山西省特殊教育师范学校", "sxst"));
        list.add(new Note("07296", "山西省特殊教育中等专业学校", "sxst"));
        list.add(new Note("07297", "山西省铁路工程学校", "sxst"));
        list.add(new Note("07298", "山西省物流技术学校", "sxsw"));
        list.add(new Note("07299", "山西省物资学校", "sxsw"));
        list.add(new Note("07300", "山西省现代经贸学校", "sxsx"));
        list.add(new Note("07301", "山西省忻州商业学校", "sxsx"));
        list.add(new Note("07302", "山西省忻州市农业机械化学校", "sxsx"));
        list.add(new Note("07303", "山西省畜牧兽医学校", "sxsx"));
        list.add(new Note("07304", "山西省雁北煤炭工业学校", "sxsy"));
        list.add(new Note("07305", "山西省应用技术学校", "sxsy"));
        list.add(new Note("07306", "山西省运城宏源工业技术学校", "sxsy"));
        list.add(new Note("07307", "山西省运城市财经学校", "sxsy"));
        list.add(new Note("07308", "山西省运城市口腔卫生学校", "sxsy"));
        list.add(new Note("07309", "山西省运城市农业机电工程学校", "sxsy"));
        list.add(new Note("02426", "山西省职工二轻学院", "sxsz"));
        list.add(new Note("07311", "山西省中医学校", "sxsz"));
        list.add(new Note("02431", "山西同文外语职业学院", "sxtw"));
        list.add(new Note("09384", "山西现代经贸技工学校", "sxxd"));
        list.add(new Note("07313", "山西运城银海外语学校", "sxyc"));
        list.add(new Note("02436", "山西医科大学汾阳学院", "sxyk"));
        list.add(new Note("02438", "山西医科大学研究生学院", "sxyk"));
        list.add(new Note("02445", "山西综合职业技术学院工贸分院", "sxzh"));
        list.add(new Note("07314", "山西综合职业技术学院", "sxzh"));
        list.add(new Note("07315", "山西综合职业技术学院轻工分院", "sxzh"));
        list.add(new Note("07911", "太原市财政金融职业中专学校", "tycz"));
        list.add(new Note("02865", "太原大学教育学院", "tydx"));
        list.add(new Note("02866", "太原大学外语师范学院", "tydx"));
        list.add(new Note("07905", "太原大学附属职业中学", "tydx"));
        list.add(new Note("07906", "太原广播电视中等专业学校", "tygb"));
        list.add(new Note("02868", "太原钢铁公司职工钢铁学院", "tygt"));
        list.add(new Note("02870", "太原化学工业公司职工大学", "tyhx"));
        // Names are free text and may contain half-width or full-width brackets and extra tags.
        // Compare names only as exact strings, because cleaning them up would change which entry
        // matches.
        list.add(new Note("02872", "太原警官职业学院(S增)", "tyjg"));
        list.add(new Note("02871", "太原经济管理干部学院", "tyjj"));
        list.add(new Note("02873", "太原科技大学（太原重型机械学院）", "tykj"));
        list.add(new Note("07913", "太原市口腔卫生学校", "tykq"));
        list.add(new Note("02876", "太原理工大学人民武装学院", "tylg"));
        list.add(new Note("02878", "太原旅游职业学院(新校区)", "tyly"));
        list.add(new Note("07907", "太原旅游职业学院（中专部）", "tyly"));
        list.add(new Note("07908", "太原农业学校", "tyny"));
        list.add(new Note("07910", "太原市财贸学校", "tysc"));
        list.add(new Note("02880", "太原市教育学院", "tysj"));
        list.add(new Note("07912", "太原市交通学校", "tysj"));
        list.add(new Note("07914", "太原市商贸经济职业中专学校", "tysm"));
        list.add(new Note("07909", "太原生态工程学校", "tyst"));
        list.add(new Note("07915", "太原市卫生学校", "tysw"));
        list.add(new Note("09248", "太原铁路机械学校", "tytl"));
        list.add(new Note("07916", "太原幼儿师范学校", "tyye"));
        list.add(new Note("02881", "太原重型机械学院化学与生物工程学院", "tyzx"));
        list.add(new Note("09261", "天镇县环球高级职业中学校", "tzhq"));
        list.add(new Note("08450", "信阳高级技工学校", "xygj"));
        list.add(new Note("08448", "忻州市卫生学校", "xzsw"));
        list.add(new Note("08519", "雁北师范学院大同分院", "ybsy"));
        list.add(new Note("08657", "运城市龙翔工业技术学校", "yclx"));
        list.add(new Note("08656", "运城农业机电工程学校", "ycny"));
        list.add(new Note("08658", "运城市卫生学校", "ycsw"));
        list.add(new Note("08659", "运城市幼儿师范学校", "ycye"));
        list.add(new Note("08660", "运城市政法职业学校", "yczf"));
        list.add(new Note("08532", "阳泉市工业学校", "yqsg"));
        list.add(new Note("03424", "阳泉市教育学院", "yqsj"));
        list.add(new Note("08534", "阳泉市卫生学校", "yqsw"));
        list.add(new Note("08533", "阳泉市体育运动学校", "yqty"));
        list.add(new Note("03425", "阳泉职业技术学院（阳泉煤炭高等专科学校）", "yqzy"));
        // The list is returned in insertion order as built above. Callers that show it as a menu
        // get this order unless they sort it themselves.
        return list;
    }
}
