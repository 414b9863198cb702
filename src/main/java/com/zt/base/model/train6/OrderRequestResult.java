/*
 * Serializable result of an order request: the passengers, whether a captcha must be shown, and
 * the seat choices. Fields keep their snake_case names, and the list and seat model are held by
 * reference as set.
 */
package com.zt.base.model.train6;

import com.zt.base.model.Passenger;

import java.io.Serializable;
import java.util.List;

public class OrderRequestResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Passenger> passengers;
    /**
     * False when never set, so a result that omits it reads as needing no captcha.
     */
    private boolean show_captcha;
    private ChooseModel seat_items;

    public List<Passenger> getPassengers() {
        return passengers;
    }

    public boolean isShow_captcha() {
        return show_captcha;
    }

    /** The seats offered for the order. */
    public ChooseModel getSeat_items() {
        return seat_items;
    }

    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }

    public void setShow_captcha(boolean show_captcha) {
        this.show_captcha = show_captcha;
    }

    public void setSeat_items(ChooseModel seat_items) {
        this.seat_items = seat_items;
    }
}
