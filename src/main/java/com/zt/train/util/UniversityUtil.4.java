package com.zt.train.util;

import com.zt.base.model.Note;
import com.zt.base.model.NoteList;

/**
 * Static holder for one fixed list of Note entries. Each entry is built from three strings: a
 * five-character numeric code, a Chinese name and a lowercase key. The key is mostly the pinyin
 * initials of the name, for example "郑州大学" with "zzdx". The first ascending run uses full
 * initials, while the final run mostly uses four-letter forms such as "hnkj", with exceptions like
 * "hnhlzy". Key length therefore varies and cannot be used to tell which run an entry came from.
 */
public class UniversityUtil {
    /**
     * Returns 474 entries in three runs: ascending by code up to 99038 after the first entry, an
     * unordered run, then a run ordered by third value. Codes are not unique, third values are not
     * unique, and two third values are empty. Nothing here checks or normalises the data; every
     * entry is added exactly as written.
     */
    public static NoteList all12306University41() {
        // A new list is created on every call, so a caller can add to or remove from the result
        // without affecting what the next call returns. The cost is that all 474 Note objects are
        // rebuilt each time.
        NoteList arrayList = new NoteList();
        // 12774 is placed ahead of 10078. Apart from this first entry, the run down to 99038 is in
        // ascending code order. This method never sorts, so the order a caller observes is the
        // order of these add calls, as kept by NoteList.
        arrayList.add(new Note("12774", "晋城职业技术学院", "jczyjsxy"));
        arrayList.add(new Note("10078", "华北水利水电大学", "hbslsdxy"));
        // "zzdx" is not unique. Code 11068 further down uses it, and so do 03612 and 03614 in the
        // final run, so matching this value yields four entries.
        arrayList.add(new Note("10459", "郑州大学", "zzdx"));
        arrayList.add(new Note("10460", "河南理工大学", "hnlgdx"));
        arrayList.add(new Note("10462", "郑州轻工业学院", "zzqgyxy"));
        arrayList.add(new Note("10463", "河南工业大学", "hngydx"));
        arrayList.add(new Note("10464", "河南科技大学", "hnkjdx"));
        arrayList.add(new Note("10465", "中原工学院", "zygxy"));
        arrayList.add(new Note("10466", "河南农业大学", "hnnydx"));
        arrayList.add(new Note("10467", "河南科技学院", "hnkjxy"));
        arrayList.add(new Note("10469", "郑州牧业工程高等专科学校", "hnmyjjxy"));
        arrayList.add(new Note("10471", "河南中医学院", "hnzyxy"));
        arrayList.add(new Note("10472", "新乡医学院", "xxyxy"));
        arrayList.add(new Note("10475", "河南大学", "hndx"));
        arrayList.add(new Note("10476", "河南师范大学", "hnsfdx"));
        arrayList.add(new Note("10477", "信阳师范学院", "xysfxy"));
        arrayList.add(new Note("10478", "周口师范学院", "zksfxy"));
        arrayList.add(new Note("10479", "安阳师范学院", "aysfxy"));
        arrayList.add(new Note("10480", "许昌学院", "xcxy"));
        arrayList.add(new Note("10481", "南阳师范学院", "nysfxy"));
        arrayList.add(new Note("10482", "洛阳师范学院", "lysfxy"));
        arrayList.add(new Note("10483", "商丘师范学院", "sqsfxy"));
        arrayList.add(new Note("10484", "河南财经政法大学", "hncjzfdx"));
        arrayList.add(new Note("10485", "郑州航空工业管理学院", "zzhkgyglxy"));
        arrayList.add(new Note("10824", "河南职业技术学院", "hnzyjsxy"));
        // The third value starts with '-' where the other entries have a letter. The same
        // character appears at the start of some other values, such as "-hspzyxy", and in the
        // middle of others, as in "zz-qyxgdzkxx" and "cyp-zyjsxy". Third values are therefore not
        // letters only, and a pattern or validation expecting [a-z]+ rejects these entries.
        arrayList.add(new Note("10835", "漯河职业技术学院", "-hzyjsxy"));
        arrayList.add(new Note("10842", "三门峡职业技术学院", "smxzyjsxy"));
        arrayList.add(new Note("10843", "郑州铁路职业技术学院", "zztlzyjsxy"));
        arrayList.add(new Note("10918", "黄淮学院", "hhxy"));
        arrayList.add(new Note("10919", "平顶山学院", "pdsxy"));
        arrayList.add(new Note("11068", "中州大学", "zzdx"));
        arrayList.add(new Note("11069", "开封大学", "kfdx"));
        arrayList.add(new Note("11070", "洛阳理工学院", "lylgxy"));
        arrayList.add(new Note("11071", "新乡学院", "xxxy"));
        arrayList.add(new Note("11326", "信阳农业高等专科学校", "xynygdzkxx"));
        arrayList.add(new Note("11329", "河南机电高等专科学校", "hnjdgdzkxx"));
        arrayList.add(new Note("11330", "安阳工学院", "aygxy"));
        arrayList.add(new Note("11517", "河南工程学院", "hngcxy"));
        arrayList.add(new Note("11522", "焦作大学", "jzdx"));
        arrayList.add(new Note("11651", "河南商业高等专科学校", "hnsygdzkxx"));
        arrayList.add(new Note("11652", "河南财政税务高等专科学校", "hnczswgdzkxx"));
        arrayList.add(new Note("11653", "南阳理工学院", "nylgxy"));
        arrayList.add(new Note("11765", "河南城建学院", "hncjxy"));
        arrayList.add(new Note("11787", "濮阳职业技术学院", "-yzyjsxy"));
        arrayList.add(new Note("11788", "河南警察学院", "hnjcxy"));
        arrayList.add(new Note("11828", "郑州电力高等专科学校", "zzdlgdzkxx"));
        arrayList.add(new Note("11834", "黄河科技学院", "hhkjxy"));
        arrayList.add(new Note("12058", "黄河水利职业技术学院", "hhslzyjsxy"));
        arrayList.add(new Note("12067", "许昌职业技术学院", "xczyjsxy"));
        arrayList.add(new Note("12735", "铁道警官高等专科学校", "tdjcxy"));
        arrayList.add(new Note("12745", "商丘职业技术学院", "sqzyjsxy"));
        arrayList.add(new Note("12746", "郑州科技学院", "zzkjxy"));
        arrayList.add(new Note("12747", "郑州华信学院", "zzhxxy"));
        arrayList.add(new Note("12748", "平顶山工业职业技术学院", "pdsgyzyjsxy"));
        arrayList.add(new Note("12750", "周口职业技术学院", "zkzyjsxy"));
        arrayList.add(new Note("12768", "济源职业技术学院", "jyzyjsxy"));
        arrayList.add(new Note("12781", "河南司法警官职业学院", "hnsfjgzyxy"));
        arrayList.add(new Note("12793", "鹤壁职业技术学院", "hbzyjsxy"));
        arrayList.add(new Note("12794", "河南工业职业技术学院", "hngyzyjsxy"));
        arrayList.add(new Note("12948", "郑州澍青医学高等专科学校", "zz-qyxgdzkxx"));
        arrayList.add(new Note("12949", "郑州师范学院", "zzsfxy"));
        arrayList.add(new Note("12950", "焦作师范高等专科学校", "jzsfgdzkxx"));
        arrayList.add(new Note("13497", "郑州经贸职业学院", "zzjmzyxy"));
        arrayList.add(new Note("13498", "郑州交通职业学院", "zzjtzyxy"));
        arrayList.add(new Note("13499", "河南检察职业学院", "hnjczyxy"));
        arrayList.add(new Note("13500", "商丘工学院", "sqgxy"));
        arrayList.add(new Note("13501", "河南大学民生学院", "hndxmsxy"));
        arrayList.add(new Note("13502", "河南师范大学新联学院", "hnsfdxxlxy"));
        arrayList.add(new Note("13503", "信阳师范学院华锐学院", "xysfxyhrxy"));
        arrayList.add(new Note("13504", "安阳师范学院人文管理学院", "aysfxyrwglxy"));
        arrayList.add(new Note("13505", "新乡医学院三全学院", "xxyxysqxy"));
        arrayList.add(new Note("13506", "河南科技学院新科学院", "hnkjxyxkxy"));
        arrayList.add(new Note("13507", "河南理工大学万方科技学院", "hnlgdxwfkjxy"));
        arrayList.add(new Note("13508", "中原工学院信息商务学院", "zygxyxxswxy"));
        arrayList.add(new Note("13564", "河南质量工程职业学院", "hnzlgczyxy"));
        arrayList.add(new Note("13565", "郑州信息科技职业学院", "zzxxkjzyxy"));
        arrayList.add(new Note("13780", "漯河医学高等专科学校", "-hyxgdzkxx"));
        arrayList.add(new Note("13781", "南阳医学高等专科学校", "nyyxgdzkxx"));
        arrayList.add(new Note("13782", "商丘医学高等专科学校", "sqyxgdzkxx"));
        arrayList.add(new Note("13783", "郑州电子信息职业技术学院", "zzdzxxzyjsxy"));
        arrayList.add(new Note("13784", "信阳职业技术学院", "xyzyjsxy"));
        arrayList.add(new Note("13785", "嵩山少林武术职业学院", "-sslwszyxy"));
        arrayList.add(new Note("13786", "郑州工业安全职业学院", "zzgyaqzyxy"));
        arrayList.add(new Note("13787", "永城职业学院", "yczyxy"));
        arrayList.add(new Note("13788", "河南经贸职业学院", "hnjmzyxy"));
        arrayList.add(new Note("13789", "河南交通职业技术学院", "hnjtzyjsxy"));
        arrayList.add(new Note("13790", "河南农业职业学院", "hnnyzyxy"));
        arrayList.add(new Note("13791", "郑州旅游职业学院", "zzlyzyxy"));
        arrayList.add(new Note("13792", "郑州职业技术学院", "zzzyjsxy"));
        arrayList.add(new Note("13936", "河南工业贸易职业学院", "hngymyzyxy"));
        arrayList.add(new Note("14003", "商丘学院", "sqxy"));
        arrayList.add(new Note("14040", "河南财经政法大学成功学院", "zzcgcjxy"));
        arrayList.add(new Note("14062", "郑州电力职业技术学院", "zzdlzyjsxy"));
        arrayList.add(new Note("14169", "周口科技职业学院", "zkkjzyxy"));
        arrayList.add(new Note("14181", "河南建筑职业技术学院", "hnjzzyjsxy"));
        arrayList.add(new Note("14233", "漯河食品职业学院", "-hspzyxy"));
        arrayList.add(new Note("14235", "郑州城市职业学院", "zzcszyxy"));
        arrayList.add(new Note("14243", "安阳职业技术学院", "ayzyjsxy"));
        arrayList.add(new Note("14245", "新乡职业技术学院", "xxzyjsxy"));
        arrayList.add(new Note("14251", "驻马店职业技术学院", "zmdzyjsxy"));
        arrayList.add(new Note("14300", "焦作工贸职业学院", "jzgmzyxy"));
        arrayList.add(new Note("14301", "许昌陶瓷职业学院", "xctczyxy"));
        arrayList.add(new Note("14302", "郑州理工职业学院", "zzlgzyxy"));
        arrayList.add(new Note("14303", "郑州信息工程职业学院", "zzxxgczyxy"));
        arrayList.add(new Note("14305", "长垣烹饪职业技术学院", "cyp-zyjsxy"));
        arrayList.add(new Note("14306", "开封文化艺术职业学院", "kfwhyszyxy"));
        arrayList.add(new Note("14307", "河南化工职业学院", "hnhgzyxy"));
        arrayList.add(new Note("14308", "河南艺术职业学院", "hnyszyxy"));
        arrayList.add(new Note("50680", "第一拖拉机制造厂拖拉机学院", "dytljzzctljxy"));
        arrayList.add(new Note("50699", "河南教育学院", "hnjyxy"));
        arrayList.add(new Note("50707", "开封教育学院", "kfjyxy"));
        arrayList.add(new Note("50709", "平顶山教育学院", "pdsjyxy"));
        arrayList.add(new Note("51288", "河南职工医学院", "hnzgyxy"));
        arrayList.add(new Note("51408", "焦作职工医学院", "jzzgyxy"));
        arrayList.add(new Note("51413", "驻马店教育学院", "zmdjyxy"));
        arrayList.add(new Note("82606", "洛阳耐火材料研究院", "lynhclyjy"));
        arrayList.add(new Note("82708", "郑州机械研究所", "zzjxyjs"));
        arrayList.add(new Note("82720", "洛阳船舶材料研究所", "lycbclyjs"));
        arrayList.add(new Note("82721", "郑州机电工程研究所", "zzjdgcyjs"));
        arrayList.add(new Note("82907", "中国空空导弹研究院", "zgkkddyjy"));
        arrayList.add(new Note("82908", "中国航空研究院613所", "zghkyjy613s"));
        arrayList.add(new Note("83006", "中国电波传播研究所", "zgdbcbyjs"));
        arrayList.add(new Note("86601", "郑州烟草研究院", "zzycyjy"));
        arrayList.add(new Note("90005", "中国人民解放军信息工程大学", "xxgcdx"));
        arrayList.add(new Note("90008", "中国人民解放军外国语学院", "zgrmjfjwgyxy"));
        arrayList.add(new Note("90226", "武警郑州指挥学校", "xjsc"));
        arrayList.add(new Note("99036", "河南佛教学院", "hnfjxy"));
        arrayList.add(new Note("99037", "郑州伊斯兰教经学院", "zzysljjxy"));
        arrayList.add(new Note("99038", "河南圣经专科学校", "hnsjzkxx"));
        // From this entry on, the list leaves code order. The codes in this run jump around
        // (14352, 12581, 14348, 13889, ...), and the run contains the four repeated codes noted
        // further down. Binary search or any lookup that assumes sorted codes gives wrong answers
        // over the whole list.
        arrayList.add(new Note("14352", "鹤壁汽车工程职业学院", "hbqcgczyxy"));
        arrayList.add(new Note("12581", "河南工业和信息化职业学院", "hngyhxxhzyxy"));
        arrayList.add(new Note("14348", "河南机电职业学院", "hnjdzyxy"));
        arrayList.add(new Note("13889", "河南林业职业学院", "hnlyzyxy"));
        // Code 10469 was already added near the top, under a different name but with the same
        // third value "hnmyjjxy". The same happens for 12735, 14040 and 90005. In each of these
        // four pairs, both the code and the third value repeat, and only the name differs.
        // Searching by code or by third value returns two entries. A map keyed by either value
        // keeps only one of the pair, and which one depends on how the map is filled.
        arrayList.add(new Note("10469", "河南牧业经济学院", "hnmyjjxy"));
        arrayList.add(new Note("12582", "河南水利与环境职业学院", "hnslyhjzyxy"));
        arrayList.add(new Note("13885", "河南信息统计职业学院", "hnxxtjzyxy"));
        arrayList.add(new Note("14466", "河南医学高等专科学校", "hnyxgdzkxx"));
        arrayList.add(new Note("14480", "洛阳科技职业学院", "lykjzyxy"));
        // First code with a leading zero. Every code in the final run starts with "0", for example
        // "00327" and "09498", so codes have to stay strings. Integer.parseInt("09498") gives
        // 9498, which no longer has five digits and would not round-trip to the same text. As
        // strings, "09498" sorts before "10078", which matches the numeric order only because all
        // codes here have exactly five characters.
        arrayList.add(new Note("09498", "洛阳职业技术学院", "lyzy"));
        arrayList.add(new Note("14479", "南阳农业职业学院", "nynyzyxy"));
        arrayList.add(new Note("14353", "南阳职业学院", "nyzyxy"));
        // Second entry for 12735. The earlier one, in the ascending run, also uses "tdjcxy", so
        // only an exact name comparison separates the two.
        arrayList.add(new Note("12735", "铁道警察学院", "tdjcxy"));
        arrayList.add(new Note("14350", "许昌电气职业学院", "xcdqzyxy"));
        // Second entry for 90005. It shares "xxgcdx" with the earlier one. The names differ in
        // length, and this shorter name also occurs inside several longer names further down, so a
        // substring search on it finds more than these two entries.
        arrayList.add(new Note("90005", "信息工程大学", "xxgcdx"));
        arrayList.add(new Note("14351", "信阳涉外职业技术学院", "xyswzyjsxy"));
        // Second entry for 14040, again with "zzcgcjxy". Counting distinct institutions by code or
        // by third value undercounts by one for each of the four repeated pairs.
        arrayList.add(new Note("14040", "郑州成功财经学院", "zzcgcjxy"));
        arrayList.add(new Note("14478", "郑州财税金融职业学院", "zzcsjrzyxy"));
        arrayList.add(new Note("14333", "郑州升达经贸管理学院", "zzsdjmglxy"));
        arrayList.add(new Note("14380", "郑州商贸旅游职业学院", "zzsmlyzyxy"));
        // These two entries have an empty third argument, unlike every other entry in the list.
        // Code that reads the first character of that value, takes a fixed-length prefix of it or
        // groups entries by it has to allow a zero-length string here.
        arrayList.add(new Note("09288", "郑州城铁交通中等专业学校", ""));
        arrayList.add(new Note("09289", "郑州黄河护理职业学院", ""));
        // From here on the entries follow ascending order of the third argument ("aysj", "ayst",
        // "aysz", "ayye", "bqew", "brdl", ...), not of the code. Entries that share a third value
        // are not ordered by code among themselves: 01152 comes after 01153, and 06644 comes
        // before 06643. Consumers that need a particular order must sort the result themselves.
        arrayList.add(new Note("04263", "安阳市技工学校", "aysj"));
        arrayList.add(new Note("04264", "安阳市体育运动学校", "ayst"));
        arrayList.add(new Note("04265", "安阳市中医药学校", "aysz"));
        arrayList.add(new Note("09346", "安阳幼儿师范高等专科学校", "ayye"));
        arrayList.add(new Note("08768", "郑州白求恩卫生中等专业学校", "bqew"));
        arrayList.add(new Note("03610", "郑州布瑞达理工职业学院", "brdl"));
        arrayList.add(new Note("00327", "长城铝业公司职工工学院", "ccly"));
        arrayList.add(new Note("04494", "长治学院师范分院", "czxy"));
        arrayList.add(new Note("04797", "第二砂轮厂技工学校", "desl"));
        arrayList.add(new Note("04796", "登封林峰少林武术中等专业学校", "dflf"));
        arrayList.add(new Note("09258", "登封少林中等专业学校", "dfsl"));
        arrayList.add(new Note("09401", "登封少林弘武中等专业学校", "dfsl"));
        arrayList.add(new Note("09079", "荻嘉县职业中等专业学校", "djxz"));
        arrayList.add(new Note("00581", "防空兵指挥学院（郑州防空兵学院）", "fkbz"));
        arrayList.add(new Note("05678", "鹤壁工贸学校", "hbgm"));
        arrayList.add(new Note("01454", "华北水利水电学院水利职业学院", "hbsl"));
        arrayList.add(new Note("01511", "黄河水利职业技术学院(新校区)", "hhsl"));
        arrayList.add(new Note("01512", "黄淮学院(北区)", "hhxy"));
        arrayList.add(new Note("03872", "中国人民解放军海军航空工程学院开封科技学院", "hjhk"));
        arrayList.add(new Note("03876", "中国人民解放军海军职大外事学院", "hjzd"));
        arrayList.add(new Note("01024", "航空航天工业部014中心", "hkht"));
        arrayList.add(new Note("01025", "航空航天工业部613所", "hkht"));
        arrayList.add(new Note("01146", "河南财经政法大学（河南财经学院）", "hncj"));
        arrayList.add(new Note("01147", "河南财经政法大学成功学院（河南财经学院成功学院）", "hncj"));
        arrayList.add(new Note("01149", "河南城建学院（平顶山工学院）", "hncj"));
        arrayList.add(new Note("01153", "河南电力职工大学", "hndl"));
        arrayList.add(new Note("01152", "河南大学研究生院", "hndx"));
        arrayList.add(new Note("05608", "河南辅读中等职业学校", "hnfd"));
        arrayList.add(new Note("01154", "河南纺织高等专科学校", "hnfz"));
        arrayList.add(new Note("01155", "河南工程学院(郑州经济管理干部学院)", "hngc"));
        arrayList.add(new Note("05609", "河南工程技术学校", "hngc"));
        arrayList.add(new Note("01157", "河南工业大学研究生部", "hngy"));
        arrayList.add(new Note("05610", "河南工业技师学院", "hngy"));
        arrayList.add(new Note("05653", "河南护理职业学院", "hnhlzy"));
        arrayList.add(new Note("05611", "河南化学工业高级技工学校", "hnhx"));
        arrayList.add(new Note("05612", "河南机电学校", "hnjd"));
        arrayList.add(new Note("05614", "河南经济贸易高级技工学校", "hnjj"));
        arrayList.add(new Note("09400", "河南省经济技术中等职业学校", "hnjj"));
        arrayList.add(new Note("01169", "河南经贸职业学院(南区)", "hnjm"));
        arrayList.add(new Note("01167", "河南金融管理干部学院", "hnjr"));
        arrayList.add(new Note("05613", "河南交通高级技工学校", "hnjt"));
        arrayList.add(new Note("01164", "河南建筑职业技术学院（河南省建筑职工大学）", "hnjz"));
        arrayList.add(new Note("01171", "河南科技大学林业职业学院", "hnkj"));
        arrayList.add(new Note("01172", "河南科技大学研究生处", "hnkj"));
        arrayList.add(new Note("01173", "河南科技学院（原河南职业技术师范学院）", "hnkj"));
        arrayList.add(new Note("05615", "河南煤炭卫生学校", "hnmt"));
        arrayList.add(new Note("01177", "河南农业大学华豫学院", "hnny"));
        arrayList.add(new Note("01180", "河南省安阳钢铁公司职工大学", "hnsa"));
        arrayList.add(new Note("05617", "河南省安阳文化艺术学校", "hnsa"));
        arrayList.add(new Note("05618", "河南省财经学校", "hnsc"));
        arrayList.add(new Note("05619", "河南省出版中等职业学校", "hnsc"));
        arrayList.add(new Note("01181", "河南省对外经济贸易", "hnsd"));
        arrayList.add(new Note("05620", "河南省电子商务职业学校", "hnsd"));
        arrayList.add(new Note("01195", "河南师范大学研究生处", "hnsf"));
        // Twelve consecutive entries share "hnsg", and other four-letter values in this run repeat
        // too, such as "hnsj" eight times and "hnsz" seven times. In this last run the third value
        // narrows a search but does not identify a single entry.
        arrayList.add(new Note("01182", "河南省广播电视大学", "hnsg"));
        arrayList.add(new Note("01183", "河南省广播电视大学洛阳分校", "hnsg"));
        arrayList.add(new Note("01184", "河南省广播电视大学平顶山九里山分校", "hnsg"));
        arrayList.add(new Note("01185", "河南省广播电视大学新乡分校", "hnsg"));
        arrayList.add(new Note("01186", "河南省广播电视大学郑州铁路分局分校", "hnsg"));
        arrayList.add(new Note("01187", "河南省广播电视大学直属", "hnsg"));
        arrayList.add(new Note("01188", "河南省广播电视大学驻马店分校", "hnsg"));
        arrayList.add(new Note("01189", "河南省广播电视大学濮阳分校", "hnsg"));
        arrayList.add(new Note("05621", "河南省工业设计学校", "hnsg"));
        arrayList.add(new Note("05622", "河南省工业学校", "hnsg"));
        arrayList.add(new Note("05623", "河南省工艺美术学校", "hnsg"));
        arrayList.add(new Note("05624", "河南省广播电视中等专业学校", "hnsg"));
        arrayList.add(new Note("01190", "河南省化学工业学校（原河南省化工职工大学）", "hnsh"));
        arrayList.add(new Note("05625", "河南省鹤壁市技工学校", "hnsh"));
        arrayList.add(new Note("05626", "河南省化学工业学校", "hnsh"));
        arrayList.add(new Note("05627", "河南省会计学校", "hnsh"));
        arrayList.add(new Note("05628", "河南省建筑工程学校", "hnsj"));
        arrayList.add(new Note("05629", "河南省焦作建筑经济学校", "hnsj"));
        arrayList.add(new Note("05630", "河南省焦作市中医药学校", "hnsj"));
        arrayList.add(new Note("05631", "河南省焦作卫生学校", "hnsj"));
        arrayList.add(new Note("05632", "河南省交通技工学校", "hnsj"));
        arrayList.add(new Note("05633", "河南省交通职业中等专业学校", "hnsj"));
        arrayList.add(new Note("05634", "河南省经济管理学校", "hnsj"));
        arrayList.add(new Note("05635", "河南省经贸工程技术学校", "hnsj"));
        arrayList.add(new Note("05636", "河南省林业学校", "hnsl"));
        arrayList.add(new Note("05637", "河南省旅游中等专业学校", "hnsl"));
        arrayList.add(new Note("05638", "河南省罗山县中等职业学校", "hnsl"));
        arrayList.add(new Note("05639", "河南省洛阳人民警察学校", "hnsl"));
        arrayList.add(new Note("05668", "河南省漯河水利技工学校", "hnsl"));
        arrayList.add(new Note("05616", "河南三门峡十一局技校", "hnsm"));
        arrayList.add(new Note("05640", "河南省煤炭技工学校", "hnsm"));
        arrayList.add(new Note("05641", "河南省民政学校", "hnsm"));
        arrayList.add(new Note("05642", "河南省南阳农业学校", "hnsn"));
        arrayList.add(new Note("05643", "河南省农业经济学校", "hnsn"));
        arrayList.add(new Note("05644", "河南省平顶山市工业学校", "hnsp"));
        arrayList.add(new Note("01191", "河南省轻工业职工大学", "hnsq"));
        arrayList.add(new Note("05645", "河南省轻工业学校", "hnsq"));
        arrayList.add(new Note("05646", "河南省人民医院附属护士学校", "hnsr"));
        arrayList.add(new Note("05647", "河南省三门峡黄金工业学校", "hnss"));
        arrayList.add(new Note("05648", "河南省三门峡中等专业学校", "hnss"));
        arrayList.add(new Note("05649", "河南省商务中等职业学校", "hnss"));
        arrayList.add(new Note("05650", "河南省水利水电学校", "hnss"));
        arrayList.add(new Note("05651", "河南省体育运动学校", "hnss"));
        arrayList.add(new Note("05652", "河南省外贸学校", "hnsw"));
        arrayList.add(new Note("05654", "河南省舞阳冶金技工学校", "hnsw"));
        arrayList.add(new Note("05655", "河南省新闻出版学校", "hnsx"));
        arrayList.add(new Note("05656", "河南省新乡工业贸易学校", "hnsx"));
        arrayList.add(new Note("05657", "河南省新乡商业学校", "hnsx"));
        arrayList.add(new Note("05658", "河南省信阳林业学校", "hnsx"));
        arrayList.add(new Note("05659", "河南省信阳商业学校", "hnsx"));
        arrayList.add(new Note("05660", "河南省许昌工商管理学校", "hnsx"));
        arrayList.add(new Note("05661", "河南省医药学校", "hnsy"));
        arrayList.add(new Note("01192", "河南省政法管理干部学院", "hnsz"));
        arrayList.add(new Note("05662", "河南推拿职业学院", "hnsz"));
        arrayList.add(new Note("05663", "河南省郑州水利学校", "hnsz"));
        arrayList.add(new Note("05664", "河南省周口市海燕职业中等专业学校", "hnsz"));
        arrayList.add(new Note("05665", "河南省驻马店财经学校", "hnsz"));
        arrayList.add(new Note("05666", "河南省驻马店农业学校", "hnsz"));
        arrayList.add(new Note("05667", "河南省总工会干部学校", "hnsz"));
        arrayList.add(new Note("05669", "河南信息工程学校", "hnxx"));
        arrayList.add(new Note("05670", "河南医药高级技工学校", "hnyy"));
        arrayList.add(new Note("01198", "河南职工医学院(河南卫生职工学院)", "hnzg"));
        arrayList.add(new Note("01202", "河南中医学院北院", "hnzy"));
        arrayList.add(new Note("01203", "河南中医学院美豫国际中医学院", "hnzy"));
        arrayList.add(new Note("05988", "辉县市职业中专", "hxsz"));
        arrayList.add(new Note("01722", "解放军外国语学院（地方）", "jfjw"));
        arrayList.add(new Note("01725", "解放军外国语学院信阳分院", "jfjw"));
        arrayList.add(new Note("01726", "解放军信息工程大学测绘学院", "jfjx"));
        arrayList.add(new Note("01729", "解放军信息工程大学信阳分院", "jfjx"));
        arrayList.add(new Note("03904", "中国人民解放军信息工程大学信息工程学院", "jfjx"));
        arrayList.add(new Note("01713", "焦作大学（新校区）", "jzdx"));
        arrayList.add(new Note("01715", "焦作工学院万方科技学院", "jzgx"));
        arrayList.add(new Note("01716", "焦作工学院研究生处", "jzgx"));
        arrayList.add(new Note("01717", "焦作煤矿职工医学院", "jzmk"));
        arrayList.add(new Note("06325", "焦作煤业（集团）有限责任公司技工学校", "jzmy"));
        arrayList.add(new Note("06326", "焦作市高级技工学校", "jzsg"));
        arrayList.add(new Note("06327", "焦作市化工高级技工学校", "jzsh"));
        arrayList.add(new Note("06328", "焦作市交通技工学校", "jzsj"));
        arrayList.add(new Note("06329", "焦作市女子职业中等专业学校", "jzsn"));
        arrayList.add(new Note("06330", "焦作市体育运动学校", "jzst"));
        arrayList.add(new Note("06331", "焦作艺术学校", "jzys"));
        arrayList.add(new Note("01773", "开封空分设备厂职工大学", "kfkf"));
        arrayList.add(new Note("06401", "开封人民警察学校", "kfrm"));
        arrayList.add(new Note("06402", "开封市高级技工学校", "kfsg"));
        arrayList.add(new Note("06403", "开封市建设技工学校", "kfsj"));
        arrayList.add(new Note("06404", "开封市卫生学校", "kfsw"));
        arrayList.add(new Note("06405", "开封市现代科技中等职业学校", "kfsx"));
        arrayList.add(new Note("01774", "开封市职工业余大学", "kfsz"));
        arrayList.add(new Note("03885", "中国人民解放军空军第一航空学院", "kjdy"));
        arrayList.add(new Note("08835", "中国空空导弹研究院技校", "kkdd"));
        arrayList.add(new Note("09257", "漯河市第二技工学校", "lhde"));
        arrayList.add(new Note("09104", "漯河市第一中等专业学校", "lhsd"));
        arrayList.add(new Note("09105", "漯河市食品工业学校", "lhsp"));
        arrayList.add(new Note("09106", "漯河卫生中等专业学校", "lhws"));
        arrayList.add(new Note("06641", "洛阳高级技工学校", "lygj"));
        arrayList.add(new Note("06642", "洛阳高科信息工程学校", "lygk"));
        arrayList.add(new Note("06644", "洛阳工科中等专业学校", "lygk"));
        arrayList.add(new Note("06643", "洛阳高新工业学校", "lygx"));
        arrayList.add(new Note("01947", "洛阳工业高等专科学校", "lygy"));
        arrayList.add(new Note("06645", "洛阳工业学校", "lygy"));
        arrayList.add(new Note("06646", "洛阳机车高级技工学校", "lyjc"));
        arrayList.add(new Note("06647", "洛阳巨龙通信设备集团有限公司技工学校", "lyjl"));
        arrayList.add(new Note("08787", "郑州绿野计算机中等专业学校", "lyjs"));
        arrayList.add(new Note("06648", "洛阳旅游学校", "lyly"));
        arrayList.add(new Note("01949", "洛阳耐火材料研究所", "lynh"));
        arrayList.add(new Note("06649", "洛阳耐火材料技工学校", "lynh"));
        arrayList.add(new Note("06650", "洛阳市财会中等专业学校", "lysc"));
        arrayList.add(new Note("06651", "洛阳市财经学校", "lysc"));
        arrayList.add(new Note("06652", "洛阳市第一职业中等专业学校", "lysd"));
        arrayList.add(new Note("06653", "洛阳市电子科技中等专业学校", "lysd"));
        arrayList.add(new Note("06654", "洛阳市东方中等专业学校", "lysd"));
        arrayList.add(new Note("01951", "洛阳师范学院继续教育学院", "lysf"));
        arrayList.add(new Note("06655", "洛阳市黄河电子中等专业学校", "lysh"));
        arrayList.add(new Note("06656", "洛阳市技工学校", "lysj"));
        arrayList.add(new Note("06657", "洛阳市旅游职业中等专业学校", "lysl"));
        arrayList.add(new Note("06658", "洛阳市平乐正骨学校", "lysp"));
        arrayList.add(new Note("06659", "洛阳市荣华中等职业技术学校", "lysr"));
        arrayList.add(new Note("06660", "洛阳市商业贸易职业中等专业学校", "lyss"));
        arrayList.add(new Note("06661", "洛阳市卫生学校", "lysw"));
        arrayList.add(new Note("01952", "洛阳市职工科学技术学院", "lysz"));
        arrayList.add(new Note("06662", "洛阳市总工会技工学校", "lysz"));
        arrayList.add(new Note("06663", "洛阳铁路隧道技工学校", "lytl"));
        arrayList.add(new Note("06664", "洛阳铁路信息工程学校", "lytl"));
        arrayList.add(new Note("06517", "燎原无线电职业中等专业学校", "lywx"));
        arrayList.add(new Note("06665", "洛阳先科电子工程学校", "lyxk"));
        arrayList.add(new Note("06666", "洛阳冶金工业学校", "lyyj"));
        arrayList.add(new Note("01953", "洛阳有色金属职工大学", "lyys"));
        arrayList.add(new Note("06667", "洛阳一拖高级技工学校", "lyyt"));
        arrayList.add(new Note("01954", "洛阳轴承厂职工大学", "lyzc"));
        arrayList.add(new Note("01955", "洛阳轴承研究所", "lyzc"));
        arrayList.add(new Note("06668", "洛阳轴承集团有限公司技工学校", "lyzc"));
        arrayList.add(new Note("01976", "民办中原职业技术学院", "mbzy"));
        arrayList.add(new Note("01984", "磨料磨具工业职工大学", "mlmj"));
        arrayList.add(new Note("06874", "南阳建筑工程学校", "nyjz"));
        arrayList.add(new Note("02107", "南阳理工职业学院", "nylg"));
        arrayList.add(new Note("06875", "南阳市高级技工学校", "nysg"));
        arrayList.add(new Note("06977", "平顶山市卫生学校", "pdss"));
        arrayList.add(new Note("09107", "濮阳市体育运动学校", "pyty"));
        arrayList.add(new Note("04162", "濮阳职业技术学院（南区）", "pyzy"));
        arrayList.add(new Note("07153", "三门峡科技电脑学校", "smxk"));
        arrayList.add(new Note("07154", "三门峡市技工学校", "smxs"));
        arrayList.add(new Note("07155", "三门峡市体育运动学校", "smxs"));
        arrayList.add(new Note("02497", "商丘科技职业学院", "sqkj"));
        arrayList.add(new Note("07373", "商丘司法警官职业学校", "sqsf"));
        arrayList.add(new Note("09213", "少林寺释小龙武术中等专业学校", "sxlw"));
        arrayList.add(new Note("09282", "太康县中原人才中等职业学校", "tkzy"));
        arrayList.add(new Note("08475", "许昌市高级技工学校", "xcgj"));
        arrayList.add(new Note("08476", "许昌市技工学校", "xcsj"));
        arrayList.add(new Note("08477", "许昌文化艺术学校", "xcwh"));
        arrayList.add(new Note("03379", "许昌学院（东校区）", "xcxy"));
        arrayList.add(new Note("03347", "新乡市纺织职工大学", "xsfz"));
        arrayList.add(new Note("08467", "修武县王屯职业高中", "xwwt"));
        arrayList.add(new Note("08419", "新乡测绘中等专业学校", "xxch"));
        arrayList.add(new Note("08425", "新乡市第一卫生学校", "xxdy"));
        arrayList.add(new Note("08426", "新乡市第一职业中等专业学校", "xxdy"));
        arrayList.add(new Note("03902", "中国人民解放军信息工程大学电子技术学院", "xxgc"));
        arrayList.add(new Note("03903", "中国人民解放军信息工程大学理学院", "xxgd"));
        arrayList.add(new Note("08427", "新乡市高级技工学校", "xxgj"));
        arrayList.add(new Note("08421", "新乡航空中等专业学校", "xxhk"));
        arrayList.add(new Note("08420", "新乡海运学校", "xxhy"));
        arrayList.add(new Note("03345", "新乡教育学院", "xxjy"));
        arrayList.add(new Note("08422", "新乡牧野海运学校", "xxmy"));
        arrayList.add(new Note("08423", "新乡牧野海运中专", "xxmy"));
        arrayList.add(new Note("08424", "新乡市测绘中等专业学校", "xxsc"));
        arrayList.add(new Note("03346", "新乡师范高等专科学校", "xxsf"));
        arrayList.add(new Note("08428", "新乡市教育局", "xxsj"));
        arrayList.add(new Note("08434", "新乡市职教中心", "xxsz"));
        arrayList.add(new Note("08429", "新乡市体育运动学校", "xxty"));
        arrayList.add(new Note("08430", "新乡市文化艺术学校", "xxwh"));
        arrayList.add(new Note("08435", "新乡卫生学校", "xxws"));
        arrayList.add(new Note("08431", "新乡市信息工程学校", "xxxx"));
        arrayList.add(new Note("03348", "新乡学院(平原大学)", "xxxy"));
        arrayList.add(new Note("08436", "新乡县职业中等专业学校", "xxxz"));
        arrayList.add(new Note("08433", "新乡市幼儿师范学校", "xxye"));
        arrayList.add(new Note("08437", "新乡幼儿师范学校", "xxye"));
        arrayList.add(new Note("08432", "新乡市艺术职业中等专业学校", "xxys"));
        arrayList.add(new Note("03351", "新乡医学院研究生院", "xxyx"));
        arrayList.add(new Note("03358", "信阳农林学院", "xynl"));
        arrayList.add(new Note("08811", "郑州西亚斯艺术中专", "xysy"));
        arrayList.add(new Note("03361", "信阳职业技术学院（原信阳教育学院）", "xyzy"));
        arrayList.add(new Note("08611", "豫北冶金技工学校", "ybyj"));
        arrayList.add(new Note("03948", "中国一拖集团有限公司拖拉机学院（第一拖拉机制造厂拖", "ytjt"));
        arrayList.add(new Note("08855", "中国一拖集团有限公司高级技工学校", "ytjt"));
        arrayList.add(new Note("08612", "原阳县教师进修学校", "yyjs"));
        arrayList.add(new Note("03613", "郑州大学升达经贸管理学院", "zdsq"));
        arrayList.add(new Note("03615", "郑州大学西亚斯国际学院", "zdxy"));
        arrayList.add(new Note("08825", "中国长城铝业公司技工学校", "zgcc"));
        arrayList.add(new Note("04125", "周口职业技术学院（南校区）", "zkzy"));
        arrayList.add(new Note("09054", "驻马店财经学校", "zmdc"));
        arrayList.add(new Note("09055", "驻马店市工业职业中等专业学校", "zmdg"));
        arrayList.add(new Note("09056", "驻马店市技工学校", "zmdj"));
        arrayList.add(new Note("09057", "驻马店卫生学校", "zmdw"));
        arrayList.add(new Note("08850", "中国石油天然气第一建设公司技工学校", "zsyy"));
        arrayList.add(new Note("08878", "中铁隧道集团中等专业学校", "ztsd"));
        arrayList.add(new Note("08877", "中铁十五局集团技工学校", "ztsw"));
        arrayList.add(new Note("04043", "中原工学院广播影视学院", "zygy"));
        arrayList.add(new Note("08770", "郑州长城科技中等专业学校", "zzcc"));
        arrayList.add(new Note("09349", "郑州城轨交通中等专业学校", "zzcg"));
        arrayList.add(new Note("08769", "郑州测绘学校", "zzch"));
        arrayList.add(new Note("08793", "郑州市第二技工学校", "zzde"));
        arrayList.add(new Note("08774", "郑州东方技工学校", "zzdf"));
        arrayList.add(new Note("08775", "郑州东方艺术中等专业学校", "zzdf"));
        arrayList.add(new Note("08772", "郑州电缆技工学校", "zzdl"));
        arrayList.add(new Note("08773", "郑州电力中等专业学校", "zzdl"));
        arrayList.add(new Note("03612", "郑州大学护理学院", "zzdx"));
        arrayList.add(new Note("03614", "郑州大学体育学院", "zzdx"));
        arrayList.add(new Note("08771", "郑州大众汽车中等专业学校", "zzdz"));
        arrayList.add(new Note("08794", "郑州市电子科技学校", "zzdz"));
        arrayList.add(new Note("08795", "郑州市电子信息工程学校", "zzdz"));
        arrayList.add(new Note("03619", "郑州防空兵学院分校", "zzfk"));
        arrayList.add(new Note("08776", "郑州纺织机械厂技工学校", "zzfz"));
        arrayList.add(new Note("03620", "郑州工程学院研究院", "zzgc"));
        arrayList.add(new Note("08796", "郑州市国防科技学校", "zzgf"));
        arrayList.add(new Note("03622", "郑州工业高等专科学校", "zzgy"));
        arrayList.add(new Note("08777", "郑州工业贸易学校", "zzgy"));
        arrayList.add(new Note("08797", "郑州市化工医药技工学校", "zzhg"));
        arrayList.add(new Note("08778", "郑州航海机电信息中等专业学校", "zzhh"));
        arrayList.add(new Note("08780", "郑州黄河医学中等专业学校", "zzhh"));
        arrayList.add(new Note("08781", "郑州黄河医学专修学院", "zzhh"));
        arrayList.add(new Note("03623", "郑州航空工业管理学院（东校区）", "zzhk"));
        arrayList.add(new Note("08779", "郑州鹤立中等专业学校", "zzhl"));
        arrayList.add(new Note("08782", "郑州惠文科技中等专业学校", "zzhw"));
        arrayList.add(new Note("03624", "郑州华信学院（郑州华信职业技术学院）", "zzhx"));
        arrayList.add(new Note("08783", "郑州机电工程学校", "zzjd"));
        arrayList.add(new Note("08798", "郑州市机电工业技工学校", "zzjd"));
        arrayList.add(new Note("08784", "郑州交通技师学院", "zzjt"));
        arrayList.add(new Note("03629", "郑州科技学院(郑州科技职业学院)", "zzkj"));
        arrayList.add(new Note("03630", "郑州矿务局职工大学", "zzkw"));
        arrayList.add(new Note("08786", "郑州理工中等专业学校", "zzlg"));
        arrayList.add(new Note("08801", "郑州市蓝天技工学校", "zzlt"));
        arrayList.add(new Note("08788", "郑州煤矿机械制造技工学校", "zzmk"));
        arrayList.add(new Note("08790", "郑州美术中等专业学校", "zzms"));
        arrayList.add(new Note("08789", "郑州煤炭高级技工学校", "zzmt"));
        arrayList.add(new Note("03635", "郑州轻工业学院民族职业学院", "zzqg"));
        arrayList.add(new Note("03636", "郑州轻工业学院研究生处", "zzqg"));
        arrayList.add(new Note("03637", "郑州轻工业学院易斯顿（国际）美术学院", "zzqg"));
        arrayList.add(new Note("09350", "郑州轻工业学校", "zzqg"));
        arrayList.add(new Note("08792", "郑州市财税学校", "zzsc"));
        arrayList.add(new Note("03639", "郑州市广播电视大学", "zzsd"));
        arrayList.add(new Note("03638", "郑州师范学院（郑州师范高等专科学校）", "zzsf"));
        arrayList.add(new Note("08799", "郑州市金融学校", "zzsj"));
        arrayList.add(new Note("08800", "郑州市科技中专", "zzsk"));
        arrayList.add(new Note("08791", "郑州少林文化中等专业学校", "zzsl"));
        arrayList.add(new Note("08802", "郑州市商贸外语学校", "zzsm"));
        arrayList.add(new Note("09214", "郑州商贸旅游学院", "zzsm"));
        arrayList.add(new Note("08805", "郑州市卫生学校", "zzsw"));
        arrayList.add(new Note("08803", "郑州市商业高级技工学校", "zzsy"));
        arrayList.add(new Note("08804", "郑州市商业技师学院", "zzsy"));
        arrayList.add(new Note("08809", "郑州通鼎汽车技术学校", "zztd"));
        arrayList.add(new Note("09215", "郑州铁道警官高等专科学校", "zztd"));
        arrayList.add(new Note("03642", "郑州铁路职业技术学院教育学院", "zztl"));
        arrayList.add(new Note("03643", "郑州铁路职业技术学院卫生学校", "zztl"));
        arrayList.add(new Note("08807", "郑州铁路高级技工学校", "zztl"));
        arrayList.add(new Note("08808", "郑州铁文工业科技中等专业学校", "zztw"));
        arrayList.add(new Note("08810", "郑州外资企业管理中等专业学校", "zzwq"));
        arrayList.add(new Note("08812", "郑州新科中等专业学校", "zzxk"));
        arrayList.add(new Note("08815", "郑州畜牧兽医中等专业学校", "zzxm"));
        arrayList.add(new Note("03645", "郑州信息科技职业学院（河南广播电视大学东校区）", "zzxx"));
        arrayList.add(new Note("08813", "郑州信息传播中等专业学校", "zzxx"));
        arrayList.add(new Note("08814", "郑州信息工程学校", "zzxx"));
        arrayList.add(new Note("03944", "中国烟草总公司郑州烟草研究院", "zzyc"));
        arrayList.add(new Note("08817", "郑州幼儿师范学校", "zzye"));
        arrayList.add(new Note("09347", "郑州幼儿师范高等专科学校", "zzye"));
        arrayList.add(new Note("08816", "郑州炎黄艺术中等专业学校", "zzyh"));
        arrayList.add(new Note("08806", "郑州市艺术工程学校", "zzys"));
        arrayList.add(new Note("03640", "郑州市职工业余大学", "zzzg"));
        arrayList.add(new Note("08818", "郑州中华技术中等专业学校", "zzzh"));
        arrayList.add(new Note("08820", "郑州仲景国医中专", "zzzj"));
        arrayList.add(new Note("08819", "郑州中原医学中等专业学校", "zzzy"));
        // The caller receives the list just built, with the repeats and empty values described
        // above still present.
        return arrayList;
    }

}
