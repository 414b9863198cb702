/*
 * Builds the personal-center page. onCreateView inflates the layout and binds the wallet, service,
 * user, guide, header, ad and VIP-card views, plus three alternative top backgrounds. On first
 * show it loads those modules and a banner ad. It also attaches a visibility check to the shared
 * sorted-dialog queue and, for logged-in users, queues a member-renewal dialog. On every show it
 * re-requests person-center info and refreshes the user rows, while methods marked @Subcriber
 * apply account info, pick the top background by VIP grade and refresh after login-status changes.
 * Each method first offers PatchDispatcher its index and skips its own body when a handler is
 * found.
 */
package com.zt.train.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zt.base.business.ServiceCallback;
import com.zt.base.config.ZTConfig;
import com.zt.base.crn.preload.CRNPreloadManager;
import com.zt.base.crn.preload.PreloadModule;
import com.zt.base.dialog.manager.DialogInteractAdapter;
import com.zt.base.dialog.manager.SortDialogSingletonProvider;
import com.zt.base.home.HomeModuleFragment;
import com.zt.base.home.dialog.HomeDialogType;
import com.zt.base.login.ZTLoginManager;
import com.zt.base.tripad.TripAdManager;
import com.zt.base.tripad.data.BannerSizeType;
import com.zt.base.tripad.data.TripAdPositionType;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.StatusBarUtil;
import com.zt.base.widget.tab.lottie.ZtLottieImageView;
import com.zt.common.business.member.MemberRenewService;
import com.zt.common.member.model.MemberRenewInfo;
import com.zt.common.member.widget.MemberRenewDialog;
import com.zt.train.R;
import com.zt.train.fragment.ordercenter.ZTScrollView;
import com.zt.train.model.UserProductSimple;
import com.zt.train.personal.services.PersonCenterServiceV2;
import com.zt.train.personal.view.GuideLogin12306BottomView;
import com.zt.train.personal.view.GuideUserView;
import com.zt.train.personal.view.HeadRowView;
import com.zt.train.personal.view.PersonalCenterUserView;
import com.zt.train.personal.view.ServiceModuleView;
import com.zt.train.personal.view.VipCardModuleView;
import com.zt.train.personal.view.WalletRowView;

import ctrip.android.adlib.nativead.config.TripAdSdkBannerConfig;

import hotfix.patch.runtime.PatchDispatcher;

import org.simple.eventbus.Subcriber;

public class MyCenterFragment extends HomeModuleFragment {

    private WalletRowView walletRowView;
    public static final String TAG_USER_INFO = "";
    public static final String TAG_MEMBER_INFO = "";
    private ServiceModuleView serviceModuleView;
    private PersonalCenterUserView userInfoView;
    private GuideLogin12306BottomView loginGuideView;
    private GuideUserView guideUserView;
    /**
     * Set true in onPageShow and false in onPageHide; the sorted-dialog callback returns this
     * value from isCanShow.
     */
    private boolean isPageShowing;
    private FrameLayout tripAdContainer;
    private VipCardModuleView vipCardModuleView;
    private HeadRowView headRowView;
    /**
     * After updateMemberTopBg runs, exactly one of these three backgrounds is visible, and
     * onDestroy cancels whichever of them is still animating.
     */
    private ZtLottieImageView normalTopBgView;
    private ZtLottieImageView bojinTopBgView;
    private ZtLottieImageView hezuanTopBgView;

    /**
     * Handles account info posted under this tag. A non-null payload whose isNull() is false sets
     * the global ZTConfig.vipGrade from its grade info and is passed to the member, avatar,
     * student and wallet views. A null or isNull() payload resets vipGrade to 0 and passes null to
     * the same four views. The activity check drops events that arrive while the fragment is
     * detached, and the per-view null checks cover events that arrive before initViews has bound
     * the views.
     */
    @Subcriber(tag = "set_user_account_info")
    private void updateUserAccountInfo(UserProductSimple userAccountInfo) {
        if (PatchDispatcher.find("", 9) != null) {
            PatchDispatcher.find("", 9).dispatch(9, new Object[]{userAccountInfo}, this);
        } else {
            if (getActivity() == null) {
                return;
            }
            if (userAccountInfo != null && !userAccountInfo.isNull()) {
                ZTConfig.vipGrade = userAccountInfo.getVipGradeInfo().getVipGrade();
                if (userInfoView != null) userInfoView.updateMemberInfo(userAccountInfo);
                if (headRowView != null) headRowView.updateUserAvatar(userAccountInfo);
                if (serviceModuleView != null) serviceModuleView.updateStudentItem(userAccountInfo);
                if (walletRowView != null) walletRowView.updateUserProduct(userAccountInfo);
            } else {
                ZTConfig.vipGrade = 0;
                if (userInfoView != null) userInfoView.updateMemberInfo(null);
                if (headRowView != null) headRowView.updateUserAvatar(null);
                if (serviceModuleView != null) serviceModuleView.updateStudentItem(null);
                if (walletRowView != null) walletRowView.updateUserProduct(null);
            }
        }
    }

    /**
     * Chooses the top background from the posted grade: 30 shows the bojin view, 40 the hezuan
     * view, and any other value, including 0 or for example 35, shows the normal view. The other
     * two views are always set to GONE.
     */
    @Subcriber(tag = "set_member_info")
    private void updateMemberTopBg(int vipGrade) {
        if (PatchDispatcher.find("", 8) != null) {
            PatchDispatcher.find("", 8).dispatch(8, new Object[]{vipGrade}, this);
        } else {
            if (getActivity() == null) {
                return;
            }
            switch (vipGrade) {
            case 30:
                bojinTopBgView.setVisibility(View.VISIBLE);
                normalTopBgView.setVisibility(View.GONE);
                hezuanTopBgView.setVisibility(View.GONE);
                break;
            case 40:
                hezuanTopBgView.setVisibility(View.VISIBLE);
                normalTopBgView.setVisibility(View.GONE);
                bojinTopBgView.setVisibility(View.GONE);
                break;
            default:
                normalTopBgView.setVisibility(View.VISIBLE);
                bojinTopBgView.setVisibility(View.GONE);
                hezuanTopBgView.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchDispatcher.find("", 1) != null) {
            PatchDispatcher.find("", 1).dispatch(1, new Object[]{savedInstanceState}, this);
        } else {
            super.onCreate(savedInstanceState);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchDispatcher.find("", 2) != null) {
            return (View) PatchDispatcher.find("", 2).dispatch(2, new Object[]{inflater, container, savedInstanceState}, this);
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View mRootView = inflater.inflate(R.layout.fragment_person_center, container, false);
        initViews(mRootView);
        return mRootView;
    }

    private void initViews(View mRootView) {
        if (PatchDispatcher.find("", 3) != null) {
            PatchDispatcher.find("", 3).dispatch(3, new Object[]{mRootView}, this);
        } else {
            walletRowView = mRootView.findViewById(R.id.view_wallet_row);
            serviceModuleView = mRootView.findViewById(R.id.view_service_module);
            userInfoView = mRootView.findViewById(R.id.view_userinfo);
            loginGuideView = mRootView.findViewById(R.id.view_guide_login12306);
            guideUserView = mRootView.findViewById(R.id.view_guide_user);
            headRowView = mRootView.findViewById(R.id.view_head);
            tripAdContainer = mRootView.findViewById(R.id.container_trip_ad);
            vipCardModuleView = mRootView.findViewById(R.id.view_vip_module);

            normalTopBgView = mRootView.findViewById(R.id.iv_top_bg_normal);
            bojinTopBgView = mRootView.findViewById(R.id.iv_top_bg_bojin);
            hezuanTopBgView = mRootView.findViewById(R.id.iv_top_bg_hezuan);

            // The lambda has its own handler index, 15. Without a handler it passes the previous
            // and current vertical offsets to the header row and ignores the horizontal ones.
            ZTScrollView scroll = mRootView.findViewById(R.id.view_scroll);
            scroll.setOnScrollListener((l, t, oldl, oldt) -> {
                if (PatchDispatcher.find("", 15) != null) {
                    PatchDispatcher.find("", 15).dispatch(15, new Object[]{l, t, oldl, oldt}, this);
                } else {
                    headRowView.reactToScroll(oldt, t);
                }
            });
            //状态栏高度自适应
            ViewGroup.MarginLayoutParams toolbarLayoutParams = (ViewGroup.MarginLayoutParams) headRowView.getLayoutParams();
            // Moves the header down by exactly the status-bar height. The cast above requires the
            // header's parent to give it MarginLayoutParams.
            toolbarLayoutParams.topMargin = StatusBarUtil.getStatusBarHeight(context);
            headRowView.setLayoutParams(toolbarLayoutParams);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchDispatcher.find("", 12) != null) {
            PatchDispatcher.find("", 12).dispatch(12, new Object[0], this);
            return;
        }
        super.onDestroy();
        // Stops any running animation on the three backgrounds when the fragment is destroyed. The
        // null checks cover a destroy that happens before initViews assigned them.
        if (normalTopBgView != null && normalTopBgView.isAnimating()) {
            normalTopBgView.cancelAnimation();
        }
        if (bojinTopBgView != null && bojinTopBgView.isAnimating()) {
            bojinTopBgView.cancelAnimation();
        }
        if (hezuanTopBgView != null && hezuanTopBgView.isAnimating()) {
            hezuanTopBgView.cancelAnimation();
        }
    }

    /**
     * One-time setup: loads the wallet and service modules and the trip gift, refreshes the user
     * rows, loads the banner, attaches the dialog visibility check, checks member renewal and
     * starts preloading the member module. The views are used without null checks, so this relies
     * on onCreateView having run first.
     */
    @Override
    protected void onPageFirstShow() {
        if (PatchDispatcher.find("", 4) != null) {
            PatchDispatcher.find("", 4).dispatch(4, new Object[]{}, this);
        } else {
            super.onPageFirstShow();
            walletRowView.loadView();
            serviceModuleView.loadView();
            serviceModuleView.updateTripGift();
            refreshUserViews();
            loadTripBanner();
            initSortDialog();
            checkMemberRenew();

            //预拉取会员中心 crn
            CRNPreloadManager.preLoad(PreloadModule.MEMBER);
        }
    }

    @Override
    protected void onPageHide() {
        if (PatchDispatcher.find("", 7) != null) {
            PatchDispatcher.find("", 7).dispatch(7, new Object[]{}, this);
        } else {
            super.onPageHide();
            // Clearing the flag makes the sorted-dialog callback answer false while the page is
            // hidden.
            isPageShowing = false;
        }
    }

    @Override
    protected void onPageShow() {
        if (PatchDispatcher.find("", 6) != null) {
            PatchDispatcher.find("", 6).dispatch(6, new Object[]{}, this);
        } else {
            super.onPageShow();
            isPageShowing = true;
            // Runs on every show, not only the first, so person-center info is requested again
            // each time the page becomes visible.
            PersonCenterServiceV2.requestPersonCenterInfo();

            loginGuideView.updateView();
            guideUserView.loadData();
            headRowView.onPageShow();
            // The VIP card data is loaded only when AppUtil reports that this is not the bus app.
            if (!AppUtil.isBusApp()) {
                vipCardModuleView.loadData();
            }
            refreshUserViews();
        }
    }

    private void initSortDialog() {
        if (PatchDispatcher.find("", 13) != null) {
            PatchDispatcher.find("", 13).dispatch(13, new Object[]{}, this);
        } else {
            // The anonymous callback reads isPageShowing whenever isCanShow is asked, so the
            // answer tracks the page's visibility at that moment rather than at registration. It
            // passes itself, not the fragment, to the handler at its own index 1.
            SortDialogSingletonProvider.getInstance().get("").setCallback(new DialogInteractAdapter() {
                @Override
                public boolean isCanShow() {
                    if (PatchDispatcher.find("", 1) != null) {
                        return (boolean) PatchDispatcher.find("", 1).dispatch(1, new Object[]{}, this);
                    }
                    return isPageShowing;
                }
            });
        }
    }

    private void loadTripBanner() {
        if (PatchDispatcher.find("", 5) != null) {
            PatchDispatcher.find("", 5).dispatch(5, new Object[]{}, this);
        } else {
            // The banner fills the window width minus 24 dp and takes its height from the ratio
            // for this ad position. For example, with a 1080 px window and 24 dp equal to 72 px,
            // the width is 1008; a ratio of 2.0 then gives a height of 504, and the int cast drops
            // any fraction.
            if (TripAdManager.INSTANCE.isShowTripAd()) {
                TripAdPositionType adType = TripAdPositionType.PERSONAL_PAGER_BANNER;
                BannerSizeType bannerSizeType = TripAdManager.INSTANCE.getBannerTypeSize(adType);
                int margin24 = AppViewUtil.dp2px(24);
                int width = AppUtil.getWindowWidth(context) - margin24;
                int height = (int) (width / bannerSizeType.getScaleRadio());
                TripAdSdkBannerConfig adBannerConfig = new TripAdSdkBannerConfig.Builder().initMust(TripAdManager.INSTANCE.getAdId(adType), width, height).setAdRadius(AppViewUtil.dp2px(8)).setDotsSite(11).build();
                TripAdManager.INSTANCE.loadBannerAd(context, adType, tripAdContainer, null, adBannerConfig);
            }
        }
    }

    /**
     * Skips logged-out users. Otherwise it queries renewal info with argument 3, and on success
     * adds a MemberRenewDialog as MEMBER_RENEW to the same sorted-dialog instance that
     * initSortDialog configured. The getContext check drops a response that arrives after the
     * fragment has detached.
     */
    private void checkMemberRenew() {
        if (PatchDispatcher.find("", 14) != null) {
            PatchDispatcher.find("", 14).dispatch(14, new Object[]{}, this);
        } else {
            if (!ZTLoginManager.isLogined()) {
                return;
            }
            MemberRenewService.INSTANCE.queryRenewInfo(3, new ServiceCallback<MemberRenewInfo>() {
                @Override
                public void onSuccess(MemberRenewInfo renewInfo) {
                    if (PatchDispatcher.find("", 1) != null) {
                        PatchDispatcher.find("", 1).dispatch(1, new Object[]{renewInfo}, this);
                    } else {
                        if (getContext() == null) {
                            return;
                        }
                        SortDialogSingletonProvider.getInstance().get("").addDialog(HomeDialogType.MEMBER_RENEW, new MemberRenewDialog(getContext()).setRenewInfo(renewInfo));
                    }
                }

            });
        }
    }

    /**
     * Refreshes the user info, header and wallet finance rows. Each view is null-checked because
     * this method is also reached from onUserStatusChanged, which can fire before the views are
     * bound.
     */
    private void refreshUserViews() {
        if (PatchDispatcher.find("", 11) != null) {
            PatchDispatcher.find("", 11).dispatch(11, new Object[]{}, this);
        } else {
            if (userInfoView != null) userInfoView.updateUserInfo();
            if (headRowView != null) headRowView.updateUserInfo();
            if (walletRowView != null) walletRowView.updateUserFinanceInfo();
        }
    }

    /**
     * After a login-status change, refreshes the user rows, re-requests person-center info and
     * updates the trip gift. The isLogin payload is not read in this body.
     */
    @Subcriber(tag = "zt_user_status_changed")
    public void onUserStatusChanged(Object isLogin) {
        if (PatchDispatcher.find("", 10) != null) {
            PatchDispatcher.find("", 10).dispatch(10, new Object[]{isLogin}, this);
        } else {
            if (getActivity() == null) {
                return;
            }
            refreshUserViews();

            PersonCenterServiceV2.requestPersonCenterInfo();

            if (serviceModuleView != null) {
                serviceModuleView.updateTripGift();
            }
        }
    }
}
