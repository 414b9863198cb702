/*
 * Loads cabin details for one flight policy and shows them on a CabinDetailView, with a progress
 * dialog tied to the call handle that FlightApi returns. The caller's query is changed in place:
 * the policy's route search token and the given criteria token are set on it before it is sent.
 */
package global.zt.flight.search.presenter;

import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.presenter.BasePresenter;

import global.zt.flight.api.FlightApi;
import global.zt.flight.model.FlightPolicy;
import global.zt.flight.model.GlobalCabinDetailResponse;
import global.zt.flight.model.GlobalFlightQuery;
import global.zt.flight.callback.CabinDetailView;

public class CabinDetailPresenter extends BasePresenter {
    public CabinDetailPresenter(CabinDetailView mView) {
        super(mView);
    }

    public void loadCabinDetail(final GlobalFlightQuery query, FlightPolicy flightPolicy, String searchCriteriaToken) {
        query.setRouteSearchToken(flightPolicy.getRouteSearchToken());
        query.setSearchCriteriaToken(searchCriteriaToken);
        showProgressDialog("加载中...", FlightApi.getInstance().searchCabinDetail(query, new ZTCallbackBase<ApiReturnValue<GlobalCabinDetailResponse>>() {
            @Override
            public void onSuccess(ApiReturnValue<GlobalCabinDetailResponse> s) {
                handleResult(s);
            }

            public void handleResult(ApiReturnValue<GlobalCabinDetailResponse> response) {
                dissmissDialog();
                // A null response maps to status 0 and a null message, and only code 1 counts as
                // success. For example, code 2 with message m becomes showError(new TZError(2,
                // m)).
                int status = response != null ? response.getCode() : 0;
                String message = response != null ? response.getMessage() : null;
                GlobalCabinDetailResponse resp = response != null ? response.getReturnValue() : null;
                if (status == 1 && response != null) {
                    ((CabinDetailView) mView).showCabinDetail(resp, query);
                } else {
                    ((CabinDetailView) mView).showError(new TZError(status, message));
                }
            }

            @Override
            public void onError(TZError error) {
                // The dialog is dismissed on both the result and the error path before the view is
                // told.
                dissmissDialog();
                ((CabinDetailView) mView).showError(error);
            }
        }));
    }
}
