package com.zt.base.widget.citypicker;

import java.io.Serializable;

/**
 * An area of the address list: its level (1 province, 2 city, 3 district), its id, its name and the
 * names of it and its parents joined by commas ("省,市,区").
 */
public class AreaModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String Level;
    private String Tid;
    private String Name;
    private String Names;

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public String getTid() {
        return Tid;
    }

    public void setTid(String tid) {
        Tid = tid;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getNames() {
        return Names;
    }

    public void setNames(String names) {
        Names = names;
    }
}
