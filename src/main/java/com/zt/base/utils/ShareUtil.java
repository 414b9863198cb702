/*
 * Builds and opens a share board through the social-share library's ShareAction. Each instance
 * binds one Activity and one list of platforms. All setShareContent overloads lead to one method
 * that builds content per platform from that list, and share() opens the board styled by
 * shareBoardConfig. shareContainMin instead installs a click handler that sends a mini-program
 * card to WEIXIN, text to SMS and a web card to other platforms. Setters return this so calls can
 * be chained before share().
 */
package com.zt.base.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zt.base.R;

/*
 * 友盟分享工具类
 *
 */
public class ShareUtil {

    protected Activity activity;
    private ShareAction mShareAction;
    //分享平台列表
    private SHARE_MEDIA[] displaylist = {
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS};

    /**
     * Uses the default five platforms; their order here sets the order of the content built by
     * getShareContent.
     */
    public ShareUtil(Activity activity) {
        init(activity, displaylist);
    }

    public ShareUtil(Activity activity, SHARE_MEDIA... displaylist) {
        // The field is replaced so that getShareContent sizes and matches its content against this
        // list.
        this.displaylist = displaylist;
        init(activity, displaylist);
    }

    private void init(Activity activity, SHARE_MEDIA... displaylist) {
        this.activity = activity;
        mShareAction = new ShareAction(activity).setDisplayList(displaylist);
    }

    public ShareAction getShareAction() {
        return mShareAction;
    }

    public void setDisplayList(SHARE_MEDIA... displaylist) {
        // Only the ShareAction's list changes; the displaylist field that getShareContent walks
        // keeps the constructor's list, so content built later still follows that list.
        mShareAction.setDisplayList(displaylist);
    }

    /**
     * 设置分享内容
     *
     * @param mTitle      标题
     * @param mContent    内容
     * @param mTargetUrl  目标地址链接
     */
    public ShareUtil setShareContent(String mTitle, String mContent, String mTargetUrl) {
        // An empty SMS text makes SMS fall back to mContent, and a null icon selects the theme's
        // default logo.
        return setShareContent(mTitle, mContent, "", mTargetUrl, null);
    }

    /**
     * 设置分享内容
     *
     * @param mTitle      标题
     * @param mContent    内容
     * @param mSmsContent 短信内容 如果为空则短信内容为 mContent
     * @param mTargetUrl  目标地址链接
     */
    public ShareUtil setShareContent(String mTitle, String mContent, String mSmsContent, String mTargetUrl) {
        return setShareContent(mTitle, mContent, mSmsContent, mTargetUrl, null);
    }

    /**
     * 设置分享内容
     *
     * @param mTitle      标题
     * @param mContent    内容
     * @param mTargetUrl  目标地址url
     * @param mIconUrl    图片链接 可为null
     */
    public ShareUtil setShareContent(String mTitle, String mContent, String mTargetUrl, Object mIconUrl) {
        return setShareContent(mTitle, mContent, "", mTargetUrl, mIconUrl);
    }

    /**
     * 设置分享内容
     *
     * @param mTitle      标题
     * @param mContent    内容
     * @param mTargetUrl  目标地址url
     * @param mSmsContent 短信内容 如果为空则短信内容为 mContent
     * @param mIconUrl    图片链接 可为null
     */
    public ShareUtil setShareContent(String mTitle, String mContent, String mSmsContent, String mTargetUrl, Object mIconUrl) {
        mShareAction.setContentList(getShareContent(mTitle, mContent, mSmsContent, mTargetUrl, mIconUrl));
        return this;
    }

    /**
     * 获取分享内容
     *
     * @param mTitle      标题
     * @param mContent    内容
     * @param mSmsContent 短信内容 如果为空则短信内容为 mContent
     * @param mTargetUrl  目标地址url
     * @param mIconUrl    图片链接 可为null
     */
    public ShareContent[] getShareContent(String mTitle, String mContent, String mSmsContent, String mTargetUrl, Object mIconUrl) {
        //需要首先定义不同平台分享内容
        ShareContent mediaContent = new ShareContent();
        UMWeb web = new UMWeb(mTargetUrl);
        web.setTitle(mTitle);//标题
        web.setDescription(mContent);//描述
        web.setThumb(getShareIcon(mIconUrl));
        mediaContent.mMedia = web;

        //定义短信内容
        ShareContent smsContent = new ShareContent();
        // A null or empty mSmsContent falls back to mContent.
        String shareText = StringUtil.strIsNotEmpty(mSmsContent) ? mSmsContent : mContent;
        smsContent.mText = shareText;

        // One entry per displayed platform, matched by position and compared by string form. With
        // the default list, indices 0–3 share one web content and index 4, SMS, gets the text.
        ShareContent[] mShareContents = new ShareContent[displaylist.length];
        for (int i = 0; i < displaylist.length; i++) {
            if (displaylist[i].toString().equals(SHARE_MEDIA.SMS.toString())) {
                mShareContents[i] = smsContent;
            } else {
                mShareContents[i] = mediaContent;
            }
        }

        return mShareContents;
    }

    public UMImage getShareIcon(Object mIconUrl) {
        UMImage umImage = null;
        // Picks the image by type. Null or an empty String gives the theme's default logo, a
        // Bitmap or an Integer resource id is used directly, and a non-empty String is loaded as a
        // network image. Any other type returns null.
        if (mIconUrl == null) {
            umImage = new UMImage(activity, ThemeUtil.getAttrsId(activity, R.attr.ic_share_default_logo));//默认图片
        } else if (mIconUrl instanceof Bitmap) {
            umImage = new UMImage(activity, (Bitmap) mIconUrl);//bitmap文件
        } else if (mIconUrl instanceof Integer) {
            umImage = new UMImage(activity, (int) mIconUrl);//资源文件
        } else if (mIconUrl instanceof String) {
            umImage = StringUtil.strIsEmpty(mIconUrl) ? new UMImage(activity, ThemeUtil.getAttrsId(activity, R.attr.ic_share_default_logo)) : new UMImage(activity, (String) mIconUrl);//网络图片
        }
        return umImage;
    }

    public UMMin getUMMIn(String mTitle, String mContent, String mPath, String mTargetUrl, @Nullable Object mIconUrl) {
        UMMin umMin = new UMMin(mTargetUrl);
        umMin.setThumb(getShareIcon(mIconUrl));
        umMin.setTitle(mTitle);
        umMin.setDescription(mContent);
        umMin.setPath(mPath);
        // The mini-program user name depends on AppUtil.isZXApp().
        if (AppUtil.isZXApp()) {
            umMin.setUserName("WECHAT_MINI_PROGRAM_ID_ZX"); //微信小程序原始id
        } else {
            umMin.setUserName("WECHAT_MINI_PROGRAM_ID"); //微信小程序原始id
        }
        return umMin;
    }

    /**
     * 自定义分享面板
     *
     * @param shareboardlistener
     */
    public ShareUtil setShareboardclickCallback(ShareBoardlistener shareboardlistener) {
        // A null listener leaves the one set earlier in place.
        if (shareboardlistener != null)
            mShareAction.setShareboardclickCallback(shareboardlistener);
        return this;
    }

    /**
     * 回调
     *
     * @param mShareListener
     */
    public ShareUtil setCallback(UMShareListener mShareListener) {
        if (mShareListener != null)
            mShareAction.setCallback(mShareListener);
        return this;
    }

    /**
     * 分享
     */
    public void share() {
        mShareAction.open(shareBoardConfig());
    }

    public void shareContainMin(String title, String shareContent, String smsContent, String targetUrl, String weChatMinPath,
                                @Nullable Object iconUrl, @Nullable String shareBoardTitle, @Nullable ShareBoardlistener callback) {
        ShareBoardConfig config = shareBoardConfig();
        if (!TextUtils.isEmpty(shareBoardTitle)) {
            config.setTitleText(shareBoardTitle);
        }
        // Replaces any board click callback set earlier. Each click starts a new ShareAction for
        // that one platform, so content set through setShareContent is not used on this path.
        mShareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA platform) {
                if (platform == SHARE_MEDIA.WEIXIN) {
                    // WEIXIN gets the mini-program card with a null icon, which means the default
                    // logo, whatever iconUrl is.
                    UMMin umMin = getUMMIn(title, shareContent, weChatMinPath, targetUrl, null);
                    new ShareAction(activity).setPlatform(platform).withMedia(umMin).share();
                } else if (platform == SHARE_MEDIA.SMS) {
                    String text = TextUtils.isEmpty(smsContent) ? shareContent : smsContent;
                    new ShareAction(activity).setPlatform(platform).withText(text).share();
                } else {
                    UMWeb web = new UMWeb(targetUrl);
                    web.setTitle(title);
                    web.setDescription(shareContent);
                    web.setThumb(getShareIcon(iconUrl));
                    new ShareAction(activity).setPlatform(platform).withMedia(web).share();
                }
                // The caller's callback runs after the share has started, not in place of it.
                if (callback != null) {
                    callback.onclick(snsPlatform, platform);
                }
            }
        });
        mShareAction.open(config);
    }

    public ShareBoardConfig shareBoardConfig() {
        // Each call makes a new config, so changes such as the title set in shareContainMin do not
        // carry over to share().
        ShareBoardConfig config = new ShareBoardConfig();
        //设置显示屏幕位置 SHAREBOARD_POSITION_CENTER 为中部
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        //设置取消按钮
        config.setCancelButtonVisibility(true);
        config.setCancelButtonTextColor(AppViewUtil.getColorById(activity, R.color.gray_6));
        config.setShareboardBackgroundDrawable(AppViewUtil.getDrawableById(activity, R.drawable.umeng_update_dialog_bg));
        config.setCancelButtonDrawable(AppViewUtil.getDrawableById(activity, R.drawable.btn_bottom_corner));
        return config;
    }

}
