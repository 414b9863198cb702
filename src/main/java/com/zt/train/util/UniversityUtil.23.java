package com.zt.train.util;

import com.zt.base.model.Note;
import com.zt.base.model.NoteList;

/**
 * Holds a fixed table of schools. Nothing here is read from outside, so changing an entry means
 * editing this source and rebuilding.
 */
public class UniversityUtil {

    // Builds a list of schools, each entry holding a code, a name and a short key.
    public static NoteList all12306University52() {
        // A new list is built on every call, so a caller that changes the returned list does not
        // affect what later calls get. The cost is that all the entries below are created again on
        // each call.
        NoteList universityList = new NoteList();

            // Codes are stored as strings, not numbers, because some begin with a zero. Entries
            // are added in source order, which is mostly but not strictly ascending by code.
            universityList.add(new Note("10657", "贵州大学", "gzdx"));
            universityList.add(new Note("10660", "贵阳医学院", "gyyxy"));
            universityList.add(new Note("10661", "遵义医学院", "zyyxy"));
            universityList.add(new Note("10662", "贵阳中医学院", "gyzyxy"));
            universityList.add(new Note("10663", "贵州师范大学", "gzsfdx"));
            universityList.add(new Note("10664", "遵义师范学院", "zysfxy"));
            universityList.add(new Note("10665", "铜仁学院", "trxy"));
            universityList.add(new Note("10666", "兴义民族师范学院", "xymzsfxy"));
            universityList.add(new Note("10667", "安顺学院", "asxy"));
            universityList.add(new Note("10668", "毕节学院", "bjxy"));
            universityList.add(new Note("10669", "凯里学院", "klxy"));
            universityList.add(new Note("10670", "黔南民族师范学院", "qnmzsfxy"));
            universityList.add(new Note("10671", "贵州财经学院", "gzcjdx"));
            universityList.add(new Note("10672", "贵州民族学院", "gzmzdx"));
            universityList.add(new Note("10976", "贵阳学院", "gyxy"));
            universityList.add(new Note("10977", "六盘水师范学院", "lpssfxy"));
            universityList.add(new Note("11663", "黔南民族医学高等专科学校", "qnmzyxgdzkxx"));
            universityList.add(new Note("11731", "贵州商业高等专科学校", "gzsygdzkxx"));
            universityList.add(new Note("12107", "贵州警官职业学院", "gzjgzyxy"));
            universityList.add(new Note("12222", "贵州交通职业技术学院", "gzjt"));
            universityList.add(new Note("12223", "贵州航天职业技术学院", "gzhtzyjsxy"));
            universityList.add(new Note("12336", "贵州电子信息职业技术学院", "gzdzxxzyjsxy"));
            universityList.add(new Note("12821", "安顺职业技术学院", "aszyjsxy"));
            universityList.add(new Note("12822", "黔东南民族职业技术学院", "qdnmzzyjsxy"));
            universityList.add(new Note("12823", "黔南民族职业技术学院", "qnmzzyjsxy"));
            universityList.add(new Note("12824", "遵义职业技术学院", "zyzyjsxy"));
            universityList.add(new Note("12850", "贵州亚泰职业学院", "gzytzyxy"));
            universityList.add(new Note("13052", "贵州工业职业技术学院", "gzgyzyjsxy"));
            universityList.add(new Note("13053", "贵州电力职业技术学院", "gzdlzyjsxy"));
            universityList.add(new Note("13054", "六盘水职业技术学院", "lpszyjsxy"));
            universityList.add(new Note("13055", "铜仁职业技术学院", "trzyjsxy"));
            universityList.add(new Note("13647", "贵阳中医学院时珍学院", "gyzyxyszxy"));
            universityList.add(new Note("13648", "贵州财经学院商务学院", "gzcjdxswxy"));
            universityList.add(new Note("13649", "贵州大学科技学院", "gzdxkjxy"));
            universityList.add(new Note("13650", "贵州大学明德学院", "gzdxmdxy"));
            universityList.add(new Note("13651", "贵州民族学院人文科技学院", "gzmzdxrwkjxy"));
            universityList.add(new Note("13652", "贵州师范大学求是学院", "gzsfdxqsxy"));
            universityList.add(new Note("13653", "遵义医学院医学与科技学院", "zyyxyyxykjxy"));
            universityList.add(new Note("13676", "贵阳医学院神奇民族医药学院", "gyyxysqmzyyxy"));
            universityList.add(new Note("13817", "黔西南民族职业技术学院", "qxnmzzyjsxy"));
            universityList.add(new Note("13818", "贵州轻工职业技术学院", "gzqgzyjsxy"));
            universityList.add(new Note("14011", "遵义医药高等专科学校", "zyyygdzkxx"));
            universityList.add(new Note("14083", "贵阳护理职业学院", "gyhlzyxy"));
            universityList.add(new Note("14129", "贵阳职业技术学院", "gyzyjsxy"));
            universityList.add(new Note("14198", "毕节职业技术学院", "bjzyjsxy"));
            universityList.add(new Note("14223", "贵州师范学院", "gzsfxy"));
            universityList.add(new Note("14252", "贵州职业技术学院", "gzzyjsxy"));
            // Code 83286 sits between 14252 and 14469, so any code that relies on the list being
            // sorted by code cannot assume it here.
            universityList.add(new Note("83286", "中国航天科工集团061基地", "zghtkgjt061jd"));
            universityList.add(new Note("14469", "贵阳幼儿师范高等专科学校", "gyyesfgdzkxx"));
            // The codes 10671, 13648, 10672 and 13651 each appear twice in this method. The
            // earlier entries pair them with 学院 names and these pair them with 大学 names, while the
            // short keys match. A search by code can return two entries, so any change to one of
            // these schools has to be made in both places.
            universityList.add(new Note("10671", "贵州财经大学","gzcjdx"));
            universityList.add(new Note("13648", "贵州财经大学商务学院","gzcjdxswxy"));
            universityList.add(new Note("14440", "贵州理工学院","gzlgxy"));
            universityList.add(new Note("10672", "贵州民族大学","gzmzdx"));
            universityList.add(new Note("13651", "贵州民族大学人文科技学院","gzmzdxrwkjxy"));
            universityList.add(new Note("14371", "贵州盛华职业学院","gzshzyxy"));
            universityList.add(new Note("14470", "铜仁幼儿师范高等专科学校","tryesfgdzkxx"));
            // From here on the codes start with a zero, and the leading zero is part of the value.
            // For example, "04339" and "4339" are different strings, so trimming or parsing these
            // codes to numbers would stop them matching.
            universityList.add(new Note("04339", "毕节地区财贸学校", "bjdq"));
            universityList.add(new Note("00282", "毕节教育学院", "bjjy"));
            universityList.add(new Note("00283", "毕节师范高等专科学校", "bjsf"));
            universityList.add(new Note("03759", "中国科学院地球化学研究所", "dqhx"));
            universityList.add(new Note("05336", "贵航高级技工学校", "ghgj"));
            universityList.add(new Note("05337", "贵阳电子职业学校", "gydz"));
            universityList.add(new Note("05339", "贵阳经济技术学校", "gyjj"));
            universityList.add(new Note("00894", "贵阳金筑大学", "gyjz"));
            universityList.add(new Note("05340", "贵阳汽车工业技术学校", "gyqc"));
            universityList.add(new Note("05341", "贵阳市财经学校", "gysc"));
            universityList.add(new Note("05342", "贵阳市城乡建设学校", "gysc"));
            universityList.add(new Note("00895", "贵阳师范高等专科学校", "gysf"));
            universityList.add(new Note("00896", "贵阳师范高等专科学校教育实验基地", "gysf"));
            universityList.add(new Note("05343", "贵阳市高级技工学校", "gysg"));
            universityList.add(new Note("05344", "贵阳市好花红艺术学校", "gysh"));
            universityList.add(new Note("05345", "贵阳市交通技工学校", "gysj"));
            universityList.add(new Note("05346", "贵阳市经济贸易中等专业学校", "gysj"));
            universityList.add(new Note("05347", "贵阳市立创职业技术学校", "gysl"));
            universityList.add(new Note("05348", "贵阳市女子职业学校", "gysn"));
            universityList.add(new Note("05349", "贵阳市卫生学校", "gysw"));
            universityList.add(new Note("05350", "贵阳市新华电脑中等职业学校", "gysx"));
            universityList.add(new Note("05351", "贵阳市信息技术中等专业学校", "gysx"));
            universityList.add(new Note("05352", "贵阳市兴筑工业学校", "gysx"));
            universityList.add(new Note("05353", "贵阳市中华职业学校", "gysz"));
            universityList.add(new Note("05354", "贵阳铁路成人中等工程学校", "gytl"));
            universityList.add(new Note("05355", "贵阳铁路高级技工学校", "gytl"));
            universityList.add(new Note("05356", "贵阳幼儿师范学校", "gyye"));
            universityList.add(new Note("00899", "贵阳医学院研究生部", "gyyx"));
            universityList.add(new Note("05357", "贵阳振华艺术师范学校", "gyzh"));
            // The key "gzdx" is also used by 10657 near the top, and "gzjt" is shared by 12222 and
            // 05363 further down. Keys are therefore not unique even across the two parts of the
            // list.
            universityList.add(new Note("00905", "贵州大学党委研究生工作部", "gzdx"));
            universityList.add(new Note("00911", "贵州广播电视大学（高等专科学校）", "gzgb"));
            universityList.add(new Note("05360", "贵州国防军事职业学校", "gzgf"));
            universityList.add(new Note("05358", "贵州钢绳(集团)有限责任公司技工学校", "gzgs"));
            universityList.add(new Note("05359", "贵州钢绳厂技工学校", "gzgs"));
            universityList.add(new Note("09355", "贵州工商职业学院", "gzgs"));
            universityList.add(new Note("00909", "贵州工业大学", "gzgy"));
            universityList.add(new Note("00910", "贵州工业职业技术学院（贵州科技工程职业学院）", "gzgy"));
            universityList.add(new Note("00912", "贵州航空工业职工大学", "gzhk"));
            universityList.add(new Note("05362", "贵州宏信药业职业技术学校", "gzhx"));
            universityList.add(new Note("00914", "贵州鸿源学院（贵州鸿源管理工程职业学院）", "gzhy"));
            universityList.add(new Note("05364", "贵州经贸学校", "gzjm"));
            universityList.add(new Note("05365", "贵州经贸职业学校", "gzjm"));
            universityList.add(new Note("05363", "贵州交通职业技术学院（中专部）", "gzjt"));
            universityList.add(new Note("00915", "贵州机械工业职工大学", "gzjx"));
            universityList.add(new Note("05366", "贵州科技工程职业学院", "gzkj"));
            universityList.add(new Note("05367", "贵州科技学校", "gzkj"));
            universityList.add(new Note("00919", "贵州铝厂职工大学", "gzlc"));
            universityList.add(new Note("00918", "贵州理工职业技术学院", "gzlg"));
            universityList.add(new Note("00922", "贵州轻工职业技术学院（东校区）", "gzqg"));
            universityList.add(new Note("05368", "贵州省毕节地区工业学校", "gzsb"));
            universityList.add(new Note("05369", "贵州省毕节农业学校", "gzsb"));
            universityList.add(new Note("05370", "贵州省毕节市职业技术高级中学校", "gzsb"));
            universityList.add(new Note("05394", "贵州水城矿业(集团)有限责任公司技工学校", "gzsc"));
            universityList.add(new Note("05371", "贵州省大方县综合职业技术学校", "gzsd"));
            universityList.add(new Note("05372", "贵州省地质学校", "gzsd"));
            universityList.add(new Note("05373", "贵州省电子工业学校", "gzsd"));
            universityList.add(new Note("05374", "贵州省电子信息高级技工学校", "gzsd"));
            universityList.add(new Note("00925", "贵州师范学院（贵州教育学院）", "gzsf"));
            universityList.add(new Note("05375", "贵州省贵阳市商贸学校", "gzsg"));
            universityList.add(new Note("05376", "贵州省机电技工学校", "gzsj"));
            universityList.add(new Note("05377", "贵州省机电学校", "gzsj"));
            universityList.add(new Note("05378", "贵州省机械工业学校", "gzsj"));
            universityList.add(new Note("05379", "贵州省机械职业技术学校", "gzsj"));
            universityList.add(new Note("05380", "贵州省经济学校", "gzsj"));
            universityList.add(new Note("05381", "贵州省林业学校", "gzsl"));
            universityList.add(new Note("05382", "贵州省旅游学校", "gzsl"));
            universityList.add(new Note("05383", "贵州省贸易经济学校", "gzsm"));
            universityList.add(new Note("05384", "贵州省内贸学校", "gzsn"));
            universityList.add(new Note("05385", "贵州省人民医院护士学校", "gzsr"));
            universityList.add(new Note("05386", "贵州省商业学校", "gzss"));
            universityList.add(new Note("05387", "贵州省水利电力学校", "gzss"));
            universityList.add(new Note("05388", "贵州省体育运动学校", "gzst"));
            universityList.add(new Note("05389", "贵州省团校", "gzst"));
            universityList.add(new Note("05390", "贵州省物资学校", "gzsw"));
            universityList.add(new Note("05391", "贵州省消防学校（中专部）", "gzsx"));
            universityList.add(new Note("05392", "贵州省畜牧兽医学校", "gzsx"));
            universityList.add(new Note("05393", "贵州省遵义卫生学校", "gzsz"));
            universityList.add(new Note("05396", "贵州现代经济学校", "gzxd"));
            universityList.add(new Note("09448", "贵州省消防学校", "gzxf"));
            universityList.add(new Note("05395", "贵州西南国际商务学校", "gzxn"));
            universityList.add(new Note("05397", "贵州新兴中等职业技术学校", "gzxx"));
            universityList.add(new Note("05398", "贵州星宇中等专业学校", "gzxy"));
            universityList.add(new Note("05399", "贵州中医药职业学校", "gzzy"));
            universityList.add(new Note("05676", "赫章县平山农业技术高级中学", "hzxp"));
            universityList.add(new Note("05677", "赫章县综合职业高级中学", "hzxz"));
            universityList.add(new Note("06352", "金沙县第二职业技术高级中学", "jsxd"));
            // The name, code and key all differ from the earlier 凯里学院 entry (10669) except for the
            // key "klxy". A lookup by key returns both entries.
            universityList.add(new Note("01776", "凯里学院(黔东南民族师范高等专科学校)", "klxy"));
            universityList.add(new Note("01934", "六盘水师范学院（六盘水师范高等专科学校）", "lpss"));
            universityList.add(new Note("06599", "六盘水市民族职业技术学校", "lpss"));
            universityList.add(new Note("06600", "六盘水市西南计算机职业技术学校", "lpss"));
            universityList.add(new Note("06727", "纳雍县职业技术学校", "nyxz"));
            universityList.add(new Note("02206", "黔东南州教育学院", "qdnz"));
            universityList.add(new Note("07012", "黔东南州电大分校应用技术学校", "qdnz"));
            universityList.add(new Note("07013", "黔东南州技工学校", "qdnz"));
            universityList.add(new Note("02208", "黔南民族师范学院贵定分院", "qnmz"));
            universityList.add(new Note("07014", "黔南民族卫生学校", "qnmz"));
            universityList.add(new Note("07015", "黔南民族职业技术学院(中专部）", "qnmz"));
            universityList.add(new Note("07016", "黔西县职业技术高级中学", "qxxz"));
            universityList.add(new Note("07736", "水城钢铁（集团）有限责任公司职工中等专业学校", "scgt"));
            // This entry shares the key "trxy" with 10665 near the top, in the same way that 01776
            // shares "klxy" with 10669.
            universityList.add(new Note("02992", "铜仁学院（铜仁师范高等专科学校）", "trxy"));
            universityList.add(new Note("09447", "贵阳市乌当区民族职业中学", "wdmz"));
            universityList.add(new Note("03116", "武警贵阳指挥学校", "wjgy"));
            universityList.add(new Note("08068", "威宁县职业技术高级中学", "wnxz"));
            universityList.add(new Note("08325", "险峰机床厂技工学校", "xfjc"));
            universityList.add(new Note("03365", "兴义民族师范学院（黔西南民族师范高等专科学校）", "xymz"));
            universityList.add(new Note("08620", "云马飞机制造厂职业高中", "ymfj"));
            universityList.add(new Note("08821", "织金县培训中心", "zjxp"));
            universityList.add(new Note("08836", "中国铝业贵州高级技工学校", "zlgz"));
            universityList.add(new Note("09072", "遵义航天工业学校", "zyht"));
            universityList.add(new Note("04144", "遵义医学院研究生部", "zyyx"));
            universityList.add(new Note("04145", "遵义医学院珠海校区", "zyyx"));
            // The list returned always has the same number of entries and never comes back empty,
            // since every add above runs unconditionally.
            return universityList;
    }
}
