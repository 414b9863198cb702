/*
 * Serializable description of what a web view should load and show: either a url with an HTTP
 * method and optional post parameters, or raw html with a base URL, plus a title, script, cookies,
 * user agent, share info and toolbar options. Instances are built either with the no-argument
 * constructor followed by setters, or with a title and url and, optionally, a close action. The
 * object holds settings only and loads nothing itself.
 */
package com.zt.base.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 在不使用Url加载的情况下，把加载方式信息 封装在该实体中进行HTML传输
 */
public class WebDataModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String baseURL;
    private String html;
    private String title;
    private String url;
    /**
     * Defaults to "get", so a page without an explicit method is requested that way; post
     * parameters are only relevant once the method is changed.
     */
    private String method = "get";
    private int webViewType;
    private String js;
    /**
     * Null until set; no empty map is created, so readers must check for null.
     */
    private HashMap<String, String> postParams;

    /**
     * Both toolbar flags start true, so the close and refresh controls are shown unless a caller
     * turns them off.
     */
    private boolean closeVisible = true;
    private boolean refreshVisible = true;
    private ShareInfoModel shareInfo;
    private String cookies;
    /**
     * Reads 0 unless it is set or the three-argument constructor is used.
     */
    private int closeAction;

    private String userAgent;

    //拦截的标志列表
    private List<String> interceptFlags;

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public int getCloseAction() {
        return closeAction;
    }

    public void setCloseAction(int closeAction) {
        this.closeAction = closeAction;
    }

    /**
     * Leaves every field at its declared default: method "get", both visibility flags true, and
     * the rest null or 0.
     */
    public WebDataModel(){

    }
    /**
     * Sets only title and url; all other fields keep their declared defaults, including
     * closeAction 0.
     */
    public WebDataModel(String title,String url){
        this.title=title;
        this.url=url;
    }
    /**
     * Same as the two-argument form, but also sets closeAction.
     */
    public WebDataModel(String title,String url,int closeAction){
        this.title=title;
        this.url=url;
        this.closeAction=closeAction;
    }
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public boolean isCloseVisible() {
        return closeVisible;
    }

    public void setCloseVisible(boolean closeVisible) {
        this.closeVisible = closeVisible;
    }

    public boolean isRefreshVisible() {
        return refreshVisible;
    }

    public void setRefreshVisible(boolean refreshVisible) {
        this.refreshVisible = refreshVisible;
    }

    public ShareInfoModel getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfoModel shareInfo) {
        this.shareInfo = shareInfo;
    }

    public String getCookies() {
        return cookies;
    }

    public void setCookies(String cookies) {
        this.cookies = cookies;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public int getWebViewType() {
        return webViewType;
    }

    public void setWebViewType(int webViewType) {
        this.webViewType = webViewType;
    }

    public String getJs() {
        return js;
    }

    public void setJs(String js) {
        this.js = js;
    }

    public HashMap<String, String> getPostParams() {
        return postParams;
    }

    public void setPostParams(HashMap<String, String> postParams) {
        this.postParams = postParams;
    }

    public String getBaseURL() {
        return baseURL;
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    /**
     * Returns the stored list itself, which is null until setInterceptFlags is called.
     */
    public List<String> getInterceptFlags() {
        return interceptFlags;
    }

    public void setInterceptFlags(List<String> interceptFlags) {
        this.interceptFlags = interceptFlags;
    }
}
