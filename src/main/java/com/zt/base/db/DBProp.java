package com.zt.base.db;

/**
 * Name and version of a database file under ZTConfig.DATABASE_PATH.
 */
public class DBProp {
    private String name;
    private int version;

    public DBProp(String name, int version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }
}
