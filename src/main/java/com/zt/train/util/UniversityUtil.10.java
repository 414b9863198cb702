package com.zt.train.util;

import com.zt.base.model.Note;
import com.zt.base.model.NoteList;

/**
 * Static holder for one hard-coded table of institutions. It has no fields and keeps no state, so
 * every call depends only on the literal entries below.
 */
public class UniversityUtil {

    /**
     * Builds and returns a list of 526 Note entries. Each entry is made from three strings: a
     * five-character code, a display name, and a lowercase key. The list is built anew on every
     * call and nothing here caches it, so a caller that uses it often should keep its own
     * reference. Neither the code nor the key is unique across the list (see the notes on the
     * second and third groups). Any lookup built on this list must decide what to do when more
     * than one entry matches.
     */
    public static NoteList all12306University32(){
        // This class keeps no other reference to this list, so the only holder is whoever receives
        // the return value.
        NoteList notes = new NoteList();
        // First group, 180 entries, up to and including code "99027". Codes run in strictly
        // ascending numeric order, from "10284" to "99027", and no code repeats inside this group.
        // The ordering stops after "99027", and the codes that follow are not sorted. A search
        // that assumes sorted codes over the whole list would therefore miss entries.
        notes.add(new Note("10284", "南京大学", "njdx"));
        notes.add(new Note("10285", "苏州大学", "szdx"));
        notes.add(new Note("10286", "东南大学", "dndx"));
        notes.add(new Note("10287", "南京航空航天大学", "njhkhtdx"));
        notes.add(new Note("10288", "南京理工大学", "njlgdx"));
        notes.add(new Note("10289", "江苏科技大学", "jskjdx"));
        // This name uses ASCII parentheses, while most names in the third group use full-width
        // ones, such as "（徐州）" on code "03825". Comparing exact name text treats the two forms as
        // different strings, so these two names never match each other.
        notes.add(new Note("10290", "中国矿业大学(徐州)", "zgkydxxz"));
        notes.add(new Note("10291", "南京工业大学", "njgydx"));
        notes.add(new Note("10292", "常州大学", "czdx"));
        notes.add(new Note("10293", "南京邮电大学", "njyddx"));
        notes.add(new Note("10294", "河海大学", "hhdx"));
        notes.add(new Note("10295", "江南大学", "jndx"));
        notes.add(new Note("10298", "南京林业大学", "njlydx"));
        notes.add(new Note("10299", "江苏大学", "jsdx"));
        notes.add(new Note("10300", "南京信息工程大学", "njxxgcdx"));
        notes.add(new Note("10304", "南通大学", "ntdx"));
        notes.add(new Note("10305", "盐城工学院", "ycgxy"));
        notes.add(new Note("10307", "南京农业大学", "njnydx"));
        notes.add(new Note("10312", "南京医科大学", "njykdx"));
        notes.add(new Note("10313", "徐州医学院", "xzyxy"));
        notes.add(new Note("10315", "南京中医药大学", "njzyydx"));
        notes.add(new Note("10316", "中国药科大学", "zgykdx"));
        notes.add(new Note("10319", "南京师范大学", "njsfdx"));
        notes.add(new Note("10320", "徐州师范大学", "jssfdx"));
        notes.add(new Note("10323", "淮阴师范学院", "hysfxy"));
        notes.add(new Note("10324", "盐城师范学院", "ycsfxy"));
        notes.add(new Note("10327", "南京财经大学", "njcjdx"));
        notes.add(new Note("10329", "江苏警官学院", "jsjgxy"));
        notes.add(new Note("10330", "南京体育学院", "njtyxy"));
        notes.add(new Note("10331", "南京艺术学院", "njysxy"));
        notes.add(new Note("10332", "苏州科技学院", "szkjxy"));
        notes.add(new Note("10333", "常熟理工学院", "cslgxy"));
        notes.add(new Note("10826", "民办明达职业技术学院", "mbmdzyjsxy"));
        notes.add(new Note("10848", "无锡职业技术学院", "wxzyjsxy"));
        notes.add(new Note("10849", "江苏建筑职业技术学院", "jsjzzyjsxy"));
        notes.add(new Note("10850", "南京工业职业技术学院", "njgyzyjsxy"));
        notes.add(new Note("10958", "南通纺织职业技术学院", "ntfzzyjsxy"));
        notes.add(new Note("10960", "苏州工艺美术职业技术学院", "szgymszyjsxy"));
        notes.add(new Note("11049", "淮阴工学院", "hygxy"));
        notes.add(new Note("11050", "连云港职业技术学院", "lygzyjsxy"));
        notes.add(new Note("11051", "镇江市高等专科学校", "zjsgdzkxx"));
        notes.add(new Note("11052", "南通职业大学", "ntzydx"));
        notes.add(new Note("11054", "苏州市职业大学", "szszydx"));
        notes.add(new Note("11055", "常州工学院", "czgxy"));
        notes.add(new Note("11117", "扬州大学", "yzdx"));
        notes.add(new Note("11122", "三江学院", "sjxy"));
        notes.add(new Note("11276", "南京工程学院", "njgcxy"));
        notes.add(new Note("11287", "南京审计学院", "njsjxy"));
        notes.add(new Note("11288", "沙洲职业工学院", "szzygxy"));
        notes.add(new Note("11460", "南京晓庄学院", "njxzxy"));
        notes.add(new Note("11462", "扬州市职业大学", "yzszydx"));
        notes.add(new Note("11463", "江苏技术师范学院", "jslgxy"));
        notes.add(new Note("11585", "连云港师范高等专科学校", "lygsfgdzkxx"));
        notes.add(new Note("11641", "淮海工学院", "hhgxy"));
        notes.add(new Note("11998", "徐州工程学院", "xzgcxy"));
        notes.add(new Note("12047", "江苏经贸职业技术学院", "jsjmzyjsxy"));
        notes.add(new Note("12048", "南京特殊教育职业技术学院", "njtsjyzyjsxy"));
        notes.add(new Note("12054", "九州职业技术学院", "jzzyjsxy"));
        notes.add(new Note("12056", "紫琅职业技术学院", "zlzyjsxy"));
        notes.add(new Note("12078", "硅湖职业技术学院", "ghzyjsxy"));
        notes.add(new Note("12106", "泰州职业技术学院", "tzzyjsxy"));
        notes.add(new Note("12213", "南京森林警察学院", "njsljcxy"));
        notes.add(new Note("12317", "常州信息职业技术学院", "czxxzyjsxy"));
        notes.add(new Note("12678", "江苏联合职业技术学院", "jslhzyjsxy"));
        notes.add(new Note("12679", "江苏海事职业技术学院", "jshszyjsxy"));
        notes.add(new Note("12680", "应天职业技术学院", "ytzyjsxy"));
        notes.add(new Note("12681", "无锡科技职业学院", "wxkjzyxy"));
        notes.add(new Note("12682", "盐城卫生职业技术学院", "ycwszyjsxy"));
        notes.add(new Note("12683", "扬州环境资源职业技术学院", "yzhjzyzyjsxy"));
        notes.add(new Note("12684", "南通农业职业技术学院", "ntnyzyjsxy"));
        notes.add(new Note("12685", "苏州经贸职业技术学院", "szjmzyjsxy"));
        notes.add(new Note("12686", "苏州工业职业技术学院", "szgyzyjsxy"));
        notes.add(new Note("12687", "苏州托普信息职业技术学院", "sztpxxzyjsxy"));
        notes.add(new Note("12688", "苏州卫生职业技术学院", "szwszyjsxy"));
        notes.add(new Note("12689", "东南大学成贤学院", "dndxcxxy"));
        notes.add(new Note("12702", "无锡商业职业技术学院", "wxsyzyjsxy"));
        notes.add(new Note("12703", "南通航运职业技术学院", "nthyzyjsxy"));
        notes.add(new Note("12804", "南京交通职业技术学院", "njjtzyjsxy"));
        notes.add(new Note("12805", "淮安信息职业技术学院", "haxxzyjsxy"));
        notes.add(new Note("12806", "江苏畜牧兽医职业技术学院", "jsnmkjzyxy"));
        notes.add(new Note("12807", "常州纺织服装职业技术学院", "czfzfzzyjsxy"));
        notes.add(new Note("12808", "苏州农业职业技术学院", "sznyzyjsxy"));
        notes.add(new Note("12809", "苏州工业园区职业技术学院", "szgyyqzyjsxy"));
        notes.add(new Note("12917", "泰州师范高等专科学校", "tzxy"));
        notes.add(new Note("12918", "太湖创意职业技术学院", "thcyzyjsxy"));
        notes.add(new Note("12919", "炎黄职业技术学院", "yhzyjsxy"));
        notes.add(new Note("12920", "南京化工职业技术学院", "njhgzyjsxy"));
        notes.add(new Note("12921", "正德职业技术学院", "zdzyjsxy"));
        notes.add(new Note("12922", "钟山职业技术学院", "zszyjsxy"));
        notes.add(new Note("12923", "无锡南洋职业技术学院", "wxnyzyjsxy"));
        notes.add(new Note("13017", "江南影视艺术职业学院", "jnysyszyxy"));
        notes.add(new Note("13100", "金肯职业技术学院", "jkzyjsxy"));
        notes.add(new Note("13101", "常州轻工职业技术学院", "czqgzyjsxy"));
        notes.add(new Note("13102", "常州工程职业技术学院", "czgczyjsxy"));
        notes.add(new Note("13103", "江苏农林职业技术学院", "jsnlzyjsxy"));
        notes.add(new Note("13104", "江苏食品职业技术学院", "jsspypzyjsxy"));
        notes.add(new Note("13105", "建东职业技术学院", "jdzyjsxy"));
        notes.add(new Note("13106", "南京铁道职业技术学院", "njtdzyjsxy"));
        notes.add(new Note("13107", "徐州工业职业技术学院", "xzgyzyjsxy"));
        notes.add(new Note("13108", "江苏信息职业技术学院", "jsxxzyjsxy"));
        notes.add(new Note("13110", "宿迁职业技术学院", "sqzyjsxy"));
        notes.add(new Note("13112", "南京信息职业技术学院", "njxxzyjsxy"));
        notes.add(new Note("13113", "江海职业技术学院", "jhzyjsxy"));
        notes.add(new Note("13114", "常州机电职业技术学院", "czjdzyjsxy"));
        notes.add(new Note("13137", "江阴职业技术学院", "jyzyjsxy"));
        notes.add(new Note("13571", "江南大学太湖学院", "wxthxy"));
        notes.add(new Note("13573", "金陵科技学院", "jlkjxy"));
        notes.add(new Note("13579", "中国矿业大学徐海学院", "zgkydxxhxy"));
        notes.add(new Note("13646", "南京大学金陵学院", "njdxjlxy"));
        notes.add(new Note("13654", "南京理工大学紫金学院", "njlgdxzjxy"));
        notes.add(new Note("13655", "南京航空航天大学金城学院", "njhkhtdxjcxy"));
        notes.add(new Note("13687", "中国传媒大学南广学院", "zgcmdxngxy"));
        notes.add(new Note("13748", "无锡城市职业技术学院", "wxcszyjsxy"));
        notes.add(new Note("13749", "无锡工艺职业技术学院", "wxgyzyjsxy"));
        notes.add(new Note("13750", "金山职业技术学院", "jszyjsxy"));
        notes.add(new Note("13751", "健雄职业技术学院", "jxzyjsxy"));
        notes.add(new Note("13752", "盐城纺织职业技术学院", "ycgyzyjsxy"));
        notes.add(new Note("13753", "江苏财经职业技术学院", "jscjzyjsxy"));
        notes.add(new Note("13754", "扬州工业职业技术学院", "yzgyzyjsxy"));
        notes.add(new Note("13842", "南京理工大学泰州科技学院", "njlgdxtzkjxy"));
        notes.add(new Note("13843", "南京师范大学泰州学院", "njsfdxtzxy"));
        notes.add(new Note("13905", "南京工业大学浦江学院", "njgydxpjxy"));
        notes.add(new Note("13906", "南京师范大学中北学院", "njsfdxzbxy"));
        notes.add(new Note("13962", "苏州港大思培科技职业学院", "szgdspkjzyxy"));
        notes.add(new Note("13963", "昆山登云科技职业学院", "ksdykjzyxy"));
        notes.add(new Note("13964", "南京视觉艺术职业学院", "njsjyszyxy"));
        notes.add(new Note("13980", "南京医科大学康达学院", "njykdxkdxy"));
        notes.add(new Note("13981", "南京中医药大学翰林学院", "njzyydxhlxy"));
        notes.add(new Note("13982", "南京信息工程大学滨江学院", "njxxgcdxbjxy"));
        notes.add(new Note("13983", "苏州大学文正学院", "szdxwzxy"));
        notes.add(new Note("13984", "苏州大学应用技术学院", "szdxyyjsxy"));
        notes.add(new Note("13985", "苏州科技学院天平学院", "szkjxytpxy"));
        notes.add(new Note("13986", "江苏大学京江学院", "jsdxjjxy"));
        notes.add(new Note("13987", "扬州大学广陵学院", "yzdxglxy"));
        notes.add(new Note("13988", "徐州师范大学科文学院", "jssfdxkwxy"));
        notes.add(new Note("13989", "南京邮电大学通达学院", "njyddxtdxy"));
        notes.add(new Note("13990", "南京财经大学红山学院", "njcjdxhsxy"));
        // The key here already belongs to the later name for the same code. Matching by key cannot
        // tell these two entries apart.
        notes.add(new Note("13991", "江苏科技大学南徐学院", "jskjdxszlgxy"));
        notes.add(new Note("13992", "常州大学怀德学院", "czdxhdxy"));
        notes.add(new Note("13993", "南通大学杏林学院", "ntdxxlxy"));
        notes.add(new Note("13994", "南京审计学院金审学院", "njsjxyjsxy"));
        notes.add(new Note("14000", "江苏城市职业学院", "jscszyxy"));
        notes.add(new Note("14056", "南京机电职业技术学院", "njjdzyjsxy"));
        notes.add(new Note("14163", "苏州高博软件技术职业学院", "szgbrjjszyxy"));
        notes.add(new Note("14180", "南京旅游职业学院", "njlyzyxy"));
        notes.add(new Note("14255", "江苏建康职业学院", "jsjkzyxy"));
        notes.add(new Note("14256", "苏州信息职业技术学院", "szxxzyjsxy"));
        notes.add(new Note("14293", "宿迁泽达职业技术学院", "sqzdzyjsxy"));
        notes.add(new Note("14295", "苏州工业园区服务外包职业学院", "szgyyqfwwbzyxy"));
        notes.add(new Note("16403", "西交利物浦大学", "xjlwpdx"));
        notes.add(new Note("50516", "江苏教育学院", "jsjyxy"));
        notes.add(new Note("50526", "扬州教育学院", "yzjyxy"));
        notes.add(new Note("51256", "南京人口管理干部学院", "njrkglgbxy"));
        notes.add(new Note("51257", "江苏省省级机关管理干部学院", "jsssjjgglgbxy"));
        notes.add(new Note("51396", "南京广播电视大学", "njgbdsdx"));
        notes.add(new Note("51828", "江苏省青年管理干部学院", "jssqnglgbxy"));
        notes.add(new Note("82303", "电力自动化研究院", "dlzdhyjy"));
        notes.add(new Note("82306", "南京水利科学研究院", "njslkxyjy"));
        // This is the only key in the table that holds digits, "609"; every other non-empty key is
        // lowercase letters only. Code that validates or tokenises keys as letters alone must
        // allow for this one.
        notes.add(new Note("82927", "中国航空研究院609所", "zghkyjy609s"));
        notes.add(new Note("83005", "南京电子技术研究所", "njdzjsyjs"));
        notes.add(new Note("83007", "南京电子器件研究所", "njdzqjyjs"));
        notes.add(new Note("86205", "中国船舶科学研究中心", "zgcbkxyjzx"));
        notes.add(new Note("86210", "江苏自动化研究所", "jszdhyjs"));
        notes.add(new Note("86223", "扬州船用电子仪器研究所", "yzcydzyqyjs"));
        notes.add(new Note("86224", "南京船舶雷达研究所", "njcbldyjs"));
        notes.add(new Note("88001", "江苏省植物研究所", "jsszwyjs"));
        notes.add(new Note("88002", "江苏省血吸虫病防治研究所", "jssxxcbfzyjs"));
        notes.add(new Note("89632", "中共江苏省委党校", "zgjsswdx"));
        notes.add(new Note("90006", "中国人民解放军理工大学", "lgdx"));
        notes.add(new Note("90007", "中国人民解放军国际关系学院", "zgrmjfjgjgxxy"));
        notes.add(new Note("90021", "中国人民解放军南京政治学院", "zgrmjfjnjzzxy"));
        notes.add(new Note("90029", "中国人民解放军镇江船艇学院", "zgrmjfjzjctxy"));
        notes.add(new Note("90049", "中国人民解放军徐州空军学院", "zgrmjfjxzkjxy"));
        notes.add(new Note("90218", "武警南京指挥学校", "wzke"));
        notes.add(new Note("99005", "金陵协和神学院", "jlxhsxy"));
        notes.add(new Note("99023", "中国佛学院栖霞山分院", "zgfxyqxsfy"));
        notes.add(new Note("99024", "中国佛学院灵岩山分院", "zgfxylysfy"));
        notes.add(new Note("99025", "鉴真佛教学院", "jzfjxy"));
        notes.add(new Note("99026", "戒幢佛学研究所", "jcfxyjs"));
        notes.add(new Note("99027", "江苏圣经专科学校", "jssjzkxx"));
        // Second group, 14 entries, ordered by key rather than by code. Ten of them reuse a code
        // from the first group, with a new name but the same key. For example, "13991" appears
        // above as "江苏科技大学南徐学院" and again on the next line as "江苏科技大学苏州理工学院", and both have the
        // key "jskjdxszlgxy". The ten reused codes are "13991", "11463", "12806", "10320",
        // "13988", "13104", "90006", "12917", "13571" and "13752". A lookup by one of these codes,
        // or by its key, finds two entries, and both stay in the list. Only "14436", "14475",
        // "14401" and "14329" are new codes, and even these four are out of numeric order, with
        // "14401" before "14329".
        notes.add(new Note("14436", "江苏第二师范学院", "jsdesfxy"));
        notes.add(new Note("13991", "江苏科技大学苏州理工学院", "jskjdxszlgxy"));
        notes.add(new Note("11463", "江苏理工学院", "jslgxy"));
        notes.add(new Note("12806", "江苏农牧科技职业学院", "jsnmkjzyxy"));
        notes.add(new Note("10320", "江苏师范大学", "jssfdx"));
        notes.add(new Note("13988", "江苏师范大学科文学院", "jssfdxkwxy"));
        notes.add(new Note("14475", "江苏商贸职业学院", "jssmzyxy"));
        notes.add(new Note("13104", "江苏食品药品职业技术学院", "jsspypzyjsxy"));
        notes.add(new Note("90006", "理工大学", "lgdx"));
        notes.add(new Note("12917", "泰州学院", "tzxy"));
        notes.add(new Note("13571", "无锡太湖学院", "wxthxy"));
        notes.add(new Note("14401", "徐州生物工程职业技术学院", "xzswgczyjsxy"));
        notes.add(new Note("14329", "徐州幼儿师范高等专科学校", "xzyesfgdzkxx"));
        notes.add(new Note("13752", "盐城工业职业技术学院", "ycgyzyjsxy"));
        // Third group, 332 entries, ordered by key. Every code here starts with "0", so none
        // reaches "10000", and no code in this group equals one in the first two groups. The
        // leading zeros are part of the code. If the string were turned into a number, "00310"
        // would become 310 and "09292" would become 9292, and those no longer equal the text
        // stored here. Keys in this group are four letters long, except for this entry and the
        // next, whose key is the empty string. Code that indexes or searches by key must therefore
        // handle an empty key, and two codes share it.
        notes.add(new Note("09292", "新沂市技师学院", ""));
        notes.add(new Note("09294", "徐州市钟吾卫生学校", ""));
        notes.add(new Note("04340", "滨海电子中等专业学校", "bhdz"));
        notes.add(new Note("04363", "常柴股份有限公司技工学校", "ccgf"));
        // This group mixes parenthesis styles. Full-width parentheses appear here, while codes
        // such as "02046", "02057" and "02843" use ASCII ones, so names cannot be normalised by
        // assuming a single style.
        notes.add(new Note("00310", "常熟理工学院（常熟高等专科学校）", "cslg"));
        // The key "czdx" is shared by this entry, the next one, and code "10292" in the first
        // group. One key can therefore stand for three codes. The key works as a grouping or
        // search aid, not as an identifier.
        notes.add(new Note("00311", "常州大学（江苏工业学院）", "czdx"));
        notes.add(new Note("00312", "常州大学研究生部（江苏工业学院研究生部）", "czdx"));
        notes.add(new Note("00315", "常州工商管理学院（常州工商管理专修学院）", "czgs"));
        notes.add(new Note("04375", "常州技师学院", "czjs"));
        notes.add(new Note("04376", "常州交通技师学院", "czjt"));
        notes.add(new Note("04377", "常州刘国钧高等职业技术学校", "czlg"));
        notes.add(new Note("00319", "常州师范专科学校（筹）", "czsf"));
        notes.add(new Note("00320", "常州市广播电大", "czsg"));
        notes.add(new Note("04378", "常州市武进技工学校", "czsw"));
        notes.add(new Note("00321", "常州市职工大学", "czsz"));
        notes.add(new Note("04379", "常州铁道高等职业技术学校", "cztd"));
        notes.add(new Note("04381", "常州文化艺术学校", "czwh"));
        notes.add(new Note("04380", "常州卫生高等职业技术学校", "czws"));
        notes.add(new Note("04382", "常州冶金技师学院", "czyj"));
        notes.add(new Note("04383", "常州艺术高等职业学校", "czys"));
        // Shares the key "dndx" with code "10286" above. A key search for "dndx" returns both the
        // first-group entry and this one.
        notes.add(new Note("00567", "东南大学研究生院", "dndx"));
        notes.add(new Note("08759", "镇江市丹徒职业技术教育中心", "dtzj"));
        notes.add(new Note("04764", "丹阳市教育局", "dysj"));
        notes.add(new Note("04765", "丹阳市经济开发区成职教中心", "dysj"));
        notes.add(new Note("04766", "丹阳市吕凤子工艺美术学校", "dysl"));
        notes.add(new Note("04767", "丹阳市职教中心", "dysz"));
        notes.add(new Note("04839", "二医大卫校金山分校", "eydw"));
        notes.add(new Note("04967", "阜宁县职业技术教育中心", "fnxz"));
        notes.add(new Note("09308", "公安消防南京士官学校", "gaxf"));
        notes.add(new Note("03862", "中国人民解放军工程兵指挥学院", "gcbz"));
        notes.add(new Note("00929", "国电自动化研究院", "gdzd"));
        notes.add(new Note("00933", "国家电力公司电力自动化研究室", "gjdl"));
        notes.add(new Note("00939", "国网电力科学研究院", "gwdl"));
        notes.add(new Note("00940", "国网南京自动化研究院", "gwnj"));
        notes.add(new Note("05974", "淮安军星科技中等专业学校", "hajx"));
        notes.add(new Note("05975", "淮安生物工程高等职业学校", "hasw"));
        notes.add(new Note("05455", "海安职业教育中心校", "hazy"));
        notes.add(new Note("05938", "华东工程技术学校", "hbgc"));
        notes.add(new Note("05942", "华东石油技师学院", "hdsy"));
        // These four consecutive entries and code "10294" in the first group all use the key
        // "hhdx". A lookup by that key yields five entries with five different codes.
        notes.add(new Note("01142", "河海大学（常州校区）", "hhdx"));
        notes.add(new Note("01143", "河海大学（江宁校区）", "hhdx"));
        notes.add(new Note("01145", "河海大学研究生院", "hhdx"));
        notes.add(new Note("09310", "河海大学江宁校区", "hhdx"));
        notes.add(new Note("01499", "淮海工学院继续教育学院", "hhgx"));
        notes.add(new Note("00982", "海军指挥学院", "hjzh"));
        notes.add(new Note("01022", "航空工业总公司611研究所", "hkgy"));
        notes.add(new Note("05989", "惠山职业教育中心校", "hszy"));
        notes.add(new Note("01506", "淮阴市广播电大", "hysg"));
        notes.add(new Note("06147", "江都职教中心", "jdzj"));
        notes.add(new Note("09321", "解放军国际关系学院", "jfjg"));
        notes.add(new Note("01724", "解放军外国语学院昆山分院", "jfjw"));
        notes.add(new Note("01727", "解放军信息工程大学常熟分院（73619）", "jfjx"));
        notes.add(new Note("01730", "解放军镇江船艇学院", "jfjz"));
        notes.add(new Note("01735", "金陵科技学院（南京市农业专科学校）", "jlkj"));
        notes.add(new Note("01736", "金陵职业大学", "jlzy"));
        notes.add(new Note("06351", "金陵职业教育中心", "jlzy"));
        notes.add(new Note("01615", "江南影视艺术职业学院（原江南影视职业技术学院）", "jnys"));
        notes.add(new Note("01619", "江苏电力职工大学", "jsdl"));
        notes.add(new Note("01620", "江苏对外贸易职工大学", "jsdw"));
        notes.add(new Note("06160", "江苏广播电视学校", "jsgb"));
        notes.add(new Note("06161", "江苏华瑞技工学校", "jshr"));
        notes.add(new Note("01623", "江苏健康职业学院", "jsjk"));
        notes.add(new Note("09307", "江苏金陵科技学院", "jsjl"));
        notes.add(new Note("01626", "江苏经贸职业技术学院（江宁校区）", "jsjm"));
        notes.add(new Note("09326", "江苏省交通技师学院", "jsjt"));
        notes.add(new Note("01624", "江苏建筑职业技术学院（徐州建筑职业技术学院）", "jsjz"));
        notes.add(new Note("01630", "江苏科技大学研究生院", "jskj"));
        notes.add(new Note("09404", "江苏省连云港中等专业学校", "jslg"));
        notes.add(new Note("01631", "江苏联合职业技术学院徐州经贸分院", "jslh"));
        notes.add(new Note("06162", "江苏汽车技师学院", "jsqc"));
        notes.add(new Note("06163", "江苏省宝应职业高级中学", "jssb"));
        notes.add(new Note("06164", "江苏省常州建设高等职业技术学校", "jssc"));
        notes.add(new Note("06165", "江苏省常州医药技工学校", "jssc"));
        notes.add(new Note("06166", "江苏省高港职业教育中心校", "jssg"));
        notes.add(new Note("06167", "江苏省工会职业技术学校", "jssg"));
        // The key "jssh" is used by six consecutive entries, from code "06168" to code "06173".
        // Short keys in this group often repeat, so any map keyed on them would keep only one of
        // the six unless it stores a list per key.
        notes.add(new Note("06168", "江苏省海安双楼职业高级中学", "jssh"));
        notes.add(new Note("06169", "江苏省海安针灸推拿学校", "jssh"));
        notes.add(new Note("06170", "江苏省海门职业教育中心校", "jssh"));
        notes.add(new Note("06171", "江苏省淮阴农工贸职业教育中心校", "jssh"));
        notes.add(new Note("06172", "江苏省淮阴商业学校", "jssh"));
        notes.add(new Note("06173", "江苏省淮阴卫生学校", "jssh"));
        notes.add(new Note("06174", "江苏省教育厅职业教育与社会教育处", "jssj"));
        notes.add(new Note("09306", "江苏省级机关管理干部学院", "jssj"));
        notes.add(new Note("06175", "江苏省连云港财经高等职业技术学校", "jssl"));
        notes.add(new Note("06176", "江苏省连云港工贸高等职业技术学校", "jssl"));
        notes.add(new Note("06177", "江苏省六合职业教育中心校", "jssl"));
        notes.add(new Note("06178", "江苏省南京工程高等职业技术学校", "jssn"));
        notes.add(new Note("06179", "江苏省南通商贸高等职业学校", "jssn"));
        notes.add(new Note("06180", "江苏省如东第一职业教育中心校", "jssr"));
        notes.add(new Note("06181", "江苏省司法警官高等职业学校", "jsss"));
        notes.add(new Note("06182", "江苏省苏州职业教育中心校", "jsss"));
        notes.add(new Note("06183", "江苏省太仓职业教育中心校", "jsst"));
        notes.add(new Note("06184", "江苏省无锡交通高等职业技术学校", "jssw"));
        notes.add(new Note("06185", "江苏省无锡立信职业教育中心校", "jssw"));
        notes.add(new Note("06186", "江苏省武进职业教育中心校", "jssw"));
        notes.add(new Note("06187", "江苏省戏剧学校", "jssx"));
        notes.add(new Note("06188", "江苏省新闻出版学校", "jssx"));
        notes.add(new Note("06189", "江苏省徐州财经高等职业技术学校", "jssx"));
        notes.add(new Note("06190", "江苏省徐州机电工程高等职业学校", "jssx"));
        notes.add(new Note("06191", "江苏省徐州技师学院", "jssx"));
        notes.add(new Note("06192", "江苏省徐州医药高等职业学校", "jssx"));
        notes.add(new Note("01633", "江苏商业管理干部学院", "jssy"));
        notes.add(new Note("06193", "江苏省扬州商务高等职业学校", "jssy"));
        notes.add(new Note("06194", "江苏省扬州职业高级中学", "jssy"));
        notes.add(new Note("06195", "江苏省仪征职业教育中心校", "jssy"));
        notes.add(new Note("01637", "江苏省职工医科大学", "jssz"));
        notes.add(new Note("01638", "江苏省中国科学院植物研究所", "jssz"));
        notes.add(new Note("06196", "江苏省镇江市高级技工学校", "jssz"));
        notes.add(new Note("06197", "江苏盐城技师学院", "jsyc"));
        notes.add(new Note("01642", "江苏冶金职工大学", "jsyj"));
        notes.add(new Note("01643", "江苏职工医科大学", "jszg"));
        notes.add(new Note("06354", "金坛市职业教育中心", "jtsz"));
        notes.add(new Note("06020", "机械工业苏州技工学校", "jxgy"));
        notes.add(new Note("06322", "江阴南华职业高级中学", "jynh"));
        notes.add(new Note("06323", "江阴市璜塘综合高级中学", "jysh"));
        notes.add(new Note("06146", "姜堰中等专业学校", "jyzd"));
        notes.add(new Note("06145", "姜堰职业教育中心校", "jyzy"));
        notes.add(new Note("01782", "空军第一职工大学", "kjdy"));
        notes.add(new Note("06425", "昆山第一职业高级中学", "ksdy"));
        notes.add(new Note("01846", "连云港化工高等专科学校", "lygh"));
        notes.add(new Note("01848", "连云港市广播电大", "lygs"));
        notes.add(new Note("06505", "连云港市大港职业教育中心", "lygs"));
        notes.add(new Note("06506", "连云港市高级技工学校", "lygs"));
        notes.add(new Note("06507", "连云港市旅游学校", "lygs"));
        notes.add(new Note("06508", "连云港市天明机械技工学校", "lygs"));
        notes.add(new Note("06509", "连云港市职业技术教育中心", "lygs"));
        notes.add(new Note("06510", "连云港中医药高等职业技术学校", "lygs"));
        notes.add(new Note("01983", "明达职业技术学院", "mdzy"));
        notes.add(new Note("08837", "中国南车集团南京浦镇车辆厂技工学校", "ncjt"));
        notes.add(new Note("02027", "南京财经大学（原南京经济学院）", "njcj"));
        notes.add(new Note("09325", "南京城市职业学院", "njcs"));
        // Both this entry and code "03786" on the next line use the key "njdl", even though their
        // names share nothing but the city. A matching key says nothing about two names being
        // related.
        notes.add(new Note("02035", "南京动力高等专科学校", "njdl"));
        notes.add(new Note("03786", "中国科学院南京地理与湖泊研究所", "njdl"));
        notes.add(new Note("02030", "南京大学继续教育学院", "njdx"));
        notes.add(new Note("02032", "南京大学研究生院", "njdx"));
        notes.add(new Note("03787", "中国科学院南京地质古生物研究所", "njdz"));
        notes.add(new Note("06771", "南京电子技工学校", "njdz"));
        notes.add(new Note("06773", "南京工程高等职业学校", "njgc"));
        notes.add(new Note("06774", "南京工程高级技术学校", "njgc"));
        notes.add(new Note("06772", "南京高等职业技术学校", "njgd"));
        notes.add(new Note("02039", "南京工业大学研究生部", "njgy"));
        notes.add(new Note("06775", "南京工业技工学校", "njgy"));
        notes.add(new Note("06778", "南京化工技工学校", "njhg"));
        notes.add(new Note("06776", "南京航海技术学校", "njhh"));
        notes.add(new Note("02043", "南京航空航天大学研究生处", "njhk"));
        notes.add(new Note("06777", "南京航空技工学校", "njhk"));
        notes.add(new Note("02044", "南京航天管理干部学院", "njht"));
        notes.add(new Note("02046", "南京机电职业技术学院(南京电子工业职工大学)", "njjd"));
        notes.add(new Note("06779", "南京机电工业技工学校", "njjd"));
        notes.add(new Note("09305", "南京金肯职业技术学院", "njjk"));
        notes.add(new Note("06783", "南京金陵中等专业学校", "njjl"));
        notes.add(new Note("06782", "南京江宁高级技工学校", "njjn"));
        notes.add(new Note("02049", "南京金融高等专科学校", "njjr"));
        notes.add(new Note("06781", "南京技师学院", "njjs"));
        notes.add(new Note("02047", "南京机械工业职工大学", "njjx"));
        notes.add(new Note("06780", "南京机械中等专业学校", "njjx"));
        notes.add(new Note("02053", "南京联合职工大学", "njlh"));
        notes.add(new Note("06784", "南京领航技术学校", "njlh"));
        notes.add(new Note("02056", "南京陆军指挥学院（地方生部）", "njlj"));
        notes.add(new Note("06805", "南京溧水职业教育中心校", "njls"));
        notes.add(new Note("02055", "南京林业大学研究生院", "njly"));
        notes.add(new Note("02057", "南京旅游职业学院(金陵旅馆管理干部学院)", "njly"));
        notes.add(new Note("09243", "南京旅游营养中等专业学校", "njly"));
        notes.add(new Note("09320", "南京农业大学工学院", "njny"));
        notes.add(new Note("06785", "南京烹饪技工学校", "njpr"));
        notes.add(new Note("06786", "南京轻纺技工学校", "njqf"));
        notes.add(new Note("02065", "南京师范大学研究生部", "njsf"));
        notes.add(new Note("02067", "南京市广播电视大学", "njsg"));
        notes.add(new Note("06787", "南京市高级技术学校", "njsg"));
        notes.add(new Note("06788", "南京市光电技术技工学校", "njsg"));
        notes.add(new Note("02068", "南京市机械工业职工大学", "njsj"));
        notes.add(new Note("06789", "南京市交通高级技工学校", "njsj"));
        notes.add(new Note("06790", "南京市经济贸易学校", "njsj"));
        notes.add(new Note("02060", "南京森林公安高等专科学校", "njsl"));
        notes.add(new Note("06791", "南京市莫愁职业高级中学", "njsm"));
        notes.add(new Note("06792", "南京市农垦技工学校", "njsn"));
        notes.add(new Note("06793", "南京市女子中等专业学校", "njsn"));
        notes.add(new Note("06794", "南京市玄武中等专业学校", "njsx"));
        notes.add(new Note("06795", "南京市医药中等专业学校", "njsy"));
        notes.add(new Note("02069", "南京市职工大学", "njsz"));
        notes.add(new Note("06796", "南京铁道车辆高级技工学校", "njtd"));
        notes.add(new Note("03789", "中国科学院南京土壤研究所", "njtr"));
        notes.add(new Note("02074", "南京天文仪器研制中心", "njtw"));
        notes.add(new Note("02073", "南京体育学院研究生部", "njty"));
        notes.add(new Note("02076", "南京武警消防指挥学院", "njwj"));
        notes.add(new Note("06799", "南京物流技工学校", "njwl"));
        notes.add(new Note("06797", "南京卫生学校", "njws"));
        notes.add(new Note("06798", "南京五洲制冷技工学校", "njwz"));
        notes.add(new Note("06800", "南京新港职业学校", "njxg"));
        notes.add(new Note("02078", "南京信息工程大学（原南京气象学院）", "njxx"));
        notes.add(new Note("09327", "南京幼儿高等师范学校", "njye"));
        notes.add(new Note("06801", "南京艺术学院附属中等艺术学校", "njys"));
        notes.add(new Note("06803", "南京中等专业（走读）学校", "njzd"));
        notes.add(new Note("09302", "南京正德职业技术学院", "njzd"));
        notes.add(new Note("06804", "南京中华职业教育中心", "njzh"));
        notes.add(new Note("06802", "南京职业教育中心", "njzy"));
        notes.add(new Note("02085", "南京政治学院上海分院", "njzz"));
        notes.add(new Note("02094", "南通大学（原南通工学院、医学院、师范学院）", "ntdx"));
        notes.add(new Note("02097", "南通航运职业技术学院崇川校区", "nthy"));
        notes.add(new Note("02099", "南通师范学院", "ntsf"));
        notes.add(new Note("02100", "南通市工人业余大学", "ntsg"));
        notes.add(new Note("02101", "南通市广播电大", "ntsg"));
        notes.add(new Note("06871", "南通市旅游职业高级中学", "ntsl"));
        notes.add(new Note("02102", "南通市职工大学", "ntsz"));
        notes.add(new Note("02103", "南通文理专修学院（原名南通建筑职工中专）", "ntwl"));
        notes.add(new Note("02104", "南通医学院", "ntyx"));
        notes.add(new Note("06872", "南通纵横国际职业技术学校", "ntzh"));
        notes.add(new Note("02182", "炮兵学院（继续教育处）", "pbxy"));
        notes.add(new Note("02183", "炮兵学院南京分院", "pbxy"));
        notes.add(new Note("02186", "彭城职业大学", "pczy"));
        notes.add(new Note("02185", "培尔职业技术学院", "pezy"));
        notes.add(new Note("07151", "如东县职业技术学校", "rdxz"));
        notes.add(new Note("02731", "水电部南京水利科学研究院", "sdbn"));
        notes.add(new Note("07867", "苏州市高级技术学校石湖校区", "sgjs"));
        notes.add(new Note("07872", "宿迁市高级技工学校", "sqgj"));
        notes.add(new Note("02842", "宿迁市广播电大", "sqsg"));
        notes.add(new Note("02843", "宿迁学院(宿迁职业技术学院)", "sqxy"));
        notes.add(new Note("07873", "宿豫职业教育中心", "syzy"));
        notes.add(new Note("07861", "苏州长风技工学校", "szcf"));
        notes.add(new Note("07864", "苏州市第二技工学校", "szde"));
        notes.add(new Note("02819", "苏州大学研究生部", "szdx"));
        notes.add(new Note("07866", "苏州市纺织工业职工中等专业学校", "szfz"));
        notes.add(new Note("07862", "苏州工业园区工业技术学校", "szgy"));
        notes.add(new Note("07863", "苏州技师学院", "szjs"));
        notes.add(new Note("07868", "苏州市高级技术学校苏苑分校", "szjx"));
        notes.add(new Note("02827", "苏州教育学院", "szjy"));
        notes.add(new Note("02830", "苏州科技学院成人教育学院", "szkj"));
        notes.add(new Note("02833", "苏州市广播电大", "szsg"));
        notes.add(new Note("07870", "苏州苏钢技工学校", "szsg"));
        notes.add(new Note("02834", "苏州市建筑工程局职工大学", "szsj"));
        notes.add(new Note("07869", "苏州市技师学院", "szsj"));
        notes.add(new Note("02835", "苏州市职工大学", "szsz"));
        notes.add(new Note("02836", "苏州市职工业余大学", "szsz"));
        notes.add(new Note("02841", "苏州职业大学", "szzy"));
        notes.add(new Note("02970", "铁道部工业职工大学常州分校", "tdbg"));
        notes.add(new Note("08529", "扬州太平洋重工技工学校", "tpyz"));
        notes.add(new Note("07903", "泰州机电高等职业技术学校", "tzjd"));
        notes.add(new Note("07904", "泰州技师学院", "tzjs"));
        notes.add(new Note("02861", "泰州市广播电大", "tzsg"));
        notes.add(new Note("03042", "吴江职业技术学院", "wjzy"));
        notes.add(new Note("08125", "无锡市崇安区职工学校", "wxca"));
        notes.add(new Note("03028", "无锡城市职业技术学院（原无锡市职工大学）", "wxcs"));
        notes.add(new Note("08126", "无锡市电子信息技校", "wxdz"));
        notes.add(new Note("08129", "无锡市广播电视中等专业学校", "wxgb"));
        notes.add(new Note("08131", "无锡市红豆职业学校", "wxhd"));
        notes.add(new Note("08133", "无锡市汇仁技工学校", "wxhr"));
        notes.add(new Note("08115", "无锡宏源技师学院", "wxhy"));
        notes.add(new Note("08130", "无锡市海鹰技工学校", "wxhy"));
        notes.add(new Note("08132", "无锡市华庄职业高级中学", "wxhz"));
        notes.add(new Note("08121", "无锡金城职业学校", "wxjc"));
        notes.add(new Note("08116", "无锡机电高等职业技术学校", "wxjd"));
        notes.add(new Note("08134", "无锡市机电工业技工学校", "wxjd"));
        notes.add(new Note("08119", "无锡江南中等专业学校", "wxjn"));
        notes.add(new Note("08117", "无锡技师学院", "wxjs"));
        notes.add(new Note("08118", "无锡建设中等专业学校", "wxjs"));
        notes.add(new Note("08120", "无锡交通技师学院", "wxjt"));
        notes.add(new Note("08122", "无锡旅游商贸高等职业技术学校", "wxly"));
        notes.add(new Note("08123", "无锡汽车工程学校", "wxqc"));
        notes.add(new Note("08136", "无锡市轻工技工学校", "wxqg"));
        notes.add(new Note("03033", "无锡市城建职工大学", "wxsc"));
        notes.add(new Note("08124", "无锡市长安中学", "wxsc"));
        notes.add(new Note("08137", "无锡市硕放职业学校", "wxsf"));
        notes.add(new Note("03034", "无锡市广播电大", "wxsg"));
        notes.add(new Note("08127", "无锡市高级技工学校", "wxsg"));
        notes.add(new Note("08128", "无锡市工业学校", "wxsg"));
        notes.add(new Note("08144", "无锡曙光技工学校", "wxsg"));
        notes.add(new Note("08135", "无锡市梁溪中等专业学校", "wxsl"));
        notes.add(new Note("08138", "无锡市苏南技术学校", "wxsn"));
        notes.add(new Note("08143", "无锡市园林技工学校", "wxsy"));
        notes.add(new Note("08139", "无锡市太湖技工学校", "wxth"));
        notes.add(new Note("08140", "无锡市天元技工学校", "wxty"));
        notes.add(new Note("08145", "无锡文化艺术学校", "wxwh"));
        notes.add(new Note("08141", "无锡市卫生高等职业技术学校", "wxws"));
        notes.add(new Note("08142", "无锡市现代职业技术学校", "wxxd"));
        notes.add(new Note("08147", "无锡新华中等专业学校", "wxxh"));
        notes.add(new Note("08146", "无锡协新集团有限公司技工学校", "wxxx"));
        notes.add(new Note("08148", "无锡行知科技学校", "wxxz"));
        notes.add(new Note("08149", "无锡医药科技技工学校", "wxyy"));
        notes.add(new Note("08293", "锡山职业教育中心校", "xszj"));
        notes.add(new Note("03369", "徐州财经高等职业技术学校", "xzcj"));
        notes.add(new Note("08469", "徐州第二职业中学", "xzde"));
        notes.add(new Note("08473", "徐州市纺织技工学校", "xzfz"));
        notes.add(new Note("08470", "徐州工程机械技工学校", "xzgc"));
        notes.add(new Note("08471", "徐州机电高级技工学校", "xzjd"));
        notes.add(new Note("03373", "徐州经济管理干部学院", "xzjj"));
        notes.add(new Note("08474", "徐州市机械工业学校", "xzjx"));
        notes.add(new Note("03372", "徐州教育学院", "xzjy"));
        notes.add(new Note("03906", "中国人民解放军徐州空军学院（空军后勤学院）", "xzkj"));
        notes.add(new Note("03376", "徐州市广播电大", "xzsd"));
        notes.add(new Note("08472", "徐州生物工程高等职业学校", "xzsw"));
        notes.add(new Note("03399", "盐城工学院电教", "ycgx"));
        notes.add(new Note("08511", "盐城机电高等职业技术学校", "ycjd"));
        notes.add(new Note("03400", "盐城师范学院（新长校区）", "ycsf"));
        notes.add(new Note("08512", "盐城生物工程高等职业技术学校", "ycsw"));
        notes.add(new Note("03449", "应天学院（应天职业技术学院）", "ytxy"));
        notes.add(new Note("03415", "扬州大学研究生处", "yzdx"));
        notes.add(new Note("08523", "扬州电子信息职业技术学校", "yzdz"));
        notes.add(new Note("08524", "扬州高等职业技术学校", "yzgd"));
        notes.add(new Note("08547", "仪征市高级技工学校", "yzgj"));
        notes.add(new Note("08546", "仪征工业学校", "yzgy"));
        notes.add(new Note("08525", "扬州技师学院", "yzjs"));
        notes.add(new Note("08526", "扬州旅游商贸学校", "yzly"));
        notes.add(new Note("08527", "扬州润扬职业技术学校", "yzry"));
        notes.add(new Note("03419", "扬州市广播电大", "yzsg"));
        notes.add(new Note("08528", "扬州生活科技学校", "yzsh"));
        notes.add(new Note("03420", "扬州市职工大学", "yzsz"));
        notes.add(new Note("08530", "扬州文化艺术学校", "yzwh"));
        notes.add(new Note("04140", "总参第五十六研究所", "zcdw"));
        notes.add(new Note("03825", "中国矿业大学（徐州）研究生院", "zgky"));
        notes.add(new Note("03827", "中国矿业大学徐州（南湖校区）", "zgky"));
        notes.add(new Note("03946", "中国药科大学研究生部", "zgyk"));
        notes.add(new Note("09309", "中国药科大学江宁校区", "zgyk"));
        notes.add(new Note("08832", "中国机械中等专业学校", "zhjx"));
        notes.add(new Note("08762", "镇江市东方技工学校", "zjdf"));
        notes.add(new Note("08758", "镇江市丹徒职教中心谏壁校区", "zjdt"));
        notes.add(new Note("08761", "镇江市电子工业学校", "zjdz"));
        notes.add(new Note("08755", "镇江高等职业技术学校", "zjgd"));
        notes.add(new Note("08681", "张家港市舞蹈学校", "zjgs"));
        notes.add(new Note("08682", "张家港市中等专业学校", "zjgs"));
        notes.add(new Note("03606", "镇江高专电教部", "zjgz"));
        notes.add(new Note("03607", "镇江高专师训部", "zjgz"));
        notes.add(new Note("08756", "镇江机电高等职业技术学校", "zjjd"));
        notes.add(new Note("08757", "镇江技师学院", "zjjs"));
        notes.add(new Note("08763", "镇江市机械工业学校", "zjjx"));
        notes.add(new Note("08760", "镇江市第三职业技术教育中心", "zjss"));
        notes.add(new Note("03819", "中国科学院紫金山天文台", "zjst"));
        notes.add(new Note("08766", "镇江卫生学校", "zjws"));
        notes.add(new Note("08764", "镇江市冶金技工学校", "zjyj"));
        notes.add(new Note("08765", "镇江市振华职业技术学校", "zjzh"));
        notes.add(new Note("03788", "中国科学院南京天文光学技术研究所", "zknj"));
        notes.add(new Note("04046", "钟山学院（钟山职业技术学院）", "zsxy"));
        notes.add(new Note("07865", "苏州市电子信息技工学校", "zzdz"));

        // The list is returned without a copy or wrapper, so the caller receives the only
        // reference and may modify it freely. Because every call builds a new list, such changes
        // never show up in later calls.
        return notes;
    }

}
