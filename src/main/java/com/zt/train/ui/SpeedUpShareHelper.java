/*
 * Drives a bottom popup for a speed-up feature and the sharing flows behind it. The popup content
 * is inflated lazily from the MonitorSpeedUpModel on the first ensureView. Its submit and invite
 * buttons are handed to a SpeedUpListener, while cancel and help are handled here. shareInvite
 * opens an Umeng share board whose callback sends something different per platform: a mini-program
 * card, a generated QR poster, plain text or an in-app QR dialog. It records an analytics event
 * for each named platform. QR images come from getWexinQRCode as a string that GzipUtil
 * decompresses into bytes and BitmapFactory decodes.
 */
package com.zt.train.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.uc.UIBottomPopupView;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.GzipUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.ShareUtil;
import com.zt.train.R;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train.model.MonitorSpeedUpModel;
import com.zt.base.utils.UmengShareUtil;
import com.zt.train.util.ZTShareUtil;
import com.zt.train6.api.JsTrainApi;

import java.net.URLEncoder;

public class SpeedUpShareHelper implements View.OnClickListener {
    /**
     * Holds the inflated content. It is null with the Activity-only constructor, so createView,
     * the two update methods and the cancel click all need the two-argument constructor.
     */
    protected UIBottomPopupView popupView;
    protected Context context;
    protected SpeedUpView speedUpView;
    /**
     * Read when the view is created and whenever the update methods run. Setting a new model later
     * does not re-apply setCanSubtract to a view that already exists.
     */
    public MonitorSpeedUpModel speedUpModel;
    private SpeedUpListener speedUpListener;

    public void setSpeedUpModel(MonitorSpeedUpModel speedUpModel) {
        this.speedUpModel = speedUpModel;
    }

    public MonitorSpeedUpModel getSpeedUpModel() {
        return speedUpModel;
    }

    private Activity activity;

    /**
     * Enough only for shareInvite and its QR helpers, which use just the Activity; context and
     * popupView stay null.
     */
    public SpeedUpShareHelper(Activity activity) {
        this.activity = activity;
    }

    public SpeedUpShareHelper(UIBottomPopupView popView, Activity activity) {
        context = popView.getContext();
        popupView = popView;
        this.activity = activity;
    }

    /**
     * Creates the content only once; later calls keep the existing view and the model state
     * applied at creation.
     */
    protected void ensureView() {
        if (speedUpView == null) {
            createView();
        }
    }

    /**
     * The layout is inflated with popupView as parent for its layout params but not attached;
     * setContentView installs it. The two update methods must run after that, because they look
     * views up through popupView.
     */
    protected void createView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_monitor_list_speed_up, popupView, false);
        speedUpView = contentView.findViewById(R.id.speed_up_monitor_item);
        speedUpView.setLayoutRes(R.layout.layout_monitor_up_item);
        // Without a model, setCanSubtract is not called and the view keeps its default.
        if (speedUpModel != null) {
            speedUpView.setCanSubtract(speedUpModel.isCanSubtract());
        }
        speedUpView.setEditViewEnable(false);
        AppViewUtil.setClickListener(contentView, R.id.monitor_up_submit_speed, this);
        AppViewUtil.setClickListener(contentView, R.id.txtShareButton, this);
        AppViewUtil.setClickListener(contentView, R.id.txtHelp, this);
        AppViewUtil.setClickListener(contentView, R.id.txtSpeedUpCancel, this);

        popupView.setContentView(contentView);
        updateShareVisibility();
        updateWarnText();
    }

    protected void updateShareVisibility() {
        // The share row shows only when a model exists and allows sharing; a missing model hides
        // it.
        boolean isShowShare = speedUpModel != null && speedUpModel.isShowShare();
        if (isShowShare) {
            AppViewUtil.setVisibility(popupView, R.id.layShare, View.VISIBLE);
        } else {
            AppViewUtil.setVisibility(popupView, R.id.layShare, View.GONE);
        }
    }

    protected void updateWarnText() {
        // The warn text is rendered as HTML. A null model or empty text hides the view instead.
        if (speedUpModel != null && !TextUtils.isEmpty(speedUpModel.getSpeedUpWarn())) {
            TextView txtWarn = (TextView) AppViewUtil.setVisibility(popupView, R.id.txtSpeedUpWarn, View.VISIBLE);
            txtWarn.setText(Html.fromHtml(speedUpModel.getSpeedUpWarn()));
        } else {
            AppViewUtil.setVisibility(popupView, R.id.txtSpeedUpWarn, View.GONE);
        }
    }

    /**
     * Sets up the share board and its click callback, then opens it; the actual share happens only
     * when the user picks a button.
     */
    public void shareInvite(String shareText, String mId, String station) {
        ShareUtil shareUtil = new ShareUtil(activity);
        ShareAction shareAction = shareUtil.getShareAction();
        ShareBoardConfig config = shareUtil.shareBoardConfig();
        config.setTitleText("邀请好友为我加速");
        // The custom button's keyword QR_CODE is what the callback matches when share_media is
        // null.
        shareAction.addButton("umeng_socialize_wechat_min", "QR_CODE", "umeng_socialize_rqcode", "umeng_socialize_rqcode");
        // For example, station "北京" gives "到北京的火车票太难抢啦，需要你助我一臂之力！".
        String desc = "到" + station + "的火车票太难抢啦，需要你助我一臂之力！";
        // The mini-program path carries mId followed by one of two fixed query pairs chosen by
        // AppUtil.isZXApp. For example, mId "A1" gives "?mid=A1&" followed by that pair.
        String miniPath = "pages/train/shareaccelerate/shareaccelerate?mid=" + mId;
        if (AppUtil.isZXApp()) {
            miniPath += "&allianceid=653997&sid=1181380";
        } else {
            miniPath += "&allianceid=653998&sid=1181390";
        }
        String wxUrl = "";
        // The inner page address holds mId and an env of zhixing or weltarex. It is URL-encoded so
        // its own ?, & and = stay inside the outer url parameter. If encoding throws, wxUrl stays
        // empty and the card is built anyway.
        try {
            wxUrl = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=http://wei.kefu.example/weixin/AccountBinding/WeiXinAuthByOpenID?url=" + URLEncoder.encode("https://pages.example/ztrip/market/zxrobshare/?mid=" + mId + "&env=" + (AppUtil.isZXApp() ? "zhixing" : "weltarex"), "utf-8") + "&response_type=code&scope=snsapi_base&state=&connect_redirect=1";
        } catch (Exception e) {
        }
        UMMin uMin = shareUtil.getUMMIn("我正在抢火车票，请求支援！", desc, miniPath, wxUrl, null);

        shareAction.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // A null share_media marks a custom button; only the QR_CODE keyword is acted on,
                // and other custom buttons do nothing.
                if (share_media == null) {
                    if (snsPlatform.mKeyword.equals("QR_CODE")) {
                        showQrCode(mId);
                        MobclickAgent.onEvent(activity, "hyjs_f2f");
                    }
                } else if (share_media == SHARE_MEDIA.WEIXIN) {
                    // WEIXIN gets the mini-program card built above.
                    new ShareAction(activity).setPlatform(share_media).withMedia(uMin).share();
                    MobclickAgent.onEvent(activity, "hyjs_weixin");
                } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    // WEIXIN_CIRCLE gets a rendered poster image, not the mini-program card.
                    shareQrCodeImage(mId, station, share_media);
                    MobclickAgent.onEvent(activity, "hyjs_weixinpyq");
                } else if (share_media == SHARE_MEDIA.QQ) {
                    // If the direct QQ text share throws, the text is copied to the clipboard and
                    // QQ is launched by package name, so the user can paste it.
                    try {
                        new ZTShareUtil(activity).shareTextToQQ(shareText);
                    } catch (Exception e) {
                        copyAndOpenApp(activity, "com.tencent.mobileqq", shareText);
                    }
                    MobclickAgent.onEvent(activity, "hyjs_QQ");
                } else {
                    // Every other platform gets plain text; of these, only QZONE and SMS record an
                    // event.
                    new ShareAction(activity).setPlatform(share_media).withText(shareText).share();
                    if (share_media == SHARE_MEDIA.QZONE) {
                        MobclickAgent.onEvent(activity, "hyjs_QQZ");
                    } else if (share_media == SHARE_MEDIA.SMS) {
                        MobclickAgent.onEvent(activity, "hyjs_duanxin");
                    }
                }
            }
        });

        shareAction.open(config);
    }


    /**
     * Puts the content on the primary clip as plain text with an empty label, starts the app by
     * package name through PubFun, then records an event.
     */
    public static void copyAndOpenApp(Context context, String pkgName, String content) {
        ClipboardManager copy = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); // 将要分享的内容复制
        ClipData clip = ClipData.newPlainText("", content);
        copy.setPrimaryClip(clip);
        PubFun.startAPP(context, pkgName);
        UmengShareUtil.addUmentEventWatch(context, "QPOW_zhantie");
    }


    /**
     * The dialog appears at once with its caption, no image and a progress indicator. The image is
     * filled in only if the QR request returns a usable one.
     */
    private void showQrCode(String mid) {
        final QrCodeDialog dialog = new QrCodeDialog(activity);
        dialog.setQrCode("微信一扫，即可加速", null);
        dialog.show();
        dialog.showProgress();
        JsTrainApi.getInstance().getWexinQRCode(mid, 430, new ZTCallbackBase() {
                    @Override
                    public void onSuccess(Object response) {
                        // The response is cast to ApiReturnValue<String>; any other type would
                        // throw here before handleResponse runs.
                        handleResponse((ApiReturnValue<String>) response);
                    }

                    public void handleResponse(ApiReturnValue<String> value) {
                        // This method is not an override, so it calls the base onSuccess itself.
                        super.onSuccess(value);
                        dialog.hideProgress();
                        // The bitmap is set only if the call is ok, the string is non-empty,
                        // decompression gives non-null bytes and those bytes decode. Otherwise the
                        // dialog stays open with its caption and no image.
                        if (value.isOk() && !TextUtils.isEmpty(value.getReturnValue())) {
                            byte[] rs = GzipUtil.decompressForGzip(value.getReturnValue());
                            if (rs != null) {
                                Bitmap bm = BitmapFactory.decodeByteArray(rs, 0, rs.length);
                                if (bm != null) {
                                    dialog.setQrCode("微信一扫，即可加速", bm);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(TZError error) {
                        super.onError(error);
                        // On error the QR dialog closes completely instead of staying empty.
                        dialog.dismiss();
                    }
                }
        );
    }

    /**
     * Shows a loading dialog, fetches a QR image, renders it into a poster view with the station
     * name and logo, and shares that poster as an image on the chosen platform.
     */
    private void shareQrCodeImage(String mid, final String station, final SHARE_MEDIA share_media) {
        BaseBusinessUtil.showLoadingDialog(activity, "正在生成图片...");
        JsTrainApi.getInstance().getWexinQRCode(mid, 224, new ZTCallbackBase() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((ApiReturnValue<String>) response);
                    }

                    public void handleResponse(ApiReturnValue<String> value) {
                        super.onSuccess(value);
                        // The loading dialog is dismissed on both the success and the error path.
                        BaseBusinessUtil.dissmissDialog(activity);
                        if (value.isOk() && !TextUtils.isEmpty(value.getReturnValue())) {
                            byte[] rs = GzipUtil.decompressForGzip(value.getReturnValue());
                            if (rs != null) {
                                Bitmap bm = BitmapFactory.decodeByteArray(rs, 0, rs.length);
                                if (bm != null) {
                                    // The poster is inflated without a parent and turned into a
                                    // bitmap off-screen. For example, station "上海" gives the title
                                    // "去上海的火车票".
                                    View shareRoot = LayoutInflater.from(activity).inflate(R.layout.layout_wechat_min_rqcode, null);
                                    TextView txtTitle = shareRoot.findViewById(R.id.txt_title);
                                    ImageView imRq = shareRoot.findViewById(R.id.img_rq_code);
                                    ImageView imLogo = shareRoot.findViewById(R.id.img_logo);
                                    txtTitle.setText("去" + station + "的火车票");
                                    imRq.setImageBitmap(bm);
                                    AppViewUtil.displayImage(imLogo, "local://ark_icon.png");
                                    Bitmap result = AppViewUtil.convertViewToBitmap(shareRoot);
                                    // Nothing is shared if rendering returns null or any earlier
                                    // check fails, and the user gets no message.
                                    if (result != null) {
                                        UMImage image = new UMImage(activity, result);
                                        new ShareAction(activity).setPlatform(share_media).withMedia(image).share();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(TZError error) {
                        super.onError(error);
                        BaseBusinessUtil.dissmissDialog(activity);
                    }
                }
        );
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel hides the popup, help opens a web page, and submit and share are delegated to the
        // listener.
        if (R.id.txtSpeedUpCancel == id) {
            popupView.hiden(true);
        } else if (R.id.monitor_up_submit_speed == id) {
            // Events are recorded only when a listener is set, so a tap with no listener is not
            // counted.
            if (getSpeedUpListener() != null) {
                getSpeedUpListener().onSubmitSpeedUp();
                MobclickAgent.onEvent(activity, "qpl_jiasu_jsb");
            }
        } else if (R.id.txtShareButton == id) {
            if (getSpeedUpListener() != null) {
                getSpeedUpListener().onInviteShare();
                MobclickAgent.onEvent(activity, "qpl_jiasu_invite");

            }
        } else if (R.id.txtHelp == id) {
            // The channel parameter is zx when AppUtil.isZXApp is true and ty otherwise.
            String env = AppUtil.isZXApp() ? "zx" : "ty";
            TrainNavigator.openWebPage(context, "分享说明", "http://pages.example/commerce/promote/train/zxty/share_desc.html?channel=" + env);
        }
    }


    public void setSpeedUpListener(SpeedUpListener speedUpListener) {
        this.speedUpListener = speedUpListener;
    }

    public SpeedUpListener getSpeedUpListener() {
        return speedUpListener;
    }


    /**
     * onSubmitSpeedUp fires from the submit button and onInviteShare from the share button.
     * shareInvite is not called from this class; the listener decides what an invite does.
     */
    public interface SpeedUpListener {
        void onSubmitSpeedUp();

        void onInviteShare();
    }
}
