/*
 * Remembers recently added flights and flight groups as hash codes of their string keys in one
 * shared static list, oldest first. Adding moves a code to the end and trims the list to its last
 * 20 entries, while lookups scan for the code. Keys with equal hashCode values count as the same
 * entry.
 */
package com.zt.flight.recent;

import com.zt.base.model.flight.FlightModel;
import com.zt.base.utils.DateUtil;

import global.zt.flight.model.GlobalFlightGroup;

import java.util.ArrayList;

public class RecentFlightCache {
    private static final int MAX_SIZE = 20;
    /**
     * Insertion order, oldest at index 0; every caller shares it because all members are static.
     */
    private static ArrayList<Integer> recentKeys = new ArrayList<>();

    public static void addFlight(FlightModel flight) {
        if (flight != null) {
            addKey(buildFlightKey(flight));
        }
    }

    public static void addGroup(GlobalFlightGroup group) {
        if (group != null) {
            addKey(buildGroupKey(group));
        }
    }

    // 已存在的键移到末尾，只保留最近的 20 个
    private static void addKey(String input) {
        int code = input.hashCode();
        int size = recentKeys.size();
        for (int i = 0; i < size; i++)
        {
            // Each add removes any earlier copy first, so a code occurs at most once and stopping
            // at the first match is enough.
            if ((recentKeys.get(i) != null) && (recentKeys.get(i).intValue() == code))
            {
                recentKeys.remove(i);
                break;
            }
        }
        recentKeys.add(Integer.valueOf(code));

        // E.g. with 20 codes plus a new one the size is 21, so the oldest is dropped; re-adding a
        // held code leaves this at zero or less.
        int removeSize = recentKeys.size() - 20;

        for (int i = 0; i < removeSize; i++) {
            recentKeys.remove(0);
        }
    }

    public static boolean containsFlight(FlightModel flight) {
        return (flight != null) && containsKey(buildFlightKey(flight));
    }

    public static boolean containsGroup(GlobalFlightGroup group) {
        return (group != null) && containsKey(buildGroupKey(group));
    }

    private static boolean containsKey(String input) {
        int code = input.hashCode();
        int size = recentKeys.size();
        for (int i = 0; i < size; i++) if ((recentKeys.get(i) != null) && (recentKeys.get(i).intValue() == code))
            return true;
        return false;
    }

    private static String buildFlightKey(FlightModel info) {
        StringBuilder strBuilder = new StringBuilder();
        // The key is flight number, arrival airport, departure airport and departure date in
        // yyyy-MM-dd form joined by underscores, plus the first cabin's product code when cabins
        // exist.
        strBuilder.append(info.getFlightNumber()).append("_").append(info.getArriveAirportCode())
                .append("_").append(info.getDepartAirportCode()).append("_")
                .append(DateUtil.formatDate(info.getDepartTime(), "yyyy-MM-dd"));

        if ((info.getCabinList() != null) && (!info.getCabinList().isEmpty()))
            strBuilder.append("_").append(info.getCabinList().get(0).getProductCode());
        return strBuilder.toString();
    }

    private static String buildGroupKey(GlobalFlightGroup info) {
        StringBuilder strBuilder = new StringBuilder();
        // Each part is appended only when present, with no separator between the route search
        // token and the first flight's number.
        if (info.getPolicyInfo() != null) strBuilder.append(info.getPolicyInfo().getRouteSearchToken());
        if ((info.getFlightList() != null) && (!info.getFlightList().isEmpty()))
            strBuilder.append(info.getFlightList().get(0).getBasicInfo().getFlightNo());
        return strBuilder.toString();
    }
}
