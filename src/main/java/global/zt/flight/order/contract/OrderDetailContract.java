/*
 * Pairs the order detail view with its presenter: the presenter's loadDetail ends in
 * showOrderDetail or showLoadError, while refresh shows loading and then reports showCheckSuccess
 * or showCheckError, as OrderDetailPresenterImpl does.
 */
package global.zt.flight.order.contract;

import com.zt.base.mvp.BasePresenter;
import com.zt.base.mvp.BaseView;

import global.zt.flight.model.GlobalFlightOrderDetail;

public interface OrderDetailContract {

    interface OrderDetailView extends BaseView<OrderDetailPresenter>{

        /**
         * 显示订单详情
         *
         * @param orderDetail
         */
        void showOrderDetail(GlobalFlightOrderDetail orderDetail);

        /**
         * 订单加载失败
         *
         * @param info
         */
        void showLoadError(String info);

        /**
         * 显示加载中
         */
        void showLoading();

        void showCheckError(String message);

        void showCheckSuccess();
    }

    interface OrderDetailPresenter extends BasePresenter {
        /**
         * 加载订单
         */
        void loadDetail();

        void refresh();
    }
}
