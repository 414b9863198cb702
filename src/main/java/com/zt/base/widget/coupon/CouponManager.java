/*
 * Holds the coupon tips fetched from BaseService and decides whether coupon banners and package
 * dialogs may still be shown. updateCouponTips stores the returned list and posts an EventBus
 * event so views can re-read it through getCouponTip, and couponNotify claims a coupon and then
 * triggers that refresh. Closed banners live only in an in-memory set, while closed packages are
 * saved as false flags in ZTSharePrefs. Both are keyed by generateKey. The login user seen at the
 * last refresh is kept so that a user switch lets a refresh through.
 */
package com.zt.base.widget.coupon;

import android.text.TextUtils;

import com.ixvefen.jsc.BaseService;
import com.zt.base.AppManager;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.coupon.CouponListModelV2;
import com.zt.base.model.coupon.CouponTip;
import com.zt.base.model.coupon.CouponTipPackage;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.StringUtil;

import ctrip.business.login.CTLoginManager;
import ctrip.business.login.businessmodel.UserInfoViewModel;

import java.util.HashSet;
import java.util.List;

import org.simple.eventbus.EventBus;

public class CouponManager {

    /**
     * Tag passed to EventBus.post when a new tip list arrives; subscribers must use this tag to
     * receive it.
     */
    public static final String EVENT_COUPON_TIPS="event_coupon_tips";
    private static CouponManager _instance;

    /**
     * Lazily creates the single shared instance on first call; all coupon state below lives in
     * this one object.
     */
    public static CouponManager getInstance(){
        if(_instance == null)
            _instance = new CouponManager();
        return  _instance;
    }

    /**
     * Last list returned by the server; null until the first successful update, and replaced
     * wholesale on each success.
     */
    private List<CouponTip> couponTipList;

    public static final int VIEW_TYPE_BANNER = 1;

    public static final int VIEW_TYPE_PACKAGE = 2;

    /**
     * Set before the request is sent, so a failed request still counts toward the 30-second
     * window.
     */
    private long lastUpdateTipMillis = 0;
    /**
     * Keys of banners the user closed; not persisted, so closed banners reappear once the process
     * restarts.
     */
    private HashSet<String> closedCouponSet = new HashSet<>();
    private UserInfoViewModel lastCtripUserInfo;

    private CouponManager(){
        lastCtripUserInfo = CTLoginManager.getInstance().getUserInfoModel();
    }

    /**
     * True when exactly one of the current and stored user infos is null, or both exist with
     * different userID values; false when both are null.
     */
    public boolean isCtripUserChanged(){
        UserInfoViewModel current = CTLoginManager.getInstance().getUserInfoModel();
        if(current!=null && lastCtripUserInfo != null) {
            return !TextUtils.equals(current.userID,lastCtripUserInfo.userID);
        }
        else if(current != null){
            return !(lastCtripUserInfo==null);
        }
        else if(lastCtripUserInfo != null){
            return !(current==null);
        }
        else{
            return false;
        }
    }

    /**
     * A user change always permits a refresh, and non-forced calls always pass. Forced calls pass
     * only when at least 30000 ms have passed since lastUpdateTipMillis, e.g. 20 s after the
     * previous one is refused.
     */
    private boolean checkUpdateCouponTipsAble(boolean force){
        if(isCtripUserChanged())
            return true;

        if(!force)
            return true;

        final long now = System.currentTimeMillis();
        final long interval =30000;
        return now -lastUpdateTipMillis >= interval;
    }

    public void updateCouponTips(final int couponType,final boolean force){
        if(!checkUpdateCouponTipsAble(force))
            return;

        // Records the user and the time before the request, so later checks compare against this
        // attempt whatever its outcome.
        lastCtripUserInfo = CTLoginManager.getInstance().getUserInfoModel();
        lastUpdateTipMillis =  System.currentTimeMillis();

        ZTCallbackBase<List<CouponTip>> callbackBase = new ZTCallbackBase<List<CouponTip>>() {
            @Override
            public void onSuccess(List<CouponTip> couponTips) {
                CouponManager.this.couponTipList = couponTips;
                // Posts VIEW_TYPE_BANNER as the event object under EVENT_COUPON_TIPS; listeners
                // read the new data through getCouponTip, not from the event.
                EventBus.getDefault().post(VIEW_TYPE_BANNER, EVENT_COUPON_TIPS );
            }

            // Errors are ignored, so the previous couponTipList stays in place.
            @Override
            public void onError(TZError error) {
            }
        };

        BaseService.getInstance().getCouponTips(couponType,callbackBase);
    }

    /**
     * On success a non-null model shows a fixed success dialog, and an error shows its message if
     * one exists. Both paths then request fresh tips with type 0, non-forced.
     */
    public void couponNotify(int couponType,int receiveType,int notifyId){
        BaseService.getInstance().couponNotify(couponType, receiveType, notifyId, new ZTCallbackBase<CouponListModelV2>() {
            @Override
            public void onSuccess(CouponListModelV2 couponListModel) {
                if(couponListModel !=null){
                    BaseBusinessUtil.showWaringDialog(AppManager.getAppManager().currentActivity(), "领取成功，请到我的优惠券中查看");
                }
                updateCouponTips(0,false);
            }

            @Override
            public void onError(TZError error) {
                if(error != null && StringUtil.strIsNotEmpty(error.getMessage())){
                    BaseBusinessUtil.showWaringDialog(AppManager.getAppManager().currentActivity(), error.getMessage());
                }
                updateCouponTips(0,false);
            }
        });
    }

    public List<CouponTip> getCouponTipList() {
        return couponTipList;
    }

    /**
     * The loop does not break, so if several tips share the type, the last one in the list is
     * returned; null when there is no list or no match.
     */
    public CouponTip getCouponTip(int couponType){
        List<CouponTip> tips = getCouponTipList();
        CouponTip result = null;
        if(tips != null){
            for(CouponTip tip:tips){
                if(couponType == tip.getCouponType()){
                    result = tip;
                }
            }
        }
        return result;
    }

    /**
     * Banner visibility depends on the banner text too, so a new banner text for the same type
     * shows again even after a close.
     */
    public boolean showCouponBannerAble(int couponType, String bannerText) {
        return !closedCouponSet.contains(generateKey(couponType, bannerText, VIEW_TYPE_BANNER));
    }

    /**
     * Defaults to true when no flag is stored; notifyCouponPackageColsed writes false under the
     * same key.
     */
    public boolean showCouponPackageAble(int couponType,CouponTipPackage tipPackage){
        return ZTSharePrefs.getInstance().getBoolean(generateKey(couponType, tipPackage.getStoreKey(), VIEW_TYPE_PACKAGE),true);
    }

    public void notifyCouponBannerColsed(int couponType, String bannerText){
        closedCouponSet.add( generateKey(couponType, bannerText, VIEW_TYPE_BANNER));
    }

    public void notifyCouponPackageColsed(int couponType,CouponTipPackage tipPackage){
        ZTSharePrefs.getInstance().putBoolean(generateKey(couponType, tipPackage.getStoreKey(), VIEW_TYPE_PACKAGE),false);
    }

    /**
     * The view type is appended directly after the text with no separator, e.g. type 300, text
     * "abc", banner view gives "300-abc1".
     */
    private String generateKey(int couponType, String text,int viewType){
        return couponType +"-"+text+viewType;
    }
}
