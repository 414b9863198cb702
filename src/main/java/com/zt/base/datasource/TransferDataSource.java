package com.zt.base.datasource;

import com.zt.base.model.flight.FlightModel;
import com.zt.base.model.tranfer.TrafficModel;
import com.zt.base.model.tranfer.TransferModel;
import com.zt.base.model.train6.Train;

/**
 * The transfer plan a transfer screen shows, as its leg presenters see it: the plan, the times that bound the leg at
 * a position (arrival of the leg before it, departure of the leg after it), and the swap of a leg for another train
 * or flight picked from a list (returns the changed leg).
 */
public interface TransferDataSource {

    TransferModel getData();

    String getPreArriveTime(int position);

    String getNextDepartureTime(int position);

    TrafficModel updateTrain(Train train, int index);

    TrafficModel updateFlight(FlightModel flight, int index);
}
