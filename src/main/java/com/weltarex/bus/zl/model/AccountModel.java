/*
 * Serializable holder for an account's id, login credentials, site, session cookie, verification
 * code and two reserved fields. It has plain getters and setters. isValid requires only the id,
 * username and password to be non-empty; the other fields are optional.
 */
package com.weltarex.bus.zl.model;

import java.io.Serializable;

public class AccountModel implements Serializable {

    /**
     * Fixed, so serialized forms stay readable as long as this value is unchanged.
     */
    private static final long serialVersionUID = -7086862205817278309L;
    private String ctripId; // 账号ID
    private String username; // 用户名
    private String password; // 登录密码
    private String website; // 网站域名
    private String cookie; // 登录cookie
    private String verifyCode; // 验证码
    private String mime;
    private String ext1; // 保留字段1
    private String ext2; // 保留字段2

    /**
     * The id accessors use an underscore name that differs from the field, so getter-based bean
     * mapping sees a property named by the accessor, not the field.
     */
    public String getCtrip_id() {
        return ctripId;
    }

    public void setCtrip_id(String ctripId) {
        this.ctripId = ctripId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    /**
     * Each of the three must be non-null and non-empty. Example: id "1", username "a" and password
     * "" gives false.
     */
    public boolean isValid() {
        return ctripId != null && !ctripId.isEmpty() && username != null && !username.isEmpty() && password != null && !password.isEmpty();
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getExt2() {
        return ext2;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }
}
