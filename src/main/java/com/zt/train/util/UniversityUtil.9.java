package com.zt.train.util;

import com.zt.base.model.Note;
import com.zt.base.model.NoteList;

// Builds lists of university entries, each with a numeric code, a name and a short key.
public class UniversityUtil {

    /**
     * Returns a new list on every call. A caller that adds or removes entries does not affect the
     * list the next caller gets. Entries are added in three runs, each described at its first
     * line. Codes are not unique across the whole list, and neither are names or keys.
     */
    public static NoteList all12306University31() {
        NoteList list = new NoteList();
        // First run: codes are five-digit strings in ascending order, from 10246 up to 99022. Most
        // keys have one letter per character of the name, e.g. 复旦大学 gives "fddx", so keys here
        // vary in length.
        list.add(new Note("10246", "复旦大学", "fddx"));
        list.add(new Note("10247", "同济大学", "tjdx"));
        list.add(new Note("10248", "上海交通大学", "shjtdx"));
        list.add(new Note("10251", "华东理工大学", "hdlgdx"));
        list.add(new Note("10252", "上海理工大学", "shlgdx"));
        list.add(new Note("10254", "上海海事大学", "shhsdx"));
        list.add(new Note("10255", "东华大学", "dhdx"));
        list.add(new Note("10256", "上海电力学院", "shdlxy"));
        list.add(new Note("10259", "上海应用技术学院", "shyyjsxy"));
        list.add(new Note("10262", "上海医疗器械高等专科学校", "shylqxgdzkxx"));
        list.add(new Note("10264", "上海海洋大学", "shhydx"));
        list.add(new Note("10268", "上海中医药大学", "shzyydx"));
        list.add(new Note("10269", "华东师范大学", "hdsfdx"));
        list.add(new Note("10270", "上海师范大学", "shsfdx"));
        list.add(new Note("10271", "上海外国语大学", "shwgydx"));
        list.add(new Note("10272", "上海财经大学", "shcjdx"));
        // This code, 10273, appears again in the second run with another name and the same key.
        // The same holds for 13632 and 90030, so a code alone does not pick out one entry.
        list.add(new Note("10273", "上海对外贸易学院", "shdwjmdx"));
        list.add(new Note("10274", "上海海关学院", "shhgxy"));
        list.add(new Note("10275", "上海旅游高等专科学校", "shlygdzkxx"));
        list.add(new Note("10276", "华东政法大学", "hdzfdx"));
        list.add(new Note("10277", "上海体育学院", "shtyxy"));
        list.add(new Note("10278", "上海音乐学院", "shylxy"));
        list.add(new Note("10279", "上海戏剧学院", "shxjxy"));
        list.add(new Note("10280", "上海大学", "shdx"));
        list.add(new Note("10283", "上海公安高等专科学校", "shgagdzkxx"));
        list.add(new Note("10851", "上海东海职业技术学院", "shdhzyjsxy"));
        list.add(new Note("10852", "上海新侨职业技术学院", "shxqzyjsxy"));
        list.add(new Note("10856", "上海工程技术大学", "shgcjsdx"));
        list.add(new Note("11047", "上海立信会计学院", "shlxhjxy"));
        list.add(new Note("11458", "上海电机学院", "shdjxy"));
        list.add(new Note("11639", "上海金融学院", "shjrxy"));
        list.add(new Note("11733", "上海出版印刷高等专科学校", "shcbysgdzkxx"));
        list.add(new Note("11833", "上海杉达学院", "shsdxy"));
        list.add(new Note("11835", "上海政法学院", "shzfxy"));
        list.add(new Note("12044", "上海第二工业大学", "shdegydx"));
        list.add(new Note("12050", "上海商学院", "shsxy"));
        list.add(new Note("12493", "上海行健职业学院", "shxjzyxy"));
        list.add(new Note("12495", "上海城市管理职业技术学院", "shcsglzyjsxy"));
        list.add(new Note("12497", "上海交通职业技术学院", "shjtzyjsxy"));
        list.add(new Note("12498", "上海海事职业技术学院", "shhszyjsxy"));
        list.add(new Note("12499", "上海电子信息职业技术学院", "shdzxxzyjsxy"));
        list.add(new Note("12583", "上海震旦职业学院", "shzdzyxy"));
        list.add(new Note("12584", "上海民远职业技术学院", "shmyzyjsxy"));
        list.add(new Note("12585", "上海欧华职业技术学院", "shohzyjsxy"));
        list.add(new Note("12586", "上海思博职业技术学院", "shsbzyjsxy"));
        list.add(new Note("12587", "上海立达职业技术学院", "shldzyjsxy"));
        list.add(new Note("12588", "上海工艺美术职业学院", "shgymszyxy"));
        list.add(new Note("12798", "上海济光职业技术学院", "shjgzyjsxy"));
        list.add(new Note("12799", "上海建桥学院", "shjqxy"));
        list.add(new Note("12800", "上海工商外国语职业学院", "shgswgyzyxy"));
        list.add(new Note("12801", "上海科学技术职业学院", "shkxjszyxy"));
        list.add(new Note("12912", "上海农林职业技术学院", "shnlzyjsxy"));
        list.add(new Note("12913", "上海邦德职业技术学院", "shbdzyjsxy"));
        list.add(new Note("12914", "上海兴韦信息技术职业学院", "shxwxxjszyxy"));
        list.add(new Note("12915", "上海中侨职业技术学院", "shzqzyjsxy"));
        list.add(new Note("12916", "上海建峰职业技术学院", "shjfzyjsxy"));
        list.add(new Note("13632", "复旦大学上海视觉艺术学院", "shsjysxy"));
        list.add(new Note("13636", "上海外国语大学贤达经济人文学院", "shwgydxxdjjrwxy"));
        list.add(new Note("13747", "上海电影艺术职业学院", "shdyyszyxy"));
        list.add(new Note("13893", "上海师范大学天华学院", "shsfdxthxy"));
        list.add(new Note("13907", "上海中华职业技术学院", "shzhzyjsxy"));
        list.add(new Note("14033", "上海医药高等专科学校", "shyygdzkxx"));
        list.add(new Note("14179", "上海体育职业学院", "shtyzyxy"));
        list.add(new Note("14292", "上海健康职业技术学院", "shjkzyjsxy"));
        list.add(new Note("19248", "上海交通大学医学院", "shjtdxyxy"));
        list.add(new Note("51614", "上海工会管理职业学院", "shghglzyxy"));
        list.add(new Note("82707", "上海材料研究所", "shclyjs"));
        list.add(new Note("82717", "上海发电设备成套设计研究院", "shfdsbctsjyjy"));
        list.add(new Note("82718", "上海内燃机研究所", "shnrjyjs"));
        list.add(new Note("82805", "上海核工程研究设计院", "shhgcyjsjy"));
        // Keys are not letters only. This one ends in digits, and the key for code 99021 contains
        // a hyphen. Any check on key format has to allow both.
        list.add(new Note("82937", "中国航空研究院640所", "zghkyjy640s"));
        list.add(new Note("83009", "华东计算技术研究所", "hdjsjsyjs"));
        list.add(new Note("83285", "上海航天技术研究院", "shhtjsyjy"));
        list.add(new Note("83303", "煤科院上海分院", "mkyshfy"));
        list.add(new Note("83502", "上海化工研究院", "shhgyjy"));
        list.add(new Note("83901", "上海船舶运输科学研究所", "shcbyskxyjs"));
        list.add(new Note("84002", "电信科学技术第一研究所", "dxkxjsdyyjs"));
        list.add(new Note("84505", "上海生物制品研究所", "shswzpyjs"));
        list.add(new Note("85901", "上海医药工业研究院", "shyygyyjy"));
        list.add(new Note("86206", "中国船舶及海洋工程设计研究院", "zgcbjhygcsjyjy"));
        list.add(new Note("86207", "上海船舶设备研究所", "shcbsbyjs"));
        list.add(new Note("86208", "上海船用柴油机研究所", "shcycyjyjs"));
        list.add(new Note("86219", "上海船舶电子设备研究所", "shcbdzsbyjs"));
        list.add(new Note("87901", "上海市计算技术研究所", "shsjsjsyjs"));
        list.add(new Note("87902", "上海国际问题研究院", "shgjwtyjy"));
        list.add(new Note("87903", "上海社会科学院", "shshkxy"));
        list.add(new Note("89631", "中共上海市委党校", "zgshswdx"));
        list.add(new Note("90030", "中国人民解放军第二军医大学", "dejydx"));
        list.add(new Note("90207", "武警上海指挥学院", "sxgc"));
        list.add(new Note("99019", "上海佛学院", "shfxy"));
        list.add(new Note("99020", "上海道学院", "shdxy"));
        list.add(new Note("99021", "天主教佘山修院", "tzj-sxy"));
        list.add(new Note("99022", "华东神学院", "hdsxy"));
        // Second run, out of code order. It repeats codes 90030, 10273 and 13632 from the first
        // run under different names but with the same keys, then adds 14394 and 16404.
        list.add(new Note("90030", "第二军医大学", "dejydx"));
        list.add(new Note("10273", "上海对外经贸大学", "shdwjmdx"));
        list.add(new Note("14394", "上海民航职业技术学院", "shmhzyjsxy"));
        list.add(new Note("16404", "上海纽约大学", "shnydx"));
        list.add(new Note("13632", "上海视觉艺术学院", "shsjysxy"));
        // Third run. Codes here carry leading zeros, so they have to stay strings: turning "04317"
        // into a number gives 4317, which no longer equals its five-character form. Entries are
        // ordered by key, and by code among entries with equal keys. Every key in this run is
        // exactly four letters, so keep both orders when inserting here.
        list.add(new Note("04317", "宝山职业技术学校", "bszy"));
        list.add(new Note("03675", "中国船舶及海洋工程设计院", "cbjh"));
        list.add(new Note("04582", "春晖职业技术学校", "chzy"));
        // Names can hold punctuation such as "--" here and "/" for code 02576. Code that splits or
        // searches names should not treat these characters as separators.
        list.add(new Note("04452", "长乐--霍尔姆斯职业学校", "clhe"));
        list.add(new Note("04356", "曹杨职业技术学校", "cyzy"));
        list.add(new Note("02517", "上海第二医科大学", "dhde"));
        list.add(new Note("04825", "董恒甫职业技术学校", "dhfz"));
        // "dhzy" is the key here and on the next line, and "eydw" is shared by three entries just
        // below. In this run a key often covers several unrelated entries.
        list.add(new Note("04813", "东海职业技术学校", "dhzy"));
        list.add(new Note("04816", "东辉职业技术学校", "dhzy"));
        list.add(new Note("04800", "电机厂技校", "djcj"));
        list.add(new Note("04590", "大江职业技术学校", "djzy"));
        list.add(new Note("04835", "二纺机中等职业技术学校", "efjz"));
        list.add(new Note("04838", "二医大卫校宝山分校", "eydw"));
        list.add(new Note("04840", "二医大卫校南汇分校", "eydw"));
        list.add(new Note("04841", "二医大卫校浦东分校", "eydw"));
        // Key "fddx" is also the key of code 10246 in the first run. Four-letter keys in this run
        // can equal keys from the first run, so a key can match entries from both runs at once.
        list.add(new Note("00659", "复旦大学继续教育学院", "fddx"));
        list.add(new Note("00661", "复旦大学太平洋金融学院", "fddx"));
        list.add(new Note("00662", "复旦大学网院", "fddx"));
        list.add(new Note("00663", "复旦大学研究生院", "fddx"));
        list.add(new Note("04848", "奉贤工业技术学校", "fxgy"));
        list.add(new Note("04849", "奉贤中等专业学校", "fxzd"));
        list.add(new Note("05043", "广播电视职业技术学校", "gbds"));
        list.add(new Note("05044", "广电电子学校", "gddz"));
        list.add(new Note("00559", "东华大学成人教育学院", "hddx"));
        list.add(new Note("00560", "东华大学研究生部", "hddx"));
        list.add(new Note("01460", "华东师范大学研究生院", "hdsf"));
        list.add(new Note("01461", "华东师范大学资源与环境科学学院", "hdsf"));
        list.add(new Note("01463", "华东政法大学研究生教育院", "hdzf"));
        list.add(new Note("05932", "沪东中华造船集团高级技工学校", "hdzh"));
        list.add(new Note("05489", "海艺职业技术学校", "hyzy"));
        // Names mix full-width brackets "（）" and ASCII "()", as in codes 02533 and 02540. Code
        // that matches or strips bracketed parts of names must handle both forms.
        list.add(new Note("06157", "江南造船（集团）职业技术学校", "jnzc"));
        list.add(new Note("06209", "江西凤凰高级技校上海分校", "jxfh"));
        list.add(new Note("09094", "泸东中华造船（集团）技校", "ldzh"));
        list.add(new Note("01845", "立信会计高等专科学校", "lxkj"));
        list.add(new Note("06504", "立信会计学校", "lxkj"));
        list.add(new Note("01972", "民办东海职业技术学院", "mbdh"));
        list.add(new Note("01975", "民办新侨职业技术学院", "mbxq"));
        list.add(new Note("09209", "民航上海中等专业学校", "mhsh"));
        list.add(new Note("09093", "闵行职业技术学校", "mhzy"));
        list.add(new Note("06716", "摩士达技术学校", "msdj"));
        list.add(new Note("01966", "煤炭科学研究总院上海分院", "mtkx"));
        list.add(new Note("06768", "南湖二分校", "nhef"));
        list.add(new Note("06769", "南湖职校二分校", "nhzx"));
        list.add(new Note("06770", "南湖职业技术学校", "nhzy"));
        list.add(new Note("07113", "青浦区职业学校", "qpqz"));
        list.add(new Note("07017", "强生职业技术学校", "qszy"));
        list.add(new Note("07119", "求知职业技术学校", "qzzy"));
        list.add(new Note("07726", "市北职业高中", "sbzy"));
        list.add(new Note("02502", "上海宝钢集团公司", "shbg"));
        list.add(new Note("07375", "上海船厂技工学校", "shcc"));
        list.add(new Note("07376", "上海船厂技校", "shcc"));
        list.add(new Note("07377", "上海春晖职业技术学校", "shch"));
        list.add(new Note("02505", "上海财经大学研究生部", "shcj"));
        list.add(new Note("02507", "上海财政税务职工大学", "shcz"));
        list.add(new Note("07379", "上海第二轻工业学校", "shde"));
        // The bracketed text is part of the stored name. A search for the name without it finds no
        // exact match here.
        list.add(new Note("02518", "上海电机学院（上海电机技术高等专科学校）", "shdj"));
        list.add(new Note("02520", "上海电力学院研究生处", "shdl"));
        list.add(new Note("07380", "上海电力工业学校", "shdl"));
        list.add(new Note("02526", "上海对外贸易学院外语学院", "shdw"));
        list.add(new Note("02527", "上海对外贸易学院研究生部", "shdw"));
        // Three entries share "shdx" with code 10280 in the first run. In this run they are kept
        // in code order: 02515, 07378, 09202.
        list.add(new Note("02515", "上海大学研究生部", "shdx"));
        list.add(new Note("07378", "上海大学美术学院中专部", "shdx"));
        list.add(new Note("09202", "上海大学巴士汽车学院", "shdx"));
        list.add(new Note("02521", "上海电业职工大学", "shdy"));
        list.add(new Note("07381", "上海电子工业学校", "shdz"));
        list.add(new Note("02528", "上海发电设备成套设计研究所", "shfd"));
        list.add(new Note("07382", "上海房地产学校", "shfd"));
        list.add(new Note("02530", "上海飞机研究所", "shfj"));
        list.add(new Note("02529", "上海纺织工业职工大学", "shfz"));
        list.add(new Note("02532", "上海工程技术大学研究生处", "shgc"));
        list.add(new Note("07386", "上海广电电子学校", "shgd"));
        list.add(new Note("02533", "上海工会管理职业学院(上海市工会管理干部学院)", "shgh"));
        list.add(new Note("02538", "上海国际问题研究所", "shgj"));
        list.add(new Note("09356", "上海国家会计学院", "shgj"));
        list.add(new Note("02535", "上海工商学院（华新校区）", "shgs"));
        list.add(new Note("07384", "上海工商信息学校", "shgs"));
        list.add(new Note("07385", "上海工商职业技术学校", "shgs"));
        list.add(new Note("07383", "上海港湾学校", "shgw"));
        list.add(new Note("02536", "上海工艺美术职业学院（原上海第二轻工业职工大学）", "shgy"));
        list.add(new Note("02539", "上海海关学院(上海海关高等专科学校)", "shhg"));
        list.add(new Note("07391", "上海环境工程技术学校", "shhj"));
        list.add(new Note("02540", "上海海事大学(上海海运学院)", "shhs"));
        list.add(new Note("07387", "上海海事大学附属职业技术学校", "shhs"));
        list.add(new Note("02544", "上海航天职工大学", "shht"));
        list.add(new Note("07389", "上海鸿文国际职业高级中学", "shhw"));
        list.add(new Note("02542", "上海海洋大学(上海水产大学)", "shhy"));
        list.add(new Note("07388", "上海海运学校", "shhy"));
        list.add(new Note("07390", "上海华谊成人中等专业学校", "shhy"));
        list.add(new Note("02547", "上海机电工业职工大学", "shjd"));
        list.add(new Note("02550", "上海建桥学院(上海建桥职业技术学院)", "shjq"));
        list.add(new Note("02554", "上海金融学院（原上海金融高等专科学校）", "shjr"));
        list.add(new Note("02555", "上海金融职工大学", "shjr"));
        list.add(new Note("09196", "上海计算技术研究所", "shjs"));
        list.add(new Note("02552", "上海交通大学研究生院", "shjt"));
        list.add(new Note("07392", "上海交通大学医学院附属卫生学校", "shjt"));
        list.add(new Note("02556", "上海科技职工大学", "shkj"));
        list.add(new Note("07393", "上海科技管理学校", "shkj"));
        list.add(new Note("07394", "上海贸易学校", "shmy"));
        list.add(new Note("09203", "上海欧化职业技术学院", "shoh"));
        list.add(new Note("02566", "上海汽车拖拉机联营公司职工大学", "shqc"));
        list.add(new Note("02567", "上海青年管理干部学院", "shqn"));
        // Longest groups of one key start around here ("shsc", "shsd", "shsg", "shsj", "shsx",
        // "shsy"). A new entry with one of these keys goes among them at its code's place to keep
        // the run's order.
        list.add(new Note("02576", "上海市宝山区业余大学/上海行知学院", "shsb"));
        list.add(new Note("07399", "上海市宝山职业技术学校", "shsb"));
        list.add(new Note("02577", "上海市长宁区业余大学", "shsc"));
        list.add(new Note("07400", "上海市材料工程学校", "shsc"));
        list.add(new Note("07401", "上海市曹杨职业技术学校", "shsc"));
        list.add(new Note("07402", "上海市城市建设工程学校", "shsc"));
        list.add(new Note("07403", "上海市城市科技学校", "shsc"));
        list.add(new Note("07404", "上海市崇明工业技校", "shsc"));
        list.add(new Note("07405", "上海市春申旅游成人中等专业学校", "shsc"));
        list.add(new Note("09197", "上海市崇明县卫生学校", "shsc"));
        list.add(new Note("07397", "上海时代工业学校", "shsd"));
        list.add(new Note("07406", "上海市大众工业学校", "shsd"));
        list.add(new Note("07407", "上海市第二轻工业学校", "shsd"));
        list.add(new Note("07408", "上海市电力工业学校", "shsd"));
        list.add(new Note("07409", "上海市电视中等专业学校", "shsd"));
        list.add(new Note("07410", "上海市电子工业学校", "shsd"));
        list.add(new Note("02574", "上海师范大学研究生处", "shsf"));
        list.add(new Note("07411", "上海市奉贤中等专业学校", "shsf"));
        list.add(new Note("07412", "上海市服装职业技术学校", "shsf"));
        list.add(new Note("09208", "上海市复兴高级中学", "shsf"));
        list.add(new Note("02578", "上海市广播电视大学", "shsg"));
        list.add(new Note("02579", "上海市广播电视大学宝山分校", "shsg"));
        list.add(new Note("07413", "上海市高级技工学校", "shsg"));
        list.add(new Note("07414", "上海市高桥职业技术学校", "shsg"));
        list.add(new Note("07415", "上海市工程技术管理学校", "shsg"));
        list.add(new Note("07416", "上海市工商外国语学校", "shsg"));
        list.add(new Note("07417", "上海市工商信息学校", "shsg"));
        list.add(new Note("07418", "上海市工业技术学校", "shsg"));
        list.add(new Note("07419", "上海市公用事业学校", "shsg"));
        list.add(new Note("09195", "上海市公共卫生学校", "shsg"));
        list.add(new Note("02570", "上海社会科学院研究生部", "shsh"));
        list.add(new Note("02575", "上海石化总厂职工大学", "shsh"));
        list.add(new Note("02580", "上海市虹口区业余大学", "shsh"));
        list.add(new Note("02581", "上海市黄浦区业余大学", "shsh"));
        list.add(new Note("07396", "上海石化工业学校", "shsh"));
        list.add(new Note("07420", "上海市航空服务学校", "shsh"));
        list.add(new Note("02583", "上海市经济管理干部学院（中共上海市工业党校）", "shsj"));
        list.add(new Note("02584", "上海市静安区业余大学", "shsj"));
        list.add(new Note("07421", "上海市建筑工程学校", "shsj"));
        list.add(new Note("07422", "上海市交大医学院附属卫生学校宝山分校", "shsj"));
        list.add(new Note("07423", "上海市交大医学院附属卫生学校金山分校", "shsj"));
        list.add(new Note("07424", "上海市交通学校", "shsj"));
        list.add(new Note("07425", "上海市教育科技服务中心", "shsj"));
        list.add(new Note("07426", "上海市教育委员会科技发展中心", "shsj"));
        list.add(new Note("07427", "上海市金山食品工业学校", "shsj"));
        list.add(new Note("07428", "上海市经济管理学校", "shsj"));
        list.add(new Note("02585", "上海市卢湾区业余大学", "shsl"));
        list.add(new Note("07429", "上海市燎原中等专业学校", "shsl"));
        list.add(new Note("07430", "上海市临港科技学校", "shsl"));
        list.add(new Note("07431", "上海市马戏学校", "shsm"));
        list.add(new Note("07432", "上海市贸易学校", "shsm"));
        list.add(new Note("02586", "上海市南市区业余大学", "shsn"));
        list.add(new Note("07433", "上海市南湖职业学校", "shsn"));
        list.add(new Note("07434", "上海市农业学校", "shsn"));
        list.add(new Note("02587", "上海市普陀区业余大学", "shsp"));
        list.add(new Note("07398", "上海食品科技学校", "shsp"));
        list.add(new Note("07435", "上海市青浦区职业学校", "shsq"));
        list.add(new Note("07436", "上海市轻工业学校", "shsq"));
        list.add(new Note("07437", "上海市群星职业技术学校", "shsq"));
        list.add(new Note("07438", "上海市群益职业技术学校", "shsq"));
        list.add(new Note("07439", "上海市商贸旅游学校", "shss"));
        list.add(new Note("07440", "上海市商业学校", "shss"));
        list.add(new Note("07441", "上海市商业职业技术学校", "shss"));
        list.add(new Note("07442", "上海市竖河职业技术学校", "shss"));
        list.add(new Note("07443", "上海市体育运动学校", "shst"));
        list.add(new Note("07444", "上海市卫生学校", "shsw"));
        list.add(new Note("07445", "上海市舞蹈学校", "shsw"));
        list.add(new Note("07446", "上海市物资学校", "shsw"));
        list.add(new Note("02569", "上海商学院（上海商业职业技术学院）", "shsx"));
        list.add(new Note("02588", "上海市徐汇区业余大学", "shsx"));
        list.add(new Note("07447", "上海市戏曲学校", "shsx"));
        list.add(new Note("07448", "上海市现代职业技术学校", "shsx"));
        list.add(new Note("07449", "上海市现代职业技术学校（安龙）", "shsx"));
        list.add(new Note("07450", "上海市现代职业技术学校（番禺）", "shsx"));
        list.add(new Note("07451", "上海市现代职业技术学校（国旅校区）", "shsx"));
        list.add(new Note("07452", "上海市现代职业技术学校（华阳校区）", "shsx"));
        list.add(new Note("07453", "上海市现代职业技术学校（西部）", "shsx"));
        list.add(new Note("07454", "上海市现代职业技术学校（新渔）", "shsx"));
        list.add(new Note("07455", "上海市新华职业技术学校", "shsx"));
        list.add(new Note("07456", "上海市新陆职校", "shsx"));
        list.add(new Note("07457", "上海市新陆职业技术学校", "shsx"));
        list.add(new Note("07458", "上海市新闻出版职业技术学校", "shsx"));
        list.add(new Note("07459", "上海市信息管理学校", "shsx"));
        list.add(new Note("07460", "上海市行政管理学校", "shsx"));
        list.add(new Note("02589", "上海市杨浦区业余大学-同济学院", "shsy"));
        list.add(new Note("02590", "上海市邮电学校", "shsy"));
        list.add(new Note("02591", "上海市邮电职工大学", "shsy"));
        list.add(new Note("07395", "上海商业会计学校", "shsy"));
        list.add(new Note("07461", "上海市药剂学校", "shsy"));
        list.add(new Note("07462", "上海市医药学校", "shsy"));
        list.add(new Note("07463", "上海市逸夫职业技术学校", "shsy"));
        list.add(new Note("07464", "上海市应用科技学校", "shsy"));
        list.add(new Note("07465", "上海市园林学校", "shsy"));
        list.add(new Note("09206", "上海市杨浦区财贸中专学校", "shsy"));
        list.add(new Note("02592", "上海市政法管理干部学院", "shsz"));
        list.add(new Note("07466", "上海市震旦教育集团（中专部）", "shsz"));
        list.add(new Note("07467", "上海市震旦中等专业学校", "shsz"));
        list.add(new Note("07468", "上海市振华外经职业技术学校", "shsz"));
        list.add(new Note("02596", "上海托普信息技术职业学院", "shtp"));
        list.add(new Note("07469", "上海体育学院附属竞技体育学校", "shty"));
        list.add(new Note("07472", "上海现代技能学校", "shxd"));
        list.add(new Note("09280", "上海市现代流通学校", "shxd"));
        list.add(new Note("07470", "上海戏剧学院附属舞蹈学校", "shxj"));
        list.add(new Note("07471", "上海戏剧学院附属戏曲学校", "shxj"));
        list.add(new Note("02600", "上海香料研究所", "shxl"));
        list.add(new Note("02601", "上海新侨职业技术学院(嘉定校区)", "shxq"));
        list.add(new Note("07473", "上海新闻出版职业技术学校", "shxw"));
        list.add(new Note("09201", "上海兴韦信息技术职业学校", "shxw"));
        list.add(new Note("07474", "上海信息技术学校", "shxx"));
        list.add(new Note("07477", "上海远东芭蕾艺术中等专业学校", "shyd"));
        list.add(new Note("02606", "上海医药职工大学", "shyy"));
        list.add(new Note("02609", "上海应用技术学院研究生办公室", "shyy"));
        list.add(new Note("07475", "上海医药学校", "shyy"));
        list.add(new Note("07476", "上海音乐学院附属中等音乐专科学校", "shyy"));
        list.add(new Note("02610", "上海震旦职业学院(上海东方文化职业学院)", "shzd"));
        list.add(new Note("02611", "上海政法学院(上海大学法学院)", "shzf"));
        list.add(new Note("02612", "上海职工体育运动技术学院", "shzg"));
        list.add(new Note("02613", "上海职工医学院", "shzg"));
        list.add(new Note("07478", "上海中华新侨中等专业学校", "shzh"));
        list.add(new Note("07479", "上海中华职工中等专业学校", "shzh"));
        list.add(new Note("02617", "上海中医药大学研究生院", "shzy"));
        list.add(new Note("07732", "竖河职业技术学校", "shzy"));
        list.add(new Note("09199", "上海中意专修学校", "shzy"));
        list.add(new Note("07537", "申伦中等技术学校", "slzd"));
        list.add(new Note("07372", "商贸旅游学校", "smly"));
        list.add(new Note("07496", "上音学院附属中等音乐学校", "syxy"));
        list.add(new Note("02985", "同济大学继续教育学院", "tjdx"));
        list.add(new Note("02986", "同济大学同科学院", "tjdx"));
        list.add(new Note("02987", "同济大学研究生院", "tjdx"));
        list.add(new Note("08828", "中国第五冶金建设公司技工学校", "wyzz"));
        list.add(new Note("03921", "中国人民武装警察部队上海政治学院", "wzjc"));
        list.add(new Note("08468", "徐汇职业高级中学", "xhzy"));
        list.add(new Note("08418", "新世纪职业技术学校", "xsjz"));
        list.add(new Note("08570", "逸夫职业技术学校", "yfzy"));
        list.add(new Note("08521", "杨浦区财贸职工中专", "ypqc"));
        list.add(new Note("08522", "杨浦职业技术学校", "ypzy"));
        list.add(new Note("09204", "中国天主教佘山修院", "zgtz"));
        list.add(new Note("08860", "中华职工中专", "zhzg"));
        list.add(new Note("08861", "中华职校", "zhzx"));
        list.add(new Note("09198", "中华职业学校", "zhzy"));
        list.add(new Note("09068", "紫晶职业技术学校", "zjzy"));
        list.add(new Note("03793", "中国科学院上海光机研究所", "zksh"));
        list.add(new Note("03794", "中国科学院上海硅酸盐研究所", "zksh"));
        list.add(new Note("03796", "中国科学院上海生命科学研究院", "zksh"));
        list.add(new Note("03798", "中国科学院上海药物研究所", "zksh"));
        list.add(new Note("03799", "中国科学院上海有机化学所", "zksh"));
        list.add(new Note("03800", "中国科学院上海原子核研究所", "zksh"));
        list.add(new Note("03996", "中科院上海微系统与信息技术所", "zksh"));
        list.add(new Note("03795", "中国科学院上海技术物理所", "zkss"));
        list.add(new Note("03804", "中国科学院声学研究所东海研究站", "zksx"));
        list.add(new Note("03792", "中国科学院上海分院", "zkys"));
        // Last entry. The list is returned as built, with no sorting or removal of duplicates, so
        // callers see exactly this order.
        list.add(new Note("03797", "中国科学院上海天文台", "zkys"));
        return list;
    }
}
