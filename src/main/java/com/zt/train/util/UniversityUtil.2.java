package com.zt.train.util;

import com.zt.base.model.Note;
import com.zt.base.model.NoteList;

/**
 * Static data only: the class has no fields, so it holds no state between calls.
 */
public class UniversityUtil {
	
	/**
	 * Builds and returns a fresh list of 458 entries: 137 in the first block and 321 in the
	 * second. Nothing is cached, so every call repeats all the constructions. Each caller gets its
	 * own list, and a change made to one returned list is not seen by the next call. Entries are
	 * added in the order written.
	 */
	public static NoteList all12306University13(){
		NoteList universities=new NoteList();
        // First block. Each Note takes a five-digit string, a display name and a lowercase letter
        // key. Here the keys are long forms and the five-digit values never start with "0". The
        // same letter key can still appear on more than one entry.
        universities.add(new Note("10075","河北大学","hbdx"));
        universities.add(new Note("10076","河北工程大学","hbgcdx"));
        universities.add(new Note("10077","石家庄经济学院","sjzjjxy"));
        universities.add(new Note("10079","华北电力大学(保定)","hbdldxbd"));
        universities.add(new Note("10080","河北工业大学","hbgydx"));
        universities.add(new Note("10081","河北联合大学","hblhdx"));
        universities.add(new Note("10082","河北科技大学","hbkjdx"));
        universities.add(new Note("10084","河北建筑工程学院","hbjzgcxy"));
        universities.add(new Note("10085","河北工程技术高等专科学校","hbgcjsgdzkxx"));
        universities.add(new Note("10086","河北农业大学","hbnydx"));
        universities.add(new Note("10089","河北医科大学","hbykdx"));
        universities.add(new Note("10092","河北北方学院","hbbfxy"));
        universities.add(new Note("10093","承德医学院","cdyxy"));
        universities.add(new Note("10094","河北师范大学","hbsfdx"));
        universities.add(new Note("10096","保定学院","bdxy"));
        universities.add(new Note("10098","河北民族师范学院","hbmzsfxy"));
        universities.add(new Note("10099","唐山师范学院","tssfxy"));
        universities.add(new Note("10100","廊坊师范学院","lfsfxy"));
        universities.add(new Note("10101","衡水学院","hsxy"));
        universities.add(new Note("10102","石家庄学院","sjzxy"));
        universities.add(new Note("10103","邯郸学院","hdxy"));
        universities.add(new Note("10104","邢台学院","xtxy"));
        universities.add(new Note("10105","沧州师范学院","czsfxy"));
        universities.add(new Note("10107","石家庄铁道大学","sjztddx"));
        universities.add(new Note("10216","燕山大学","ysdx"));
        universities.add(new Note("10798","河北科技师范学院","hbkjsfxy"));
        universities.add(new Note("10873","河北工业职业技术学院","hbgyzyjsxy"));
        universities.add(new Note("11033","唐山学院","tsxy"));
        universities.add(new Note("11034","邯郸职业技术学院","hdzyjsxy"));
        universities.add(new Note("11105","中国人民武装警察部队学院","zgrmwzjcbdxy"));
        universities.add(new Note("11236","河北体育学院","hbtyxy"));
        universities.add(new Note("11238","石家庄职业技术学院","sjzzyjsxy"));
        universities.add(new Note("11420","河北金融学院","hbjrxy"));
        universities.add(new Note("11423","张家口职业技术学院","zjkzyjsxy"));
        universities.add(new Note("11629","北华航天工业学院","bhhtgyxy"));
        universities.add(new Note("11777","承德石油高等专科学校","cdsygdzkxx"));
        universities.add(new Note("11821","邢台职业技术学院","xtzyjsxy"));
        universities.add(new Note("11832","河北经贸大学","hbjmdx"));
        universities.add(new Note("11903","中央司法警官学院","zysfjgxy"));
        universities.add(new Note("12352","河北软件职业技术学院","hbrjzyjsxy"));
        universities.add(new Note("12367","河北石油职业技术学院","hbsyzyjsxy"));
        universities.add(new Note("12389","河北建材职业技术学院","hbjczyjsxy"));
        universities.add(new Note("12408","河北政法职业学院","hbzfzyxy"));
        universities.add(new Note("12415","沧州职业技术学院","czzyjsxy"));
        universities.add(new Note("12418","河北能源职业技术学院","hbnyzyjsxy"));
        universities.add(new Note("12424","石家庄铁路职业技术学院","sjztlzyjsxy"));
        universities.add(new Note("12543","保定职业技术学院","bdzyjsxy"));
        universities.add(new Note("12773","秦皇岛职业技术学院","qhdzyjsxy"));
        universities.add(new Note("12782","石家庄计算机职业学院","sjzgczyxy"));
        universities.add(new Note("12783","石家庄外国语职业学院","sjzcsjjzyxy"));
        universities.add(new Note("12784","河北传媒学院","hbcmxy"));
        universities.add(new Note("12785","唐山职业技术学院","tszyjsxy"));
        universities.add(new Note("12786","衡水职业技术学院","hszyjsxy"));
        universities.add(new Note("12787","唐山工业职业技术学院","tsgyzyjsxy"));
        universities.add(new Note("12796","石家庄城市职业学院","sjzcszyxy"));
        universities.add(new Note("12884","邢台医学高等专科学校","xtyxgdzkxx"));
        universities.add(new Note("12885","河北艺术职业学院","hbyszyxy"));
        universities.add(new Note("12887","河北旅游职业学院","hblyzyxy"));
        universities.add(new Note("13070","石家庄财经职业学院","sjzcjzyxy"));
        universities.add(new Note("13071","河北交通职业技术学院","hbjtzyjsxy"));
        universities.add(new Note("13072","河北化工医药职业技术学院","hbhgyyzyjsxy"));
        universities.add(new Note("13073","石家庄信息工程职业学院","sjzxxgczyxy"));
        universities.add(new Note("13074","河北外国语职业学院","hbwgyzyxy"));
        universities.add(new Note("13075","河北美术学院","hbmsxy"));
        universities.add(new Note("13391","河北科技学院","hbkjxy"));
        universities.add(new Note("13392","保定电力职业技术学院","bddlzyjsxy"));
        universities.add(new Note("13393","河北机电职业技术学院","hbjdzyjsxy"));
        universities.add(new Note("13394","渤海石油职业学院","bhsyzyxy"));
        universities.add(new Note("13395","廊坊职业技术学院","lfzyjsxy"));
        universities.add(new Note("13396","唐山科技职业技术学院","tskjzyjsxy"));
        universities.add(new Note("13397","石家庄邮电职业技术学院","sjzydzyjsxy"));
        universities.add(new Note("13399","石家庄工商职业学院","sjzgszyxy"));
        universities.add(new Note("13400","石家庄理工职业学院","sjzlgzyxy"));
        universities.add(new Note("13401","石家庄医学高等专科学校","sjzyxgdzkxx"));
        universities.add(new Note("13402","石家庄外语翻译职业学院","sjzwyfyzyxy"));
        universities.add(new Note("13403","石家庄科技信息职业学院","sjzkjxxzyxy"));
        universities.add(new Note("13404","河北大学工商学院","hbdxgsxy"));
        universities.add(new Note("13408","河北联合大学轻工学院","hblhdxqgxy"));
        universities.add(new Note("13409","河北科技大学理工学院","hbkjdxlgxy"));
        universities.add(new Note("13411","河北师范大学汇华学院","hbsfdxhhxy"));
        universities.add(new Note("13414","河北经贸大学经济管理学院","hbjmdxjjglxy"));
        universities.add(new Note("13415","河北医科大学临床学院","hbykdxlcxy"));
        universities.add(new Note("13417","华北电力大学科技学院","hbdldxkjxy"));
        universities.add(new Note("13578","河北工程大学科信学院","hbgcdxkxxy"));
        universities.add(new Note("13584","河北工业大学城市学院","hbgydxcsxy"));
        universities.add(new Note("13592","燕山大学里仁学院","ysdxlrxy"));
        universities.add(new Note("13593","石家庄铁道大学四方学院","sjztddxsfxy"));
        universities.add(new Note("13594","石家庄经济学院华信学院","sjzjjxyhxxy"));
        universities.add(new Note("13595","河北农业大学现代科技学院","hbnydxxdkjxy"));
        universities.add(new Note("13596","河北联合大学冀唐学院","hblhdxjtxy"));
        universities.add(new Note("13690","河北司法警官职业学院","hbsfjgzyxy"));
        universities.add(new Note("13779","沧州医学高等专科学校","czyxgdzkxx"));
        universities.add(new Note("13822","河北女子职业技术学院","hbnzzyjsxy"));
        universities.add(new Note("13891","中国地质大学长城学院","zgdzdxccxy"));
        universities.add(new Note("14047","石家庄外事职业学院","sjzjjzyxy"));
        universities.add(new Note("14103","冀中职业学院","jzzyxy"));
        universities.add(new Note("14158","石家庄人民医学高等专科学校","sjzrmyxgdzkxx"));
        universities.add(new Note("14185","石家庄科技工程职业学院","sjzkjgczyxy"));
        universities.add(new Note("14202","北京交通大学海滨学院","bjjtdxhbxy"));
        universities.add(new Note("14208","河北劳动关系职业学院","hbldgxzyxy"));
        universities.add(new Note("14213","石家庄科技职业学院","sjzkjzyxy"));
        universities.add(new Note("14225","廊坊东方职业技术学院","lfdfzyjsxy"));
        universities.add(new Note("14259","泊头职业学院","btzyxy"));
        universities.add(new Note("14260","宣化科技职业学院","xhkjzyxy"));
        universities.add(new Note("14280","廊坊燕京职业技术学院","lfyjzyjsxy"));
        universities.add(new Note("14281","承德护理职业学院","cdhlzyxy"));
        universities.add(new Note("50139","河北地质职工大学","hbdzzgdx"));
        universities.add(new Note("50158","张家口教育学院","zjkjyxy"));
        universities.add(new Note("51177","河北广播电视大学","hbgbdsdx"));
        universities.add(new Note("51180","石家庄职工大学","sjzzgdx"));
        universities.add(new Note("51721","中国环境管理干部学院","zghjglgbxy"));
        universities.add(new Note("51723","河北管理干部学院","hbglgbxy"));
        universities.add(new Note("51802","河北青年管理干部学院","hbqnglgbxy"));
        universities.add(new Note("83004","河北半导体研究所","hbbdtyjs"));
        universities.add(new Note("83010","通信测控技术研究所","txckjsyjs"));
        universities.add(new Note("83307","煤科院唐山分院","mkytsfy"));
        universities.add(new Note("86221","中国舰船研究院邯郸净化设备研究所","zgjcyjyhdjhsbyjs"));
        universities.add(new Note("90035","中国人民解放军军械工程学院","zgrmjfjjxgcxy"));
        universities.add(new Note("90212","武警石家庄指挥学校","scwh"));
        // From here on the first block leaves ascending order of the five-digit value. "14050"
        // follows "90212", and the entries after it drop back to lower values. Nothing that reads
        // this list can assume it is sorted by that value.
        universities.add(new Note("14050","赤峰职业技术学院","cfzyjsxy"));
        universities.add(new Note("99008","河北佛学院","hbfxy"));
        universities.add(new Note("99009","河北省道学院","hbsdxy"));
        universities.add(new Note("99010","河北省伊斯兰教经学院","hbsysljjxy"));
        universities.add(new Note("99011","河北天主教神哲学院","hbtzjszxy"));
        universities.add(new Note("99012","河北圣经学校","hbsjxx"));
        universities.add(new Note("14460","保定幼儿师范高等专科学校","bdyesfgdzkxx"));
        universities.add(new Note("14472","渤海理工职业学院","bhlgzyxy"));
        universities.add(new Note("13398","河北公安警察职业学院","hbgajczyxy"));
        universities.add(new Note("14471","河北工艺美术职业学院","hbgymszyxy"));
        universities.add(new Note("14432","河北中医学院","hbzyxy"));
        universities.add(new Note("14335","廊坊卫生职业学院","lfwszyxy"));
        // The five-digit value "12783" and the letter key "sjzcsjjzyxy" were already added higher
        // up under a different name. Both entries stay in the list, so a lookup by either value
        // matches two entries.
        universities.add(new Note("12783","石家庄城市经济职业学院","sjzcsjjzyxy"));
        // This reuses "12782" and "sjzgczyxy" from an earlier entry with another name. Both
        // entries stay in the list, and a match on either value finds two.
        universities.add(new Note("12782","石家庄工程职业学院","sjzgczyxy"));
        // This reuses "14047" and "sjzjjzyxy" from an earlier entry with another name. Both
        // remain, so neither value identifies one entry here.
        universities.add(new Note("14047","石家庄经济职业学院","sjzjjzyxy"));
        universities.add(new Note("14328","石家庄幼儿师范高等专科学校","sjzyesfgdzkxx"));
        universities.add(new Note("13895","燕京理工学院","yjlgxy"));
        universities.add(new Note("14458","张家口学院","zjkxy"));

        // Second block. Every five-digit value from here on starts with "0", and none in the first
        // block does. The values must stay strings: Integer.parseInt("04176") gives 4176, which no
        // longer matches the text "04176". Letter keys here are four letters or fewer and repeat
        // freely; "qhds" alone is on eleven entries. This block is ordered by letter key, not by
        // the five-digit value.
        universities.add(new Note("04176","安国市职业技术教育中心","agsz"));
        universities.add(new Note("04298","保定富昌中等专业学校","bdfc"));
        universities.add(new Note("04299","保定工业学校","bdgy"));
        universities.add(new Note("00117","保定金融高等专科学校","bdjr"));
        universities.add(new Note("00118","保定科技职业学院(保定虎振职业技术学院)","bdkj"));
        universities.add(new Note("04300","保定明星汽车工程中等专业学校","bdmx"));
        universities.add(new Note("04301","保定市北市区职业技术教育中心","bdsb"));
        universities.add(new Note("04302","保定市财贸学校","bdsc"));
        universities.add(new Note("04303","保定市第二职业中学","bdsd"));
        // This entry and the next share "bdsf" with different five-digit values. The same holds
        // for "cdyb", "czsf" and "esyj" further down.
        universities.add(new Note("00119","保定师范专科学校定州分校","bdsf"));
        universities.add(new Note("00120","保定师范专科学校定州分校北校区","bdsf"));
        universities.add(new Note("04304","保定市职业技术教育中心","bdsz"));
        // Letter keys are not unique across the two blocks. "bdxy" here is also on "10096" in the
        // first block, and "hbdx" further down is also on "10075". A key alone can therefore map
        // to entries in both blocks.
        universities.add(new Note("00121","保定学院(保定师范专科学校)","bdxy"));
        universities.add(new Note("04319","北方机电工业学校","bfjd"));
        universities.add(new Note("00136","北方学院宣化分校","bfxy"));
        universities.add(new Note("04352","渤海石油职业学院北戴河校区","bhsy"));
        universities.add(new Note("03851","中国人民解放军白求恩军医学院","bqej"));
        universities.add(new Note("00298","泊头职业学院（沧州师范专科学校泊头分校）","btzy"));
        universities.add(new Note("07628","石家庄博艺美术中等专业学校","byms"));
        universities.add(new Note("00440","承德广播电视大学","cdgb"));
        universities.add(new Note("04570","承德工业学校","cdgy"));
        universities.add(new Note("00441","承德旅游职业学院","cdlv"));
        universities.add(new Note("04571","承德卫生学校","cdws"));
        universities.add(new Note("04572","承德燕北计算机中等专业学校","cdyb"));
        universities.add(new Note("04573","承德燕北计算机专修学校","cdyb"));
        universities.add(new Note("07918","唐山长宁中等专业学校","cnzd"));
        universities.add(new Note("04353","沧州渤海中等专业学校","czbh"));
        universities.add(new Note("04354","沧州财经学校","czcj"));
        universities.add(new Note("00300","沧州师范学院（沧州师范专科学校）","czsf"));
        universities.add(new Note("04355","沧州师范专科学校青县分校","czsf"));
        universities.add(new Note("00556","东北石油大学秦皇岛分院","dbsy"));
        universities.add(new Note("04798","第二十冶金建设公司技工学校","desy"));
        universities.add(new Note("04810","东方职业技术学校","dfzy"));
        universities.add(new Note("07670","石家庄市东华科技中等专业学校","dhkj"));
        universities.add(new Note("03699","中国电子科技集团公司第五十四研究所","dzjt"));
        universities.add(new Note("04836","二十冶技工学校","esyj"));
        universities.add(new Note("04837","二十冶金技工学校","esyj"));
        universities.add(new Note("04845","峰峰煤炭职工卫生学校","ffmt"));
        universities.add(new Note("07631","石家庄方正信息技术中等专业学校","fzxx"));
        universities.add(new Note("09080","藁城市职业技术教育中心","gczj"));
        universities.add(new Note("07635","石家庄广通印刷中等专业学校","gtys"));
        universities.add(new Note("01071","河北北方学院（张家口医学院）","hbbf"));
        universities.add(new Note("01072","河北传媒学院(石家庄影视艺术职业学院)","hbcm"));
        universities.add(new Note("05580","河北城市职业学校","hbcs"));
        universities.add(new Note("05581","河北城乡建设学校","hbcx"));
        // This entry and the next share the key "hbdl" but have different five-digit values, so
        // the key cannot tell them apart.
        universities.add(new Note("01440","华北电力大学（保定）","hbdl"));
        universities.add(new Note("01443","华北电力大学研究生院(保定)","hbdl"));
        // These four entries all carry "hbdx", which is also the key on "10075" in the first
        // block. Only the five-digit value separates them.
        universities.add(new Note("01074","河北大学成人教育学院","hbdx"));
        universities.add(new Note("01076","河北大学人民武装学院","hbdx"));
        universities.add(new Note("01077","河北大学医学部","hbdx"));
        universities.add(new Note("01078","河北大学影视艺术学院","hbdx"));
        universities.add(new Note("05583","河北广播电视中等专业学校","hbgb"));
        universities.add(new Note("01080","河北工程大学（河北工程学院）","hbgc"));
        universities.add(new Note("01082","河北工程技术职业学院","hbgc"));
        universities.add(new Note("05933","华北工程学校","hbgc"));
        universities.add(new Note("09365","河北轨道运输职业技术学院","hbgd"));
        universities.add(new Note("01085","河北管理干部学院（河北行政学校）","hbgl"));
        universities.add(new Note("05582","河北工艺美术学校","hbgy"));
        universities.add(new Note("05934","华北工业学校","hbgy"));
        universities.add(new Note("01094","河北京都高尔夫职业学院","hbjd"));
        universities.add(new Note("05584","河北经济管理学校","hbjj"));
        universities.add(new Note("01091","河北建筑科技学院","hbjz"));
        universities.add(new Note("01098","河北科技大学长安学院","hbkj"));
        universities.add(new Note("01100","河北科技大学唐山分院","hbkj"));
        universities.add(new Note("09141","河北廊坊师范学院","hblf"));
        universities.add(new Note("01103","河北联合大学（河北理工大学与华北煤炭医学院合并）","hblh"));
        universities.add(new Note("01104","河北旅游职业学院(承德职业学院)（原承德民族职业技术","hbly"));
        universities.add(new Note("05585","河北旅游管理中等专业学校","hbly"));
        universities.add(new Note("01450","华北煤炭医学院","hbmt"));
        universities.add(new Note("01451","华北煤炭医学院冀唐学院","hbmt"));
        universities.add(new Note("01105","河北民族师范学院（承德民族师范高等专科学校）","hbmz"));
        universities.add(new Note("01108","河北农业大学水产学院","hbny"));
        universities.add(new Note("01110","河北农业大学研究生部","hbny"));
        universities.add(new Note("01111","河北农业大学中兽医学院","hbny"));
        universities.add(new Note("01113","河北秦皇岛教育学院","hbqh"));
        universities.add(new Note("05586","河北曲阳雕刻学校","hbqy"));
        universities.add(new Note("05588","河北省保定市高级技工学校","hbsb"));
        universities.add(new Note("05589","河北省沧县职业技术教育中心","hbsc"));
        universities.add(new Note("05590","河北省城市建设职工中等专业学校","hbsc"));
        universities.add(new Note("01123","河北师范大学附属民族学院","hbsf"));
        universities.add(new Note("01125","河北师范大学研究生教育学院","hbsf"));
        universities.add(new Note("01127","河北司法警官职业学院 （邯郸院）","hbsf"));
        universities.add(new Note("01128","河北司法警官职业学院（石家庄校区）","hbsf"));
        universities.add(new Note("05600","河北师范大学美术学院附属职业中学","hbsf"));
        universities.add(new Note("05604","河北司法警官职业学院石家庄中专部","hbsf"));
        universities.add(new Note("01116","河北省广播电视大学","hbsg"));
        universities.add(new Note("01117","河北省广播电视大学廊坊分校","hbsg"));
        universities.add(new Note("05591","河北省工运学校","hbsg"));
        universities.add(new Note("05592","河北省衡水劳动技工学校","hbsh"));
        universities.add(new Note("05593","河北省交通职业技术学校","hbsj"));
        universities.add(new Note("05601","河北石家庄外国语师范学校","hbsj"));
        universities.add(new Note("05602","河北石家庄幼儿师范学校","hbsj"));
        universities.add(new Note("05594","河北省科技工程学校","hbsk"));
        universities.add(new Note("05587","河北商贸学校","hbsm"));
        universities.add(new Note("01118","河北省经贸管理干部学院","hbsq"));
        universities.add(new Note("05595","河北省体育局运动技术学校","hbst"));
        universities.add(new Note("05596","河北省体育运动学校","hbst"));
        universities.add(new Note("05597","河北省新力技工学校","hbsx"));
        universities.add(new Note("05598","河北省信息工程学校","hbsx"));
        universities.add(new Note("01119","河北省艺术职业学院","hbsy"));
        universities.add(new Note("01452","华北石油教育学院","hbsy"));
        universities.add(new Note("05599","河北省游泳跳水运动学校","hbsy"));
        universities.add(new Note("01120","河北省职工医学院","hbsz"));
        universities.add(new Note("01121","河北省职工医学院（东校区）","hbsz"));
        universities.add(new Note("01130","河北通信职业技术学院","hbtx"));
        universities.add(new Note("09366","河北外国语学院","hbwg"));
        universities.add(new Note("01135","河北远东职业技术学院","hbyd"));
        universities.add(new Note("05607","河北银行学校","hbyh"));
        universities.add(new Note("01133","河北医科大学研究生学院","hbyk"));
        universities.add(new Note("05605","河北医科大学成人教育学院","hbyk"));
        universities.add(new Note("01137","河北职工医学院","hbzg"));
        universities.add(new Note("01138","河北职业技术学院","hbzy"));
        universities.add(new Note("01139","河北职业技术学院（东区）（农业部乡镇企业管理干部学","hbzy"));
        universities.add(new Note("01140","河北职业技术学院（西区）","hbzy"));
        universities.add(new Note("05937","华北制药集团有限责任公司职工中等专业学校","hbzy"));
        universities.add(new Note("05490","邯郸工程技术学校","hdgc"));
        universities.add(new Note("07637","石家庄华电科技中等专业学校","hdkj"));
        universities.add(new Note("01000","邯郸农业高等专科学校","hdny"));
        universities.add(new Note("01001","邯郸市职工大学","hdsz"));
        universities.add(new Note("01002","邯郸学院（原邯郸师范专科学校）","hdxy"));
        universities.add(new Note("05491","邯郸学院武安分院","hdxy"));
        universities.add(new Note("01003","邯郸医学高等专科学校","hdyx"));
        universities.add(new Note("07674","石家庄市花都职业技术中专学校","hdzj"));
        universities.add(new Note("00978","海关管理干部学院","hggl"));
        universities.add(new Note("05527","核工业四0四工业学校","hgys"));
        universities.add(new Note("05987","黄骅市职业技术教育中心","hhsz"));
        universities.add(new Note("07638","石家庄华能理工中等专业学校","hnlg"));
        universities.add(new Note("05943","华耐商业学校","hnsy"));
        universities.add(new Note("07639","石家庄华强铁路工程中等专业学校","hqtl"));
        universities.add(new Note("05739","衡水北方司法学校","hsbf"));
        universities.add(new Note("05740","衡水财贸学校","hscm"));
        universities.add(new Note("05741","衡水高级技工学校","hsgj"));
        universities.add(new Note("05742","衡水机电工程中等职业学校","hsjd"));
        universities.add(new Note("05743","衡水机电职业技术学校","hsjd"));
        universities.add(new Note("05744","衡水科技学校","hskj"));
        universities.add(new Note("05745","衡水市女子中等职业学校","hssn"));
        universities.add(new Note("05746","衡水市职业技术教育中心","hssz"));
        universities.add(new Note("05747","衡水铁路电气化学校","hstl"));
        universities.add(new Note("01275","衡水学院分院（原衡水师范专科学校分校）","hsxy"));
        universities.add(new Note("05748","衡水兆华科技中等专业学校","hszh"));
        universities.add(new Note("07640","石家庄华文信息工程中等专业学校","hwxx"));
        universities.add(new Note("07641","石家庄华夏科技职业中专学校","hxkj"));
        universities.add(new Note("07676","石家庄市华兴科技工程学校","hxkj"));
        universities.add(new Note("08686","张家口华溢女子中等专业学校","hynz"));
        universities.add(new Note("07710","石家庄协和医学中等专业学校","hyx"));
        universities.add(new Note("07642","石家庄华医医学中等专业学校","hyyx"));
        universities.add(new Note("05946","华冶中等专业学校","hyzd"));
        universities.add(new Note("03894","中国人民解放军炮兵指挥学院廊坊校区（廊坊陆军导弹学","jfjp"));
        universities.add(new Note("07649","石家庄京华科技职业中专学校","jhkj"));
        universities.add(new Note("07643","石家庄冀联医学中等专业学校","jlyx"));
        universities.add(new Note("07646","石家庄建设科技职业中专学校","jskj"));
        universities.add(new Note("01767","军械工程学院信息与管理分院","jxgc"));
        universities.add(new Note("03897","中国人民解放军石家庄机械化步兵学院","jxhb"));
        universities.add(new Note("06109","冀中能源高级技工学校","jzny"));
        universities.add(new Note("07644","石家庄冀中医学中等专业学校","jzyx"));
        universities.add(new Note("07652","石家庄柯棣华医学中等专业学校","kdhy"));
        universities.add(new Note("07681","石家庄市罗丹科技中等专业学校","ldkj"));
        universities.add(new Note("06467","廊坊华航航空学校","lfhh"));
        universities.add(new Note("06468","廊坊华油旅游外事学校","lfhy"));
        universities.add(new Note("06469","廊坊京安机电工程学校","lfja"));
        universities.add(new Note("06470","廊坊市电子信息工程学校","lfsd"));
        universities.add(new Note("06471","廊坊市高级技工学校","lfsg"));
        universities.add(new Note("06472","廊坊市教育局","lfsj"));
        universities.add(new Note("06473","廊坊市食品工程学校","lfss"));
        universities.add(new Note("06474","廊坊市体育运动学校","lfst"));
        universities.add(new Note("06475","廊坊市卫生学校","lfsw"));
        universities.add(new Note("07679","石家庄市联华职业中专学校","lhzy"));
        universities.add(new Note("06636","鹿泉市职业教育中心","lqsz"));
        universities.add(new Note("07682","石家庄市美华美术高级职业中学","mhms"));
        universities.add(new Note("07684","石家庄市明泽职业中专学校","mzzy"));
        universities.add(new Note("07658","石家庄平安医学中等专业学校","payy"));
        universities.add(new Note("02184","炮兵指挥学院","pbzh"));
        universities.add(new Note("07011","迁安市职业技术教育中心","qasz"));
        universities.add(new Note("07018","秦皇岛东方航空服务中等专业学校","qhdd"));
        universities.add(new Note("02214","秦皇岛广播电视大学","qhdg"));
        // The eleven entries from here through "07029" all use "qhds". Only the five-digit value
        // or the name distinguishes them.
        universities.add(new Note("07019","秦皇岛市渤海科技中等专业学校","qhds"));
        universities.add(new Note("07020","秦皇岛市民族学校","qhds"));
        universities.add(new Note("07021","秦皇岛市升华中等专业学校","qhds"));
        universities.add(new Note("07022","秦皇岛市体育舞蹈中等专业学校","qhds"));
        universities.add(new Note("07023","秦皇岛市卫生学校","qhds"));
        universities.add(new Note("07024","秦皇岛市现代科技中等专业学校","qhds"));
        universities.add(new Note("07025","秦皇岛市新乔中等职业学校","qhds"));
        universities.add(new Note("07026","秦皇岛市燕成中等专业学校","qhds"));
        universities.add(new Note("07027","秦皇岛市艺新舞蹈学校","qhds"));
        universities.add(new Note("07028","秦皇岛市职业技术学校","qhds"));
        universities.add(new Note("07029","秦皇岛水运卫生学校","qhds"));
        universities.add(new Note("07030","秦皇岛兴荣海事中等职业学校","qhdx"));
        universities.add(new Note("07660","石家庄盛迪传媒中等专业学校","sdcm"));
        universities.add(new Note("08831","中国化学工程总公司第十二建设公司职工中等专业学校","sehj"));
        universities.add(new Note("07610","省工贸技工学校","sgmj"));
        universities.add(new Note("07165","沙河市卫生学校","shsw"));
        universities.add(new Note("07166","沙河市卫生职业中专学校","shsw"));
        universities.add(new Note("07152","三河太阳石艺术学校","shty"));
        // Groups that share a prefix key such as "sjzb", "sjzc", "sjzd" and so on start here.
        // Every member of a group has the same key, so a key match returns the whole group.
        universities.add(new Note("07624","石家庄白求恩医学中等专业学校","sjzb"));
        universities.add(new Note("07625","石家庄保安中等专业学校","sjzb"));
        universities.add(new Note("07626","石家庄北华中等专业学校","sjzb"));
        universities.add(new Note("07627","石家庄博伦医学中等专业学校","sjzb"));
        universities.add(new Note("07661","石家庄市博文职业中专学校","sjzb"));
        universities.add(new Note("07662","石家庄市博信科技中等专业学校","sjzb"));
        universities.add(new Note("07629","石家庄长安区职业中专学校","sjzc"));
        universities.add(new Note("07630","石家庄城市创业学校","sjzc"));
        universities.add(new Note("07663","石家庄市长安机电技工学校","sjzc"));
        universities.add(new Note("07664","石家庄市城乡建设学校","sjzc"));
        universities.add(new Note("07709","石家庄现代文化传媒中等专业学校","sjzc"));
        universities.add(new Note("02682","石家庄东方美术职业学院","sjzd"));
        universities.add(new Note("07665","石家庄市第八十七中学（石家庄长安区职业中专学校）","sjzd"));
        universities.add(new Note("07666","石家庄市第二职业中专学校","sjzd"));
        universities.add(new Note("07668","石家庄市第三职业中专学校","sjzd"));
        universities.add(new Note("07669","石家庄市第一职业中专学校","sjzd"));
        universities.add(new Note("02683","石家庄法商职业学院","sjzf"));
        universities.add(new Note("07632","石家庄工程技术学校","sjzg"));
        universities.add(new Note("07633","石家庄光明医学中等专业学校","sjzg"));
        universities.add(new Note("07634","石家庄广播电视中等专业学校","sjzg"));
        universities.add(new Note("07672","石家庄市高级技工学校","sjzg"));
        universities.add(new Note("07673","石家庄市高级职业技术学校","sjzg"));
        universities.add(new Note("07636","石家庄和平医学中等专业学校","sjzh"));
        universities.add(new Note("07675","石家庄市华通高级职业中学","sjzh"));
        universities.add(new Note("02686","石家庄教育学院（Z增）","sjzj"));
        universities.add(new Note("07647","石家庄教联中等专业学校","sjzj"));
        universities.add(new Note("07648","石家庄京海科技中等专业学校","sjzj"));
        universities.add(new Note("07650","石家庄经科中等专业学校","sjzj"));
        universities.add(new Note("07651","石家庄军兴信息工程中等专业学校","sjzj"));
        universities.add(new Note("07677","石家庄市建设科技职业中专学校","sjzj"));
        universities.add(new Note("07653","石家庄科达中等专业学校","sjzk"));
        universities.add(new Note("07654","石家庄科技经贸中等专业学校","sjzk"));
        universities.add(new Note("07655","石家庄科苑职业中专学校","sjzk"));
        universities.add(new Note("07708","石家庄现代科技中专","sjzk"));
        universities.add(new Note("02692","石家庄理工职业学院（石家庄联合技术职业学院）","sjzl"));
        universities.add(new Note("02693","石家庄陆军指挥学院","sjzl"));
        universities.add(new Note("07657","石家庄联合技术职业学院","sjzl"));
        universities.add(new Note("07683","石家庄市美术职业实验学校","sjzm"));
        universities.add(new Note("07685","石家庄市平安口腔专业学校","sjzp"));
        universities.add(new Note("07686","石家庄市轻工技工学校","sjzq"));
        universities.add(new Note("07659","石家庄商务外贸中等专业学校","sjzs"));
        universities.add(new Note("07667","石家庄市第七中学","sjzs"));
        universities.add(new Note("07671","石家庄市法商中等专业学校","sjzs"));
        universities.add(new Note("07678","石家庄市经济学校","sjzs"));
        universities.add(new Note("07680","石家庄市旅游学校","sjzs"));
        universities.add(new Note("07687","石家庄市商业外事职业学校","sjzs"));
        universities.add(new Note("07688","石家庄市双兴中等专业学校","sjzs"));
        universities.add(new Note("07696","石家庄市艺术学校","sjzs"));
        // The eight entries after this one also carry "sjzt", for nine in a row with that key.
        universities.add(new Note("02695","石家庄铁道大学（石家庄铁道学院）","sjzt"));
        universities.add(new Note("02696","石家庄铁道大学四方学院（石家庄铁道学院四方学院）","sjzt"));
        universities.add(new Note("07689","石家庄市铁路技术中等专业学校","sjzt"));
        universities.add(new Note("07690","石家庄市铁路职业技工学校","sjzt"));
        universities.add(new Note("07701","石家庄桃李中等专业学校","sjzt"));
        universities.add(new Note("07702","石家庄天使护士学校","sjzt"));
        universities.add(new Note("07703","石家庄铁路运输学校","sjzt"));
        universities.add(new Note("07704","石家庄铁路职业中等专业学校","sjzt"));
        universities.add(new Note("07705","石家庄通达中等专业学校","sjzt"));
        universities.add(new Note("09277","石家庄同济医学中等专业学校","sjzt"));
        universities.add(new Note("02698","石家庄外国语职业学院（邯郸中原外国语职业学院）","sjzw"));
        universities.add(new Note("02699","石家庄外经贸职业学院","sjzw"));
        universities.add(new Note("07707","石家庄万博中等专业学校","sjzw"));
        universities.add(new Note("07692","石家庄市现代经贸中等专业学校","sjzx"));
        universities.add(new Note("07711","石家庄新东方中等专业学校","sjzx"));
        universities.add(new Note("07714","石家庄新华中等专业学校","sjzx"));
        universities.add(new Note("07695","石家庄市燕春技工学校","sjzy"));
        universities.add(new Note("07715","石家庄医学高等专科学校中专部","sjzy"));
        // "sjzz" is shared by the eight entries from here through "07722".
        universities.add(new Note("07699","石家庄市职业财会学校","sjzz"));
        universities.add(new Note("07700","石家庄市职业技术教育中心","sjzz"));
        universities.add(new Note("07717","石家庄振华中等专业学校","sjzz"));
        universities.add(new Note("07718","石家庄中美经贸学校","sjzz"));
        universities.add(new Note("07719","石家庄中天中等专业学校","sjzz"));
        universities.add(new Note("07720","石家庄中英航空中等专业学校","sjzz"));
        universities.add(new Note("07721","石家庄中英商贸外语中等专业学校","sjzz"));
        universities.add(new Note("07722","石家庄众和育仁中等专业学校","sjzz"));
        universities.add(new Note("02713","石油物探职工大学","sywt"));
        universities.add(new Note("07920","唐山市经济贸易学校","tsjj"));
        universities.add(new Note("07919","唐山市建筑工程中等专业学校","tsjz"));
        universities.add(new Note("02885","唐山师范学院滦州分校","tssf"));
        universities.add(new Note("07921","唐山市职教中心","tssz"));
        universities.add(new Note("02981","通信测控技术研究所教育学院","txck"));
        // This entry and the next share "tylg". Their names differ only by "市", and their
        // five-digit values "07691" and "07706" are the only firm difference.
        universities.add(new Note("07691","石家庄市通用理工中等专业学校","tylg"));
        universities.add(new Note("07706","石家庄通用理工中等专业学校","tylg"));
        universities.add(new Note("08845","中国人民解放军通用装备职业技术学校","tyzb"));
        universities.add(new Note("08018","天宇职业技术学校","tyzy"));
        universities.add(new Note("08069","围场县职业技术教育中心","wczy"));
        universities.add(new Note("03923","中国人民武装警察部队石家庄指挥学院","wjsj"));
        universities.add(new Note("08166","吴桥杂技艺术学校","wqzj"));
        universities.add(new Note("07694","石家庄市信产科技中等专业学校","xckj"));
        universities.add(new Note("07712","石家庄新广传媒中等专业学校","xgcm"));
        universities.add(new Note("03384","宣化炮兵指挥学院","xhbb"));
        universities.add(new Note("07713","石家庄新华工业中等专业学校","xhgy"));
        universities.add(new Note("03385","宣化通信士官学校","xhtx"));
        universities.add(new Note("07693","石家庄市新希望职业中专学校","xiwz"));
        universities.add(new Note("03344","新乐精密机器公司职工大学","xljm"));
        universities.add(new Note("08456","邢台市第一劳动技工学校","xtdy"));
        universities.add(new Note("08459","邢台市冀南医学中等专业学校","xtjn"));
        universities.add(new Note("08453","邢台技师学院","xtjs"));
        universities.add(new Note("08461","邢台市矿业集团技工学校","xtky"));
        universities.add(new Note("08462","邢台市劳动和社会保障局","xtld"));
        universities.add(new Note("08463","邢台市劳动技工学校","xtld"));
        universities.add(new Note("08454","邢台农业学校","xtny"));
        universities.add(new Note("08464","邢台市人力资源和社会保障局","xtrz"));
        universities.add(new Note("08455","邢台市财贸学校","xtsc"));
        universities.add(new Note("08457","邢台市工业学校","xtsg"));
        universities.add(new Note("08458","邢台市技师学院","xtsj"));
        universities.add(new Note("08460","邢台市经贸学校","xtsj"));
        universities.add(new Note("08465","邢台英才医学专修学院","xtyc"));
        universities.add(new Note("08314","夏云飞影视艺术中等专业学校","xyfy"));
        universities.add(new Note("03817","中国科学院遗传与发育生物学研究所农业资源研究中心","ycfy"));
        universities.add(new Note("07698","石家庄市裕华区职业技术教育中心","yhzj"));
        universities.add(new Note("07697","石家庄市玉玺工艺美术中等专业学校","yxgy"));
        universities.add(new Note("07716","石家庄育英武术中等专业学校","yyws"));
        universities.add(new Note("08767","正定县技工学校","zdxj"));
        universities.add(new Note("03737","中国环境管理干部学院（秦皇岛环境管理干部学院）","zghj"));
        universities.add(new Note("08859","中国足球学校","zgzq"));
        universities.add(new Note("08690","张家口市东方司法学校","zjkd"));
        universities.add(new Note("08685","张家口工程技术学校","zjkg"));
        universities.add(new Note("08691","张家口市光大中等专业学校","zjkg"));
        universities.add(new Note("08692","张家口市华航中等专业学校","zjkh"));
        universities.add(new Note("08687","张家口机械工业学校","zjkj"));
        universities.add(new Note("08689","张家口科普中等专业学校","zjkk"));
        universities.add(new Note("03526","张家口农业高等专科学校（河北北方学院南校区）","zjkn"));
        universities.add(new Note("08694","张家口市青少年艺术中等专业学校","zjkq"));
        universities.add(new Note("03527","张家口师范专科学校","zjks"));
        universities.add(new Note("03528","张家口市职工大学","zjks"));
        universities.add(new Note("08693","张家口市名人学校","zjks"));
        universities.add(new Note("08695","张家口市职业技术教育中心","zjkz"));
        // The last entry of the second block. The block ends in letter-key order at "zqjj", not in
        // order of the five-digit value.
        universities.add(new Note("08841","中国轻工建设工程总公司技工学校","zqjj"));
        return universities;
	}

}
