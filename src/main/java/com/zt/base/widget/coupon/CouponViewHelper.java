/*
 * Binds coupon tips from CouponManager to screen views. showTabCouponTip is the entry point: it
 * shows or hides a banner layout and may pop the package dialog. The banner's click action and
 * close icon, and the dialog's callbacks, write back to CouponManager so closed items stay hidden.
 * The dialog's share action either opens a jump URL for logged-out users or claims the coupon
 * through couponNotify.
 */
package com.zt.base.widget.coupon;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zt.base.R;
import com.zt.base.config.ZTConfig;
import com.zt.base.helper.BaseActivityHelper;
import com.zt.base.model.coupon.CouponTip;
import com.zt.base.model.coupon.CouponTipBanner;
import com.zt.base.model.coupon.CouponTipPackage;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.ImageLoader;

import ctrip.business.login.CTLoginManager;

public class CouponViewHelper {

    /**
     * Banner and package are decided independently, so a tip can show both a banner and the dialog
     * in one call. The dialog is also skipped when couponLayout is null, but it does not depend on
     * the layout at all.
     */
    public static void showTabCouponTip(final Context context, final View couponLayout,final int couponType){
        CouponTip tip = CouponManager.getInstance().getCouponTip(couponType);
        if(tip == null){
            if(couponLayout!=null)
                couponLayout.setVisibility(View.GONE);
        }else{

            if(couponLayout!=null){
                CouponTipBanner banner =tip.getBanner();
                if(banner!=null  && CouponManager.getInstance().showCouponBannerAble(couponType, banner.getContent())){
                    showCouponBanner(context,couponLayout,couponType );
                }else{
                    couponLayout.setVisibility(View.GONE);
                }
            }

            CouponTipPackage couponPackage = tip.getCouponPackage();
            // The package dialog pops automatically only if it was never closed before and its
            // type is not 2; a type 2 package can still open through a banner with the "coupon"
            // action.
            if(couponPackage != null && CouponManager.getInstance().showCouponPackageAble(couponType,couponPackage)
                    && couponPackage.getType() != 2){
                showCouponDialog(context,couponType);
            }
        }
    }

    /**
     * Looks the tip up again instead of taking it from the caller, so the current list from
     * CouponManager is used.
     */
    private static void showCouponBanner(final Context context, final View couponLayout,final int couponType){
        CouponTip tip = CouponManager.getInstance().getCouponTip(couponType);
        if(tip==null)
            return;

        final CouponTipBanner banner = tip.getBanner();

        if(banner == null)
            return;

        TextView txtTitle = (TextView) couponLayout.findViewById(R.id.txtTitleCoupon);
        ImageView imgIcon = (ImageView) couponLayout.findViewById(R.id.imgTitleCoupon);

        ImageLoader.getInstance(context).display(imgIcon,banner.getIcon(), R.drawable.bg_transparent);
        txtTitle.setText(banner.getContent());
        couponLayout.setVisibility(View.VISIBLE);

        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any action other than "coupon" or "couponList", including "url", falls through
                // to running the banner's jump URL.
                switch (banner.getAction()){
                    case "coupon":{ // coupon 直接弹窗
                        showCouponDialog(context,couponType);
                        break;
                    }
                    case "couponList":{// couponList 优惠券列表 打开我的优惠券页
                        BaseActivityHelper.ShowCouponListActivity(context);
                        break;
                    }
                    case "url":
                    default:{//其它jumpurl
                        AppUtil.runAction(context, banner.getJumpUrl());
                        break;
                    }
                }
            }
        });

        couponLayout.findViewById(R.id.icoTitleClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponLayout.setVisibility(View.GONE);
                // Records the close under the same text-based key that showCouponBannerAble
                // checks.
                CouponManager.getInstance().notifyCouponBannerColsed(couponType, banner.getContent());
            }
        });
    }

    public static void showCouponDialog(final Context context,final int couponType){
        CouponTip tip = CouponManager.getInstance().getCouponTip(couponType);
        if(tip == null)
            return;

        final CouponTipPackage couponPackage = tip.getCouponPackage();
        if(couponPackage == null)
            return;

        // Both callbacks mark the package closed in persistent prefs, so after any user dismissal
        // it no longer pops automatically.
        new CouponReceiveDialog(context, couponPackage, new CouponReceiveDialog.OnCloseListener() {
            @Override
            public void onClose() {
                CouponManager.getInstance().notifyCouponPackageColsed(couponType,couponPackage);
            }

            @Override
            public void onShare() {
                CouponManager.getInstance().notifyCouponPackageColsed(couponType,couponPackage);
                // Type 1 packages only close; other types either open the jump URL when no user is
                // logged in or claim the coupon with couponNotify when one is.
                if(couponPackage.getType() != 1){// 分享领券
                    if(CTLoginManager.getInstance().getUserInfoModel()==null){
                        AppUtil.runAction(context, couponPackage.getJumpUrl());
                        if(couponType == 300){
                            MobclickAgent.onEvent(ZTConfig.getApplication(), "DL_lingqu");
                        }
                    }
                    else {
                        CouponManager.getInstance().couponNotify(couponType, 1, 1);
                    }
                    // Recorded for type 300 on every share click whose package type is not 1, in
                    // addition to the logged-out event above.
                    if(couponType == 300){
                        MobclickAgent.onEvent(ZTConfig.getApplication(),"JD_youhuiquan");
                    }
                }
            }
        }).show();
    }


}
