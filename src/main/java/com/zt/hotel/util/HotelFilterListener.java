/*
 * Callback that receives the whole list of hotel filter nodes whenever the filter changes.
 */
package com.zt.hotel.util;

import com.zt.hotel.model.HotelFilterNode;

import java.util.ArrayList;

public interface HotelFilterListener {
    void onFilterChanged(ArrayList<HotelFilterNode> nodeList);

}
