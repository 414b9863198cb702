package com.zt.flight.uc.coupon;


/**
 * The flight lists' surprise-coupon popup state: whether the popup shows now, whether the user
 * got a coupon from it, and who hears its events. The screens register their tracker under one of
 * three listener names (the round list: setPopupListener, the vendor page: setCallback, the single
 * list: setListener); each event reaches all of them. The popup reports through the notify* calls.
 */
public class CouponManager {

    private static CouponManager instance;

    private CouponPopupListener popupListener;
    private Callback callback;
    private OnCouponEventListener listener;
    private boolean showing;
    private boolean received;

    public static synchronized CouponManager getInstance() {
        if (instance == null) {
            instance = new CouponManager();
        }
        return instance;
    }

    private CouponManager() {
    }

    public void setPopupListener(CouponPopupListener popupListener) {
        this.popupListener = popupListener;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setListener(OnCouponEventListener listener) {
        this.listener = listener;
    }

    /**
     * Loads the user's flight coupons when the flight home shows (refresh: even if loaded before). No coupon service
     * stands anywhere in the app, so there is nothing to load and the state stays as it is.
     */
    public void loadCoupons(boolean refresh) {
    }

    /**
     * Keeps the record that a coupon was shown (scene, the coupon's store key) until expireTime (ms), so it is not
     * offered again before then.
     */
    public void saveShowRecord(int scene, String storeKey, long expireTime) {
        com.zt.base.helper.ZTSharePrefs.getInstance().putLong("flight_coupon_shown_" + scene + "_" + storeKey, expireTime);
    }

    /** True while a coupon popup is on screen. */
    public boolean isShowing() {
        return showing;
    }

    /** True once the user got a coupon from the popup. */
    public boolean hasReceived() {
        return received;
    }

    public void notifyShow(int type) {
        showing = true;
        if (popupListener != null) popupListener.onPopupShow(type);
        if (callback != null) callback.onShow(type);
        if (listener != null) listener.onShow(type);
    }

    public void notifyGetCoupon(int type) {
        received = true;
        if (popupListener != null) popupListener.onGetCoupon(type);
        if (callback != null) callback.onGetCoupon(type);
        if (listener != null) listener.onGetCoupon(type);
    }

    public void notifyGetCouponAgain(int type) {
        received = true;
        if (popupListener != null) popupListener.onGetCouponAgain(type);
        if (callback != null) callback.onGetCouponSection(type);
        if (listener != null) listener.onGetCouponSecond(type);
    }

    public void notifyClose(int type) {
        showing = false;
        if (popupListener != null) popupListener.onPopupClose(type);
        if (callback != null) callback.onClose(type);
        if (listener != null) listener.onClose(type);
    }

    public interface CouponPopupListener {
        void onPopupShow(int type);

        void onGetCoupon(int type);

        void onPopupClose(int type);

        void onGetCouponAgain(int type);
    }

    public interface Callback {
        void onShow(int from);

        void onGetCoupon(int from);

        void onClose(int from);

        void onGetCouponSection(int from);
    }

    /** Told what the user does with a coupon popup shown by CouponDialogHelper (buttonAction: the popup's action). */
    public interface CouponActionListener {
        void onDialogShown(int buttonAction);

        void onCloseClick(int buttonAction);

        void onReceiveClick(int buttonAction);

        void onDialogDismissed(int buttonAction);
    }

    public interface OnCouponEventListener {
        void onShow(int couponId);

        void onGetCoupon(int couponId);

        void onClose(int couponId);

        void onGetCouponSecond(int couponId);
    }
}
