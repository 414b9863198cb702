package com.zt.train.util;

import com.zt.base.model.Note;
import com.zt.base.model.NoteList;

/**
 * Static rosters of institutions, one method per region number; each entry holds a code, a display
 * name and a short lowercase key.
 */
public class UniversityUtil {

	/***
	 * 获取编号63地区的大学名册
	 * @return NoteList
	 */
	public static NoteList all12306University63() {
		// A new list is built on every call, so a caller that changes the result does not affect
		// later calls.
		NoteList dataList = new NoteList();
		// Codes stay strings so leading zeros survive, as in "05485" below; as an int it would
		// become 5485.
		dataList.add(new Note("10743", "青海大学", "qhdx"));
		dataList.add(new Note("10746", "青海师范大学", "qhsfdx"));
		dataList.add(new Note("10748", "青海民族大学", "qhmzdx"));
		dataList.add(new Note("12562", "青海卫生职业技术学院", "qhwszyjsxy"));
		dataList.add(new Note("12852", "青海警官职业学院", "qhjgzyxy"));
		dataList.add(new Note("12972",
				"青海畜牧兽医职业技术学院", "qhxmsyzyjsxy"));
		dataList.add(new Note("12973", "青海交通职业技术学院", "qhjtzyjsxy"));
		dataList.add(new Note("12974", "青海建筑职业技术学院", "qhjzzyjsxy"));
		dataList.add(new Note("13674", "青海大学昆仑学院", "qhdxklxy"));
		dataList.add(new Note("51049", "青海省联合职工大学", "qhslhzgdx"));
		dataList.add(new Note("90231", "武警西宁指挥学校", "zjnl"));
		dataList.add(new Note("99069", "青海藏语系佛学院", "qhcyxfxy"));
		dataList.add(new Note("99070", "青海伊斯兰教经学院", "qhysljjxy"));
		// From here on entries are not in code order, so a caller that needs sorting must sort
		// itself. The key "hnzz" is shared with the next entry.
		dataList.add(new Note("05485", "海南州职业技术学校", "hnzz"));
		dataList.add(new Note("09399", "黄南藏族自治州职业技术学校",
				"hnzz"));
		dataList.add(new Note("05487", "海西州职业技术学校", "hxzz"));
		dataList.add(new Note("09101", "湟中职业技术学校", "hzzj"));
		dataList.add(new Note("06690", "门源县职业技术学校", "myxz"));
		dataList.add(new Note("07105",
				"青海建筑职业技术学院信息技术系", "qdjz"));
		dataList.add(new Note("02236", "青海财经职业学院", "qhcj"));
		// The key "qhdx" repeats the first entry's, so a lookup by key alone can match two
		// institutions.
		dataList.add(new Note("02238", "青海大学财经学院", "qhdx"));
		dataList.add(new Note("02244",
				"青海民族师范高等专科学校", "qhmz"));
		dataList.add(new Note("02248",
				"青海师范高等专科学校", "qhsf"));
		// "qhsg" is shared with the next entry.
		dataList.add(new Note("02245", "青海省广播电视大学", "qhsg"));
		dataList.add(new Note("07106", "青海省工业职业技术学校",
				"qhsg"));
		dataList.add(new Note("07107", "青海省华夏职业技术学校",
				"qhsh"));
		dataList.add(new Note("07108", "青海省科技职业技术学校",
				"qhsk"));
		dataList
				.add(new Note("07109", "青海省水电职业技术学校", "qhss"));
		dataList
				.add(new Note("07110", "青海省体育职业技术学校", "qhst"));
		dataList
				.add(new Note("07111", "青海省西钢职业技术学校", "qhsx"));
		dataList
				.add(new Note("07112", "青海省邮电职业技术学校", "qhsy"));
		dataList.add(new Note("02252", "青海医学院", "qhyx"));
		dataList.add(new Note("03928",
				"中国人民武装警察部队西宁指挥学院", "wjxn"));
		dataList.add(new Note("03225", "西藏农牧学院", "xznm"));
		dataList.add(new Note("03226", "西藏医学专科学校", "xzyx"));
		dataList.add(new Note("03790",
				"中国科学院青海盐湖研究所", "zkqh"));
		dataList.add(new Note("03810",
				"中国科学院西北高原生物研究所", "zkxb"));
		return dataList;
	}

	/**
	 * 获取编号64地区的大学名册
	 * @return NoteList
	 */
	public static NoteList all12306University64() {
		// A fresh list per call, as in the region 63 roster.
		NoteList dataList = new NoteList();

		dataList.add(new Note("10749", "宁夏大学", "nxdx"));
		dataList.add(new Note("10752", "宁夏医科大学", "nxykdx"));
		dataList.add(new Note("10753", "宁夏师范学院", "nxsfxy"));
		dataList.add(new Note("11407", "北方民族大学", "bfmzdx"));
		dataList.add(new Note("12544", "宁夏理工学院", "nxlgxy"));
		dataList.add(new Note("12716", "宁夏民族职业技术学院", "nxmzzyjsxy"));
		dataList.add(new Note("12837", "宁夏工业职业学院", "nxgyzyxy"));
		dataList.add(new Note("13086", "宁夏职业技术学院", "nxzyjsxy"));
		dataList.add(new Note("13087", "宁夏工商职业技术学院", "nxgszyjsxy"));
		dataList.add(new Note("13088", "宁夏财经职业技术学院", "nxcjzyjsxy"));
		dataList.add(new Note("13089", "宁夏司法警官职业学院", "nxsfjgzyxy"));
		dataList.add(new Note("13151", "宁夏建设职业技术学院", "nxjszyjsxy"));
		dataList.add(new Note("13325", "宁夏大学新华学院", "nxdxxhxy"));
		dataList.add(new Note("13820", "银川科技职业学院", "ycnyxy"));
		dataList.add(new Note("14200", "中国矿业大学银川学院", "zgkydxycxy"));
		dataList.add(new Note("99071", "宁夏伊斯兰教经学院", "nxysljjxy"));
		dataList.add(new Note("14377", "宁夏防沙治沙职业技术学院", "nxfszszyjsxy"));
		dataList.add(new Note("13820", "银川能源学院", "ycnyxy"));
		dataList.add(new Note("00135", "北方民族大学研究生处", "bfmz"));
		dataList.add(new Note("06946", "宁夏地质工程学校", "nxdz"));
		dataList.add(new Note("02170", "宁夏工商职业技术学院（宁夏经贸职业技术学院）",
				"nxgs"));
		dataList.add(new Note("06947", "宁夏化工技工学校", "nxhg"));
		// "nxhz" is shared with the next entry, so the key does not identify one institution.
		dataList.add(new Note("02172",
				"宁夏回族自治区广播电视大学", "nxhz"));
		dataList.add(new Note("06948",
				"宁夏回族自治区交通学校（四年）", "nxhz"));
		dataList.add(new Note("06949", "宁夏机电工程学校", "nxjd"));
		dataList.add(new Note("02174",
				"宁夏理工学院（宁夏石嘴山职业技术学院）", "nxlg"));
		dataList.add(new Note("02175",
				"宁夏民族职业技术学院(吴忠职业技术学院)", "nxmz"));
		dataList.add(new Note("02176",
				"宁夏师范学院(固原师范高等专科学校)", "nxsf"));
		dataList.add(new Note("06952", "宁夏水利学校", "nxsl"));
		dataList.add(new Note("06951", "宁夏生态工程学校", "nxst"));
		dataList.add(new Note("06953", "宁夏同心阿拉伯语学校", "nxtx"));
		dataList.add(new Note("06955", "宁夏幼儿师范学校", "nxye"));
		dataList.add(new Note("02178", "宁夏医科大学(宁夏医学院)", "nxyk"));
		dataList.add(new Note("06954", "宁夏艺术学校", "nxys"));
		dataList.add(new Note("08574", "银川市第二职业中专学校", "ycde"));
		dataList.add(new Note("08575", "银川市第一职业中专学校", "ycdy"));
		dataList.add(new Note("03446",
				"银川科技职业学院（银川大学）", "yckj"));
		return dataList;
	}
}
