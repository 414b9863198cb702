/*
 * Shows an AdNativeLayout as a centered insert dialog and reports through the LayoutInitCallBack
 * how it was clicked or closed. The constructor inflates the root view and wires the close button.
 * insertDialog must then be called with the ad view: it stores banner model 0, wires the banner
 * click and optionally a background click, and places the view in the container at the given size.
 * Close paths report event code 4 and ad banner clicks report code 2, each with the model's link
 * URL and its metric log under "102840". dismiss and destroy release the ad view.
 */
package ctrip.android.adlib.nativead.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ctrip.android.adlib.R;
import ctrip.android.adlib.nativead.listener.LayoutInitCallBack;
import ctrip.android.adlib.nativead.listener.OnBannerClickListener;
import ctrip.android.adlib.nativead.model.MaterialMetaModel;
import ctrip.android.adlib.util.ADMonitorManager;

/**
 * 信息流插屏
 */
public class AdNativeInsertDialog extends Dialog {
    /**
     * May be null; every reporting path checks it first, so a null callback only skips the onEvent
     * reports.
     */
    private LayoutInitCallBack callBack;
    private AdNativeLayout adNativeLayout;
    private RelativeLayout adContainer;
    private RelativeLayout root;
    /**
     * Set by insertDialog from banner 0; the close and background handlers read it when they fire,
     * so clicks before insertDialog report nothing through the callback.
     */
    private MaterialMetaModel adDetailModel;
    private String pageId;

    public AdNativeInsertDialog(Context context, LayoutInitCallBack callBack, String pageId) {
        super(context, R.style.SDKNativeInsertDialog);
        this.callBack = callBack;
        this.pageId = pageId;
        // init runs after the fields are assigned, but its click listener reads callBack and
        // pageId only when clicked.
        init();

    }

    private void init() {
        // Inflated with a null parent; setContentView below gives it full-window MATCH_PARENT
        // bounds.
        root = (RelativeLayout) View.inflate(getContext(), R.layout.ad_sdk_insert_dialog_layout, null);
        ImageView dismissView = root.findViewById(R.id.sdk_dis_ad_close);
        adContainer = root.findViewById(R.id.sdk_insert_ad_layout);
        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null && adDetailModel != null && adDetailModel != null) {
                    // The close button reports before dismissing, so the model is still set when
                    // its fields are read.
                    callBack.onEvent(adDetailModel.linkUrl, 4, adDetailModel.metricLogs.get("102840"), 0);
                }
                if (isShowing()) {
                    dismiss();
                }
                // Runs whether or not the callback was called, passing the current model, which
                // may still be null.
                ADMonitorManager.getInstance().trackingLink(adDetailModel, pageId, "insert_close");
            }
        });
        // Centers the dialog window; the root itself fills the window through the layout params
        // passed to setContentView.
        getWindow().setGravity(Gravity.CENTER);
        setContentView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * When showing, dismiss releases the ad view but keeps adDetailModel; when hidden, both the
     * view and the model are cleared here.
     */
    public void destroy() {
        if (isShowing()) {
            dismiss();
        } else {
            if (adNativeLayout != null) {
                adNativeLayout.onDestroy();
                adNativeLayout = null;
            }
            if (adDetailModel != null) {
                adDetailModel = null;
            }
        }

    }

    @Override
    public void dismiss() {
        // Any exception from the ad view's teardown is dropped so that super.dismiss still runs
        // and the window closes.
        try {
            if (adNativeLayout != null) {
                adNativeLayout.onDestroy();
                adNativeLayout = null;
            }
        } catch (Exception e) {
        }
        super.dismiss();
    }

    /**
     * 弹窗
     * @param adNativeLayout  view
     * @param showBackClick 点击背景关闭
     * @param width  view 宽
     * @param height view 高
     * @return 当前弹窗
     */
    public Dialog insertDialog(final AdNativeLayout adNativeLayout, boolean showBackClick, int width, int height) {
        // Replaces any earlier ad view reference; dismiss and destroy tear down only the one
        // stored last.
        this.adNativeLayout = adNativeLayout;
        // Only the first banner's model drives the close and click reports.
        adDetailModel = adNativeLayout.getBannerModel(0);
        adNativeLayout.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(View bannerView, int bannerIndex, Object model, boolean isAd) {
                if (isShowing()) {
                    // Dismiss runs first, but adDetailModel is not cleared by dismiss, so the
                    // report below still has its fields.
                    dismiss();
                }
                if (callBack != null && adDetailModel != null && isAd) {
                    callBack.onEvent(adDetailModel.linkUrl, 2, adDetailModel.metricLogs.get("102840"), 0);
                }
            }
        });
        // Without showBackClick, taps on the root outside the ad view do nothing.
        if (showBackClick) {
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isShowing()) {
                        dismiss();
                    }
                    if (callBack != null && adDetailModel != null) {
                        callBack.onEvent(adDetailModel.linkUrl, 4, adDetailModel.metricLogs.get("102840"), 0);
                    }
                    ADMonitorManager.getInstance().trackingLink(adDetailModel, pageId, "insert_close");
                }
            });
        }
        if (adNativeLayout != null) {
            RelativeLayout.LayoutParams insertLayoutParms = new RelativeLayout.LayoutParams(
                    width, height);
            // The ad view is placed at the caller's width and height and centered in the
            // container.
            insertLayoutParms.addRule(RelativeLayout.CENTER_IN_PARENT);
            adContainer.addView(adNativeLayout, insertLayoutParms);
        }
        // Returns this dialog so the caller can show it.
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
