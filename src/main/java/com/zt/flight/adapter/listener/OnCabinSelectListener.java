package com.zt.flight.adapter.listener;

/**
 * One overload takes a flat list position, the other a group and child position.
 */
public interface OnCabinSelectListener {
    void onCabinSelect(int position);
    void onCabinSelect(int groupPosition, int childPosition);

    /** A flight row of the list was tapped. */
    void onItemClick(int position);

    /** A radar vendor (child row) of a flight was tapped. */
    void onVendorClick(int flightPosition, int vendorPosition);
}
