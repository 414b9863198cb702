package com.zt.flight.fragment;

import android.os.Bundle;

/**
 * Result list shown under the price trend header.
 */
public class FlightQueryResultFragmentV3 extends FlightQueryResultFragment {

    public static FlightQueryResultFragmentV3 newInstance(Bundle data) {
        FlightQueryResultFragmentV3 fragment = new FlightQueryResultFragmentV3();
        fragment.setArguments(data);
        return fragment;
    }
}
