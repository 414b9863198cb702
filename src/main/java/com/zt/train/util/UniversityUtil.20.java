package com.zt.train.util;

import com.zt.base.model.Note;
import com.zt.base.model.NoteList;

public class UniversityUtil {

    /**
     * Builds one batch of schools, each as a note holding a code, a name and a short key.
     */
    public static NoteList all12306University46() {
        // Each call builds and fills a new list, so callers get separate instances and changes to
        // one do not show in another.
        NoteList universityList = new NoteList();
        universityList.add(new Note("10589", "海南大学", "hndx"));
        universityList.add(new Note("11100", "琼州学院", "qzxy"));
        universityList.add(new Note("11658", "海南师范大学", "hnsfdx"));
        universityList.add(new Note("11810", "海南医学院", "hnyxy"));
        universityList.add(new Note("11999", "海南职业技术学院", "hnzyjsxy"));
        universityList.add(new Note("12308", "海口经济学院", "hkjjxy"));
        universityList.add(new Note("12717", "三亚城市职业学院", "sycszyxy"));
        universityList.add(new Note("13575", "海南软件职业技术学院", "hnrjzyjsxy"));
        universityList.add(new Note("13576", "海南政法职业学院", "hnzfzyxy"));
        universityList.add(new Note("13577", "海南外国语职业学院", "hnwgyzyxy"));
        universityList.add(new Note("13811", "琼台师范高等专科学校", "qtsfgdzkxx"));
        universityList.add(new Note("13875", "海南经贸职业技术学院", "hnjmzyjsxy"));
        universityList.add(new Note("13876", "海南工商职业学院", "hngszyxy"));
        // Code 13892 and key syxy appear again at line 31 with a different name. A lookup by code
        // or key can match two entries here.
        universityList.add(new Note("13892", "海南大学三亚学院", "syxy"));
        universityList.add(new Note("13931", "三亚航空旅游职业学院", "syhklyzyxy"));
        universityList.add(new Note("14172", "海南科技职业学院", "hnkjzyxy"));
        universityList.add(new Note("14236", "三亚理工职业学院", "sylgzyxy"));
        universityList.add(new Note("13892", "三亚学院", "syxy"));
        // Codes are strings, and entries from here on start with zero, as in 05459. Turning them
        // into numbers would lose the leading zeros and change how they compare.
        universityList.add(new Note("05459", "海口华健幼师职业学校", "hkhj"));
        universityList.add(new Note("09386", "海口经济学院附属中等专业学校", "hkjj"));
        universityList.add(new Note("05460", "海口旅游职业学校", "hkly"));
        universityList.add(new Note("09253", "海南省海口旅游职业学校", "hkly"));
        universityList.add(new Note("05461", "海口市中医药学校", "hksz"));
        universityList.add(new Note("05464", "海南城市工程技术学校", "hncs"));
        // Key hndx was already used at line 14 under a different code and name.
        universityList.add(new Note("00987", "海南大学研究生处", "hndx"));
        universityList.add(new Note("00989", "海南国科园职业技术学院", "hngk"));
        universityList.add(new Note("00988", "海南工商职业学院（海南万和信息职业技术学院）", "hngs"));
        universityList.add(new Note("09385", "海南工商职业学院附属艺术院校", "hngs"));
        universityList.add(new Note("09410", "海南工商职业学院附属艺术学校", "hngs"));
        universityList.add(new Note("09251", "海南华东高尔夫学校", "hnhd"));
        universityList.add(new Note("05465", "海南华南高级职业技术学校", "hnhn"));
        universityList.add(new Note("09252", "海南江南职业技术学校", "hnjn"));
        universityList.add(new Note("05466", "海南金盘中等职业技术学校", "hnjp"));
        universityList.add(new Note("05467", "海南旅游经济贸易学校", "hnly"));
        universityList.add(new Note("05468", "海南南方民族艺术学校", "hnnf"));
        universityList.add(new Note("05469", "海南欧鼎商业艺术学校", "hnod"));
        universityList.add(new Note("01470", "华南热带农业大学", "hnrd"));
        universityList.add(new Note("05470", "海南省财税学校", "hnsc"));
        universityList.add(new Note("05471", "海南省电力学校", "hnsd"));
        universityList.add(new Note("09348", "海南省第二卫生学校", "hnsd"));
        universityList.add(new Note("00994", "海南师范大学(海南师范学院)", "hnsf"));
        universityList.add(new Note("00993", "海南省广播电视大学", "hnsg"));
        universityList.add(new Note("05472", "海南省工业学校", "hnsg"));
        universityList.add(new Note("05473", "海南省交通学校", "hnsj"));
        universityList.add(new Note("05474", "海南省教育厅", "hnsj"));
        universityList.add(new Note("05475", "海南省经济技术学校", "hnsj"));
        universityList.add(new Note("05476", "海南省旅游学校", "hnsl"));
        universityList.add(new Note("05477", "海南省民族技工学校", "hnsm"));
        universityList.add(new Note("05478", "海南省农垦海口中专学校", "hnsn"));
        universityList.add(new Note("05479", "海南省农垦卫生学校", "hnsn"));
        universityList.add(new Note("05480", "海南省农业学校", "hnsn"));
        universityList.add(new Note("05481", "海南省商业学校", "hnss"));
        universityList.add(new Note("05482", "海南省卫生学校", "hnsw"));
        universityList.add(new Note("05483", "海南省文化艺术学校", "hnsw"));
        universityList.add(new Note("05484", "海南同文外国语职业学校", "hnsw"));
        universityList.add(new Note("09389", "海南现代工贸职业学校", "hnxd"));
        universityList.add(new Note("09254", "海南省银行学校", "hnyh"));
        universityList.add(new Note("09388", "海南医药职业技术学校", "hnyy"));
        universityList.add(new Note("09390", "海南珠江源高级职业技术学校", "hnzj"));
        universityList.add(new Note("02288", "三亚城市职业学院(三亚卓达旅游职业学院)", "sycs"));
        return universityList;
    }
}
