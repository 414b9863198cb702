/*
 * Writes a head model with an outbound leg and a return leg through Java object streams, then
 * reads it back. The copy must still report a round trip, even though the return leg was given no
 * segments. Its first leg must keep its route text and the flight name of its one segment.
 */
package com.zt.flight.inland.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collections;

/** The flight head model is Serializable: a round trip with its legs and their segments makes the trip whole. */
@RunWith(RobolectricTestRunner.class)
public class FlightHeadViewModelTest {

    @Test
    public void aModelWithItsFlightsAndSegmentsMakesTheTrip() throws Exception {
        FlightHeadViewModel.Segment segment = new FlightHeadViewModel.Segment();
        segment.airNameAndFlightNo = "东方航空MU5101";
        FlightHeadViewModel.FlightView go = new FlightHeadViewModel.FlightView();
        go.fromToCity = "上海-北京";
        go.segments = Collections.singletonList(segment);
        FlightHeadViewModel.FlightView back = new FlightHeadViewModel.FlightView();
        back.fromToCity = "北京-上海";
        FlightHeadViewModel head = new FlightHeadViewModel();
        head.setFlights(Arrays.asList(go, back));

        // Writes to memory, so writeObject succeeds only if the whole graph, nested legs and
        // segments included, is Serializable; closing flushes before the bytes are read back.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(head);
        out.close();
        FlightHeadViewModel read = (FlightHeadViewModel) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();

        assertTrue(read.getIsRoundTrip());
        assertEquals("上海-北京", read.getFlights().get(0).fromToCity);
        assertEquals("东方航空MU5101", read.getFlights().get(0).segments.get(0).airNameAndFlightNo);
    }
}
