/*
 * Holds process-wide static state for the hybrid web layer and builds the JavaScript that hands
 * bridge results back to a page. The callback string, the CRN view callback data and the public
 * fields are plain static values shared by all callers with no locking, so the last write wins.
 * Package ids resolve in two steps: inUseH5PackageIdForProduct asks H5DBUtil for the downloaded
 * package in use and falls back to inAppPkgIdForProduct, which reads the version table bundled in
 * the APK.
 */
package ctrip.android.view.h5.util;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;

import ctrip.android.view.h5.pkg.H5DBUtil;
import ctrip.android.view.h5.pkg.H5DownloadedPackageModel;
import ctrip.android.view.h5.pkg.H5InstallManager;
import ctrip.foundation.util.StringUtil;

public class H5Global
{
    public static  String USER_AGENT_STRING = "";
    public static String globalVisiableCRNViewURL;

    /**
     * 是否劫持(拦截)
     */
    public static boolean isHiJacked = false;


    public static String h5WebViewCallbackString = "";


    /**
     * Takes an org.json object, unlike the fastjson JSONObject used elsewhere here, and returns ""
     * for null. The JSON text is Base64-encoded without line breaks so it fits inside a
     * double-quoted JS string. The surrounding try/catch keeps a page that lacks __bridge_callback
     * from throwing.
     */
    public static String makeBridgeCallbackJSString(org.json.JSONObject callDict)
    {
        if (callDict == null)
        {
            return "";
        }

        String methodName = "__bridge_callback";
        String script;
        script = "try{ " + methodName + "(\"" + Base64.encodeToString(callDict.toString().getBytes(), Base64.NO_WRAP) + "\");";
        script += "} catch(e){;}";
        return script;
    }



    /**
     * Runs the package upgrade first and the optimization pass second, in that fixed order.
     */
    public static void doHybridPackageOptIfNeed()
    {
        //执行包升级处理
        H5InstallManager.doHybridUpgrade();
        //如有需要，优化所有包
        H5InstallManager.optAllHybridPackagesIfNeed();
    }


    public static void setH5WebViewCallbackString(String callbackString)
    {
        h5WebViewCallbackString = callbackString;
    }


    public static String getH5WebViewCallbackString()
    {
        return h5WebViewCallbackString;
    }

    private static JSONObject crnViewCallbackData;

    public static void setCrnViewCallbackData(JSONObject crnViewCallbackData) {
        H5Global.crnViewCallbackData = crnViewCallbackData;
    }

    public static JSONObject getCrnViewCallbackData() {
        return crnViewCallbackData;
    }

    /**
     * Reads the bundled version table on every call. Returns null when the table is missing or has
     * no entry for the product.
     */
    public static String inAppPkgIdForProduct(String product)
    {
        JSONObject versionJSON = localHybridPackagesVersionInfo();
        if (versionJSON != null)
        {
            String pkgId = versionJSON.getString(product);
            return pkgId;
        }
        return null;
    }


    /**
     * 获取产品当前使用的包id号，没有已下载的包时使用内置包的id号
     */
    public static String inUseH5PackageIdForProduct(String product)
    {
        if (StringUtil.emptyOrNull(product))
        {
            return null;
        }
        H5DownloadedPackageModel h5Model = H5DBUtil.getInUsedDownloadedHybridPackageModel(product);
        if (h5Model != null)
        {
            return h5Model.pkgId;
        }
        else
        {
            return inAppPkgIdForProduct(product);
        }
    }


    public static JSONObject localHybridPackagesVersionInfo()
    {
        return H5DBUtil.getVersionConfigJSONFromAPK();
    }

}
