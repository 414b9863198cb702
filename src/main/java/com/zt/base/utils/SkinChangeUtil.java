/*
 * Applies a festival skin, taken from the remote config entry holidaySkin, to tabs, buttons and
 * text. getUsefulSkin decides whether the skin is active and caches it in SKIN. Every other method
 * asks it first, and does nothing or returns null when no skin is active. Images are loaded from
 * URLs in the skin JSON through AppViewUtil or Glide.
 */
package com.zt.base.utils;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zt.base.R;
import com.zt.base.config.ZTConfig;
import com.zt.base.widget.tab.ZTTabEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 节日皮肤改变工具类
 *
 */
public class SkinChangeUtil {

    /**
     * Once set, it is kept for the life of the process, so an active skin stays in use even after
     * its endDate. A null result is not cached and is checked again on every call.
     */
    private static JSONObject SKIN = null;

    public static JSONObject getUsefulSkin() {
        if (SKIN != null) {
            return SKIN;
        }
        if (ZTConfig.getJSONObject("holidaySkin") != null) {
            boolean takeEffect = ZTConfig.getJSONObject("holidaySkin").optBoolean("takeEffect");
            String s = ZTConfig.getJSONObject("holidaySkin").optString("fromDate");
            String e = ZTConfig.getJSONObject("holidaySkin").optString("endDate");
            // The skin is active only when takeEffect is true and isOutCurrentTime is true for
            // fromDate and false for endDate, both parsed as yyyy-MM-dd HH:mm:ss.
            if (takeEffect && DateUtil.isOutCurrentTime(s, "yyyy-MM-dd HH:mm:ss") && !DateUtil.isOutCurrentTime(e, "yyyy-MM-dd HH:mm:ss")) {
                SKIN = ZTConfig.getJSONObject("holidaySkin");
            }
        }
        return SKIN;
    }

    /**
     * 初始化 首页修改底部导航栏
     */
    public static void checkTabStyle(ArrayList<ZTTabEntity> mTabEntities) {
        try {
            if (getUsefulSkin() != null) {
                JSONArray tabBarStyle = getUsefulSkin().optJSONArray("tabBarStyle");
                if (tabBarStyle != null) {
                    for (int i = 0; i < tabBarStyle.length(); i++) {
                        // The i-th style entry overwrites the i-th tab, so the style array must
                        // not be longer than mTabEntities, since only JSONException is caught
                        // here. Images, text and the size flag are always replaced; colors only
                        // when the skin gives a non-empty value.
                        ZTTabEntity tabEntity = new ZTTabEntity(tabBarStyle.getJSONObject(i));
                        mTabEntities.get(i).setImgDefault(tabEntity.getImgDefault());
                        mTabEntities.get(i).setImgSelected(tabEntity.getImgSelected());
                        mTabEntities.get(i).setTxtStr(tabEntity.getTxtStr());
                        if (StringUtil.strIsNotEmpty(tabEntity.getTxtColorDefalult())) {
                            mTabEntities.get(i).setTxtColorDefalult(tabEntity.getTxtColorDefalult());
                        }
                        if (StringUtil.strIsNotEmpty(tabEntity.getTxtColorSelected())) {
                            mTabEntities.get(i).setTxtColorSelected(tabEntity.getTxtColorSelected());
                        }
                        mTabEntities.get(i).setNeedChangeSize(tabEntity.isNeedChangeSize());
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static List<String> getTrainFuncStyle() {
        return getCommonFuncStyle("trainFuncStyle");
    }

    public static List<String> getFlightFuncStyle() {
        return getCommonFuncStyle("flightFuncStyle");
    }

    private static List<String> getCommonFuncStyle(String key) {
        if (getUsefulSkin() != null) {
            JSONArray funcStyle = getUsefulSkin().optJSONArray(key);
            // With no active skin this returns null; otherwise the array under key, which may be
            // absent, is passed to JsonUtil.toList.
            return JsonUtil.toList(funcStyle);
        }
        return null;
    }

    public static void changeSearchBtn(ImageView imgSearch) {
        // The theme attribute btn_maincolor_four_oval is passed with the skin URL as the fallback
        // image.
        changeImgSrc(imgSearch, ThemeUtil.getAttrsId(imgSearch.getContext(), R.attr.btn_maincolor_four_oval), "imgSearch");
    }

    /** A text search button takes the skin's search image as its background. */
    public static void changeSearchBtn(final TextView btnSearch) {
        if (getUsefulSkin() != null) {
            String url = getUsefulSkin().optString("imgSearch");
            if (StringUtil.strIsNotEmpty(url))
                Glide.with(btnSearch.getContext()).load(url).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        // The loaded image becomes the background, so the button's text stays on
                        // top; loading is asynchronous.
                        btnSearch.setBackgroundDrawable(resource);
                    }
                });
        }
    }

    public static void changeCityExchangeBtn(ImageView imgCityExchange) {
        changeImgSrc(imgCityExchange, ThemeUtil.getAttrsId(imgCityExchange.getContext(), R.attr.btn_exchange_station), "imgCityExchange");
    }

    private static void changeImgSrc(ImageView imageView, String key) {
        changeImgSrc(imageView, 0, key);
    }

    private static void changeImgSrc(ImageView imageView, int defaultResId, String key) {
        if (getUsefulSkin() != null) {
            String url = getUsefulSkin().optString(key);
            // A missing or empty URL leaves the view unchanged.
            if (StringUtil.strIsNotEmpty(url))
                AppViewUtil.displayImage(imageView, url, defaultResId);
        }
    }

    public static void changeTxtWeekColor(TextView textView) {
        if (getUsefulSkin() != null) {
            String txtWeekColor = getUsefulSkin().optString("txtWeekColor");
            // A missing or empty color leaves the text color unchanged.
            if (StringUtil.strIsNotEmpty(txtWeekColor))
                AppViewUtil.displayTextColor(textView, txtWeekColor);
        }
    }
}
