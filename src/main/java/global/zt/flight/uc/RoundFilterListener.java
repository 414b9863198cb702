package global.zt.flight.uc;

import java.util.ArrayList;

import global.zt.flight.model.GlobalFlightGroup;

/** The international round list's filtering, as its screen hears the result. */
public interface RoundFilterListener {

    interface FilterCallback {

        interface FilterResultListener {
            /** The groups that pass the filter, per list of the reply; click: the user applied it. */
            void onFilter(ArrayList<GlobalFlightGroup> transferPreferResult, ArrayList<GlobalFlightGroup> productResult,
                          ArrayList<GlobalFlightGroup> transferRecommendResult, boolean click);
        }
    }
}
