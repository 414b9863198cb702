package com.zt.train.util;

import com.zt.base.model.Note;
import com.zt.base.model.NoteList;

/**
 * Holds only static data builders and no state, so it needs no instance.
 */
public class UniversityUtil {

    /**
     * Builds a new NoteList on every call and adds 329 entries to it. Nothing is cached, so each
     * caller gets its own list and can change it without affecting others, but each call repeats
     * all the additions. Each entry takes a numeric code as a string, a Chinese name and a
     * lowercase letter key, in that argument order throughout.
     */
    public static NoteList all12306University35() {
        NoteList data = new NoteList();
        // The first block runs in ascending code order from 10384 to 99034. Most of its keys are
        // the pinyin initials of each syllable of the name. For example, 厦门大学 (xia men da xue)
        // gives xmdx. New entries placed here keep that order only if they are inserted by code.
        data.add(new Note("10384", "厦门大学", "xmdx"));
        data.add(new Note("10385", "华侨大学", "hqdx"));
        data.add(new Note("10386", "福州大学", "fzdx"));
        data.add(new Note("10388", "福建工程学院", "fjgcxy"));
        data.add(new Note("10389", "福建农林大学", "fjnldx"));
        data.add(new Note("10390", "集美大学", "jmdx"));
        data.add(new Note("10392", "福建医科大学", "fjykdx"));
        data.add(new Note("10393", "福建中医药大学", "fjzyydx"));
        data.add(new Note("10394", "福建师范大学", "fjsfdx"));
        data.add(new Note("10395", "闽江学院", "mjxy"));
        data.add(new Note("10397", "武夷学院", "wyxy"));
        data.add(new Note("10398", "宁德师范学院", "ndsfxy"));
        data.add(new Note("10399", "泉州师范学院", "qzsfxy"));
        data.add(new Note("10402", "漳州师范学院", "mnsfdx"));
        data.add(new Note("10866", "福建交通职业技术学院", "fjczjtzyxy"));
        data.add(new Note("11062", "厦门理工学院", "xmlgxy"));
        data.add(new Note("11311", "三明学院", "smxy"));
        data.add(new Note("11312", "龙岩学院", "lyxy"));
        data.add(new Note("11313", "福建商业高等专科学校", "fjsygdzkxx"));
        data.add(new Note("11314", "漳州职业技术学院", "zzzyjsxy"));
        data.add(new Note("11315", "闽西职业技术学院", "mxzyjsxy"));
        data.add(new Note("11317", "黎明职业大学", "lmzydx"));
        data.add(new Note("11495", "福建警察学院", "fjjcxy"));
        data.add(new Note("11498", "莆田学院", "ptxy"));
        data.add(new Note("11499", "福建华南女子职业学院", "fjhnnzzyxy"));
        data.add(new Note("11502", "福州职业技术学院", "fzzyjsxy"));
        data.add(new Note("11784", "仰恩大学", "yedx"));
        data.add(new Note("12625", "福建林业职业技术学院", "fjlyzyjsxy"));
        data.add(new Note("12626", "福建信息职业技术学院", "fjxxzyjsxy"));
        data.add(new Note("12627", "福建水利电力职业技术学院", "fjsldlzyjsxy"));
        data.add(new Note("12628", "福建电力职业技术学院", "fjdlzyjsxy"));
        data.add(new Note("12629", "厦门海洋职业技术学院", "xmhyzyjsxy"));
        data.add(new Note("12630", "福建农业职业技术学院", "fjnyzyjsxy"));
        data.add(new Note("12631", "厦门医学高等专科学校", "xmyxgdzkxx"));
        data.add(new Note("12633", "福建卫生职业技术学院", "fjwszyjsxy"));
        data.add(new Note("12634", "泉州医学高等专科学校", "qzyxgdzkxx"));
        data.add(new Note("12708", "福州英华职业学院", "fzyhzyxy"));
        data.add(new Note("12709", "厦门华厦职业学院", "xmhxzyxy"));
        data.add(new Note("12710", "闽南理工学院", "mnlgxy"));
        data.add(new Note("12711", "泉州纺织服装职业学院", "qzfzfzzyxy"));
        data.add(new Note("12927", "泉州华光摄影艺术职业学院", "qzhgsyyszyxy"));
        data.add(new Note("12928", "泉州理工职业学院", "qzlgzyxy"));
        data.add(new Note("12992", "福建师范大学闽南科技学院", "fjsfdxmnkjxy"));
        data.add(new Note("12993", "福建农林大学东方学院", "fjnldxdfxy"));
        data.add(new Note("13115", "华侨大学厦门工学院", "hqdxxmgxy"));
        data.add(new Note("13468", "福州大学阳光学院", "fzdxygxy"));
        data.add(new Note("13469", "厦门大学嘉庚学院", "xmdxjgxy"));
        data.add(new Note("13470", "福州大学至诚学院", "fzdxzcxy"));
        data.add(new Note("13471", "集美大学诚毅学院", "jmdxcyxy"));
        data.add(new Note("13472", "福建师范大学协和学院", "fjsfdxxhxy"));
        data.add(new Note("13762", "福州外语外贸学院", "fzwywmxy"));
        data.add(new Note("13763", "福建江夏学院", "fjjxxy"));
        data.add(new Note("13764", "闽北职业技术学院", "mbzyjsxy"));
        data.add(new Note("13765", "福州黎明职业技术学院", "fzlmzyjsxy"));
        data.add(new Note("13766", "泉州信息职业技术学院", "qzxxzyjsxy"));
        data.add(new Note("13767", "厦门演艺职业学院", "xmyyzyxy"));
        data.add(new Note("13768", "厦门华天涉外职业技术学院", "xmhtswzyjsxy"));
        data.add(new Note("13770", "泉州经贸职业技术学院", "qzjmzyjsxy"));
        data.add(new Note("13771", "福建对外经济贸易职业技术学院", "fjdwjjmyzyjsxy"));
        data.add(new Note("13772", "湄洲湾职业技术学院", "-zwzyjsxy"));
        data.add(new Note("13773", "福州海峡职业技术学院", "fzhxzyjsxy"));
        data.add(new Note("13969", "福建生物工程职业技术学院", "fjswgczyjsxy"));
        data.add(new Note("13970", "福建艺术职业学院", "fjyszyxy"));
        data.add(new Note("13973", "厦门城市职业学院", "xmcszyxy"));
        data.add(new Note("13975", "德化陶瓷职业技术学院", "qzgymszyxy"));
        data.add(new Note("13976", "三明职业技术学院", "smzyjsxy"));
        data.add(new Note("13977", "宁德职业技术学院", "ndzyjsxy"));
        data.add(new Note("13978", "福州软件职业技术学院", "fzrjzyjsxy"));
        data.add(new Note("13979", "厦门兴才职业技术学院", "xmxczyjsxy"));
        data.add(new Note("14046", "福建农林大学金山学院", "fjnldxjsxy"));
        data.add(new Note("14059", "厦门软件职业技术学院", "xmrjzyjsxy"));
        data.add(new Note("14060", "福建体育职业技术学院", "fjtyzyjsxy"));
        data.add(new Note("14110", "漳州城市职业学院", "zzcszyxy"));
        data.add(new Note("14111", "厦门南洋职业学院", "xmnyzyxy"));
        data.add(new Note("14112", "厦门东海职业技术学院", "xmdhzyjsxy"));
        data.add(new Note("14113", "漳州天福茶职业技术学院", "zzkjzyxy"));
        data.add(new Note("14115", "漳州理工职业学院", "zzlgzyxy"));
        data.add(new Note("14116", "武夷山职业学院", "wyszyxy"));
        data.add(new Note("14117", "漳州卫生职业学院", "zzwszyxy"));
        data.add(new Note("14231", "泉州泰山航海职业学院", "qzhyzyxy"));
        data.add(new Note("14232", "泉州轻工职业学院", "qzqgzyxy"));
        data.add(new Note("14257", "厦门安防科技职业学院", "xmafkjzyxy"));
        data.add(new Note("50591", "福建教育学院", "fjjyxy"));
        data.add(new Note("51274", "福州教育学院", "fzjyxy"));
        data.add(new Note("85303", "国家海洋局第三海洋研究所", "gjhyjdshyyjs"));
        data.add(new Note("90221", "武警福州指挥学校", "whgs"));
        data.add(new Note("99031", "福建佛学院", "fjfxy"));
        data.add(new Note("99032", "福建尼众佛学院", "fjnzfxy"));
        data.add(new Note("99033", "闽南佛学院", "mnfxy"));
        data.add(new Note("99034", "福建神学院", "fjsxy"));
        // From here to the 80403 entry, five codes are added a second time under a different name
        // but the same letter key: 10866, 10402, 13975, 14231 and 14113. For example, 10866 is
        // first 福建交通职业技术学院 and here 福建船政交通职业学院, both keyed fjczjtzyxy. A lookup that stops at the
        // first match by code returns the earlier name, and one that keeps the last match returns
        // the later one. Moving these lines above their twins, or deleting either copy, changes
        // which name a code resolves to.
        data.add(new Note("10866", "福建船政交通职业学院", "fjczjtzyxy"));
        data.add(new Note("14490", "闽江师范高等专科学校", "mjsfgdzkxx"));
        data.add(new Note("10402", "闽南师范大学", "mnsfdx"));
        data.add(new Note("13975", "泉州工艺美术职业学院", "qzgymszyxy"));
        data.add(new Note("14231", "泉州海洋职业学院", "qzhyzyxy"));
        data.add(new Note("80403", "厦门国家会计学院", "xmgjhjxy"));
        data.add(new Note("14113", "漳州科技职业学院", "zzkjzyxy"));
        // Every code from here to the end starts with 0, and none above does. The codes are
        // strings, so the zero is kept. Turning one into an int, for example "04855" into 4855,
        // gives a value that no longer equals the stored text, so matching has to stay on strings.
        // This block is grouped roughly by its four-letter keys, not by code, so the list as a
        // whole is not in code order and cannot be binary-searched by code.
        data.add(new Note("04855", "福建第二轻工业学校", "fjde"));
        data.add(new Note("04856", "福建儿童发展职业学院", "fjet"));
        data.add(new Note("04859", "福建广播电视大学晋安校区", "fjgb"));
        data.add(new Note("00591", "福建工程学院（南区）", "fjgc"));
        data.add(new Note("04860", "福建国防工业技术学校", "fjgf"));
        data.add(new Note("04857", "福建工贸学校", "fjgm"));
        data.add(new Note("04858", "福建工业学校", "fjgy"));
        data.add(new Note("04864", "福建化工学校", "fjhg"));
        data.add(new Note("00592", "福建华南女子职业学院（旗山校区）", "fjhn"));
        data.add(new Note("04863", "福建华夏中等技术学校", "fjhx"));
        data.add(new Note("04861", "福建海洋职业技术学校", "fjhy"));
        data.add(new Note("04862", "福建航运学校", "fjhy"));
        data.add(new Note("00598", "福建警察学院(福建公安高等专科学校)", "fjjc"));
        data.add(new Note("04865", "福建建材工业学校", "fjjz"));
        data.add(new Note("00599", "福建警官职业学院", "fjjg"));
        data.add(new Note("00597", "福建经济管理干部学院", "fjjj"));
        data.add(new Note("04866", "福建经济学校", "fjjj"));
        data.add(new Note("04867", "福建经贸学校", "fjjm"));
        data.add(new Note("00596", "福建金融管理干部学院", "fjjr"));
        data.add(new Note("09402", "福建交通职业技术学校", "fjjt"));
        data.add(new Note("04868", "福建科技职业技术学校", "fjkj"));
        data.add(new Note("04869", "福建理工学校", "fjlg"));
        data.add(new Note("04870", "福建闽北卫生学校", "fjmb"));
        data.add(new Note("00603", "福建农林大学蜂学学院", "fjnl"));
        data.add(new Note("00604", "福建农林大学高职学院", "fjnl"));
        data.add(new Note("00606", "福建农林大学研究生处", "fjnl"));
        data.add(new Note("00607", "福建农林大学植物保护学院", "fjnl"));
        data.add(new Note("04871", "福建南平机电职业学校", "fjnp"));
        data.add(new Note("04872", "福建莆田航海职业技术学校", "fjpt"));
        data.add(new Note("04878", "福建省安溪华侨职业中专学校", "fjsa"));
        data.add(new Note("00611", "福建省财会管理干部学院", "fjsc"));
        data.add(new Note("04879", "福建省崇正技术学校", "fjsc"));
        data.add(new Note("04880", "福建省船舶工程技术学校", "fjsc"));
        data.add(new Note("04881", "福建省大宇工贸技术学校", "fjsd"));
        data.add(new Note("04882", "福建省东南技术学校", "fjsd"));
        // The short keys repeat heavily. fjsf covers the six entries from here and fjsg the six
        // after them, each for a different school. The longer keys also repeat across blocks: hqdx
        // and xmdx each name several campus entries further down as well as the first-block
        // universities. A key alone therefore does not pick out one entry. A first-match search by
        // key always lands on the earliest line with that key.
        data.add(new Note("00623", "福建师范大学福清分校", "fjsf"));
        data.add(new Note("00627", "福建司法学校", "fjsf"));
        data.add(new Note("04883", "福建省飞毛腿工业技术学校", "fjsf"));
        data.add(new Note("04884", "福建省福清卫生学校", "fjsf"));
        data.add(new Note("04885", "福建省福州环保职业中专学校", "fjsf"));
        data.add(new Note("04886", "福建省福州旅游职业中专学校", "fjsf"));
        data.add(new Note("00612", "福建省广播电视大学", "fjsg"));
        data.add(new Note("00613", "福建省广播电视大学南平分校", "fjsg"));
        data.add(new Note("00614", "福建省广播电视大学宁德分校", "fjsg"));
        data.add(new Note("00615", "福建省广播电视大学泉州分校", "fjsg"));
        data.add(new Note("00616", "福建省广播电视大学三明分校", "fjsg"));
        data.add(new Note("04887", "福建省高级技工学校", "fjsg"));
        data.add(new Note("04888", "福建省海洋技术学校", "fjsh"));
        data.add(new Note("04889", "福建省机电技术学校", "fjsj"));
        data.add(new Note("04890", "福建省机械工业技工学校", "fjsj"));
        data.add(new Note("04891", "福建省机械工业技术学校", "fjsj"));
        data.add(new Note("04892", "福建省建阳农业工程学校", "fjsj"));
        data.add(new Note("04893", "福建省建瓯职业中专学校", "fjsj"));
        data.add(new Note("04894", "福建省晋江职业中专学校", "fjsj"));
        data.add(new Note("04895", "福建省九三技术学校", "fjsj"));
        data.add(new Note("00617", "福建省龙岩广播电视大学", "fjsl"));
        data.add(new Note("04896", "福建省劳动保障厅技术学校", "fjsl"));
        data.add(new Note("04897", "福建省劳动和社会保障厅技术学校", "fjsl"));
        data.add(new Note("04898", "福建省龙岩财经学校", "fjsl"));
        data.add(new Note("04899", "福建省龙岩华侨职业中专学校", "fjsl"));
        data.add(new Note("04900", "福建省龙岩市农业学校", "fjsl"));
        data.add(new Note("04901", "福建省龙岩市世科技术学校", "fjsl"));
        data.add(new Note("04902", "福建省龙岩卫生学校", "fjsl"));
        data.add(new Note("00618", "福建省闽北职业技术学院", "fjsm"));
        data.add(new Note("04873", "福建三明林业学校", "fjsm"));
        data.add(new Note("04874", "福建三明市农业学校", "fjsm"));
        data.add(new Note("04875", "福建商贸技术学校", "fjsm"));
        data.add(new Note("04876", "福建商贸学校", "fjsm"));
        data.add(new Note("04903", "福建省民政学校", "fjsm"));
        data.add(new Note("04904", "福建省闽北中等技术学校", "fjsm"));
        data.add(new Note("04905", "福建省闽江职业技术学校", "fjsm"));
        data.add(new Note("04906", "福建省南安职业中专学校", "fjsn"));
        data.add(new Note("04907", "福建省南方工业技术学校", "fjsn"));
        data.add(new Note("04908", "福建省南平工业技术学校", "fjsn"));
        data.add(new Note("04909", "福建省南平经济贸易学校", "fjsn"));
        data.add(new Note("04910", "福建省南平市闽北高级技工学校", "fjsn"));
        data.add(new Note("04911", "福建省南平市农业学校", "fjsn"));
        data.add(new Note("04912", "福建省莆田市技工学校", "fjsp"));
        data.add(new Note("04913", "福建省汽车工业技工学校", "fjsq"));
        data.add(new Note("04914", "福建省汽车运输技工学校", "fjsq"));
        data.add(new Note("04915", "福建省侨兴轻工学校", "fjsq"));
        data.add(new Note("04916", "福建省青州造纸技术学校", "fjsq"));
        data.add(new Note("04917", "福建省泉州慈山财经学校", "fjsq"));
        data.add(new Note("04918", "福建省泉州华侨职业中专学校", "fjsq"));
        data.add(new Note("04919", "福建省泉州市农业学校", "fjsq"));
        data.add(new Note("04920", "福建省泉州艺术学校", "fjsq"));
        data.add(new Note("04921", "福建省石狮鹏山工贸学校", "fjss"));
        data.add(new Note("04922", "福建省时代人才技术学校", "fjss"));
        data.add(new Note("04923", "福建省四海中等职业技术学校", "fjss"));
        data.add(new Note("04924", "福建省岁昌职业中专学校", "fjss"));
        data.add(new Note("04925", "福建省厦门电子职业中专学校", "fjss"));
        data.add(new Note("04926", "福建省厦门旅游职业中专学校", "fjss"));
        data.add(new Note("04877", "福建生态工程职业技术学校", "fjst"));
        data.add(new Note("04927", "福建省仙游职业中专学校", "fjsx"));
        data.add(new Note("04928", "福建省新华技术学校", "fjsx"));
        data.add(new Note("04929", "福建省信息技术学校", "fjsx"));
        data.add(new Note("04930", "福建省永定侨荣职业中专学校", "fjsy"));
        data.add(new Note("04931", "福建省邮电学校", "fjsy"));
        data.add(new Note("00619", "福建省漳州业余大学", "fjsz"));
        data.add(new Note("00620", "福建省政法管理干部学院", "fjsz"));
        data.add(new Note("00621", "福建省直属机关业余大学", "fjsz"));
        data.add(new Note("04932", "福建铁路机电学校", "fjtl"));
        data.add(new Note("00629", "福建外经贸职业技术学院", "fjwj"));
        data.add(new Note("04933", "福建卫生职业技术学院(中职部)", "fjws"));
        data.add(new Note("00634", "福建邮电学院", "fjyd"));
        data.add(new Note("09364", "福建幼儿师范高等专科学校", "fjye"));
        data.add(new Note("04934", "福建育民中等技术学校", "fjym"));
        data.add(new Note("00635", "福建职工大学", "fjzg"));
        data.add(new Note("04935", "福建中华职业技术学校", "fjzh"));
        data.add(new Note("04936", "福建中华职业中等专业学校", "fjzh"));
        data.add(new Note("00636", "福建中医学院五洲科技学院", "fjzy"));
        data.add(new Note("00637", "福建中医药大学（福建中医学院）", "fjzy"));
        data.add(new Note("04938", "福州对外贸易职业中专学校", "fzdw"));
        data.add(new Note("09303", "福州大学厦门工艺美术学院", "fzdx"));
        data.add(new Note("04937", "福州电子职业中专学校", "fzdz"));
        data.add(new Note("04941", "福州国防教育职业中专学校", "fzgf"));
        data.add(new Note("04939", "福州工业学校", "fzgy"));
        data.add(new Note("04940", "福州工艺美术技术学校", "fzgy"));
        data.add(new Note("04942", "福州海员学校", "fzhy"));
        data.add(new Note("04946", "福州警安职业技术学校", "fzja"));
        data.add(new Note("04944", "福州经济技术开发区职业中专学校", "fzjj"));
        data.add(new Note("04945", "福州经济职业技术学校", "fzjj"));
        data.add(new Note("04943", "福州交通职业中专学校", "fzjt"));
        data.add(new Note("00643", "福州科技职业技术学院", "fzkj"));
        data.add(new Note("04957", "福州榕西高级职业中学", "fzrx"));
        data.add(new Note("04948", "福州市成人中等专业学校", "fzsc"));
        data.add(new Note("04949", "福州市第二高级技工学校", "fzsd"));
        data.add(new Note("04950", "福州市第一技工学校", "fzdy"));
        data.add(new Note("04951", "福州市连江县技工学校", "fzsl"));
        data.add(new Note("04952", "福州市连江职业中专学校", "fzsl"));
        data.add(new Note("04953", "福州市旅游技术学校", "fzsl"));
        data.add(new Note("04947", "福州商贸职业中专学校", "fzsm"));
        data.add(new Note("04954", "福州市轻工业技工学校", "fzsq"));
        data.add(new Note("00646", "福州外语外贸职业技术学院", "fzwy"));
        data.add(new Note("04955", "福州育达中等职业学校", "fzyd"));
        data.add(new Note("00649", "福州职业技术学院工艺美术技术学校", "fzzy"));
        data.add(new Note("04956", "福州中银职业中专学校", "fzzy"));
        // These three entries share hqdx with 华侨大学 in the first block. Only the code or the name
        // tells them apart.
        data.add(new Note("01478", "华侨大学福建音乐学院", "hqdx"));
        data.add(new Note("09297", "华侨大学泉州校区", "hqdx"));
        data.add(new Note("09298", "华侨大学厦门校区", "hqdx"));
        data.add(new Note("05488", "海峡工贸学校", "hxgm"));
        data.add(new Note("01728", "解放军信息工程大学福州分院", "jfjx"));
        data.add(new Note("09299", "集美华文学院", "jmhw"));
        data.add(new Note("06104", "集美轻工业学校", "jmqg"));
        data.add(new Note("09301", "黎明职业大学(厦门)", "lmzy"));
        data.add(new Note("06608", "龙岩技师学院", "lyjs"));
        data.add(new Note("06609", "龙岩市第三技术学校", "lysd"));
        data.add(new Note("06610", "龙岩市港鹏技术学校", "lysg"));
        data.add(new Note("06611", "龙岩市高级技工学校", "lysg"));
        data.add(new Note("06612", "龙岩市交通职业技术学校", "lysj"));
        data.add(new Note("06613", "龙岩市金源技术学校", "lysj"));
        data.add(new Note("06614", "龙岩市思源技术学校", "lyss"));
        data.add(new Note("01979", "闽江学院工艺美术学院", "mjxy"));
        data.add(new Note("02280", "三明业余大学", "mmyy"));
        data.add(new Note("01980", "闽南理工学院(泉州光电信息职业学院）", "mnlg"));
        data.add(new Note("01981", "闽西职业大学", "mxzy"));
        data.add(new Note("02166", "宁德师范学院（宁德师范高等专科学校）", "ndsf"));
        data.add(new Note("06944", "宁德市闽东高级技工学校", "ndsm"));
        data.add(new Note("06806", "南靖第一职业技术学校", "njdy"));
        data.add(new Note("06865", "南平市工业技术学校", "npsg"));
        data.add(new Note("06866", "南平市机械中等技术学校", "npsj"));
        data.add(new Note("06867", "南平市交通中等技术学校", "npsj"));
        data.add(new Note("06868", "南平市武夷旅游商贸学校", "npsw"));
        data.add(new Note("06869", "南平武夷中等技术学校", "npwy"));
        data.add(new Note("02093", "南平业余大学", "npyy"));
        data.add(new Note("07128", "泉州电子学校", "qzdz"));
        data.add(new Note("02265", "泉州纺织服装职业学院（泉州育青职业技术学院）", "qzfz"));
        data.add(new Note("07129", "泉州服装学校", "qzfz"));
        data.add(new Note("02266", "泉州光电信息职业学院", "qzgd"));
        data.add(new Note("02267", "泉州华光职业学院", "qzhg"));
        data.add(new Note("07130", "泉州海事学校", "qzhs"));
        data.add(new Note("07132", "泉州经贸职业技术学院慈山分院", "qzjm"));
        data.add(new Note("07131", "泉州精英学校", "qzjy"));
        data.add(new Note("02269", "泉州理工职业学院(泉州中营职业学院)", "qzlg"));
        data.add(new Note("07133", "泉州轻工业技术学校", "qzqg"));
        data.add(new Note("07134", "泉州市对外经贸职业中专学校", "qzsd"));
        data.add(new Note("07135", "泉州市高级技工学校", "qzsg"));
        data.add(new Note("07136", "泉州市华荣技术学校", "qzsh"));
        data.add(new Note("07137", "泉州市技工学校", "qzsj"));
        data.add(new Note("07138", "泉州市泉港工业技术学校", "qzsq"));
        data.add(new Note("07139", "泉州市时代技术学校", "qzcs"));
        data.add(new Note("07140", "泉州市双十印刷商务技术学校", "qzss"));
        data.add(new Note("07142", "泉州双喜科技学校", "qzsx"));
        data.add(new Note("07141", "泉州市永信科技中等职业学校", "qzsy"));
        data.add(new Note("07143", "泉州现代理工技术学校", "qzxd"));
        data.add(new Note("09444", "泉州幼儿师范高等专科学校", "qzye"));
        data.add(new Note("07144", "泉州艺术科技学校", "qzys"));
        data.add(new Note("07156", "三明市第二技工学校", "smsd"));
        data.add(new Note("07157", "三明市第三技工学校", "smsd"));
        data.add(new Note("07158", "三明市机电技工学校", "smsj"));
        data.add(new Note("07159", "三明市技工学校", "smsj"));
        data.add(new Note("07160", "三明职业技术学院（中职部）", "smzy"));
        data.add(new Note("07611", "省汽车运输技工学校", "sqcy"));
        data.add(new Note("07723", "石狮市服装技术学校", "sssf"));
        data.add(new Note("03914", "中国人民武装警察部队福州指挥学院", "wjfz"));
        data.add(new Note("03133", "武夷学院(南平师范高等专科学校)", "wyxy"));
        data.add(new Note("08296", "厦门市第二技工学校", "xmde"));
        // These four campus and graduate-school entries all reuse xmdx, the same key as 厦门大学 in
        // the first block. A search by key that stops at the first hit never reaches them, so
        // callers that need one of these entries must match on code or name.
        data.add(new Note("03267", "厦门大学（漳州校区）", "xmdx"));
        data.add(new Note("03268", "厦门大学嘉庚学院（漳州校区）", "xmdx"));
        data.add(new Note("03269", "厦门大学研究生院", "xmdx"));
        data.add(new Note("03270", "厦门大学漳州校区", "xmdx"));
        data.add(new Note("08297", "厦门市高级技工学校", "xmgj"));
        data.add(new Note("03272", "厦门工人业余大学", "xmgr"));
        data.add(new Note("08294", "厦门工商旅游学校", "xmgs"));
        data.add(new Note("08298", "厦门市海沧区职业中专学校", "xmhc"));
        data.add(new Note("08299", "厦门市海西职业技术学校", "xmhx"));
        data.add(new Note("08300", "厦门市海峡工贸学校", "xmhx"));
        data.add(new Note("08301", "厦门市海峡科技中等职业学校", "xmhx"));
        data.add(new Note("08302", "厦门市集美达中等职业学校", "xmjm"));
        data.add(new Note("08303", "厦门市集美职业技术学校", "xmjm"));
        data.add(new Note("08295", "厦门技师学院", "xmjs"));
        data.add(new Note("03276", "厦门教育学院", "xmjy"));
        data.add(new Note("08304", "厦门市精英保安中等职业学校", "xmjy"));
        data.add(new Note("03277", "厦门理工学院（鹭江职业大学）", "xmlg"));
        data.add(new Note("08309", "厦门市鹭华中等技术学校", "xmlh"));
        data.add(new Note("08305", "厦门市朗纳中等职业学校", "xmln"));
        data.add(new Note("03280", "厦门市广播电视大学", "xmsd"));
        data.add(new Note("08307", "厦门市同安育才职业学校", "xmta"));
        data.add(new Note("08308", "厦门市同安职业技术学校", "xmta"));
        data.add(new Note("08306", "厦门市体育运动学校", "xmty"));
        data.add(new Note("08310", "厦门卫生学校", "xmws"));
        data.add(new Note("09300", "厦门英才学校", "xmyc"));
        data.add(new Note("08312", "厦门艺术学校", "xmys"));
        data.add(new Note("08313", "厦门中华职业学校", "xmzh"));
        data.add(new Note("08596", "永安市技工学校", "yasj"));
        data.add(new Note("03763", "中国科学院福建物质结构研究所", "zkyf"));
        data.add(new Note("08676", "漳州灿坤职业技术学校", "zzck"));
        data.add(new Note("03518", "漳州城市职业学院(漳州教育学院)", "zzcs"));
        data.add(new Note("08679", "漳州市第二技工学校", "zzde"));
        data.add(new Note("08677", "漳州工业学校", "zzgy"));
        data.add(new Note("08678", "漳州海事职业技术学校", "zzhs"));
        data.add(new Note("03519", "漳州吉马印刷职业技术学院", "zzjm"));
        // The list comes back in the order the entries were added above: first the ascending
        // block, then the re-added codes, then the zero-prefixed block. This holds provided
        // NoteList keeps insertion order, so anything that depends on first-match behaviour relies
        // on that sequence.
        return data;
    }
}
