/*
 * Bundles a login user view model with five string values named cid, cver, lang, sid and syscode,
 * each set through its own setter. Writing this object to an object stream also writes userModel
 * when it is set, so that class has to be serializable as well.
 */
package com.zt.base.model;

import ctrip.business.login.businessmodel.UserInfoViewModel;

import java.io.Serializable;

public class ZTUserModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private UserInfoViewModel userModel;
    private String cid;
    private String cver;
    private String lang;
    private String sid;
    private String syscode;

    public UserInfoViewModel getUserModel() {
        return userModel;
    }

    public void setUserModel(UserInfoViewModel userModel) {
        this.userModel = userModel;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCver(String cver) {
        this.cver = cver;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSyscode(String syscode) {
        this.syscode = syscode;
    }
}
