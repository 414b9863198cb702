package ctrip.android.view.h5.url;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import ctrip.android.view.h5.pkg.H5Package;
import ctrip.android.view.h5.plugin.H5FilePath;
import ctrip.base.app.AppInitializer;
import ctrip.business.controller.ConfigSettingUtil;
import ctrip.foundation.util.CtripURLUtil;
import ctrip.foundation.util.StringUtil;

import java.io.File;

public class H5URL {

    /**
     * Module names; passed as moduleName to the path methods, each becomes one subfolder under the
     * hybrid root.
     */
    public static final String H5ModuleName_Ifinance = "ifinance";
    public static final String H5ModuleName_Rewards = "rewards";
    public static final String H5ModuleName_H5MyInfo = "h5myinfo";
    public static final String H5ModuleName_Hotel = "hotel";
    public static final String H5ModuleName_Wallet = "wallet";
    public static final String H5ModuleName_Merchant = "topshop";
    public static final String H5ModuleName_My_Ctrip = "myctrip";
    public static final String H5ModuleName_MyInfo = "myinfo";
    public static final String H5ModuleName_PromoCode = "promocode";
    public static final String H5ModuleName_Cruise = "cruise";
    public static final String H5ModuleName_Favorite = "favorite";
    public static final String H5ModuleName_Register = "register";
    public static final String H5ModuleName_Use_Car = "car";
    public static final String H5ModuleName_Insurance = "insurance";
    public static final String H5ModuleName_Destionation = "destination";
    public static final String H5ModuleName_Deals = "deals";
    public static final String H5ModuleName_CALL_CENTER = "kefu"; //呼叫中心
    public static final String H5ModuleName_Mice = "mice";
    public static final String H5ModuleName_Food = "food";
    public static final String H5ModuleName_Cpage = "cpage";
    public static final String H5ModuleName_Tour = "tour";
    public static final String H5ModuleName_TourAssistant = "tourassistant";
    public static final String H5ModuleName_TourVisa = "tourvisa";
    public static final String H5ModuleName_Pay = "payment2";
    public static final String H5ModuleName_Lipin = "lipin";//礼品预定
    public static final String H5ModuleName_Ticket = "ticket";
    public static final String H5ModuleName_MAILSUBSCRIBE = "edmmailsubscribe";
    public static final String H5ModuleName_CorpCtrip = "corpctrip";
    public static final String H5ModuleName_Groupon = "tuan";
    public static final String H5ModuleName_Invoicemgr = "invoicemgr";
    public static final String H5ModuleName_Message = "message";
    public static final String H5ModuleName_HHTravel = "hhtravel";
    public static final String H5ModuleName_ELECTRONICBILL = "ElectronicBill";
    public static final String H5ModuleName_Diy = "diy";
    public static final String H5ModuleName_HISTORY = "history";
    /**
     * Mutable static read on every path call, so changing it affects all later lookups; when true
     * the root is the webapp folder on external storage.
     */
    public static boolean kIs_Debug_Local = false;//测试web离线包

    public static String getHybridWebappAbsolutePath() {
        if (kIs_Debug_Local) {
            String path = Environment.getExternalStorageDirectory().getPath() + "/" + "webapp" + "/";
            return path;
        }
        // getDir creates the directory if it is absent and keeps it private to the app; the
        // trailing separator lets callers append a module name directly.
        return AppInitializer.getApplication().getDir(H5Package.webappWorkDirName, Context.MODE_PRIVATE).getAbsolutePath() + File.separator;
    }

    public static String getHybridModleFolderPath() {
        if (kIs_Debug_Local) {
            return "file://" + Environment.getExternalStorageDirectory().getPath() + "/" + "webapp" + "/";//测试本地存储路径
        }
        return "file://" + AppInitializer.getApplication().getDir(H5Package.webappWorkDirName, Context.MODE_PRIVATE).getAbsolutePath() + File.separator;
    }

    public static String getHybridModuleDirectoryPath(String moduleName) {
        String moudleURL = getHybridModuleURL(moduleName);
        if (!TextUtils.isEmpty(moudleURL) && moudleURL.startsWith("file://")) {
            return moudleURL.substring("file://".length());
        }
        return moudleURL;
    }

    public static String getHybridModuleURL(String moduleName) {
        String moduleRootFolderPath = H5URL.getHybridModleFolderPath();
        // An empty or null moduleName yields the root itself; otherwise the result ends in a
        // separator, so hotel gives <root>hotel/.
        if (!TextUtils.isEmpty(moduleName)) {
            return moduleRootFolderPath + moduleName + File.separator;
        }
        return moduleRootFolderPath;
    }

    public static String getGateWayUrl(String pageModuleUrl) {
        String gatewayUrl = "";
        switch (ConfigSettingUtil.getEnvironment()) {
            case FAT:
                gatewayUrl = "http://m.fat.travel.example/" + pageModuleUrl;
                break;
            case UAT:
                gatewayUrl = "http://m.uat.travel.example/" + pageModuleUrl;
                break;
            default:
                gatewayUrl = "http://m.travel.example/" + pageModuleUrl;
                break;
        }
        return gatewayUrl;
    }


    public static String getHybridModuleNameByURL(String url) {
        String moduleName = url;
        if (StringUtil.emptyOrNull(url)) {
            return null;
        }
        // An online HTTP URL comes back whole as the result; any other non-empty URL is mapped
        // through H5FilePath to its sandbox name, and empty or null input gives null.
        if (!CtripURLUtil.isOnlineHTTPURL(url)) {//不是在线的URL
            moduleName = H5FilePath.getSandboxNameByPageURL(url);
        }
        return moduleName;
    }

    //判断当前页面是否需要横屏展示
    public static boolean needScreenLandscape(String url) {
        //orientation=(right|left)，url不区分大小写
        if (!StringUtil.isEmpty(url) && (url.toLowerCase().contains("orientation=right") || url.toLowerCase().contains("orientation=left"))) {
            // The match is a case-insensitive substring anywhere in the URL, so ?Orientation=LEFT
            // counts, as does screenorientation=right; an empty or null URL gives false.
            return true;
        }
        return false;

    }
}
