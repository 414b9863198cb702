/*
 * Callback contract a cabin-detail screen implements, so loading code can hand it the cabin
 * combinations or a query with its cabin details, and tell it to stop showing progress.
 */
package com.zt.flight.detail;

import com.zt.base.IBaseView;
import com.zt.base.model.flight.CabinCombination;
import com.zt.base.model.flight.CabinDetailListModel;
import com.zt.base.model.flight.FlightQueryModel;

import java.util.List;

public interface CabinDetailView extends IBaseView {
    public void hideProgress();

    /**
     * 加载舱位组合
     * @param combinations
     */
    public void onCabinsLoaded(List<CabinCombination> combinations);
    
    /**
     * 加载舱位详情
     * @param query
     * @param cabinDetail
     */
    public void onCabinDetailLoaded(final FlightQueryModel query, final CabinDetailListModel cabinDetail);
}
