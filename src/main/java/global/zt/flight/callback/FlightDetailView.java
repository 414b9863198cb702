/*
 * Callback contract for a view that receives a flight detail response together with its
 * GlobalFlightQuery, or a TZError instead.
 */
package global.zt.flight.callback;

import com.zt.base.IBaseView;
import com.zt.base.business.TZError;

import global.zt.flight.model.GlobalFlightDetailResponse;
import global.zt.flight.model.GlobalFlightQuery;

public interface FlightDetailView extends IBaseView {

    void showFlightDetail(GlobalFlightDetailResponse flightDetailResponse, GlobalFlightQuery hcInterQuery);

    void showError(TZError error);
}
