package com.zt.train.util;

import com.zt.base.model.Note;
import com.zt.base.model.NoteList;

/**
 * Static holder for a fixed table of institution entries; the entries live only in code, so adding
 * or changing one means editing the method below.
 */
public class UniversityUtil {

    // Builds and returns a list of institution entries, each made of a code, a name and a short key.
    public static NoteList all12306University12() {
        // A new list is built on every call, so a caller that adds, removes or reorders entries
        // does not change what later calls return. The price is that all entries are rebuilt each
        // time, so a caller that needs the list often may want to keep one result.
        NoteList explist = new NoteList();
        // First group: five-digit codes in strictly ascending order, from 10055 up to 90203. The
        // short key here is usually the pinyin initials of the full name, for example 南开大学 gives
        // nkdx. New entries in this range keep the order only if they are inserted by code.
        explist.add(new Note("10055", "南开大学", "nkdx"));
        explist.add(new Note("10056", "天津大学", "tjdx"));
        explist.add(new Note("10057", "天津科技大学", "tjkjdx"));
        explist.add(new Note("10058", "天津工业大学", "tjgydx"));
        explist.add(new Note("10059", "中国民航大学", "zgmhdx"));
        explist.add(new Note("10060", "天津理工大学", "tjlgdx"));
        explist.add(new Note("10061", "天津农学院", "tjnxy"));
        explist.add(new Note("10062", "天津医科大学", "tjykdx"));
        explist.add(new Note("10063", "天津中医药大学", "tjzyydx"));
        explist.add(new Note("10065", "天津师范大学", "tjsfdx"));
        explist.add(new Note("10066", "天津职业技术师范大学", "tjzyjssfdx"));
        explist.add(new Note("10068", "天津外国语大学", "tjwgydx"));
        explist.add(new Note("10069", "天津商业大学", "tjsydx"));
        explist.add(new Note("10070", "天津财经大学", "tjcjdx"));
        explist.add(new Note("10071", "天津体育学院", "tjtyxy"));
        explist.add(new Note("10072", "天津音乐学院", "tjylxy"));
        explist.add(new Note("10073", "天津美术学院", "tjmsxy"));
        explist.add(new Note("10792", "天津城市建设学院", "tjcsjsxy"));
        explist.add(new Note("10859", "天津天狮学院", "tjtsxy"));
        explist.add(new Note("11032", "天津职业大学", "tjzydx"));
        explist.add(new Note("12105", "天津中德职业技术学院", "tjzdzyjsxy"));
        explist.add(new Note("12484", "天津滨海职业学院", "tjbhzyxy"));
        explist.add(new Note("12487", "天津工程职业技术学院", "tjgczyjsxy"));
        explist.add(new Note("12535", "天津青年职业学院", "tjqnzyxy"));
        explist.add(new Note("12719", "天津渤海职业技术学院", "tjbhzyjsxy"));
        explist.add(new Note("12720", "天津电子信息职业技术学院", "tjdzxxzyjsxy"));
        explist.add(new Note("12721", "天津机电职业技术学院", "tjjdzyjsxy"));
        explist.add(new Note("12722", "天津现代职业技术学院", "tjxdzyjsxy"));
        explist.add(new Note("12723", "天津公安警官职业学院", "tjgajgzyxy"));
        explist.add(new Note("12732", "天津轻工职业技术学院", "tjqgzyjsxy"));
        explist.add(new Note("12788", "天津商务职业学院", "tjswzyxy"));
        explist.add(new Note("12803", "天津国土资源和房屋职业学院", "tjgtzyhfwzyxy"));
        explist.add(new Note("12880", "天津医学高等专科学校", "tjyxgdzkxx"));
        explist.add(new Note("12881", "天津开发区职业技术学院", "tjkfqzyjsxy"));
        explist.add(new Note("12882", "天津艺术职业学院", "tjyszyxy"));
        explist.add(new Note("12883", "天津交通职业学院", "tjjtzyxy"));
        explist.add(new Note("13658", "天津外国语大学滨海外事学院", "tjwgydxbhwsxy"));
        explist.add(new Note("13659", "天津体育学院运动与文化艺术学院", "tjtyxyydywhysxy"));
        explist.add(new Note("13660", "天津商业大学宝德学院", "tjsydxbdxy"));
        explist.add(new Note("13661", "天津医科大学临床医学院", "tjykdxlcyxy"));
        explist.add(new Note("13663", "南开大学滨海学院", "nkdxbhxy"));
        explist.add(new Note("13700", "天津冶金职业技术学院", "tjyjzyjsxy"));
        explist.add(new Note("13701", "天津石油职业技术学院", "tjsyzyjsxy"));
        explist.add(new Note("13702", "天津城市职业学院", "tjcszyxy"));
        explist.add(new Note("13863", "天津铁道职业技术学院", "tjtdzyjsxy"));
        explist.add(new Note("13896", "天津师范大学津沽学院", "tjsfdxjgxy"));
        explist.add(new Note("13897", "天津理工大学中环信息学院", "tjlgdxzhxxxy"));
        explist.add(new Note("13911", "天津工艺美术职业学院", "tjgymszyxy"));
        explist.add(new Note("14020", "天津城市建设管理职业技术学院", "tjcsjsglzyjsxy"));
        explist.add(new Note("14021", "天津生物工程职业技术学院", "tjswgczyjsxy"));
        explist.add(new Note("14022", "天津海运职业学院", "tjhyzyxy"));
        explist.add(new Note("14038", "天津大学仁爱学院", "tjdxraxy"));
        explist.add(new Note("14087", "天津财经大学珠江学院", "tjcjdxzjxy"));
        explist.add(new Note("14102", "天津广播影视职业学院", "tjgbyszyxy"));
        explist.add(new Note("82608", "中钢集团天津地质研究院有限公司", "zgjttjdzyjyyxgs"));
        explist.add(new Note("82804", "核工业理化工程研究院", "hgylhgcyjy"));
        explist.add(new Note("83245", "中国航天科工集团三院8357研究所", "zghtkgjtsy8357yjs"));
        explist.add(new Note("83246", "中国航天科工集团三院8358研究所", "zghtkgjtsy8358yjs"));
        explist.add(new Note("85305", "国家海洋技术中心", "gjhyjszx"));
        explist.add(new Note("86211", "天津航海仪器研究所", "tjhhyqyjs"));
        explist.add(new Note("90027", "中国人民解放军军事交通学院", "zgrmjfjjsjtxy"));
        explist.add(new Note("90203", "武警医学院", "sdgb"));
        // Second group: every code here starts with 0, and the entries are ordered by short key,
        // then by code where keys are equal. For example, tjbh is 07923 then 07934, and tjsf runs
        // 02927, 02929, 02933, 07983. This group is therefore not in code order, and the code
        // sequence restarts below the first group. The short keys here are mostly four letters
        // rather than full initials.
        explist.add(new Note("09290", "天津市西青区中等专业学校", ""));
        // Codes are strings, so the leading zero is kept. Parsed as a number, 03870 would become
        // 3870 and no longer match the five-digit form used everywhere else in the list.
        explist.add(new Note("03870", "中国人民解放军海军工程大学天津校区", "hjgc"));
        explist.add(new Note("03874", "中国人民解放军海军后勤学院", "hjhq"));
        explist.add(new Note("06383", "静海县成人与职业教育中心", "jhxc"));
        explist.add(new Note("07957", "天津市蓟县职业中等专业学校", "jxzz"));
        explist.add(new Note("03834", "中国民航学院研究生部", "mhxy"));
        explist.add(new Note("07933", "天津市北辰区中等职业技术学校", "tjbc"));
        // Short keys are not unique in this group. tjbh appears twice in a row, and tjsz appears
        // eight times. Matching on the key alone can therefore return several entries.
        explist.add(new Note("07923", "天津滨海技工学校", "tjbh"));
        explist.add(new Note("07934", "天津市滨海中等专业学校", "tjbh"));
        explist.add(new Note("02893", "天津城建大学", "tjcj"));
        explist.add(new Note("07935", "天津市城市建设管理学校", "tjcs"));
        explist.add(new Note("07936", "天津市城市职业学院附属渤海职业中等专业学校", "tjcs"));
        explist.add(new Note("07937", "天津市第二商业学校", "tjde"));
        explist.add(new Note("07938", "天津市第二体育运动学校", "tjde"));
        explist.add(new Note("07941", "天津市东丽区职业教育中心学校", "tjdl"));
        explist.add(new Note("02899", "天津对外经济贸易职业学院", "tjdw"));
        explist.add(new Note("07924", "天津对外经济贸易职业学院（中专部）", "tjdw"));
        // This key, tjdx, is also used by 天津大学 in the first group, so a key can repeat across the
        // two groups as well as within one. Only the code tells the entries apart.
        explist.add(new Note("02897", "天津大学网络教育学院", "tjdx"));
        explist.add(new Note("07939", "天津市第一轻工业学校", "tjdy"));
        explist.add(new Note("02898", "天津电子信息职业技术学院（天津无线电机械学校）", "tjdz"));
        explist.add(new Note("07940", "天津市电子信息高级技术学校", "tjdz"));
        explist.add(new Note("07942", "天津市纺织工业学校", "tjfz"));
        explist.add(new Note("07950", "天津市广播音像专业技术学校", "tjgb"));
        explist.add(new Note("07925", "天津工程师范学院附属高级技术学校", "tjgc"));
        explist.add(new Note("07943", "天津市工程高级技工学校", "tjgc"));
        explist.add(new Note("07944", "天津市工程技术学校", "tjgc"));
        explist.add(new Note("07946", "天津市工商技术学校", "tjgs"));
        explist.add(new Note("02907", "天津国土资源和房屋职业学院(天津工商职业技术学院)", "tjgt"));
        explist.add(new Note("02902", "天津工业大学（红桥校区）", "tjgy"));
        explist.add(new Note("02903", "天津工业职业技术学院", "tjgy"));
        explist.add(new Note("07948", "天津市公用技工学校", "tjgy"));
        explist.add(new Note("07949", "天津市观璎戏曲学校", "tjgy"));
        explist.add(new Note("07951", "天津市广育专业技术学校", "tjgy"));
        explist.add(new Note("07956", "天津市汇才技术学校", "tjhc"));
        explist.add(new Note("07952", "天津市汉沽区职业中等专业学校", "tjhg"));
        explist.add(new Note("07953", "天津市红星职业中等专业学校", "tjhx"));
        explist.add(new Note("07954", "天津市化学工业学校", "tjhx"));
        explist.add(new Note("07955", "天津市慧翔职业中等专业学校", "tjhx"));
        explist.add(new Note("07927", "天津海员学校", "tjhy"));
        explist.add(new Note("07928", "天津机电工艺学院", "tjjd"));
        explist.add(new Note("07961", "天津市津工技术学校", "tjjg"));
        explist.add(new Note("07962", "天津市经济贸易学校", "tjjm"));
        explist.add(new Note("07963", "天津市经济贸易学校（二商校）", "tjjm"));
        explist.add(new Note("09139", "天津军事交通学院", "tjjs"));
        explist.add(new Note("07958", "天津市蓟县中等专业学校", "tjjx"));
        explist.add(new Note("07959", "天津市建筑工程学校", "tjjz"));
        explist.add(new Note("02913", "天津科技大学海洋科学与工程学院", "tjkj"));
        explist.add(new Note("07929", "天津劳动和社会保障局第二职业技术学校", "tjlb"));
        explist.add(new Note("07965", "天津市劳动和社会保障局第二职业技术学校", "tjlb"));
        explist.add(new Note("07966", "天津市劳动和社会保障局高级技术学校", "tjlb"));
        explist.add(new Note("07964", "天津市劳动保护学校", "tjld"));
        explist.add(new Note("07967", "天津市劳动经济学校", "tjld"));
        explist.add(new Note("07968", "天津市立达职业中等专业学校", "tjld"));
        explist.add(new Note("02916", "天津理工学院", "tjlg"));
        explist.add(new Note("07970", "天津市隆华职业技术学校", "tjlh"));
        explist.add(new Note("07969", "天津市立信职业中等专业学校", "tjlx"));
        explist.add(new Note("07930", "天津旅游外事职业学校", "tjly"));
        explist.add(new Note("07971", "天津市旅游育才职业技术学校", "tjly"));
        explist.add(new Note("07972", "天津市美术中等专业学校", "tjms"));
        explist.add(new Note("07973", "天津市民族中等职业技术学校", "tjmz"));
        explist.add(new Note("07974", "天津市南开职业中等专业学校", "tjnk"));
        explist.add(new Note("07975", "天津市南洋工业学校", "tjny"));
        explist.add(new Note("07976", "天津市南洋职业技术学校", "tjny"));
        explist.add(new Note("02919", "天津汽车工业总公司职工大学", "tjqc"));
        explist.add(new Note("07977", "天津市轻工美术学校", "tjqg"));
        explist.add(new Note("07978", "天津市轻工职业技术学校", "tjqg"));
        explist.add(new Note("07979", "天津市轻工中等职业学校", "tjqg"));
        explist.add(new Note("02931", "天津市渤海化工职工学院", "tjsb"));
        explist.add(new Note("07932", "天津市北辰区职业中等专业学校", "tjsb"));
        explist.add(new Note("07982", "天津市斯波泰克现代高级技工学校", "tjsb"));
        explist.add(new Note("02932", "天津市财贸管理干部学院", "tjsc"));
        // Several full names here are variants of a first-group institution, for example
        // 天津师范大学（主校区） next to 天津师范大学 under 10065. Each variant has its own code, so the same name
        // text can appear under more than one code.
        explist.add(new Note("02927", "天津师范大学（主校区）", "tjsf"));
        explist.add(new Note("02929", "天津师范大学研究生院", "tjsf"));
        explist.add(new Note("02933", "天津市房地产局职工大学", "tjsf"));
        explist.add(new Note("07983", "天津市司法警官学校", "tjsf"));
        explist.add(new Note("02934", "天津市工会管理干部学院", "tjsg"));
        explist.add(new Note("02935", "天津市管理干部学院", "tjsg"));
        explist.add(new Note("02936", "天津市广播电视大学", "tjsg"));
        explist.add(new Note("07945", "天津市工贸学校", "tjsg"));
        explist.add(new Note("07947", "天津市工业学校", "tjsg"));
        explist.add(new Note("02937", "天津市和平区新华职工大学", "tjsh"));
        explist.add(new Note("02938", "天津市河北区职工大学", "tjsh"));
        explist.add(new Note("02939", "天津市河东区职工大学", "tjsh"));
        explist.add(new Note("02940", "天津市河西区职工大学", "tjsh"));
        explist.add(new Note("02941", "天津市红桥区职工大学", "tjsh"));
        explist.add(new Note("02942", "天津市建筑工程业余大学", "tjsj"));
        explist.add(new Note("07960", "天津市交通学校", "tjsj"));
        explist.add(new Note("02943", "天津市南开区职工大学", "tjsn"));
        explist.add(new Note("07980", "天津市涉外工业中等职业学校", "tjsw"));
        explist.add(new Note("02922", "天津商学院宝德学院", "tjsx"));
        explist.add(new Note("02944", "天津市冶金职业技术学院", "tjsy"));
        explist.add(new Note("02945", "天津市医药职工大学", "tjsy"));
        explist.add(new Note("07931", "天津石油职业技术学院（中专部）", "tjsy"));
        explist.add(new Note("08001", "天津市艺术学校", "tjsy"));
        explist.add(new Note("08006", "天津市园林学校", "tjsy"));
        explist.add(new Note("02946", "天津市政法管理干部学院", "tjsz"));
        explist.add(new Note("02947", "天津市职工公用事业学院", "tjsz"));
        explist.add(new Note("02948", "天津市职工建材学院", "tjsz"));
        explist.add(new Note("02949", "天津市职工经济技术大学", "tjsz"));
        explist.add(new Note("02950", "天津市职工科学技术大学", "tjsz"));
        explist.add(new Note("02951", "天津市职工冶金学院", "tjsz"));
        explist.add(new Note("07981", "天津市市政工程学校", "tjsz"));
        explist.add(new Note("08009", "天津市中医学校", "tjsz"));
        explist.add(new Note("08010", "天津泰达足球职业学校", "tjtd"));
        explist.add(new Note("08012", "天津铁道职业技术学院附属铁路工程学校", "tjtd"));
        explist.add(new Note("07986", "天津市天方职业技术学校", "tjtf"));
        explist.add(new Note("07984", "天津市塘沽区第一职业中等专业学校", "tjtg"));
        explist.add(new Note("07988", "天津市统计职业中等专业学校", "tjtj"));
        explist.add(new Note("02953", "天津天狮学院（天狮职业技术学院）", "tjts"));
        explist.add(new Note("07985", "天津市体育运动学校", "tjty"));
        explist.add(new Note("07987", "天津市天一技术学校", "tjty"));
        explist.add(new Note("02954", "天津外国语大学（天津外国语学院）", "tjwg"));
        explist.add(new Note("02955", "天津外国语学院滨海外事学院", "tjwg"));
        explist.add(new Note("07989", "天津市武清区师范学校", "tjwq"));
        explist.add(new Note("07990", "天津市武清区职业中等专业学校", "tjwq"));
        explist.add(new Note("07991", "天津市武清卫生学校", "tjwq"));
        explist.add(new Note("02956", "天津物资管理干部学院", "tjwz"));
        explist.add(new Note("07996", "天津市新华中等职业学校", "tjxh"));
        explist.add(new Note("07992", "天津市西青区第二职业中等专业学校", "tjxq"));
        explist.add(new Note("07993", "天津市西青中等专业学校", "tjxq"));
        explist.add(new Note("07997", "天津市新闻出版技术学校", "tjxw"));
        explist.add(new Note("07998", "天津市新兴技术学校", "tjxx"));
        explist.add(new Note("07994", "天津市翔宇科技贸易学校", "tjxy"));
        explist.add(new Note("07995", "天津市翔宇科技贸易中等职业学校", "tjxy"));
        explist.add(new Note("08000", "天津市仪表无线电工业学校", "tjyb"));
        explist.add(new Note("08003", "天津市幼儿师范学校", "tjye"));
        explist.add(new Note("08005", "天津市誉华专业技术学校", "tjyh"));
        explist.add(new Note("08013", "天津冶金职业技术学院（中专部）", "tjyj"));
        explist.add(new Note("02961", "天津医科大学研究生院", "tjyk"));
        explist.add(new Note("07999", "天津市药科中等专业学校", "tjyk"));
        explist.add(new Note("08002", "天津市印刷装潢技术学校", "tjys"));
        explist.add(new Note("08004", "天津市育英职业中等专业学校", "tjyy"));
        explist.add(new Note("08014", "天津音乐学院附中等音乐学校", "tjyy"));
        explist.add(new Note("08008", "天津市中华职业中等专业学校", "tjzh"));
        explist.add(new Note("08015", "天津职业技术师范大学附属高级技术学校", "tjzj"));
        explist.add(new Note("08007", "天津市中国旅行社旅游职业学校", "tjzl"));
        explist.add(new Note("08016", "天津中旅旅游职业学校", "tjzl"));
        explist.add(new Note("02966", "天津职业技术师范大学（天津工程师范学院）", "tjzy"));
        explist.add(new Note("02968", "天津中医药大学(天津中医学院)", "tjzy"));
        explist.add(new Note("03930", "中国人民武装警察部队医学院", "wjbd"));
        explist.add(new Note("03129", "武警指挥学院", "wjzh"));
        explist.add(new Note("03130", "武警指挥学院天津分院（武警天津指挥学校）", "wjzh"));
        explist.add(new Note("08466", "修曼（天津）同文涉外职业学校", "xmtw"));
        explist.add(new Note("08824", "中国北方曲艺学校", "zgbf"));
        explist.add(new Note("08863", "中华职业中专", "zhzy"));
        explist.add(new Note("08875", "中铁十八局技工学校", "ztsb"));
        // The list holds every entry in the order it was added: the whole first group, then the
        // whole second group. Nothing is sorted or removed from duplicates after insertion.
        return explist;
    }
}
