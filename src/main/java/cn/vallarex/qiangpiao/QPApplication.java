/*
 * Sets up the application process. It fills in client identity, keys and storage path, registers
 * JSON views and converters, and wires in this app's bus job and JavaScript bridges. onCreate runs
 * the base class first, then registers converters, the BusProcesser, two bridges and push
 * handlers. Compatibility code and Weex options run only when shouldInit allows. The start-up task
 * list is registered on every launch, but it runs here only if the user protocol was already
 * agreed.
 */
package cn.vallarex.qiangpiao;

import android.os.Environment;

import cn.vallarex.qiangpiao.compat.ZXCompat;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.taobao.weex.WXSDKEngine;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;
import com.ixvefen.jsc.BridgeImpl;
import com.ixvefen.jsc.JSBridge;
import com.ixvefen.jsc.JSBridgeInvoker;
import com.zt.base.BaseApplication;
import com.zt.base.Bus;
import com.zt.base.config.Config;
import com.zt.base.config.ZTConfig;
import com.zt.base.helper.SDCardHelper;
import com.zt.base.jsonview.BaseView;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.JsonUtil;
import com.zt.main.helper.ZTUmengNotificationClickHandler;
import com.zt.train.widget.jsonview.AdCollectionView;
import com.zt.train.widget.jsonview.SignInputView;
import com.zt.train.widget.jsonview.SignTouchView;
import com.zt.train.widget.jsonview.SimpleAdView;
import com.zt.train6.api.JsBridgeProvider;
import com.zt.train6.api.JsTrainApi;
import com.zt.train6.api.TrainOrderApi;
import com.zt.train6.model.Monitor;
import com.zt.train6.model.MonitorConverter;
import com.zt.train6.model.MonitorResult;
import com.zt.train6.model.MonitorResultConverter;
import com.zt.train6.model.MonitorStartResponse;
import com.zt.train6.model.MonitorStartResponseConverter;

import com.zt.base.protocol.UserProtocolManager;
import com.zt.main.init.ZTInitTasks;

import ctrip.business.login.CTLoginManager;
import ctrip.common.MainApplication;

public class QPApplication extends BaseApplication {
    @Override
    public TrainOrderApi getRuleServer() {
        // Rule requests go to the JavaScript-backed singleton, which serves as the TrainOrderApi.
        return JsTrainApi.getInstance();
    }

    @Override
    protected void registerJsonView() {
        // The base registrations run first, and then these type names are added. The name
        // SimpleButtonView maps to SimpleAdView, so JSON using that name builds the ad view.
        super.registerJsonView();
        BaseView.registClazz("AdCollectionView", AdCollectionView.class);
        BaseView.registClazz("SignInputView", SignInputView.class);
        BaseView.registClazz("SignTouchView", SignTouchView.class);
        BaseView.registClazz("SimpleButtonView", SimpleAdView.class);
    }

    protected void registerConverter() {
        // These three monitor model types are parsed through their own converters when JsonUtil
        // handles JSON for them.
        JsonUtil.registConverter(MonitorResult.class, new MonitorResultConverter());
        JsonUtil.registConverter(Monitor.class, new MonitorConverter());
        JsonUtil.registConverter(MonitorStartResponse.class, new MonitorStartResponseConverter());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Converters are registered before the bus job and bridges, so any JSON parsing those set
        // up already finds them.
        registerConverter();
        Bus.register(new BusProcesser());

        // Two bridges are added in turn, one wrapping the general JSBridge and one wrapping the
        // train API provider.
        JSBridgeInvoker.getJSInvoke().addBridge(new BridgeImpl(JSBridge.instance()));
        JSBridgeInvoker.getJSInvoke().addBridge(new BridgeImpl(JsBridgeProvider.getInstance()));

        // Push messages and notification clicks are both handled by the same handler class.
        PushAgent.getInstance(this).setMessageHandler(ZTUmengNotificationClickHandler.messageHandler);
        PushAgent.getInstance(this).setNotificationClickHandler(new ZTUmengNotificationClickHandler());
        if (shouldInit()) {
            // This uses the same client type, QP, that initClientInfo assigns.
            ZXCompat.doCompat(Config.ClientType.QP);
            initWeexEnv();
        }
        // The start-up tasks run once the user has agreed to the protocol (MainActivity runs them on agreeing).
        ZTInitTasks.register();
        if (UserProtocolManager.isAgreed()) {
            MainApplication.getInstance().doInitTask();
        }
    }

    private void initWeexEnv() {
        // Each value is read once, at this call, and passed as a string, so later changes such as
        // a new vid are not seen by the Weex options.
        WXSDKEngine.addCustomOptions("partner", Config.PARTNER);
        WXSDKEngine.addCustomOptions("channel", AppUtil.getUMChannel(this));
        WXSDKEngine.addCustomOptions("clientInfo", AppUtil.getMediaClientDesc(this));
        WXSDKEngine.addCustomOptions("appVersion", AppUtil.getVersionName(this));
        WXSDKEngine.addCustomOptions("vid", UBTMobileAgent.getInstance().getVid());
        WXSDKEngine.addCustomOptions("scriptVersion", String.valueOf(ZTConfig.scriptVersion));
        WXSDKEngine.addCustomOptions("deviceId", CTLoginManager.getInstance().getClientID());
        // clientId is the fixed string android; the login client ID is sent separately under
        // deviceId.
        WXSDKEngine.addCustomOptions("clientId", "android");
    }

    @Override
    public void initClientInfo() {
        // These globals are assigned before the platform set-up at the end of this method, which
        // reads APP_ID, QQ_APP_ID and QQ_APP_KEY back from Config.
        Config.clientType = Config.ClientType.QP;
        Config.PARTNER = "zhixing";
        Config.APP_ID = "YOUR_WECHAT_APP_ID";  //微信APPID
        Config.UBT_APPID = "YOUR_UBT_APP_ID";
        Config.QQ_APP_ID = "YOUR_QQ_APP_ID";
        Config.QQ_APP_KEY = "YOUR_QQ_APP_KEY";

        CTLoginManager.getInstance().setChannelID("4505");
        Config.LAUNCH_PAGEID = "6";
        Config.BANNER_PAGEID = "7";
        Config.BANNER_PAGEID_NEW = "12";
        Config.BUS_BANNER_PAGEID = "8";
        Config.FLIGHT_BANNER_PAGEID = "9";
        Config.PAY_SUCCESS_BANNER_PAGEID = "16";
        Config.PLACEMENT_SPLASH = "1467294641184";
        Config.PLACEMENT_BANNER = "1466546656255";
        Config.MAIN_COLOR = "#1FCB9E";

        // With a card present and writable, files go to a qiangpiao folder on external storage.
        // Otherwise, for example with the card missing or mounted read-only, they go to the app's
        // internal files directory.
        if(SDCardHelper.checkSdCard() && !SDCardHelper.checkSdCardIsReadOnly()){
            Config.FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/qiangpiao";
        }else{
            Config.FILE_PATH = getFilesDir().getPath();
        }

        // This must stay after the assignments above, because it reads the WeChat and QQ IDs back
        // from Config.
        PlatformConfig.setWeixin(Config.APP_ID, "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setQQZone(Config.QQ_APP_ID, Config.QQ_APP_KEY);
        FeedbackAPI.init(this, "YOUR_FEEDBACK_APP_KEY");
    }
}
