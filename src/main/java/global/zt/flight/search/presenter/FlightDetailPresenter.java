/*
 * Loads the details of one flight group and shows them on a FlightDetailView. The group's route
 * token and the criteria token are set on the caller's query before the request, and a progress
 * dialog is held on the call's handle.
 */
package global.zt.flight.search.presenter;

import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.presenter.BasePresenter;

import global.zt.flight.api.FlightApi;
import global.zt.flight.model.GlobalFlightDetailResponse;
import global.zt.flight.model.GlobalFlightGroup;
import global.zt.flight.model.GlobalFlightQuery;
import global.zt.flight.callback.FlightDetailView;

public class FlightDetailPresenter extends BasePresenter {

    public FlightDetailPresenter(FlightDetailView mView) {
        super(mView);
    }

    public void loadFlightDetail(final GlobalFlightQuery query, GlobalFlightGroup flightGroup, String searchCriteriaToken) {
        // getPolicyInfo must not return null here, because its route search token is read
        // unconditionally.
        query.setRouteSearchToken(flightGroup.getPolicyInfo().getRouteSearchToken());
        query.setSearchCriteriaToken(searchCriteriaToken);
        showProgressDialog("加载中...", FlightApi.getInstance().searchFlightDetail(query, new ZTCallbackBase<GlobalFlightDetailResponse>() {
            @Override
            public void onSuccess(GlobalFlightDetailResponse globalFlightDetailResponse) {
                handleResponse(globalFlightDetailResponse);
            }

            public void handleResponse(GlobalFlightDetailResponse globalFlightDetailResponse) {
                dissmissDialog();

                // FlightApi passes a parse failure on as a null response, which is turned into a
                // retry message with code 0.
                if (globalFlightDetailResponse !=null)
                ((FlightDetailView) mView).showFlightDetail(globalFlightDetailResponse, query);
                else
                    ((FlightDetailView) mView).showError(new TZError(0,"未查询到航班，请重试"));
            }

            @Override
            public void onError(TZError error) {
                dissmissDialog();
                ((FlightDetailView) mView).showError(error);
            }
        }));
    }
}
