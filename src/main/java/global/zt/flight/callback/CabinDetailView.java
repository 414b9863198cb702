/*
 * Callback contract for a view that receives a cabin detail response together with its
 * GlobalFlightQuery, or a TZError instead.
 */
package global.zt.flight.callback;

import com.zt.base.IBaseView;
import com.zt.base.business.TZError;

import global.zt.flight.model.GlobalCabinDetailResponse;
import global.zt.flight.model.GlobalFlightQuery;

public interface CabinDetailView extends IBaseView {

    void showCabinDetail(GlobalCabinDetailResponse cabinDetailResponse,
                         GlobalFlightQuery query);

    void showError(TZError error);
}
