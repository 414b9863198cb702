/*
 * Static helpers that each post one request to a URL taken from IMUrlConfig through
 * IMHttpClientManager, then turn the JSON reply into models for the caller's IMResultCallBack.
 * Each method builds a parameter map and passes an anonymous callback. That callback parses the
 * reply only when the error code is SUCCESS and the reply is non-null, and reports FAILED
 * otherwise. The class keeps no state of its own, but getNearbyPOI reads paging values from
 * LocChooseActivity's static fields and writes the next page back through setServiceTag, so
 * successive calls page through results. Every public method and every reply callback first checks
 * PatchRedirect and hands the whole call to it when a handler is present.
 */
package ctrip.android.imkit.service;

import android.text.TextUtils;

import ctrip.android.imkit.location.LocChooseActivity;
import ctrip.android.imkit.location.POIInfo;
import ctrip.android.imkit.viewmodel.CarTipModel;
import ctrip.android.imkit.viewmodel.ChatOPStatusModel;
import ctrip.android.imkit.widget.ChatNickSettingLayout;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.config.IMUrlConfig;
import ctrip.android.map.CtripMapLatLng;
import ctrip.geo.convert.GeoType;

import hotfix.patch.redirect.PatchRedirect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no fields; results arrive later through the callback, and only getNearbyPOI returns a value
 * directly.
 */
public class IMKitServiceManager {

    /**
     * 获取所有OP状态列表
     */
    public static void getAllOPStatus(final IMResultCallBack callBack) {

        // When PatchRedirect.get yields a handler, the arguments are passed to its dispatch and
        // the method's own body never runs; the same guard opens every method and callback here.
        if (PatchRedirect.get("", 1) != null) {
            PatchRedirect.get("", 1).dispatch(1, new Object[]{callBack}, null);
            return;
        }

        String urlPath = IMUrlConfig.getAllOPStatusURL();
        // The map stays empty, so the request carries no custom parameters.
        HashMap<String, Object> selfDefindedParams = new HashMap<>();
        IMHttpClientManager.instance().asyncPostRequest(urlPath, selfDefindedParams, new IMResultCallBack<JSONObject>() {
            @Override
            public void onResult(ErrorCode errorCode, final JSONObject responseObj, final Exception exception) {
                if (PatchRedirect.get("", 1) != null) {
                    PatchRedirect.get("", 1).dispatch(1, new Object[]{errorCode, responseObj, exception}, this);
                    return;
                }
                // A SUCCESS code with a null reply still takes the FAILED branch below.
                if (errorCode == ErrorCode.SUCCESS && responseObj != null) {
                    JSONArray arr = responseObj.optJSONArray("statusList");
                    // A missing or empty statusList is reported as FAILED with an "array null"
                    // exception, even though the request itself succeeded.
                    if (arr != null && arr.length() > 0) {
                        List<ChatOPStatusModel> models = new ArrayList<>();
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject json = arr.optJSONObject(i);
                            if (json != null) {
                                ChatOPStatusModel model = new ChatOPStatusModel();
                                model.setPartnerID(json.optString("partnerId")); //partnerID
                                JSONObject statusObj = json.optJSONObject("status");
                                // Entries without a status object are dropped, so the list can be
                                // shorter than the array and can even be empty while still
                                // reported as SUCCESS.
                                if (statusObj != null) {
                                    model.setStatus(statusObj.optString("status"));
                                    model.setCategory(statusObj.optString("identity"));
                                    models.add(model);
                                }
                            }
                        }

                        // With a null callback the parsed models are simply discarded.
                        if (callBack != null)
                            callBack.onResult(ErrorCode.SUCCESS, models, null);
                    } else {
                        if (callBack != null)
                            callBack.onResult(ErrorCode.FAILED, null, new Exception("array null"));
                    }
                } else {
                    // Forwards whatever exception the transport layer supplied, which may be null.
                    if (callBack != null)
                        callBack.onResult(ErrorCode.FAILED, null, exception);
                }
            }
        }, 15000);
    }

    /**
     * 用车预定TIP
     */
    public static void getCarTips(final IMResultCallBack<List<CarTipModel>> callBack) {

        // Unlike getAllOPStatus, a missing or empty tip array is still reported as SUCCESS with an
        // empty list.
        if (PatchRedirect.get("", 4) != null) {
            PatchRedirect.get("", 4).dispatch(4, new Object[]{callBack}, null);
            return;
        }

        String urlPath = IMUrlConfig.getCarTipUrl();
        HashMap<String, Object> selfDefindedParams = new HashMap<>();
        IMHttpClientManager.instance().asyncPostRequest(urlPath, selfDefindedParams, new IMResultCallBack<JSONObject>() {
            @Override
            public void onResult(ErrorCode errorCode, final JSONObject responseObj, final Exception exception) {
                if (PatchRedirect.get("", 1) != null) {
                    PatchRedirect.get("", 1).dispatch(1, new Object[]{errorCode, responseObj, exception}, this);
                    return;
                }
                if (errorCode == ErrorCode.SUCCESS && responseObj != null) {
                    JSONArray arr = responseObj.optJSONArray("winfos");
                    // The list is created before the array check, so a reply without winfos yields
                    // an empty list rather than null.
                    List<CarTipModel> tips = new ArrayList<>();
                    if (arr != null && arr.length() > 0) {
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject json = arr.optJSONObject(i);
                            if (json != null) {
                                CarTipModel tipModel = new CarTipModel();
                                // Tips with no Sequence get -1.
                                tipModel.sequence = json.optInt("Sequence", -1);
                                tipModel.tip = json.optString("wordTag");
                                tipModel.detail = json.optString("wordInfo");
                                tips.add(tipModel);
                            }
                        }
                    }

                    // Sorting uses CarTipModel's own ordering, so CarTipModel must be Comparable;
                    // lists of zero or one element skip the sort.
                    if (tips.size() > 1)
                        Collections.sort(tips);

                    if (callBack != null)
                        callBack.onResult(ErrorCode.SUCCESS, tips, null);
                } else {
                    if (callBack != null)
                        callBack.onResult(ErrorCode.FAILED, null, exception);
                }
            }
        }, 15000);
    }

    /**
     * 获取google static地图
     * @param latitude
     * @param longitude
     * @param callBack
     */
    public static void getGoogleStaticMap(double latitude, double longitude, final IMResultCallBack<String> callBack) {

        if (PatchRedirect.get("", 6) != null) {
            // The doubles are boxed because dispatch takes an Object array.
            PatchRedirect.get("", 6).dispatch(6, new Object[]{Double.valueOf(latitude), Double.valueOf(longitude), callBack}, null);
            return;
        }

        String urlPath = IMUrlConfig.getGoogleStaticMapUrl();
        HashMap<String, Object> selfDefindedParams = new HashMap<>();
        // Coordinates are joined with Java's double-to-string form, so 31.2 and 121.5 give
        // "center=31.2,121.5"; the same pair is repeated for the marker.
        String relativeURL = "/maps/api/staticmap?size=400x240&maptype=roadmap&center="
                + latitude + "," + longitude
                + "&zoom=16&format=png&markers=icon:http://pic.example/platform/h5/service/map_address3.png|"
                + latitude + "," + longitude + "&language=zh-CN";
        // The unsigned URL on the public maps host serves as the fallback result on every failure
        // path, and it is final so the reply callback can capture it.
        final String imitationURL = "https://maps.google.com" + relativeURL;
        // The server is asked to sign relativeURL; the signed address comes back as signatureUrl.
        selfDefindedParams.put("type", "staticmap");
        selfDefindedParams.put("channel", "BASEBIZ_B");
        selfDefindedParams.put("staticUrl", relativeURL);
        IMHttpClientManager.instance().asyncPostRequest(urlPath, selfDefindedParams, new IMResultCallBack<JSONObject>() {
            @Override
            public void onResult(ErrorCode errorCode, final JSONObject responseObj, final Exception exception) {
                if (PatchRedirect.get("", 1) != null) {
                    PatchRedirect.get("", 1).dispatch(1, new Object[]{errorCode, responseObj, exception}, this);
                    return;
                }
                if (errorCode == ErrorCode.SUCCESS && responseObj != null) {
                    // statusCode in the body is checked separately from the transport error code;
                    // only 200 counts as a usable reply.
                    if (responseObj.optInt("statusCode") == 200) {
                        String signUrl = responseObj.optString("signatureUrl");
                        // An empty signatureUrl still reports SUCCESS, but with the unsigned
                        // fallback URL.
                        if (TextUtils.isEmpty(signUrl))
                            signUrl = imitationURL;
                        if (callBack != null)
                            callBack.onResult(ErrorCode.SUCCESS, signUrl, null);
                    } else {
                        // This reports FAILED yet still hands over the fallback URL, so callers
                        // can show an unsigned map instead of nothing.
                        if (callBack != null)
                            callBack.onResult(ErrorCode.FAILED, imitationURL, null);
                    }
                } else {
                    if (callBack != null)
                        callBack.onResult(ErrorCode.FAILED, imitationURL, exception);
                }
            }
        }, 15000);
    }

    /**
     * 根据当前经纬度查询接口
     * @param center
     * @param cityName
     * @param callBack
     */
    public static String getNearbyPOI(final CtripMapLatLng center, final String keyWord, String cityName, final String currentName, final String currentAddress, final IMResultCallBack<List<POIInfo>> callBack) {
        if (PatchRedirect.get("", 5) != null) {
            // Here the handler's result is cast to String and returned in place of the request's
            // result.
            return (String) PatchRedirect.get("", 5).dispatch(5, new Object[]{center, keyWord, cityName, currentName, currentAddress, callBack}, null);
        }

        // With a null center no request is sent, null is returned and the callback is never
        // called.
        if (center == null)
            return null;

        //地图上不能识别的类型，直接返回
        if (center.getCoordinateType() == GeoType.UNKNOWN)
            return null;

        String urlPath = IMUrlConfig.getNearbyPOIUrl();
        HashMap<String, Object> selfDefindedParams = new HashMap<>();
        // Latitude and longitude are sent as given; no coordinate conversion happens here.
        selfDefindedParams.put("latitude", center.getLatitude());
        selfDefindedParams.put("longitude", center.getLongitude());
        selfDefindedParams.put("cityName", cityName);

        //地图坐标系:2——WGS84，1——其它
        selfDefindedParams.put("type", center.getCoordinateType() == GeoType.WGS84 ? 2 : 1);

        // A fixed radius of 4000 is sent on every query.
        selfDefindedParams.put("radius", 4000);
        selfDefindedParams.put("keyword", keyWord);
        // Paging values come from LocChooseActivity's static fields, which setServiceTag updates
        // after each successful reply, so this query continues from the previous one.
        selfDefindedParams.put("baiduPageNo", LocChooseActivity.BAIDU_PAGE_NO);
        selfDefindedParams.put("gooleNextPageToken", LocChooseActivity.GOOGLE_TOKEN);
        selfDefindedParams.put("language", "");
        selfDefindedParams.put("buName", "basebiz");

        //每一次查询重新new一个obj
        IMResultCallBack<JSONObject> callBack2 = new IMResultCallBack<JSONObject>() {
            @Override
            public void onResult(ErrorCode errorCode, final JSONObject responseObj, final Exception exception) {
                if (PatchRedirect.get("", 1) != null) {
                    PatchRedirect.get("", 1).dispatch(1, new Object[]{errorCode, responseObj, exception}, this);
                    return;
                }
                if (errorCode == ErrorCode.SUCCESS && responseObj != null) {
                    List<POIInfo> poiInfos = new ArrayList<>();
                    // The current-location entry always takes the center's coordinate type,
                    // whichever source fills the rest.
                    POIInfo current = new POIInfo();
                    current.from = center.getCoordinateType();
                    // A name and address from the caller are used with the center's own
                    // coordinates; otherwise the server's currentAddress fills the entry, with no
                    // subTitle.
                    if (!TextUtils.isEmpty(currentName) && !TextUtils.isEmpty(currentAddress)) {
                        current.latitude = center.getLatitude();
                        current.longitude = center.getLongitude();
                        current.title = currentName;
                        current.subTitle = currentAddress;
                    } else {
                        JSONObject addressObj = responseObj.optJSONObject("currentAddress");
                        if (addressObj != null) {
                            current.latitude = addressObj.optDouble("lat");
                            current.longitude = addressObj.optDouble("lon");
                            current.placeID = addressObj.optString("placeId");
                            current.title = addressObj.optString("formattedAddress");
                            current.vicinity = addressObj.optString("vicinity");
                        }
                    }
                    // The current location is placed first in the list only when it ended up with
                    // a non-empty title.
                    if (!TextUtils.isEmpty(current.title))
                        poiInfos.add(current);

                    JSONArray arr = responseObj.optJSONArray("");
                    // Each non-null object in the returned array becomes a POIInfo tagged with the
                    // center's coordinate type and appended after the current-location entry.
                    if (arr != null && arr.length() > 0) {
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject nearJson = arr.optJSONObject(i);
                            if (nearJson != null) {
                                POIInfo near = new POIInfo();
                                near.latitude = nearJson.optDouble("lat");
                                near.longitude = nearJson.optDouble("lon");
                                near.placeID = nearJson.optString("placeId");
                                near.title = nearJson.optString("name");
                                near.subTitle = nearJson.optString("formattedAddress");
                                near.url = nearJson.optString("url");
                                near.vicinity = nearJson.optString("vicinity");
                                near.from = center.getCoordinateType();
                                poiInfos.add(near);
                            }
                        }
                    }

                    // optInt gives 0 when the field is missing, so the stored next page becomes 1;
                    // a reply with 2 stores 3.
                    int baiduPageNo = responseObj.optInt("baiduPageNo");
                    baiduPageNo++;
                    String gooleToken = responseObj.optString("googleNextPageToken");
                    boolean haveNextPage = responseObj.optBoolean("haveNextPage");
                    // The server flag is kept only for GCJ02 centers; WGS84 centers have a next
                    // page exactly when a non-empty token came back, and other types never do. For
                    // example, a WGS84 reply with token "abc" and flag false becomes true.
                    haveNextPage = (haveNextPage && center.getCoordinateType() == GeoType.GCJ02) || (!TextUtils.isEmpty(gooleToken) && center.getCoordinateType() == GeoType.WGS84);
                    // The paging state is stored before the callback runs, so a callback that asks
                    // for the next page sees the updated values.
                    LocChooseActivity.setServiceTag(keyWord, baiduPageNo, gooleToken, haveNextPage);

                    if (callBack != null)
                        callBack.onResult(ErrorCode.SUCCESS, poiInfos, null);
                } else {
                    if (callBack != null)
                        callBack.onResult(ErrorCode.FAILED, null, exception);
                }
            }
        };

        // Returns whatever string asyncPostRequest yields; the earlier null returns mean no
        // request was sent.
        return IMHttpClientManager.instance().asyncPostRequest(urlPath, selfDefindedParams, callBack2, 15000);
    }

    /**
     * 获取昵称列表
     *
     * @param size
     * @param callBack
     */
    public static void getRecNickName(int size, final IMResultCallBack<ArrayList<String>> callBack) {

        if (PatchRedirect.get("", 2) != null) {
            // The int size is boxed because dispatch takes an Object array.
            PatchRedirect.get("", 2).dispatch(2, new Object[]{Integer.valueOf(size), callBack}, null);
            return;
        }

        String urlPath = IMUrlConfig.getRecNickNameURL();
        HashMap<String, Object> selfDefindedParams = new HashMap<>();
        // The requested count is passed through unchecked; the reply may hold a different number
        // of names.
        selfDefindedParams.put("size", size);
        IMHttpClientManager.instance().asyncPostRequest(urlPath, selfDefindedParams, new IMResultCallBack<JSONObject>() {
            @Override
            public void onResult(ErrorCode errorCode, final JSONObject responseObj, final Exception exception) {
                if (PatchRedirect.get("", 1) != null) {
                    PatchRedirect.get("", 1).dispatch(1, new Object[]{errorCode, responseObj, exception}, this);
                    return;
                }
                if (errorCode == ErrorCode.SUCCESS && responseObj != null) {
                    JSONArray arr = responseObj.optJSONArray("nickNameList");
                    // A missing or empty nickNameList is reported as FAILED with an "array null"
                    // exception.
                    if (arr != null && arr.length() > 0) {
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < arr.length(); i++) {
                            String nick = arr.optString(i);
                            // Empty strings are skipped, so a list of only empty names is still
                            // reported as SUCCESS with an empty list.
                            if (!TextUtils.isEmpty(nick))
                                list.add(nick);
                        }

                        if (callBack != null)
                            callBack.onResult(ErrorCode.SUCCESS, list, null);
                    } else {
                        if (callBack != null)
                            callBack.onResult(ErrorCode.FAILED, null, new Exception("array null"));
                    }
                } else {
                    if (callBack != null)
                        callBack.onResult(ErrorCode.FAILED, null, exception);
                }
            }
        }, 15000);
    }

    /**
     * 提交昵称
     *
     * @param nick
     * @param callBack
     */
    public static void submitNickName(String nick, final IMResultCallBack<ChatNickSettingLayout.SubmitResult> callBack) {

        if (PatchRedirect.get("", 3) != null) {
            PatchRedirect.get("", 3).dispatch(3, new Object[]{nick, callBack}, null);
            return;
        }

        String urlPath = IMUrlConfig.getSubmitNickURL();
        HashMap<String, Object> selfDefindedParams = new HashMap<>();
        // The nickname is sent as given, with no local length or content check.
        selfDefindedParams.put("nickName", nick);
        IMHttpClientManager.instance().asyncPostRequest(urlPath, selfDefindedParams, new IMResultCallBack<JSONObject>() {
            @Override
            public void onResult(ErrorCode errorCode, final JSONObject responseObj, final Exception exception) {
                if (PatchRedirect.get("", 1) != null) {
                    PatchRedirect.get("", 1).dispatch(1, new Object[]{errorCode, responseObj, exception}, this);
                    return;
                }
                // SUCCESS here only means the server answered; whether the nickname was accepted
                // is carried in the result's resultCode and resultMsg.
                if (errorCode == ErrorCode.SUCCESS && responseObj != null) {
                    ChatNickSettingLayout.SubmitResult result = new ChatNickSettingLayout.SubmitResult();
                    // A reply without reasonCode gives resultCode -1.
                    result.resultCode = responseObj.optInt("reasonCode", -1);
                    result.resultMsg = responseObj.optString("msg");
                    if (callBack != null)
                        callBack.onResult(ErrorCode.SUCCESS, result, null);
                } else {
                    // Transport failures deliver no SubmitResult, only the error code and
                    // exception.
                    if (callBack != null)
                        callBack.onResult(ErrorCode.FAILED, null, exception);
                }
            }
        }, 15000);
    }
}
