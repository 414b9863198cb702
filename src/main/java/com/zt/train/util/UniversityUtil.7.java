package com.zt.train.util;

import com.zt.base.model.Note;
import com.zt.base.model.NoteList;

/**
 * Static holder for one fixed table of notes. It keeps no state between calls, so calling it from
 * several threads needs no locking here.
 */
public class UniversityUtil {

  // Builds and returns a list of university notes, each with an id, a display name and a short code.
  public static NoteList all12306University22() {
    // A new NoteList is made on every call. Changes a caller makes to the returned list are not
    // seen by later calls, and each call builds all 328 entries again, so a caller that needs the
    // table often should keep the result rather than call again.
    NoteList notes = new NoteList();
    // Entries are added in the order written, and nothing here sorts them. This first block runs
    // in ascending id order, from 10183 to 99017. The list as a whole is not sorted, though,
    // because later entries restart at low ids such as 04270. Code that does a binary search or
    // stops early on this list must not assume id order.
    notes.add(new Note("10183", "吉林大学", "jldx"));
    notes.add(new Note("10184", "延边大学", "ybdx"));
    notes.add(new Note("10186", "长春理工大学", "cclgdx"));
    notes.add(new Note("10188", "东北电力大学", "dbdldx"));
    notes.add(new Note("10190", "长春工业大学", "ccgydx"));
    notes.add(new Note("10191", "吉林建筑工程学院", "jljzdx"));
    notes.add(new Note("10192", "吉林化工学院", "jlhgxy"));
    notes.add(new Note("10193", "吉林农业大学", "jlnydx"));
    notes.add(new Note("10199", "长春中医药大学", "cczyydx"));
    notes.add(new Note("10200", "东北师范大学", "dbsfdx"));
    notes.add(new Note("10201", "北华大学", "bhdx"));
    notes.add(new Note("10202", "通化师范学院", "thsfxy"));
    notes.add(new Note("10203", "吉林师范大学", "jlsfdx"));
    notes.add(new Note("10204", "吉林工程技术师范学院", "jlgcjssfxy"));
    notes.add(new Note("10205", "长春师范学院", "ccsfdx"));
    notes.add(new Note("10206", "白城师范学院", "bcsfxy"));
    notes.add(new Note("10207", "吉林财经大学", "jlcjdx"));
    notes.add(new Note("10208", "吉林体育学院", "jltyxy"));
    notes.add(new Note("10209", "吉林艺术学院", "jlysxy"));
    notes.add(new Note("10847", "辽源职业技术学院", "lyzyjsxy"));
    notes.add(new Note("10964", "吉林华桥外国语学院", "jlhqwgyxy"));
    notes.add(new Note("11044", "四平职业大学", "spzydx"));
    notes.add(new Note("11261", "吉林工商学院", "jlgsxy"));
    notes.add(new Note("11436", "长春汽车工业高等专科学校", "ccqcgygdzkxx"));
    notes.add(new Note("11437", "长春工程学院", "ccgcxy"));
    notes.add(new Note("11439", "吉林农业科技学院", "jlnykjxy"));
    notes.add(new Note("11440", "长春金融高等专科学校", "ccjrgdzkxx"));
    notes.add(new Note("11441", "吉林警察学院", "jljcxy"));
    notes.add(new Note("11726", "长春大学", "ccdx"));
    notes.add(new Note("11823", "长春医学高等专科学校", "ccyxgdzkxx"));
    notes.add(new Note("12049", "吉林交通职业技术学院", "jljtzyjsxy"));
    notes.add(new Note("12306", "长春东方职业学院", "ccdfzyxy"));
    notes.add(new Note("12901", "吉林司法警官职业学院", "jlsfjgzyxy"));
    notes.add(new Note("12902", "吉林电子信息职业技术学院", "jldzxxzyjsxy"));
    notes.add(new Note("12903", "吉林工业职业技术学院", "jlgyzyjsxy"));
    notes.add(new Note("12904", "吉林农业工程职业技术学院", "jlnygczyjsxy"));
    notes.add(new Note("13161", "长春职业技术学院", "cczyjsxy"));
    notes.add(new Note("13600", "长春大学光华学院", "ccghxy"));
    notes.add(new Note("13601", "长春工业大学人文信息学院", "ccgydxrwxxxy"));
    notes.add(new Note("13602", "长春理工大学光电信息学院", "cclgdxgdxxxy"));
    notes.add(new Note("13603", "吉林财经大学信息经济学院", "jlcjdxxxjjxy"));
    notes.add(new Note("13604", "吉林建筑工程学院城建学院", "jljzdxcjxy"));
    notes.add(new Note("13605", "长春建筑学院", "ccjzxy"));
    notes.add(new Note("13606", "吉林农业大学发展学院", "cckjxy"));
    notes.add(new Note("13607", "吉林动画学院", "jldhxy"));
    notes.add(new Note("13622", "吉林师范大学博达学院", "jlsfdxbdxy"));
    notes.add(new Note("13623", "长春大学旅游学院", "ccdxlyxy"));
    notes.add(new Note("13662", "东北师范大学人文学院", "dbsfdxrwxy"));
    notes.add(new Note("13706", "吉林医药学院", "jlyyxy"));
    notes.add(new Note("13743", "白城医学高等专科学校", "bcyxgdzkxx"));
    notes.add(new Note("13916", "长春信息技术职业学院", "ccxxjszyxy"));
    notes.add(new Note("13917", "松原职业技术学院", "syzyjsxy"));
    notes.add(new Note("14052", "吉林铁道职业技术学院", "jltdzyjsxy"));
    notes.add(new Note("14107", "白城职业技术学院", "bczyjsxy"));
    notes.add(new Note("14190", "长白山职业技术学院", "cbszyjsxy"));
    notes.add(new Note("14291", "吉林科技职业技术学院", "jlkjzyjsxy"));
    notes.add(new Note("50252", "吉林省教育学院", "jlsjyxy"));
    notes.add(new Note("51243", "吉林省经济管理干部学院", "jlsjjglgbxy"));
    notes.add(new Note("84509", "长春生物制品研究所", "ccswzpyjs"));
    notes.add(new Note("89622", "中共吉林省委党校", "zgjlswdx"));
    notes.add(new Note("90046", "中国人民解放军空军航空大学", "zgrmjfjkjhkdx"));
    notes.add(new Note("99017", "吉林省圣经学校", "jlssjxx"));
    // These five entries reuse ids already added above: 13600, 13606, 10205, 10191 and 13604. The
    // names differ, and both entries are kept. A lookup by id that stops at the first match
    // returns the earlier name. One that keeps the last match returns the later name. Building a
    // map keyed by id keeps only one of each pair, leaving 323 keys from 328 entries.
    notes.add(new Note("13600", "长春光华学院", "ccghxy"));
    notes.add(new Note("13606", "长春科技学院", "cckjxy"));
    notes.add(new Note("10205", "长春师范大学", "ccsfdx"));
    notes.add(new Note("10191", "吉林建筑大学", "jljzdx"));
    notes.add(new Note("13604", "吉林建筑大学城建学院", "jljzdxcjxy"));
    notes.add(new Note("14340", "延边职业技术学院", "ybzyjsxy"));
    // From here the ids are five-digit strings with leading zeros, such as "04270" and "00096".
    // They must stay strings. Parsing "00096" to a number gives 96, and turning that back into
    // text no longer matches the stored id. In this block the order follows the short code
    // alphabetically (bcgj, bcsd, bcsf, ...), not the id. The short codes here are mostly four
    // letters, while those in the first block are longer.
    notes.add(new Note("04270", "白城高级技工学校", "bcgj"));
    notes.add(new Note("04271", "白城市第一职业高中", "bcsd"));
    notes.add(new Note("00096", "白城师范学院经济管理学院", "bcsf"));
    notes.add(new Note("00097", "白城市职工大学", "bcsz"));
    // Short codes are not unique. "bhdx" here matches the code of 10201 in the first block.
    // Likewise "ccdx" is shared by 11726, 00331, 09177 and 09193, and "jldx" by 10183 and four
    // entries further down. A search by code can return several notes and must not treat the code
    // as a key.
    notes.add(new Note("00141", "北华大学研究生院", "bhdx"));
    notes.add(new Note("04272", "白山市教育局（吉林省中医药学校）", "bssj"));
    notes.add(new Note("04273", "白山市一高职", "bssy"));
    notes.add(new Note("00331", "长春大学职业技术学院", "ccdx"));
    notes.add(new Note("09177", "长春大学理工学院", "ccdx"));
    notes.add(new Note("09193", "长春大学特殊教育学院", "ccdx"));
    notes.add(new Note("00336", "长春广播电视大学", "ccgb"));
    notes.add(new Note("04387", "长春工业技术学校", "ccgy"));
    notes.add(new Note("00338", "长春教育学院", "ccjy"));
    notes.add(new Note("04388", "长春净月资源管理中等职业学校", "ccjy"));
    notes.add(new Note("00337", "长春建筑学院（吉林建筑工程学院建筑装饰学院）", "ccjz"));
    notes.add(new Note("00342", "长春理工大学人文信息学院", "cclg"));
    notes.add(new Note("00343", "长春理工大学研究生部", "cclg"));
    notes.add(new Note("04389", "长春民族艺术学校", "ccmz"));
    notes.add(new Note("04391", "长春市博大中等职业学校", "ccsb"));
    // Many neighbouring entries share one code, for example four entries with "ccsb" and twelve
    // with "ccsj". Only the id tells them apart.
    notes.add(new Note("04392", "长春市博泰医药中等职业学校", "ccsb"));
    notes.add(new Note("04393", "长春市博文中等职业学校", "ccsb"));
    notes.add(new Note("04394", "长春市博展科学工程职业技术学校", "ccsb"));
    notes.add(new Note("04395", "长春市朝鲜族职业技术学校", "ccsc"));
    notes.add(new Note("04396", "长春市创业中等职业学校", "ccsc"));
    notes.add(new Note("04390", "长春赛得职业技术学校", "ccsd"));
    notes.add(new Note("04397", "长春市达兴汽车中等职业学校", "ccsd"));
    notes.add(new Note("04398", "长春市第二中等专业学校", "ccsd"));
    notes.add(new Note("04399", "长春市第一中等专业学校", "ccsd"));
    notes.add(new Note("00347", "长春师范学院研究生部", "ccsf"));
    notes.add(new Note("04400", "长春市方联中等职业学校", "ccsf"));
    notes.add(new Note("04401", "长春市防卫科技中等职业学校", "ccsf"));
    notes.add(new Note("04402", "长春市丰力机械中等职业学校", "ccsf"));
    notes.add(new Note("09178", "长春师范学院初等教育学院", "ccsf"));
    notes.add(new Note("04403", "长春市和平大戏院艺术专业学校", "ccsh"));
    notes.add(new Note("09395", "长春市海乘中等职业学校", "ccsh"));
    notes.add(new Note("00348", "长春市建筑职工业余大学", "ccsj"));
    notes.add(new Note("04404", "长春市机电工程技术学校", "ccsj"));
    notes.add(new Note("04405", "长春市机械电气工程学校", "ccsj"));
    notes.add(new Note("04406", "长春市机械电子技术学校", "ccsj"));
    notes.add(new Note("04407", "长春市机械工程技工学校", "ccsj"));
    notes.add(new Note("04408", "长春市机械工业学校", "ccsj"));
    notes.add(new Note("04409", "长春市建设技工学校", "ccsj"));
    notes.add(new Note("04410", "长春市交通技工学校", "ccsj"));
    notes.add(new Note("04411", "长春市交通职工中等专业学校", "ccsj"));
    notes.add(new Note("04412", "长春市净月旅游文化中等职业学校", "ccsj"));
    notes.add(new Note("04413", "长春市九台俄语中等职业学校", "ccsj"));
    notes.add(new Note("04441", "长春松江中等职业学校", "ccsj"));
    notes.add(new Note("04414", "长春市科泰机械工程中等职业学校", "ccsk"));
    notes.add(new Note("04415", "长春市劳动和社会保障局技工学校", "ccsl"));
    notes.add(new Note("04416", "长春市联合外国语职业学校", "ccsl"));
    notes.add(new Note("04440", "长春水利电力学校", "ccsl"));
    notes.add(new Note("04417", "长春市名流中等职业学校", "ccsm"));
    notes.add(new Note("04418", "长春市农业学校", "ccsn"));
    notes.add(new Note("04419", "长春市培林外国语中等职业学校", "ccsp"));
    notes.add(new Note("04420", "长春市汽车职业技术学校", "ccsq"));
    notes.add(new Note("04421", "长春市汽车中等职业学校", "ccsq"));
    notes.add(new Note("04422", "长春市青年创业中等职业学校", "ccsq"));
    notes.add(new Note("04423", "长春市人力资源和社会保障局", "ccsr"));
    notes.add(new Note("04424", "长春市人力资源和社会保障局高级技术学校", "ccsr"));
    notes.add(new Note("04425", "长春市赛德应用科技中等职业学校", "ccss"));
    notes.add(new Note("04426", "长春市商贸旅游技术学校", "ccss"));
    notes.add(new Note("04427", "长春市商务旅游学校", "ccss"));
    notes.add(new Note("04428", "长春市商业职业技术学校", "ccss"));
    notes.add(new Note("04429", "长春市四方计算机中等职业学校", "ccss"));
    notes.add(new Note("04430", "长春市孙进技术学校", "ccss"));
    notes.add(new Note("04431", "长春市特殊教育学校", "ccst"));
    notes.add(new Note("04432", "长春市体育运动学校", "ccst"));
    notes.add(new Note("04433", "长春市同盟中等职业学校", "ccst"));
    notes.add(new Note("00351", "长春税务学院东校区", "ccsw"));
    notes.add(new Note("04434", "长春市五环体育舞蹈中等职业学校", "ccsw"));
    notes.add(new Note("09171", "长春税务学院", "ccsw"));
    notes.add(new Note("09176", "长春税务学院信息经济学院", "ccsw"));
    notes.add(new Note("04435", "长春市欣普数控机械技术学校", "ccsx"));
    notes.add(new Note("04436", "长春市亚太中等职业学校", "ccsy"));
    notes.add(new Note("04437", "长春市伊格尔中等职业学校", "ccsy"));
    notes.add(new Note("04438", "长春市育才职业学校", "ccsy"));
    notes.add(new Note("00349", "长春市职工大学", "ccsz"));
    notes.add(new Note("00350", "长春市直属机关业余大学", "ccsz"));
    notes.add(new Note("04439", "长春市知合动画中等职业学校", "ccsz"));
    notes.add(new Note("00352", "长春特殊教育师范学校", "ccts"));
    notes.add(new Note("04442", "长春物业管理学校", "ccwy"));
    notes.add(new Note("04443", "长春现代商务职业技术学校", "ccxd"));
    notes.add(new Note("04445", "长春艺术学校", "ccys"));
    notes.add(new Note("04444", "长春医药化工工业技工学校", "ccyy"));
    notes.add(new Note("00355", "长春职工医科大学", "cczg"));
    notes.add(new Note("04447", "长春中航工业技术学校", "cczh"));
    // Names mix ASCII parentheses, as in this entry, with full-width ones, as in "吉林大学（注册中心--仪器）".
    // Exact string matching on names therefore has to allow for both forms.
    notes.add(new Note("00357", "长春中医药大学(长春中医学院)", "cczy"));
    notes.add(new Note("04446", "长春职业技术学校", "cczy"));
    notes.add(new Note("04448", "长春中医药大学中专部", "cczy"));
    notes.add(new Note("00543", "东北电力大学研究生部", "dbdl"));
    notes.add(new Note("03976", "中科院东北地理与农业生态研究所", "dbdl"));
    notes.add(new Note("04806", "东北师大皓月中等职业学校", "dbsd"));
    notes.add(new Note("00553", "东北师范大学研究生院", "dbsf"));
    notes.add(new Note("04826", "敦化市职业高中", "dhsz"));
    notes.add(new Note("04963", "抚松县第四中学", "fsxd"));
    notes.add(new Note("00588", "扶余农村成人高等专科学校", "fync"));
    notes.add(new Note("00701", "高桥石油化工职工大学", "gqsy"));
    notes.add(new Note("05039", "公主岭市职业教育中心", "gzls"));
    notes.add(new Note("09113", "珲春矿业技工学校", "hcky"));
    notes.add(new Note("09114", "珲春市职业高中", "hcsz"));
    notes.add(new Note("09115", "桦甸市职教中心", "hdsz"));
    notes.add(new Note("01721", "解放军军需大学", "jfjj"));
    notes.add(new Note("06040", "吉化职业中等专业学校", "jhzy"));
    notes.add(new Note("01524", "吉林财经大学（长春税务学院）", "jlcj"));
    notes.add(new Note("01525", "吉林财经大学信息经济学院（长春税务学院信息经济学院", "jlcj"));
    notes.add(new Note("06041", "吉林财经学校", "jlcj"));
    notes.add(new Note("01526", "吉林财税高等专科学校", "jlcs"));
    notes.add(new Note("09367", "吉林城市职业技术学院", "jlcs"));
    notes.add(new Note("06042", "吉林柴油机集团有限公司技工学校", "jlcy"));
    notes.add(new Note("01533", "吉林动画学院（吉林艺术学院动画学院）", "jldh"));
    notes.add(new Note("01534", "吉林对外经贸职业学院", "jldw"));
    notes.add(new Note("01528", "吉林大学（注册中心--仪器）", "jldx"));
    notes.add(new Note("01529", "吉林大学莱姆顿学院", "jldx"));
    notes.add(new Note("01530", "吉林大学研究生院", "jldx"));
    notes.add(new Note("06043", "吉林大学职业学校", "jldx"));
    notes.add(new Note("06044", "吉林服装学校", "jlfz"));
    notes.add(new Note("06045", "吉林工程技术师范学院附属职业中专", "jlgc"));
    notes.add(new Note("06046", "吉林工贸学校", "jlgm"));
    notes.add(new Note("09172", "吉林工商学院正阳校区", "jlgs"));
    notes.add(new Note("09173", "吉林工商学院西安校区", "jlgs"));
    notes.add(new Note("01537", "吉林工业职业技术学院（吉林化工学校）", "jlgy"));
    notes.add(new Note("06047", "吉林工业工程学校", "jlgy"));
    notes.add(new Note("06048", "吉林工业经济学校", "jlgy"));
    notes.add(new Note("06049", "吉林公用事业工程学校", "jlgy"));
    notes.add(new Note("06051", "吉林化工技工学校", "jlhg"));
    notes.add(new Note("06050", "吉林航空工程学校", "jlhk"));
    notes.add(new Note("01538", "吉林华桥外国语学院（吉林华桥外语职业学院）", "jlhq"));
    notes.add(new Note("01540", "吉林化学工业公司职工大学", "jlhx"));
    notes.add(new Note("01545", "吉林警察学院（吉林公安高等专科学校）", "jljc"));
    notes.add(new Note("06052", "吉林机电工程学校", "jljd"));
    notes.add(new Note("06054", "吉林建工集团技术学校", "jljg"));
    notes.add(new Note("01544", "吉林经济职业技术学院", "jljj"));
    notes.add(new Note("06055", "吉林经济贸易学校", "jljj"));
    notes.add(new Note("06053", "吉林机械工业学校", "jljx"));
    notes.add(new Note("06056", "吉林军星艺术学校", "jljx"));
    notes.add(new Note("09174", "吉林建筑工程学院装饰学院", "jljz"));
    notes.add(new Note("01547", "吉林粮食高等专科学校", "jlls"));
    notes.add(new Note("06057", "吉林旅游学校", "jlly"));
    notes.add(new Note("01550", "吉林农业大学研究生部", "jlny"));
    notes.add(new Note("01552", "吉林农业科技学院（吉林特产高等专科学校）", "jlny"));
    notes.add(new Note("06058", "吉林女子学校", "jlnz"));
    notes.add(new Note("06059", "吉林轻工业学校", "jlqg"));
    // Names can contain Latin letters as well as Chinese characters. A filter that keeps only
    // Chinese text would change this name.
    notes.add(new Note("06086", "吉林市碧毕羿溪（BBEC)职业技术学校", "jlsb"));
    notes.add(new Note("06061", "吉林省城市建设学校", "jlsc"));
    notes.add(new Note("06087", "吉林市残疾人职业技术学校", "jlsc"));
    notes.add(new Note("06062", "吉林省电子信息高级技术学校", "jlsd"));
    notes.add(new Note("06063", "吉林省电子信息技师学院", "jlsd"));
    notes.add(new Note("06082", "吉林师大辽源分院", "jlsd"));
    notes.add(new Note("01554", "吉林省广播电视大学", "jlsg"));
    notes.add(new Note("06064", "吉林省歌舞剧院艺术中等职业学校", "jlsg"));
    notes.add(new Note("06065", "吉林省工程高级技工学校", "jlsg"));
    notes.add(new Note("06066", "吉林省工程技术学校", "jlsg"));
    notes.add(new Note("06067", "吉林省国际商务学校", "jlsg"));
    notes.add(new Note("06068", "吉林省黄泥河林业技工学校", "jlsh"));
    notes.add(new Note("06083", "吉林石化工程学校", "jlsh"));
    notes.add(new Note("06088", "吉林市华成职业技术学校", "jlsh"));
    notes.add(new Note("06089", "吉林市华成职业学校", "jlsh"));
    notes.add(new Note("06090", "吉林市华成中等职业技术学校", "jlsh"));
    notes.add(new Note("06069", "吉林省技师学院", "jlsj"));
    notes.add(new Note("06091", "吉林市教育局", "jlsj"));
    notes.add(new Note("06092", "吉林市九华外事学校", "jlsj"));
    notes.add(new Note("06070", "吉林省劳动技术学校", "jlsl"));
    notes.add(new Note("06071", "吉林省林业技工学校", "jlsl"));
    notes.add(new Note("06093", "吉林市林业职工中专", "jlsl"));
    notes.add(new Note("01561", "吉林师范大学应用工程学院", "jlss"));
    notes.add(new Note("06072", "吉林省水利水电学校", "jlss"));
    notes.add(new Note("06073", "吉林省四平卫生学校", "jlss"));
    notes.add(new Note("06074", "吉林省泰达技工学校", "jlst"));
    notes.add(new Note("06075", "吉林省桃源职业技术学校", "jlst"));
    notes.add(new Note("06076", "吉林省体育运动学校", "jlst"));
    notes.add(new Note("06094", "吉林市体育运动学校", "jlst"));
    notes.add(new Note("06060", "吉林商务学校", "jlsw"));
    notes.add(new Note("01557", "吉林省行政管理干部学院", "jlsx"));
    notes.add(new Note("06077", "吉林省畜牧业学校", "jlsx"));
    notes.add(new Note("01553", "吉林商业高等专科学校", "jlsy"));
    notes.add(new Note("01558", "吉林省油田职工大学", "jlsy"));
    notes.add(new Note("06078", "吉林省医药技工学校", "jlsy"));
    notes.add(new Note("06079", "吉林省医药中等职业学校", "jlsy"));
    notes.add(new Note("06084", "吉林石油技工学校", "jlsy"));
    notes.add(new Note("06085", "吉林实验中等专业学校", "jlsy"));
    notes.add(new Note("01562", "吉林市职工大学", "jlsz"));
    notes.add(new Note("06080", "吉林省质量技术监督技工学校", "jlsz"));
    notes.add(new Note("06081", "吉林省中医药学校", "jlsz"));
    notes.add(new Note("01567", "吉林铁路运输职工大学", "jltl"));
    notes.add(new Note("06098", "吉林铁路经济学校", "jltl"));
    notes.add(new Note("06095", "吉林特殊教育中等职业技术学校", "jlts"));
    notes.add(new Note("01565", "吉林体育学院研究生部", "jlty"));
    notes.add(new Note("06096", "吉林体育学院附属中等专业学校", "jlty"));
    notes.add(new Note("06099", "吉林外国语学校", "jlwg"));
    notes.add(new Note("01568", "吉林卫生管理干部学院", "jlws"));
    notes.add(new Note("06100", "吉林卫生学校", "jlws"));
    notes.add(new Note("06101", "吉林信息工程学校", "jlxx"));
    notes.add(new Note("09175", "吉林艺术学院动画学院", "jlys"));
    notes.add(new Note("01569", "吉林医药学院(第四军医大学吉林军医学院)", "jlyy"));
    notes.add(new Note("01571", "吉林艺术学院研究生部", "jlyy"));
    notes.add(new Note("06102", "吉林职业中等专业学校", "jlzy"));
    notes.add(new Note("06384", "靖宇县职业高中", "jyxz"));
    notes.add(new Note("03884", "中国人民解放军空军第二航空学院", "kjde"));
    notes.add(new Note("06602", "龙井市职业高中", "ljsz"));
    notes.add(new Note("06496", "梨树农村成人高等专科学校", "lsnc"));
    notes.add(new Note("06497", "梨树县职业高中", "lsxz"));
    notes.add(new Note("06498", "梨树县职业中专", "lsxz"));
    notes.add(new Note("06562", "辽源工商学校", "lygs"));
    notes.add(new Note("06563", "辽源市第一职业高中", "lysd"));
    notes.add(new Note("06564", "辽源市工商学校", "lysg"));
    notes.add(new Note("06565", "辽源市教育局", "lysj"));
    notes.add(new Note("06566", "辽源市卫生学校", "lysw"));
    notes.add(new Note("06567", "辽源市职业高中", "lysz"));
    notes.add(new Note("06568", "辽源市职业中专", "lysz"));
    notes.add(new Note("06569", "辽源卫生学校", "lyws"));
    notes.add(new Note("07734", "双辽市职业高级中学", "slzy"));
    notes.add(new Note("07735", "双辽职业中专", "slzy"));
    notes.add(new Note("07855", "四平市吉成职业技术学校", "spjc"));
    notes.add(new Note("07851", "四平经济贸易学校", "spjj"));
    notes.add(new Note("07852", "四平粮食职工中等专业学校", "spls"));
    notes.add(new Note("07853", "四平农业工程学校", "spny"));
    notes.add(new Note("07857", "四平市人力资源和社会保障局技工学校", "sprz"));
    notes.add(new Note("07856", "四平市教育局", "spsj"));
    notes.add(new Note("07854", "四平商业学校", "spsy"));
    notes.add(new Note("07859", "四平市艺术学校", "spsy"));
    notes.add(new Note("07858", "四平市医护卫生学校", "spyh"));
    notes.add(new Note("02976", "通化钢铁公司职工大学", "thgt"));
    notes.add(new Note("08023", "通化钢铁集团有限责任公司技工学校", "thgt"));
    notes.add(new Note("08027", "通化市粮食技工学校", "thls"));
    notes.add(new Note("08025", "通化市财经学校", "thsc"));
    notes.add(new Note("08026", "通化市技工学校", "thsj"));
    notes.add(new Note("08028", "通化市旅游学校", "thsl"));
    notes.add(new Note("08029", "通化市卫生学校", "thsw"));
    notes.add(new Note("08024", "通化师范学院分院海龙分校", "thsy"));
    notes.add(new Note("02978", "通化市职工大学", "thsz"));
    notes.add(new Note("08030", "通辽市爱心针灸推拿学校", "tlax"));
    notes.add(new Note("09263", "通辽市高级技工学校", "tlgj"));
    notes.add(new Note("08021", "铁岭市理昂工业学校", "tlla"));
    notes.add(new Note("08020", "铁岭农业职业技术学院", "tlny"));
    notes.add(new Note("08032", "通辽市三环职业技术学校", "tlsh"));
    notes.add(new Note("08031", "通辽市技工学校", "tlsj"));
    notes.add(new Note("08022", "铁岭市卫生学校", "tlsw"));
    notes.add(new Note("08033", "通辽市天利友中等职业技术学校", "tltl"));
    notes.add(new Note("02975", "铁岭职工大学", "tlzg"));
    notes.add(new Note("08038", "图们市职业高中", "tmsz"));
    notes.add(new Note("03114", "武警长春指挥学校", "wjcc"));
    notes.add(new Note("08513", "延边财经学校", "ybcj"));
    notes.add(new Note("08514", "延边工业学校", "ybgy"));
    notes.add(new Note("03408", "延边黎明农民大学", "yblm"));
    notes.add(new Note("08515", "延边黎明大学", "yblm"));
    notes.add(new Note("08516", "延边林业学校", "ybly"));
    notes.add(new Note("08517", "延边卫生学校", "ybws"));
    notes.add(new Note("03409", "延边职工大学", "ybzg"));
    notes.add(new Note("08518", "延吉市职业高中", "yjsz"));
    notes.add(new Note("08597", "永吉县职教中心", "yjxz"));
    notes.add(new Note("08598", "永吉职教中心", "yjzj"));
    notes.add(new Note("08535", "一汽集团公司附属职业高中", "yqjt"));
    notes.add(new Note("08545", "伊通满族自治县职业技术教育中心", "ytzj"));
    notes.add(new Note("03655", "中共吉林省委党校研究生学院", "zgjl"));
    notes.add(new Note("03752", "中国科学院长春地", "zgkx"));
    notes.add(new Note("03762", "中国科学院东北地理与农业生态研究所（Z增）", "zgkx"));
    notes.add(new Note("03911", "中国人民解放军装甲兵技术学院", "zjbj"));
    notes.add(new Note("03754", "中国科学院长春应用化学研究所", "zkcc"));
    notes.add(new Note("03753", "中国科学院长春光学精密机械与物理研究所", "zkyz"));
    notes.add(new Note("08876", "中铁十三局集团有限公司职业技术学校", "ztss"));
    // The list returned always holds all entries added above, in the order added, including the
    // repeated ids.
    return notes;
  }
}
