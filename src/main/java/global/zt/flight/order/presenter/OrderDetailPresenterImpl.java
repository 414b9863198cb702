/*
 * Drives the order detail screen for one fixed order number. loadDetail fetches the order through
 * FlightApi, and refresh sends a cancelTicket request through FlightJsApi; each reports back
 * through the OrderDetailView. Each kind of request keeps the handle of its last call, so a repeat
 * call first drops the callback of the request still pending.
 */
package global.zt.flight.order.presenter;

import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.flight.api.FlightJsApi;

import global.zt.flight.api.FlightApi;
import global.zt.flight.model.GlobalFlightOrderDetail;
import global.zt.flight.order.contract.OrderDetailContract;

public class OrderDetailPresenterImpl implements OrderDetailContract.OrderDetailPresenter {
    private final String orderNumber;

    private OrderDetailContract.OrderDetailView view;
    private GlobalFlightOrderDetail orderDetail;

    /**
     * Zero until the first loadDetail call; afterwards it holds the handle of the latest detail
     * request.
     */
    long detailCallId;
    private long checkCallId;


    public OrderDetailPresenterImpl(String orderNumber, OrderDetailContract.OrderDetailView view) {
        this.orderNumber = orderNumber;
        this.view = view;
    }

    @Override
    public void loadDetail() {
        // Breaking the older callback keeps a slow earlier reply from overwriting the view after a
        // newer request has been sent.
        if (detailCallId != 0) {
            FlightApi.getInstance().breakCallback(detailCallId);
        }
        detailCallId = FlightApi.getInstance().getOrderDetail(orderNumber, new ZTCallbackBase<GlobalFlightOrderDetail>() {

            @Override
            public void onSuccess(GlobalFlightOrderDetail orderDetail) {
                handleDetail(orderDetail);
            }

            @Override
            public void onError(TZError error) {
                String msg = error != null ? error.getMessage() : "";
                view.showLoadError(msg);
            }

            public void handleDetail(GlobalFlightOrderDetail orderDetail) {
                if (orderDetail != null) {
                    // The last successfully loaded order is kept on the presenter; a null result
                    // leaves any earlier one in place and only shows an error.
                    OrderDetailPresenterImpl.this.orderDetail = orderDetail;
                    view.showOrderDetail(orderDetail);
                } else {
                    view.showLoadError("");
                }
            }
        });
    }

    @Override
    public void refresh() {
        if (checkCallId!=0){
            FlightApi.getInstance().breakCallback(checkCallId);
        }
        view.showLoading();
        // Passes an empty string as the second argument; the view gets showLoading first, then
        // showCheckSuccess or showCheckError from this callback.
        checkCallId = FlightJsApi.getInstance().cancelTicket(orderNumber, "", new ZTCallbackBase<Object>() {
            @Override
            public void onError(TZError error) {
                String msg = error != null ? error.getMessage() : "";
                view.showCheckError(msg);
            }

            @Override
            public void onSuccess(Object result) {
                view.showCheckSuccess();
            }
        });
    }

}
