/*
 * Carries the search form's state as twelve public fields filled by a single constructor;
 * departure and arrival values come in matching pairs for city, station, id, city tree and
 * extension text.
 */
package com.weltarex.bus.model;

/** What the bus home's search form holds: both ends of the route and the travel days. */
public class TicketFillMsgBean {

    public String depCity;
    public String arrCity;
    public String depDate;
    public String returnDate;
    public String depStation;
    public String arrStation;
    public String depCityId;
    public String arrCityId;
    public String depCityTree;
    public String arrCityTree;
    public String depExtensionStr;
    public String arrExtensionStr;

    /**
     * All twelve parameters are Strings, so swapping two arguments, such as depCity and arrCity,
     * still compiles and silently reverses the route; keep the order of the declaration.
     */
    public TicketFillMsgBean(String depCity, String arrCity, String depDate, String returnDate,
                             String depStation, String arrStation, String depCityId, String arrCityId,
                             String depCityTree, String arrCityTree, String depExtensionStr,
                             String arrExtensionStr) {
        this.depCity = depCity;
        this.arrCity = arrCity;
        this.depDate = depDate;
        this.returnDate = returnDate;
        this.depStation = depStation;
        this.arrStation = arrStation;
        this.depCityId = depCityId;
        this.arrCityId = arrCityId;
        this.depCityTree = depCityTree;
        this.arrCityTree = arrCityTree;
        this.depExtensionStr = depExtensionStr;
        this.arrExtensionStr = arrExtensionStr;
    }
}
