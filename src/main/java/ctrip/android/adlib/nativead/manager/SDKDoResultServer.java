/*
 * Converts an ad-server JSON response into banner and creative-material models, and later turns
 * one material model into an Android view tree. parseModel reads only the first element of the
 * outer array. For each entry of its "ads" array, bannerItem first computes a scale factor with
 * getScale and then parses layout, images, video, texts, tags, tracking and download data, scaling
 * every pixel value by that factor. It also fills the shared ResponseAdDataModel with background
 * URLs, clip sizes and root size. doBannerItem then stacks background, images, optional video
 * view, titles, subtitles, tags and a corner label into a RootAdapterView. setSplashBgTrans must
 * be called before parsing to affect the layout background colour.
 */
package ctrip.android.adlib.nativead.manager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import ctrip.android.adlib.R;
import ctrip.android.adlib.filedownloader.AdFileDownloader;
import ctrip.android.adlib.imageloader.ADImageLoader;
import ctrip.android.adlib.imageloader.gif.GifImageView;
import ctrip.android.adlib.nativead.model.AdApkDownModel;
import ctrip.android.adlib.nativead.model.AdapterViewModel;
import ctrip.android.adlib.nativead.model.BannerAdDetailModel;
import ctrip.android.adlib.nativead.model.ButtonModel;
import ctrip.android.adlib.nativead.model.ExpDateModel;
import ctrip.android.adlib.nativead.model.ImageMetaModel;
import ctrip.android.adlib.nativead.model.LabelModel;
import ctrip.android.adlib.nativead.model.LinkageModel;
import ctrip.android.adlib.nativead.model.MaterialMetaModel;
import ctrip.android.adlib.nativead.model.ResponseAdDataModel;
import ctrip.android.adlib.nativead.model.TagInfoModel;
import ctrip.android.adlib.nativead.model.TextInfoModel;
import ctrip.android.adlib.nativead.model.TrackModel;
import ctrip.android.adlib.nativead.model.VideoModel;
import ctrip.android.adlib.nativead.video.AdMediaPlayView;
import ctrip.android.adlib.nativead.view.RootAdapterView;
import ctrip.android.adlib.util.AdDeviceInfoUtil;
import ctrip.android.adlib.util.AdStringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SDKDoResultServer {

    /**
     * Public tag string; no code here reads it.
     */
    public String TAG = "SDKDoResultServer";
    /**
     * Ad kind fixed at construction; 1, 2 and 3 select scaling rules in getScale, and 3 also
     * enables logo/splashExtra parsing, the transparent-background override and the splash
     * rendering branch of doBannerItem.
     */
    private int adType;
    /**
     * Only read by parseLayout when adType is 3, so it must be set before parseModel runs.
     */
    private boolean isSplashBgTrans;//开屏背景是否透明,默认不透明

    public SDKDoResultServer(int adType) {
        this.adType = adType;
    }

    //本次返回的广告集合 但是由于可能会有多个横幅 所以直接取第一个
    public ResponseAdDataModel parseModel(JSONArray jsonArray, String trackingId) {
        // Uses the current window size as the target area, so the scale computed in getScale fills
        // the whole window.
        int width = AdDeviceInfoUtil.getWindowWidth();
        int height = AdDeviceInfoUtil.getWindowHeight();
        return parseModel(jsonArray, width, height, trackingId);
    }

    /**
     * Returns null when the outer array, its first object or that object's "ads" array is missing
     * or empty; otherwise returns a model even if every banner entry is skipped, in which case
     * bannerAds is an empty list.
     */
    public ResponseAdDataModel parseModel(JSONArray jsonArray, int width, int height, String trackingId) {
        if (isNotEmpty(jsonArray)) {
            // Only index 0 of the outer array is parsed; further elements are ignored.
            JSONObject defaultAd = jsonArray.optJSONObject(0);
            if (isNotEmpty(defaultAd)) {
                JSONArray ads = defaultAd.optJSONArray("ads");
                if (isNotEmpty(ads)) {
                    // One response model is shared by all banners so that background URL maps and
                    // clip values from every banner accumulate in it, keyed by banner position.
                    ResponseAdDataModel lastAdModel = new ResponseAdDataModel();
                    List<BannerAdDetailModel> bannerAds = new ArrayList<>();//横幅广告
                    for (int i = 0; i < ads.length(); i++) {
                        // The loop position i, not the banner's own "index" field, is what keys
                        // the background maps inside bannerItem.
                        BannerAdDetailModel bannerModel = bannerItem(i, lastAdModel, ads.optJSONObject(i), width, height, jsonArray, trackingId);
                        if (bannerModel != null) bannerAds.add(bannerModel);
                    }
                    // Banners keep the order of the "ads" array, minus entries that were not JSON
                    // objects.
                    lastAdModel.bannerAds = bannerAds;

                    return lastAdModel;
                }
            }
        }
        // A null return means "no ads", and callers have to handle it.
        return null;
    }

    /**
     * 解析 Banner
     */
    private BannerAdDetailModel bannerItem(int index, ResponseAdDataModel lastAdModel, JSONObject banner, int width, int height,
                                           JSONArray finalJsonArray, String trackingId) {
        // Non-object or empty entries yield null and are dropped by the caller.
        if (!isNotEmpty(banner)) return null;
        BannerAdDetailModel bannerModel = new BannerAdDetailModel();
        bannerModel.width = banner.optInt("width");
        bannerModel.height = banner.optInt("height");
        bannerModel.index = banner.optInt("index");
        bannerModel.id = banner.optString("id", "");
        bannerModel.impId = banner.optString("impId", "");
        // Ratio defaults to 0, which getScale in floating mode (adType 2) replaces with 90
        // percent.
        bannerModel.screenRadio = banner.optDouble("screenRatio", 0.00);

        // A banner without creativeMaterial is still returned, carrying only its size and ids.
        JSONObject creativeMaterialJsonObj = banner.optJSONObject("creativeMaterial");
        if (isNotEmpty(creativeMaterialJsonObj)) {
            //获取适配比例
            float screenRadio = (float) bannerModel.screenRadio;
            MaterialMetaModel materialMetaModel = new MaterialMetaModel();//广告素材相关内容
            materialMetaModel.trackingId = trackingId;
            // The scale must be known before any child element is parsed, because every width,
            // height, margin and font size below is multiplied by it; getScale also writes clip
            // sizes into both models as a side effect.
            float result = getScale(screenRadio, bannerModel.width, bannerModel.height, lastAdModel, width, height, materialMetaModel);
            // Each banner overwrites rootWidth/rootHeight, so after parsing they describe the last
            // banner with a creative material; e.g. a 750x400 board at scale 1.44 gives 1080x576.
            lastAdModel.rootWidth = (int) (bannerModel.width * result);
            lastAdModel.rootHeight = (int) (bannerModel.height * result);
            // Missing ids become empty strings rather than null, so later string operations on
            // them do not need null checks.
            materialMetaModel.creativeId = creativeMaterialJsonObj.optString("creativeid", "");
            materialMetaModel.templateType = creativeMaterialJsonObj.optString("templateType", "");
            //根 layout 数据
            JSONObject layout = creativeMaterialJsonObj.optJSONObject("layout");
            if (isNotEmpty(layout)) {
                // The layout is parsed with the same scale; imageType comes from optString and is
                // never null, which the equalsIgnoreCase calls below rely on.
                materialMetaModel.layout = parseLayout(layout, result);
                materialMetaModel.clickabled = layout.optBoolean("clickabled", true);
                //视频直接用 video 其他引用  images
                if (materialMetaModel.layout.imageType.equalsIgnoreCase("VIDEO")) {
                    materialMetaModel.width = materialMetaModel.layout.width;
                    materialMetaModel.height = materialMetaModel.layout.height;
                    materialMetaModel.url = materialMetaModel.layout.imageUrl;
                    materialMetaModel.md5 = materialMetaModel.layout.md5;
                    materialMetaModel.size = materialMetaModel.layout.imageSize;
                }
            }

            //图片
            JSONArray images = creativeMaterialJsonObj.optJSONArray("images");
            //需要合图的情况 主要图片放到layout中
            boolean forceImage = false;
            // Only image layouts register background URLs; a VIDEO layout skips this block and its
            // URL is not put into any background map.
            if (materialMetaModel.layout != null && !materialMetaModel.layout.imageType.equalsIgnoreCase("VIDEO")) {
                // With no layout image, the first entry of "images" is promoted to main image
                // (forceImage); with neither, the banner index is recorded as colour-only in
                // backGroundColors.
                if (AdStringUtil.emptyOrNull(materialMetaModel.layout.imageUrl)) {
                    if (isNotEmpty(images)) {
                        forceImage = true;
                    } else {
                        lastAdModel.backGroundColors.append(index, index);
                    }
                } else {
                    // A layout image is registered as this banner's background and becomes
                    // imageFirst, which decides type 1 below and full-screen display in splash
                    // rendering.
                    doImageUrl(materialMetaModel.layout.imageType, materialMetaModel.layout.imageUrl, lastAdModel, index
                            , materialMetaModel.creativeId);
                    materialMetaModel.imageFirst = materialMetaModel.layout;//记录第一张图
                }
            }
            // The images list is parsed whenever present; forceImage only controls whether its
            // first entry also becomes imageFirst.
            if (isNotEmpty(images)) {
                materialMetaModel.image = parseSrcInfo(materialMetaModel, images, result, lastAdModel, materialMetaModel.creativeId
                        , index, forceImage);
            }
            //video 模型
            JSONObject viewModel = creativeMaterialJsonObj.optJSONObject("video");
            // The video object is parsed after the layout so its URL, size and margins take
            // precedence over layout video values.
            if (viewModel != null && viewModel.length() > 0) {
                parseVideo(viewModel, result, materialMetaModel);
            }
            //title subTitle
            JSONObject titleJson = creativeMaterialJsonObj.optJSONObject("title");
            JSONArray subTitlesJson = creativeMaterialJsonObj.optJSONArray("subTitles");
            JSONArray tagsJson = creativeMaterialJsonObj.optJSONArray("tags");
            JSONObject buttonJson = creativeMaterialJsonObj.optJSONObject("button");
            //title
            if (isNotEmpty(titleJson)) {
                // Title sizes and margins are scaled like the other elements; see setTextModel.
                TextInfoModel title = new TextInfoModel();
                setTextModel(title, titleJson, result);
                materialMetaModel.title = title;
            }
            //subTitles
            if (isNotEmpty(subTitlesJson)) {
                // A non-object entry in subTitles would make setTextModel read from null and
                // throw, since optJSONObject returns null there.
                List<TextInfoModel> subTitles = new ArrayList<>();
                for (int i = 0; i < subTitlesJson.length(); i++) {
                    JSONObject subTitleJson = subTitlesJson.optJSONObject(i);
                    TextInfoModel subTitle = new TextInfoModel();
                    setTextModel(subTitle, subTitleJson, result);
                    subTitles.add(subTitle);
                }
                materialMetaModel.subTitle = subTitles;
            }
            //button
            if (isNotEmpty(buttonJson)) {
                materialMetaModel.button = parseButton(buttonJson);
            }
            //tags
            if (isNotEmpty(tagsJson)) {
                List<TagInfoModel> tags = new ArrayList<>();
                for (int i = 0; i < tagsJson.length(); i++) {
                    TagInfoModel tag = new TagInfoModel();
                    JSONObject tagJson = tagsJson.optJSONObject(i);
                    setTextModel(tag, tagJson, result);
                    tag.backgroundColor = tagJson.optString("backgroundColor");
                    tag.borderColor = tagJson.optString("borderColor");
                    tag.borderWidth = tagJson.optInt("hasBorder");
                    tag.borderRadius = tagJson.optInt("borderRadius");
                    tag.opacity = (float) tagJson.optDouble("opacity", 1.0);
                    tags.add(tag);
                }
                materialMetaModel.tag = tags;
            }
            //开屏模式下的参数
            if (adType == 3) {
                //logo
                JSONObject logoJson = creativeMaterialJsonObj.optJSONObject("logo");
                // Logo uses the "logoUrl", "logoSize" and "logoType" keys instead of the image
                // keys, scaled like the rest.
                if (isNotEmpty(logoJson)) {
                    materialMetaModel.logo = parseImageModel(logoJson, result, true);
                }
                //splashextra
                JSONObject splashExtJson = creativeMaterialJsonObj.optJSONObject("splashExtra");
                if (isNotEmpty(splashExtJson)) {
                    parseSplashModel(splashExtJson, materialMetaModel);
                }
            }
            //赋值以便在计算中使用
            if (!AdStringUtil.emptyOrNull(materialMetaModel.url)) {
                // Type is chosen by priority: a video URL gives 2, else a main image gives 1, else
                // a layout background colour gives 3; with none of them type is left as it was.
                materialMetaModel.type = 2; //是视频广告
            } else {
                // For type 1, url, size and md5 are copied from the main image so later code can
                // treat any type through the same fields.
                if (materialMetaModel.imageFirst != null && !AdStringUtil.emptyOrNull(materialMetaModel.imageFirst.imageUrl)) {
                    materialMetaModel.type = 1;
                    materialMetaModel.url = materialMetaModel.imageFirst.imageUrl;
                    materialMetaModel.size = materialMetaModel.imageFirst.imageSize;
                    materialMetaModel.md5 = materialMetaModel.imageFirst.md5;
                } else {
                    // For type 3, url holds the colour string rather than an address, e.g.
                    // "#FF0000".
                    if (materialMetaModel.layout != null && !AdStringUtil.emptyOrNull(materialMetaModel.layout.backgroundColor)) {
                        materialMetaModel.type = 3;
                        materialMetaModel.url = materialMetaModel.layout.backgroundColor;
                    }
                }
            }
            //linkage
            JSONObject linkageJson = creativeMaterialJsonObj.optJSONObject("linkage");
            // Linkage parsing happens after the type is decided and does not change url or type.
            if (isNotEmpty(linkageJson)) {
                doLinkageModel(linkageJson, materialMetaModel);
            }

            // showCorner decides whether doBannerItem adds the small corner label; it defaults to
            // false.
            materialMetaModel.showAdNotice = creativeMaterialJsonObj.optBoolean("showCorner");
            materialMetaModel.jumpWay = creativeMaterialJsonObj.optInt("jumpWay", 1);
            materialMetaModel.linkUrl = creativeMaterialJsonObj.optString("linkUrl");
            materialMetaModel.deepLinkUrl = creativeMaterialJsonObj.optString("deeplinkUrl");

            //appDown
            AdApkDownModel adApkDownModel = new AdApkDownModel();
            // The download model is always created, so adApkDownModel is never null even without a
            // "promoted" object.
            adApkDownModel.downUrl = creativeMaterialJsonObj.optString("downloadUrl");
            adApkDownModel.appBundle = creativeMaterialJsonObj.optString("bundle");
            adApkDownModel.appWakeName = creativeMaterialJsonObj.optString("appName");
            // parseDownModel returns the same object it is given, only adding promoted fields when
            // present.
            materialMetaModel.adApkDownModel = parseDownModel(creativeMaterialJsonObj.optJSONObject("promoted"), adApkDownModel);

            // 获取各种traceurl
            materialMetaModel.impTrackUrl = getStringUrl(creativeMaterialJsonObj.optJSONArray("impTrackingUrls"));
            // Tracking URL lists are null, not empty, when the JSON array is absent or empty; see
            // getStringUrl.
            materialMetaModel.clickTrackUrl = getStringUrl(creativeMaterialJsonObj.optJSONArray("clickTrackingUrls"));
            // Besides returning the full event list, this also copies known event URLs into
            // dedicated fields of the material model.
            materialMetaModel.trackExtra = getExtraUrlModel(creativeMaterialJsonObj.optJSONArray("trackingExtras"), materialMetaModel);
            //metricLogs
            materialMetaModel.metricLogs = doMetricLogs(creativeMaterialJsonObj.optJSONArray("metricLogs"));

            //exts
            try {
                // Each element overwrites exposureType, so the last object in "exts" wins; a
                // non-object element makes optInt run on null, and the catch keeps the value set
                // so far.
                JSONArray exts = creativeMaterialJsonObj.optJSONArray("exts");
                if (exts != null && exts.length() > 0) {
                    for (int i = 0; i < exts.length(); i++) {
                        JSONObject exp = exts.optJSONObject(i);
                        materialMetaModel.exposureType = exp.optInt("exposureType");

                    }
                }
            } catch (Exception e) {
            }

            //linkage
            if (materialMetaModel.linkage != null && materialMetaModel.linkage.isExist() && materialMetaModel.linkage.isDownSuccess()) {
                // isLinkage is set only when the linkage model exists and both of its checks pass;
                // otherwise it keeps its previous value.
                materialMetaModel.isLinkage = true;
            }
            // Like rootWidth, the response-level exposureType ends up holding the last parsed
            // banner's value.
            lastAdModel.exposureType = materialMetaModel.exposureType;

            bannerModel.creativeMaterial = materialMetaModel;
        }
        //横幅
        return bannerModel;
    }

    /**
     * 解析 button
     */
    private ButtonModel parseButton(JSONObject parseBd) {
        // Only the button text is read; it becomes "" when missing.
        ButtonModel button = new ButtonModel();
        button.content = parseBd.optString("content", "");
        return button;
    }

    //parse splash model
    private void parseSplashModel(JSONObject someM, MaterialMetaModel model) {
        // Splash settings are stored directly on the material model; priority defaults to 100 and
        // other numbers default to 0.
        model.isFullScreen = someM.optBoolean("isFullScreen");
        model.isShow = someM.optBoolean("isShow");
        model.showDetailButton = someM.optBoolean("showDetailbtn");
        model.isShowLogo = someM.optBoolean("showLogo");
        model.priority = someM.optInt("priority", 100);
        model.showNum = someM.optInt("showNum");
        model.duration = someM.optInt("duration");

        // Each range keeps its begin/end strings unparsed; the raw JSON array text is kept in
        // expDateLog as well.
        JSONArray dateArray = someM.optJSONArray("expiryDate");
        if (isNotEmpty(dateArray)) {
            model.expDates = new ArrayList<>();
            for (int i = 0; i < dateArray.length(); i++) {
                JSONObject obj = dateArray.optJSONObject(i);
                ExpDateModel expDateModel = new ExpDateModel();
                expDateModel.startTime = obj.optString("begin");
                expDateModel.endTime = obj.optString("end");
                model.expDates.add(expDateModel);
            }
            // toString gives the compact JSON text of the whole array.
            model.expDateLog = dateArray.toString();
        }
    }

    //解析 linkage
    private void doLinkageModel(JSONObject linkageJson, MaterialMetaModel metaModel) {
        // Linkage image and video are parsed without the banner scale: the image at scale 1, the
        // video through parseVideoModel, which applies no scaling.
        JSONObject linkImg = linkageJson.optJSONObject("image");
        JSONObject linkVideo = linkageJson.optJSONObject("video");
        LinkageModel linkageModel = new LinkageModel();
        if (isNotEmpty(linkImg)) {
            // isLogo false makes parseImageModel read the "imageUrl", "imageSize" and "imageType"
            // keys.
            linkageModel.linkImage = parseImageModel(linkageJson.optJSONObject("image"), 1, false);
        }
        if (isNotEmpty(linkVideo)) {
            linkageModel.linkVideo = parseVideoModel(linkVideo);
        }
        metaModel.linkage = linkageModel;
    }

    //get bg draw
    private Drawable getBackGroundDrawable(TagInfoModel tagInfoModel) {
        // Builds a tag background from its model; a null model gives a plain GradientDrawable with
        // no stroke, colour or radius set.
        GradientDrawable drawable = new GradientDrawable();
        // Stroke width comes from tag.borderWidth, which bannerItem reads from the "hasBorder"
        // key, and is applied as a pixel value.
        if (tagInfoModel != null && tagInfoModel.borderWidth > 0 && !AdStringUtil.emptyOrNull(tagInfoModel.borderColor)) {
            drawable.setStroke(tagInfoModel.borderWidth, parseColor(tagInfoModel.borderColor));
        }
        if (tagInfoModel != null && !AdStringUtil.emptyOrNull(tagInfoModel.backgroundColor)) {
            drawable.setColor(parseColor(tagInfoModel.backgroundColor));
        }
        // Any positive borderRadius produces the same 5-pixel corner radius; the stored value is
        // only used as a switch.
        if (tagInfoModel != null && tagInfoModel.borderRadius > 0) {
            drawable.setCornerRadius(5);
        }
        return drawable;
    }

    /**
     * 图片地址集合
     */
    private void doImageUrl(String imageType, String url, ResponseAdDataModel lastAdModel, int index, String creativeId) {

        // GIF URLs and other URLs go to separate maps keyed by banner index, so a later put for
        // the same index replaces the earlier one.
        if (imageType.equalsIgnoreCase("GIF")) {

            if (!AdStringUtil.emptyOrNull(url)) {
                lastAdModel.backGroundGifUrls.put(index, url);
            } else {
                // An empty URL records the creative id in nullBackGroundUrls under that banner
                // index instead.
                lastAdModel.nullBackGroundUrls.put(index, creativeId);
            }

        } else {
            if (!AdStringUtil.emptyOrNull(url)) {
                lastAdModel.backGroundUrls.put(index, url);
            } else {
                lastAdModel.nullBackGroundUrls.put(index, creativeId);
            }
        }

    }

    //label
    private void doLabel(LabelModel labelModel, RelativeLayout container) {
        // Adds a fixed-size label to the bottom of the container; its text comes from a string
        // resource.
        TextView label = new TextView(container.getContext());
        label.setText(AdStringUtil.getContextString(R.string.ad_sdk_label));
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
        label.setGravity(Gravity.CENTER);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The background is a semi-transparent black: alpha 0x44 of 0xFF.
        int color = Color.parseColor("#44000000");
        gradientDrawable.setColor(color);
        // GradientDrawable expects eight values, an x and y radius per corner, in the order
        // top-left, top-right, bottom-right, bottom-left; each corner uses one radius for both.
        float[] floats = new float[8];
        floats[0] = labelModel.topLeftRadius;
        floats[1] = labelModel.topLeftRadius;
        floats[2] = labelModel.topRightRadius;
        floats[3] = labelModel.topRightRadius;
        floats[4] = labelModel.bottomRightRadius;
        floats[5] = labelModel.bottomRightRadius;
        floats[6] = labelModel.bottomLeftRadius;
        floats[7] = labelModel.bottomLeftRadius;
        gradientDrawable.setCornerRadii(floats);
        label.setBackground(gradientDrawable);
        // The label box is 22x11 dp, converted to pixels for the current density.
        RelativeLayout.LayoutParams tagViewParam = new RelativeLayout.LayoutParams(AdDeviceInfoUtil.getPixelFromDip(22), AdDeviceInfoUtil.getPixelFromDip(11));
        // labelSite 11 pins the label to the right edge with rightMargin; every other value pins
        // it left with leftMargin.
        if (labelModel.labelSite == 11) {
            tagViewParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            tagViewParam.rightMargin = labelModel.rightMargin;
        } else {
            tagViewParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
            tagViewParam.leftMargin = labelModel.leftMargin;
        }
        // In addRule, -1 is RelativeLayout.TRUE; the label is always bottom-aligned with
        // bottomMargin.
        tagViewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        tagViewParam.bottomMargin = labelModel.bottomMargin;
        container.addView(label, tagViewParam);
    }


    /**
     * Returns the factor that maps design pixels of a boardWidth x boardHeight creative onto the
     * target area, and stores it in materialMetaModel.scale.
     */
    public float getScale(float screenRadio, int boardWidth, int boardHeight, ResponseAdDataModel lastAdModel, int width, int height, MaterialMetaModel materialMetaModel) {
        // 1.0 is kept for unknown ad types and whenever width or height is 0 in types 1 and 3.
        float wScale = 1.0f;
        // Types 1 and 3 use a cover fit and report the overflow as a clip; type 2 sizes the
        // creative to a share of the window width.
        switch (adType) {
            case 3://开屏
            case 1:
                // A zero target size skips scaling, so no clip values are written.
                if (width != 0 && height != 0) {
                    // The larger of the two ratios is used so the scaled board covers the whole
                    // target in both directions.
                    float dx = (float) width / (float) boardWidth;
                    float dy = (float) height / (float) boardHeight;
                    // Example: target 1080x1920, board 750x1500 gives dx 1.44 and dy 1.28, so the
                    // scale is 1.44 and the height overflows: 1920 - 2160 = -240.
                    if (dx >= dy) {
                        wScale = dx;
                        // The clip is negative when the content is taller; type 3 halves it (-120
                        // in the example), as if centred, while type 1 keeps the full -240 as a
                        // bottom overflow.
                        lastAdModel.heightClip = (int) (adType == 3 ? (height - wScale * boardHeight) / 2.0f : height - (wScale * boardHeight));//计算裁切的size
                        materialMetaModel.heightClip = lastAdModel.heightClip;
                    } else {
                        wScale = dy;
                        // Example: target 1080x2340, board 750x1334 gives dy about 1.754, scaled
                        // width about 1315.6, so widthClip is (1080 - 1315.6) / 2, truncated to
                        // -117.
                        lastAdModel.widthClip = (int) ((width - wScale * boardWidth) / 2.0f);
                        materialMetaModel.widthClip = lastAdModel.widthClip;
                    }
                }
                break;
            case 2://浮动
                // A missing or non-positive ratio means 90 percent of the window width.
                if (screenRadio <= 0.0f) {
                    screenRadio = 90.0f;
                }
                // This branch ignores the width and height parameters and reads the window size
                // directly.
                float dwindow = (float) AdDeviceInfoUtil.getWindowWidth() / (float) AdDeviceInfoUtil.getWindowHeight();
                // A window wider than 0.7 of its height, such as landscape, forces 50 percent.
                if (dwindow > 0.7f) {
                    screenRadio = 50.0f;
                }
                // Example: window 1080 wide, ratio 90, board 600 gives 1080 * 90 / 100 / 600 =
                // 1.62.
                wScale = ((float) (AdDeviceInfoUtil.getWindowWidth()) * screenRadio / 100.0f / (float) boardWidth);
                break;
            default:
                break;
        }
        // The material keeps the scale so doBannerItem can apply the same factor to image
        // matrices.
        materialMetaModel.scale = wScale;
        return wScale;
    }


    //生成广告视图
    public AdapterViewModel doBannerItem(Context context, BannerAdDetailModel bannerModel, LabelModel labelModel) {
        // Returns null for a null banner or one whose creativeMaterial was never set.
        if (bannerModel == null) {
            return null;
        }
        return doBannerItem(context, bannerModel.creativeMaterial, labelModel);
    }

    //生成广告视图
    public AdapterViewModel doBannerItem(Context context, MaterialMetaModel creativeMaterial, LabelModel labelModel) {
        // Builds the view tree from already-scaled model values; the returned AdapterViewModel
        // holds the root and, for non-splash video, the media view.
        if (creativeMaterial == null) {
            return null;
        }
        AdapterViewModel ava = new AdapterViewModel();
        List<ImageMetaModel> images = creativeMaterial.image;
        TextInfoModel title = creativeMaterial.title;
        List<TextInfoModel> subTitle = creativeMaterial.subTitle;
        List<TagInfoModel> tag = creativeMaterial.tag;
        ImageMetaModel backGroundImg = creativeMaterial.layout;
        // Children are added in a fixed order: background, images, video, title, subtitles, tags,
        // label; later children are drawn above earlier ones.
        RootAdapterView bgLayout = new RootAdapterView(context);
        bgLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        //branner source
        if (adType != 3) {
            //不是开屏广告  加背景图
            if (backGroundImg != null) {
                // The colour is applied before any image so an image covers it; an unparsable
                // colour becomes 0 (transparent).
                if (!AdStringUtil.emptyOrNull(backGroundImg.backgroundColor)) {
                    bgLayout.setBackgroundColor(parseColor(backGroundImg.backgroundColor));
                }
                if (!AdStringUtil.emptyOrNull(backGroundImg.imageUrl)) {
                    doImageModel(backGroundImg, bgLayout, creativeMaterial.scale, creativeMaterial.imageFirst);
                }
            }
            // Images are drawn at their scaled positions and, as non-splash, with a scale matrix
            // rather than full-screen crop.
            if (isNotEmpty(images)) {
                doSrcInfo(images, bgLayout, creativeMaterial.scale, creativeMaterial.imageFirst);
            }
            // Only here, outside splash mode, is a video view created, sized and placed from the
            // values set by parseVideo or the layout.
            if (creativeMaterial.type == 2) {
                AdMediaPlayView mo = new AdMediaPlayView(bgLayout.getContext());
                bgLayout.addView(mo, getViewParams(creativeMaterial.width, creativeMaterial.height, creativeMaterial.leftMargin, creativeMaterial.topMargin));
                ava.videoView = mo;
            }
        } else {
            //开屏 并且不是视频的情况 //拼接图片/动效
            if (creativeMaterial.type != 2) {
                // In splash mode a video material (type 2) gets no background, image or video view
                // from this method.
                if (backGroundImg != null) {
                    if (!AdStringUtil.emptyOrNull(backGroundImg.backgroundColor)) {
                        bgLayout.setBackgroundColor(parseColor(backGroundImg.backgroundColor));
                    }
                    if (!AdStringUtil.emptyOrNull(backGroundImg.imageUrl)) {
                        // Splash rendering passes the display duration so images with animation 1
                        // zoom, and the main image URL so the matching view is shown full-size
                        // with centre crop.
                        doImageModel(backGroundImg, bgLayout, creativeMaterial.scale, true, creativeMaterial.duration, (creativeMaterial.imageFirst == null ? "" : creativeMaterial.imageFirst.imageUrl));
                    }
                }
                // Same as above for the images list; the main image is compared by URL, not by
                // object.
                if (isNotEmpty(images)) {
                    doSrcInfo(images, bgLayout, creativeMaterial.scale, true, creativeMaterial.duration, creativeMaterial.imageFirst);
                }
            }
        }
        //title
        if (title != null) {
            // Title view size and margins come from the scaled TextInfoModel values.
            TextView titleView = new TextView(bgLayout.getContext());
            setTextThing(title, titleView);
            bgLayout.addView(titleView, getViewParams(title.width, title.height, title.leftMargin, title.topMargin));
        }
        //sub title
        if (isNotEmpty(subTitle)) {
            // Sorts the model's own list in place by ascending index, so the stored order changes
            // and higher-index subtitles are drawn on top.
            Collections.sort(subTitle, new Comparator<TextInfoModel>() {
                @Override
                public int compare(TextInfoModel o1, TextInfoModel o2) {
                    return (o1.index - o2.index);
                }
            });
            // Each subtitle is laid out independently with absolute margins; there is no flow
            // between them.
            for (TextInfoModel sub : subTitle) {
                TextView subView = new TextView(bgLayout.getContext());
                setTextThing(sub, subView);
                bgLayout.addView(subView, getViewParams(sub.width, sub.height, sub.leftMargin, sub.topMargin));
            }
        }
        //tag
        if (isNotEmpty(tag)) {
            // Tags are sorted in place the same way as subtitles.
            Collections.sort(tag, new Comparator<TagInfoModel>() {
                @Override
                public int compare(TagInfoModel o1, TagInfoModel o2) {
                    return (o1.index - o2.index);
                }
            });
            // Tags get end ellipsis, a plain pixel font size, a drawable background and the
            // opacity parsed with a default of 1.0.
            for (TagInfoModel subTag : tag) {
                TextView tagView = new TextView(bgLayout.getContext());
                setTextThing(subTag, tagView, true);
                tagView.setBackground(getBackGroundDrawable(subTag));
                tagView.setAlpha(subTag.opacity);
                bgLayout.addView(tagView, getViewParams(subTag.width, subTag.height, subTag.leftMargin, subTag.topMargin));
            }
        }

        //label
        if (null != labelModel && creativeMaterial.showAdNotice) {
            // Any exception while building the label is swallowed, so the ad still renders without
            // it.
            try {
                doLabel(labelModel, bgLayout);
            } catch (Exception e) {
            }
        }

        // The root fills its parent, since its layout params are MATCH_PARENT in both directions.
        ava.root = bgLayout;
        return ava;
    }


    /**
     * parse layout data
     */
    private ImageMetaModel parseLayout(JSONObject parseLt, float scale) {
        // Sizes are scaled, but layout margins are not read at all, so the layout box always sits
        // at the container origin.
        ImageMetaModel backGroundImg = new ImageMetaModel();
        // Scaling truncates toward zero, e.g. 333 * 1.5 = 499.5 becomes 499.
        backGroundImg.height = resultScale(parseLt.optInt("height"), scale);
        backGroundImg.width = resultScale(parseLt.optInt("width"), scale);
        backGroundImg.backgroundColor = parseLt.optString("backgroundColor");
        backGroundImg.imageUrl = parseLt.optString("backgroundImage");
        backGroundImg.imageType = parseLt.optString("imageType");
        backGroundImg.imageSize = parseLt.optDouble("size", 0.00);
        backGroundImg.md5 = parseLt.optString("md5");
        //开屏且背景需透明时 设置为透明
        if (adType == 3 && isSplashBgTrans) {
            // Overrides whatever colour came from the JSON, so both the drawn background and a
            // type-3 url carry "transparent"; the public parseColor fallback of 0 is also fully
            // transparent (ARGB 0x00000000).
            backGroundImg.backgroundColor = "transparent";
        }
        return backGroundImg;
    }


    /**
     * parse splash image
     */
    private ImageMetaModel parseImageModel(JSONObject parseLt, float scale, boolean isLogo) {
        // Shared by images, logos and linkage images; isLogo only switches which keys hold URL,
        // size and type.
        ImageMetaModel backGroundImg = new ImageMetaModel();
        backGroundImg.height = resultScale(parseLt.optInt("height"), scale);
        backGroundImg.width = resultScale(parseLt.optInt("width"), scale);
        backGroundImg.leftMargin = resultScale(parseLt.optInt("leftMargin"), scale);
        backGroundImg.topMargin = resultScale(parseLt.optInt("topMargin"), scale);
        // Index defaults to -1, so unindexed images sort before indexed ones in doSrcInfo.
        backGroundImg.index = parseLt.optInt("index", -1);
        // Missing keys yield "" through optString.
        backGroundImg.imageUrl = parseLt.optString(isLogo ? "logoUrl" : "imageUrl");
        backGroundImg.imageSize = parseLt.optDouble(isLogo ? "logoSize" : "imageSize");
        // Image type defaults to "PNG" here, unlike parseLayout, which leaves it "" when missing.
        backGroundImg.imageType = parseLt.optString(isLogo ? "logoType" : "imageType", "PNG");
        backGroundImg.animation = parseLt.optInt("animation", 0);
        backGroundImg.md5 = parseLt.optString("md5");
        return backGroundImg;
    }

    /**
     * parse srcII
     */
    private List<ImageMetaModel> parseSrcInfo(MaterialMetaModel materialMetaModel, JSONArray jsonArray, float scale, ResponseAdDataModel bannerModel, String creativeId, int index, boolean forceImage) {
        // Parses every image entry; when forceImage is set, entry 0 also becomes the main image
        // and is registered as the banner background.
        List<ImageMetaModel> srcModels = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jos = jsonArray.optJSONObject(i);
            ImageMetaModel srcII = parseImageModel(jos, scale, false);
            //需要合图 则 赋值第一张图 以赋背景色
            if (i == 0 && forceImage) {
                // Set before the list is returned, so bannerItem sees imageFirst when deciding the
                // material type.
                materialMetaModel.imageFirst = srcII;
                doImageUrl(srcII.imageType, srcII.imageUrl, bannerModel, index, creativeId);
            }
            srcModels.add(srcII);
        }
        return srcModels;
    }

    /**
     * parse video
     */
    private void parseVideo(JSONObject viewModel, float scale, MaterialMetaModel materialMetaModel) {
        // The video frame and margins are scaled; duration and size are stored as given.
        materialMetaModel.width = resultScale(viewModel.optInt("width"), scale);
        materialMetaModel.height = resultScale(viewModel.optInt("height"), scale);
        materialMetaModel.leftMargin = resultScale(viewModel.optInt("leftMargin"), scale);
        materialMetaModel.topMargin = resultScale(viewModel.optInt("topMargin"), scale);
        materialMetaModel.videoDuration = viewModel.optInt("duration");
        // Setting url here makes bannerItem classify the material as type 2.
        materialMetaModel.url = viewModel.optString("videoUrl");
        materialMetaModel.md5 = viewModel.optString("md5");
        materialMetaModel.size = viewModel.optDouble("videoSize");
    }


    //getViewParams
    private RelativeLayout.LayoutParams getViewParams(int width, int height, int leftMargin, int topMargin) {
        // The WRAP_CONTENT constructor values are overwritten, so the view gets the exact scaled
        // size; a 0 width or height gives an empty box.
        RelativeLayout.LayoutParams viewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        viewParam.width = width;
        viewParam.height = height;
        viewParam.leftMargin = leftMargin;
        viewParam.topMargin = topMargin;
        return viewParam;
    }

    /**
     * Null and zero-length arrays are both treated as empty.
     */
    private boolean isNotEmpty(JSONArray arraySrc) {
        return arraySrc != null && arraySrc.length() > 0;
    }

    private boolean isNotEmpty(List arraySrc) {
        return arraySrc != null && arraySrc.size() > 0;
    }

    private boolean isNotEmpty(JSONObject jsonObject) {
        return jsonObject != null && jsonObject.length() > 0;
    }

    //将比例转换成int值
    public int resultScale(int num, float scale) {
        // Truncating cast: 10 * 1.25 = 12.5 becomes 12.
        return (int) (num * scale);
    }

    //将16进制颜色转换成int颜色
    public int parseColor(String colorStr) {
        // Falls back to 0, transparent, for empty or unparsable colour strings.
        return parseColor(colorStr, 0);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for formats it does not accept; the catch
     * turns that into defColor.
     */
    private int parseColor(String colorStr, int defColor) {
        if (AdStringUtil.emptyOrNull(colorStr)) {
            return defColor;
        }
        int color;
        try {
            color = Color.parseColor(colorStr);
        } catch (Exception e) {
            color = defColor;
        }
        return color;
    }


    //解析背景图层
    public void doImageModel(ImageMetaModel srcII, RelativeLayout containerView, float scale, ImageMetaModel imageFirst) {
        // Non-splash entry point: no animation, duration 0, compared against the main image URL.
        doImageModel(srcII, containerView, scale, false, 0, imageFirst == null ? "" : imageFirst.imageUrl);
    }

    //解析背景图层
    public void doImageModel(ImageMetaModel srcII, RelativeLayout containerView, float scale, boolean isSplash, float duration, String mainImgUrl) {
        // Null models and empty URLs draw nothing.
        if (srcII != null && !AdStringUtil.emptyOrNull(srcII.imageUrl)) {
            boolean isGif = srcII.imageType.equalsIgnoreCase("GIF");
            String url = srcII.imageUrl;
            // If the downloader already holds the file, the local path is given to the image
            // loader instead of the remote URL.
            if (AdFileDownloader.getInstance().isDone(url)) {
                //已下载则使用本地文件路径
                url = AdFileDownloader.getInstance().getImageLocalFilePath(url);
            }
            // GIF entries get a GifImageView so they can animate; the type check is
            // case-insensitive.
            ImageView bgMainImageView = null;
            if (isGif) {
                bgMainImageView = new GifImageView(containerView.getContext());
            } else {
                bgMainImageView = new ImageView(containerView.getContext());
            }

            RelativeLayout.LayoutParams imageViewTagParam;
            //开屏并且与主图相同的情况 铺满显示
            if (isSplash && !AdStringUtil.emptyOrNull(mainImgUrl) && mainImgUrl.equalsIgnoreCase(srcII.imageUrl)) {
                // The main splash image fills its scaled box from the container origin, cropped to
                // keep its aspect.
                imageViewTagParam = getViewParams(srcII.width, srcII.height, 0, 0);
                bgMainImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                // Other images keep their scaled margins and use MATRIX scaling, so the bitmap is
                // drawn from the top-left corner at the banner scale, the same factor used for
                // their box.
                imageViewTagParam = getViewParams(srcII.width, srcII.height, srcII.leftMargin, srcII.topMargin);
                bgMainImageView.setScaleType(ImageView.ScaleType.MATRIX);
                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale);
                bgMainImageView.setImageMatrix(matrix);
            }
            // Loading starts before the view is attached; the loader fills the view when the image
            // is ready.
            ADImageLoader.getInstance().disPlayImage(url, bgMainImageView);
            containerView.addView(bgMainImageView, imageViewTagParam);
            // Zoom animation runs only in splash mode, for images marked animation 1 and a
            // positive duration.
            if (isSplash && srcII.animation == 1 && duration > 0) {
                setAnimation(bgMainImageView, duration);
            }
        }
    }

    //解析图片素材
    public void doSrcInfo(List<ImageMetaModel> srcInfo, RelativeLayout containerView, float scale, ImageMetaModel mainImageModel) {
        // Non-splash entry point with no animation.
        doSrcInfo(srcInfo, containerView, scale, false, 0, mainImageModel);
    }

    //解析图片素材
    public void doSrcInfo(List<ImageMetaModel> srcInfo, RelativeLayout containerView, float scale, boolean isSplash, float duration, ImageMetaModel mainImageModel) {
        // Empty or null lists draw nothing.
        if (isNotEmpty(srcInfo)) {
            // In-place ascending sort by index, which sets the stacking order of the image views.
            Collections.sort(srcInfo, new Comparator<ImageMetaModel>() {
                @Override
                public int compare(ImageMetaModel o1, ImageMetaModel o2) {
                    return (o1.index - o2.index);
                }
            });
            // Null entries are skipped; each remaining image is compared with the main image URL
            // to choose crop or matrix display.
            for (ImageMetaModel srcII : srcInfo) {
                if (srcII != null) {
                    doImageModel(srcII, containerView, scale, isSplash, duration, mainImageModel == null ? "" : mainImageModel.imageUrl);
                }
            }
        }
    }

    //extraTract
    private List<TrackModel> getExtraUrlModel(JSONArray trackExtras, MaterialMetaModel materialMetaModel) {
        // Returns null for a missing or empty array, otherwise one TrackModel per entry, including
        // events with no URLs.
        if (isNotEmpty(trackExtras)) {
            List<TrackModel> trackExtra = new ArrayList<>();
            for (int i = 0; i < trackExtras.length(); i++) {
                JSONObject obj = trackExtras.optJSONObject(i);
                TrackModel trackExtraModel = new TrackModel();
                // Event names are matched case-insensitively below.
                trackExtraModel.event = obj.optString("trackingEvent");
                trackExtraModel.url = getStringUrl(obj.optJSONArray("trackingUrls"));
                trackExtra.add(trackExtraModel);
                // Only events with at least one URL fill the dedicated fields; unknown event names
                // appear only in the returned list.
                if (isNotEmpty(trackExtraModel.url) &&
                        trackExtraModel.event != null) {
                    // A repeated event overwrites the earlier field value, so the last matching
                    // entry wins.
                    if (trackExtraModel.event.equalsIgnoreCase("clickClose")) {
                        materialMetaModel.insertCloseUrl = trackExtraModel.url;
                    } else if (trackExtraModel.event.equalsIgnoreCase("clickPass")) {
                        materialMetaModel.skipUrl = trackExtraModel.url;
                    } else if (trackExtraModel.event.equalsIgnoreCase("clickDetail")) {
                        materialMetaModel.detailUrl = trackExtraModel.url;
                    } else if (trackExtraModel.event.equalsIgnoreCase("downloadStart")) {
                        materialMetaModel.downloadStart = trackExtraModel.url;
                    } else if (trackExtraModel.event.equalsIgnoreCase("downloadEnd")) {
                        materialMetaModel.downloadEnd = trackExtraModel.url;
                    } else if (trackExtraModel.event.equalsIgnoreCase("installComplete")) {
                        materialMetaModel.installComplete = trackExtraModel.url;
                    } else if (trackExtraModel.event.equalsIgnoreCase("installed")) {
                        materialMetaModel.installed = trackExtraModel.url;
                    } else if (trackExtraModel.event.equalsIgnoreCase("uninstalled")) {
                        materialMetaModel.uninstalled = trackExtraModel.url;
                        //开始唤起（url）
                    } else if (trackExtraModel.event.equalsIgnoreCase("awakenStart")) {
                        materialMetaModel.awakenStart = trackExtraModel.url;
                        //吊起成功（url）
                    } else if (trackExtraModel.event.equalsIgnoreCase("awakenSuccess")) {
                        materialMetaModel.awakenSuccess = trackExtraModel.url;
                        //吊起失败（url）
                    } else if (trackExtraModel.event.equalsIgnoreCase("awakenFailure")) {
                        materialMetaModel.awakenFailure = trackExtraModel.url;
                    }
                }

            }
            // The list keeps the JSON order.
            return trackExtra;
        }
        // null rather than an empty list means "no extra tracking".
        return null;
    }

    //get trace url
    private List<String> getStringUrl(JSONArray jsonArray) {
        // Returns null for a missing or empty array.
        if (isNotEmpty(jsonArray)) {
            List<String> traceList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is taken as a string; non-string values are converted by optString,
                // and missing ones become "".
                String trace = jsonArray.optString(i, "");
                traceList.add(trace);
            }
            return traceList;
        }
        // Callers get null instead of an empty list.
        return null;
    }


    //文字
    private void setTextModel(TextInfoModel tiModel, JSONObject json, float scale) {
        // Fills a text model from JSON, multiplying positions, box size and font size by the
        // banner scale.
        tiModel.color = json.optString("color");
        tiModel.content = json.optString("content");
        // Margins, size and font size are scaled; index and maxLine are used as given.
        tiModel.leftMargin = resultScale(json.optInt("leftMargin"), scale);
        tiModel.topMargin = resultScale(json.optInt("topMargin"), scale);
        tiModel.fontSize = resultScale(json.optInt("fontSize"), scale);
        tiModel.width = resultScale(json.optInt("width"), scale);
        tiModel.height = resultScale(json.optInt("height"), scale);
        tiModel.isBold = json.optBoolean("isBold", false);
        tiModel.horizontalAlign = json.optString("horizontalAlign");
        tiModel.verticalAlign = json.optString("verticalAlign");
        // index orders subtitles and tags before they are added to the view.
        tiModel.index = json.optInt("index");
        tiModel.maxLine = json.optInt("maxLine");
        //单行可容纳的字数
        if (tiModel.fontSize != 0) {
            // length is the number of characters that fit on one line, using unscaled values so
            // the scale cancels out: width 300 and fontSize 20 give 15. A non-zero scaled font
            // size means the raw font size is non-zero as well.
            tiModel.length = json.optInt("width") / json.optInt("fontSize");
        }
    }

    /**
     * Non-tag entry point used for titles and subtitles.
     */
    private void setTextThing(TextInfoModel subTitle, TextView subView) {
        setTextThing(subTitle, subView, false);
    }

    /**
     * Applies text, font, colour and gravity from the model; tags skip the length-based truncation
     * and auto-size.
     */
    private void setTextThing(TextInfoModel subTitle, TextView subView, boolean isTag) {
        //set bold
        if (subTitle.isBold) {
            subView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            subView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // Set only when the text may be too long, so only those views shrink their font to fit.
        boolean needAutoSizeText = false;
        // Tags rely on the view's end ellipsis and the plain pixel size.
        if (isTag) {
            subView.setEllipsize(TextUtils.TruncateAt.END);
            subView.setText(subTitle.content);
            subView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitle.fontSize);
        } else {
            //set text
            if (subTitle.length < 0 || subTitle.content.length() <= subTitle.length) {
                //字数未超出单行长度 直接单行显示
                subView.setMaxLines(1);
                // Text within one line's capacity is shown on a single line unchanged.
                subView.setText(subTitle.content);
            } else {
                // Longer text with room for several lines keeps the full content and ellipsizes
                // after maxLine lines.
                if (subTitle.length > 1 && subTitle.maxLine > 1) {
                    //设置多行
                    subView.setMaxLines(subTitle.maxLine);
                    subView.setEllipsize(TextUtils.TruncateAt.END);
                    subView.setText(subTitle.content);
                    needAutoSizeText = true;
                } else if (subTitle.length > 1 && subTitle.maxLine <= 1) {
                    //设置单行
                    subView.setMaxLines(1);//保证单行
                    // With a single line, text is cut by hand: length 10 keeps the first 9
                    // characters and appends "...".
                    subView.setText(subTitle.content.substring(0, subTitle.length - 1) + "...");
                    needAutoSizeText = true;
                } else {
                    subView.setMaxLines(1);
                    // When one line fits at most one character, only the first character is shown,
                    // with no ellipsis.
                    subView.setText(subTitle.content.substring(0, 1));
                }
            }
            // Font size is already in pixels after scaling, hence COMPLEX_UNIT_PX below.
            int fsize = subTitle.fontSize;
            // Auto-size may shrink the font by up to 10 percent: 20 px allows 18 to 20 px in 1 px
            // steps.
            int minFSize = (int) (fsize * 0.9f);
            // Very small fonts whose 90 percent truncates to 0, e.g. 1 px, fall back to a fixed
            // size.
            if (needAutoSizeText && minFSize > 0 && minFSize < fsize) {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(subView, minFSize, fsize, 1, TypedValue.COMPLEX_UNIT_PX);
            } else {
                subView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitle.fontSize);
            }
        }

        // Text colour defaults to black when the string is empty or unparsable.
        subView.setTextColor(parseColor(subTitle.color, Color.BLACK));
        // Alignment defaults to left and top; only the exact uppercase values RIGHT, CENTER and
        // BOTTOM change it.
        int gravityHorizontal = Gravity.LEFT;
        int gravityVertical = Gravity.TOP;
        // The switch is case-sensitive, so "right" keeps the left default.
        if (subTitle.horizontalAlign != null) {
            switch (subTitle.horizontalAlign) {
                case "RIGHT":
                    gravityHorizontal = Gravity.RIGHT;
                    break;
                case "CENTER":
                    gravityHorizontal = Gravity.CENTER_HORIZONTAL;
                    break;
            }
        }
        if (subTitle.verticalAlign != null) {
            switch (subTitle.verticalAlign) {
                case "BOTTOM":
                    gravityVertical = Gravity.BOTTOM;
                    break;
                case "CENTER":
                    gravityVertical = Gravity.CENTER_VERTICAL;
                    break;
            }
        }
        //gravity
        subView.setGravity(gravityHorizontal | gravityVertical);
    }

    //解析 downmodel
    private AdApkDownModel parseDownModel(JSONObject json, AdApkDownModel adMd) {
        // Only a non-empty "promoted" object adds data; otherwise the model is returned with just
        // the URL, bundle and name set by the caller.
        if (isNotEmpty(json) && adMd != null) {
            adMd.promotedId = json.optString("promotedId");
            adMd.appName = json.optString("promotedName");
            adMd.appDes = json.optString("promotedDesc");
            // The "ext" list of name/value pairs becomes an insertion-ordered map.
            JSONArray ext = json.optJSONArray("ext");
            if (isNotEmpty(ext)) {
                try {
                    // The map is created before the loop, so a failure partway keeps the pairs
                    // read so far.
                    adMd.hashMap = new LinkedHashMap<>();
                    for (int i = 0; i < ext.length(); i++) {
                        JSONObject obJ = ext.optJSONObject(i);
                        // A repeated name replaces the earlier value but keeps its first position
                        // in the map.
                        adMd.hashMap.put(obJ.optString("name"), obJ.optString("value"));
                    }
                } catch (Exception e) {
                }
            }
        }
        // The same instance passed in is returned, filled or not.
        return adMd;
    }

    //视频模型
    private VideoModel parseVideoModel(JSONObject viewModel) {
        // Linkage video values are stored without scaling, unlike the main video in parseVideo.
        VideoModel videoMd = new VideoModel();
        videoMd.width = viewModel.optInt("width");
        videoMd.height = viewModel.optInt("height");
        videoMd.leftMargin = viewModel.optInt("leftMargin");
        videoMd.topMargin = viewModel.optInt("topMargin");
        videoMd.duration = viewModel.optInt("duration");
        videoMd.videoUrl = viewModel.optString("videoUrl");
        videoMd.videoSize = viewModel.optDouble("videoSize");
        videoMd.md5 = viewModel.optString("md5");
        videoMd.videoType = viewModel.optString("videoType");
        return videoMd;
    }

    //doMetricLogs
    public LinkedHashMap<String, Map<String, Object>> doMetricLogs(JSONArray metricLogs) {
        // Never returns null: empty or failed input yields an empty map.
        LinkedHashMap<String, Map<String, Object>> metricLogLHM = new LinkedHashMap<>();
        try {
            // Any error, such as a non-object element or a missing "key" or "value", stops the
            // loop and keeps the entries parsed so far.
            if (metricLogs != null && metricLogs.length() > 0) {
                for (int i = 0; i < metricLogs.length(); i++) {
                    JSONObject mlogObj = metricLogs.optJSONObject(i);
                    Map<String, Object> nhm = new HashMap<>();
                    // The raw JSON value is wrapped under "data", so it may be a string, number,
                    // object or array.
                    nhm.put("data", mlogObj.get("value"));
                    // Keys keep their first insertion order; a repeated key replaces the earlier
                    // wrapper.
                    metricLogLHM.put(mlogObj.get("key").toString(), nhm);
                }
            }
        } catch (Exception e) {
        }
        // Returned even when parsing stopped early.
        return metricLogLHM;
    }


    //图片动效
    private void setAnimation(View mainBg, float duration) {
        // Zooms from 100 to 110 percent around the view centre.
        ScaleAnimation animation = new ScaleAnimation(1, 1.1f, 1, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The cast applies to duration before the multiplication, so fractions are dropped: 2.5
        // becomes 2000 ms.
        animation.setDuration((long) duration * 1000);
        // The view stays at 110 percent after the animation ends.
        animation.setFillAfter(true);
        mainBg.startAnimation(animation);
    }

    //设置开屏背景是否透明
    public void setSplashBgTrans(boolean trans) {
        // Takes effect only for layouts parsed after this call with adType 3.
        this.isSplashBgTrans = trans;
    }
}
