/*
 * Bean of six String fields with plain getters and setters and no logic; every field stays null
 * until set.
 */
package com.weltarex.bus.model;

/**
 * 搜索结果页推荐信息model
 * 
 * 
 */
public class RecommendTrainModel{

    /**
     * Unlike most of the models in this package, this class does not implement Serializable, so it
     * cannot go through Java serialization as they do. The explicit no-arg constructor matches the
     * one Java would otherwise supply.
     */
    public RecommendTrainModel() {

    }

    private String RecommendType;

    private String Title;

    private String SubTitle;

    private String Remark;

    private String Content;

    private String UrlSchema;

    public String getRecommendType() {
        return RecommendType;
    }

    public void setRecommendType(String recommendType) {
        RecommendType = recommendType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getUrlSchema() {
        return UrlSchema;
    }

    public void setUrlSchema(String urlSchema) {
        UrlSchema = urlSchema;
    }

}
