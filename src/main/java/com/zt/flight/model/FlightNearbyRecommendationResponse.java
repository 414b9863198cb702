/*
 * Groups four optional recommendation lists for a one-way route. Trains and buses share the
 * FlightNearbyRecommendTrainBus type and differ only in which list holds them. Nearby flights are
 * wrapped in Product, so each FlightNearbyRoute travels with its own flights.
 */
package com.zt.flight.model;

import com.zt.base.model.flight.FlightModel;

import java.io.Serializable;
import java.util.List;

/**
 * What the one-way list shows when its route has no flights: flights of nearby routes (each route
 * with its flights), trains and buses of the route, and round trips.
 */
public class FlightNearbyRecommendationResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Every list field starts null, and the setters store the given list without checks, so an
     * absent section is null rather than empty.
     */
    private List<Product> products;
    private List<FlightNearbyRecommendTrainBus> trains;
    private List<FlightNearbyRecommendTrainBus> buses;
    private List<FlightRoundRecommend> roundTrips;

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public List<FlightNearbyRecommendTrainBus> getTrains() {
        return trains;
    }

    public void setTrains(List<FlightNearbyRecommendTrainBus> trains) {
        this.trains = trains;
    }

    public List<FlightNearbyRecommendTrainBus> getBuses() {
        return buses;
    }

    public void setBuses(List<FlightNearbyRecommendTrainBus> buses) {
        this.buses = buses;
    }

    public List<FlightRoundRecommend> getRoundTrips() {
        return roundTrips;
    }

    public void setRoundTrips(List<FlightRoundRecommend> roundTrips) {
        this.roundTrips = roundTrips;
    }

    /** One recommended route and its flights. */
    public static class Product implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * FlightNearbyRoute itself extends FlightModel, so the route can sit in the same row list
         * as the FlightModel entries of flights.
         */
        private FlightNearbyRoute route;
        private List<FlightModel> flights;

        public FlightNearbyRoute getRoute() {
            return route;
        }

        public void setRoute(FlightNearbyRoute route) {
            this.route = route;
        }

        public List<FlightModel> getFlights() {
            return flights;
        }

        public void setFlights(List<FlightModel> flights) {
            this.flights = flights;
        }
    }
}
