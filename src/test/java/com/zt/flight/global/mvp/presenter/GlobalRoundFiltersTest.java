/*
 * Plain JUnit checks of the round list's filter classes, each run on a flight group with a list of
 * chosen menu items. group builds a two-leg trip 浦东 to 仁川 to 成田 with a stop in 首尔 and a craft kind
 * on the first leg. choose wraps menu texts as DataMenu items. The tests match the group against
 * full menu names and cover null groups, empty choices and absent fields.
 */
package com.zt.flight.global.mvp.presenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zt.base.widget.datafilter.comm.DataMenu;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import global.zt.flight.model.GlobalAirport;
import global.zt.flight.model.GlobalChangeCity;
import global.zt.flight.model.GlobalCraft;
import global.zt.flight.model.GlobalFlight;
import global.zt.flight.model.GlobalFlightGroup;

/** The international round list's filter conditions. */
public class GlobalRoundFiltersTest {

    /**
     * Wraps each text in a DataMenu.Item in the given order; no texts gives an empty list.
     */
    static List<DataMenu.Item> choose(String... texts) {
        DataMenu.Item[] items = new DataMenu.Item[texts.length];
        for (int i = 0; i < texts.length; i++) {
            items[i] = new DataMenu.Item(texts[i]);
        }
        return Arrays.asList(items);
    }

    static GlobalAirport airport(String name) {
        GlobalAirport airport = new GlobalAirport();
        airport.setAirportShortName(name);
        return airport;
    }

    /**
     * Only airport short names are set, while the chosen texts are full names such as 上海浦东机场. The
     * assertions therefore expect a match when the short name occurs within the chosen text.
     */
    static GlobalFlightGroup group() {
        GlobalFlight first = new GlobalFlight();
        first.setDepartAirportInfo(airport("浦东"));
        first.setArriveAirportInfo(airport("仁川"));
        GlobalCraft craft = new GlobalCraft();
        // Craft kind 1 is the value the assertions expect to match 大型机.
        craft.setCraftKind(1);
        first.setCraftInfo(craft);
        GlobalFlight last = new GlobalFlight();
        last.setDepartAirportInfo(airport("仁川"));
        last.setArriveAirportInfo(airport("成田"));
        GlobalFlightGroup group = new GlobalFlightGroup();
        group.setFlightList(Arrays.asList(first, last));
        GlobalChangeCity seoul = new GlobalChangeCity();
        seoul.setCityName("首尔");
        group.setChangeCityList(Collections.singletonList(seoul));
        return group;
    }

    @Test
    public void airportCityAndCraftConditionsMatchTheChosenTexts() {
        GlobalFlightGroup group = group();
        assertTrue(new DepartAirportFilter().test(group, choose("上海浦东机场")));
        assertFalse(new DepartAirportFilter().test(group, choose("上海虹桥机场")));
        // the arrival is the last leg's, not the stop-over
        assertTrue(new ArriveAirportFilter().test(group, choose("东京成田机场")));
        assertFalse(new ArriveAirportFilter().test(group, choose("首尔仁川机场")));
        // The group passes when 经首尔 is among the chosen items.
        assertTrue(new ChangeCityFilter().test(group, choose("东京", "经首尔")));
        assertFalse(new ChangeCityFilter().test(group, choose("经香港")));
        assertTrue(new CraftSizeFilter().test(group, choose("大型机")));
        // Neither of the two sizes matches the first leg's craft, so the group fails.
        assertFalse(new CraftSizeFilter().test(group, choose("中型机", "小型机")));
    }

    @Test
    public void noChoiceOrTheUnlimitedChoicePassesAndAMissingRowFails() {
        GlobalFlightGroup group = group();
        assertTrue(new AirlineNameFilter().test(group, null));
        assertTrue(new DepartAirportFilter().test(group, choose("上海虹桥机场", "")));
        // An empty choice list passes even a null group.
        assertTrue(new HigherClassFilter().test(null, choose()));
        // A null group fails as soon as a real choice is made.
        assertFalse(new DepartAirportFilter().test(null, choose("上海浦东机场")));
        // A group with no change-city list fails a stop-over choice.
        assertFalse(new ChangeCityFilter().test(new GlobalFlightGroup(), choose("经首尔")));
        // a group without a first leg's airline name never matches an airline
        assertFalse(new AirlineNameFilter().test(group, choose("大韩航空")));
    }
}
