/*
 * Stores a user's local app data in SQLite: train, flight, bus and combined search histories,
 * recently chosen train stations and flight or hotel cities, mailing addresses, notification
 * messages, cached cloud ticket orders, frequent passengers as JSON, and keys of verified
 * passengers. The constructor creates each table that hasTable reports missing, so every later
 * method can assume its table is present. Most public methods follow one pattern: open the
 * database through dbHelper into the shared db field, run their statements, close any cursor, then
 * call closeSQLiteDatabase in finally, so no connection or cursor is kept between calls. Failures
 * are caught inside each method: readers return whatever list they had built, and writers return
 * false or simply return. Some methods also synchronize on the instance around their statements,
 * while others, such as the update-history and address methods, do not.
 */
package com.zt.base.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zt.base.model.AddresseeModel;
import com.zt.base.model.CloudRobModel;
import com.zt.base.model.FlightAirportModel;
import com.zt.base.model.HotelCityModel;
import com.zt.base.model.NotifyModel;
import com.zt.base.model.OftenLineModel;
import com.zt.base.model.Passenger;
import com.zt.base.model.PassengerModel;
import com.zt.base.model.Station;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.SYLog;
import com.zt.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on state and helpers inherited from DB: the db field, dbHelper, hasTable, query and
 * executeSQL. Every method here reassigns or uses the same db field.
 */
public class UserInfoDB extends DB {
    /**
     * Used as the log tag in the SYLog.error calls of the combined search methods. The SQL strings
     * spell the table name out as a literal, so renaming the table means changing this constant
     * and every literal.
     */
    public static final String TRAFFIC_HISTORY_TABLE = "tbl_traffic_search_his";

    /**
     * The type is passed to DB, which decides which database the helper opens.
     */
    public UserInfoDB(Context context, DbManage.DBType type) {
        super(context, type);
        // Runs right after the base class is set up, so every table exists before any caller can
        // read or write.
        initTable();
    }

    private void initTable() {
        // The train, flight and bus history tables share this layout. Readers use select * and
        // fetch fromCity as column 1 and toCity as column 2, so the column order must not change.
        String bus_his_sql = "create table if not exists tbl_bus_search_his(id integer PRIMARY KEY  AUTOINCREMENT  NOT NULL, fromCity varchar(20) , toCity varchar(20), timestamp varchar(100))";
        // Each table gets its own hasTable check and try block, so a failure creating one table is
        // printed and the database closed, and then the next table is still attempted.
        if (!this.hasTable("tbl_bus_search_his")) {
            try {
                this.db = this.dbHelper.openDatabase();
                this.db.execSQL(bus_his_sql);
            } catch (Exception e) {
                e.printStackTrace();
                this.dbHelper.closeSQLiteDatabase();
            }
        }

        // Same layout as the bus table. getTabNameByType maps type 0 to this table.
        String train_his_sql = "create table if not exists tbl_train_search_his(id integer PRIMARY KEY AUTOINCREMENT NOT NULL, fromCity varchar(20) , toCity varchar(20), timestamp varchar(100))";
        if (!this.hasTable("tbl_train_search_his")) {
            try {
                this.db = this.dbHelper.openDatabase();
                this.db.execSQL(train_his_sql);
            } catch (Exception e) {
                e.printStackTrace();
                this.dbHelper.closeSQLiteDatabase();
            }
        }

        // getTabNameByType maps type 1 to this table.
        String flight_his_sql = "create table if not exists tbl_flight_search_his(id integer PRIMARY KEY AUTOINCREMENT NOT NULL, fromCity varchar(20) , toCity varchar(20), timestamp varchar(100))";
        if (!this.hasTable("tbl_flight_search_his")) {
            try {
                this.db = this.dbHelper.openDatabase();
                this.db.execSQL(flight_his_sql);
            } catch (Exception e) {
                e.printStackTrace();
                this.dbHelper.closeSQLiteDatabase();
            }
        }

        // The station is the primary key. saveTrainCommonStation's replace into therefore
        // overwrites the timestamp of a station already stored instead of adding a second row.
        String train_common_station_sql = "create table if not exists tbl_train_common_station(station varchar primary key,timestamp varchar)";
        if (!this.hasTable("tbl_train_common_station")) {
            try {
                this.db = this.dbHelper.openDatabase();
                this.db.execSQL(train_common_station_sql);
            } catch (Exception e) {
                e.printStackTrace();
                this.dbHelper.closeSQLiteDatabase();
            }
        }

        // Keyed by city name, so a repeated city replaces its row rather than adding another.
        String flight_common_city_sql = "create table if not exists tbl_flight_common_city(city varchar primary key,timestamp varchar)";
        if (!this.hasTable("tbl_flight_common_city")) {
            try {
                this.db = this.dbHelper.openDatabase();
                this.db.execSQL(flight_common_city_sql);
            } catch (Exception e) {
                e.printStackTrace();
                this.dbHelper.closeSQLiteDatabase();
            }
        }

        // Same keyed layout as the flight city table, read by getHotelCommonCity.
        String hotel_common_city_sql = "create table if not exists tbl_hotel_common_city(city varchar primary key,timestamp varchar)";
        if (!this.hasTable("tbl_hotel_common_city")) {
            try {
                this.db = this.dbHelper.openDatabase();
                this.db.execSQL(hotel_common_city_sql);
            } catch (Exception e) {
                e.printStackTrace();
                this.dbHelper.closeSQLiteDatabase();
            }
        }

        // readNotify writes the text 'Y' into flag, and getAllNotify reads flag with getString.
        // SQLite keeps a value that cannot convert to an integer as text even in an integer
        // column.
        String tbl_notify = "create table if not exists tbl_notify(id integer PRIMARY KEY AUTOINCREMENT NOT NULL, title varchar , summary varchar, content varchar, receiveTime varchar, flag integer )";
        if (!this.hasTable("tbl_notify")) {
            try {
                this.db = this.dbHelper.openDatabase();
                this.db.execSQL(tbl_notify);
            } catch (Exception e) {
                e.printStackTrace();
                this.dbHelper.closeSQLiteDatabase();
            }
        }

        // addAddressee inserts by position with null for id, so these five columns and their order
        // must match that statement.
        String tbl_address = "create table if not exists tbl_address(id integer PRIMARY KEY AUTOINCREMENT NOT NULL, receiver varchar , mobile varchar, zipcode varchar, address varchar )";
        if (!this.hasTable("tbl_address")) {
            try {
                this.db = this.dbHelper.openDatabase();
                this.db.execSQL(tbl_address);
            } catch (Exception e) {
                e.printStackTrace();
                this.dbHelper.closeSQLiteDatabase();
            }
        }

        // Each row holds one Passenger serialized to JSON in value, tagged with the account it
        // belongs to. Rows are replaced per account by saveT6Passenger.
        String tbl_t6passenger = "create table if not exists tbl_t6passenger(id integer PRIMARY KEY AUTOINCREMENT NOT NULL, value varchar , account varchar )";
        if (!this.hasTable("tbl_t6passenger")) {
            try {
                this.db = this.dbHelper.openDatabase();
                this.db.execSQL(tbl_t6passenger);
            } catch (Exception e) {
                e.printStackTrace();
                this.dbHelper.closeSQLiteDatabase();
            }
        }

        // passengerInfo holds the lookup text that isPassed compares against, the passenger name
        // directly followed by the passport code.
        String tbl_passenger_check = "create table if not exists tbl_passenger_check(id integer PRIMARY KEY AUTOINCREMENT NOT NULL, passengerInfo varchar )";
        if (!this.hasTable("tbl_passenger_check")) {
            try {
                this.db = this.dbHelper.openDatabase();
                this.db.execSQL(tbl_passenger_check);
            } catch (Exception e) {
                e.printStackTrace();
                this.dbHelper.closeSQLiteDatabase();
            }
        }
        // 云抢票历史订单持久化
        String tbl_cloud_tickets = "create table if not exists tbl_cloud_tickets(orderNo varchar PRIMARY KEY , orderInfo varchar , account varchar )";
        if (!this.hasTable("tbl_cloud_tickets")) {
            try {
                this.db = this.dbHelper.openDatabase();
                this.db.execSQL(tbl_cloud_tickets);
            } catch (Exception e) {
                e.printStackTrace();
                this.dbHelper.closeSQLiteDatabase();
            }
        }
        // 综合搜索历史缓存表
        if (!this.hasTable("tbl_traffic_search_his")) {
            try {
                this.db = this.dbHelper.openDatabase();
                StringBuilder sqlBuilder = new StringBuilder();
                sqlBuilder.append("create table if not exists ");
                sqlBuilder.append("tbl_traffic_search_his").append("(");
                sqlBuilder.append("id integer PRIMARY KEY  AUTOINCREMENT  NOT NULL");
                sqlBuilder.append(" , ");
                sqlBuilder.append("departName varchar(20)");
                sqlBuilder.append(" , ");
                sqlBuilder.append("departCode varchar(20)");
                sqlBuilder.append(" , ");
                sqlBuilder.append("arriveName varchar(20)");
                sqlBuilder.append(" , ");
                sqlBuilder.append("arriveCode varchar(20)");
                sqlBuilder.append(" , ");
                sqlBuilder.append("timestamp varchar(100)");
                sqlBuilder.append(")");
                this.db.execSQL(sqlBuilder.toString());
            } catch (Exception e) {
                e.printStackTrace();
                this.dbHelper.closeSQLiteDatabase();
            }
        }

    }

    /**
     * 火车 ----- 获取出发\到达车站
     */
    public ArrayList<Station> getTrainCommonStations() {
        // Returns at most six stations, newest first. Ordering compares the caller-supplied
        // timestamp strings as text, so equal-length numeric strings sort chronologically. An
        // empty result leaves the list empty.
        ArrayList<Station> stations = new ArrayList<>();
        Cursor cursor = null;
        try {
            synchronized (this) {
                // Uses the inherited query helper rather than opening db directly. The finally
                // block still closes the cursor and the database.
                cursor = query("select * from tbl_train_common_station order by upper(timestamp) DESC limit 6");
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        // Column 0 is the station key. Rows whose key StringUtil.strIsNotEmpty
                        // rejects are skipped, and the rest are resolved to full Station objects
                        // through TrainDBUtil while the cursor is still open.
                        String cityId = cursor.getString(0);
                        if (StringUtil.strIsNotEmpty(cityId)) {
                            Station station = TrainDBUtil.getInstance().getTrainStation(cityId);
                            // Whatever the lookup returns is added, so the list follows the cursor
                            // order of the non-empty keys.
                            stations.add(station);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            this.dbHelper.closeSQLiteDatabase();
        }
        return stations;
    }

    /**
     * 火车 ----- 保存出发\到达车站
     */
    public void saveTrainCommonStation(String station, String timestamp) {
        synchronized (this) {
            // Because station is the primary key, saving an existing station replaces its row with
            // the new timestamp. Saving "A" at time 1 and again at time 5 leaves one row with 5,
            // which moves it to the front of the read order.
            String sql = "replace into tbl_train_common_station(station ,timestamp) values (?,?)";
            // Goes through the inherited executeSQL helper with bound parameters instead of
            // opening db here.
            this.executeSQL(sql, new Object[]{station, timestamp});
        }

    }

    /**
     * 机票 ----- 获取出发\到达城市
     */
    public ArrayList<FlightAirportModel> getFlightCommonCity() {
        ArrayList<FlightAirportModel> flightCitys = new ArrayList<FlightAirportModel>();
        Cursor cursor = null;
        try {
            synchronized (this) {
                // Unlike the train version there is no limit, so every stored city is returned,
                // newest first by timestamp text.
                cursor = this.query("select * from tbl_flight_common_city order by upper(timestamp) DESC");
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        FlightAirportModel flightAirportModel = new FlightAirportModel();
                        // Column 0 is the city key. Only the city name is filled in the returned
                        // model.
                        String cityName = cursor.getString(0);
                        flightAirportModel.setCityName(cityName);
                        flightCitys.add(flightAirportModel);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

            this.dbHelper.closeSQLiteDatabase();
        }
        return flightCitys;
    }

    /**
     * 机票 ----- 保存出发\到达城市
     */
    public void saveFlightCommonCity(String city, String timestamp) {
        synchronized (this) {
            // Same replace-on-key behaviour as the train stations, keyed by city name.
            String sql = "replace into tbl_flight_common_city(city ,timestamp) values (?,?)";
            this.executeSQL(sql, new Object[]{city, timestamp});
        }
    }

    /**
     * 酒店 ----- 获取出发\到达城市
     */
    public ArrayList<HotelCityModel> getHotelCommonCity() {
        ArrayList<HotelCityModel> hotelCitys = new ArrayList<HotelCityModel>();
        Cursor cursor = null;
        try {
            synchronized (this) {
                // Returns every stored hotel city, newest first by timestamp text, with only the
                // name set.
                cursor = this.query("select * from tbl_hotel_common_city order by upper(timestamp) DESC");
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        HotelCityModel hotelCity = new HotelCityModel();
                        String cityName = cursor.getString(0);
                        hotelCity.setCityName(cityName);
                        hotelCitys.add(hotelCity);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

            this.dbHelper.closeSQLiteDatabase();
        }
        return hotelCitys;
    }

    /**
     * 酒店 ----- 保存出发\到达城市
     */
    public void saveHotelCommonCity(String city, String timestamp) {
        synchronized (this) {
            // Re-saving a hotel city updates its timestamp instead of adding a duplicate.
            String sql = "replace into tbl_hotel_common_city(city ,timestamp) values (?,?)";
            this.executeSQL(sql, new Object[]{city, timestamp});
        }
    }

    /**
     * 城市搜索记录, 根据交通信息, 拼接不同的表名
     */
    private String getTabNameByType(int type) {
        // Maps 0 to the train history table and 1 to the flight history table. Bus and combined
        // histories have their own methods with fixed table names.
        String tabName = "";
        if (type == 0) {
            tabName = "tbl_train_search_his";
        } else if (type == 1) {
            tabName = "tbl_flight_search_his";
        }
        return tabName;
    }

    /**
     * 城市搜索记录, 根据交通信息, 获取出发\到达城市
     */
    public ArrayList<OftenLineModel> getSearchHisList(int type) {
        Cursor c = null;
        ArrayList<OftenLineModel> searchHisList = new ArrayList<>();
        // The table name is concatenated into the SQL because placeholders cannot bind
        // identifiers. Its value comes only from getTabNameByType.
        String tabName = getTabNameByType(type);
        try {
            db = this.dbHelper.openDatabase();
            synchronized (this) {
                // Six newest routes. Timestamps are stored as the text of
                // System.currentTimeMillis, and equal-length millisecond strings sort the same as
                // numbers, so descending text order is newest first.
                c = db.rawQuery("select * from " + tabName + " order by upper(timestamp) DESC limit 6", null);
                OftenLineModel searchHis = null;
                String city = "";
                if (c != null && c.getCount() > 0) {
                    while (c.moveToNext()) {
                        searchHis = new OftenLineModel();
                        // Index 1 is fromCity and index 2 is toCity, following the create
                        // statement's column order.
                        city = c.getString(1);
                        searchHis.setFromStation(city);
                        city = c.getString(2);
                        searchHis.setToStation(city);
                        searchHisList.add(searchHis);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Returning inside catch still runs the finally block, so the cursor and database are
            // closed before the partial list is returned.
            return searchHisList;
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }

            this.dbHelper.closeSQLiteDatabase();
        }

        return searchHisList;
    }

    /**
     * 城市搜索记录, 根据交通信息, 更新\保存出发\到达城市
     */
    public void updateSearchHis(int type, OftenLineModel model) {
        // Upserts one route. If the from/to pair already exists only its timestamp is refreshed;
        // otherwise a new row is added. Direction matters, so A to B and B to A are separate rows.
        String tabName = getTabNameByType(type);
        Cursor c = null;
        try {
            db = dbHelper.openDatabase();

            String sql = "select * from " + tabName + " where fromCity = ? and toCity = ? ";
            String[] params = {model.getFromStation(), model.getToStation()};
            // The lookup matches on both city texts, and its cursor is what decides between
            // updating and inserting.
            c = db.rawQuery(sql, params);
            if (c != null && c.getCount() > 0) {
                sql = "update " + tabName + " set timestamp = ? where fromCity = ? and toCity = ?";
                // The Long time value is bound into a varchar column, where SQLite stores it as
                // text. This is why ordering by that text works.
                Object[] objs = {System.currentTimeMillis(), model.getFromStation(), model.getToStation()};
                db.execSQL(sql, objs);
            } else {
                // With id bound as null, AUTOINCREMENT assigns a new key, so this acts as a plain
                // insert. The table has no uniqueness on the pair; the select above is what avoids
                // duplicate routes.
                sql = "replace into " + tabName
                        + "(id,fromCity,toCity ,timestamp ) values (null,?,?,?)";
                Object[] objs = {model.getFromStation(),
                        model.getToStation(), System.currentTimeMillis()};
                db.execSQL(sql, objs);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
            dbHelper.closeSQLiteDatabase();
        }
    }

    /**
     * 城市搜索记录, 根据交通信息, 删除出发\到达城市
     */
    public void deleteSearchHis(int type, OftenLineModel model) {
        String tabName = getTabNameByType(type);
        try {
            db = this.dbHelper.openDatabase();
            synchronized (this) {
                // Removes only rows whose from and to cities both match exactly. A reversed route
                // stays.
                String sql = "delete from " + tabName + " where fromCity=? and toCity = ?";
                Object[] objs = {model.getFromStation(), model.getToStation()};
                db.execSQL(sql, objs);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            dbHelper.closeSQLiteDatabase();
        }

    }

    /**
     * 城市搜索记录, 根据交通信息, 清空出发\到达城市
     */
    /** Deletes the recently chosen flight cities. */
    public void clearFlightCommonCity() {
        try {
            db = dbHelper.openDatabase();
            synchronized (this) {
                // Empties only the flight common city table. Flight search history is cleared
                // separately by clearSearchHis with type 1.
                db.execSQL("delete from tbl_flight_common_city");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbHelper.closeSQLiteDatabase();
        }
    }

    /**
     * Deletes every row of the history table chosen by type. DELETE does not reset the
     * AUTOINCREMENT counter, so new rows keep getting higher ids.
     */
    public void clearSearchHis(int type) {
        String tabName = getTabNameByType(type);
        try {
            db = dbHelper.openDatabase();
            synchronized (this) {
                String sql = "delete from " + tabName;
                db.execSQL(sql);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbHelper.closeSQLiteDatabase();
        }
    }

    /**
     * 综合搜索 ----- 更新搜索历史---单条
     */
    public void updateTrafficSearchHistory(TrafficSearch search) {
        // Upserts one combined search keyed by departCode and arriveCode. If the pair exists only
        // the timestamp changes and the stored names stay as first saved. For example, saving
        // codes X to Y with new names keeps the old names.
        Cursor c = null;
        try {
            db = this.dbHelper.openDatabase();
            String sql = "select * from tbl_traffic_search_his where departCode = ? and arriveCode = ? ";
            String[] params = {search.departCode, search.arriveCode};
            // The codes, not the display names, decide whether this is an update or an insert.
            c = db.rawQuery(sql, params);
            if (c != null && c.getCount() > 0) {
                sql = "update tbl_traffic_search_his set timestamp = ? where departCode = ? and arriveCode = ?";
                Object[] objs = {System.currentTimeMillis(), search.departCode, search.arriveCode};
                db.execSQL(sql, objs);
            } else {
                // The null id lets AUTOINCREMENT assign a fresh key, so this adds a row with all
                // five values.
                sql = "replace into tbl_traffic_search_his(id,departName,departCode,arriveName,arriveCode ,timestamp ) values (null,?,?,?,?,?)";
                Object[] objs = {search.departName, search.departCode, search.arriveName, search.arriveCode, System.currentTimeMillis()};
                db.execSQL(sql, objs);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
            dbHelper.closeSQLiteDatabase();
        }
    }

    /**
     * 综合搜索 ----- 保存搜索历史---数组
     */
    public void updateTrafficSearchHistory(List<TrafficSearch> trafficSearchList) {
        // Returns early when PubFun.isEmpty reports nothing to save.
        if (PubFun.isEmpty(trafficSearchList)) {
            return;
        }
        try {
            db = this.dbHelper.openDatabase();
            synchronized (this) {
                // Unlike the single-item overload there is no lookup, so each element adds a new
                // row even when its code pair is already stored. Each row gets the clock value at
                // its own insert.
                for (TrafficSearch search : trafficSearchList) {
                    String sql = "replace into tbl_traffic_search_his(id,departName,departCode,arriveName,arriveCode ,timestamp ) values (null,?,?,?,?,?)";
                    Object[] objs = {search.departName, search.departCode, search.arriveName, search.arriveCode, System.currentTimeMillis()};
                    db.execSQL(sql, objs);
                }
            }

        } catch (Exception e) {
            // Statements run one by one with no transaction, so rows inserted before a failure
            // remain stored.
            SYLog.error(TRAFFIC_HISTORY_TABLE, e);
        } finally {
            dbHelper.closeSQLiteDatabase();
        }
    }

    /**
     * 综合搜索 ----- 获取搜索历史
     */
    public List<TrafficSearch> getTrafficSearchHistoryList() {
        Cursor c = null;
        List<TrafficSearch> searchHisList = new ArrayList<>();
        try {
            db = this.dbHelper.openDatabase();
            synchronized (this) {
                // Six newest combined searches. Indexes 1 to 4 map to departName, departCode,
                // arriveName and arriveCode in table order.
                c = db.rawQuery("select * from tbl_traffic_search_his order by upper(timestamp) DESC limit 6", null);
                TrafficSearch searchHis = null;
                String city = "";
                if (c != null && c.getCount() > 0) {
                    while (c.moveToNext()) {
                        searchHis = new TrafficSearch();

                        city = c.getString(1);
                        searchHis.departName = city;

                        city = c.getString(2);
                        searchHis.departCode = city;

                        city = c.getString(3);
                        searchHis.arriveName = city;

                        city = c.getString(4);
                        searchHis.arriveCode = city;

                        searchHisList.add(searchHis);
                    }
                }
            }
        } catch (Exception e) {
            SYLog.error(TRAFFIC_HISTORY_TABLE, e);
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
            dbHelper.closeSQLiteDatabase();
        }
        return searchHisList;
    }

    /**
     * 综合搜索 ----- 删除搜索历史
     */
    public void deleteTrafficSearchHistory(TrafficSearch search) {
        try {
            db = this.dbHelper.openDatabase();
            synchronized (this) {
                // Matches on the two codes only, so every row for that route is removed whatever
                // names it carries.
                String sql = "delete from tbl_traffic_search_his where departCode= ? and arriveCode = ?";
                Object[] objs = {search.departCode, search.arriveCode};
                db.execSQL(sql, objs);
            }

        } catch (Exception e) {
            SYLog.error(TRAFFIC_HISTORY_TABLE, e);
        } finally {
            dbHelper.closeSQLiteDatabase();
        }
    }

    /**
     * 综合搜索 ----- 清空搜索历史
     */
    public void clearTrafficSearchHistory() {
        try {
            db = this.dbHelper.openDatabase();
            synchronized (this) {
                // Removes every combined search row. This shares the table constant used as the
                // log tag.
                String sql = "delete from tbl_traffic_search_his";
                db.execSQL(sql);
            }

        } catch (Exception e) {
            SYLog.error(TRAFFIC_HISTORY_TABLE, e);
        } finally {
            dbHelper.closeSQLiteDatabase();
        }
    }

    /**
     * 汽车 ----- 获取出发\到达城市
     */
    public ArrayList<OftenLineModel> getBusSearchHisList() {
        Cursor c = null;
        ArrayList<OftenLineModel> searchHisList = new ArrayList<>();
        try {
            db = this.dbHelper.openDatabase();
            synchronized (this) {
                // Reads the six newest bus routes with the same column indexes as the train and
                // flight histories.
                c = db.rawQuery("select * from tbl_bus_search_his order by upper(timestamp) DESC limit 6", null);
                OftenLineModel searchHis = null;
                String city = "";
                if (c != null && c.getCount() > 0) {
                    while (c.moveToNext()) {
                        searchHis = new OftenLineModel();

                        city = c.getString(1);
                        searchHis.setFromStation(city);

                        city = c.getString(2);
                        searchHis.setToStation(city);

                        searchHisList.add(searchHis);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still closes the cursor and database before this partial list is
            // returned.
            return searchHisList;
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
            this.dbHelper.closeSQLiteDatabase();
        }

        return searchHisList;
    }

    /**
     * 汽车 ----- 保存出发\到达城市
     */
    public void updateBusSearchHis(OftenLineModel model) {
        // Same upsert as updateSearchHis, but fixed to the bus table: an existing from/to pair
        // gets a new timestamp, otherwise a new row is added.
        Cursor c = null;
        try {
            db = this.dbHelper.openDatabase();
            String sql = "select * from tbl_bus_search_his where fromCity = ? and toCity = ? ";
            String[] params = {model.getFromStation(), model.getToStation()};
            c = db.rawQuery(sql, params);
            if (c != null && c.getCount() > 0) {
                sql = "update tbl_bus_search_his set timestamp = ? where fromCity = ? and toCity = ?";
                Object[] objs = {System.currentTimeMillis(), model.getFromStation(), model.getToStation()};
                db.execSQL(sql, objs);
            } else {
                // A null id makes this an insert with a freshly assigned key.
                sql = "replace into tbl_bus_search_his(id,fromCity,toCity ,timestamp ) values (null,?,?,?)";
                Object[] objs = {model.getFromStation(),
                        model.getToStation(), System.currentTimeMillis()};
                db.execSQL(sql, objs);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
            this.dbHelper.closeSQLiteDatabase();
        }

    }

    /**
     * 汽车 ----- 删除出发\到达城市
     */
    public void deleteBusSearchHis(OftenLineModel model) {
        try {
            db = this.dbHelper.openDatabase();
            synchronized (this) {
                // Removes the exact from/to pair only. The reverse direction is kept.
                String sql = "delete from tbl_bus_search_his where fromCity=? and toCity = ?";
                Object[] objs = {model.getFromStation(), model.getToStation()};
                db.execSQL(sql, objs);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            this.dbHelper.closeSQLiteDatabase();
        }

    }

    /**
     * 汽车 ----- 清空出发\到达城市
     */
    public void deleteAllBusSearchHis() {
        try {
            db = this.dbHelper.openDatabase();
            synchronized (this) {
                String sql = "delete from tbl_bus_search_his";
                // The empty bind array is equivalent to binding nothing. Every bus history row is
                // removed.
                db.execSQL(sql, new Object[0]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.dbHelper.closeSQLiteDatabase();
        }
    }

    /**
     * 收件人
     */
    public boolean addAddressee(AddresseeModel addressee) {
        try {
            this.db = this.dbHelper.openDatabase();
            // Values are positional after the null id: receiver, mobile, zipcode, address,
            // matching tbl_address's column order.
            this.db.execSQL("insert into tbl_address values(null,?,?,?,?)",
                    new Object[]{
                            addressee.getName(),
                            addressee.getMobile(),
                            addressee.getZipCode(),
                            addressee.getAddress()
                    });
            // true means execSQL raised nothing. The empty catch swallows any exception and the
            // method then returns false, after finally has closed the database.
            return true;
        } catch (Exception e) {
        } finally {
            this.dbHelper.closeSQLiteDatabase();
        }
        return false;
    }

    /**
     * 收件人
     */
    public boolean updateAddressee(AddresseeModel addressee) {
        try {
            this.db = this.dbHelper.openDatabase();
            ContentValues cv = new ContentValues();
            cv.put("receiver", addressee.getName());
            cv.put("mobile", addressee.getMobile());
            cv.put("zipcode", addressee.getZipCode());
            cv.put("address", addressee.getAddress());
            // Targets the row whose id equals the model's address id as text. The count that
            // update returns is ignored, so true is returned even when no row matched.
            this.db.update("tbl_address", cv, "id=?", new String[]{addressee.getAddressid() + ""});
            return true;
        } catch (Exception e) {
        } finally {
            this.dbHelper.closeSQLiteDatabase();
        }
        return false;
    }

    /**
     * 收件人
     */
    public boolean deleteAddressee(int id) {
        try {
            this.db = this.dbHelper.openDatabase();
            // The number of deleted rows is ignored. The result is false only when an exception is
            // thrown, and true when the id matched nothing.
            this.db.delete("tbl_address", "id=?", new String[]{id + ""});
        } catch (Exception e) {
            return false;
        } finally {
            this.dbHelper.closeSQLiteDatabase();
        }
        return true;
    }

    /**
     * 收件人
     */
    public ArrayList<AddresseeModel> getAllAddresseeList() {
        ArrayList<AddresseeModel> addresseeList = new ArrayList<AddresseeModel>();
        Cursor cursor = null;
        try {
            this.db = this.dbHelper.openDatabase();
            // Reads all addresses with no ordering clause. Columns are found by name through
            // getColumnIndex, so this reader does not depend on column position.
            cursor = this.db.query("tbl_address", null, null, null, null, null, null, null);
            // On an empty table moveToFirst is false, so the empty list is returned. The do-while
            // handles the first row before advancing.
            if (cursor.moveToFirst()) {
                do {
                    AddresseeModel addressee = new AddresseeModel();
                    addressee.setAddressid(cursor.getInt(cursor.getColumnIndex("id")));
                    addressee.setName(cursor.getString(cursor.getColumnIndex("receiver")));
                    addressee.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
                    addressee.setZipCode(cursor.getString(cursor.getColumnIndex("zipcode")));
                    addressee.setAddress(cursor.getString(cursor.getColumnIndex("address")));
                    addresseeList.add(addressee);
                }
                while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            this.dbHelper.closeSQLiteDatabase();
        }

        return addresseeList;
    }

    /**
     * 增加云抢票历史缓存表
     */
    public boolean saveCloudTickets(List<CloudRobModel> cloudRobList, String account) {
        try {
            this.db = this.dbHelper.openDatabase();
            // Clears the account's cached orders first, so the stored set for that account becomes
            // exactly the given list.
            this.db.execSQL("delete from tbl_cloud_tickets where account=?", new Object[]{account});//先删除账号下所有云抢票缓存
            for (CloudRobModel bean : cloudRobList) {
                // Positional values are orderNo, the whole order as JSON, and account. Because
                // orderNo is the primary key, an order with the same number is replaced.
                this.db.execSQL("replace into tbl_cloud_tickets values(?,?,?)", new String[]{
                        bean.getOrderNumber(), JsonTools.getJsonString(bean), account
                });
            }
        } catch (Exception e) {

            // A null list or a failing statement lands here after the delete has already run.
            // Orders inserted before the failure stay, since there is no transaction.
            return false;
        } finally {
            this.dbHelper.closeSQLiteDatabase();
        }
        return true;
    }

    /**
     * 清空云抢票历史缓存
     */
    public boolean deleteCloudTickets() {
        try {
            this.db = this.dbHelper.openDatabase();
            // Null where arguments delete every cached order for every account.
            this.db.delete("tbl_cloud_tickets", null, null);
            return true;
        } catch (Exception e) {

            return false;
        } finally {
            this.dbHelper.closeSQLiteDatabase();
        }
    }

    /**
     * 查询所有云抢票缓存
     */
    public ArrayList<CloudRobModel> getCloudTickets() {
        ArrayList<CloudRobModel> crmList = new ArrayList<CloudRobModel>();
        Cursor cursor = null;
        try {
            this.db = this.dbHelper.openDatabase();
            // Reads every cached order with no account filter and no ordering.
            cursor = this.db.query("tbl_cloud_tickets", null, null, null, null, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    // Column 1 is orderInfo, the JSON written by saveCloudTickets. If parsing
                    // throws, the loop stops and the orders parsed so far are returned.
                    String orderInfo = cursor.getString(1);
                    CloudRobModel bean = JsonTools.getBean(orderInfo, CloudRobModel.class);
                    crmList.add(bean);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            this.dbHelper.closeSQLiteDatabase();
        }
        return crmList;

    }


    /**
     * 消息中心
     */
    public boolean addNotify(String title, String summary, String content, String flag) {
        // Fills a model from the arguments, stamps the receive time from PubFun.getServerTime
        // formatted by DateUtil.DateToStr, then delegates to the model overload.
        NotifyModel notify = new NotifyModel();
        notify.setTitle(title);
        notify.setSummary(summary);
        notify.setContent(content);
        notify.setFlag(flag);
        notify.setReceiveTime(DateUtil.DateToStr(PubFun.getServerTime()));
        return addNotify(notify);
    }

    /**
     * 消息中心
     */
    public boolean addNotify(NotifyModel notify) {
        try {
            this.db = this.dbHelper.openDatabase();
            // The null id gets an AUTOINCREMENT key. The positional order title, summary, content,
            // receiveTime, flag must match tbl_notify's columns.
            this.db.execSQL("insert into tbl_notify values(null,?,?,?,?,?)",
                    new Object[]{
                            notify.getTitle(),
                            notify.getSummary(),
                            notify.getContent(),
                            notify.getReceiveTime(),
                            notify.getFlag()
                    });
            return true;
        } catch (Exception e) {
        } finally {
            this.dbHelper.closeSQLiteDatabase();
        }
        return false;
    }

    /**
     * 消息中心
     */
    public boolean readNotify(int id) {
        try {
            this.db = this.dbHelper.openDatabase();
            // id is an int, so the concatenated text is always a numeric literal. A missing id
            // updates nothing and still returns true.
            this.db.execSQL("update tbl_notify set flag = 'Y' where id=" + id);
            return true;
        } catch (Exception e) {
        } finally {
            this.dbHelper.closeSQLiteDatabase();
        }
        return false;
    }

    /**
     * 消息中心
     */
    public boolean readNotify(NotifyModel notify) {
        try {
            this.db = this.dbHelper.openDatabase();

            // Marks as read every row whose three texts all match, including duplicates. If any of
            // the three is null no row matches, since = NULL is never true in SQL.
            this.db.execSQL("update tbl_notify set flag = 'Y' where title=? and summary=? and content=?",
                    new Object[]{
                            notify.getTitle(),
                            notify.getSummary(),
                            notify.getContent()
                    });
            return true;
        } catch (Exception e) {
        } finally {
            this.dbHelper.closeSQLiteDatabase();
        }
        return false;
    }

    /**
     * 消息中心
     */
    public ArrayList<NotifyModel> getAllNotify() {
        ArrayList<NotifyModel> notifyList = new ArrayList<NotifyModel>();
        Cursor cursor = null;
        try {
            this.db = this.dbHelper.openDatabase();
            // The order-by argument sorts ascending by the receiveTime text, so earliest strings
            // come first.
            cursor = this.db.query("tbl_notify", null, null, null, null, null, "receiveTime", null);
            if (cursor.moveToFirst()) {
                do {
                    NotifyModel notify = new NotifyModel();
                    // id is read as a string and parsed, so the value must be purely numeric,
                    // which AUTOINCREMENT keys are.
                    notify.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("id"))));
                    notify.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    notify.setSummary(cursor.getString(cursor.getColumnIndex("summary")));
                    notify.setContent(cursor.getString(cursor.getColumnIndex("content")));
                    notify.setReceiveTime(cursor.getString(cursor.getColumnIndex("receiveTime")));
                    notify.setFlag(cursor.getString(cursor.getColumnIndex("flag")));
                    notifyList.add(notify);
                }
                while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            this.dbHelper.closeSQLiteDatabase();
        }

        return notifyList;
    }

    /**
     * 消息中心
     */
    public boolean deleteNotify(int id) {
        try {
            this.db = this.dbHelper.openDatabase();
            // Returns true unless an exception occurs, whether or not a row had that id.
            this.db.delete("tbl_notify", "id=?", new String[]{String.valueOf(id)});
        } catch (Exception e) {
            return false;
        } finally {
            this.dbHelper.closeSQLiteDatabase();
        }
        return true;
    }

    /**
     * 消息中心
     */
    public boolean deleteAllNotify() {
        try {
            this.db = this.dbHelper.openDatabase();
            // Removes all notifications. Null where arguments mean no filter.
            this.db.delete("tbl_notify", null, null);
        } catch (Exception e) {
            return false;
        } finally {
            this.dbHelper.closeSQLiteDatabase();
        }
        return true;
    }

    /**
     * Stores orderNo in zxInfo only when isZX reports it absent, so repeated calls leave a single
     * row. isZX opens and closes the database through dbHelper itself before the insert runs.
     */
    public boolean addZxInfo(String orderNo) {
        try {
            this.db = this.dbHelper.openDatabase();
            if (!isZX(orderNo)) {
                ContentValues cv = new ContentValues();
                cv.put("orderNo", orderNo);
                // SQLiteDatabase.insert reports failure by returning -1 rather than throwing, so
                // true can come back here without a row being written.
                this.db.insert("zxInfo", null, cv);
            }
            return true;
        } catch (Exception e) {
        } finally {
            this.dbHelper.closeSQLiteDatabase();
        }
        return false;
    }

    /**
     * True when at least one zxInfo row has this order number. String.valueOf turns a null orderNo
     * into the text "null", which is then matched literally.
     */
    public boolean isZX(String orderNo) {
        Cursor cursor = null;
        try {
            this.db = this.dbHelper.openDatabase();
            String sql = "orderNo=?";
            cursor = this.db.query("zxInfo", null, sql, new String[]{String.valueOf(orderNo)}, null, null, null, null);
            // Only the count is needed. The finally block closes the cursor after the return value
            // is computed.
            return cursor.getCount() > 0;
        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            this.dbHelper.closeSQLiteDatabase();
        }

        return false;
    }

    /**
     * 增加T6常旅客本地缓存
     */
    public boolean saveT6Passenger(List<Passenger> list, String account) {
        try {
            this.db = this.dbHelper.openDatabase();
            // Runs before the loop so the account's cached list is replaced, not appended to. That
            // helper opens and closes the database through dbHelper on its own.
            deleteT6PassengerByAccount(account);
            for (Passenger bean : list) {
                // Each passenger becomes one row: the null id gets a new key, and the JSON and
                // account follow in column order.
                this.db.execSQL("insert into tbl_t6passenger values(null,?,?)",
                        new String[]{
                                JsonTools.getJsonString(bean), account
                        });
            }
        } catch (Exception e) {
            // A failure midway leaves the old rows deleted and only the passengers inserted so
            // far.
            return false;
        } finally {
            this.dbHelper.closeSQLiteDatabase();
        }
        return true;
    }

    /**
     * Removes every cached passenger for one account. The result is true unless an exception
     * occurs, even if none matched.
     */
    public boolean deleteT6PassengerByAccount(String account) {
        try {
            this.db = this.dbHelper.openDatabase();
            this.db.delete("tbl_t6passenger", "account=?", new String[]{account});
        } catch (Exception e) {
            return false;
        } finally {
            this.dbHelper.closeSQLiteDatabase();
        }
        return true;
    }

    /**
     * Clears cached passengers for all accounts.
     */
    public boolean deleteAllT6Passenger() {
        try {
            this.db = this.dbHelper.openDatabase();
            this.db.delete("tbl_t6passenger", null, null);
        } catch (Exception e) {
            return false;
        } finally {
            this.dbHelper.closeSQLiteDatabase();
        }
        return true;
    }

    /**
     * Returns the account's cached passengers in storage order. A null account becomes the text
     * "null" through String.valueOf and is matched literally.
     */
    public ArrayList<Passenger> getPassengerList(String account) {
        ArrayList<Passenger> passengerList = new ArrayList<Passenger>();
        Cursor cursor = null;
        try {
            this.db = this.dbHelper.openDatabase();
            cursor = this.db.query("tbl_t6passenger", null, "account=?", new String[]{String.valueOf(account)}, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    Passenger item = new Passenger();
                    // The value column holds the JSON from saveT6Passenger and is turned back into
                    // a Passenger by JsonTools.getBean.
                    item = JsonTools.getBean(cursor.getString(cursor.getColumnIndex("value")), Passenger.class);
                    passengerList.add(item);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            this.dbHelper.closeSQLiteDatabase();
        }
        return passengerList;
    }

    /**
     * 已被验证过联系人
     */
    public boolean savePassedPassenger(String passengerInfo) {
        // Nothing makes passengerInfo unique, so saving the same text twice adds a second row.
        // isPassed only tests for existence, so duplicates do not change its answer.
        try {
            this.db = this.dbHelper.openDatabase();
            this.db.execSQL("replace into tbl_passenger_check(id , passengerInfo ) values (null,?)", new Object[]{passengerInfo});
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            this.dbHelper.closeSQLiteDatabase();
        }
        return true;
    }

    /**
     * Looks for a row whose passengerInfo equals the name directly followed by the passport code,
     * with no separator. For example, name "Li" and code "G123" are looked up as "LiG123", so
     * savePassedPassenger must be given text built the same way for a hit.
     */
    public boolean isPassed(PassengerModel passenger) {
        Cursor cursor = null;
        try {
            this.db = this.dbHelper.openDatabase();
            String sql = "passengerInfo=?";
            cursor = this.db.query("tbl_passenger_check", null, sql,
                    new String[]{passenger.getPassengerName() + passenger.getPassportCode()}, null, null, null, null);
            // Any matching row means verified. On an exception the stack trace is printed and
            // false is returned after the finally cleanup.
            return cursor.getCount() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            this.dbHelper.closeSQLiteDatabase();
        }
        return false;
    }

    /**
     * Plain holder for one combined search route. The two codes identify a route in
     * tbl_traffic_search_his for lookup and delete, and the two names are stored alongside for
     * display.
     */
    public static class TrafficSearch {
        public String departName;
        public String departCode;
        public String arriveName;
        public String arriveCode;
    }

}
