/*
 * Serializable bean of five String fields describing a new vehicle for display, each exposed
 * through a plain getter and setter with no checks. Every field stays null until set, so callers
 * must handle missing values.
 */
package com.weltarex.bus.model;

import java.io.Serializable;

public class NewCarModel implements Serializable{
    /**
     * Fixed at 1, so changing field types breaks reading instances serialized earlier.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * 新车类型
     */
    private String newType;
    
    /**
     * 新车图片
     */
    private String picUrl;
    
    /**
     * 新车 标识
     */
    private String logUrl;
    
    /**
     * 新车文案
     */
    private String carText;
    
    /**
     * 宣传语
     */
    private String slogan;
    
    
    public String getNewType() {
        return newType;
    }
    public void setNewType(String newType) {
        this.newType = newType;
    }
    public String getPicUrl() {
        return picUrl;
    }
    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
    public String getLogUrl() {
        return logUrl;
    }
    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }
    public String getCarText() {
        return carText;
    }
    public void setCarText(String carText) {
        this.carText = carText;
    }
    public String getSlogan() {
        return slogan;
    }
    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }
    
    
}
