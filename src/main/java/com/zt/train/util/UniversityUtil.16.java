package com.zt.train.util;

import com.zt.base.model.Note;
import com.zt.base.model.NoteList;

/**
 * Has only a static method and no fields, so repeated calls build their results independently and
 * share no state.
 */
public class UniversityUtil {
	
	/**
	 * Builds and returns a new NoteList on every call and caches nothing, so each caller gets its
	 * own list of 472 entries and can add to it or reorder it without affecting any other caller.
	 * Callers see entries in the order of the add calls below. That order falls into three runs
	 * with different layouts, described at note1, note149 and note165. The list is never empty,
	 * and no argument passed to Note anywhere in the method is null.
	 */
	public static NoteList all12306University42() {
		// The list starts empty and grows only through the add calls below. No entry is ever
		// removed or replaced, so duplicates stay in the list that is returned.
		NoteList list = new NoteList();
		
		// note1 through note148 are in ascending order of the first argument, from 10486 up to
		// 99042. A row added to this run must go where its number falls, or the run is no longer
		// ordered. Every first argument in the whole method, including the ones further down that
		// start with 0, is exactly five digit characters. Because of this, string order and
		// numeric order agree within this run.
		Note note1 = new Note("10486", "武汉大学", "whdx");
		list.add(note1);
		
		Note note2 = new Note("10487", "华中科技大学", "hzkjdx");
		list.add(note2);
		
		Note note3 = new Note("10488", "武汉科技大学", "whkjdx");
		list.add(note3);
		
		Note note4 = new Note("10489", "长江大学", "cjdx");
		list.add(note4);
		
		Note note5 = new Note("10490", "武汉工程大学", "whgcdx");
		list.add(note5);
		
		Note note6 = new Note("10491", "中国地质大学(武汉)", "zgdzdxwh");
		list.add(note6);
		
		Note note7 = new Note("10495", "武汉纺织大学", "whfzdx");
		list.add(note7);
		
		Note note8 = new Note("10496", "武汉工业学院", "whqgdx");
		list.add(note8);
		
		Note note9 = new Note("10497", "武汉理工大学", "whlgdx");
		list.add(note9);
		
		Note note10 = new Note("10500", "湖北工业大学", "hbgydx");
		list.add(note10);
		
		Note note11 = new Note("10504", "华中农业大学", "hznydx");
		list.add(note11);
		
		Note note12 = new Note("10507", "湖北中医药大学", "hbzyydx");
		list.add(note12);
		
		Note note13 = new Note("10511", "华中师范大学", "hzsfdx");
		list.add(note13);
		
		Note note14 = new Note("10512", "湖北大学", "hbdx");
		list.add(note14);
		
		Note note15 = new Note("10513", "湖北师范学院", "hbsfxy");
		list.add(note15);
		
		Note note16 = new Note("10514", "黄冈师范学院", "hgsfxy");
		list.add(note16);
		
		Note note17 = new Note("10517", "湖北民族学院", "hbmzxy");
		list.add(note17);
		
		Note note18 = new Note("10518", "郧阳师范高等专科学校", "yysfgdzkxx");
		list.add(note18);
		
		Note note19 = new Note("10519", "襄樊学院", "hbwlxy");
		list.add(note19);
		
		Note note20 = new Note("10520", "中南财经政法大学", "zncjzfdx");
		list.add(note20);
		
		Note note21 = new Note("10522", "武汉体育学院", "whtyxy");
		list.add(note21);
		
		Note note22 = new Note("10523", "湖北美术学院", "hbmsxy");
		list.add(note22);
		
		Note note23 = new Note("10524", "中南民族大学", "znmzdx");
		list.add(note23);
		
		Note note24 = new Note("10525", "湖北汽车工业学院", "hbqcgyxy");
		list.add(note24);
		
		Note note25 = new Note("10528", "孝感学院", "hbgcxy");
		list.add(note25);
		
		Note note26 = new Note("10834", "武汉职业技术学院", "whzyjsxy");
		list.add(note26);
		
		Note note27 = new Note("10920", "黄石理工学院", "hblgxy");
		list.add(note27);
		
		Note note28 = new Note("10927", "咸宁学院", "hbkjxy");
		list.add(note28);
		
		Note note29 = new Note("10929", "湖北医药学院", "hbyyxy");
		list.add(note29);
		
		Note note30 = new Note("10955", "黄冈职业技术学院", "hgzyjsxy");
		list.add(note30);
		
		Note note31 = new Note("10956", "长江职业学院", "cjzyxy");
		list.add(note31);
		
		Note note32 = new Note("11072", "江汉大学", "jhdx");
		list.add(note32);
		
		Note note33 = new Note("11074", "荆州理工职业学院", "jzlgzyxy");
		list.add(note33);
		
		Note note34 = new Note("11075", "三峡大学", "sxdx");
		list.add(note34);
		
		Note note35 = new Note("11332", "湖北警官学院", "hbjgxy");
		list.add(note35);
		
		Note note36 = new Note("11334", "十堰职业技术学院", "hbgyzyjsxy");
		list.add(note36);
		
		Note note37 = new Note("11335", "鄂州职业大学", "ezzydx");
		list.add(note37);
		
		Note note38 = new Note("11336", "荆楚理工学院", "jclgxy");
		list.add(note38);
		
		Note note39 = new Note("11524", "武汉音乐学院", "whylxy");
		list.add(note39);
		
		Note note40 = new Note("11600", "湖北经济学院", "hbjjxy");
		list.add(note40);
		
		Note note41 = new Note("11654", "武汉商业服务学院", "whsxy");
		list.add(note41);
		
		Note note42 = new Note("11790", "湖北财经高等专科学校", "hbcjgdzkxx");
		list.add(note42);
		
		Note note43 = new Note("11796", "武汉城市职业学院", "whcszyxy");
		list.add(note43);
		
		Note note44 = new Note("11798", "武汉东湖学院", "whdhxy");
		list.add(note44);
		
		Note note45 = new Note("11800", "汉口学院", "hkxy");
		list.add(note45);
		
		Note note46 = new Note("12051", "湖北职业技术学院", "hbzyjsxy");
		list.add(note46);
		
		Note note47 = new Note("12052", "武汉船舶职业技术学院", "whcbzyjsxy");
		list.add(note47);
		
		Note note48 = new Note("12309", "华中科技大学武昌分校", "hzkjdxwcfx");
		list.add(note48);
		
		Note note49 = new Note("12310", "武汉科技大学中南分校", "whkjdxznfx");
		list.add(note49);
		
		Note note50 = new Note("12347", "恩施职业技术学院", "eszyjsxy");
		list.add(note50);
		
		Note note51 = new Note("12354", "襄樊职业技术学院", "xyzyjsxy");
		list.add(note51);
		
		Note note52 = new Note("12362", "武汉生物工程学院", "whswgcxy");
		list.add(note52);
		
		Note note53 = new Note("12369", "武汉工贸职业学院", "whgmzyxy");
		list.add(note53);
		
		Note note54 = new Note("12737", "荆州职业技术学院", "jzzyjsxy");
		list.add(note54);
		
		Note note55 = new Note("12738", "武汉工程职业技术学院", "whgczyjsxy");
		list.add(note55);
		
		Note note56 = new Note("12740", "仙桃职业学院", "xtzyxy");
		list.add(note56);
		
		Note note57 = new Note("12744", "湖北轻工职业技术学院", "hbqgzyjsxy");
		list.add(note57);
		
		Note note58 = new Note("12752", "湖北交通职业技术学院", "hbjtzyjsxy");
		list.add(note58);
		
		Note note59 = new Note("12951", "湖北中医药高等专科学校", "hbzyygdzkxx");
		list.add(note59);
		
		Note note60 = new Note("12952", "武汉航海职业技术学院", "whhhzyjsxy");
		list.add(note60);
		
		Note note61 = new Note("12977", "武汉铁路职业技术学院", "whtlzyjsxy");
		list.add(note61);
		
		Note note62 = new Note("12978", "武汉软件工程职业学院", "whrjgczyxy");
		list.add(note62);
		
		Note note63 = new Note("12979", "湖北三峡职业技术学院", "hbsxzyjsxy");
		list.add(note63);
		
		Note note64 = new Note("12980", "随州职业技术学院", "szzyjsxy");
		list.add(note64);
		
		Note note65 = new Note("12981", "武汉电力职业技术学院", "whdlzyjsxy");
		list.add(note65);
		
		Note note66 = new Note("12982", "湖北水利水电职业技术学院", "hbslsdzyjsxy");
		list.add(note66);
		
		Note note67 = new Note("12983", "湖北城市建设职业技术学院", "hbcsjszyjsxy");
		list.add(note67);
		
		Note note68 = new Note("12984", "武汉警官职业学院", "whjgzyxy");
		list.add(note68);
		
		Note note69 = new Note("12985", "湖北生物科技职业学院", "hbswkjzyxy");
		list.add(note69);
		
		Note note70 = new Note("12986", "湖北开放职业学院", "hbkfzyxy");
		list.add(note70);
		
		Note note71 = new Note("12987", "武汉科技职业学院", "whkjzyxy");
		list.add(note71);
		
		Note note72 = new Note("12988", "武汉外语外事职业学院", "whwywszyxy");
		list.add(note72);
		
		Note note73 = new Note("12989", "武汉信息传播职业技术学院", "whxxcbzyjsxy");
		list.add(note73);
		
		Note note74 = new Note("12990", "武汉语言文化职业学院", "wczyxy");
		list.add(note74);
		
		Note note75 = new Note("12991", "武汉商贸职业学院", "whsmzyxy");
		list.add(note75);
		
		// This third argument contains two hyphens, unlike the plain letters around it. The third
		// arguments in the first run are not limited to letters.
		Note note76 = new Note("13188", "武汉大学珞珈学院", "whdx--xy");
		list.add(note76);
		
		Note note77 = new Note("13234", "湖北大学知行学院", "hbdxzxxy");
		list.add(note77);
		
		Note note78 = new Note("13235", "武汉科技大学城市学院", "whkjdxcsxy");
		list.add(note78);
		
		Note note79 = new Note("13236", "三峡大学科技学院", "sxdxkjxy");
		list.add(note79);
		
		Note note80 = new Note("13237", "江汉大学文理学院", "jhdxwlxy");
		list.add(note80);
		
		Note note81 = new Note("13238", "湖北工业大学工程技术学院", "hbgydxgcjsxy");
		list.add(note81);
		
		Note note82 = new Note("13239", "武汉工程大学邮电与信息工程学院", "whgcdxydyxxgcxy");
		list.add(note82);
		
		Note note83 = new Note("13240", "武汉纺织大学外经贸学院", "whfzdxwjmxy");
		list.add(note83);
		
		Note note84 = new Note("13241", "武汉工业学院工商学院", "wcgxy");
		list.add(note84);
		
		Note note85 = new Note("13242", "武汉长江工商学院", "whcjgsxy");
		list.add(note85);
		
		Note note86 = new Note("13245", "长江大学工程技术学院", "cjdxgcjsxy");
		list.add(note86);
		
		Note note87 = new Note("13246", "长江大学文理学院", "cjdxwlxy");
		list.add(note87);
		
		Note note88 = new Note("13247", "湖北工业大学商贸学院", "hbgydxsmxy");
		list.add(note88);
		
		Note note89 = new Note("13248", "湖北汽车工业学院科技学院", "hbqcgyxykjxy");
		list.add(note89);
		
		Note note90 = new Note("13249", "湖北医药学院药护学院", "hbyyxyyhxy");
		list.add(note90);
		
		Note note91 = new Note("13250", "湖北民族学院科技学院", "hbmzxykjxy");
		list.add(note91);
		
		Note note92 = new Note("13251", "湖北经济学院法商学院", "hbjjxyfsxy");
		list.add(note92);
		
		Note note93 = new Note("13253", "武汉体育学院体育科技学院", "whtyxytykjxy");
		list.add(note93);
		
		Note note94 = new Note("13256", "湖北师范学院文理学院", "hbsfxywlxy");
		list.add(note94);
		
		Note note95 = new Note("13257", "襄樊学院理工学院", "hbwlxylgxy");
		list.add(note95);
		
		Note note96 = new Note("13258", "孝感学院新技术学院", "hbgcxyxjsxy");
		list.add(note96);
		
		Note note97 = new Note("13262", "华中科技大学文华学院", "hzkjdxwhxy");
		list.add(note97);
		
		Note note98 = new Note("13263", "湖北艺术职业学院", "hbyszyxy");
		list.add(note98);
		
		Note note99 = new Note("13264", "武汉交通职业学院", "whjtzyxy");
		list.add(note99);
		
		Note note100 = new Note("13265", "咸宁职业技术学院", "xnzyjsxy");
		list.add(note100);
		
		Note note101 = new Note("13266", "长江工程职业技术学院", "cjgczyjsxy");
		list.add(note101);
		
		Note note102 = new Note("13634", "中南财经政法大学武汉学院", "zncjzfdxwhxy");
		list.add(note102);
		
		Note note103 = new Note("13664", "中国地质大学江城学院", "zgdzdxjcxy");
		list.add(note103);
		
		Note note104 = new Note("13666", "武汉理工大学华夏学院", "whlgdxhxxy");
		list.add(note104);
		
		Note note105 = new Note("13686", "华中师范大学武汉传媒学院", "hzsfdxwhcmxy");
		list.add(note105);
		
		Note note106 = new Note("13793", "江汉艺术职业学院", "jhyszyxy");
		list.add(note106);
		
		Note note107 = new Note("13795", "武汉工业职业技术学院", "whgyzyjsxy");
		list.add(note107);
		
		Note note108 = new Note("13796", "武汉民政职业学院", "whmzzyxy");
		list.add(note108);
		
		Note note109 = new Note("13797", "鄂东职业技术学院", "edzyjsxy");
		list.add(note109);
		
		Note note110 = new Note("13798", "湖北财税职业学院", "hbcszyxy");
		list.add(note110);
		
		Note note111 = new Note("13799", "黄冈科技职业学院", "hgkjzyxy");
		list.add(note111);
		
		Note note112 = new Note("13800", "湖北国土资源职业学院", "hbgtzyzyxy");
		list.add(note112);
		
		Note note113 = new Note("13801", "湖北生态工程职业技术学院", "hbstgczyjsxy");
		list.add(note113);
		
		Note note114 = new Note("14035", "华中农业大学楚天学院", "hznydxctxy");
		list.add(note114);
		
		Note note115 = new Note("14061", "三峡电力职业学院", "sxdlzyxy");
		list.add(note115);
		
		Note note116 = new Note("14099", "湖北第二师范学院", "hbdesfxy");
		list.add(note116);
		
		Note note117 = new Note("14119", "湖北科技职业学院", "hbkjzyxy");
		list.add(note117);
		
		Note note118 = new Note("14120", "湖北青年职业学院", "hbqnzyxy");
		list.add(note118);
		
		Note note119 = new Note("14197", "黄石职业技术学院", "hszyjsxy");
		list.add(note119);
		
		Note note120 = new Note("14258", "三峡旅游职业技术学院", "sxlyzyjsxy");
		list.add(note120);
		
		// The first run does not stay in one numeric band. After 14258 it jumps to 50763 and then
		// continues up to 99042. The only range check that holds for every first argument in this
		// method is five digit characters.
		Note note121 = new Note("50763", "荆州教育学院", "jzjyxy");
		list.add(note121);
		
		Note note122 = new Note("51773", "武汉冶金管理干部学院", "whyjglgbxy");
		list.add(note122);
		
		Note note123 = new Note("82305", "长江科学院", "cjkxy");
		list.add(note123);
		
		Note note124 = new Note("82609", "武汉安全环保研究院", "whaqhbyjy");
		list.add(note124);
		
		Note note125 = new Note("82709", "武汉材料保护研究所", "whclbhyjs");
		list.add(note125);
		
		Note note126 = new Note("82901", "中国航空研究院610所", "zghkyjy610s");
		list.add(note126);
		
		Note note127 = new Note("83258", "中国航天科技集团公司第四研究院42所", "zghtkjjtgsdsyjy42s");
		list.add(note127);
		
		Note note128 = new Note("84011", "武汉邮电科学研究院", "whydkxyjy");
		list.add(note128);
		
		Note note129 = new Note("84506", "武汉生物制品研究所", "whswzpyjs");
		list.add(note129);
		
		Note note130 = new Note("85404", "武汉地震研究所", "whdzyjs");
		list.add(note130);
		
		Note note131 = new Note("86202", "武汉数字工程研究所", "whszgcyjs");
		list.add(note131);
		
		Note note132 = new Note("86203", "中国舰船研究设计中心", "zgjcyjsjzx");
		list.add(note132);
		
		Note note133 = new Note("86215", "武汉船用电力推进装置研究所", "whcydltjzzyjs");
		list.add(note133);
		
		Note note134 = new Note("86216", "武汉华中光电技术研究所", "whhzgdjsyjs");
		list.add(note134);
		
		Note note135 = new Note("86217", "武汉船舶通信研究所", "whcbtxyjs");
		list.add(note135);
		
		Note note136 = new Note("86218", "武汉第二船舶设计研究所", "whdecbsjyjs");
		list.add(note136);
		
		Note note137 = new Note("86222", "中国舰船研究院宜昌测试技术研究所", "zgjcyjyyccsjsyjs");
		list.add(note137);
		
		Note note138 = new Note("88701", "湖北省社会科学院", "hbsshkxy");
		list.add(note138);
		
		Note note139 = new Note("88711", "湖北省化学研究所", "hbshxyjs");
		list.add(note139);
		
		Note note140 = new Note("89642", "中共湖北省委党校", "zghbswdx");
		list.add(note140);
		
		Note note141 = new Note("90026", "中国人民解放军军事经济学院", "zgrmjfjjsjjxy");
		list.add(note141);
		
		Note note142 = new Note("90038", "中国人民解放军海军工程大学", "hjgcdx");
		list.add(note142);
		
		Note note143 = new Note("90047", "中国人民解放军空军雷达学院", "zgrmjfjkjldxy");
		list.add(note143);
		
		Note note144 = new Note("90225", "武警武汉指挥学校", "xjkj");
		list.add(note144);
		
		Note note145 = new Note("99039", "武昌佛学院", "wcfxy");
		list.add(note145);
		
		Note note146 = new Note("99040", "武当山道教学院", "wdsdjxy");
		list.add(note146);
		
		Note note147 = new Note("99041", "中南神哲学院", "znszxy");
		list.add(note147);
		
		Note note148 = new Note("99042", "中南神学院", "znsxy");
		list.add(note148);
		
		// From here to note164 the list reuses thirteen first arguments that already appear in the
		// first run, and each reused one comes with the same third argument as before but a
		// different name. For example, 10528 with "hbgcxy" is 孝感学院 at note25 and 湖北工程学院 at
		// note149; 90038 with "hjgcdx" appears at both note142 and note157. A lookup by first
		// argument that stops at the first match always returns the earlier name. A HashMap filled
		// with put in list order keeps the later one, because put replaces the value for an
		// existing key. Dropping either row of a pair changes which name such a lookup returns, so
		// both rows stay and their relative order matters.
		Note note149 = new Note("10528", "湖北工程学院", "hbgcxy");
		list.add(note149);
		
		Note note150 = new Note("13258", "湖北工程学院新技术学院", "hbgcxyxjsxy");
		list.add(note150);
		
		Note note151 = new Note("11334", "湖北工业职业技术学院", "hbgyzyjsxy");
		list.add(note151);
		
		Note note152 = new Note("10927", "湖北科技学院", "hbkjxy");
		list.add(note152);
		
		Note note153 = new Note("10920", "湖北理工学院", "hblgxy");
		list.add(note153);
		
		Note note154 = new Note("10519", "湖北文理学院", "hbwlxy");
		list.add(note154);
		
		Note note155 = new Note("13257", "湖北文理学院理工学院", "hbwlxylgxy");
		list.add(note155);
		
		// note156, note158 and note163 bring first arguments that do not occur anywhere else in
		// the method: 14467, 14355 and 14357. They sit among the repeated numbers and out of
		// numeric order with the first run, so this stretch as a whole is not ordered by number.
		Note note156 = new Note("14467", "湖北幼儿师范高等专科学校", "hbyesfgdzkxx");
		list.add(note156);
		
		// Same first and third argument as note142, with a shorter name. Whether a lookup returns
		// this name or the one at note142 depends on how the lookup handles duplicates; see the
		// comment at note149.
		Note note157 = new Note("90038", "海军工程大学", "hjgcdx");
		list.add(note157);
		
		Note note158 = new Note("14355", "天门职业学院", "tmzyxy");
		list.add(note158);
		
		Note note159 = new Note("13241", "武昌工学院", "wcgxy");
		list.add(note159);
		
		Note note160 = new Note("12990", "武昌职业学院", "wczyxy");
		list.add(note160);
		
		Note note161 = new Note("10496", "武汉轻工大学", "whqgdx");
		list.add(note161);
		
		Note note162 = new Note("11654", "武汉商学院", "whsxy");
		list.add(note162);
		
		Note note163 = new Note("14357", "襄阳汽车职业技术学院", "xyqczyjsxy");
		list.add(note163);
		
		Note note164 = new Note("12354", "襄阳职业技术学院", "xyzyjsxy");
		list.add(note164);
		
		// From note165 to the end, every first argument begins with 0, and the rows run mostly in
		// alphabetical order of the third argument, not by number, which is why 09296 comes before
		// 04253. These values are strings, so the leading 0 is kept. Integer.parseInt would turn
		// 09296 into 9296 and lose the five-character form. This row is the only one in the list
		// whose third argument is empty, so anything that splits, indexes into or matches on the
		// third argument must accept a zero-length value here.
		Note note165 = new Note("09296", "荆州市高级技工学校", "");
		list.add(note165);
		
		Note note166 = new Note("04253", "安陆工业技术学校", "algy");
		list.add(note166);
		
		Note note167 = new Note("04575", "赤壁市机电信息技术学校", "cbsj");
		list.add(note167);
		
		Note note168 = new Note("03676", "中国船舶重工集团公司第七二二研究所", "cbzg");
		list.add(note168);
		
		Note note169 = new Note("00361", "长江葛洲坝工程局职工大学", "cjgz");
		list.add(note169);
		
		Note note170 = new Note("00363", "长江科学院研究生部", "cjkx");
		list.add(note170);
		
		Note note171 = new Note("00365", "长江职工大学", "cjzg");
		list.add(note171);
		
		Note note172 = new Note("00303", "测量与地球物理研究所", "clyd");
		list.add(note172);
		
		Note note173 = new Note("04579", "楚天信息工程学校", "ctxx");
		list.add(note173);
		
		Note note174 = new Note("03857", "中国人民解放军第二炮兵指挥学院", "depb");
		list.add(note174);
		
		Note note175 = new Note("04811", "东风汽车公司高级技工学校", "dfqc");
		list.add(note175);
		
		// Same third argument "dfqc" as note175 but a different first argument and name. Repeated
		// third arguments are common throughout this run.
		Note note176 = new Note("07613", "十堰东风教育集团汽车工业职业中等专业学校", "dfqc");
		list.add(note176);
		
		Note note177 = new Note("00511", "丹江口工程管理局职工大学", "djkg");
		list.add(note177);
		
		Note note178 = new Note("04763", "丹江口移民工程学校", "djky");
		list.add(note178);
		
		Note note179 = new Note("00509", "大冶钢厂职工大学", "dygc");
		list.add(note179);
		
		Note note180 = new Note("00523", "第一冶金建设公司职工大学", "dyyj");
		list.add(note180);
		
		Note note181 = new Note("03681", "中国地震局地震研究所", "dzjd");
		list.add(note181);
		
		Note note182 = new Note("00575", "鄂城钢铁厂职工大学", "ecgt");
		list.add(note182);
		
		Note note183 = new Note("00577", "鄂州大学", "ezdx");
		list.add(note183);
		
		Note note184 = new Note("08332", "襄樊市樊城区职业技术教育中心学校", "fczy");
		list.add(note184);
		
		Note note185 = new Note("08173", "武汉凡谷电子职业技术学校", "fgdz");
		list.add(note185);
		
		// Third arguments in this run are mostly four lower-case letters, but this one contains
		// digits. note76 contains hyphens, and note465 is far longer than four characters. Code
		// that reads the third argument must not assume a fixed length or letters only.
		Note note186 = new Note("05400", "国营733厂技工学校", "gy733");
		list.add(note186);
		
		Note note187 = new Note("05035", "葛洲坝水利水电学校", "gzbs");
		list.add(note187);
		
		Note note188 = new Note("05034", "葛洲坝旅游学校", "gzby");
		list.add(note188);
		
		Note note189 = new Note("01294", "湖北安全环保研究所", "hbaq");
		list.add(note189);
		
		Note note190 = new Note("01295", "湖北兵器工业职工大学", "hbbq");
		list.add(note190);
		
		Note note191 = new Note("05820", "湖北宝业建工学校", "hbby");
		list.add(note191);
		
		Note note192 = new Note("05821", "湖北楚才技工学校", "hbcc");
		list.add(note192);
		
		Note note193 = new Note("09411", "湖北省创业高级技工学校", "hbcy");
		list.add(note193);
		
		Note note194 = new Note("01306", "湖北第二师范学院(湖北教育学院)", "hbde");
		list.add(note194);
		
		// These five rows share the third argument "hbdx" with one another and with note14.
		// Elsewhere, "whtl" appears on six rows and "hbsy" on six. The third argument therefore
		// never identifies a single entry. A map keyed on it keeps only one of each such group,
		// and a search on it must expect several matches.
		Note note195 = new Note("01300", "湖北大学成人教育学院", "hbdx");
		list.add(note195);
		
		Note note196 = new Note("01301", "湖北大学人民武装学院", "hbdx");
		list.add(note196);
		
		Note note197 = new Note("01302", "湖北大学研究生处", "hbdx");
		list.add(note197);
		
		Note note198 = new Note("01304", "湖北大学职业技术学院（武昌校区）", "hbdx");
		list.add(note198);
		
		Note note199 = new Note("01305", "湖北大学职业技术学院汉口校区", "hbdx");
		list.add(note199);
		
		Note note200 = new Note("05822", "湖北纺织工业技校", "hbfz");
		list.add(note200);
		
		Note note201 = new Note("05823", "湖北纺织技工学校", "hbfz");
		list.add(note201);
		
		Note note202 = new Note("01312", "湖北国土资源职业学院（湖北省地质职工大学）", "hbgt");
		list.add(note202);
		
		Note note203 = new Note("01307", "湖北工学院", "hbgx");
		list.add(note203);
		
		Note note204 = new Note("01308", "湖北工学院成人教育学院", "hbgx");
		list.add(note204);
		
		Note note205 = new Note("05829", "湖北黄冈高级技工学校", "hbhg");
		list.add(note205);
		
		Note note206 = new Note("05830", "湖北黄冈水利电力学校", "hbhg");
		list.add(note206);
		
		Note note207 = new Note("05831", "湖北黄冈卫生学校", "hbhg");
		list.add(note207);
		
		Note note208 = new Note("01313", "湖北黄石机电职业技术学院", "hbhs");
		list.add(note208);
		
		Note note209 = new Note("05825", "湖北航天工业学校", "hbht");
		list.add(note209);
		
		Note note210 = new Note("05824", "湖北汉阳造纸厂技工学校", "hbhy");
		list.add(note210);
		
		Note note211 = new Note("05826", "湖北航运技校", "hbhy");
		list.add(note211);
		
		Note note212 = new Note("05827", "湖北航运学校", "hbhy");
		list.add(note212);
		
		Note note213 = new Note("05828", "湖北华舟责任有限公司技工学校", "hbhz");
		list.add(note213);
		
		Note note214 = new Note("01314", "湖北机电职业技术学院", "hbjd");
		list.add(note214);
		
		Note note215 = new Note("05832", "湖北建工技校", "hbjg");
		list.add(note215);
		
		Note note216 = new Note("05833", "湖北江山重工有限责任公司技工学校", "hbjs");
		list.add(note216);
		
		Note note217 = new Note("01320", "湖北科技职业学院(湖北广播电视大学)", "hbkj");
		list.add(note217);
		
		Note note218 = new Note("05834", "湖北科技学校", "hbkj");
		list.add(note218);
		
		Note note219 = new Note("01324", "湖北农学院", "hbnx");
		list.add(note219);
		
		Note note220 = new Note("05835", "湖北汽车工业实验技校", "hbqc");
		list.add(note220);
		
		Note note221 = new Note("05836", "湖北汽车学校", "hbqc");
		list.add(note221);
		
		Note note222 = new Note("05837", "湖北轻工技工学校", "hbqg");
		list.add(note222);
		
		Note note223 = new Note("05838", "湖北省电子工业技工学校", "hbsd");
		list.add(note223);
		
		Note note224 = new Note("01331", "湖北省纺织职工大学", "hbsf");
		list.add(note224);
		
		Note note225 = new Note("01340", "湖北师范学院成人教育学院", "hbsf");
		list.add(note225);
		
		Note note226 = new Note("01342", "湖北师范学院研究生处", "hbsf");
		list.add(note226);
		
		Note note227 = new Note("05839", "湖北省纺织工业技工学校", "hbsf");
		list.add(note227);
		
		Note note228 = new Note("05840", "湖北省服装技工学校", "hbsf");
		list.add(note228);
		
		Note note229 = new Note("05841", "湖北省工业建筑学校", "hbsg");
		list.add(note229);
		
		Note note230 = new Note("05842", "湖北省工业经济学校", "hbsg");
		list.add(note230);
		
		Note note231 = new Note("05843", "湖北省工业设计学校", "hbsg");
		list.add(note231);
		
		Note note232 = new Note("05844", "湖北省国土资源学校", "hbsg");
		list.add(note232);
		
		Note note233 = new Note("01332", "湖北省化学研究院", "hbsh");
		list.add(note233);
		
		Note note234 = new Note("01333", "湖北省黄石教育学院", "hbsh");
		list.add(note234);
		
		Note note235 = new Note("05845", "湖北省黄冈工程学校", "hbsh");
		list.add(note235);
		
		Note note236 = new Note("01334", "湖北省经济管理干部学院", "hbsj");
		list.add(note236);
		
		Note note237 = new Note("05846", "湖北省机械工业学校", "hbsj");
		list.add(note237);
		
		Note note238 = new Note("05847", "湖北省荆州市机械电子工业学校", "hbsj");
		list.add(note238);
		
		Note note239 = new Note("05848", "湖北省京山卫生学校", "hbsj");
		list.add(note239);
		
		Note note240 = new Note("05849", "湖北省就业技工学校", "hbsj");
		list.add(note240);
		
		Note note241 = new Note("05850", "湖北省劳动和社会保障厅培训处", "hbsl");
		list.add(note241);
		
		Note note242 = new Note("05851", "湖北省旅游学校", "hbsl");
		list.add(note242);
		
		Note note243 = new Note("05852", "湖北省人力资源和社会保障厅", "hbsr");
		list.add(note243);
		
		Note note244 = new Note("01335", "湖北省沙洋警官司教育学校", "hbss");
		list.add(note244);
		
		Note note245 = new Note("05853", "湖北省石首市技工学校", "hbss");
		list.add(note245);
		
		Note note246 = new Note("05854", "湖北省实验幼儿师范学校", "hbss");
		list.add(note246);
		
		Note note247 = new Note("05855", "湖北省世达实用外国语学校", "hbss");
		list.add(note247);
		
		Note note248 = new Note("05856", "湖北省体育运动学校", "hbst");
		list.add(note248);
		
		Note note249 = new Note("01330", "湖北生物科技职业学院（原湖北生物生态职业技术学院）", "hbsw");
		list.add(note249);
		
		Note note250 = new Note("01337", "湖北省卫生职工医学院", "hbsw");
		list.add(note250);
		
		Note note251 = new Note("05857", "湖北省物业服务学校", "hbsw");
		list.add(note251);
		
		Note note252 = new Note("05858", "湖北省仙桃技工学校", "hbsx");
		list.add(note252);
		
		Note note253 = new Note("05859", "湖北省咸宁财税会计学校", "hbsx");
		list.add(note253);
		
		Note note254 = new Note("05860", "湖北省咸宁卫生学校", "hbsx");
		list.add(note254);
		
		Note note255 = new Note("05861", "湖北省咸宁艺术学校", "hbsx");
		list.add(note255);
		
		Note note256 = new Note("05862", "湖北省一轻工业学校", "hbsy");
		list.add(note256);
		
		Note note257 = new Note("05863", "湖北省医药学校", "hbsy");
		list.add(note257);
		
		Note note258 = new Note("05864", "湖北省宜昌卫生学校", "hbsy");
		list.add(note258);
		
		Note note259 = new Note("05865", "湖北省邮电学校", "hbsy");
		list.add(note259);
		
		Note note260 = new Note("05866", "湖北省园林技工学校", "hbsy");
		list.add(note260);
		
		Note note261 = new Note("05869", "湖北实验技工学校", "hbsy");
		list.add(note261);
		
		Note note262 = new Note("01338", "湖北省直属机关业余大学", "hbsz");
		list.add(note262);
		
		Note note263 = new Note("05867", "湖北省制药工业技工学校", "hbsz");
		list.add(note263);
		
		Note note264 = new Note("05868", "湖北省自动化工程学校", "hbsz");
		list.add(note264);
		
		Note note265 = new Note("05870", "湖北天赐科技技校", "hbtc");
		list.add(note265);
		
		Note note266 = new Note("05871", "湖北天赐学校", "hbtc");
		list.add(note266);
		
		Note note267 = new Note("09368", "湖北体育职业学院", "hbty");
		list.add(note267);
		
		Note note268 = new Note("01344", "湖北武汉公安管理干部学院", "hbwh");
		list.add(note268);
		
		Note note269 = new Note("05872", "湖北现代科技学校", "hbxd");
		list.add(note269);
		
		Note note270 = new Note("05874", "湖北英才科技学校", "hbyc");
		list.add(note270);
		
		Note note271 = new Note("01345", "湖北药检高等专科学校", "hbyj");
		list.add(note271);
		
		Note note272 = new Note("05876", "湖北园林工程技术学校", "hbyl");
		list.add(note272);
		
		Note note273 = new Note("01346", "湖北医药学院（郧阳医学院）", "hbyy");
		list.add(note273);
		
		Note note274 = new Note("01347", "湖北医药学院药护学院（郧阳医学院药护学院）", "hbyy");
		list.add(note274);
		
		Note note275 = new Note("05875", "湖北应用技术学校", "hbyy");
		list.add(note275);
		
		Note note276 = new Note("01350", "湖北中医学院职业技术学院", "hbzy");
		list.add(note276);
		
		Note note277 = new Note("01351", "湖北中医药大学（湖北中医学院）", "hbzy");
		list.add(note277);
		
		Note note278 = new Note("05981", "黄冈第二高级技工学校", "hgde");
		list.add(note278);
		
		Note note279 = new Note("05982", "黄冈计算机信息工程中等专业学校", "hgjs");
		list.add(note279);
		
		Note note280 = new Note("01507", "黄冈科技职业学院(楚天欧亚职业学院)", "hgkj");
		list.add(note280);
		
		Note note281 = new Note("05789", "洪湖职院", "hhzy");
		list.add(note281);
		
		Note note282 = new Note("03869", "中国人民解放军海军工程大学（地方）", "hjgc");
		list.add(note282);
		
		Note note283 = new Note("05492", "汉江科技学校", "hjkj");
		list.add(note283);
		
		Note note284 = new Note("05493", "汉阳造船厂技工学校", "hjzc");
		list.add(note284);
		
		Note note285 = new Note("05984", "黄梅技工学校", "hmjg");
		list.add(note285);
		
		Note note286 = new Note("09369", "黄石市电子技术技工学校", "hssd");
		list.add(note286);
		
		Note note287 = new Note("01027", "航天部第四研究院四十二所", "htbd");
		list.add(note287);
		
		Note note288 = new Note("05790", "宏图飞机制造厂技工学校", "htfj");
		list.add(note288);
		
		Note note289 = new Note("01480", "华中电业联合职工大学", "hzdy");
		list.add(note289);
		
		Note note290 = new Note("05948", "华中科技大学同济医学院附设卫生学校", "hzkj");
		list.add(note290);
		
		Note note291 = new Note("01486", "华中农业大学研究生院", "hzny");
		list.add(note291);
		
		Note note292 = new Note("01489", "华中师范大学武汉传媒学院(华中师范大学武汉影视工程\ufffd", "hzsf");
		list.add(note292);
		
		Note note293 = new Note("01490", "华中师范大学研究生院", "hzsf");
		list.add(note293);
		
		Note note294 = new Note("05949", "华中信息商务技工学校", "hzxx");
		list.add(note294);
		
		Note note295 = new Note("01744", "荆楚理工学院(荆门职业技术学院)", "jclg");
		list.add(note295);
		
		Note note296 = new Note("01745", "荆楚理工学院(南校区)(沙洋师范高等专科学校)", "jclg");
		list.add(note296);
		
		Note note297 = new Note("08557", "宜昌市商业学校", "jcss");
		list.add(note297);
		
		Note note298 = new Note("06148", "江汉石油高级技工学校", "jhsy");
		list.add(note298);
		
		Note note299 = new Note("06150", "江汉油田职业技术学校", "jhyt");
		list.add(note299);
		
		Note note300 = new Note("06372", "荆门市高级技工学校", "jmsg");
		list.add(note300);
		
		Note note301 = new Note("06373", "荆门市劳动和社会保障局", "jmsl");
		list.add(note301);
		
		Note note302 = new Note("01764", "军事经济学院襄樊分院", "jsjj");
		list.add(note302);
		
		Note note303 = new Note("06374", "荆州高级技工学校", "jzgj");
		list.add(note303);
		
		Note note304 = new Note("06375", "荆州教育学院（中专部）", "jzjy");
		list.add(note304);
		
		Note note305 = new Note("06376", "荆州市第二技工学校", "jzsd");
		list.add(note305);
		
		Note note306 = new Note("01747", "荆州师范学院", "jzsf");
		list.add(note306);
		
		Note note307 = new Note("01748", "荆州市广播电视大学", "jzsg");
		list.add(note307);
		
		Note note308 = new Note("06377", "荆州市高级技校", "jzsg");
		list.add(note308);
		
		Note note309 = new Note("06378", "荆州市通用技术学校", "jzst");
		list.add(note309);
		
		Note note310 = new Note("06379", "荆州市职业教育中心", "jzsz");
		list.add(note310);
		
		Note note311 = new Note("08838", "中国南方航空动力机械公司高级技工学校", "nhdl");
		list.add(note311);
		
		Note note312 = new Note("08185", "武汉南华光电职业技术学校", "nhgd");
		list.add(note312);
		
		Note note313 = new Note("09443", "湖北省潜江市卫生学校", "qjwx");
		list.add(note313);
		
		Note note314 = new Note("07114", "青山船厂技工学校", "qscc");
		list.add(note314);
		
		Note note315 = new Note("07724", "石首高级技校", "ssgj");
		list.add(note315);
		
		Note note316 = new Note("07725", "石首市高级技工学校", "ssgj");
		list.add(note316);
		
		Note note317 = new Note("07161", "三三0三厂技工学校", "ssls");
		list.add(note317);
		
		Note note318 = new Note("02733", "水生生物研究所", "sssw");
		list.add(note318);
		
		Note note319 = new Note("02291", "沙市职业大学", "sszy");
		list.add(note319);
		
		// The third argument "sxdx" is also used by note34 in the first run, with a different
		// first argument and name. The same third argument can therefore link a row in the
		// 0-prefixed run to a row in the first run. A search on it across the whole list may
		// return entries from both runs.
		Note note320 = new Note("02283", "三峡大学成人教育学院", "sxdx");
		list.add(note320);
		
		Note note321 = new Note("07162", "三峡联合职业大学", "sxlh");
		list.add(note321);
		
		Note note322 = new Note("09408", "十堰高级职业学校", "sygj");
		list.add(note322);
		
		Note note323 = new Note("07615", "十堰市汉江职业技术学校", "syjh");
		list.add(note323);
		
		Note note324 = new Note("07614", "十堰市计算机技术学校", "syjs");
		list.add(note324);
		
		Note note325 = new Note("02678", "十堰教育学院", "syjy");
		list.add(note325);
		
		Note note326 = new Note("07616", "十堰市医学科技学校", "syyx");
		list.add(note326);
		
		Note note327 = new Note("07617", "十堰市医药卫生学校", "syyy");
		list.add(note327);
		
		Note note328 = new Note("07618", "十堰市应用科技学校", "syyy");
		list.add(note328);
		
		Note note329 = new Note("07619", "十堰职业技术(集团)学校", "syzy");
		list.add(note329);
		
		Note note330 = new Note("07876", "随州市高级技工学校", "szgj");
		list.add(note330);
		
		Note note331 = new Note("07877", "随州市高能技工学校", "szgn");
		list.add(note331);
		
		Note note332 = new Note("07875", "随州技师学院", "szjs");
		list.add(note332);
		
		Note note333 = new Note("07879", "随州市理工中专学校", "szlg");
		list.add(note333);
		
		Note note334 = new Note("07878", "随州市工业学校", "szsg");
		list.add(note334);
		
		Note note335 = new Note("07880", "随州市农业广播电视学校", "szsn");
		list.add(note335);
		
		Note note336 = new Note("07881", "随州市女子学校", "szsn");
		list.add(note336);
		
		Note note337 = new Note("02850", "随州职业技术学院大专部", "szzy");
		list.add(note337);
		
		Note note338 = new Note("02982", "通信指挥学院", "txzh");
		list.add(note338);
		
		Note note339 = new Note("08167", "武船技工学校", "wcjg");
		list.add(note339);
		
		Note note340 = new Note("09397", "五船集团技工学校", "wcjt");
		list.add(note340);
		
		Note note341 = new Note("03078", "武昌理工学院", "wclg");
		list.add(note341);
		
		Note note342 = new Note("08168", "武船重工", "wczg");
		list.add(note342);
		
		Note note343 = new Note("08171", "武汉大学医学院附属卫生学校", "wdyx");
		list.add(note343);
		
		Note note344 = new Note("03649", "中钢集团武汉安全环保研究院", "whaq");
		list.add(note344);
		
		Note note345 = new Note("08169", "武汉爱乐音乐学校", "whay");
		list.add(note345);
		
		Note note346 = new Note("03043", "武汉病毒研究所", "whbd");
		list.add(note346);
		
		Note note347 = new Note("03046", "武汉船舶设计研究所", "whcb");
		list.add(note347);
		
		Note note348 = new Note("03047", "武汉船舶通信研究所(七二二所)", "whcb");
		list.add(note348);
		
		Note note349 = new Note("08170", "武汉船舶职业技术学院（中专部）", "whcb");
		list.add(note349);
		
		Note note350 = new Note("03045", "武汉城市职业学院（江汉大学实验师范学院）", "whcs");
		list.add(note350);
		
		Note note351 = new Note("08192", "武汉市城市交通技工学校", "whcs");
		list.add(note351);
		
		Note note352 = new Note("08193", "武汉市第二轻工业学校", "whde");
		list.add(note352);
		
		Note note353 = new Note("08197", "武汉市东湖光电技工学校", "whdh");
		list.add(note353);
		
		// "whdx" is used here and on the next three rows, as well as by note1. A match on this
		// value alone returns five entries with five different first arguments.
		Note note354 = new Note("03052", "武汉大学武汉校友会专修学院", "whdx");
		list.add(note354);
		
		Note note355 = new Note("03053", "武汉大学研究生工作部", "whdx");
		list.add(note355);
		
		Note note356 = new Note("03054", "武汉大学医学院", "whdx");
		list.add(note356);
		
		Note note357 = new Note("08198", "武汉市东西湖职业技术学校", "whdx");
		list.add(note357);
		
		Note note358 = new Note("08172", "武汉第一技术学校", "whdy");
		list.add(note358);
		
		Note note359 = new Note("08194", "武汉市第一技术学校", "whdy");
		list.add(note359);
		
		Note note360 = new Note("08195", "武汉市第一轻工业学校", "whdy");
		list.add(note360);
		
		Note note361 = new Note("08196", "武汉市第一商业学校", "whdy");
		list.add(note361);
		
		Note note362 = new Note("03059", "武汉纺织大学（武汉科技学院）", "whfz");
		list.add(note362);
		
		Note note363 = new Note("08174", "武汉纺织一棉技工学校", "whfz");
		list.add(note363);
		
		Note note364 = new Note("08199", "武汉市纺织一棉技工学校", "whfz");
		list.add(note364);
		
		Note note365 = new Note("03060", "武汉工程大学(武汉化工学院)", "whgc");
		list.add(note365);
		
		Note note366 = new Note("03061", "武汉工程大学邮电与信息工程学院（武昌校区）", "whgc");
		list.add(note366);
		
		Note note367 = new Note("03068", "武汉光华信息技术职业学院", "whgh");
		list.add(note367);
		
		Note note368 = new Note("03063", "武汉工交职业学院", "whgj");
		list.add(note368);
		
		Note note369 = new Note("08175", "武汉钢铁公司第一技工学校", "whgt");
		list.add(note369);
		
		Note note370 = new Note("08176", "武汉工业技术学校", "whgy");
		list.add(note370);
		
		Note note371 = new Note("08200", "武汉市工业科技学校", "whgy");
		list.add(note371);
		
		Note note372 = new Note("08178", "武汉航道学校", "whhd");
		list.add(note372);
		
		Note note373 = new Note("08177", "武汉海事中等职业技术学校", "whhs");
		list.add(note373);
		
		Note note374 = new Note("08202", "武汉市建材工业技工学校", "whjc");
		list.add(note374);
		
		Note note375 = new Note("08204", "武汉市建筑材料工业技校", "whjc");
		list.add(note375);
		
		Note note376 = new Note("08179", "武汉机电工程学校", "whjd");
		list.add(note376);
		
		Note note377 = new Note("08181", "武汉江南技校", "whjn");
		list.add(note377);
		
		Note note378 = new Note("03899", "中国人民解放军武汉军械士官学校", "whjx");
		list.add(note378);
		
		Note note379 = new Note("08183", "武汉军需工业技工学校", "whjx");
		list.add(note379);
		
		Note note380 = new Note("08184", "武汉军需技工学校", "whjx");
		list.add(note380);
		
		Note note381 = new Note("08180", "武汉建筑工程学校", "whjz");
		list.add(note381);
		
		Note note382 = new Note("03075", "武汉科技大学外事外语职业学院", "whkj");
		list.add(note382);
		
		Note note383 = new Note("03076", "武汉科技大学研究生处", "whkj");
		list.add(note383);
		
		Note note384 = new Note("03077", "武汉科技大学职业技术学院", "whkj");
		list.add(note384);
		
		Note note385 = new Note("03079", "武汉科技学院外经贸学院", "whkj");
		list.add(note385);
		
		Note note386 = new Note("03081", "武汉科技职业学院（老校区）", "whkj");
		list.add(note386);
		
		Note note387 = new Note("03084", "武汉理工大学研究生院", "whlg");
		list.add(note387);
		
		Note note388 = new Note("08186", "武汉汽车配件厂技校", "whqc");
		list.add(note388);
		
		Note note389 = new Note("08188", "武汉青华技校", "whqh");
		list.add(note389);
		
		Note note390 = new Note("08187", "武汉桥梁技工学校", "whql");
		list.add(note390);
		
		Note note391 = new Note("03086", "武汉软件工程职业学院（原汉口职业技术学院）", "whrj");
		list.add(note391);
		
		Note note392 = new Note("08189", "武汉燃气热力技工学校", "whrq");
		list.add(note392);
		
		Note note393 = new Note("08191", "武汉市财政学校", "whsc");
		list.add(note393);
		
		Note note394 = new Note("03091", "武汉时代职业学院", "whsd");
		list.add(note394);
		
		Note note395 = new Note("03092", "武汉市第二师范学校大专班", "whsd");
		list.add(note395);
		
		Note note396 = new Note("03093", "武汉市广播电视大学", "whsg");
		list.add(note396);
		
		Note note397 = new Note("08201", "武汉市护理学校", "whsh");
		list.add(note397);
		
		Note note398 = new Note("03094", "武汉市经济管理干部学院", "whsj");
		list.add(note398);
		
		Note note399 = new Note("08203", "武汉市建设学校", "whsj");
		list.add(note399);
		
		Note note400 = new Note("08205", "武汉市交通学校", "whsj");
		list.add(note400);
		
		Note note401 = new Note("08207", "武汉市司法学校", "whss");
		list.add(note401);
		
		Note note402 = new Note("08190", "武汉涉外技工学校", "whsw");
		list.add(note402);
		
		Note note403 = new Note("08206", "武汉市商业技工学校", "whsy");
		list.add(note403);
		
		Note note404 = new Note("09370", "武汉市仪表电子学校", "whsy");
		list.add(note404);
		
		Note note405 = new Note("03095", "武汉市职工财经学院", "whsz");
		list.add(note405);
		
		Note note406 = new Note("03096", "武汉市职工大学", "whsz");
		list.add(note406);
		
		Note note407 = new Note("08212", "武汉铁道工业技术学校", "whtd");
		list.add(note407);
		
		// Six rows from here share the third argument "whtl" and differ in their first argument
		// and name. This is the largest such group in the method, tied with "hbsy".
		Note note408 = new Note("03101", "武汉铁路局", "whtl");
		list.add(note408);
		
		Note note409 = new Note("08213", "武汉铁路工业技术学校", "whtl");
		list.add(note409);
		
		Note note410 = new Note("08214", "武汉铁路桥梁技校", "whtl");
		list.add(note410);
		
		Note note411 = new Note("08215", "武汉铁路桥梁学校", "whtl");
		list.add(note411);
		
		Note note412 = new Note("08216", "武汉铁路司机学校", "whtl");
		list.add(note412);
		
		Note note413 = new Note("08217", "武汉铁路职业技术学院中专部", "whtl");
		list.add(note413);
		
		Note note414 = new Note("03100", "武汉体育学院研究生部", "whty");
		list.add(note414);
		
		Note note415 = new Note("08208", "武汉市体育运动学校", "whty");
		list.add(note415);
		
		Note note416 = new Note("08210", "武汉体育学院附属竞技体育学校", "whty");
		list.add(note416);
		
		Note note417 = new Note("08211", "武汉体育学院附属体育运动学校", "whty");
		list.add(note417);
		
		Note note418 = new Note("08224", "武汉娲石技术学校", "whws");
		list.add(note418);
		
		Note note419 = new Note("08218", "武汉武重技工学校", "whwz");
		list.add(note419);
		
		Note note420 = new Note("03104", "武汉信息传播职业技术学院（知音职业技术学院）", "whxx");
		list.add(note420);
		
		Note note421 = new Note("08219", "武汉信息工程职业学校", "whxx");
		list.add(note421);
		
		Note note422 = new Note("08209", "武汉市园林技工学校", "whyl");
		list.add(note422);
		
		Note note423 = new Note("08222", "武汉园林技术学校", "whyl");
		list.add(note423);
		
		Note note424 = new Note("08220", "武汉一棉集团技工学校", "whym");
		list.add(note424);
		
		Note note425 = new Note("03105", "武汉岩土力学研究所", "whyt");
		list.add(note425);
		
		Note note426 = new Note("03108", "武汉音乐学院研究生部", "whyy");
		list.add(note426);
		
		Note note427 = new Note("08221", "武汉音乐学院附属中等音乐学校", "whyy");
		list.add(note427);
		
		Note note428 = new Note("08223", "武汉助产学校", "whzc");
		list.add(note428);
		
		Note note429 = new Note("03113", "武汉植物研究所", "whzw");
		list.add(note429);
		
		Note note430 = new Note("03112", "武汉职业技术学院南湖校区", "whzy");
		list.add(note430);
		
		Note note431 = new Note("03118", "武警黄金技术学校", "wjhj");
		list.add(note431);
		
		Note note432 = new Note("03926", "中国人民武装警察部队武汉指挥学院", "wjwh");
		list.add(note432);
		
		Note note433 = new Note("08326", "襄樊第二高级技工学校", "xfde");
		list.add(note433);
		
		Note note434 = new Note("08330", "襄樊市第二高级技工学校", "xfde");
		list.add(note434);
		
		Note note435 = new Note("08331", "襄樊市第三技工学校", "xfds");
		list.add(note435);
		
		Note note436 = new Note("08327", "襄樊高级技工学校", "xfgj");
		list.add(note436);
		
		Note note437 = new Note("08333", "襄樊市高级技工学校", "xfgj");
		list.add(note437);
		
		Note note438 = new Note("08328", "襄樊航空工业技工学校", "xfhk");
		list.add(note438);
		
		Note note439 = new Note("08329", "襄樊内燃机车厂技工学校", "xfnr");
		list.add(note439);
		
		Note note440 = new Note("08334", "襄樊市护士学校", "xfsh");
		list.add(note440);
		
		Note note441 = new Note("08335", "襄樊铁路高级技工学校", "xftl");
		list.add(note441);
		
		Note note442 = new Note("08353", "孝感市第二技工学校", "xgde");
		list.add(note442);
		
		Note note443 = new Note("08354", "孝感市第一技工学校", "xgdy");
		list.add(note443);
		
		Note note444 = new Note("08352", "孝感电子信息科技学校", "xgdz");
		list.add(note444);
		
		Note note445 = new Note("08355", "孝感市高级技工学校", "xggj");
		list.add(note445);
		
		Note note446 = new Note("08356", "孝感市工业学校", "xgsg");
		list.add(note446);
		
		Note note447 = new Note("08316", "咸宁高级技工学校", "xngj");
		list.add(note447);
		
		Note note448 = new Note("08317", "咸宁市高级技工学校", "xngj");
		list.add(note448);
		
		Note note449 = new Note("03285", "咸宁教育学院", "xnjy");
		list.add(note449);
		
		Note note450 = new Note("08315", "仙桃市高级技工学校", "xtgj");
		list.add(note450);
		
		Note note451 = new Note("08549", "宜昌市城市建设学校", "yccs");
		list.add(note451);
		
		Note note452 = new Note("08554", "宜昌市机电工程学校", "ycjd");
		list.add(note452);
		
		Note note453 = new Note("08556", "宜昌市劳动和社会保障局", "ycld");
		list.add(note453);
		
		Note note454 = new Note("08550", "宜昌市第二技工学校", "ycsd");
		list.add(note454);
		
		Note note455 = new Note("08551", "宜昌市第三技工学校", "ycsd");
		list.add(note455);
		
		Note note456 = new Note("08552", "宜昌市第一技工学校", "ycsd");
		list.add(note456);
		
		Note note457 = new Note("08553", "宜昌市工业技工学校", "ycsg");
		list.add(note457);
		
		Note note458 = new Note("08555", "宜昌市机电技工学校", "ycsj");
		list.add(note458);
		
		Note note459 = new Note("08558", "宜昌市水利电力学校", "ycsl");
		list.add(note459);
		
		Note note460 = new Note("08559", "宜昌市卫生学校", "ycsw");
		list.add(note460);
		
		Note note461 = new Note("03438", "宜昌职业技术学院", "yczy");
		list.add(note461);
		
		Note note462 = new Note("03509", "运贸实业开发总公司", "ymsy");
		list.add(note462);
		
		Note note463 = new Note("08536", "一冶技工学校", "yyjg");
		list.add(note463);
		
		Note note464 = new Note("07882", "随州市曾都电子工业学校", "zdzz");
		list.add(note464);
		
		// This third argument is longer than the four-letter values around it and falls after them
		// in alphabetical order. A scan that relies on this run being alphabetical and stops at
		// the first key larger than the one it wants can pass over this row or the two after it.
		Note note465 = new Note("03689", "中国地质大学（武汉）", "zhongguodizhidaxuewuhan");
		list.add(note465);
		
		Note note466 = new Note("03690", "中国地质大学（武汉）研究生院", "zgdz");
		list.add(note466);
		
		Note note467 = new Note("03701", "中国纺织政治函授学院", "zgfz");
		list.add(note467);
		
		Note note468 = new Note("08856", "中国一冶技校", "zgyy");
		list.add(note468);
		
		Note note469 = new Note("03807", "中国科学院武汉教育基地", "zkwh");
		list.add(note469);
		
		Note note470 = new Note("03808", "中国科学院武汉物理与数学研究所", "zkwh");
		list.add(note470);
		
		Note note471 = new Note("04021", "中南民族大学工商学院", "znmd");
		list.add(note471);
		
		Note note472 = new Note("04022", "中南民族大学研究生工作处（部）", "znmz");
		list.add(note472);
		
		// The returned list is referenced nowhere else once this method returns, so the caller
		// alone decides whether to change it.
		return list;
	}
}
