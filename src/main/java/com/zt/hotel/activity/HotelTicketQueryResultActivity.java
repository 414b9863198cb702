package com.zt.hotel.activity;

/**
 * The ticket hotel list that the hotel route table names (ARouter$$Group$$hotel); there is no screen of
 * its own for it, so it is the plain results list {@link HotelQueryResultActivity} with the same extras.
 */
public class HotelTicketQueryResultActivity extends HotelQueryResultActivity {
}
