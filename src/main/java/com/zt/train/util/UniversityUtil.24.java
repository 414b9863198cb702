package com.zt.train.util;

import com.zt.base.model.Note;
import com.zt.base.model.NoteList;

// Static lists of university notes, one list per method, each entry pairing a code with a
// name and an abbreviation.
public class UniversityUtil {


	/**
	 * Builds a new NoteList on every call, so a caller can change the returned list without
	 * affecting other callers or later calls. Entries follow the order of the add calls below.
	 * Neither codes nor abbreviations are unique in this list.
	 */
	public static NoteList all12306University53() {
		NoteList rdlist = new NoteList();
		
		rdlist.add(new Note("10673", "云南大学", "yndx"));
		rdlist.add(new Note("10674", "昆明理工大学", "kmlgdx"));
		rdlist.add(new Note("10676", "云南农业大学", "ynnydx"));
		rdlist.add(new Note("10677", "西南林业大学", "xnlydx"));
		rdlist.add(new Note("10678", "昆明医学院", "kmykdx"));
		rdlist.add(new Note("10679", "大理学院", "dlxy"));
		rdlist.add(new Note("10680", "云南中医学院", "ynzyxy"));
		rdlist.add(new Note("10681", "云南师范大学", "ynsfdx"));
		rdlist.add(new Note("10683", "昭通师范高等专科学校", "ztxy"));
		rdlist.add(new Note("10684", "曲靖师范学院", "qjsfxy"));
		rdlist.add(new Note("10685", "思茅师范高等专科学校", "pexy"));
		rdlist.add(new Note("10686", "保山学院", "bsxy"));
		rdlist.add(new Note("10687", "红河学院", "hhxy"));
		rdlist.add(new Note("10689", "云南财经大学", "yncjdx"));
		rdlist.add(new Note("10690", "云南艺术学院", "ynysxy"));
		rdlist.add(new Note("10691", "云南民族大学", "ynmzdx"));
		rdlist.add(new Note("11390", "玉溪师范学院", "yxsfxy"));
		rdlist.add(new Note("11391", "楚雄师范学院", "cxsfxy"));
		rdlist.add(new Note("11392", "云南警官学院", "ynjgxy"));
		rdlist.add(new Note("11393", "昆明学院", "kmxy"));
		rdlist.add(new Note("11556", "文山学院", "wsxy"));
		rdlist.add(new Note("11557", "昆明冶金高等专科学校", "kmyjgdzkxx"));
		rdlist.add(new Note("12349", "云南国土资源职业学院", "yngtzyzyxy"));
		rdlist.add(new Note("12357", "云南交通职业技术学院", "ynjtzyjsxy"));
		rdlist.add(new Note("12393", "昆明工业职业技术学院", "kmgyzyjsxy"));
		rdlist.add(new Note("12555", "云南农业职业技术学院", "ynnyzyjsxy"));
		rdlist.add(new Note("12556", "云南司法警官职业学院", "ynsfjgzyxy"));
		rdlist.add(new Note("12558", "云南文化艺术职业学院", "ynwhyszyxy"));
		rdlist.add(new Note("12559", "云南体育运动职业技术学院", "yntyydzyjsxy"));
		rdlist.add(new Note("12560", "云南经济管理职业学院", "ynjjglzyxy"));
		rdlist.add(new Note("12825", "云南科技信息职业学院", "ynkjxxzyxy"));
		rdlist.add(new Note("12826", "西双版纳职业技术学院", "xsbnzyjsxy"));
		rdlist.add(new Note("12851", "昆明艺术职业学院", "kmyszyxy"));
		rdlist.add(new Note("12971", "玉溪农业职业技术学院", "yxnyzyjsxy"));
		// This abbreviation matches the one under 12555 even though the codes differ.
		rdlist.add(new Note("13136", "云南能源职业技术学院", "ynnyzyjsxy"));
		rdlist.add(new Note("13326", "云南大学滇池学院", "yndxdcxy"));
		rdlist.add(new Note("13328", "云南大学旅游文化学院", "yndxlywhxy"));
		rdlist.add(new Note("13329", "昆明理工大学津桥学院", "kmlgdxjqxy"));
		rdlist.add(new Note("13330", "云南师范大学商学院", "ynsfdxsxy"));
		rdlist.add(new Note("13331", "云南师范大学文理学院", "ynsfdxwlxy"));
		rdlist.add(new Note("13332", "昆明医学院海源学院", "kmykdxhyxy"));
		rdlist.add(new Note("13333", "云南艺术学院文华学院", "ynysxywhxy"));
		rdlist.add(new Note("13755", "云南热带作物职业学院", "ynrdzwzyxy"));
		rdlist.add(new Note("13756", "云南国防工业职业技术学院", "yngfgyzyjsxy"));
		rdlist.add(new Note("13757", "云南机电职业技术学院", "ynjdzyjsxy"));
		rdlist.add(new Note("13758", "云南林业职业技术学院", "ynlyzyjsxy"));
		rdlist.add(new Note("13759", "云南城市建设职业学院", "yncsjszyxy"));
		rdlist.add(new Note("13761", "昆明扬帆职业技术学院", "yngczyxy"));
		rdlist.add(new Note("13909", "云南工商学院", "yngsxy"));
		rdlist.add(new Note("14012", "曲靖医学高等专科学校", "qjyxgdzkxx"));
		rdlist.add(new Note("14013", "楚雄医药高等专科学校", "cxyygdzkxx"));
		rdlist.add(new Note("14014", "保山中医药高等专科学校", "bszyygdzkxx"));
		rdlist.add(new Note("14015", "丽江师范高等专科学校", "ljsfgdzkxx"));
		rdlist.add(new Note("14016", "德宏师范高等专科学校", "dhsfgdzkxx"));
		rdlist.add(new Note("14032", "云南新兴职业学院", "ynxxzyxy"));
		rdlist.add(new Note("14092", "临沧师范高等专科学校", "lcsfgdzkxx"));
		rdlist.add(new Note("14130", "云南锡业职业技术学院", "ynxyzyjsxy"));
		rdlist.add(new Note("14212", "云南经贸外事职业学院", "ynjmwszyxy"));
		rdlist.add(new Note("14239", "云南三鑫职业技术学院", "yns-zyjsxy"));
		rdlist.add(new Note("14253", "德宏职业学院", "dhzyxy"));
		rdlist.add(new Note("14317", "云南商务职业学院", "ynswzyxy"));
		rdlist.add(new Note("83104", "昆明物理研究所", "kmwlyjs"));
		rdlist.add(new Note("86401", "昆明贵金属研究所", "kmgjsyjs"));
		rdlist.add(new Note("90227", "武警昆明指挥学校", "xwky"));
		rdlist.add(new Note("99058", "云南佛学院", "ynfxy"));
		rdlist.add(new Note("99059", "云南佛学院西双版纳分院", "ynfxyxsbnfy"));
		rdlist.add(new Note("99060", "云南佛学院迪庆分院", "ynfxydqfy"));
		rdlist.add(new Note("99061", "昆明伊斯兰教经学院", "kmysljjxy"));
		rdlist.add(new Note("99062", "云南神学院", "ynsxy"));
		// The codes rise in order up to this line. From here they do not, so anything that needs
		// sorted codes must sort them itself.
		rdlist.add(new Note("14487", "大理农林职业技术学院", "dlnlzyjsxy"));
		rdlist.add(new Note("14372", "昆明卫生职业学院", "kmwszyxy"));
		// Code 10678 and abbreviation "kmykdx" were already added above under another name, and
		// this list keeps both entries, so one code can match two entries. The same holds for
		// 13332, 10685, 13761 and 10683 in the following lines, each repeating its earlier code
		// and abbreviation with a new name.
		rdlist.add(new Note("10678", "昆明医科大学", "kmykdx"));
		rdlist.add(new Note("13332", "昆明医科大学海源学院", "kmykdxhyxy"));
		rdlist.add(new Note("10685", "普洱学院", "pexy"));
		rdlist.add(new Note("13761", "云南工程职业学院", "yngczyxy"));
		rdlist.add(new Note("14381", "云南旅游职业学院", "ynlyzyxy"));
		rdlist.add(new Note("14415", "云南外事外语职业学院", "ynwswyzyxy"));
		rdlist.add(new Note("10683", "昭通学院", "ztxy"));
		// Codes from here begin with a zero. Holding them as strings keeps "03463" as five
		// characters, while turning them into numbers would drop the zero and change the text.
		// Abbreviations in this block also repeat across different codes and names. For example,
		// "wjkm" appears on three entries and "ynsd" on three, and "bsxy" here matches the one
		// under 10686. An abbreviation therefore does not pick out a single entry either.
		rdlist.add(new Note("03463", "云南爱因森软件职业学院", "aysr"));
		rdlist.add(new Note("00123", "保山学院（保山师范高等专科学校）", "bsxy"));
		rdlist.add(new Note("00512", "德宏教育学院", "dhjy"));
		rdlist.add(new Note("00456", "大理学院（古城校区）", "dlxy"));
		rdlist.add(new Note("05037", "公安消防部队昆明指挥学校", "gaxf"));
		rdlist.add(new Note("09433", "红河卫生职业学院", "hhws"));
		rdlist.add(new Note("01287", "红河学院（原蒙自师范高等专科学校）", "hhxy"));
		rdlist.add(new Note("06410", "昆明博闻经济技术学校", "kmbw"));
		rdlist.add(new Note("06412", "昆明春城艺术学校", "kmcc"));
		rdlist.add(new Note("06411", "昆明城市工商管理学校", "kmcs"));
		rdlist.add(new Note("06413", "昆明高级技工学校", "kmgj"));
		rdlist.add(new Note("01788", "昆明工业联合职工大学", "kmgy"));
		rdlist.add(new Note("06414", "昆明华茵职业学校", "kmhy"));
		rdlist.add(new Note("01792", "昆明理工大学城市学院", "kmlg"));
		rdlist.add(new Note("01794", "昆明理工大学研究生部", "kmlg"));
		rdlist.add(new Note("01795", "昆明陆军学院成都分院77534部队", "kmlj"));
		rdlist.add(new Note("03889", "中国人民解放军昆明陆军学院", "kmlj"));
		rdlist.add(new Note("06416", "昆明市财经商贸学校", "kmsc"));
		rdlist.add(new Note("06417", "昆明市官渡区职业高级中学", "kmsg"));
		rdlist.add(new Note("06418", "昆明市旅游职业高级中学", "kmsl"));
		rdlist.add(new Note("06415", "昆明商贸信息学校", "kmsm"));
		rdlist.add(new Note("06419", "昆明市农业学校", "kmsn"));
		rdlist.add(new Note("09373", "昆明市盘龙区千发职业学校", "kmsp"));
		rdlist.add(new Note("09374", "昆明市卫生学校", "kmsw"));
		rdlist.add(new Note("06420", "昆明铁路机械学校", "kmtl"));
		rdlist.add(new Note("06421", "昆明现代工商旅游学校", "kmxd"));
		rdlist.add(new Note("06422", "昆明新时代家政管理学校", "kmxs"));
		rdlist.add(new Note("01797", "昆明学院(昆明师范高等专科学校)", "kmxy"));
		rdlist.add(new Note("01798", "昆明学院（昆明大学）", "kmxy"));
		rdlist.add(new Note("06423", "昆明亚太商务管理学校", "kmyt"));
		rdlist.add(new Note("06424", "昆明医药职业技术学校", "kmyy"));
		rdlist.add(new Note("03781", "中国科学院昆明植物研究所", "kmzw"));
		rdlist.add(new Note("01923", "临沧师范高等专科学校(临沧教育学院)", "lcsf"));
		rdlist.add(new Note("06500", "丽江民族中等专业学校", "ljmz"));
		rdlist.add(new Note("01841", "丽江师范高等专科学校(丽江教育学院)", "ljsf"));
		rdlist.add(new Note("02014", "南方电力职工大学", "nfdl"));
		rdlist.add(new Note("02017", "南方冶金学院应用科学学院", "nfyj"));
		rdlist.add(new Note("07125", "曲靖工商职业技术学校", "qjgs"));
		rdlist.add(new Note("07126", "曲靖市麒麟区职业技术学校", "qjsq"));
		rdlist.add(new Note("07922", "腾冲县第一职业高级中学", "tcdy"));
		rdlist.add(new Note("08847", "中国人民武装警察边防部队昆明指挥学校", "wjbs"));
		rdlist.add(new Note("03920", "中国人民武装警察部队昆明指挥学院", "wjkm"));
		rdlist.add(new Note("08225", "武警昆明边防学校", "wjkm"));
		rdlist.add(new Note("08226", "武警昆明消防学校", "wjkm"));
		rdlist.add(new Note("03021", "文山学院（文山师范高等专科学校）", "wsxy"));
		rdlist.add(new Note("03248", "西南林业大学（西南林学院）", "xnly"));
		rdlist.add(new Note("04003", "中科院西双版纳热带植物园", "xsbn"));
		rdlist.add(new Note("03464", "云南北美职业学院", "ynbm"));
		rdlist.add(new Note("03465", "云南兵器工业职工大学", "ynbq"));
		rdlist.add(new Note("08628", "云南省财经学校", "yncj"));
		rdlist.add(new Note("08629", "云南省大理卫生学校", "yndl"));
		rdlist.add(new Note("03470", "云南大学研究生部", "yndx"));
		rdlist.add(new Note("08630", "云南省电子信息技工学校", "yndz"));
		rdlist.add(new Note("03472", "云南公安高等专科学校", "ynga"));
		rdlist.add(new Note("08633", "云南省广播电视学校", "yngb"));
		rdlist.add(new Note("03471", "云南工程职业学院（昆明扬帆职业技术学院）", "yngc"));
		rdlist.add(new Note("08632", "云南省骨伤科中等专业学校", "yngs"));
		rdlist.add(new Note("08621", "云南工艺美术学校", "yngy"));
		rdlist.add(new Note("08631", "云南省工业高级技工学校", "yngy"));
		rdlist.add(new Note("08623", "云南华程学院", "ynhc"));
		rdlist.add(new Note("08634", "云南省华夏中等专业学校", "ynhx"));
		rdlist.add(new Note("08625", "云南经贸管理学校", "ynjm"));
		rdlist.add(new Note("09276", "云南省晋宁安全管理学校", "ynjn"));
		rdlist.add(new Note("08624", "云南建设学校", "ynjs"));
		rdlist.add(new Note("08636", "云南省监狱管理局技工学校昆明校区", "ynjy"));
		rdlist.add(new Note("09275", "云南昆明工业学校", "ynkm"));
		rdlist.add(new Note("03481", "云南林业职业技术学院  （云南省林业学校）", "ynly"));
		rdlist.add(new Note("08638", "云南省林业技工学校", "ynly"));
		rdlist.add(new Note("08640", "云南省贸易经济学校", "ynmy"));
		rdlist.add(new Note("03483", "云南民族大学研究生部", "ynmz"));
		rdlist.add(new Note("08642", "云南省曲靖市民盟职业技术学校", "ynqj"));
		rdlist.add(new Note("08643", "云南省曲靖应用技术学校", "ynqj"));
		rdlist.add(new Note("08626", "云南青科电脑培训学校", "ynqk"));
		rdlist.add(new Note("08641", "云南省轻工业学校", "ynqs"));
		rdlist.add(new Note("03490", "云南省广播电视大学", "ynsd"));
		rdlist.add(new Note("03494", "云南师范大学文理学院(云南师范大学世博学院)", "ynsd"));
		rdlist.add(new Note("08649", "云南师达商贸管理学校", "ynsd"));
		rdlist.add(new Note("03495", "云南师范大学研究生部", "ynsf"));
		rdlist.add(new Note("08635", "云南省化工学校", "ynsh"));
		rdlist.add(new Note("08637", "云南省建筑技工学校", "ynsj"));
		rdlist.add(new Note("08639", "云南省旅游学校", "ynsl"));
		rdlist.add(new Note("08644", "云南省水利水电学校", "ynsl"));
		rdlist.add(new Note("08645", "云南省司法学校", "ynss"));
		rdlist.add(new Note("03491", "云南省文化厅职工大学", "ynsw"));
		rdlist.add(new Note("08627", "云南商务信息工程学校", "ynsw"));
		rdlist.add(new Note("03489", "云南商务职业学院（寻甸校区）", "ynsy"));
		rdlist.add(new Note("08646", "云南省邮电学校", "ynsy"));
		rdlist.add(new Note("08650", "云南铜业高级技工学校", "ynty"));
		rdlist.add(new Note("09372", "云南现代职业技术学院", "ynxd"));
		rdlist.add(new Note("08652", "云南新华计算机中等专业学校", "ynxh"));
		rdlist.add(new Note("03501", "云南医学高等专科学校", "ynyx"));
		rdlist.add(new Note("08647", "云南省玉溪工业财贸学校", "ynyx"));
		rdlist.add(new Note("08654", "云南艺术学院附属艺术学校", "ynyy"));
		rdlist.add(new Note("08648", "云南省综合技工学校", "ynzh"));
		rdlist.add(new Note("08655", "云南中医药中等专业学校", "ynzy"));
		rdlist.add(new Note("03811", "中国科学院西双版纳热带植物院", "zkxs"));
		rdlist.add(new Note("03977", "中科院动物研究所", "zkyd"));
		rdlist.add(new Note("03780", "中国科学院昆明动物研究所", "zkyk"));
		rdlist.add(new Note("03818", "中国科学院云南天文台", "zkyy"));
		
		return rdlist;
	}
	
	/**
	 * A shorter list built the same way, with a new NoteList per call and entries in add order.
	 * Codes stay strings, so "03223" keeps its leading zero. In this list no code and no
	 * abbreviation appears twice.
	 */
	public static NoteList all12306University54() {
		NoteList rdlist = new NoteList();
		rdlist.add(new Note("10692", "西藏警官高等专科学校", "xcjggdzkxx"));
		rdlist.add(new Note("10694", "西藏大学", "xcdx"));
		rdlist.add(new Note("10695", "西藏民族学院", "xcmzxy"));
		rdlist.add(new Note("10696", "西藏藏医学院", "xccyxy"));
		rdlist.add(new Note("12481", "拉萨师范高等专科学校", "lssfgdzkxx"));
		rdlist.add(new Note("14085", "西藏职业技术学院", "xczyjsxy"));
		rdlist.add(new Note("90229", "武警拉萨指挥学校", "ycye"));
		rdlist.add(new Note("99063", "西藏佛学院", "xcfxy"));
		rdlist.add(new Note("03223", "西藏拉萨师校", "xzls"));
		return rdlist;
	}

}
