package com.zt.train.config;

import com.zt.base.config.ZTConfig;
import com.zt.base.model.NoteList;
import com.zt.train.util.UniversityUtil;

/**
 * Lists the passenger forms pick from: 12306's cities and the schools of a province.
 */
public class ZTService {
    private static final ZTService instance = new ZTService();

    public static ZTService getInstance() {
        return instance;
    }

    /**
     * The cities come with the config, like the provinces.
     */
    public NoteList all12306City() {
        return ZTConfig.getNoteList("all12306City");
    }

    /**
     * The schools of the province with the given code (UniversityUtil.all12306University + code);
     * an empty list for a code without a table.
     */
    public NoteList getSchool(String provinceCode) {
        try {
            return (NoteList) UniversityUtil.class.getMethod("all12306University" + provinceCode).invoke(null);
        } catch (Exception e) {
            return new NoteList();
        }
    }
}
