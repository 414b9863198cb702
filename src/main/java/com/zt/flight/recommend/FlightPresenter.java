/*
 * Adds nothing to BasePresenter beyond a constructor that passes the view through.
 */
package com.zt.flight.recommend;

import com.zt.base.IBaseView;
import com.zt.base.presenter.BasePresenter;

public class FlightPresenter extends BasePresenter {

    public FlightPresenter(IBaseView mView) {
        super(mView);
    }

}
