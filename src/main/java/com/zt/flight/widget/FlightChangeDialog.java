/*
 * Shows flight schedule-change notices for an order in a paged dialog, one card per changed
 * segment, with a ViewPager backed by FlightChangeAdapter. showChanges filters the order's
 * segments through ChangeCardHelper, which skips cards whose post-change segment key is already
 * stored in shared preferences; showSegmentChange shows one segment's change without that filter.
 * The listener attached in onCreate routes each card action. Accept re-queries the order, rebook
 * offers the hotline or opens the rebook flow, refund opens passenger selection, and submit or
 * delete advance to the next card or close the dialog.
 */
package com.zt.flight.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.zt.base.ZTBaseActivity;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.config.ZTConfig;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.flight.FlightChangeInfoModel;
import com.zt.base.model.flight.FlightOrderDetailModel;
import com.zt.base.model.flight.FlightOrderSegmentModel;
import com.zt.base.model.flight.FlightSegment;
import com.zt.base.uc.OnSelectDialogListener;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.flight.R;
import com.zt.flight.adapter.FlightChangeAdapter;
import com.zt.flight.api.FlightJsApi;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.model.FlightRefundModel;
import com.zt.flight.model.RebookModel;
import com.zt.flight.model.RefundSegmentModel;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class FlightChangeDialog extends Dialog {
    /**
     * Host screen used for progress dialogs, toasts, navigation, phone dialing and analytics
     * events.
     */
    private ZTBaseActivity activity;
    private ViewPager viewPager;
    private FlightChangeAdapter adapter;

    /**
     * Order id sent with the rebook and refund queries and passed on to the screens they open.
     */
    private String orderId;
    /**
     * Source of fallback refund policies, matched to refund segments by list index.
     */
    private FlightOrderDetailModel orderDetail;

    public FlightChangeDialog(ZTBaseActivity context, FlightOrderDetailModel orderDetail, String orderId) {
        super(context, R.style.Common_Dialog);
        this.activity = context;

        // The pager is only built here; the adapter and content view are attached in onCreate.
        this.viewPager = new ViewPager(context);
        this.adapter = new FlightChangeAdapter(context);

        this.orderId = orderId;
        this.orderDetail = orderDetail;
    }

    /**
     * Returns without showing anything when the order is null or no segment passes the
     * ChangeCardHelper filter.
     */
    public void showChanges(FlightOrderDetailModel order) {
        if (order == null) {
            return;
        }
        List<FlightChangeInfoModel> changes = collectChanges(order);
        if (changes.isEmpty()) {
            return;
        }
        // Logs one analytics event per card about to be shown, choosing the key by whether the
        // change is automatic.
        trackChangeEvents(changes);
        adapter.setData(changes);
        adapter.notifyDataSetChanged();
        super.show();
    }

    private void trackChangeEvents(List<FlightChangeInfoModel> changes) {
        if (changes == null) {
            return;
        }
        for (FlightChangeInfoModel change : changes) {
            if (change.isAutomaticFlight()) {
                trackEvent("Fdetial_autochange");
            } else {
                trackEvent("Fdetial_nonautochange");
            }
        }
    }

    private void trackEvent(String key) {
        activity.addUmentEventWatch(key);
    }

    /**
     * Unlike showChanges, this neither checks isShowCard or the stored keys nor logs events, so
     * the single card appears every time.
     */
    public void showSegmentChange(FlightOrderSegmentModel orderSegment) {
        if (orderSegment == null) {
            return;
        }
        List<FlightChangeInfoModel> segmentChanges = toChangeList(orderSegment);
        adapter.setData(segmentChanges);
        adapter.notifyDataSetChanged();
        super.show();
    }

    private List<FlightChangeInfoModel> toChangeList(FlightOrderSegmentModel orderSegment) {
        // Holds exactly the segment's change info, added even when it is null.
        List<FlightChangeInfoModel> results = new ArrayList<FlightChangeInfoModel>(1);
        FlightChangeInfoModel change = orderSegment.getFlightChangeInfo();
        results.add(change);
        return results;
    }

    /**
     * Keeps only changes flagged to show whose post-change segment has no stored key. For example,
     * with two changed segments where the first was acknowledged earlier, the result holds just
     * the second.
     */
    private List<FlightChangeInfoModel> collectChanges(FlightOrderDetailModel order) {
        List<FlightChangeInfoModel> results = new ArrayList<FlightChangeInfoModel>(2);
        List<FlightOrderSegmentModel> segments = order.getFlightSegments();
        for (FlightOrderSegmentModel segment : segments) {
            FlightChangeInfoModel changeInfo = segment.getFlightChangeInfo();
            if (ChangeCardHelper.shouldShowCard(changeInfo)) {
                results.add(changeInfo);
            }
        }
        return results;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is set before the adapter is attached, so every card the pager creates
        // already routes its buttons here.
        adapter.setListener(new ChangeActionListener());
        viewPager.setAdapter(adapter);
        setContentView(viewPager);
    }

    private class ChangeActionListener implements FlightChangeAdapter.OnFlightChangeListener {

        @Override
        public void onAccept(FlightChangeInfoModel model) {
            agreeChange(model);
        }

        @Override
        public void onResign(FlightChangeInfoModel model) {
            endorseChange(model);
        }

        @Override
        public void onRefund(FlightChangeInfoModel model) {
            refundChange(model);
        }

        @Override
        public void onSubmit(FlightChangeInfoModel model) {
            acknowledgeAndNext(model);
        }

        @Override
        public void onDelete(FlightChangeInfoModel model) {
            acknowledgeAutoAndNext(model);
        }
    }

    /**
     * The queried detail is not used. On success the card is marked seen, an order-detail refresh
     * event is posted and the pager advances. On error only the progress dialog closes, so the
     * card stays and will show again.
     */
    private void agreeChange(final FlightChangeInfoModel model) {
        trackEvent("nonauto_agree");
        activity.showProgressDialog("正在调整航班...", FlightJsApi.getInstance().queryOrderDetail(String.valueOf(model.getFlightChangeOrderId()), new ZTCallbackBase<FlightOrderDetailModel>() {
            @Override
            public void onSuccess(FlightOrderDetailModel o) {
                ChangeCardHelper.markCardShown(model);
                EventBus.getDefault().post(true, "UPDATE_FLIHGT_ORDER_DETAIL");
                activity.dissmissDialog();
                showNextOrDismiss();
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                activity.dissmissDialog();
            }
        }));
    }

    private void endorseChange(final FlightChangeInfoModel changeInfo) {
        trackEvent("nonauto_endorse");
        // Defaults to the hotline dialog; the in-app rebook flow runs only when this config flag
        // is false.
        boolean useCallService = ZTConfig.getBoolean("flight_rebook_use_phone", true);
        if (useCallService) {
            callService();
        } else {
            activity.showProgressDialog("正在获取改签信息...", FlightJsApi.getInstance().queryRebook(orderId, 2, new ZTCallbackBase() {
                @Override
                public void onSuccess(Object obj) {
                    handleRebook((RebookModel) obj);
                }

                public void handleRebook(RebookModel rebookInfo) {
                    activity.dissmissDialog();
                    // A null rebook result shows a toast instead of opening the rebook screen; the
                    // dialog itself stays on the current card.
                    if (rebookInfo != null) {
                        FlightNavigator.openRebookApply(activity, rebookInfo, changeInfo.getFlightChangeOrderId(), orderId);
                    } else {
                        activity.showToastMessage("获取改签信息失败，请稍候再试");
                    }
                }

                @Override
                public void onError(TZError error) {
                    super.onError(error);
                    activity.dissmissDialog();
                }
            }));
        }

    }

    /**
     * Queries refund data for the whole order; the tapped card is used only for the analytics
     * event.
     */
    private void refundChange(FlightChangeInfoModel model) {
        trackEvent("nonauto_refund");
        activity.showProgressDialog("正在获取退票信息...", FlightJsApi.getInstance().queryRefund(orderId, 2, new ZTCallbackBase() {
            @Override
            public void onSuccess(Object obj) {
                handleRefund((FlightRefundModel) obj);
            }

            public void handleRefund(FlightRefundModel refund) {
                activity.dissmissDialog();
                if (refund != null) {
                    if (refund.getSegmentList() != null) {
                        // Fall back to the order segment's rules when a refund segment has no policy
                        for (int i = 0; i < refund.getSegmentList().size(); i++) {
                            RefundSegmentModel segment = refund.getSegmentList().get(i);
                            if (TextUtils.isEmpty(segment.getRefundPolicy())) {
                                // Refund segment i borrows the rules of order segment i only when
                                // that index exists. For example, two refund segments against a
                                // one-segment order leave the second policy empty.
                                if (orderDetail != null && orderDetail.getFlightSegments() != null && orderDetail.getFlightSegments().size() >  i) {
                                    segment.setRefundPolicy(orderDetail.getFlightSegments().get(i).getFlightSegmentInfo().getRetAndResRules());
                                }
                            }
                        }
                    }
                    FlightNavigator.openRefundSelectPassenger(activity, refund, orderId);
                } else {
                    activity.showToastMessage("获取退票信息失败，请稍候再试");
                }
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                activity.dissmissDialog();
            }
        }));
    }


    private void callService() {
        // The same configured number is shown in the message and dialed, and it is dialed only
        // after the user confirms.
        final String phone = ZTConfig.getString("service_phone");
        BaseBusinessUtil.selectDialog(activity, new OnSelectDialogListener() {
            @Override
            public void onSelect(boolean sure) {
                if (sure) {
                    AppUtil.dialPhone(activity, phone);
                }
            }
        }, "改签申请", "暂不支持自动改签，请拨打客服热线（ " + phone + " ）为您进行改签操作", "返回", "拨打电话");
    }

    /**
     * Advancing first, then marking, means a card acknowledged here is filtered out by later
     * showChanges calls.
     */
    private void acknowledgeAndNext(FlightChangeInfoModel model) {
        showNextOrDismiss();
        ChangeCardHelper.markCardShown(model);
    }

    /**
     * Only automatic changes are recorded, so a deleted non-automatic card will appear again next
     * time.
     */
    private void acknowledgeAutoAndNext(FlightChangeInfoModel model) {
        showNextOrDismiss();
        ChangeCardHelper.markAutoCardShown(model);
    }

    /**
     * For example, with three cards on item 1, the pager moves to item 2; on item 2, which is
     * count minus one, the dialog closes.
     */
    private void showNextOrDismiss() {
        int curItem = viewPager.getCurrentItem();
        if (curItem < adapter.getCount() - 1) {
            viewPager.setCurrentItem(++curItem, true);
        } else {
            super.dismiss();
        }
    }

    public static class ChangeCardHelper {

        /**
         * Flight number followed by departure time forms the preference key. Every null segment
         * maps to the same key, so marking one such card hides all others without a post-change
         * segment.
         */
        public static String segmentKey(FlightSegment segment){
            return segment != null ? segment.getFlightNumber() + segment.getDepartDateTime() : "";
        }

        public static boolean shouldShowCard(FlightChangeInfoModel changeInfo) {
            if (changeInfo == null || !changeInfo.isShowCard()) {
                return false;
            }
            FlightSegment segment = changeInfo.getAfterSegmentInfo();
            // Only the presence of the key matters; the stored value is never read.
            boolean shouldShow = !ZTSharePrefs.getInstance().contains(segmentKey(segment));
            return shouldShow;
        }

        public static void markCardShown(FlightChangeInfoModel changeInfo) {
            if (changeInfo != null) {
                FlightSegment segment = changeInfo.getAfterSegmentInfo();
                // Storing the key makes shouldShowCard return false for this segment from then on.
                ZTSharePrefs.getInstance().commitData(segmentKey(segment), true);
            }
        }

        public static void markAutoCardShown(FlightChangeInfoModel changeInfo) {
            if (changeInfo != null && changeInfo.isAutomaticFlight()) {
                markCardShown(changeInfo);
            }
        }
    }
}
