/*
 * Holds a flight search result split into four lists (singles, preferences, recommends, saleOuts),
 * plus two price flags and a nearby-airport position. getAllFlights joins the four lists into one
 * new list, which the airline-name lookup scans. getLowPrice takes the lowest apr from every list
 * except saleOuts, and getLowPriceSection compares one flight against that value.
 */
package com.galmera.flight.model;

import com.zt.base.model.KeyValueModel;
import com.zt.base.utils.PubFun;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlightListResponseV2 implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Flight> singles;
    private List<Flight> preferences;
    private List<Flight> recommends;
    private List<Flight> saleOuts;
    private boolean priceGuarantee;
    private boolean priceCompensate;
    private NearbyAirportPosition nearbyAirport;

    /**
     * True only when PubFun.isEmpty holds for all four lists. One non-empty list, even saleOuts
     * alone, makes it false.
     */
    public boolean isFlightListEmpty(){
        return PubFun.isEmpty(singles) && PubFun.isEmpty(preferences)
                && PubFun.isEmpty(recommends) && PubFun.isEmpty(saleOuts);
    }
    /**
     * Scans flights in getAllFlights order and matches on each flight's first leg only, returning
     * that leg's airFullName. With no match, the result is the empty string. For example, a code
     * found in both singles and saleOuts takes its name from the singles flight.
     */
    public  String getAirlineFullNameByCode(String airlineCode){
        String airlineFullName = "";
        for (Flight flight : getAllFlights()) {
            if (flight.getSequences().get(0).airCode.equals(airlineCode)){
                airlineFullName = flight.getSequences().get(0).airFullName;
                return airlineFullName;
            }
        }
        return airlineFullName;
    }
    /**
     * Builds a new list on each call in the order singles, preferences, recommends, saleOuts,
     * skipping null lists. Adding to or removing from the result leaves the fields untouched,
     * though the Flight objects themselves are shared.
     */
    public List<Flight> getAllFlights() {

        List<Flight> flights = new ArrayList<>();
        if (singles != null) {
            flights.addAll(singles);
        }
        if (preferences != null) {
            flights.addAll(preferences);
        }
        if (recommends != null) {
            flights.addAll(recommends);
        }
        if (saleOuts != null) {
            flights.addAll(saleOuts);
        }

        return flights;
    }
    /**
     * Takes the minimum apr of each non-empty list among preferences, singles and recommends, then
     * the minimum of those; saleOuts never count. For example, preferences down to 520 and singles
     * down to 480 with no recommends give 480, and all three empty give 0.
     */
    public double getLowPrice(){
        List<Double> lowPrices = new ArrayList<>();
        if (!PubFun.isEmpty(preferences)) {
            // The comparator compares exact prices, so prices less than 1 apart do not tie:
            // 500.6 listed before 500.2 gives 500.2.
            lowPrices.add(Collections.min(preferences, (arg0, arg1) -> Double.compare(arg0.getApr(), arg1.getApr())).getApr());
        }
        if (!PubFun.isEmpty(singles)) {
            lowPrices.add(Collections.min(singles, (arg0, arg1) -> Double.compare(arg0.getApr(), arg1.getApr())).getApr());
        }
        if (!PubFun.isEmpty(recommends)) {
            lowPrices.add(Collections.min(recommends, (arg0, arg1) -> Double.compare(arg0.getApr(), arg1.getApr())).getApr());
        }
        return PubFun.isEmpty(lowPrices) ? 0 : Collections.min(lowPrices);
    }
    /**
     * Key is always "lowPriceSection". Value is "today" only when the flight's apr equals
     * getLowPrice() exactly. E.g. 480.0 against 480.0 matches, and so does a fractional
     * lowest price against itself.
     */
    public KeyValueModel getLowPriceSection(Flight flight) {
        String[] labels = {"earlymorning", "morning", "afternoon", "evening"};

        List<Flight> realFlights = getAllFlights();
        KeyValueModel model = new KeyValueModel();
        model.setKey("lowPriceSection");
        // getLowPrice is recomputed on each call. When no counted list has flights it returns 0,
        // so a flight with apr 0 then gets "today". A saleOuts flight gets "today" only if its apr
        // equals the lowest of the other lists.
        if (flight.getApr()==getLowPrice()) {
            model.setValue("today");
        }
        return model;
    }

    public List<Flight> getSingles() {
        return singles;
    }

    public void setSingles(List<Flight> singles) {
        this.singles = singles;
    }

    public List<Flight> getPreferences() {
        return preferences;
    }

    public void setPreferences(List<Flight> preferences) {
        this.preferences = preferences;
    }

    public List<Flight> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<Flight> recommends) {
        this.recommends = recommends;
    }

    public List<Flight> getSaleOuts() {
        return saleOuts;
    }

    public void setSaleOuts(List<Flight> saleOuts) {
        this.saleOuts = saleOuts;
    }

    public boolean isPriceGuarantee() {
        return priceGuarantee;
    }

    public void setPriceGuarantee(boolean priceGuarantee) {
        this.priceGuarantee = priceGuarantee;
    }

    public boolean isPriceCompensate() {
        return priceCompensate;
    }

    public void setPriceCompensate(boolean priceCompensate) {
        this.priceCompensate = priceCompensate;
    }

    public NearbyAirportPosition getNearbyAirport() {
        return nearbyAirport;
    }

    public void setNearbyAirport(NearbyAirportPosition nearbyAirport) {
        this.nearbyAirport = nearbyAirport;
    }

    public static class NearbyAirportPosition implements Serializable{
        private static final long serialVersionUID = 1L;

        public boolean enabled;
        public int style;//0默认，1左，2右
    }
}
