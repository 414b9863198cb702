/*
 * Describes how a hotel logo is shown: remark texts for the normal and top logo, an icon URL, two
 * int type codes, a description and a top image URL. Each of the fourteen accessors first looks up
 * a PatchDispatcher patch by its number and, when one is present, forwards the call to it and
 * returns its result. Without a patch, the accessor just reads or writes the matching field.
 * Getters take the odd numbers 1 to 13, and each setter takes its getter's number plus one.
 */
package com.zt.hotel.model;

import hotfix.core.dispatch.PatchDispatcher;

import java.io.Serializable;

public class HotelLogoShowInfo implements Serializable {
    /**
     * Being Serializable lets HotelListExtraInfoModel, which holds one of these in logoShowInfo,
     * be serialized; the fixed UID keeps older serialized streams readable.
     */
    private static final long serialVersionUID = 3318364481371640117L;

    /**
     * logo 主标题文字信息
     */
    private String logoRemark;
    /**
     * top logo 主标题文字信息
     */
    private String topLogoRemark;
    /**
     * logo icon的url地址
     */
    private String logoShowIcon;
    /**
     * logo额外展示字段类型
     */
    private int logoShowType;
    /**
     * top logo额外展示字段类型
     */
    private int topLogoType;
    /**
     * 展示字段内容
     */
    private String logoDesc;
    /**
     * top图片url
     */
    private String topLogoShowImg;

    // 若存在对应序号的补丁，则交由补丁处理
    public String getLogoDesc() {
        if (PatchDispatcher.getPatch("", 11) != null) {
            // The dispatch result is cast straight to String, so the patch must return a String or
            // null.
            return (String) PatchDispatcher.getPatch("", 11).dispatch(11, new Object[0], this);
        }
        return this.logoDesc;
    }

    public String getLogoRemark() {
        if (PatchDispatcher.getPatch("", 1) != null) {
            return (String) PatchDispatcher.getPatch("", 1).dispatch(1, new Object[0], this);
        }
        return this.logoRemark;
    }

    public String getLogoShowIcon() {
        if (PatchDispatcher.getPatch("", 5) != null) {
            return (String) PatchDispatcher.getPatch("", 5).dispatch(5, new Object[0], this);
        }
        return this.logoShowIcon;
    }

    public int getLogoShowType() {
        if (PatchDispatcher.getPatch("", 7) != null) {
            // Unlike the String getters, a null from the patch cannot stand for an unset value
            // here: unboxing it throws NullPointerException, so the patch must return an Integer.
            return ((Integer) PatchDispatcher.getPatch("", 7).dispatch(7, new Object[0], this)).intValue();
        }
        // Without a patch, an unset type reads as 0, the int default, which cannot be told apart
        // from an explicit 0.
        return this.logoShowType;
    }

    public String getTopLogoRemark() {
        if (PatchDispatcher.getPatch("", 3) != null) {
            return (String) PatchDispatcher.getPatch("", 3).dispatch(3, new Object[0], this);
        }
        return this.topLogoRemark;
    }

    public String getTopLogoShowImg() {
        if (PatchDispatcher.getPatch("", 13) != null) {
            return (String) PatchDispatcher.getPatch("", 13).dispatch(13, new Object[0], this);
        }
        return this.topLogoShowImg;
    }

    public int getTopLogoType() {
        if (PatchDispatcher.getPatch("", 9) != null) {
            return ((Integer) PatchDispatcher.getPatch("", 9).dispatch(9, new Object[0], this)).intValue();
        }
        return this.topLogoType;
    }

    public void setLogoDesc(String logoDesc) {
        if (PatchDispatcher.getPatch("", 12) != null) {
            PatchDispatcher.getPatch("", 12).dispatch(12, new Object[]{logoDesc}, this);
            return;
        }
        this.logoDesc = logoDesc;
    }

    public void setLogoRemark(String logoRemark) {
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2).dispatch(2, new Object[]{logoRemark}, this);
            return;
        }
        this.logoRemark = logoRemark;
    }

    public void setLogoShowIcon(String logoShowIcon) {
        if (PatchDispatcher.getPatch("", 6) != null) {
            PatchDispatcher.getPatch("", 6).dispatch(6, new Object[]{logoShowIcon}, this);
            return;
        }
        this.logoShowIcon = logoShowIcon;
    }

    public void setLogoShowType(int logoShowType) {
        if (PatchDispatcher.getPatch("", 8) != null) {
            // The type code is boxed into an Integer to fit dispatch's Object array; when a patch
            // is present the field is not assigned.
            PatchDispatcher.getPatch("", 8).dispatch(8, new Object[]{new Integer(logoShowType)}, this);
            return;
        }
        this.logoShowType = logoShowType;
    }

    public void setTopLogoRemark(String topLogoRemark) {
        if (PatchDispatcher.getPatch("", 4) != null) {
            PatchDispatcher.getPatch("", 4).dispatch(4, new Object[]{topLogoRemark}, this);
            return;
        }
        this.topLogoRemark = topLogoRemark;
    }

    public void setTopLogoShowImg(String topLogoShowImg) {
        if (PatchDispatcher.getPatch("", 14) != null) {
            PatchDispatcher.getPatch("", 14).dispatch(14, new Object[]{topLogoShowImg}, this);
            return;
        }
        this.topLogoShowImg = topLogoShowImg;
    }

    public void setTopLogoType(int topLogoType) {
        if (PatchDispatcher.getPatch("", 10) != null) {
            // The same boxing as in setLogoShowType, under number 10, which pairs with
            // getTopLogoType's 9.
            PatchDispatcher.getPatch("", 10).dispatch(10, new Object[]{new Integer(topLogoType)}, this);
            return;
        }
        this.topLogoType = topLogoType;
    }
}
