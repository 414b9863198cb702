/*
 * Caches bus departure and arrival city lists in a local SQLite database and refreshes them from
 * the station API when a configured server version is newer than the stored one. Departure cities
 * live in one table with their stations as JSON text, and arrival cities live in another keyed by
 * departure city. Recently used pairs go in a third table, and small key/value settings such as
 * the departure-list version go in a dictionary table. checkTable must run first so the tables,
 * and the unique indexes that REPLACE INTO relies on, exist. Each refresh clears and rewrites its
 * rows in one transaction, and the read methods turn rows into a flat CityModel list with title
 * items inserted between groups.
 */
package com.zt.base.db;

import android.content.Context;
import android.database.Cursor;

import com.alibaba.fastjson.JSON;
import com.zt.base.AppException;
import com.zt.base.api.StationAPI;
import com.zt.base.config.ZTConfig;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.CityModel;
import com.zt.base.model.CityStationModel;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class BusCityDB extends DB {

	// 数据库表名称
	private static final String BUS_FROM_CITY_TABLE = "bus_from_city";
	private static final String BUS_TO_CITY_TABLE = "bus_to_city";
	private static final String BUS_COMMON_CITY_TABLE = "bus_common_city";
	/**
	 * Key/value table of (dict_type, dict_code) to dict_value; the departure-list version is kept
	 * under type "version", code "fromcity".
	 */
	private static final String BUS_DICT_TABLE = "bus_dict";

	public BusCityDB(Context context, DbManage.DBType dbType) {
		super(context, dbType);
	}

	// <editor-fold defaultstate="collapsed" desc="DB初始化">
	/**
	 * DB初始化
	 */
	public void checkTable() {
		// Every statement uses IF NOT EXISTS, so repeated calls are harmless; on any failure the
		// transaction is not marked successful and endTransaction rolls back everything created
		// here.
		db = dbHelper.openDatabase();
		try {
			db.beginTransaction();

			// 出发城市表
			String table_from_city = "CREATE TABLE IF NOT EXISTS " + BUS_FROM_CITY_TABLE + "("
										+ "  cityName varchar,"
										+ " shortPinyin varchar,"
										+ " pinyin varchar,"
										+ " grade integer,"
										+ " citySort integer,"
										+ " version integer,"
										+ " stations text);";
			db.execSQL(table_from_city);

			// 到达城市表
			String table_to_city = "CREATE TABLE IF NOT EXISTS " + BUS_TO_CITY_TABLE + "("
										+ "  fromCityName varchar,"
										+ " cityName varchar,"
										+ " shortPinyin varchar,"
										+ " pinyin varchar,"
										+ " grade integer,"
										+ " citySort integer,"
										+ " version integer);";
			db.execSQL(table_to_city);

			String index_from_city = "CREATE UNIQUE INDEX IF NOT EXISTS idx_bus_from_city_name ON "
										 + BUS_FROM_CITY_TABLE + " (cityName)";
			// Unique on cityName, so REPLACE INTO in updateFromCityList overwrites a repeated city
			// name instead of adding a second row.
			db.execSQL(index_from_city);

			String index_to_city = "CREATE UNIQUE INDEX IF NOT EXISTS idx_bus_to_city_name ON "
										 + BUS_TO_CITY_TABLE + " (fromCityName, cityName)";
			// A city can be reached from several departure cities, so uniqueness is on the
			// (fromCityName, cityName) pair.
			db.execSQL(index_to_city);

			// 常用城市
			String table_common_city = "CREATE TABLE IF NOT EXISTS " + BUS_COMMON_CITY_TABLE + "("
										   + "fromCityName varchar,"
										   + " toCityName varchar,"
										   + " useCount integer,"
										   + " lastUse varchar);";
			db.execSQL(table_common_city);

			String index_common_city = "CREATE UNIQUE INDEX IF NOT EXISTS idx_bus_common_city_ft ON "
											   + BUS_COMMON_CITY_TABLE + " (fromCityName, toCityName);";
			// This unique pair lets setCommonFromCity's REPLACE INTO overwrite the existing usage
			// row instead of appending another.
			db.execSQL(index_common_city);

			String table_dict = "CREATE TABLE IF NOT EXISTS " + BUS_DICT_TABLE + "("
									+ "dict_type varchar,"
									+ " dict_code varchar,"
									+ " dict_value varchar);";
			db.execSQL(table_dict);

			String index_dict = "CREATE UNIQUE INDEX IF NOT EXISTS idx_dict_tc ON " + BUS_DICT_TABLE
									    + " (dict_type, dict_code)";
			// Backs setDictValue: REPLACE INTO on an existing (type, code) swaps the value in
			// place.
			db.execSQL(index_dict);
			db.setTransactionSuccessful();
		} catch (Exception ex) {
		} finally {
			db.endTransaction();
			dbHelper.closeSQLiteDatabase();
		}
	}
	// </editor-fold>

	// 工具
	/**
	 * 根据 dict_type 和 dict_code 查询 dict_value 值
	 *
	 * @param dictType 字典类型
	 * @param code     元数据值
	 * @return 返回值
	 */
	public String getDictValue(String dictType, String code) {
		String sql = "SELECT dict_value FROM " + BUS_DICT_TABLE + " WHERE dict_type = ? and dict_code = ?";
		// stringForQuery returns an empty string when no row matches and throws a RuntimeException
		// on a database error.
		return stringForQuery(sql, new String[]{dictType, code});
	}

	/**
	 * 根据 dict_type 和 dict_code 设置 dict_value 值
	 *
	 * @param dictType 字典类型
	 * @param code     元数据值
	 * @param value    VALUE
	 * @return true 成功 false 失败
	 */
	public boolean setDictValue(String dictType, String code, String value) {
		String sql = "REPLACE INTO " + BUS_DICT_TABLE + "(dict_type, dict_code, dict_value) VALUES(?, ?, ?)";
		// Returns false instead of throwing when the write fails.
		return executeSQL(sql, new Object[]{dictType, code, value});
	}

	// <editor-fold defaultstate="collapsed" desc="出发城市">
	/**
	 * 获取出发城市版本
	 *
	 * @return int
	 */
	public int getFromCityVersion() {
		String key = "fromcity";
		String GetDictType = "version";
		int version = 0;

		// A missing row gives an empty string that parseInt rejects, and a read error throws; both
		// leave version at 0, so any server version of 1 or more triggers a refresh.
		try {
			String Version = getDictValue(GetDictType, key);
			version = Integer.parseInt(Version);
		} catch (Exception ignored) {
		}
		return (version >= 0 ? version : 0);
	}

	/**
	 * 更新出发城市版本号 标记
	 *
	 * @param verStamp int
	 * @return true or false
	 */
	public boolean updateFromCityVersion(int verStamp) {
		return setDictValue("version", "fromcity", Integer.toString(verStamp));
	}

	/**
	 * 清空出发城市
	 *
	 * @return true or false
	 */
	public boolean removeFromCity() {
		// Removes all cities but keeps the stored version, so getFromCityVersion still reports the
		// old value afterwards.
		return executeSQL("DELETE FROM " + BUS_FROM_CITY_TABLE, new Object[]{});
	}

	/**
	 * 更新出发城市
	 *
	 * @param cityList  List<CityModel></>
	 * @param verStamp  int
	 */
	public void updateFromCityList(ArrayList<CityModel> cityList, int verStamp) {
		// An empty download returns before anything is deleted, so the cached list and its version
		// stay as they were.
		if (0 >= cityList.size()) {
			return;
		}

		// success chains the steps: each runs only if the previous one succeeded, and only a fully
		// successful run commits the delete, the inserts and the version together.
		boolean success = false;
		db = dbHelper.openDatabase();
		db.beginTransaction();
		try {
			try {
				db.execSQL("DELETE FROM " + BUS_FROM_CITY_TABLE);
				success = true;
			} catch (Exception e) {
				success = false;
			}

			if (success) {
				for (CityModel model : cityList) {
					try {
						String sl_to_db = "";
						// Stations are stored as JSON text in the stations column; a city without
						// stations gets an empty string, and getFromCityList parses the text back
						// into CityStationModel objects.
						if (!PubFun.isEmpty(model.getSl())) {
							sl_to_db = JSON.toJSONString(model.getSl());
						}
						// The version column is written as 0 for every city; it holds that city's
						// arrival-list version, so after this refresh queryToCityVersion reads 0
						// and the next getToCityList with a positive server version fetches again.
						model.setSl_to_db(sl_to_db);
						//replace into
						db.execSQL("REPLACE INTO " + BUS_FROM_CITY_TABLE + "(cityName, shortPinyin, pinyin, grade, citySort, version,stations) VALUES(?, ?, ?, ?, ?, ?, ?)"
								, new Object[] {
										model.getNm(),
										model.getSp(),
										model.getPy(),
										model.getGd(),
										model.getCs(),
										0,
										model.getSl_to_db()
								});
						success = true;
					} catch (Exception e) {
						success = false;
					}
					// The first failed insert stops the loop, and success stays false so the whole
					// transaction rolls back.
					if (!success) {
						break;
					}
				}
			}

			if (success) {
				try {
					// The version is written inside the same transaction so it never advances
					// without the rows it describes.
					db.execSQL("REPLACE INTO " + BUS_DICT_TABLE + "(dict_type, dict_code, dict_value) VALUES(?, ?, ?)",
							new Object[]{"version", "fromcity", Integer.toString(verStamp)});
					success = true;
				} catch (Exception ex) {
					success = false;
				}
			}

			if (success) {
				db.setTransactionSuccessful();
			}
		} catch (Exception ex) {
		} finally {
			// Without setTransactionSuccessful this rolls back, leaving the previous city list and
			// version in place.
			db.endTransaction();
			dbHelper.closeSQLiteDatabase();
		}
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="到达城市">

	/**
	 * 获取到达城市版本
	 *
	 * @param cityName String
	 * @return   int
	 */
	public int queryToCityVersion(String cityName) {
		// The arrival-list version for a departure city is read from that city's row in the
		// departure table, where updateToCityList stores it; intForQuery yields 0 when the city is
		// absent or the read fails.
		String sql = "SELECT version FROM " + BUS_FROM_CITY_TABLE + " WHERE cityName = ?";
		Integer iVer = intForQuery(sql, new String[]{cityName});
		return (iVer < 0 ? 0 : iVer);
	}

	/**
	 * 更新到达城市版本 标记 版本号
	 *
	 * @param verStamp int
	 * @param cityName String
	 * @return true or false
	 */
	public boolean updateToCityVersion(int verStamp, String cityName) {
		// Touches only a row already in the departure table; for an unknown city nothing changes,
		// yet the call still returns true.
		return executeSQL("UPDATE " + BUS_FROM_CITY_TABLE + " SET version = ? WHERE cityName = ?", new Object[]{verStamp, cityName});
	}

	/**
	 * 根据出发城市删除到达城市
	 *
	 * @param cityName String
	 * @return true or false
	 */
	public boolean removeToCity(String cityName) {
		boolean result = false;
		// A null or empty name returns false without touching the database.
		if (StringUtil.strIsEmpty(cityName)) {
			return result;
		}

		try {
			db = dbHelper.openDatabase();
			db.execSQL("DELETE FROM " + BUS_TO_CITY_TABLE + " WHERE fromCityName = ?"
					, new Object[]{cityName});
			result = true;
		} catch (Exception e) {

		} finally {
			dbHelper.closeSQLiteDatabase();
		}
		return result;
	}

	/**
	 * 更新到达城市列表城市
	 *
	 * @param cityList    List<CityModel></>
	 * @param fromCity    String
	 * @param verStamp    int
	 */
	public void updateToCityList(ArrayList<CityModel> cityList, String fromCity, int verStamp) {
		if (0 >= cityList.size()) {
			return;
		}
		// Together with the size check, this keeps an empty download or a blank city from wiping
		// stored rows.
		if (fromCity.length() <= 0) {
			return;
		}

		boolean success = false;
		db = dbHelper.openDatabase();
		db.beginTransaction();
		try {
			try {
				// Only rows for this departure city are cleared; other cities' arrival lists stay.
				db.execSQL("DELETE FROM " + BUS_TO_CITY_TABLE + " WHERE fromCityName = ?"
						, new Object[]{fromCity});
				success = true;
			} catch (Exception e) {
				success = false;
			}
			if (success) {
				for (CityModel model : cityList) {
					try {
						db.execSQL("REPLACE INTO " + BUS_TO_CITY_TABLE
										   + "(fromCityName, cityName, shortPinyin, pinyin, grade, citySort, version) VALUES(?, ?, ?, ?, ?, ?, ?)"
								, new Object[]{
										fromCity,
										model.getNm(),
										model.getSp(),
										model.getPy(),
										model.getGd(),
										model.getCs(),
										verStamp
								});
						success = true;
					} catch (Exception e) {
						success = false;
					}
					if (!success) {
						break;
					}
				}

			}

			if (success) {
				try {
					// Records the version on the departure city's row so queryToCityVersion sees
					// it; if that row doesn't exist the update matches nothing but still counts as
					// success.
					db.execSQL("UPDATE " + BUS_FROM_CITY_TABLE + " SET version = ? WHERE cityName = ?",
							new Object[]{verStamp, fromCity});
					success = true;
				} catch (Exception ex) {
					success = false;
				}
			}

			if (success) {
				db.setTransactionSuccessful();
			}
		} catch (Exception ex) {
		} finally {
			db.endTransaction();
			dbHelper.closeSQLiteDatabase();
		}
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="查询">

	/**
	 * 从缓存中查询出发城市列表
	 *
	 * @return List
	 */
	public ArrayList<CityModel> getFromCityList() {

		// Starts as a value that letter initials don't equal, so the first city's initial opens a
		// new titled group.
		String str_title_index = "0";
		ArrayList<CityModel> resultList = new ArrayList<>();
		Cursor cursor = null;

		try {
			db = dbHelper.openDatabase();
			// Hot cities (grade 1) come first under one title in citySort order; the second query
			// selects them again, so each also appears in its letter group.
			String sqlHot = "SELECT * FROM " + BUS_FROM_CITY_TABLE + " WHERE grade = 1" + " ORDER BY citySort";
			cursor = db.rawQuery(sqlHot, null);
			if (cursor.moveToFirst()) {
				resultList.add(bindTitle("热门城市"));
				do {
					CityModel model = new CityModel();
					model.setNm(cursor.getString(cursor.getColumnIndex("cityName")));
					model.setSp(cursor.getString(cursor.getColumnIndex("shortPinyin")));
					model.setPy(cursor.getString(cursor.getColumnIndex("pinyin")));
					model.setGd(cursor.getInt(cursor.getColumnIndex("grade")) + "");
					model.setCs(cursor.getInt(cursor.getColumnIndex("citySort")));
					model.setSl_to_db(cursor.getString(cursor.getColumnIndex("stations")));
					model.setIndexKey("热门城市");
					resultList.add(model);
				} while (cursor.moveToNext());
			}
			// Closed here because the cursor variable is reused for the second query, and finally
			// only closes the last one.
			cursor.close();

			// Sorting by the first pinyin character keeps each initial's cities together, which
			// the title logic needs: a title is emitted whenever the uppercased initial changes.
			// For beijing, baoding, chengdu the list becomes -B, the two B cities, -C, chengdu.
			String sql = "SELECT * FROM " + BUS_FROM_CITY_TABLE + " ORDER BY substr(pinyin,1,1), grade ";
			cursor = db.rawQuery(sql, null);
			if (cursor.moveToFirst()) {
				do {
					String py = cursor.getString(cursor.getColumnIndex("pinyin"));
					// Rows with empty pinyin are skipped entirely, with neither title nor city
					// item.
					if (StringUtil.strIsNotEmpty(py)) {
						String tmp_title_index = py.substring(0, 1).toUpperCase();
						if (!tmp_title_index.equals(str_title_index)) {
							str_title_index = tmp_title_index;

							resultList.add(bindTitle(tmp_title_index));
						}

						CityModel model = new CityModel();
						model.setNm(cursor.getString(cursor.getColumnIndex("cityName")));
						model.setPy(cursor.getString(cursor.getColumnIndex("pinyin")));
						model.setIndexKey(model.getPy().substring(0, 1).toUpperCase());
						model.setGd(cursor.getInt(cursor.getColumnIndex("grade")) + "");
						model.setSp(cursor.getString(cursor.getColumnIndex("shortPinyin")));
						model.setCs(cursor.getInt(cursor.getColumnIndex("citySort")));
						model.setSl_to_db(cursor.getString(cursor.getColumnIndex("stations")));
						try {
							// If the stations text fails to parse, sl is left unset while the raw
							// JSON is still kept in sl_to_db.
							List<CityStationModel> temp = JsonTools.getBeanList(cursor.getString(cursor.getColumnIndex("stations")), CityStationModel.class);
							model.setSl(temp);
						} catch (Exception ex) {
						}

						resultList.add(model);
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
		} finally {
			// Any failure returns whatever was collected so far, possibly an empty list.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			dbHelper.closeSQLiteDatabase();
		}
		return resultList;
	}

	/**
	 * 从缓存中查询到达城市列表
	 *
	 * @param fromCity String
	 * @return List
	 */
	public ArrayList<CityModel> getToCityList(String fromCity) {

		String str_title_index = "0";
		ArrayList<CityModel> resultList = new ArrayList<>();
		Cursor cursor = null;

		try {
			db = dbHelper.openDatabase();
			// Frequent destinations are the usage rows for this departure city, one per
			// destination with its latest lastUse. They are joined to the arrival table so only
			// destinations in the cached list appear, newest first, at most five. lastUse is a
			// fixed-width yyyyMMddHHmmss string, so max and text ordering follow time order.
			String sql = "SELECT * FROM (SELECT fromCityName,toCityName, max(lastUse) as lastUse FROM " + BUS_COMMON_CITY_TABLE + " where fromCityName  = ? group by toCityName) ta," + BUS_TO_CITY_TABLE + " tb " +
								 "WHERE ta.toCityName = tb.cityName and ta.fromCityName = tb.fromCityName Order By lastUse desc limit 5";
			cursor = db.rawQuery(sql, new String[]{fromCity});
			if (cursor.moveToFirst()) {
				resultList.add(bindTitle("常用城市"));
				do {

					CityModel model = new CityModel();
					model.setNm(cursor.getString(cursor.getColumnIndex("cityName")));
					model.setPy(cursor.getString(cursor.getColumnIndex("pinyin")));
					model.setGd(cursor.getInt(cursor.getColumnIndex("grade")) + "");
					model.setSp(cursor.getString(cursor.getColumnIndex("shortPinyin")));
					model.setCs(cursor.getInt(cursor.getColumnIndex("citySort")));
					model.setIndexKey("常用城市");
					resultList.add(model);

				} while (cursor.moveToNext());
			}
			cursor.close();

			// Sorting trims and lowercases pinyin so leading spaces or letter case don't split an
			// initial's group.
			String sql_to = "SELECT * FROM " + BUS_TO_CITY_TABLE + " WHERE fromCityName =? ORDER BY substr(trim(lower(pinyin)),1,1), grade";
			cursor = db.rawQuery(sql_to, new String[]{fromCity});
			if (cursor.moveToFirst()) {
				do {
					String py = cursor.getString(cursor.getColumnIndex("pinyin"));
					if (StringUtil.strIsNotEmpty(py)) {
						// Removes every space; pinyin made only of spaces is skipped by continue,
						// which in a do-while still advances through moveToNext.
						String py_  = py.replaceAll(" +","").trim();
						if (!StringUtil.strIsNotEmpty(py_)){
							continue;
						}
						String tmp_title_index = py_.substring(0, 1).toUpperCase();
						if (!tmp_title_index.equals(str_title_index)) {
							str_title_index = tmp_title_index;
							resultList.add(bindTitle(tmp_title_index));
						}

						CityModel model = new CityModel();
						model.setNm(cursor.getString(cursor.getColumnIndex("cityName")));
						model.setPy(cursor.getString(cursor.getColumnIndex("pinyin")));
						model.setIndexKey(model.getPy().substring(0, 1).toUpperCase());
						model.setGd(cursor.getInt(cursor.getColumnIndex("grade")) + "");
						model.setSp(cursor.getString(cursor.getColumnIndex("shortPinyin")));
						model.setCs(cursor.getInt(cursor.getColumnIndex("citySort")));
						resultList.add(model);
					}
				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			dbHelper.closeSQLiteDatabase();
		}
		return resultList;
	}

	/**
	 * 生成分组标题项
	 *
	 * @param title 标题
	 * @return 标题对应的 CityModel
	 */
	private CityModel bindTitle(String title) {
		CityModel model = new CityModel();
		// Title items are marked by the leading "-" in the name and empty pinyin; indexKey carries
		// the bare title, so title "B" gives name "-B" and indexKey "B".
		model.setNm("-" + title);
		model.setPy("");
		model.setSp("");
		model.setIndexKey("" + title);

		return model;
	}

	/**
	 * 设置常用出发城市
	 *
	 * @param fromCity String
	 * @param toCity   String
	 */
	public void setCommonFromCity(String fromCity, String toCity) {
		// An empty fromCity records nothing; a null toCity is stored as an empty string so the
		// unique pair matches again on the next call.
		if (fromCity.length() > 0) {
			if (null == toCity) toCity = "";

			String sql = "SELECT useCount FROM " + BUS_COMMON_CITY_TABLE + " WHERE fromCityName = ? and toCityName = ?";
			// intForQuery returns 0 when no usage row exists, so the first use stores 1, the next
			// 2, and so on; REPLACE then overwrites the row through the unique pair index.
			int useCount = intForQuery(sql, new String[]{fromCity, toCity}) + 1;
			// Stamped with server time as yyyyMMddHHmmss so getToCityList can order by text.
			String lastUse = DateUtil.DateToStr(PubFun.getServerTime(), "yyyyMMddHHmmss");

			if (executeSQL("REPLACE INTO " + BUS_COMMON_CITY_TABLE + "(fromCityName, toCityName, useCount, lastUse) VALUES(?, ?, ?, ?)"
					, new Object[]{fromCity, toCity, useCount, lastUse})) {

			}
		}
	}

	/**
	 * 获取出发城市
	 *
	 * @param autoUpdate 自动更新
	 * @return List
	 * @throws AppException
	 */
	public ArrayList<CityModel> getFromCityList(boolean autoUpdate) throws AppException {
		// Refreshes only when the configured bus_fromcity_version exceeds the stored one and
		// autoUpdate is set. For example, stored 3 and config 5 fetches and stores 5, while config
		// 3, or a missing key read as 0, uses the cache as is.
		int oldVer = getFromCityVersion();
		int server_ver = ZTConfig.getInt("bus_fromcity_version", 0);
		//只有在 老版本小于服务器版本，而且执行自动更新策略才回去更新。
		if (server_ver > oldVer && autoUpdate) {

			StationAPI apiManager = new StationAPI();
			ApiReturnValue<ArrayList<CityModel>> res = apiManager.getFromCityList();
			// A failed API result leaves the cache untouched; anything thrown by the API call is
			// not caught here, unlike in updateFromCityList().
			if (res.isOk()) {
				updateFromCityList(res.getReturnValue(), server_ver);
			}

		}
		// Always reads from the local tables, so callers get cached data even when the refresh was
		// skipped or the API reported failure.
		return getFromCityList();
	}

	/**
	 * 更新出发城市
	 */
	public void updateFromCityList() {

		// Same version check as getFromCityList(boolean) without the autoUpdate flag; exceptions
		// from the API are printed and swallowed.
		int oldVer = getFromCityVersion();
		int server_ver = ZTConfig.getInt("bus_fromcity_version", 0);
		//只有在 老版本小于服务器版本时才去更新。
		if (server_ver > oldVer) {

			StationAPI apiManager = new StationAPI();

			try {
				ApiReturnValue<ArrayList<CityModel>> res = apiManager.getFromCityList();
				if (res.isOk()) {
					updateFromCityList(res.getReturnValue(), server_ver);
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * 获取到达城市
	 *
	 * @param autoUpdate 自动更新
	 * @return List
	 * @throws AppException
	 */
	public ArrayList<CityModel> getToCityList(String fromCity, boolean autoUpdate) throws AppException {

		// A departure city missing from the departure table reads as version 0, so any positive
		// bus_tocity_version triggers a fetch; one config value serves all departure cities, each
		// tracked separately.
		int oldVer = queryToCityVersion(fromCity);
		int server_ver = ZTConfig.getInt("bus_tocity_version", 0);
		//只有在 老版本小于服务器版本，而且执行自动更新策略才回去更新。
		if (server_ver > oldVer && autoUpdate) {

			StationAPI apiManager = new StationAPI();
			ApiReturnValue<ArrayList<CityModel>> res = apiManager.getToCityList(fromCity);
			if (res.isOk()) {
				updateToCityList(res.getReturnValue(), fromCity, server_ver);
			}
		}
		return getToCityList(fromCity);
	}

	// </editor-fold>
	public boolean validityToCity(String fromCity, String toCity) {

		List<CityModel> toCityList = new ArrayList<>();
		// Checks the cached arrival list only, with no refresh; the comparison is an exact name
		// match, and a null toCity matches nothing.
		toCityList = getToCityList(fromCity);

		boolean isTo = false;
		for (CityModel model_to : toCityList) {
			if (model_to.getNm().equals(toCity)) {
				isTo = true;
				break;
			}
		}

		return isTo;
	}

	public boolean validityFromCity(String fromCity) {
		List<CityModel> toCityList = new ArrayList<>();
		// Reads the cached departure list; hot cities appear twice, so a match may be found in
		// either section.
		toCityList = getFromCityList();

		boolean isTo = false;
		for (CityModel model_to : toCityList) {
			if (model_to.getNm().equals(fromCity)) {
				isTo = true;
				break;
			}
		}
		return isTo;
	}


}
