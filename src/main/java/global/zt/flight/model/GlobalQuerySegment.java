/*
 * Serializable data for one leg of a query: its number, the departure and arrival places, and the
 * date. The presenter reads the first element of the query's list as the outbound leg and the
 * second as the return leg.
 */
package global.zt.flight.model;

import com.zt.base.model.FlightAirportModel;
import java.io.Serializable;

/**
 * One leg of a global flight query.
 */
public class GlobalQuerySegment implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * GlobalFlightQuery picks the current leg by list position (tripSegmentNo - 1), not by this
     * number.
     */
    private int segmentNo;
    /**
     * The presenter reads cityCode from both places through null-safe calls, so either place may
     * be unset.
     */
    private FlightAirportModel departCity;
    private FlightAirportModel arriveCity;
    /**
     * Sent as departureDate, and for the second leg as returnDate, without reformatting.
     */
    private String departDate;

    public int getSegmentNo() {
        return segmentNo;
    }

    public void setSegmentNo(int segmentNo) {
        this.segmentNo = segmentNo;
    }

    public FlightAirportModel getDepartCity() {
        return departCity;
    }

    public void setDepartCity(FlightAirportModel departCity) {
        this.departCity = departCity;
    }

    public FlightAirportModel getArriveCity() {
        return arriveCity;
    }

    public void setArriveCity(FlightAirportModel arriveCity) {
        this.arriveCity = arriveCity;
    }

    public String getDepartDate() {
        return departDate;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }
}
