/*
 * Serves station, hotel-city and flight-city lists from a local SQLite database, using the db and
 * dbHelper fields this class inherits from DB. Each public method opens the database, runs one
 * query or one batch of writes, and closes the cursor and the database in a finally block, so each
 * call stands alone and no call order is needed. The three update methods replace rows inside a
 * single transaction and record a refresh time in station_updatetime. The matching
 * getLastUpdateTime-style readers return that value. The list readers turn ordered rows into flat
 * lists, with a title entry before each first-letter group.
 */
package com.zt.base.db;

import android.content.Context;
import android.database.Cursor;

import com.zt.base.model.FlightAirportModel;
import com.zt.base.model.HotelCityModel;
import com.zt.base.model.Station;
import com.zt.base.model.TrainStationModel;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;

import java.util.ArrayList;

/**
 * The query and update methods share the inherited db reference, which each call overwrites with a
 * fresh openDatabase result, so two calls running at once on one instance would use the same
 * field.
 */
public class TrainStationInfoDB extends DB {
    public TrainStationInfoDB(Context ctx,
                              DbManage.DBType dbType) {
        // The dbType is passed on to DB unchanged; this class never reads it.
        super(ctx, dbType);
    }

    /**
     * Returns true when train_station holds no rows, and also when the query throws, because
     * isEmpty starts true and only a positive row count sets it false.
     */
    public boolean isEmpty() {
        Cursor c = null;
        boolean isEmpty = true;
        String sql = "SELECT * FROM train_station ORDER BY firstLetter";
        try {
            db = dbHelper.openDatabase();
            c = db.rawQuery(sql, null);
            // Only the row count is read. The ORDER BY and SELECT * have no effect on the result.
            if (c.getCount() > 0) {
                isEmpty = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed before the database, and only when the query got far enough to
            // create it.
            if (c != null && !c.isClosed()) {
                c.close();
            }
            dbHelper.closeSQLiteDatabase();
        }

        return isEmpty;
    }

    /**
     * Builds the sectioned station list. Rows arrive sorted by firstLetter, and a synthetic title
     * Station is inserted whenever the letter changes. For example, rows A1, A2, B1, all with
     * codes, give [-A, A1, A2, -B, B1]. A row whose read throws is logged and skipped without
     * ending the loop.
     */
    public ArrayList<Station> findStationList() {
        Cursor c = null;
        // The sentinel "0" differs from any real letter, so the first non-empty letter always gets
        // a title. A group whose letter is literally "0" would get none.
        String preLetter = "0";
        ArrayList<Station> ret = new ArrayList<>();
        String sql = "SELECT * FROM train_station ORDER BY firstLetter";

        try {
            db = dbHelper.openDatabase();
            c = db.rawQuery(sql, null);
            if (c.moveToFirst()) {
                do {
                    try {
                        String firstLetter = c.getString(c.getColumnIndex("firstLetter"));
                        if (StringUtil.strIsEmpty(firstLetter)) {
                            // Inside a do-while, continue jumps to the moveToNext() condition, so
                            // a row with no firstLetter is dropped and iteration goes on.
                            continue;
                        }

                        // a title entry starts each new letter group
                        if (!firstLetter.equals(preLetter)) {
                            // The title is added before the row's teleCode is checked. A group
                            // whose rows all lack a code still ends up with a lone title entry.
                            Station headStation = bindTitle(firstLetter);
                            ret.add(headStation);
                            preLetter = firstLetter;
                        }

                        Station station = new Station();
                        station.setName(c.getString(c
                                .getColumnIndex("stationName")));
                        station.setPinYin(c.getString(c.getColumnIndex("pinYin")));
                        station.setPinYinHead(c.getString(c
                                .getColumnIndex("pinYinHead")));
                        // The row's own firstLetter becomes the index key, matching the key of the
                        // title entry added for its group.
                        station.setIndexKey(firstLetter);
                        station.setCode(c.getString(c
                                .getColumnIndex("teleCode")));
                        station.setLat(c.getDouble(c
                                .getColumnIndex("latitude")));
                        station.setLng(c.getDouble(c
                                .getColumnIndex("longitude")));
                        // Stations without a teleCode are left out of the list, but they still
                        // drive the title logic above.
                        if (StringUtil.strIsNotEmpty(station.getCode())) {
                            ret.add(station);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
            dbHelper.closeSQLiteDatabase();
        }
        return ret;
    }

    /**
     * Builds a group header. The name is the letter prefixed with "-", for example "B" becomes
     * "-B". The pinyin fields are empty and no code is set, so callers can tell headers from real
     * stations.
     */
    private Station bindTitle(String indexLetter) {
        Station s = new Station();
        s.setName("-" + indexLetter);
        s.setPinYin("");
        s.setPinYinHead("");
        s.setIndexKey("" + indexLetter);
        return s;
    }

    /**
     * 绑定标题
     */
    private HotelCityModel bindHotelTitle(String indexLetter) {
        // Same header shape as bindTitle, but for hotel cities. The breviary is blank and the
        // first letter serves as the grouping key.
        HotelCityModel h = new HotelCityModel();
        h.setCityName("-" + indexLetter);
        h.setCityPinYin("");
        h.setCityBreviary("");
        h.setCityFirstLetter("" + indexLetter);
        return h;
    }

    /**
     * Reads the stored train-station refresh time written by updateStation. Returns "" if the row
     * is missing or the query fails.
     */
    public String getLastUpdateTime() {
        Cursor cursor = null;
        String ret = "";
        // This is a where clause passed to query(), not a full statement. The key must match the
        // literal used in updateStation.
        String sql = "configType='trainStationLastUpdateTime'";
        try {
            db = dbHelper.openDatabase();
            cursor = db.query("station_updatetime", null, sql, null, null, null, null);
            if (cursor.moveToFirst()) {
                ret = cursor.getString(cursor.getColumnIndex("configValue"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            dbHelper.closeSQLiteDatabase();
        }
        return ret;
    }

    /**
     * 更新车站
     */
    public void updateStation(ArrayList<TrainStationModel> list, String time) {
        // A null or empty list returns before the database is opened, so the stored refresh time
        // is not touched either.
        if (list == null || list.size() == 0) {
            return;
        }

        try {
            db = dbHelper.openDatabase();
            // All station rows and the timestamp go into one transaction. If any execSQL throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch,
            // so the time never advances without its data.
            db.beginTransaction();
            for (TrainStationModel station : list) {
                // REPLACE deletes and reinserts any row that clashes on a unique key, so
                // re-sending a station overwrites it instead of failing.
                String sqlItem = "REPLACE INTO train_station(stationId, stationName, pinYin, pinYinHead, firstLetter, teleCode, cityName, longitude, latitude) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?)";
                db.execSQL(sqlItem, new Object[]{
                        station.getStationID(),
                        station.getStationName(),
                        station.getPinYin(),
                        station.getPinYinHead(),
                        station.getFirstLetter(),
                        station.getTeleCode(),
                        station.getCityName(),
                        station.getLongitude(),
                        station.getLatitude()});
            }

            // Unlike the hotel and flight updates, this one stores the caller-supplied time string
            // as given.
            String sql = "REPLACE INTO station_updatetime(configType, configValue) VALUES('trainStationLastUpdateTime', ? )";
            db.execSQL(sql, new Object[]{time});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // endTransaction runs even after a failure. Without the success mark it rolls back,
            // and it must come before the database is closed.
            db.endTransaction();
            dbHelper.closeSQLiteDatabase();
        }
    }

    /**
     * Returns the pinYin for an exact station-name match. When there is no match or an exception
     * occurs, it falls back to the name that was passed in, not to "".
     */
    public String getCityPinyin(String stationName) {
        String ret = stationName;
        Cursor cursor = null;
        String sql = "SELECT pinYin FROM train_station where stationName=?";
        try {
            db = dbHelper.openDatabase();
            cursor = db.rawQuery(sql, new String[]{stationName});
            if (cursor.moveToFirst()) {
                ret = cursor.getString(cursor.getColumnIndex("pinYin"));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            dbHelper.closeSQLiteDatabase();
        }
        return ret;
    }

    /**
     * Looks up the teleCode for an exact station name and returns "" when there is no row or the
     * query fails. If several rows match, the first one wins.
     */
    public String getStationTeleCode(String stationName) {
        String ret = "";
        Cursor cursor = null;
        String sql = "SELECT teleCode FROM train_station WHERE stationName=?";
        try {
            db = dbHelper.openDatabase();
            cursor = db.rawQuery(sql, new String[]{stationName});
            if (cursor.moveToFirst()) {
                ret = cursor.getString(cursor.getColumnIndex("teleCode"));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            dbHelper.closeSQLiteDatabase();
        }

        return ret;
    }

    /**
     * Reverse of getStationTeleCode: maps a teleCode to a station name, or "" on a miss.
     */
    public String getStationNameByCode(String teleCode) {
        String ret = "";
        Cursor cursor = null;
        String sql = "SELECT stationName FROM train_station WHERE teleCode=?";
        try {
            db = dbHelper.openDatabase();
            cursor = db.rawQuery(sql, new String[]{teleCode});
            if (cursor.moveToFirst()) {
                ret = cursor.getString(cursor.getColumnIndex("stationName"));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            dbHelper.closeSQLiteDatabase();
        }

        return ret;
    }

    /**
     * Returns the cityName stored for a station, or "" when the station is unknown or the read
     * fails.
     */
    public String getCityName(String stationName) {
        String ret = "";
        Cursor cursor = null;
        String sql = "SELECT cityName FROM train_station WHERE stationName=?";
        try {
            db = dbHelper.openDatabase();
            cursor = db.rawQuery(sql, new String[]{stationName});
            if (cursor.moveToFirst()) {
                ret = cursor.getString(cursor.getColumnIndex("cityName"));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            dbHelper.closeSQLiteDatabase();
        }

        return ret;
    }

    /**
     * Copies only the cursor's first row into a new Station and ignores the rest. With no rows it
     * returns a Station whose fields were never set. Unlike findStationList, it also fills in
     * cityName.
     */
    private Station stationFromCursor(Cursor cursor) {
        Station s = new Station();
        if (cursor.moveToFirst()) {
            s.setName(cursor.getString(cursor.getColumnIndex("stationName")));
            s.setPinYin(cursor.getString(cursor.getColumnIndex("pinYin")));
            s.setPinYinHead(cursor.getString(cursor.getColumnIndex("pinYinHead")));
            s.setIndexKey(cursor.getString(cursor.getColumnIndex("firstLetter")));
            s.setCode(cursor.getString(cursor.getColumnIndex("teleCode")));
            s.setLat(cursor.getDouble(cursor.getColumnIndex("latitude")));
            s.setLng(cursor.getDouble(cursor.getColumnIndex("longitude")));
            s.setCityName(cursor.getString(cursor.getColumnIndex("cityName")));
        }

        return s;
    }

    /**
     * Never returns null. A missing station or a failed query both yield a fresh, unfilled
     * Station, so callers have to check its fields to detect a miss.
     */
    public Station getTrainStation(String stationName) {
        Station s = new Station();
        Cursor cursor = null;
        String sql = "SELECT * FROM train_station WHERE stationName=?";
        try {
            db = dbHelper.openDatabase();
            cursor = db.rawQuery(sql, new String[]{stationName});
            // If stationFromCursor throws, s keeps the blank Station created above.
            s = stationFromCursor(cursor);
        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            dbHelper.closeSQLiteDatabase();
        }
        return s;
    }

    /**
     * Same as getTrainStation, but the lookup is keyed on teleCode.
     */
    public Station getTrainStationByCode(String code) {
        Station s = new Station();
        Cursor cursor = null;
        String sql = "SELECT * FROM train_station WHERE teleCode=?";
        try {
            db = dbHelper.openDatabase();
            cursor = db.rawQuery(sql, new String[]{code});
            s = stationFromCursor(cursor);
        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            dbHelper.closeSQLiteDatabase();
        }
        return s;
    }

    /**
     * 查询最后一次获取机票城市列表的时间
     */
    public String getFlightCityLastUpdateTime() {
        // Reads the flight-city refresh time stored by updateFlightCity. Returns "" when absent.
        Cursor cursor = null;
        String ret = "";
        String sql = "configType='flightCityLastUpdateTime'";
        try {
            db = dbHelper.openDatabase();
            cursor = db.query("station_updatetime", null, sql, null,
                    null, null, null);
            if (cursor.moveToFirst()) {
                ret = cursor.getString(cursor.getColumnIndex("configValue"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            dbHelper.closeSQLiteDatabase();
        }
        return ret;
    }

    /**
     * Reads the hotel-city refresh time stored by updateHotelCity. Returns "" when absent.
     */
    public String getHotelCityLastUpdateTime() {
        Cursor cursor = null;
        String ret = "";
        String sql = "configType='hotelCityLastUpdateTime'";
        try {
            db = dbHelper.openDatabase();
            cursor = db.query("station_updatetime", null, sql, null,
                    null, null, null);
            if (cursor.moveToFirst()) {
                ret = cursor.getString(cursor.getColumnIndex("configValue"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            dbHelper.closeSQLiteDatabase();
        }
        return ret;
    }

    /**
     * 更新城市
     */
    public void updateHotelCity(ArrayList<HotelCityModel> list, String time) {
        // An empty or null list leaves both hotel_city and the stored refresh time unchanged.
        if (list == null || list.size() == 0) {
            return;
        }

        try {
            db = dbHelper.openDatabase();
            db.beginTransaction();
            for (HotelCityModel city : list) {
                // Thirteen columns and thirteen placeholders. The hotFlag column is filled from
                // getIsHot(), so a model field order change must be mirrored here.
                String sqlItem = "REPLACE INTO hotel_city(tid,cityId,cityName,cityPinYin,cityBreviary,cityFirstLetter,countryId,scenicId,hotFlag,hotIndex,type,seo,timeZone) VALUES(?,?, ?, ?, ?, ?, ?, ?, ?, ?,?, ?, ?)";
                db.execSQL(sqlItem, new Object[]{city.getTid(), city.getCityId(), city.getCityName(), city.getCityPinYin(),
                        city.getCityBreviary(), city.getCityFirstLetter(), city.getCountryId(), city.getScenicId(), city.getIsHot(), city.getHotIndex(),
                        city.getType(), city.getSeo(), city.getTimeZone()});
            }

            // The time parameter is not used. The stored value is the server time from PubFun,
            // formatted by DateUtil.DateToStr.
            String sql = "REPLACE INTO station_updatetime(configType, configValue) VALUES('hotelCityLastUpdateTime', ? )";
            db.execSQL(sql, new Object[]{DateUtil.DateToStr(PubFun.getServerTime())
            });
            // Reached only if every insert succeeded. Otherwise endTransaction in finally discards
            // the batch.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            dbHelper.closeSQLiteDatabase();
        }
    }

    /**
     * 获取酒店热门城市
     */
    public ArrayList<HotelCityModel> getHotHotelCityList() {
        // Returns only cities with hotFlag equal to 1, in ascending hotIndex order, with no title
        // entries. A row that fails to read is skipped.
        Cursor c = null;
        ArrayList<HotelCityModel> list = new ArrayList<>();
        String sql = "SELECT * FROM hotel_city WHERE hotFlag=1 ORDER BY hotIndex";

        try {
            db = dbHelper.openDatabase();
            c = db.rawQuery(sql, null);
            if (c.moveToFirst()) {
                do {
                    try {
                        HotelCityModel city = new HotelCityModel();
                        city.setCityId(c.getInt(c
                                .getColumnIndex("cityId")));
                        city.setCityName(c.getString(c
                                .getColumnIndex("cityName")));
                        // cityPinYin is filled from the cityBreviary column, not from cityPinYin.
                        // The same mapping is used in getHotelCityList and getHotelCityByName.
                        city.setCityPinYin(c.getString(c.getColumnIndex("cityBreviary")));
                        // The stored integer is turned into a boolean, so any positive value
                        // counts as hot.
                        city.setHotFlag(c.getInt(c.getColumnIndex("hotFlag")) > 0);
                        city.setHotIndex(c.getInt(c.getColumnIndex("hotIndex")));
                        city.setCityFirstLetter(c.getString(c.getColumnIndex("cityFirstLetter")));
                        list.add(city);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
            dbHelper.closeSQLiteDatabase();
        }
        return list;
    }

    /**
     * 获取城市列表
     */
    public ArrayList<HotelCityModel> getHotelCityList() {
        // Builds the sectioned hotel-city list the same way findStationList does: sorted by
        // cityFirstLetter, with a bindHotelTitle header before each new letter. There is no code
        // filter here, so every row with a letter is kept.
        Cursor c = null;
        String preLetter = "0";
        ArrayList<HotelCityModel> ret = new ArrayList<>();
        String sql = "SELECT * FROM hotel_city ORDER BY cityFirstLetter";
        try {
            db = dbHelper.openDatabase();
            c = db.rawQuery(sql, null);
            if (c.moveToFirst()) {
                do {
                    try {
                        String firstLetter = c.getString(c.getColumnIndex("cityFirstLetter"));
                        if (StringUtil.strIsEmpty(firstLetter)) {
                            // Within the do-while, this skips to moveToNext(), dropping rows with
                            // an empty first letter.
                            continue;
                        }
                        if (!firstLetter.equals(preLetter)) {
                            HotelCityModel headCity = bindHotelTitle(firstLetter);
                            ret.add(headCity);
                            preLetter = firstLetter;
                        }
                        HotelCityModel city = new HotelCityModel();
                        city.setCityId(c.getInt(c
                                .getColumnIndex("cityId")));
                        city.setCityName(c.getString(c
                                .getColumnIndex("cityName")));
                        city.setCityPinYin(c.getString(c.getColumnIndex("cityBreviary")));
                        city.setHotFlag(c.getInt(c.getColumnIndex("hotFlag")) > 0);
                        city.setHotIndex(c.getInt(c.getColumnIndex("hotIndex")));
                        city.setCityFirstLetter(firstLetter);
                        ret.add(city);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
            dbHelper.closeSQLiteDatabase();
        }
        return ret;
    }

    /**
     * 更新城市
     */
    public void updateFlightCity(ArrayList<FlightAirportModel> list, String time) {
        // Nothing is written for a null or empty list, and the flight refresh time stays as it
        // was.
        if (list == null || list.size() == 0) {
            return;
        }

        try {
            db = dbHelper.openDatabase();
            db.beginTransaction();
            for (FlightAirportModel city : list) {
                // Eighteen columns and eighteen placeholders. Flag, latitude and longitude get 0,
                // and weightFlag and hotFlag get 9999, whatever the model holds.
                String sqlItem = "REPLACE INTO flight_city(airportCityDataId,cityID,cityName,cityNameEN,cityNamePY,cityNameJP,cityCode,airportCode,airportName,firstLetter,countryID,countryName,flag,latitude,longitude,weightFlag,hotFlag,CityAirportName) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?,?, ?, ?, ?, ?, ?, ?, ?, ?)";
                // getId() fills both airportCityDataId and cityID, so both columns carry the same
                // value for every inserted row.
                db.execSQL(sqlItem, new Object[]{city.getId(), city.getId(), city.getCityName(),city.getCityNameEN(),
                    city.getCityNamePY(),city.getCityNameJP(),city.getCityCode(),city.getAirportCode(),city.getAirportName(),
                        city.getFirstLetter(),city.getCountryID(),city.getCountryName(),0,0,0,
                        9999,9999, city.getCityAirportName()});
            }

            // As with hotels, the time argument is ignored in favour of the formatted server time.
            String sql = "REPLACE INTO station_updatetime(configType, configValue) VALUES('flightCityLastUpdateTime', ? )";
            db.execSQL(sql, new Object[]{DateUtil.DateToStr(PubFun.getServerTime())
            });
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            dbHelper.closeSQLiteDatabase();
        }
    }

    /**
     * 获取机票城市列表
     */
    public ArrayList<FlightAirportModel> getFlightCityList() {
        // Returns one entry per distinct city among the selected columns, sorted by firstLetter.
        // Rows whose code is empty are dropped.
        Cursor c = null;
        ArrayList<FlightAirportModel> ret = new ArrayList<>();
        // DISTINCT covers only city-level columns, so several airports of one city collapse into
        // one row when those columns agree. The subquery removes every airportCityDataId that has
        // a "|" in cityNamePY or cityNameJP.
        String sql = "SELECT DISTINCT cityID, cityName, cityNamePY,"
                + "cityNameJP,cityCode "
                + ",firstLetter, countryID, countryName"
                + " FROM flight_city where airportcitydataId not in (select airportcitydataId from flight_city where cityNamePY like '%|%' or cityNameJP like '%|%') ORDER BY firstLetter";
        try {
            db = dbHelper.openDatabase();
            c = db.rawQuery(sql, null);
            if (c.moveToFirst()) {
                do {
                    try {
                        FlightAirportModel city = new FlightAirportModel();
                        city.setCityName(c.getString(c
                                .getColumnIndex("cityName")));
                        city.setCityNamePY(c.getString(c
                                .getColumnIndex("cityNamePY")));
                        city.setCityNameJP(c.getString(c
                                .getColumnIndex("cityNameJP")));
                        city.setFirstLetter(c.getString(c
                                .getColumnIndex("firstLetter")));
                        city.setCityCode(c.getString(c
                                .getColumnIndex("cityCode")));
                        city.setCountryID(c.getInt(c
                                .getColumnIndex("countryID")));
                        city.setCountryName(c.getString(c
                                .getColumnIndex("countryName")));
                        // The cityCode check happens after the row is read, so rows without a code
                        // still cost a full read before being discarded.
                        if (StringUtil.strIsNotEmpty(city.getCityCode())) {
                            ret.add(city);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
            dbHelper.closeSQLiteDatabase();
        }
        return ret;
    }

    /**
     * Returns the first cityCode stored for an exact city name, or "" when nothing matches or the
     * query throws.
     */
    public String getFlightCityCode(String cityName) {
        String ret = "";
        Cursor cursor = null;
        String sql = "SELECT cityCode FROM flight_city WHERE cityName=?";
        try {
            db = dbHelper.openDatabase();
            cursor = db.rawQuery(sql, new String[]{cityName});
            if (cursor.moveToFirst()) {
                ret = cursor.getString(cursor.getColumnIndex("cityCode"));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            dbHelper.closeSQLiteDatabase();
        }

        return ret;
    }

    /** Like getFlightCityByName, by the city's code. */
    public FlightAirportModel getFlightCityByCode(String cityCode) {
        // A blank model is returned when nothing matches. As in getFlightCityByName, firstLetter
        // is never set from the row.
        FlightAirportModel city = new FlightAirportModel();
        Cursor cursor = null;
        try {
            db = dbHelper.openDatabase();
            cursor = db.rawQuery("SELECT * FROM flight_city WHERE cityCode=?", new String[]{cityCode});
            // Only the first matching row is read. When a city has several airport rows, whichever
            // the database returns first is used.
            if (cursor.moveToFirst()) {
                city.setCityName(cursor.getString(cursor.getColumnIndex("cityName")));
                city.setCityNamePY(cursor.getString(cursor.getColumnIndex("cityNamePY")));
                city.setCityNameJP(cursor.getString(cursor.getColumnIndex("cityNameJP")));
                city.setCityCode(cursor.getString(cursor.getColumnIndex("cityCode")));
                city.setCountryID(cursor.getInt(cursor.getColumnIndex("countryID")));
                city.setCountryName(cursor.getString(cursor.getColumnIndex("countryName")));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            dbHelper.closeSQLiteDatabase();
        }
        return city;
    }

    /**
     * Reads six city-level fields from the first row whose cityName matches exactly. A miss or a
     * failure yields an empty FlightAirportModel, never null.
     */
    public FlightAirportModel getFlightCityByName(String cityName) {
        FlightAirportModel city = new FlightAirportModel();
        Cursor cursor = null;
        String sql = "SELECT * FROM flight_city WHERE cityName=?";
        try {
            db = dbHelper.openDatabase();
            cursor = db.rawQuery(sql, new String[]{cityName});
            if (cursor.moveToFirst()) {
                city.setCityName(cursor.getString(cursor
                        .getColumnIndex("cityName")));
                city.setCityNamePY(cursor.getString(cursor
                        .getColumnIndex("cityNamePY")));
                city.setCityNameJP(cursor.getString(cursor
                        .getColumnIndex("cityNameJP")));
                city.setCityCode(cursor.getString(cursor
                        .getColumnIndex("cityCode")));
                city.setCountryID(cursor.getInt(cursor
                        .getColumnIndex("countryID")));
                city.setCountryName(cursor.getString(cursor
                        .getColumnIndex("countryName")));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            dbHelper.closeSQLiteDatabase();
        }
        return city;
    }

    /**
     * Fills the same fields as the list readers, again taking cityPinYin from cityBreviary.
     * Returns an empty HotelCityModel on a miss or failure.
     */
    public HotelCityModel getHotelCityByName(String cityName) {
        HotelCityModel city = new HotelCityModel();
        Cursor cursor = null;
        String sql = "SELECT * FROM hotel_city WHERE cityName=?";
        try {
            db = dbHelper.openDatabase();
            cursor = db.rawQuery(sql, new String[]{cityName});
            if (cursor.moveToFirst()) {
                city.setCityId(cursor.getInt(cursor
                        .getColumnIndex("cityId")));
                city.setCityName(cursor.getString(cursor
                        .getColumnIndex("cityName")));
                city.setCityPinYin(cursor.getString(cursor.getColumnIndex("cityBreviary")));
                city.setHotFlag(cursor.getInt(cursor.getColumnIndex("hotFlag")) > 0);
                city.setHotIndex(cursor.getInt(cursor.getColumnIndex("hotIndex")));
                city.setCityFirstLetter(cursor.getString(cursor.getColumnIndex("cityFirstLetter")));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            dbHelper.closeSQLiteDatabase();
        }
        return city;
    }

    /**
     * Returns the cityID of the first flight_city row with that name. It returns 0 when there is
     * no row or the query fails, so callers cannot tell a miss from a stored 0.
     */
    public int getFlightCityID(String cityName) {
        int ret = 0;
        Cursor cursor = null;
        String sql = "SELECT cityID FROM flight_city WHERE cityName=?";
        try {
            db = dbHelper.openDatabase();
            cursor = db.rawQuery(sql, new String[]{cityName});
            if (cursor.moveToFirst()) {
                ret = cursor.getInt(cursor.getColumnIndex("cityID"));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            dbHelper.closeSQLiteDatabase();
        }

        return ret;
    }
}
