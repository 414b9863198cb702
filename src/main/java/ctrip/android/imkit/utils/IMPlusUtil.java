/*
 * Classifies IM conversation business types, picks the jump type used to open a chat, adds the
 * last known location and order data to a profile JSON, reads feature switches from
 * SharedPreferences, and carries out quick-input actions. Every method first asks PatchDispatcher
 * for a handler under its own index; when one exists, the method returns that handler's result or
 * finishes after it, and the local body never runs. getCooForRobotParam and addCoordinateToProfile
 * share the static lastCoo and lastCity cache, so a read by either refreshes what the other sees.
 * setNeedTransAction writes needTransAction and isNeedTransAction reads it. Quick-input actions
 * enter through processQuickInputTip, which routes them by type to page jumps, HTTP service calls,
 * event-bus AI questions or presenter cards.
 */
package ctrip.android.imkit.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;

import com.alibaba.fastjson.JSONObject;

import ctrip.android.imkit.ChatActivity;
import ctrip.android.imkit.contract.ChatDetailContact;
import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.mbconfig.SpecialJumpConfig;
import ctrip.android.imkit.viewmodel.events.AIChatQuestionEvent;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;
import ctrip.android.imlib.sdk.implus.AIMsgModel;
import ctrip.android.imlib.sdk.implus.ai.AIQuickInput;
import ctrip.android.imlib.sdk.implus.ai.AIQuickInputAPI;
import ctrip.android.imlib.sdk.implus.ai.FakeDataUtil;
import ctrip.android.imlib.sdk.implus.ai.RobotMessageAPI;
import ctrip.android.imlib.sdk.implus.ai.RobotParam;
import ctrip.android.imlib.sdk.utils.APPUtil;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.imlib.sdk.utils.SharedPreferencesUtil;
import ctrip.android.kit.utils.IMDialogUtil;
import ctrip.android.kit.utils.IMLocaleUtil;
import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTLocationUtil;

import hotfix.runtime.dispatch.PatchDispatcher;

import org.json.JSONException;

/**
 * Holds only static members, so the location fields act as a process-wide cache that outlives any
 * single chat.
 */
public class IMPlusUtil {
    /**
     * Last non-null coordinate from CTLocationUtil; later null reads keep it, so it may be older
     * than the current position.
     */
    private static CTCoordinate2D lastCoo;
    /**
     * First city entity of the last usable cached city result, refreshed under the same rule as
     * lastCoo.
     */
    private static CTCtripCity.CityEntity lastCity;
    /**
     * Starts as true and stays so until setNeedTransAction finds the flag in stored product-list
     * JSON.
     */
    private static boolean needTransAction = true;

    //是否是基础im+
    public static boolean isBaseIMPlus(int type) {if (PatchDispatcher.lookup("", 1) != null) {return (boolean) PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{new Integer(type)}, null);}

        // Locally isIMPlusOld returns false, so the result equals isIMPlusNew; e.g. 1500 gives
        // true and 1200 gives false.
        return isIMPlusNew(type) || isIMPlusOld(type);
    }

    //<editor-fold desc="是新版im+">
    public static boolean isIMPlusNew(int type) {
        if (PatchDispatcher.lookup("", 2) != null) {
            return (boolean) PatchDispatcher.lookup("", 2).dispatch(2, new Object[]{new Integer(type)}, null);
        }
        // Inclusive range plus one extra value: 1300 and 1800 pass, 1299 and 1801 fail, and 1110
        // passes.
        return ((type >= 1300 && type <= 1800) || type == 1110);

    }
    //</editor-fold>

    //<editor-fold desc="是老版im+">
    private static boolean isIMPlusOld(int type) {
        if (PatchDispatcher.lookup("", 3) != null) {
            return (boolean) PatchDispatcher.lookup("", 3).dispatch(3, new Object[]{new Integer(type)}, null);
        }

        // Without a patch no type counts as the old kind.
        return false;
    }
    //</editor-fold>

    //必须要发送startchat
    public static boolean needCallStartChat(int businessType) {
        if (PatchDispatcher.lookup("", 9) != null) {
            return (boolean) PatchDispatcher.lookup("", 9).dispatch(9, new Object[]{new Integer(businessType)}, null);
        }
        // Zero, negative values and 5 give false; e.g. 1003 gives true.
        return (businessType > 0 && businessType != 5);
    }


    public static boolean isIMPlusHotel(int businessType) {
        if (PatchDispatcher.lookup("", 4) != null) {
            return (boolean) PatchDispatcher.lookup("", 4).dispatch(4, new Object[]{new Integer(businessType)}, null);
        }
        return businessType == 1003;
    }

    public static boolean isIMPlusTour(int businessType) {
        if (PatchDispatcher.lookup("", 5) != null) {
            return (boolean) PatchDispatcher.lookup("", 5).dispatch(5, new Object[]{new Integer(businessType)}, null);
        }
        return businessType == 1105 || businessType == 1115;
    }

    public static boolean isIMPlusNeedUnlimitPush(int businessType) {
        if (PatchDispatcher.lookup("", 6) != null) {
            return (boolean) PatchDispatcher.lookup("", 6).dispatch(6, new Object[]{new Integer(businessType)}, null);
        }
        // The base check runs first, so a base type never reaches the 1003 or 1105 branches;
        // inside it, membership in any excluded set or the value 1115 makes the result false.
        if (isBaseIMPlus(businessType)) {
            return !Constants.CONVERSATION_BIZ_TYPE_PRE_SALE.contains(businessType)
                    && !Constants.CONVERSATION_BIZ_TYPE_APPLYING.contains(businessType)
                    && businessType != 1115
                    && !Constants.CONVERSATION_BIZ_TYPE_EBK_TOUR.contains(businessType);
        } else if (businessType == 1003) {
            // 1003 and 1105 lie outside 1300–1800 and 1110, so without a patch they reach these
            // branches and get true.
            return true;
        } else if (businessType == 1105) {
            return true;
        } else {
            // Any other non-base type gets false.
            return false;
        }
    }

    public static ChatActivity.Options generateJumpType(int bizType, ChatActivity.Options options, int imPlusJumpType) {

        if (PatchDispatcher.lookup("", 7) != null) {
            return (ChatActivity.Options) PatchDispatcher.lookup("", 7).dispatch(7, new Object[]{new Integer(bizType), options, new Integer(imPlusJumpType)}, null);
        }

        // Null options yields null before any jump type is worked out, so callers must handle a
        // null return.
        if (options == null) {
            return null;
        }

        options.imPlusJumpType = imPlusJumpType;
        // A special-jump config entry wins over the local table, but only with a positive
        // jumpType; zero or negative falls through to getLocalDefaultJumpType.
        SpecialJumpConfig.SpecialJumpModel specialJumpModel = SpecialJumpConfig.checkJumpUrl(bizType);
        if (specialJumpModel != null && specialJumpModel.jumpType > 0) {
            options.imPlusJumpType = specialJumpModel.jumpType;
            return options;
        }

        // The caller's imPlusJumpType survives only when bizType matches no branch of the local
        // table.
        int defaultType = getLocalDefaultJumpType(bizType, imPlusJumpType);

        options.imPlusJumpType = defaultType;

        return options;
    }

    // 按业务类型给出本地默认的跳转类型
    private static int getLocalDefaultJumpType(int bizType, int defaultType) {
        if (PatchDispatcher.lookup("", 8) != null) {
            return (int) PatchDispatcher.lookup("", 8).dispatch(8, new Object[]{new Integer(bizType), new Integer(defaultType)}, null);
        }

        // Branches are tested in order and the first match wins, so a type listed in two sets gets
        // the earlier set's value; e.g. a type in both FLIGHT and PRE_SALE gives 1, not 4.
        if (Constants.CONVERSATION_BIZ_TYPE_CHAT_LIST.contains(bizType)) {
            return 3;
        } else if (Constants.CONVERSATION_BIZ_TYPE_FLIGHT.contains(bizType)) {
            return 1;
        } else if (Constants.CONVERSATION_BIZ_TYPE_HOTEL_AI.contains(bizType)) {
            return 2;
        } else if (Constants.CONVERSATION_BIZ_TYPE_HOTEL_PAGE_AI.contains(bizType)) {
            return 2;
        } else if (Constants.CONVERSATION_BIZ_TYPE_COMMON_AI.contains(bizType)) {
            return 3;
        } else if (Constants.CONVERSATION_BIZ_TYPE_PRE_SALE.contains(bizType) || bizType == 1115) {
            // 1115 shares value 4 with the pre-sale set.
            return 4;
        } else if (Constants.CONVERSATION_BIZ_TYPE_APPLYING.contains(bizType)) {
            return 5;
        } else if (1302 == bizType) {
            return 6;
        } else if (1105 == bizType) {
            return 7;
        } else if (Constants.CONVERSATION_BIZ_TYPE_EBK_TOUR.contains(bizType)) {
            return 8;
        } else if (Constants.CONVERSATION_BIZ_TYPE_DOMESTI_BUS.contains(bizType)) {
            return 9;
        } else if (isBaseIMPlus(bizType)) {
            // Catch-all for base types not matched above; e.g. 1400, if it is in none of the
            // Constants sets, gives Integer.MAX_VALUE.
            return Integer.MAX_VALUE;
        } else {
            // Non-base types that match nothing keep the caller's value; e.g. bizType 1200 with
            // defaultType 2 returns 2 if 1200 is in none of the sets.
            return defaultType;
        }
    }

    public static RobotParam.Coordinate getCooForRobotParam() {
        if (PatchDispatcher.lookup("", 11) != null) {
            return (RobotParam.Coordinate) PatchDispatcher.lookup("", 11).dispatch(11, new Object[0], null);
        }
        // The cache is replaced only by a non-null read, so a failed lookup keeps the previous
        // value.
        CTCoordinate2D coordinate2D = CTLocationUtil.getCachedCoordinate();
        if (coordinate2D != null) {
            lastCoo = coordinate2D;
        }

        CTCtripCity cityNow = CTLocationUtil.getCachedCtripCity();
        // Only the first city entity is used; a null result, an empty list or a null first element
        // leaves lastCity as it was.
        if (cityNow != null && !Utils.emptyList(cityNow.CityEntities)
                && cityNow.CityEntities.get(0) != null) {
            lastCity = cityNow.CityEntities.get(0);
        }

        // Null only when neither a coordinate nor a city has been cached in this process.
        if (lastCity == null && lastCoo == null) {
            return null;
        }

        // Fields from a missing source stay null; e.g. with a cached coordinate but no city,
        // cityId and cityName are null while longitude, latitude and coordinateType are set.
        RobotParam.Coordinate coordinate = new RobotParam.Coordinate();


        coordinate.cityId = lastCity != null ? lastCity.CityID : null;
        coordinate.cityName = lastCity != null ? lastCity.CityName : null;
        coordinate.longitude = lastCoo != null ? String.valueOf(lastCoo.longitude) : null;
        coordinate.latitude = lastCoo != null ? String.valueOf(lastCoo.latitude) : null;
        // coordinateType is sent as the string form of its numeric getValue().
        coordinate.coordinateType = lastCoo != null ? String.valueOf(lastCoo.coordinateType.getValue()) : null;

        return coordinate;
    }

    public static String addCoordinateToProfile(String profile, String orderId, String CRNValue, String bizData) {
        if (PatchDispatcher.lookup("", 10) != null) {
            return (String) PatchDispatcher.lookup("", 10).dispatch(10, new Object[]{profile, orderId, CRNValue, bizData}, null);
        }
        // Same refresh as getCooForRobotParam, so either method updates the cache the other reads.
        CTCoordinate2D coordinate2D = CTLocationUtil.getCachedCoordinate();
        if (coordinate2D != null) {
            lastCoo = coordinate2D;
        }

        CTCtripCity cityNow = CTLocationUtil.getCachedCtripCity();
        if (cityNow != null && !Utils.emptyList(cityNow.CityEntities)
                && cityNow.CityEntities.get(0) != null) {
            lastCity = cityNow.CityEntities.get(0);
        }


        // A null or empty profile starts from a fresh object, so the result holds only the fields
        // added below.
        JSONObject oldProfileJson = new JSONObject();

        if (!TextUtils.isEmpty(profile)) {
            oldProfileJson = com.alibaba.fastjson.JSON.parseObject(profile);
        }

        // If parsing yields no object, the input profile comes back unchanged, without location or
        // order data.
        if (oldProfileJson == null) {
            return profile;
        }

        // Location values are stored as strings, or as null when nothing has been cached.
        oldProfileJson.put("", lastCoo != null ? String.valueOf(lastCoo.longitude) : null);
        oldProfileJson.put("", lastCoo != null ? String.valueOf(lastCoo.latitude) : null);
        oldProfileJson.put("", lastCoo != null ? String.valueOf(lastCoo.coordinateType.getValue()) : null);
        oldProfileJson.put("", lastCity != null ? lastCity.CityID : null);
        oldProfileJson.put("", lastCity != null ? lastCity.CityName : null);

        String key_orderid = "";
        // orderId and CRNValue are put as given, including null.
        oldProfileJson.put(key_orderid, orderId);

        String CRN = "";
        oldProfileJson.put(CRN, CRNValue);

        // The locale is added only in the IBU app.
        if (APPUtil.isIBUAPP()) {
            String singIMMapLocaleCode = "";
            oldProfileJson.put(singIMMapLocaleCode, IMLocaleUtil.getLocale());
        }

        // bizData is added only when non-empty, and it is stored as a plain string, not as a
        // nested object.
        if (!TextUtils.isEmpty(bizData)) {
            oldProfileJson.put("", bizData);
        }

        // The result is serialized from the parsed object; the input text is not edited in place.
        return oldProfileJson.toString();
    }

    public static boolean needCallAgentEntrance() {
        if (PatchDispatcher.lookup("", 19) != null) {
            return (boolean) PatchDispatcher.lookup("", 19).dispatch(19, new Object[0], null);
        }
        // Reads a private SharedPreferences boolean that defaults to false; test mode from
        // FakeDataUtil also turns the result on.
        SharedPreferences sharedPreferences = BaseContextUtil.getApplicationContext().getSharedPreferences("", Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("", false) || FakeDataUtil.canGoTestCode()) {
            return true;
        }
        return false;
    }

    public static boolean needQuickInputTip() {
        if (PatchDispatcher.lookup("", 18) != null) {
            return (boolean) PatchDispatcher.lookup("", 18).dispatch(18, new Object[0], null);
        }
        SharedPreferences sharedPreferences = BaseContextUtil.getApplicationContext().getSharedPreferences("", Context.MODE_PRIVATE);

        String test = sharedPreferences.getString("", "");

        // Compares the stored switch string against a fixed value using TextUtils.equals, which
        // also tolerates null.
        return TextUtils.equals(test, "");
    }

    public static boolean sendAIMsgNew() {
        if (PatchDispatcher.lookup("", 20) != null) {
            return (boolean) PatchDispatcher.lookup("", 20).dispatch(20, new Object[0], null);
        }
        SharedPreferences sharedPreferences = BaseContextUtil.getApplicationContext().getSharedPreferences("", Context.MODE_PRIVATE);

        String test = sharedPreferences.getString("", "");

        // Same comparison as needQuickInputTip, but test mode also forces true.
        return TextUtils.equals(test, "") || FakeDataUtil.canGoTestCode();
    }

    public static boolean checkSameOrderID(String chatID, long currentOrderId) {
        if (PatchDispatcher.lookup("", 22) != null) {
            return (boolean) PatchDispatcher.lookup("", 22).dispatch(22, new Object[]{chatID, new Long(currentOrderId)}, null);
        }
        // A blank chat ID or a non-positive order ID gives false without reading storage.
        if (!TextUtils.isEmpty(chatID) && currentOrderId > 0) {
            // The key is built from chatID in the same way as in saveCurrentOrderID, so the two
            // methods keep one last-order record per chat.
            String lastOrderId = SharedPreferencesUtil.getCPString(chatID + "", "");
            if (TextUtils.isEmpty(lastOrderId) || "".equalsIgnoreCase(lastOrderId)) {
                return false;
            }

            // Case-insensitive comparison with the decimal text; e.g. stored "12345" with
            // currentOrderId 12345 gives true, and stored "12344" gives false.
            if (lastOrderId.equalsIgnoreCase(String.valueOf(currentOrderId))) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public static void saveCurrentOrderID(String chatID, long currentOrderId) {
        if (PatchDispatcher.lookup("", 21) != null) {
            PatchDispatcher.lookup("", 21).dispatch(21, new Object[]{chatID, new Long(currentOrderId)}, null);
            return;
        }
        // Same guards as checkSameOrderID; invalid input leaves the previously stored ID in place.
        if (!TextUtils.isEmpty(chatID) && currentOrderId > 0) {
            SharedPreferencesUtil.putCPString(chatID + "", String.valueOf(currentOrderId));
        }
    }

    public static boolean isNeedTransAction() {
        if (PatchDispatcher.lookup("", 23) != null) {
            return (boolean) PatchDispatcher.lookup("", 23).dispatch(23, new Object[0], null);
        }
        // Unlike the setter this is not synchronized; it returns true until setNeedTransAction has
        // found the flag.
        return needTransAction;
    }

    public static synchronized void setNeedTransAction() {
        if (PatchDispatcher.lookup("", 24) != null) {
            PatchDispatcher.lookup("", 24).dispatch(24, new Object[0], null);
            return;
        }
        Context application = BaseContextUtil.getApplicationContext();
        // An empty or missing product-list string returns early and leaves needTransAction
        // unchanged.
        String productListJson = (String) SharedPreferencesUtil.get(application, "", "");

        if (TextUtils.isEmpty(productListJson)) {
            return;
        }
        try {
            JSONObject productListObject = com.alibaba.fastjson.JSON.parseObject(productListJson);

            // The field changes only when the parsed object has the key; fastjson's
            // getBooleanValue yields false for a null value.
            if (productListObject != null && productListObject.containsKey("")) {
                needTransAction = productListObject.getBooleanValue("");
            }
        } catch (Exception e) {
            // Parse failures are printed and swallowed, so the previous value is kept.
            e.printStackTrace();
        }
    }

    public static void processQuickInputTip(Context context, ChatDetailContact.IPresenter presenter, AIQuickInput.QuickAction quickAction, String cid, long orderID, String crn) {
        if (PatchDispatcher.lookup("", 25) != null) {
            PatchDispatcher.lookup("", 25).dispatch(25, new Object[]{context, presenter, quickAction, cid, new Long(orderID), crn}, null);
            return;
        }

        // quickAction must be non-null because its type is read before any check; types other than
        // 0, 1, 2 and 4, e.g. 3, do nothing.
        final int type = quickAction.type;

        if (type == 0) {
            jumpPage(context, quickAction);
        } else if (type == 1) {
            actionService(quickAction, cid, orderID, crn);
        } else if (type == 2) {
            sendAIMsg(quickAction);
        } else if (type == 4) {
            sendEBKSetCard(presenter, quickAction);
        }
    }

    private static void jumpPage(Context context, AIQuickInput.QuickAction quickAction) {
        if (PatchDispatcher.lookup("", 26) != null) {
            PatchDispatcher.lookup("", 26).dispatch(26, new Object[]{context, quickAction}, null);
            return;
        }
        // Nothing happens without jumpInfo or with an empty app URL.
        if (quickAction.jumpInfo != null && !TextUtils.isEmpty(quickAction.jumpInfo.app)) {
            ChatH5Util.openUrl(context, quickAction.jumpInfo.app);
        }
    }

    private static void sendAIMsg(AIQuickInput.QuickAction quickAction) {
        if (PatchDispatcher.lookup("", 27) != null) {
            PatchDispatcher.lookup("", 27).dispatch(27, new Object[]{quickAction}, null);
            return;
        }
        // An action without aiInfo is ignored and no event is posted.
        if (quickAction.aiInfo != null) {
            AIMsgModel aiMsgModel = new AIMsgModel();
            aiMsgModel.questionKey = quickAction.aiInfo.relationGuid;
            aiMsgModel.questionValue = quickAction.title;
            // The AI command is looked up from relationGuid, the question key, so it follows the
            // key and not the displayed title.
            aiMsgModel.aiCmd = RobotMessageAPI.AICMD.getCmdFromKey(aiMsgModel.questionKey);

            // Nothing is sent here; subscribers to AIChatQuestionEvent receive the model tagged
            // with the QUICK_FAQ source.
            EventBusManager.post(new AIChatQuestionEvent(aiMsgModel, AIChatQuestionEvent.QSource.QUICK_FAQ));
        }
    }

    private static void popAlert(Context context, AIQuickInput.QuickAction quickAction) {
        if (PatchDispatcher.lookup("", 29) != null) {
            PatchDispatcher.lookup("", 29).dispatch(29, new Object[]{context, quickAction}, null);
            return;
        }
        if (quickAction != null && quickAction.alertInfo != null && !TextUtils.isEmpty(quickAction.alertInfo.content)) {
            IMDialogUtil.showNotifyDialog(context, quickAction.alertInfo.content, null, Gravity.START);
        }
    }

    private static void actionService(AIQuickInput.QuickAction quickAction, String cID, long orderID, String crn) {
        if (PatchDispatcher.lookup("", 28) != null) {
            PatchDispatcher.lookup("", 28).dispatch(28, new Object[]{quickAction, cID, new Long(orderID), crn}, null);
            return;
        }
        // A request goes out only with non-null serviceInfo and a non-empty url, and params are
        // passed through as given.
        if (quickAction != null && quickAction.serviceInfo != null && !TextUtils.isEmpty(quickAction.serviceInfo.url)) {
            IMHttpClientManager.instance().sendRequest(
                    new AIQuickInputAPI.AIQuickInputServiceRequest(quickAction.serviceInfo.url, quickAction.serviceInfo.params),
                    IMHttpResponse.class,
                    new IMResultCallBack<IMHttpResponse>() {
                        @Override
                        public void onResult(ErrorCode code, IMHttpResponse response, Exception exception) {
                            if (PatchDispatcher.lookup("", 1) != null) {
                                PatchDispatcher.lookup("", 1).dispatch(1, new Object[]{code, response, exception}, this);

                            }
                        }
                    }
            );
        }
    }

    private static void sendEBKSetCard(ChatDetailContact.IPresenter presenter, AIQuickInput.QuickAction quickAction) {
        if (PatchDispatcher.lookup("", 30) != null) {
            PatchDispatcher.lookup("", 30).dispatch(30, new Object[]{presenter, quickAction}, null);
            return;
        }
        // All three objects must be non-null, or no card is added.
        if (presenter != null && quickAction != null && quickAction.subscribeInfo != null) {
            try {
                // subscribeInfo is turned into text with toString and parsed with org.json; if
                // that text is not valid JSON, the JSONException is caught and no card is added.
                presenter.addUICustomMessage(
                        "",
                        "",
                        false,
                        "",
                        "",
                        new org.json.JSONObject(quickAction.subscribeInfo.toString()),
                        true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getIMListPageCode() {
        if (PatchDispatcher.lookup("", 17) != null) {
            return (String) PatchDispatcher.lookup("", 17).dispatch(17, new Object[0], null);
        }
        // Without a patch this returns a fixed page code.
        return "";
    }

    public static String getChatRatingTest() {
        if (PatchDispatcher.lookup("", 15) != null) {
            return (String) PatchDispatcher.lookup("", 15).dispatch(15, new Object[0], null);
        }
        SharedPreferences sharedPreferences = BaseContextUtil.getApplicationContext().getSharedPreferences("", Context.MODE_PRIVATE);

        String test = sharedPreferences.getString("", "");

        // Only a non-empty value is uppercased; otherwise the value from getString is returned
        // unchanged.
        if (!TextUtils.isEmpty(test)) {
            test = test.toUpperCase();
        }

        return test;
    }

    public static String getChatTrainOrderTest() {
        if (PatchDispatcher.lookup("", 14) != null) {
            return (String) PatchDispatcher.lookup("", 14).dispatch(14, new Object[0], null);
        }
        SharedPreferences sharedPreferences = BaseContextUtil.getApplicationContext().getSharedPreferences("", Context.MODE_PRIVATE);

        String test = sharedPreferences.getString("", "");

        // Returned as stored, with no case change, unlike the rating and like switches.
        return test;
    }

    public static String getChatLikeTest() {
        if (PatchDispatcher.lookup("", 16) != null) {
            return (String) PatchDispatcher.lookup("", 16).dispatch(16, new Object[0], null);
        }
        SharedPreferences sharedPreferences = BaseContextUtil.getApplicationContext().getSharedPreferences("", Context.MODE_PRIVATE);

        String test = sharedPreferences.getString("", "");

        // Any non-null value is uppercased, including an empty one.
        if (test != null) {
            test = test.toUpperCase();
        }

        return test;
    }

    public static String getEBKCardStyleVersion() {
        if (PatchDispatcher.lookup("", 13) != null) {
            return (String) PatchDispatcher.lookup("", 13).dispatch(13, new Object[0], null);
        }
        // Test mode returns a fixed version without reading preferences.
        if (FakeDataUtil.canGoTestCode()) {
            return "";
        }
        SharedPreferences sharedPreferences = BaseContextUtil.getApplicationContext().getSharedPreferences("", Context.MODE_PRIVATE);

        String test = sharedPreferences.getString("", "");

        return test;
    }

    public static boolean isEBKCardStyleNew(){
        if (PatchDispatcher.lookup("", 12) != null) {
            return (boolean) PatchDispatcher.lookup("", 12).dispatch(12, new Object[0], null);
        }
        // Compares the result of getEBKCardStyleVersion, including its test-mode value, with a
        // fixed version string.
        return TextUtils.equals("", getEBKCardStyleVersion());
    }

}
