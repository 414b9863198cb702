package com.zt.train.util;

import com.zt.base.model.Note;
import com.zt.base.model.NoteList;

/**
 * University lists; each entry holds a code, a display name and a short identifier.
 */
public class UniversityUtil {

	/**
	 * Builds the full list of entries, each as code, display name and short identifier. Neither
	 * codes nor short identifiers are unique across the list, so a lookup by either may match more
	 * than one entry. The list holds 378 entries, in numbered blocks of ten; the last block holds
	 * eight.
	 */
	public static NoteList all12306University61(){
		// A new list and new Note objects are made on every call. Changes a caller makes to the
		// returned list therefore never carry into the next call.
		NoteList universityList = new NoteList();
		//1
		universityList.add(new Note("10697", "西北大学", "xbdx"));
		universityList.add(new Note("10698", "西安交通大学", "xajtdx"));
		universityList.add(new Note("10699", "西北工业大学", "xbgydx"));
		universityList.add(new Note("10700", "西安理工大学", "xalgdx"));
		universityList.add(new Note("10701", "西安电子科技大学", "xadzkjdx"));
		universityList.add(new Note("10702", "西安工业大学", "xagydx"));
		universityList.add(new Note("10703", "西安建筑科技大学", "xajzkjdx"));
		universityList.add(new Note("10704", "西安科技大学", "xakjdx"));
		universityList.add(new Note("10705", "西安石油大学", "xasydx"));
		universityList.add(new Note("10708", "陕西科技大学", "sxkjdx"));
		//2
		universityList.add(new Note("10709", "西安工程大学", "xagcdx"));
		universityList.add(new Note("10710", "长安大学", "cadx"));
		universityList.add(new Note("10712", "西北农林科技大学", "xbnlkjdx"));
		universityList.add(new Note("10716", "陕西中医学院", "sxzyxy"));
		universityList.add(new Note("10718", "陕西师范大学", "sxsfdx"));
		universityList.add(new Note("10719", "延安大学", "yadx"));
		universityList.add(new Note("10720", "陕西理工学院", "sxlgxy"));
		universityList.add(new Note("10721", "宝鸡文理学院", "bjwlxy"));
		universityList.add(new Note("10722", "咸阳师范学院", "xysfxy"));
		universityList.add(new Note("10723", "渭南师范学院", "wnsfxy"));
		//3
		universityList.add(new Note("10724", "西安外国语大学", "xawgydx"));
		universityList.add(new Note("10726", "西北政法大学", "xbzfdx"));
		universityList.add(new Note("10727", "西安体育学院", "xatyxy"));
		universityList.add(new Note("10728", "西安音乐学院", "xaylxy"));
		universityList.add(new Note("10729", "西安美术学院", "xamsxy"));
		universityList.add(new Note("10828", "陕西工业职业技术学院", "sxgyzyjsxy"));
		// This short identifier is used again further down for a different name. Code 10966 and
		// code 14318 share "ylzyjsxy".
		universityList.add(new Note("10966", "杨凌职业技术学院", "ylzyjsxy"));
		universityList.add(new Note("11080", "西安文理学院", "xawlxy"));
		// "ylxy", "slxy" and "akxy" in this block appear again later on other entries. The
		// identifier alone does not pick out one of them.
		universityList.add(new Note("11395", "榆林学院", "ylxy"));
		universityList.add(new Note("11396", "商洛学院", "slxy"));
		//4
		universityList.add(new Note("11397", "安康学院", "akxy"));
		universityList.add(new Note("11400", "西安培华学院", "xaphxy"));
		universityList.add(new Note("11560", "西安财经学院", "xacjxy"));
		// Code 11664 appears again further down, with a different display name but the same short
		// identifier.
		universityList.add(new Note("11664", "西安邮电学院", "xayddx"));
		// Code 11736 appears again further down, with a different display name but the same short
		// identifier.
		universityList.add(new Note("11736", "西安航空技术高等专科学校", "xahkxy"));
		universityList.add(new Note("11826", "西安电力高等专科学校", "xadlgdzkxx"));
		universityList.add(new Note("11840", "西安医学院", "xayxy"));
		universityList.add(new Note("12510", "陕西能源职业技术学院", "sxnyzyjsxy"));
		universityList.add(new Note("12712", "西安欧亚学院", "xaoyxy"));
		universityList.add(new Note("12713", "西安外事学院", "xawsxy"));
		//5
		universityList.add(new Note("12714", "西安翻译学院", "xafyxy"));
		// "xjxy" appears again later on the entry with code 03234.
		universityList.add(new Note("12715", "西京学院", "xjxy"));
		universityList.add(new Note("12827", "陕西国防工业职业技术学院", "sxgfgyzyjsxy"));
		universityList.add(new Note("12828", "西安航空职业技术学院", "xahkzyjsxy"));
		universityList.add(new Note("12829", "陕西财经职业技术学院", "sxcjzyjsxy"));
		universityList.add(new Note("12830", "陕西交通职业技术学院", "sxjtzyjsxy"));
		universityList.add(new Note("12831", "陕西职业技术学院", "sxzyjsxy"));
		universityList.add(new Note("13121", "西安思源学院", "xasyxy"));
		universityList.add(new Note("13122", "西安高新科技职业学院", "xagxkjzyxy"));
		universityList.add(new Note("13123", "陕西国际商贸学院", "sxgjsmxy"));
		
		//6
		universityList.add(new Note("13124", "西安三资职业学院", "xacsjszyxy"));
		universityList.add(new Note("13125", "陕西服装工程学院", "sxfzgcxy"));
		universityList.add(new Note("13566", "陕西铁路工程职业技术学院", "sxtlgczyjsxy"));
		universityList.add(new Note("13567", "宝鸡职业技术学院", "bjzyjsxy"));
		universityList.add(new Note("13568", "陕西航空职业技术学院", "sxhkzyjsxy"));
		universityList.add(new Note("13569", "西安科技商贸职业学院", "xakjsmzyxy"));
		universityList.add(new Note("13570", "陕西电子信息职业技术学院", "sxdzxxzyjsxy"));
		universityList.add(new Note("13677", "西安交通大学城市学院", "xajtdxcsxy"));
		universityList.add(new Note("13678", "西北大学现代学院", "xbdxxdxy"));
		universityList.add(new Note("13679", "西安建筑科技大学华清学院", "xajzkjdxhqxy"));
		
		//7
		universityList.add(new Note("13680", "西安财经学院行知学院", "xacjxyxzxy"));
		universityList.add(new Note("13681", "陕西科技大学镐京学院", "sxkjdxgjxy"));
		universityList.add(new Note("13682", "西安工业大学北方信息工程学院", "xagydxbfxxgcxy"));
		universityList.add(new Note("13683", "延安大学西安创新学院", "yadxxacxxy"));
		universityList.add(new Note("13736", "陕西邮电职业技术学院", "sxydzyjsxy"));
		universityList.add(new Note("13737", "西安海棠职业学院", "xahtzyxy"));
		universityList.add(new Note("13738", "西安汽车科技职业学院", "xaqckjzyxy"));
		universityList.add(new Note("13739", "西安东方亚太职业技术学院", "xadfytzyjsxy"));
		universityList.add(new Note("13819", "陕西警官职业学院", "sxjgzyxy"));
		universityList.add(new Note("13894", "西北工业大学明德学院", "xbgydxmdxy"));
		//8
		universityList.add(new Note("13932", "陕西经济管理职业技术学院", "sxjjglzyjsxy"));
		universityList.add(new Note("13945", "西安铁路职业技术学院", "xatlzyjsxy"));
		universityList.add(new Note("13946", "咸阳职业技术学院", "xyzyjsxy"));
		universityList.add(new Note("13947", "西安职业技术学院", "xazyjsxy"));
		universityList.add(new Note("13948", "商洛职业技术学院", "slzyjsxy"));
		universityList.add(new Note("13949", "汉中职业技术学院", "hzzyjsxy"));
		universityList.add(new Note("13950", "延安职业技术学院", "yazyjsxy"));
		universityList.add(new Note("13951", "渭南职业技术学院", "wnzyjsxy"));
		universityList.add(new Note("13952", "安康职业技术学院", "akzyjsxy"));
		universityList.add(new Note("13953", "铜川职业技术学院", "tczyjsxy"));
		
		//9
		universityList.add(new Note("14029", "陕西工商职业学院", "sxgszyxy"));
		universityList.add(new Note("14030", "陕西电子科技职业学院", "sxdzkjzyxy"));
		// Short identifiers are not only lowercase letters. This one contains a hyphen, and
		// several further down contain digits.
		universityList.add(new Note("14031", "陕西旅游烹饪职业学院", "sxlyp-zyxy"));
		universityList.add(new Note("14041", "西安理工大学高科学院", "xalgdxgkxy"));
		universityList.add(new Note("14042", "西安科技大学高新学院", "xakjdxgxxy"));
		universityList.add(new Note("14222", "西安医学高等专科学校", "xayxgdzkxx"));
		universityList.add(new Note("14318", "榆林职业技术学院", "ylzyjsxy"));
		universityList.add(new Note("50083", "陕西航天职工大学", "sxhtzgdx"));
		universityList.add(new Note("50085", "陕西青年职业学院", "sxqnzyxy"));
		universityList.add(new Note("50989", "西安航空职工大学", "xahkzgdx"));
		
		//10
		universityList.add(new Note("50990", "西安飞机工业公司职工工学院", "xafjgygszggxy"));
		universityList.add(new Note("51006", "西安铁路工程职工大学", "xatlgczgdx"));
		universityList.add(new Note("51009", "西安电力机械制造公司机电学院", "xadljxzzgsjdxy"));
		universityList.add(new Note("51010", "陕西省建筑工程总公司职工大学", "sxsjzgczgszgdx"));
		universityList.add(new Note("51025", "陕西教育学院", "sxjyxy"));
		universityList.add(new Note("51373", "陕西工运学院", "sxgyxy"));
		universityList.add(new Note("82304", "国电热工研究院", "gdrgyjy"));
		// The digits here come straight from the number in the display name. "603" in the name is
		// kept as "603" in "zghkgyzgsd603yjs".
		universityList.add(new Note("82904", "中国航空工业总公司第603研究所", "zghkgyzgsd603yjs"));
		universityList.add(new Note("82909", "中国航空研究院623所", "zghkyjy623s"));
		universityList.add(new Note("82911", "中国飞行试验研究院", "zgfxsyyjy"));
		
		//11
		universityList.add(new Note("82912", "中国航空研究院631所", "zghkyjy631s"));
		universityList.add(new Note("82936", "中国航空研究院618所", "zghkyjy618s"));
		universityList.add(new Note("83101", "西安近代化学研究所", "xajdhxyjs"));
		universityList.add(new Note("83103", "西安应用光学研究所", "xayygxyjs"));
		universityList.add(new Note("83109", "西安机电信息技术研究所", "xajdxxjsyjs"));
		universityList.add(new Note("83110", "中国兵器工业第213研究所", "zgbqgyd213yjs"));
		universityList.add(new Note("83111", "中国兵器工业第202研究所", "zgbqgyd202yjs"));
		universityList.add(new Note("83113", "中国兵器工业第206研究所", "zgbqgyd206yjs"));
		universityList.add(new Note("83233", "中国航天科技集团公司第十六研究所", "zghtkjjtgsdslyjs"));
		universityList.add(new Note("83256", "航天动力技术研究院", "htdljsyjy"));
		
		//12
		universityList.add(new Note("83269", "中国空间技术研究院504所", "zgkjjsyjy504s"));
		universityList.add(new Note("83276", "中国航天工业总公司西安微电子技术研究所", "zghtgyzgsxawdzjsyjs"));
		universityList.add(new Note("83278", "中国航天科技集团公司第十一研究所", "zghtkjjtgsdsyyjs"));
		universityList.add(new Note("83306", "煤科院西安分院", "mkyxafy"));
		universityList.add(new Note("84003", "电信科学技术第四研究所", "dxkxjsdsyjs"));
		universityList.add(new Note("86212", "西安精密机械研究所", "xajmjxyjs"));
		universityList.add(new Note("89661", "中共陕西省委党校", "zgsxswdx"));
		universityList.add(new Note("90022", "西安政治学院", "xazzxy"));
		universityList.add(new Note("90032", "第四军医大学", "dsjydx"));
		universityList.add(new Note("90045", "空军工程大学", "kjgcdx"));
		
		//13
		universityList.add(new Note("90059", "中国人民解放军第二炮兵工程学院", "zgrmjfjdepbgcxy"));
		universityList.add(new Note("90112", "西北核技术研究所", "xbhjsyjs"));
		universityList.add(new Note("90202", "武警工程学院", "qzxx"));
		universityList.add(new Note("90210", "武警西安指挥学院", "scgy"));
		universityList.add(new Note("99064", "法门寺佛学院", "fmsfxy"));
		universityList.add(new Note("99065", "陕西天主教神哲学院", "sxtzjszxy"));
		universityList.add(new Note("99066", "陕西圣经学校", "sxsjxx"));
		// Appended after the 99066 entry, so the ascending code order stops here. 14390 and 14488
		// follow 99066, and 13124 repeats an earlier code.
		universityList.add(new Note("14390", "陕西学前师范学院", "sxxqsfxy"));
		universityList.add(new Note("14488", "陕西艺术职业学院", "sxyszyxy"));
		// Same code and identifier as the earlier 13124 entry, under another display name. Any
		// search by code meets both.
		universityList.add(new Note("13124", "西安城市建设职业学院", "xacsjszyxy"));
		
		// 14
		universityList.add(new Note("11736", "西安航空学院", "xahkxy"));
		// Second entry for code 11664. The first carries a different display name.
		universityList.add(new Note("11664", "西安邮电大学", "xayddx"));
		// From here to the end, entries run in alphabetical order of short identifier, so new
		// entries belong at their sorted place. This first one has an empty identifier, so it
		// sorts before "akgy". Codes from here on also have leading zeros.
		universityList.add(new Note("09284", "陕西信息工业技术学院", ""));
		universityList.add(new Note("04251", "安康工业学校", "akgy"));
		// Codes are strings, so leading zeros survive. Read as a number, "00082" would become 82
		// and would no longer be five characters.
		universityList.add(new Note("00082", "安康教师进修班", "akjs"));
		universityList.add(new Note("00083", "安康学院(安康师范专科学校)", "akxy"));
		universityList.add(new Note("04252", "安康育英计算机学校", "akyy"));
		// Short identifiers in this part are mostly four characters and often repeat. Several
		// different names share one identifier.
		universityList.add(new Note("03900", "中国人民解放军西安陆军学院边防干部训练大队", "bfgb"));
		universityList.add(new Note("04305", "宝鸡工会职业技能培训学校", "bjgh"));
		universityList.add(new Note("04306", "宝鸡工贸职业高级中学", "bjgm"));
		
		// 15
		universityList.add(new Note("04307", "宝鸡旅游服务职业高级中学", "bjly"));
		universityList.add(new Note("04308", "宝鸡农业学校", "bjny"));
		universityList.add(new Note("04309", "宝鸡培英职业高级中学", "bjpy"));
		universityList.add(new Note("04310", "宝鸡世纪职业高级中学", "bjsj"));
		universityList.add(new Note("04311", "宝鸡市商贸职业学校", "bjss"));
		universityList.add(new Note("04312", "宝鸡市新华职业中等专业学校", "bjsx"));
		universityList.add(new Note("00126", "宝鸡市职工大学", "bjsz"));
		universityList.add(new Note("04313", "宝鸡铁路技术学院", "bjtl"));
		universityList.add(new Note("00128", "宝鸡文理学院成教学院", "bjwl"));
		universityList.add(new Note("04314", "宝鸡渭阳中等职业技术学校", "bjwy"));
		
		// 16
		universityList.add(new Note("04316", "宝鸡英才职业高级中学", "bjyc"));
		universityList.add(new Note("04315", "宝鸡亚太职业高级中学", "bjyt"));
		// Two consecutive entries share "bqey", and the next two share "bqgy". Distinct codes are
		// what tell them apart.
		universityList.add(new Note("03668", "中国兵器工业第二一二研究所", "bqey"));
		universityList.add(new Note("03669", "中国兵器工业第二一三研究所", "bqey"));
		universityList.add(new Note("03666", "中国兵器工业第202所", "bqgy"));
		universityList.add(new Note("03667", "中国兵器工业第203研究所", "bqgy"));
		universityList.add(new Note("04384", "长安长线电技工学校", "cacx"));
		// "cadx" is also the identifier of code 10710 earlier, and of the entry right after this
		// one.
		universityList.add(new Note("00324", "长安大学兴华学院", "cadx"));
		universityList.add(new Note("00325", "长安大学研究生部", "cadx"));
		universityList.add(new Note("08232", "西安长安电子信息职业学校", "cadz"));
		
		//17
		universityList.add(new Note("08261", "西安市长安区职教中心", "caqz"));
		universityList.add(new Note("04568", "澄城县职业中等专业学校", "ccxz"));
		// Both this entry and the next use "dsjy". They differ only in code and display name.
		universityList.add(new Note("00521", "第四军医大学（地方）", "dsjy"));
		universityList.add(new Note("03859", "中国人民解放军第四军医大学", "dsjy"));
		universityList.add(new Note("04846", "烽火技工学校", "fhjg"));
		universityList.add(new Note("03702", "中国飞机强度研究所", "fjqd"));
		universityList.add(new Note("04974", "甘泉县职业中学", "gqxz"));
		universityList.add(new Note("08236", "西安高新机电工业学校", "gxjd"));
		universityList.add(new Note("01021", "航空工业618研究所", "hkgy"));
		universityList.add(new Note("03714", "中国航空工业第603所", "hkgy"));
		
		//18
		universityList.add(new Note("03715", "中国航空工业第631所", "hkgy"));
		universityList.add(new Note("03733", "中国航天科技集团公司第四研究所", "htds"));
		universityList.add(new Note("01040", "航天科技集团504所", "htkj"));
		universityList.add(new Note("01041", "航天科技集团第16研究所", "htkj"));
		universityList.add(new Note("01042", "航天科技集团六院十一所", "htkj"));
		universityList.add(new Note("01006", "汉中教师进修班", "hzjs"));
		universityList.add(new Note("05494", "汉中市第二职业高级中学", "hzsd"));
		universityList.add(new Note("05495", "汉中信息科技学校", "hzxx"));
		// One of the few five-character identifiers in this part, with digits in it.
		universityList.add(new Note("03849", "中国人民解放军95588部队", "jfj95"));
		universityList.add(new Note("01783", "空军工程大学导弹学院", "kjgc"));
		
		//19
		universityList.add(new Note("01784", "空军工程大学电讯工程学院", "kjgc"));
		universityList.add(new Note("01785", "空军工程大学研究生部", "kjgc"));
		universityList.add(new Note("03886", "中国人民解放军空军工程大学", "kjgc"));
		universityList.add(new Note("09240", "空军工程大学航空管制系", "kjgc"));
		universityList.add(new Note("06635", "路桥集团第二公路工程局技工学校", "lqjt"));
		universityList.add(new Note("01963", "煤科总院西安分院", "mkzy"));
		universityList.add(new Note("06711", "勉县职业教育中心", "mxzy"));
		universityList.add(new Note("06945", "宁强县职业高级中学", "nqxz"));
		universityList.add(new Note("07118", "庆安集团有限公司技工学校", "qajt"));
		universityList.add(new Note("02251", "青海盐湖研究所(西安)", "qhyh"));
		
		//20
		universityList.add(new Note("07031", "秦岭中等职业学校", "qlzd"));
		universityList.add(new Note("03777", "中国科学院教育部水土保持与生态环境研究中心", "sbst"));
		universityList.add(new Note("02495", "商洛学院(商洛师范专科学校)", "slxy"));
		universityList.add(new Note("02447", "陕西兵器工业职工大学", "snbq"));
		universityList.add(new Note("02446", "陕南航空职工大学", "snhk"));
		universityList.add(new Note("09383", "陕西长城科技技术学校", "sxcc"));
		universityList.add(new Note("07317", "陕西创新工程技术学校", "sxcx"));
		universityList.add(new Note("07318", "陕西创新机电技术学校", "sxcx"));
		universityList.add(new Note("07316", "陕西柴油机重工有限公司技工学校", "sxcy"));
		universityList.add(new Note("02449", "陕西电子工业职工大学", "sxdz"));
		
		//21
		universityList.add(new Note("07319", "陕西飞机工业集团有限公司技工学校", "sxfj"));
		universityList.add(new Note("02452", "陕西服装艺术职业学院", "sxfz"));
		universityList.add(new Note("07320", "陕西服装艺术职业学院附属职业中等专业学校", "sxfz"));
		universityList.add(new Note("02456", "陕西广播电视大学", "sxgb"));
		universityList.add(new Note("02458", "陕西国际商贸学院(陕西国际商贸职业学院）", "sxgj"));
		universityList.add(new Note("07322", "陕西公开技术学校", "sxgk"));
		universityList.add(new Note("02453", "陕西工商职业学院（陕西纺织服装职业技术学院）", "sxgs"));
		universityList.add(new Note("07321", "陕西工业技术学院", "sxgy"));
		universityList.add(new Note("07323", "陕西航空技术学院", "sxhk"));
		universityList.add(new Note("07324", "陕西航空医科职业技术学校", "sxhk"));
		
		//22
		universityList.add(new Note("07325", "陕西航天技术学院", "sxht"));
		universityList.add(new Note("07326", "陕西金穗国际汽车学院", "sxjs"));
		// Six consecutive entries share "sxkj". Alphabetical order holds because they compare
		// equal.
		universityList.add(new Note("02467", "陕西科技大学继续教育学院", "sxkj"));
		universityList.add(new Note("02468", "陕西科技大学研究生部", "sxkj"));
		universityList.add(new Note("02469", "陕西科技大学职业技术学院", "sxkj"));
		universityList.add(new Note("07327", "陕西科技技工学校", "sxkj"));
		universityList.add(new Note("07328", "陕西科技技术学院", "sxkj"));
		universityList.add(new Note("07329", "陕西科技卫生学校", "sxkj"));
		universityList.add(new Note("07330", "陕西燎原航空机械制造公司技工学校", "sxly"));
		universityList.add(new Note("02472", "陕西能源职业技术学院（临潼校区）", "sxny"));
		
		//23
		universityList.add(new Note("02473", "陕西能源职业技术学院（咸阳校区）", "sxny"));
		universityList.add(new Note("02475", "陕西省宝鸡教育学院", "sxsb"));
		universityList.add(new Note("02476", "陕西省财贸管理干部学院", "sxsc"));
		universityList.add(new Note("07332", "陕西省城市经济学校", "sxsc"));
		universityList.add(new Note("07333", "陕西省第二商贸学校", "sxsd"));
		universityList.add(new Note("07334", "陕西省电影电视学校", "sxsd"));
		universityList.add(new Note("07335", "陕西省电子工业学校", "sxsd"));
		universityList.add(new Note("07336", "陕西省电子信息学校", "sxsd"));
		universityList.add(new Note("07337", "陕西省对外贸易学校", "sxsd"));
		universityList.add(new Note("02477", "陕西省纺织工业公司职工大学", "sxsf"));
		
		//24
		universityList.add(new Note("02483", "陕西师范大学研究生部", "sxsf"));
		universityList.add(new Note("07338", "陕西省高教系统职业中等专业学校", "sxsg"));
		universityList.add(new Note("07339", "陕西省广播电视大学宝鸡市分校职业中专学校", "sxsg"));
		universityList.add(new Note("07331", "陕西三和职业中等专业学校", "sxsh"));
		universityList.add(new Note("07340", "陕西省华夏职业学校", "sxsh"));
		// Seven consecutive entries share "sxsj", running over into the next block.
		universityList.add(new Note("02478", "陕西省建筑职工大学（陕西省建筑工程总公司职工大学）", "sxsj"));
		universityList.add(new Note("07341", "陕西省机电工程学校", "sxsj"));
		universityList.add(new Note("07342", "陕西省机械工人技术学校", "sxsj"));
		universityList.add(new Note("07343", "陕西省技工学校指导中心", "sxsj"));
		universityList.add(new Note("07344", "陕西省建筑材料工业学校", "sxsj"));
		
		//25
		universityList.add(new Note("07345", "陕西省精工数码技术校", "sxsj"));
		universityList.add(new Note("07346", "陕西省经贸学校", "sxsj"));
		universityList.add(new Note("07347", "陕西省理工学校", "sxsl"));
		universityList.add(new Note("07348", "陕西省旅游学校", "sxsl"));
		universityList.add(new Note("07349", "陕西省明德职业中等专业学校", "sxsm"));
		universityList.add(new Note("07350", "陕西省人力资源和社会保障厅", "sxsr"));
		universityList.add(new Note("07351", "陕西省商贸技工学校", "sxss"));
		universityList.add(new Note("07352", "陕西省商贸学校", "sxss"));
		universityList.add(new Note("07353", "陕西省商务技术学校", "sxss"));
		universityList.add(new Note("07354", "陕西省商业学校", "sxss"));
		
		//26
		universityList.add(new Note("07355", "陕西省石油化工学校", "sxss"));
		universityList.add(new Note("02479", "陕西省铜川教育学院", "sxst"));
		universityList.add(new Note("07356", "陕西省体育运动学校", "sxst"));
		universityList.add(new Note("02480", "陕西省委党校研究生部", "sxsw"));
		universityList.add(new Note("07357", "陕西省艺术师范学校", "sxsy"));
		universityList.add(new Note("07358", "陕西省艺术学校", "sxsy"));
		universityList.add(new Note("02481", "陕西省政法管理干部学院", "sxsz"));
		universityList.add(new Note("07359", "陕西省自强中等专业学校", "sxsz"));
		universityList.add(new Note("07360", "陕西通源技术学校", "sxty"));
		universityList.add(new Note("02485", "陕西西延铁路有限责任公司", "sxxy"));
		
		//27
		universityList.add(new Note("07364", "陕西育才卫生职业中等专业学校", "sxyc"));
		universityList.add(new Note("07362", "陕西银行学校", "sxyh"));
		universityList.add(new Note("07361", "陕西医科学校", "sxyk"));
		universityList.add(new Note("07363", "陕西有色金属技工学校", "sxys"));
		universityList.add(new Note("07367", "陕西中北职业中等专业学校", "sxzb"));
		universityList.add(new Note("07368", "陕西中北专修学院", "sxzb"));
		universityList.add(new Note("07366", "陕西正大技术学院", "sxzd"));
		universityList.add(new Note("07365", "陕西振华职业中等专业学校", "sxzh"));
		universityList.add(new Note("03915", "中国人民武装警察部队工程学院", "wjgc"));
		universityList.add(new Note("03927", "中国人民武装警察部队西安指挥学院", "wjxa"));
		
		//28
		universityList.add(new Note("08230", "西安北方惠安化学工业有限公司技工学校", "xabf"));
		universityList.add(new Note("09270", "西安北方汽车技工学校", "xabf"));
		universityList.add(new Note("08266", "西安市灞桥区职业教育中心", "xabq"));
		universityList.add(new Note("08229", "西安八一职业技术学校", "xaby"));
		universityList.add(new Note("09265", "西安城建技师学院", "xacj"));
		universityList.add(new Note("08231", "西安产业技术学院", "xacy"));
		universityList.add(new Note("09266", "西安市第二机械技工学校", "xade"));
		universityList.add(new Note("08235", "西安东方技术学校", "xadf"));
		// This display name has an opening full-width bracket with no closing one. It is kept as
		// written, since it is data.
		universityList.add(new Note("03140", "西安电子工程研究所（206）所（中国兵器工业206研究所", "xadl"));
		universityList.add(new Note("03142", "西安电子科技大学长安学院", "xadl"));
		
		//29
		universityList.add(new Note("08234", "西安电力工业学校", "xadl"));
		universityList.add(new Note("08233", "西安大明职业学校", "xadm"));
		universityList.add(new Note("03151", "西安广播电视大学", "xagb"));
		universityList.add(new Note("08242", "西安广播电视中等专业学校", "xagb"));
		universityList.add(new Note("03148", "西安工程机械专修学院", "xagc"));
		universityList.add(new Note("08238", "西安工程技术学院", "xagc"));
		universityList.add(new Note("08239", "西安工程职业学校", "xagc"));
		universityList.add(new Note("09267", "西安高科技工学校", "xagk"));
		universityList.add(new Note("08237", "西安高新技术学院", "xagx"));
		universityList.add(new Note("03149", "西安工业大学（西安工业学院）", "xagy"));
		
		//30
		universityList.add(new Note("08240", "西安工业经济职业学校", "xagy"));
		universityList.add(new Note("08241", "西安工业科技技术学校", "xagy"));
		universityList.add(new Note("08244", "西安航空动力技术学校", "xahk"));
		universityList.add(new Note("08245", "西安航空护士职业学校", "xahk"));
		universityList.add(new Note("09273", "西安航空旅游技师学院", "xahk"));
		universityList.add(new Note("09269", "西安华清技工学校", "xahq"));
		universityList.add(new Note("08247", "西安华山技工学校", "xahs"));
		universityList.add(new Note("08243", "西安海棠美学职业学校", "xaht"));
		universityList.add(new Note("08246", "西安航天工业学校", "xaht"));
		universityList.add(new Note("08248", "西安华中科技技术学院", "xahz"));
		
		//31
		universityList.add(new Note("08249", "西安机电信息技术学院", "xajd"));
		universityList.add(new Note("08252", "西安交通大学医学院附设卫生学校", "xajd"));
		universityList.add(new Note("09268", "西安机电信息技师学院", "xajd"));
		universityList.add(new Note("08251", "西安建筑工程技术学院", "xajg"));
		universityList.add(new Note("08250", "西安技师学院", "xajs"));
		universityList.add(new Note("03160", "西安交通大学留学生办公室", "xajt"));
		universityList.add(new Note("08253", "西安军需工业学校", "xajx"));
		universityList.add(new Note("03161", "西安教育学院", "xajy"));
		universityList.add(new Note("08254", "西安凯华技术学院", "xakh"));
		universityList.add(new Note("03164", "西安科技大学（原西安科技学院）", "xakj"));
		
		//32
		universityList.add(new Note("03169", "西安理工大学研究生学院", "xalg"));
		universityList.add(new Note("08255", "西安理工技术学院", "xalg"));
		universityList.add(new Note("03170", "西安陆军学院", "xalj"));
		universityList.add(new Note("03172", "西安陆军学院继教科", "xalj"));
		universityList.add(new Note("08256", "西安煤矿机械制造技工学校", "xamk"));
		universityList.add(new Note("08257", "西安烹饪职业中等专业学校", "xapr"));
		universityList.add(new Note("03178", "西安师范学校大专班", "xasf"));
		universityList.add(new Note("08262", "西安市工业学校", "xasg"));
		universityList.add(new Note("08259", "西安商贸旅游学院", "xasm"));
		universityList.add(new Note("08260", "西安生物医药技术职业学校", "xasw"));
		//33
		universityList.add(new Note("08264", "西安市卫生学校", "xasw"));
		universityList.add(new Note("03180", "西安石油大学工商学院", "xasy"));
		universityList.add(new Note("03181", "西安石油勘探仪器总厂职工大学", "xasy"));
		universityList.add(new Note("08263", "西安市实验职业中等专业学校", "xasy"));
		universityList.add(new Note("08265", "西安市艺术学校", "xasy"));
		universityList.add(new Note("03182", "西安市职工大学", "xasz"));
		universityList.add(new Note("08267", "西安数字技术学院", "xasz"));
		universityList.add(new Note("03187", "西安铁路局", "xatl"));
		universityList.add(new Note("08268", "西安铁路高级技工学校", "xatl"));
		universityList.add(new Note("03901", "中国人民解放军西安通信学院", "xatx"));
		
		//34
		universityList.add(new Note("03195", "西安微电子技术研究所(771)", "xawd"));
		universityList.add(new Note("08271", "西安舞蹈艺术职业学校", "xawd"));
		universityList.add(new Note("09192", "西安舞蹈职业学院", "xawd"));
		universityList.add(new Note("08269", "西安外国语职业学校", "xawg"));
		universityList.add(new Note("03196", "西安文理学院（原西安联合大学）", "xawl"));
		universityList.add(new Note("03193", "西安外贸职工大学", "xawm"));
		universityList.add(new Note("08270", "西安外事学院附属职业中等专业学校", "xaws"));
		universityList.add(new Note("03190", "西安外国语学院（西北培训部）", "xawy"));
		universityList.add(new Note("03191", "西安外国语学院继续教育", "xawy"));
		universityList.add(new Note("03192", "西安外国语学院职教院", "xawy"));
		
		//35
		universityList.add(new Note("08272", "西安现代电子职业学校", "xaxd"));
		universityList.add(new Note("08273", "西安新世纪职业学校", "xaxs"));
		universityList.add(new Note("08274", "西安信息技术学院", "xaxx"));
		universityList.add(new Note("08280", "西安育才医科职业学校", "xayc"));
		universityList.add(new Note("08275", "西安冶金机械有限公司技校", "xayj"));
		universityList.add(new Note("09271", "西安冶金建筑技工学校", "xayj"));
		universityList.add(new Note("09264", "西安市园林技工学校", "xayl"));
		universityList.add(new Note("08278", "西安印刷包装职业学校", "xays"));
		universityList.add(new Note("08276", "西安医药科技职业学校", "xayy"));
		universityList.add(new Note("08277", "西安音乐学院附属中等音乐学校", "xayy"));
		
		//36
		universityList.add(new Note("08279", "西安应用技术学院", "xayy"));
		universityList.add(new Note("03206", "西北电业职工大学", "xbdy"));
		universityList.add(new Note("08281", "西北工业学校", "xbgy"));
		universityList.add(new Note("09272", "西北理工职业学校", "xblg"));
		universityList.add(new Note("03214", "西北农林科技大学成教学院", "xbnl"));
		universityList.add(new Note("03215", "西北农林科技大学研究生院", "xbnl"));
		universityList.add(new Note("08282", "西北外事中专学校", "xbws"));
		universityList.add(new Note("08084", "渭南市西北新世纪培训学院", "xbxs"));
		universityList.add(new Note("08283", "西北音乐学校", "xbyy"));
		universityList.add(new Note("08286", "西飞技术学院", "xfjs"));
		
		//37
		universityList.add(new Note("03234", "西京学院（西京职业学院）", "xjxy"));
		universityList.add(new Note("08318", "咸阳电力技工学校", "xydl"));
		universityList.add(new Note("08319", "咸阳服装工贸培训学院", "xyfz"));
		universityList.add(new Note("08320", "咸阳华飞职业技术学院", "xyhf"));
		universityList.add(new Note("08291", "西仪集团有限责任公司技工学校", "xyjt"));
		universityList.add(new Note("08321", "咸阳茂陵职业技术学校", "xyml"));
		universityList.add(new Note("08323", "咸阳市秦都区职教中心", "xyqd"));
		universityList.add(new Note("08322", "咸阳市技工学校", "xysj"));
		universityList.add(new Note("08324", "咸阳市卫生学校", "xysw"));
		universityList.add(new Note("03405", "延安教师进修班", "yajs"));
		
		//38
		universityList.add(new Note("03455", "榆林学院（原榆林高等专科学校）", "ylxy"));
		universityList.add(new Note("08520", "杨凌中等职业学校", "ylzd"));
		universityList.add(new Note("03456", "榆林职业技术学院（神木校区）", "ylzy"));
		universityList.add(new Note("08829", "中国飞行试验研究院航空机务技工学校", "zfyh"));
		universityList.add(new Note("03988", "中科院国家授时中心", "zkgj"));
		universityList.add(new Note("03760", "中国科学院地球环境研究所", "zkyd"));
		universityList.add(new Note("03809", "中国科学院西安光学精密机械研究所", "zkyx"));
		universityList.add(new Note("08874", "中铁二十局集团有限公司技工学校", "ztes"));
		
		// Returns the list in insertion order as written above. Nothing is sorted or de-duplicated
		// before returning.
		return  universityList;
	}

}
