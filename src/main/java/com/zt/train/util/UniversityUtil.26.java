package com.zt.train.util;

import com.zt.base.model.Note;
import com.zt.base.model.NoteList;

/**
 * Static lookup tables only; there is no state, so every call gives the same content in the same
 * order.
 */
public class UniversityUtil {

	/**
	 * Builds a new NoteList on each call, so a caller may change the result without affecting
	 * later calls. Each Note takes a five-character code, a display name and a short lowercase
	 * key. Neither codes nor keys are unique across the list, so lookups by either can match more
	 * than one entry.
	 */
	public static NoteList all12306University62() {
		NoteList noteList = new NoteList();
		// The first block is in ascending code order, from 10730 up to 99068, apart from the entry
		// placed last.
		noteList.add(new Note("10730", "兰州大学","lzdx"));
		noteList.add(new Note("10731", "兰州理工大学","lzlgdx"));
		noteList.add(new Note("10732", "兰州交通大学","lzjtdx"));
		noteList.add(new Note("10733", "甘肃农业大学","gsnydx"));
		noteList.add(new Note("10735", "甘肃中医学院","gszyxy"));
		noteList.add(new Note("10736", "西北师范大学","xbsfdx"));
		noteList.add(new Note("10737", "兰州城市学院","lzcsxy"));
		noteList.add(new Note("10738", "陇东学院","ldxy"));
		noteList.add(new Note("10739", "天水师范学院","tssfxy"));
		noteList.add(new Note("10740", "河西学院","hxxy"));
		noteList.add(new Note("10741", "兰州商学院","lzsxy"));
		noteList.add(new Note("10742", "西北民族大学","xbmzdx"));
		noteList.add(new Note("10838", "兰州石化职业技术学院","lzshzyjsxy"));
		noteList.add(new Note("11406", "甘肃政法学院","gszfxy"));
		noteList.add(new Note("11561", "甘肃民族师范学院","gsmzsfxy"));
		noteList.add(new Note("11562", "甘肃联合大学","lzwlxy"));
		noteList.add(new Note("11805", "平凉医学高等专科学校","plyxgdzkxx"));
		noteList.add(new Note("11806", "陇南师范高等专科学校","lnsfgdzkxx"));
		noteList.add(new Note("11807", "兰州工业高等专科学校","lzgyxy"));
		noteList.add(new Note("11808", "定西师范高等专科学校","dxsfgdzkxx"));
		noteList.add(new Note("11809", "张掖医学高等专科学校","zyyxgdzkxx"));
		noteList.add(new Note("12511", "甘肃建筑职业技术学院","gsjzzyjsxy"));
		noteList.add(new Note("12539", "酒泉职业技术学院","jqzyjsxy"));
		noteList.add(new Note("12832", "兰州外语职业学院","lzwyzyxy"));
		noteList.add(new Note("12833", "兰州职业技术学院","lzzyjsxy"));
		noteList.add(new Note("12834", "甘肃警察职业学院","gsjczyxy"));
		noteList.add(new Note("12835", "甘肃林业职业技术学院","gslyzyjsxy"));
		noteList.add(new Note("12836", "甘肃工业职业技术学院","gsgyzyjsxy"));
		noteList.add(new Note("13510", "西北师范大学知行学院","xbsfdxzxxy"));
		noteList.add(new Note("13511", "兰州商学院陇桥学院","lzsxylqxy"));
		noteList.add(new Note("13512", "兰州商学院长青学院","lzsxycqxy"));
		noteList.add(new Note("13514", "兰州交通大学博文学院","lzjtdxbwxy"));
		noteList.add(new Note("13515", "兰州理工大学技术工程学院","lzlgdxjsgcxy"));
		noteList.add(new Note("13518", "武威职业学院","wwzyxy"));
		noteList.add(new Note("13519", "甘肃交通职业技术学院","gsjtzyjsxy"));
		noteList.add(new Note("13933", "兰州资源环境职业技术学院","lzzyhjzyjsxy"));
		noteList.add(new Note("13954", "甘肃农业职业技术学院","gsnyzyjsxy"));
		noteList.add(new Note("13955", "甘肃畜牧工程职业技术学院","gsxmgczyjsxy"));
		noteList.add(new Note("14131", "甘肃钢铁职业技术学院","gsgtzyjsxy"));
		noteList.add(new Note("14319", "甘肃机电职业技术学院","gsjdzyjsxy"));
		noteList.add(new Note("14376", "白银矿冶职业技术学院","bykyzyjsxy"));
		noteList.add(new Note("51038", "兰州航空工业职工大学","lzhkgyzgdx"));
		noteList.add(new Note("51700", "兰州教育学院","lzjyxy"));
		noteList.add(new Note("83271", "中国空间技术研究院兰州物理研究所","zgkjjsyjylzwlyjs"));
		noteList.add(new Note("83505", "天华化工机械及自动化研究设计院","thhgjxjzdhyjsjy"));
		noteList.add(new Note("84507", "兰州生物制品研究所","lzswzpyjs"));
		noteList.add(new Note("85403", "中国地震局兰州地震研究所","zgdzjlzdzyjs"));
		noteList.add(new Note("99067", "甘肃佛学院","gsfxy"));
		noteList.add(new Note("99068", "兰州伊斯兰教经学院","lzysljjxy"));
		// This code, 14375, comes after 99068 and not next to 14376. Anything that assumes the
		// list is sorted by code must sort it first.
		noteList.add(new Note("14375", "甘肃有色冶金职业技术学院","gsysyjzyjsxy"));
		
		// Both codes here, 11807 and 11562, were already added above with the same keys but
		// different names. A lookup by code or key finds two entries, and which one wins depends
		// on the caller's search order.
		noteList.add(new Note("11807", "兰州工业学院","lzgyxy"));
		noteList.add(new Note("11562", "兰州文理学院","lzwlxy"));

		// The second block is ordered by key, not by code. Codes keep their leading zeros, so they
		// must stay strings. Parsing "00100" as an int gives 100, which no longer matches the
		// stored text.
		noteList.add(new Note("04274", "白银公司技工学校","bygs"));
		noteList.add(new Note("04275", "白银市工业学校","bysg"));
		// These two entries share the key "byys" but have different codes, so the key alone cannot
		// tell them apart.
		noteList.add(new Note("00100", "白银有色金属（公司）职工大学","byys"));
		noteList.add(new Note("04276", "白银有色金属职工大学","byys"));
		noteList.add(new Note("04450", "长风信息集团技工学校","cfxx"));
		noteList.add(new Note("04827", "敦煌艺术旅游中等专业学校","dhys"));
		noteList.add(new Note("00534", "定西教育学院","dxjy"));
		noteList.add(new Note("04803", "定西市卫生学校","dxsw"));
		noteList.add(new Note("05140", "广河外语职业学校","ghwy"));
		noteList.add(new Note("04976", "甘肃东方技工学校","gsdf"));
		noteList.add(new Note("04975", "甘肃电子工程技术学校","gsdz"));
		noteList.add(new Note("00673", "甘肃服装职工大学","gsfz"));
		noteList.add(new Note("00674", "甘肃钢铁职业技术学院(酒泉钢铁公司职工大学)","gsgt"));
		noteList.add(new Note("00675", "甘肃工业职工大学","gsgy"));
		noteList.add(new Note("00677", "甘肃核工业职工大学","gshg"));
		noteList.add(new Note("00679", "甘肃机械电子职工大学","gsjx"));
		noteList.add(new Note("00687", "甘肃农业大学研究生处","gsny"));
		noteList.add(new Note("04977", "甘肃省白银市职业中等专业学校","gssb"));
		noteList.add(new Note("04978", "甘肃省财贸学校","gssc"));
		noteList.add(new Note("04979", "甘肃省财政学校","gssc"));
		noteList.add(new Note("04980", "甘肃省定西市临洮农业学校","gssd"));
		// Four neighbouring entries share "gssg", and other keys in this block repeat the same
		// way. A key-to-entry map built from this list must keep every entry for a key, or all but
		// one are lost.
		noteList.add(new Note("00689", "甘肃省广播电视大学","gssg"));
		noteList.add(new Note("04981", "甘肃省工商企业成人中专","gssg"));
		noteList.add(new Note("04982", "甘肃省广播电视学校","gssg"));
		noteList.add(new Note("04983", "甘肃省广播电视中等专业学校","gssg"));
		noteList.add(new Note("04984", "甘肃省国防中等专业学校","gssg"));
		noteList.add(new Note("04985", "甘肃省化工技工学校","gssh"));
		noteList.add(new Note("04986", "甘肃省机械工业学校","gssj"));
		noteList.add(new Note("04987", "甘肃省机械技工学校","gssj"));
		noteList.add(new Note("04988", "甘肃省建筑材料工业学校","gssj"));
		noteList.add(new Note("04989", "甘肃省经济贸易学校","gssj"));
		noteList.add(new Note("04990", "甘肃省经济学校","gssj"));
		noteList.add(new Note("04991", "甘肃省酒泉农垦技工学校","gssj"));
		noteList.add(new Note("04992", "甘肃省兰州市卫生学校","gssl"));
		noteList.add(new Note("04993", "甘肃省兰州特殊教育职业中等专业学校","gssl"));
		noteList.add(new Note("04994", "甘肃省理工中专","gssl"));
		noteList.add(new Note("04995", "甘肃省联合中等专业学校","gssl"));
		noteList.add(new Note("04996", "甘肃省农垦中等专业学校","gssn"));
		noteList.add(new Note("04997", "甘肃省山丹培黎学校","gsss"));
		noteList.add(new Note("04998", "甘肃省商业学校","gsss"));
		noteList.add(new Note("04999", "甘肃省石化工业学校","gsss"));
		noteList.add(new Note("05000", "甘肃省实验中等专业学校","gsss"));
		noteList.add(new Note("05001", "甘肃省水利水电学校","gsss"));
		noteList.add(new Note("05002", "甘肃省体育运动学校","gsst"));
		noteList.add(new Note("05003", "甘肃省卫生学校","gssw"));
		noteList.add(new Note("05005", "甘肃省医药学校","gssy"));
		noteList.add(new Note("05006", "甘肃省艺术设计学校","gssy"));
		noteList.add(new Note("05007", "甘肃省艺术学校","gssy"));
		noteList.add(new Note("05008", "甘肃省幼儿师范学校","gssy"));
		// "05004" is placed before "05009" because the block follows key order. Its code is lower
		// than the three entries just above it.
		noteList.add(new Note("05004", "甘肃省冶金高级技术学院","gssz"));
		noteList.add(new Note("05009", "甘肃省张掖市职业技术教育中心","gssz"));
		noteList.add(new Note("05010", "甘肃省中医学校","gssz"));
		noteList.add(new Note("05011", "甘肃新科工业学校","gsxk"));
		noteList.add(new Note("00690", "甘肃畜牧工程职业技术学院(西校区)","gsxm"));
		noteList.add(new Note("05012", "甘肃信息工程技术中等专业学校","gsxx"));
		noteList.add(new Note("05014", "甘肃银行学校","gsyh"));
		noteList.add(new Note("05013", "甘肃亚盛集团技工学校","gsys"));
		noteList.add(new Note("05015", "甘肃正邦机电技工学校","gszb"));
		noteList.add(new Note("00692", "甘肃政法学院-东方现代管理学院","gszf"));
		noteList.add(new Note("00694", "甘肃中医学院研究生处","gszy"));
		noteList.add(new Note("05027", "高台县职业教育中心","gtxz"));
		noteList.add(new Note("01069", "合作民族师范高等专科学校","hfmz"));
		noteList.add(new Note("06343", "金川集团有限公司技工学校","jcjt"));
		noteList.add(new Note("06342", "金昌市师范学校","jcss"));
		noteList.add(new Note("01731", "金川有色金属公司职工大学","jcys"));
		noteList.add(new Note("03905", "中国人民解放军信息工程大学信息工程学院兰州分院","jfjx"));
		noteList.add(new Note("06396", "酒钢职业中等专业学校","jgzy"));
		noteList.add(new Note("06397", "酒泉工贸中专","jqgm"));
		noteList.add(new Note("06398", "酒泉卫生学校","jqws"));
		noteList.add(new Note("06353", "金塔县职业中等专业学校","jtxz"));
		noteList.add(new Note("06139", "嘉峪关市体育运动学校","jygs"));
		// The key "ldxy" was already used in the first block with a different code. Likewise,
		// "lzdx" below matches the first-block key for code 10730.
		noteList.add(new Note("01937", "陇东学院（庆阳师范高等专科学校）","ldxy"));
		noteList.add(new Note("06441", "兰石集团有限公司技工学校","lsjt"));
		noteList.add(new Note("06575", "临夏外国语学校","lxwg"));
		noteList.add(new Note("06576", "临夏州教育局","lxzj"));
		noteList.add(new Note("06577", "临夏州民族学校","lxzm"));
		noteList.add(new Note("06578", "临夏州农校","lxzn"));
		noteList.add(new Note("06443", "兰州阿拉伯语成人中等专业学校","lzal"));
		noteList.add(new Note("01806", "兰州城市学院(兰州师范高等专科学校)","lzcs"));
		noteList.add(new Note("06444", "兰州城市建设学校","lzcs"));
		noteList.add(new Note("06445", "兰州电力技术学院","lzdl"));
		noteList.add(new Note("06446", "兰州电力学校","lzdl"));
		noteList.add(new Note("01808", "兰州大学（榆中校区）","lzdx"));
		noteList.add(new Note("01809", "兰州大学成教院","lzdx"));
		noteList.add(new Note("01810", "兰州大学继续教育学院","lzdx"));
		noteList.add(new Note("01811", "兰州大学研究生院","lzdx"));
		noteList.add(new Note("03782", "中国科学院兰州地质研究所","lzdz"));
		noteList.add(new Note("06447", "兰州电子工业学校","lzdz"));
		noteList.add(new Note("06448", "兰州航空工业技工学校","lzhk"));
		noteList.add(new Note("01814", "兰州交通大学（原兰州铁道学院）","lzjt"));
		noteList.add(new Note("01816", "兰州交通大学研究生处","lzjt"));
		noteList.add(new Note("06449", "兰州旅游职业学校","lzly"));
		noteList.add(new Note("06451", "兰州市财税学校","lzsc"));
		noteList.add(new Note("06452", "兰州市财税职工中等专业学校","lzsc"));
		noteList.add(new Note("06453", "兰州市城关职业中等专业学校","lzsc"));
		noteList.add(new Note("06454", "兰州市工业职业技工学校","lzsg"));
		noteList.add(new Note("01826", "兰州石化职业技术学院东区","lzsh"));
		noteList.add(new Note("06455", "兰州市红古区职业教育中心","lzsh"));
		noteList.add(new Note("06456", "兰州市经济管理干部学校","lzsj"));
		noteList.add(new Note("06457", "兰州市劳动技工学校","lzsl"));
		noteList.add(new Note("06458", "兰州市女子职业学校","lzsn"));
		noteList.add(new Note("06459", "兰州市商贸职业学校","lzss"));
		noteList.add(new Note("06460", "兰州市商业学校","lzss"));
		noteList.add(new Note("06461", "兰州市体育运动学校","lzst"));
		noteList.add(new Note("06462", "兰州市文科职业学校","lzsw"));
		noteList.add(new Note("01823", "兰州商学院研究生处","lzsx"));
		noteList.add(new Note("06450", "兰州商业会计学校","lzsy"));
		noteList.add(new Note("01827", "兰州铁路工程职工大学","lztl"));
		noteList.add(new Note("06463", "兰州铁路技工学校","lztl"));
		noteList.add(new Note("06464", "兰州通用机器厂技术工人学校","lzty"));
		noteList.add(new Note("06465", "兰州信息工程中等专业学校","lzxx"));
		noteList.add(new Note("06585", "临泽县职业技术教育中心","lzxz"));
		noteList.add(new Note("01829", "兰州医学院","lzyx"));
		noteList.add(new Note("01830", "兰州医学院八一学院","lzyx"));
		noteList.add(new Note("06466", "兰州中泰联合职业学校","lzzt"));
		noteList.add(new Note("01973", "民办明达职业技术学院兰州分校","mbmd"));
		noteList.add(new Note("06983", "平凉信息工程学校","plxx"));
		noteList.add(new Note("07730", "首钢岷山机械厂技校","sgms"));
		noteList.add(new Note("08017", "天水农业学校","tsny"));
		noteList.add(new Note("03121", "武警兰州指挥学校","wjlz"));
		noteList.add(new Note("08228", "武威卫生学校","wwws"));
		noteList.add(new Note("03211", "西北民族大学继续教育与职业教育学院","xbmd"));
		noteList.add(new Note("03212", "西北民族大学研究生处","xbmz"));
		noteList.add(new Note("03217", "西北师范大学研究生学院","xbsf"));
		noteList.add(new Note("03447", "银光化学材料厂职工大学","yghx"));
		noteList.add(new Note("08610", "玉门石油机械中等专业学校","ymsy"));
		noteList.add(new Note("08680", "张家川阿拉伯语言学校","zjca"));
		noteList.add(new Note("08697", "张掖市职教中心","zjsz"));
		noteList.add(new Note("03772", "中国科学院寒区旱区环境与工程研究所","zkhh"));
		noteList.add(new Note("03779", "中国科学院近代物理研究所","zkyj"));
		noteList.add(new Note("03783", "中国科学院兰州化学物理研究所","zkyl"));
		noteList.add(new Note("03991", "中科院兰州分院","zkyl"));
		noteList.add(new Note("09059", "庄浪县职业教育中心","zlzy"));
		noteList.add(new Note("08696", "张掖市冠宏电子信息技术学校","zygh"));
		return noteList;
	}
	
}
