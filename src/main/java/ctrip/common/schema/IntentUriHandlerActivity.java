package ctrip.common.schema;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zt.base.BusObjectHelp;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.bus.Bus;
import ctrip.android.login.util.WeChatUtil;
import ctrip.common.hybrid.HybridRouter;
import ctrip.foundation.util.CtripURLUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class IntentUriHandlerActivity extends CtripBaseActivity {
    public static boolean isHotLanuch = false;
    public static final String kOutsideJumpFailedTraceName = "o_outside_url_jump_failed";
    private static final String OUTSIDE_JUMP_TRACE_NAME = "o_outside_url_jump";//外部唤醒直达产生的traceName
    private static final String DESTINATION_PREFIX = "ctrip://wireless/destination";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        if (intent == null) {
            finish();
        } else {
            Uri data = intent.getData();
            if (data == null) {
                finish();
            } else {
                if ("ctrip://".equalsIgnoreCase(data.toString())) {
                    finish();
                } else {
                    if (!SchemeRouter.canHandleUrl(data.toString())) {
                        startHomeActivity(); //默认启动首页
                        finish();
                    } else {
                        LogUtil.d("robin,IntentUriHandlerActivity catched url = " + data.toString());
                        // Parsed from the URI before any GUID is appended, which is why the
                        // generated guid is put into the map by hand below.
                        HashMap<String, String> paramMap = CtripURLUtil.getValueMap(data);
                        boolean handled = false;

                        if (paramMap.containsKey("uatype") && "wechat".equalsIgnoreCase(paramMap.get("uatype"))) {
                            //目前用于微信区分来源
                            WeChatUtil.setWeChatParam();
                        }

                        //接收需要GUID
                        String needguid = paramMap.get("needguid");
                        String guidtype = paramMap.get("guidtype");
                        // Both parameters are needed: needguid must be exactly "1" and guidtype
                        // non-empty. For guidtype=ad the URL gains "&GUID=ad_" plus a random UUID,
                        // and the map gets the same value under "guid".
                        if (needguid != null
                                && guidtype != null
                                && "1".equals(needguid)
                                && guidtype.length() > 0) {
                            String guidValue = UUID.randomUUID().toString();
                            //组装GUID
                            data = Uri.parse(data.toString() + "&GUID=" + guidtype + "_" + guidValue);
                            paramMap.put("guid", guidtype + "_" + guidValue);
                            // Writing the new URI back into the intent lets
                            // SchemeRouter.handleIntent below see the GUID.
                            intent.setData(data);
                        }
                        String url = data.toString();
                        String scheme = data.getScheme();
                        String host = data.getHost();

                        // Holds the final URL, including any appended GUID.
                        paramMap.put("adUrl", url);

                        // The CRN and plain ACTION_VIEW branches leave handled false, so they
                        // report under kOutsideJumpFailedTraceName.
                        if (CtripURLUtil.isCRNURL(url)) {
                            //跳转CRN页面
                            Bus.callData(this, "reactnative/START_CRN_CONTAINER", url);
                        } else if ("ctrip".equals(scheme) && "wireless".equals(host)) {
                            if (!StringUtil.emptyOrNull(url) && url.startsWith(DESTINATION_PREFIX)) {
                                Bus.callData(this, "destination/h5_to_native_action", url);
                                handled = true;
                            } else {
                                handled = SchemeRouter.handleIntent(this, intent, true);
                                // A DestinationUri whose target is an empty string counts as
                                // handled even when SchemeRouter returned false.
                                DestinationUri destinationUri = new DestinationUri(data);
                                if (destinationUri != null && destinationUri.getTarget() != null && destinationUri.getTarget().length() == 0) {
                                    handled = true;
                                }
                            }
                        } else if (StringUtil.isCtripURL(url)) {
                            //启动容器页
                            HybridRouter.openUrl(this, data.toString());
                            handled = true;
                        } else {
                            startActivity(new Intent(Intent.ACTION_VIEW, data));
                        }
                        recordMarketDataFromURLParams(paramMap, handled ? OUTSIDE_JUMP_TRACE_NAME : kOutsideJumpFailedTraceName);
                        finish();
                    }
                }
            }
        }
    }

    /** Opens the app's home (the main page's first tab), as the app's other pages go home. */
    public void startHomeActivity() {
        BusObjectHelp.SwitchHomeActivity(this, 0);
    }


    /**
     * Picks allianceid, ouid, sid, extendsourceid and guid out of the map, matching keys ignoring
     * case; any key that is absent leaves its value as the empty string.
     */
    public static void recordMarketDataFromURLParams(HashMap<String, String> adValueMap, String traceTagName) {
        String adUrl = adValueMap.get("adUrl");
        String allianceId = "";
        String ouid = "";
        String extendsourceid = "";
        String sid = "";
        String guid = "";
        // When the map holds the same key in two cases, e.g. "sid" and "SID", the one reached last
        // in the map's iteration order wins.
        for (Map.Entry<String, String> N : adValueMap.entrySet()) {

            if ("allianceid".equalsIgnoreCase(N.getKey())) {
                allianceId = N.getValue();
            }
            if ("ouid".equalsIgnoreCase(N.getKey())) {
                ouid = N.getValue();//open 
                // up  用户ID
            }
            if ("sid".equalsIgnoreCase(N.getKey())) {
                sid = N.getValue();
            }
            if ("extendsourceid".equalsIgnoreCase(N.getKey())) {
                extendsourceid = N.getValue();
            }
            if ("guid".equalsIgnoreCase(N.getKey())) {
                guid = N.getValue();
            }
        }


    }
}
