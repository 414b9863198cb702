package com.zt.base.login.model;

import com.zt.base.user.data.UserLabel;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user as ZTLoginManager.getUser() hands it to the CRN and H5 bridges and the login page's result:
 * the login SDK's user fields (filled from its JSON) and the user labels.
 */
public class ZTUser implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userID;
    private String gender;
    private String mobilephone;
    private String bindedMobilePhone;
    private List<UserLabel> userLabels;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getBindedMobilePhone() {
        return bindedMobilePhone;
    }

    public void setBindedMobilePhone(String bindedMobilePhone) {
        this.bindedMobilePhone = bindedMobilePhone;
    }

    public List<UserLabel> getUserLabels() {
        return userLabels;
    }

    public void setUserLabels(List<UserLabel> userLabels) {
        this.userLabels = userLabels;
    }
}
