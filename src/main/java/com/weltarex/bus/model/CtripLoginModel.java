/*
 * Describes one login request. LoginModelBuilder collects the login type, tag, username, three
 * flags and an optional URI, and creat() wraps that builder in a CtripLoginModel whose getters
 * read it directly. The builder is Serializable and keeps the URI as a String, which getUri turns
 * back into a Uri on each call.
 */
package com.weltarex.bus.model;

import android.net.Uri;

import java.io.Serializable;

public class CtripLoginModel {
    public LoginModelBuilder builder;

    /**
     * The builder is assigned before the null check, so a null argument throws RuntimeException
     * and no usable model results.
     */
    public CtripLoginModel(LoginModelBuilder builder){
        this.builder = builder;
        if(this.builder == null){
            throw new RuntimeException("LoginModelBuilder can't be null");
        }
    }

    public int getLoginType(){
        return builder.loginType;
    }

    public String getUsername(){
        return builder.username;
    }

    public String getTag() {
        return builder.tag;
    }

    public boolean isShowMemberOrNot() {
        return builder.showMemberOrNot;
    }

    public boolean isBFromFlightList() {
        return builder.bFromFlightList;
    }

    public boolean isBWithExtraTask() {
        return builder.bWithExtraTask;
    }

    /**
     * Returns null when no URI was set; otherwise parses the stored string anew on each call.
     */
    public Uri getUri(){
        return builder.uri == null ? null : Uri.parse(builder.uri);
    }

    public static class LoginModelBuilder implements Serializable {
        private static final long serialVersionUID = -8838071011406616655L;
        public String tag = "";
        public int loginType = 0;
        public String username = "";
        public boolean showMemberOrNot = false;
        public boolean bFromFlightList = false;
        public boolean bWithExtraTask = false;
        
        public String uri;
        
        /**
         * Uses the tag "LOGIN" when none is given.
         */
        public LoginModelBuilder(int loginType){
            this(loginType, "LOGIN");
        }

        public LoginModelBuilder(int loginType, String tag) {
            this.loginType = loginType;
            this.tag = tag;
        }

        public LoginModelBuilder setUsername(String username){
            this.username = username;
            return this;
        }

        public LoginModelBuilder setShowMemberOrNot(boolean showMemberOrNot) {
            this.showMemberOrNot = showMemberOrNot;
            return this;
        }
        
        public LoginModelBuilder setBFromFlightList(boolean bFromFlightList) {
            this.bFromFlightList = bFromFlightList;
            return this;
        }

        public LoginModelBuilder setBWithExtraTask(boolean bWithExtraTask) {
            this.bWithExtraTask = bWithExtraTask;
            return this;
        }
        
        /**
         * Stores uri.toString(), so a null Uri throws NullPointerException here.
         */
        public LoginModelBuilder setUri(Uri uri) {
            this.uri = uri.toString();
            return this;
        }
        
        /**
         * Wraps this builder itself, not a copy, so later setter calls still change the model.
         */
        public CtripLoginModel creat(){
            return new CtripLoginModel(this);
        }
    }
}
