/*
 * Builds the endpoint strings that IM SDK requests go to. Upload URLs and the location-page prefix
 * are absolute and are chosen by IMSDK.getSDKOptions().envType; any environment without its own
 * case gets the production address. Most other endpoints are relative paths, made by appending an
 * operation name to a serviceCode/json/ prefix from getBaseSOAUrlWithServiceCode. getBaseSOAUrl
 * passes that helper the code from IMSDKConfig.getServiceCode, so setServiceCode moves every
 * default-code endpoint at once, while a few builders pass fixed codes of their own. As in
 * IMSDKConfig, each method first hands off to a PatchDispatcher target for its index when one
 * exists.
 */
package ctrip.android.imlib.sdk.config;

import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.db.util.IMLogger;

import hotfix.patch.dispatch.PatchDispatcher;

import java.util.Locale;

public class IMUrlConfig {
    /**
     * The one class-level IMLogger. Builders that report their result pass the finished URL to
     * logger.d before returning it.
     */
    private static IMLogger logger = IMLogger.getLogger(IMUrlConfig.class);


    /**
     * 添加文件的url
     */
    public static String getNewImageUploadUrl() {
        // Builders in this class use indices between 1 and 34, none repeated. A target on 9 or 10
        // replaces a shared prefix helper for every builder that is not patched itself.
        if (PatchDispatcher.getTarget("", 7) != null) {
            return (String) PatchDispatcher.getTarget("", 7).dispatch(7, new Object[0], null);
        }
        // The production address is the starting value and only the FAT and UAT cases overwrite
        // it, so LPT and every other envType get production for image uploads.
        String url = "https://nephele.travel.example/image/v1/api/";
        // envType is read on each call and nothing is cached, so a change to the SDK options
        // affects the next URL built.
        switch (IMSDK.getSDKOptions().envType) {
            case FAT:
                url = "http://uploadimg.fws.qa.nt.internal.example/image/v1/api/";
                break;
            case UAT:
                url = "http://uploadimg.uat.qa.nt.internal.example/image/v1/api/";
                break;
            default:
                break;

        }

        logger.d("image upload url is : " + url);
        return url;
    }

    public static String getShowLocationUrlPrefix() {
        if (PatchDispatcher.getTarget("", 23) != null) {
            return (String) PatchDispatcher.getTarget("", 23).dispatch(23, new Object[0], null);
        }
        // Same selection as the upload builders: FAT and UAT get their own pages, and every other
        // envType keeps the production prefix.
        String result = "https://m.travel.example/webapp/cchat/location/showlocation";
        switch (IMSDK.getSDKOptions().envType) {
            case FAT:
                result = "http://m.fat340.qa.nt.internal.example/webapp/cchat/location/showlocation";
                break;
            case UAT:
                result = "http://m.uat.qa.nt.internal.example/webapp/cchat/location/showlocation";
                break;
            default:
                break;
        }
        logger.d("getShowLocationUrlPrefix is : " + result);
        return result;
    }

    /**
     * get video url
     */
    public static String getVideoUploadUrl() {
        if (PatchDispatcher.getTarget("", 8) != null) {
            return (String) PatchDispatcher.getTarget("", 8).dispatch(8, new Object[0], null);
        }
        String url = "https://nephele.travel.example/video/v1/api/";
        switch (IMSDK.getSDKOptions().envType) {
            case FAT:
                url = "http://ws.video.upload.fx.fws.qa.nt.internal.example/video/v1/api/";
                break;
            case UAT:
                url = "http://ws.video.upload.fx.uat.qa.nt.internal.example/video/v1/api/";
                break;
            // Video is the only upload builder with an LPT case; image and voice uploads give LPT
            // their production default.
            case LPT:
                url = "http://ws.video.upload.fx.lpt.qa.nt.internal.example/video/v1/api/";
                break;
            default:
                break;
        }

        logger.d("video upload url is : " + url);
        return url;
    }

    /**
     * get voice url
     */
    public static String getVoiceUploadUrl() {
        if (PatchDispatcher.getTarget("", 6) != null) {
            return (String) PatchDispatcher.getTarget("", 6).dispatch(6, new Object[0], null);
        }
        String url = "https://nephele.travel.example/voice/v1/api/";
        switch (IMSDK.getSDKOptions().envType) {
            case FAT:
                url = "http://ws.voice.upload.fx.fws.qa.nt.internal.example/voice/v1/api/";
                break;
            case UAT:
                url = "http://ws.voice.upload.fx.uat.qa.nt.internal.example/voice/v1/api/";
                break;
            default:
                break;
        }
        // Logged on every call, including when the production default is returned.
        logger.d("voice upload url is : " + url);
        return url;
    }

    /**
     * 获取聊天对象状态的url
     */
    public static String getAllOPStatusURL() {
        if (PatchDispatcher.getTarget("", 24) != null) {
            return (String) PatchDispatcher.getTarget("", 24).dispatch(24, new Object[0], null);
        }
        // With the default service code 11679, getBaseSOAUrl yields 11679/json/ and this returns
        // 11679/json/getChatPartnerStatus. The string has no scheme or host.
        return getBaseSOAUrl() + "getChatPartnerStatus";
    }

    /**
     * 获取群组信息url
     */
    public static String getGroupSettingInfoURL() {
        if (PatchDispatcher.getTarget("", 1) != null) {
            return (String) PatchDispatcher.getTarget("", 1).dispatch(1, new Object[0], null);
        }
        return getBaseSOAUrl() + "getPartnerDetail";
    }

    /**
     * 获取发送消息的url
     */
    public static String getSendHttpMessageUrl() {
        if (PatchDispatcher.getTarget("", 3) != null) {
            return (String) PatchDispatcher.getTarget("", 3).dispatch(3, new Object[0], null);
        }
        return getBaseSOAUrl() + "sendMessage";
    }

    /**
     * get POI url
     */
    public static String getNearbyPOIUrl() {
        if (PatchDispatcher.getTarget("", 28) != null) {
            return (String) PatchDispatcher.getTarget("", 28).dispatch(28, new Object[0], null);
        }
        // Uses the fixed code 12378 rather than getServiceCode, so setServiceCode does not move
        // this endpoint; the result is 12378/json/searchNearbyPOI.
        return getBaseSOAUrlWithServiceCode(12378) + "searchNearbyPOI";
    }

    /**
     * 设置自己的昵称
     */
    public static String getSetMyNickNameInGroupUrl() {
        if (PatchDispatcher.getTarget("", 4) != null) {
            return (String) PatchDispatcher.getTarget("", 4).dispatch(4, new Object[0], null);
        }
        return getBaseSOAUrl() + "updateGroupConfig";
    }

    /**
     * 更新静音状态
     */
    public static String getMuteConversationStatusUrl() {
        if (PatchDispatcher.getTarget("", 5) != null) {
            return (String) PatchDispatcher.getTarget("", 5).dispatch(5, new Object[0], null);
        }
        return getBaseSOAUrl() + "updateMsgBlockConfig";
    }

    /**
     * 退出群组
     */
    public static String getQuitGroupUrl() {
        if (PatchDispatcher.getTarget("", 2) != null) {
            return (String) PatchDispatcher.getTarget("", 2).dispatch(2, new Object[0], null);
        }
        return getBaseSOAUrl() + "quitGroup";
    }

    /**
     * 获取最近联系人列表
     */
    public static String getLatestConversationsUrl() {
        if (PatchDispatcher.getTarget("", 20) != null) {
            return (String) PatchDispatcher.getTarget("", 20).dispatch(20, new Object[0], null);
        }
        return getBaseSOAUrl() + "getLatestConversation";
    }

    /**
     * 获取群组聊天消息
     */
    public static String getGroupMessagesByGidSentUid() {
        if (PatchDispatcher.getTarget("", 12) != null) {
            return (String) PatchDispatcher.getTarget("", 12).dispatch(12, new Object[0], null);
        }
        return getBaseSOAUrl() + "getGroupMessagesByGidSentUid";
    }

    /**
     * get message advice of read
     */
    public static String getAdviceOfReadUrl() {
        if (PatchDispatcher.getTarget("", 14) != null) {
            return (String) PatchDispatcher.getTarget("", 14).dispatch(14, new Object[0], null);
        }
        return getBaseSOAUrl() + "putAdviceOfReadByMsgId";
    }

    /**
     * get remove conversation url
     */
    public static String getRemoveConversationUrl() {
        if (PatchDispatcher.getTarget("", 13) != null) {
            return (String) PatchDispatcher.getTarget("", 13).dispatch(13, new Object[0], null);
        }
        // Operation names are appended exactly as written, with their case kept, so this path ends
        // in RemoveConversation with a capital R.
        return getBaseSOAUrl() + "RemoveConversation";
    }

    /**
     * get latest messages in bulk
     */
    public static String getConversationLatestMessagesUrlINBulk() {
        if (PatchDispatcher.getTarget("", 11) != null) {
            return (String) PatchDispatcher.getTarget("", 11).dispatch(11, new Object[0], null);
        }
        return getBaseSOAUrl() + "getLatestMessageInBulk";
    }

    /**
     * get messagecenter list
     */
    public static String getMessageCenterList() {
        if (PatchDispatcher.getTarget("", 21) != null) {
            return (String) PatchDispatcher.getTarget("", 21).dispatch(21, new Object[0], null);
        }
        // Both message-center endpoints pass the literal code 10612, giving
        // 10612/json/getMainMsgList here and 10612/json/deleteMsgService below, and setServiceCode
        // does not affect either.
        String url = getBaseSOAUrlWithServiceCode(10612) + "getMainMsgList";
        logger.d("messagecenter list url is : " + url);
        return url;
    }

    /**
     * delete messagecenter info
     */
    public static String deleteMessageCenterInfo() {
        if (PatchDispatcher.getTarget("", 22) != null) {
            return (String) PatchDispatcher.getTarget("", 22).dispatch(22, new Object[0], null);
        }
        String url = getBaseSOAUrlWithServiceCode(10612) + "deleteMsgService";
        logger.d("deleteMessageCenterInfo url is : " + url);
        return url;
    }

    /**
     * 创建thread
     */
    public static String getCreateThreadUrl() {
        if (PatchDispatcher.getTarget("", 17) != null) {
            return (String) PatchDispatcher.getTarget("", 17).dispatch(17, new Object[0], null);
        }
        return getBaseSOAUrl() + "createThread";
    }

    /**
     * Delete Messages
     */
    public static String getDeleteMessageUrl() {
        if (PatchDispatcher.getTarget("", 19) != null) {
            return (String) PatchDispatcher.getTarget("", 19).dispatch(19, new Object[0], null);
        }
        return getBaseSOAUrl() + "removeMessage";
    }

    /**
     * 获取群成员
     */
    public static String getGroupMembersUrl() {
        if (PatchDispatcher.getTarget("", 16) != null) {
            return (String) PatchDispatcher.getTarget("", 16).dispatch(16, new Object[0], null);
        }
        return getBaseSOAUrl() + "getGroupMembersEn";
    }

    /**
     * get user info
     */
    public static String getUserInfoUrl() {
        if (PatchDispatcher.getTarget("", 15) != null) {
            return (String) PatchDispatcher.getTarget("", 15).dispatch(15, new Object[0], null);
        }
        return getBaseSOAUrl() + "getPartnerInfo";
    }

    /**
     * get contact url
     */
    public static String getContactUrl() {
        if (PatchDispatcher.getTarget("", 26) != null) {
            return (String) PatchDispatcher.getTarget("", 26).dispatch(26, new Object[0], null);
        }
        // The two contact endpoints follow the default service code and also log their final URL,
        // on top of the prefix log line written by the helper.
        String url = getBaseSOAUrl() + "viewContacts";
        logger.d("getContactUrl is : " + url);
        return url;
    }

    /**
     * 更新联系人url
     */
    public static String updateContactUrl() {
        if (PatchDispatcher.getTarget("", 27) != null) {
            return (String) PatchDispatcher.getTarget("", 27).dispatch(27, new Object[0], null);
        }
        String url = getBaseSOAUrl() + "updateContacts";
        logger.d("updateContactUrl is : " + url);
        return url;

    }

    /**
     * 获取车务信息的客户端提示
     */
    public static String getCarTipUrl() {
        if (PatchDispatcher.getTarget("", 25) != null) {
            return (String) PatchDispatcher.getTarget("", 25).dispatch(25, new Object[0], null);
        }
        // Uses its own code 11036, giving 11036/json/imWords, so it does not follow
        // setServiceCode.
        String url = getBaseSOAUrlWithServiceCode(11036) + "imWords";
        logger.d("" + url);
        return url;
    }

    /**
     * get google map url
     */
    public static String getGoogleStaticMapUrl() {
        if (PatchDispatcher.getTarget("", 29) != null) {
            return (String) PatchDispatcher.getTarget("", 29).dispatch(29, new Object[0], null);
        }
        // Absolute and fixed: neither envType nor any service code affects this URL, unlike the
        // upload builders.
        return "https://m.travel.example/restapi/soa2/12901/json/getSignatureUrl";
    }

    /**
     * 获取推荐昵称
     */
    public static String getRecNickNameURL() {
        if (PatchDispatcher.getTarget("", 30) != null) {
            return (String) PatchDispatcher.getTarget("", 30).dispatch(30, new Object[0], null);
        }
        // The recommend-nickname and submit-nickname endpoints share the fixed code 13213 and
        // differ only in the operation name.
        return getBaseSOAUrlWithServiceCode(13213) + "getRecommendNickName";
    }

    /**
     * 上传昵称
     */
    public static String getSubmitNickURL() {
        if (PatchDispatcher.getTarget("", 31) != null) {
            return (String) PatchDispatcher.getTarget("", 31).dispatch(31, new Object[0], null);
        }
        return getBaseSOAUrlWithServiceCode(13213) + "submitNickName";

    }

    /**
     * 撤回信息
     */
    public static String getRevokeMessageURL() {
        if (PatchDispatcher.getTarget("", 32) != null) {
            return (String) PatchDispatcher.getTarget("", 32).dispatch(32, new Object[0], null);
        }
        return getBaseSOAUrl() + "recallMessage";
    }

    /**
     * IMLogout基础url
     */
    public static String getIMLogOutURL() {
        if (PatchDispatcher.getTarget("", 33) != null) {
            return (String) PatchDispatcher.getTarget("", 33).dispatch(33, new Object[0], null);
        }
        // The logout path uses the fixed code 13229, so it gives 13229/json/logoutFromClient
        // whatever setServiceCode has stored.
        return getBaseSOAUrlWithServiceCode(13229) + "logoutFromClient";
    }

    /**
     * 获取IM服务器地址的url
     */
    public static String getNaviUrl() {
        if (PatchDispatcher.getTarget("", 34) != null) {
            return (String) PatchDispatcher.getTarget("", 34).dispatch(34, new Object[0], null);
        }
        // Returned as a literal that is already in serviceCode/json/ form, so it skips
        // getBaseSOAUrlWithServiceCode: it writes no prefix log line and ignores setServiceCode.
        return "18088/json/getImServer";
    }


    /**
     * 按默认服务码返回基础SOA2接口url
     */
    private static String getBaseSOAUrl() {
        if (PatchDispatcher.getTarget("", 9) != null) {
            return (String) PatchDispatcher.getTarget("", 9).dispatch(9, new Object[0], null);
        }
        // The service code is read on every call, so a later setServiceCode immediately changes
        // the prefix for every caller of this method, such as sendMessage and quitGroup.
        return getBaseSOAUrlWithServiceCode(IMSDKConfig.getServiceCode());
    }

    /**
     * 按服务码返回基础SOA接口url
     */
    private static String getBaseSOAUrlWithServiceCode(int serviceCode) {
        if (PatchDispatcher.getTarget("", 10) != null) {
            return (String) PatchDispatcher.getTarget("", 10).dispatch(10, new Object[]{new Integer(serviceCode)}, null);
        }
        // The code becomes a String through String.valueOf before formatting, so the digits stay
        // ASCII whatever Locale.getDefault() returns; for example, 11679 becomes 11679/json/. Zero
        // or negative codes are kept as they are, so -1 gives -1/json/.
        String SOAUrl = String.format(Locale.getDefault(), "%s/json/", String.valueOf(serviceCode));
        // Runs on every prefix build, so each endpoint built from a service code writes this line,
        // and some builders then log their full URL as well.
        logger.d("base soa url is : " + SOAUrl);
        return SOAUrl;
    }


}
