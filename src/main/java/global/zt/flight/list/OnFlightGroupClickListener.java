/*
 * Receives the flight group whose row was tapped, as FlightGroupViewHolder forwards it.
 */
package global.zt.flight.list;

import global.zt.flight.model.GlobalFlightGroup;

/**
 * 点击事件
 */
public interface OnFlightGroupClickListener
{
    void onFlightGroupClick(GlobalFlightGroup model);
}
