package ctrip.android.adlib.nativead.config;

import ctrip.android.adlib.nativead.model.AdExtensionModel;
import ctrip.android.adlib.nativead.model.AdGeoModel;
import ctrip.android.adlib.nativead.model.AdUserInfoModel;

import java.util.List;
import java.util.Map;

/**
 * 广告自定义设置接口
 */
public abstract class TripSettingConfig {

    /**
     * Subclasses must supply the source id, geo and OAID. The other hooks default to no-ops or
     * null.
     */
    public abstract String getSourceId();

    public abstract AdGeoModel getAdGeo();

    /**
     * @param actionName action name
     * @param data data
     */
    public void logUBTTrace(String actionName, Map data){

    }

    public String getPageId(){
        return null;
    }

    /**
     * @param actionName action name
     * @param data data
     */
    public void logUBTProTrace(String actionName, Map data){

    }

    /**
     * @param actionName action name
     * @param data data map
     * @param value value
     */
    public void  logUBTMetricTrace(String actionName, Map data, float value){

    }

    /**
     * The default is the string "1". Override this to send a different value.
     */
    public String getHeadPersonCommend() {
        return "1";
    };

    public abstract String getOaid();

    /**
     * Returns null by default, like the custom geo and extensions hooks, so callers must treat
     * null as not provided.
     */
    public AdUserInfoModel getUserInfo() {
        return null;
    }

    public AdGeoModel getUserCustomizeGeo() {
        return null;
    };

    public List<AdExtensionModel> getExtensions() {
        return null;
    }
}
