/*
 * Holds one keyword hit as six strings, each with a getter and setter and no checks; showName and
 * realName are kept apart, so either can change without the other.
 */
package com.zt.train6.model;

import java.io.Serializable;

/**
 * A place found by keyword: shown name, real name and code, its kind (train, plane, bus, city, scenic) and a tag.
 */
public class KeywordStation implements Serializable {

    /**
     * Fixed serial version for Java serialization.
     */
    private static final long serialVersionUID = 1L;
    private String showName;
    private String realName;
    private String code;
    private String type;
    /**
     * typeName sits beside type; setting one does not update the other.
     */
    private String typeName;
    private String tag;

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
