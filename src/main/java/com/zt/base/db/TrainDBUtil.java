/*
 * Manages the app's local SQLite data from one place. On first construction it copies the bundled
 * config, station and bus-city database files from the APK assets into ZTConfig.DATABASE_PATH when
 * they are missing. Most other methods pass the call to the store that DbManage.getInstance
 * returns for a DBType, cast to ZTConfigDB, TrainStationInfoDB, UserInfoDB or BusCityDB, so each
 * cast must match the DBType passed or it fails at run time. A few methods add their own steps
 * before passing the call on: choosing a station by code or name, stamping common cities with the
 * current time, and skipping duplicate notifications.
 */
package com.zt.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.Formatter;

import com.zt.base.AppException;
import com.zt.base.config.ZTConfig;
import com.zt.base.db.DbManage.DBType;
import com.zt.base.model.AddresseeModel;
import com.zt.base.model.CityModel;
import com.zt.base.model.CloudRobModel;
import com.zt.base.model.ConfigModel;
import com.zt.base.model.FlightAirportModel;
import com.zt.base.model.HotelCityModel;
import com.zt.base.model.NotifyModel;
import com.zt.base.model.OftenLineModel;
import com.zt.base.model.flight.FlightSearchHistoryModel;
import com.zt.base.model.Passenger;
import com.zt.base.model.PassengerModel;
import com.zt.base.model.Station;
import com.zt.base.model.TrainStationModel;

import ctrip.business.login.CTLoginManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class TrainDBUtil {
	/**
	 * Lazily created shared instance; it stays null until the first getInstance call.
	 */
	static TrainDBUtil dbUtil = null;
	
	/**
	 * The first call also runs the constructor's asset checks and copies, so that caller pays for
	 * any file copying; later calls return the same object.
	 */
	public static TrainDBUtil getInstance(){
		if(dbUtil == null){
			dbUtil = new TrainDBUtil();
		}
		
		return dbUtil;
	}
	
	/**
	 * Each database file is checked and initialized on its own. An IOException is printed and the
	 * instance is still created; a half-copied file is deleted so the next start copies it again.
	 */
	private TrainDBUtil(){
		// The application context is what lets the init methods open the bundled asset files.
		Context context = ZTConfig.getApplication();
		if(!hasConifgDatabase()){
			//没有数据库文件，初始化数据库文件
			try {
				initConfigDatabase(context);
			} catch (IOException e) {
				e.printStackTrace();
				new File(ZTConfig.CONFIG_DATABASE_FILEPATH).delete();
			}
		}
		// Unlike the other two checks, this one also opens the station database and deletes the
		// file when its table is empty, so an existing but empty station file is replaced by a
		// fresh asset copy.
		if(!hasTrainStationDatabase()){
			//没有车站库文件，初始化数据库文件
			try {
				initTrainStationDatabase(context);
			} catch (IOException e) {
				e.printStackTrace();
				new File(ZTConfig.STATION_DATABASE_FILEPATH).delete();
			}
		}
		
		// Only the file's existence is checked here, so a bus-city file that is present but empty
		// is kept as it is.
		if(!hasBusCityDatabase()){
			try {
				initBusCityDatabase(context);
			} catch (IOException e) {
				e.printStackTrace();
				new File(ZTConfig.BUS_CITY_DATABASE_FILEPATH).delete();
			}
		}
	}
	/**
	 * 在配置数据库中创建缺失的通知、车次映射和车站历史表
	 */
	public void upgradeTrainDB() {
		try {
			// All three statements run in one transaction on the config database, and IF NOT
			// EXISTS turns each one into a no-op when its table is already there, so the method
			// can be called on every start.
			DB.IDoInTx fun=new DB.IDoInTx(){
				@Override
				public void doInTx(SQLiteDatabase db) throws SqliteException {
					db.execSQL("CREATE TABLE IF NOT EXISTS notify (_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , title VARCHAR, content VARCHAR, ReceiveTime VARCHAR, flag VARCHAR)");
					db.execSQL("CREATE TABLE IF NOT EXISTS TrainMap(_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , train_no VARCHAR, train_code VARCHAR, date VARCHAR)");
					
					db.execSQL("CREATE TABLE IF NOT EXISTS TrainStationHistory(_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , train_no VARCHAR, station_json VARCHAR)");
				}
			};
			DbManage.getInstance(DBType.configInfo).doInOneTx(fun);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化配置数据库文件
	 */
	public void initConfigDatabase(Context context) throws IOException {
		InputStream nameInputStream = null;
		File fileDir = new File(ZTConfig.DATABASE_PATH);
		// mkdirs creates the database folder if needed, so that the output stream below can open
		// the file inside it.
		fileDir.mkdirs();
		File file = new File(ZTConfig.CONFIG_DATABASE_FILEPATH);
		// The empty file is created before the copy, so the file already exists if the copy then
		// fails; this is why the constructor deletes it on IOException, since hasConifgDatabase
		// would otherwise treat it as a valid database.
		file.createNewFile();
		FileOutputStream nameFileOutputStream = null;
		try {
			// open throws IOException when the asset is absent; the exception leaves the method
			// after the finally block has run.
			nameInputStream = context.getAssets().open(ZTConfig.CONFIG_DATABASE_FILENAME);
			// Opening a FileOutputStream on the path truncates the empty file created above and
			// writes the asset bytes from the start.
			nameFileOutputStream = new FileOutputStream(ZTConfig.CONFIG_DATABASE_FILEPATH);
			// IOUtils.copy reads the whole asset stream in buffered chunks until it ends.
			IOUtils.copy(nameInputStream, nameFileOutputStream);
		} finally {
			// closeQuietly ignores null and any error on close, so both calls are needed and
			// harmless even when open failed before a stream was assigned.
			IOUtils.closeQuietly(nameInputStream);
			IOUtils.closeQuietly(nameFileOutputStream);
		}
	}

	/**
	 * 初始化车站库数据库文件
	 */
	public void initTrainStationDatabase(Context context) throws IOException {
		// Same steps as initConfigDatabase, using the station file name and path.
		InputStream nameInputStream = null;
		File fileDir = new File(ZTConfig.DATABASE_PATH);
		fileDir.mkdirs();
		File file = new File(ZTConfig.STATION_DATABASE_FILEPATH);
		file.createNewFile();
		FileOutputStream nameFileOutputStream = null;
		try {
			nameInputStream = context.getAssets().open(ZTConfig.STATION_DATABASE_FILENAME);
			nameFileOutputStream = new FileOutputStream(ZTConfig.STATION_DATABASE_FILEPATH);
			IOUtils.copy(nameInputStream, nameFileOutputStream);
		} finally {
			IOUtils.closeQuietly(nameInputStream);
			IOUtils.closeQuietly(nameFileOutputStream);
		}
	}
	
	/**
	 * 初始化汽车城市数据库文件
	 */
	public void initBusCityDatabase(Context context) throws IOException {
		// Same steps as initConfigDatabase, using the bus-city file name and path.
		InputStream nameInputStream = null;
		File fileDir = new File(ZTConfig.DATABASE_PATH);
		fileDir.mkdirs();
		File file = new File(ZTConfig.BUS_CITY_DATABASE_FILEPATH);
		file.createNewFile();
		FileOutputStream nameFileOutputStream = null;
		try {
			nameInputStream = context.getAssets().open(ZTConfig.BUS_CITY_DATABASE_FILENAME);
			nameFileOutputStream = new FileOutputStream(ZTConfig.BUS_CITY_DATABASE_FILEPATH);
			IOUtils.copy(nameInputStream, nameFileOutputStream);
		} finally {
			IOUtils.closeQuietly(nameInputStream);
			IOUtils.closeQuietly(nameFileOutputStream);
		}
	}

	/**
	 * 判断是否有车站库数据库
	 */
	public boolean hasTrainStationDatabase() {
		File file = new File(ZTConfig.STATION_DATABASE_FILEPATH);
		if (file.exists()) {
			// Opening the table goes through the station store from DbManage; an empty table
			// counts as no database, so the file is removed and false is returned to make the
			// caller copy it again.
			if (trainStationTableIsEmpty()) {
				file.delete();
				return false;
			}else {
				return true;
			}
		}else {
			return false;
		}
	}

	/**
	 * 判断是否有config数据库
	 */
	public boolean hasConifgDatabase() {
		File file = new File(ZTConfig.CONFIG_DATABASE_FILEPATH);
		// A zero-byte file also counts as present here.
		return file.exists();
	}

	public boolean hasBusCityDatabase() {
		File file = new File(ZTConfig.BUS_CITY_DATABASE_FILEPATH);
		return file.exists();
	}
	/**
	 * 判断是否有指定的配置文件
	 */
	public boolean hasConfigFile(String path) {
		File file = new File(path);
		return file.exists();
	}

	/**
	 * 获取CONFIG数据库文件大小
	 */
	public String getConfigDBFileSize(Context context){
		String fileSize = "";
		if(hasConifgDatabase()){
			File file = new File(ZTConfig.CONFIG_DATABASE_FILEPATH);
			// Formatter.formatFileSize turns the byte count into a localized text with a unit, for
			// display only.
			fileSize = Formatter.formatFileSize(context, file.length());
		}else{
			// The fallback is a fixed message rather than a size, so callers cannot parse the
			// result as a number.
			fileSize = "不存在db文件";
		}
		return fileSize;
	}
	// **********基础数据库操作
	/***
	 * zt_config数据库操作
	 */
	public String getZTConfigLastUpdateTime() {
		// Returns the stored last_update_time value, or an empty string when the row is absent or
		// the read fails.
		return ((ZTConfigDB) DbManage.getInstance(DBType.configInfo)).getLastZTConfigUpdateTime();
	}

	public String getZTConfig(String configCode) {
		return ((ZTConfigDB) DbManage.getInstance(DBType.configInfo)).getZTConfigValue(configCode);
	}

	public boolean updateZTConfig(ArrayList<ConfigModel> configList) {
		// Besides the given entries, the store also stamps last_update_time with the server time,
		// and returns false on any error.
		return ((ZTConfigDB) DbManage.getInstance(DBType.configInfo)).updateZTConfig(configList);
	}

	public void cleartZTConfigData() {
		((ZTConfigDB) DbManage.getInstance(DBType.configInfo)).cleartZTConfigData();
	}

	/****
	 * trainStationInfo数据库操作
	 */
	public String getTrainStatoionLastUpdateTime() {
		return ((TrainStationInfoDB) DbManage.getInstance(DBType.stationInfo)).getLastUpdateTime();
	}

	public boolean trainStationTableIsEmpty() {
		// Also called by hasTrainStationDatabase during construction, which decides whether the
		// station file is copied again.
		return ((TrainStationInfoDB) DbManage.getInstance(DBType.stationInfo)).isEmpty();
	}

	public ArrayList<Station> getTrainAllStaionInfo() {
		return ((TrainStationInfoDB) DbManage.getInstance(DBType.stationInfo)).findStationList();
	}

	public void updateStations(ArrayList<TrainStationModel> trainStationList, String updateTime) {
		((TrainStationInfoDB) DbManage.getInstance(DBType.stationInfo)).updateStation(trainStationList, updateTime);
	}

	public String getCityName(String stationCode) {
		return ((TrainStationInfoDB) DbManage.getInstance(DBType.stationInfo)).getCityName(stationCode);
	}

	public Station getTrainStation(String stationName) {
		return ((TrainStationInfoDB) DbManage.getInstance(DBType.stationInfo)).getTrainStation(stationName);
	}
	/**
	 * The station with that code, else the one with that name; null when neither is in the station table (the
	 * look-ups give a Station without a name then).
	 */
	public Station getTrainStation(String stationName, String stationCode) {
		// The code is tried first. For a code that is no longer known but a name that is, the code
		// look-up gives a Station with no name, the name look-up finds the station, and that
		// station is returned.
		Station station = getTrainStationByCode(stationCode);
		if (station == null || station.getName() == null) {
			station = getTrainStation(stationName);
		}
		// The name check is repeated here so that a nameless result from the name look-up also
		// becomes null.
		return station == null || station.getName() == null ? null : station;
	}
	public Station getTrainStationByCode(String stationCode) {
		return ((TrainStationInfoDB) DbManage.getInstance(DBType.stationInfo)).getTrainStationByCode(stationCode);
	}

	public String getStationTelcode(String stationName) {
		return ((TrainStationInfoDB) DbManage.getInstance(DBType.stationInfo)).getStationTeleCode(stationName);
	}

	public String getStationNameByCode(String stationCode) {
		return ((TrainStationInfoDB) DbManage.getInstance(DBType.stationInfo)).getStationNameByCode(stationCode);
	}

	/**
	 * 搜索历史记录操作
	 */
	public ArrayList<OftenLineModel> getSearchHisList(int type) {
		return ((UserInfoDB) DbManage.getInstance(DBType.userInfo)).getSearchHisList(type);
	}

	public void updateSearchHis(int type,OftenLineModel data) {
		((UserInfoDB) DbManage.getInstance(DBType.userInfo)).updateSearchHis(type,data);
	}
	public void deleteSearchHis(int type,OftenLineModel data) {
		((UserInfoDB) DbManage.getInstance(DBType.userInfo)).deleteSearchHis(type,data);
	}

	/** Keeps a flight search (its two cities) in the flight search history (type 1). */
	public void updateSearchHis2(FlightSearchHistoryModel data) {
		// Only the two city names are carried over; the rest of the flight search is not kept in
		// the history.
		OftenLineModel line = new OftenLineModel();
		line.setFromStation(data.getDepartCityName());
		line.setToStation(data.getArriveCityName());
		updateSearchHis(1, line);
	}

	/** Forgets the recently chosen flight cities. */
	public void clearFlightCommonCity() {
		((UserInfoDB) DbManage.getInstance(DBType.userInfo)).clearFlightCommonCity();
	}

	public void clearSearchHis(int type) {
		((UserInfoDB) DbManage.getInstance(DBType.userInfo)).clearSearchHis(type);
	}
	/**
	 * 获取用户信息数据库
	 */
	public UserInfoDB getUserInfoDB(){
		// Gives direct access to the user store for calls that this class does not wrap.
		return (UserInfoDB)DbManage.getInstance(DBType.userInfo);
	}

	public String getFlightCityLastUpdateTime(){
		return ((TrainStationInfoDB) DbManage.getInstance(DBType.stationInfo)).getFlightCityLastUpdateTime();
	}

	public String getHotelCityLastUpdateTime(){
		return ((TrainStationInfoDB) DbManage.getInstance(DBType.stationInfo)).getHotelCityLastUpdateTime();
	}
	public void updateHotelCity(ArrayList<HotelCityModel> hotelCityList,String updateTime){
		((TrainStationInfoDB) DbManage.getInstance(DBType.stationInfo)).updateHotelCity(hotelCityList,updateTime);
	}
	/** The airports are stored with the server time as their update time. */
	public void updateFlightCity(ArrayList<FlightAirportModel> flightAirportList){
		// Passes null as the update time, leaving the stored value to
		// TrainStationInfoDB.updateFlightCity.
		updateFlightCity(flightAirportList, null);
	}
	public void updateFlightCity(ArrayList<FlightAirportModel> flightAirportList,String updateTime){
		((TrainStationInfoDB) DbManage.getInstance(DBType.stationInfo)).updateFlightCity(flightAirportList,updateTime);
	}
	public ArrayList<FlightAirportModel> getFligtCityInfo(){
		return ((TrainStationInfoDB) DbManage.getInstance(DBType.stationInfo)).getFlightCityList();
	}
	public ArrayList<HotelCityModel> getHotelCityInfo(){
		return ((TrainStationInfoDB) DbManage.getInstance(DBType.stationInfo)).getHotelCityList();
	}
	public ArrayList<HotelCityModel> getHotHotelCity(){
		return ((TrainStationInfoDB) DbManage.getInstance(DBType.stationInfo)).getHotHotelCityList();
	}
	public FlightAirportModel getFlightCityByCode(String cityCode){
		return ((TrainStationInfoDB) DbManage.getInstance(DBType.stationInfo)).getFlightCityByCode(cityCode);
	}
	public FlightAirportModel getFligtCityByName(String cityName){
		return ((TrainStationInfoDB) DbManage.getInstance(DBType.stationInfo)).getFlightCityByName(cityName);
	}
	public HotelCityModel getHotelCityByName(String cityName){
		return ((TrainStationInfoDB) DbManage.getInstance(DBType.stationInfo)).getHotelCityByName(cityName);
	}
	public String getFlightCityCode(String cityName) {
		return ((TrainStationInfoDB) DbManage.getInstance(DBType.stationInfo)).getFlightCityCode(cityName);
	}
	/**
	 * The result type is int, so what a missing city gives depends on the station store.
	 */
	public int getFlightCityID(String cityName) {
		return ((TrainStationInfoDB) DbManage.getInstance(DBType.stationInfo)).getFlightCityID(cityName);
	}

	/*
	常用车站
	 */
	public ArrayList<Station> getTrainCommonStations() {
		return ((UserInfoDB) DbManage.getInstance(DBType.userInfo)).getTrainCommonStations();
	}
	/**
	 * Each station is saved with its own call and its own current time in milliseconds as text;
	 * toStation is saved second, so its time is never earlier than that of fromStation.
	 */
	public void saveTrainCommonStation(String fromStation, String toStation) {
		((UserInfoDB) DbManage.getInstance(DBType.userInfo)).saveTrainCommonStation(fromStation,String.valueOf(System.currentTimeMillis()));
		((UserInfoDB) DbManage.getInstance(DBType.userInfo)).saveTrainCommonStation(toStation,String.valueOf(System.currentTimeMillis()));
	}
	/*
	国内机票常用城市
	 */
	public ArrayList<FlightAirportModel> getFlightCommonCity(){
		return ((UserInfoDB) DbManage.getInstance(DBType.userInfo)).getFlightCommonCity();
	}
	/**
	 * Same pattern as saveTrainCommonStation: the two cities get separate timestamps, with toCity
	 * written last.
	 */
	public void saveFlightCommonCity(String fromCity, String toCity){
		((UserInfoDB) DbManage.getInstance(DBType.userInfo)).saveFlightCommonCity(fromCity,String.valueOf(System.currentTimeMillis()));
		((UserInfoDB) DbManage.getInstance(DBType.userInfo)).saveFlightCommonCity(toCity,String.valueOf(System.currentTimeMillis()));
	}
	/**
	 * Saves a single city stamped with the current time in milliseconds.
	 */
	public void saveFlightCommonCity(String city){
		((UserInfoDB) DbManage.getInstance(DBType.userInfo)).saveFlightCommonCity(city,String.valueOf(System.currentTimeMillis()));
	}
	/*
	酒店常用城市
	 */
	public ArrayList<HotelCityModel> getHotelCommonCity(){
		return ((UserInfoDB) DbManage.getInstance(DBType.userInfo)).getHotelCommonCity();
	}
	/**
	 * The hotel city is stamped with the current time in milliseconds as text.
	 */
	public void saveHotelCommonCity(String city){
		((UserInfoDB) DbManage.getInstance(DBType.userInfo)).saveHotelCommonCity(city,String.valueOf(System.currentTimeMillis()));
	}
	/*
	 * 联系人信息
	 */
	public boolean addAddressee(AddresseeModel addresseeModel){
		return ((UserInfoDB) DbManage.getInstance(DBType.userInfo)).addAddressee(addresseeModel);
	}
	public boolean updateAddressee(AddresseeModel addresseeModel){
		return ((UserInfoDB) DbManage.getInstance(DBType.userInfo)).updateAddressee(addresseeModel);
	}
	public boolean deleteAddressee(int id){
		return ((UserInfoDB) DbManage.getInstance(DBType.userInfo)).deleteAddressee(id);
	}
	public ArrayList<AddresseeModel> getAllAddresseeList(){
		return ((UserInfoDB) DbManage.getInstance(DBType.userInfo)).getAllAddresseeList();
	}

	/*
	云抢票
	 */
	public ArrayList<CloudRobModel> getCloudTickets(){
		return ((UserInfoDB) DbManage.getInstance(DBType.userInfo)).getCloudTickets();
	}

	public void saveCloudTickets(List<CloudRobModel> CloudRobModelList){
		// The account is the logged-in user's name, read at save time, and the tickets are stored
		// under that account.
		String account = CTLoginManager.getInstance().getUserInfoModel().userName;
		((UserInfoDB) DbManage.getInstance(DBType.userInfo)).saveCloudTickets(CloudRobModelList,account);
	}

	public void deleteCloundTickets(){
		((UserInfoDB) DbManage.getInstance(DBType.userInfo)).deleteCloudTickets();
	}
	/*
	消息通知
	 */
	public void addNotify(String title,String summary,String url,String receiveTime){
		// Loads every stored notification first, so the cost of the duplicate check grows with the
		// number already stored.
		List<NotifyModel> lists = ((UserInfoDB) DbManage.getInstance(DBType.userInfo)).getAllNotify();
		for(int i=0;i<lists.size();i++){
			NotifyModel notify = lists.get(i);
			// A notification counts as a duplicate when title, summary and content (the url
			// parameter) all match; receiveTime is not compared, so a repeat with a new time is
			// still skipped.
			if(notify.getTitle().equals(title)&&notify.getSummary().equals(summary)&&notify.getContent().equals(url)){
				return;
			}
		}
		((UserInfoDB) DbManage.getInstance(DBType.userInfo)).addNotify(title,summary,url,receiveTime);
	}

	public ArrayList<NotifyModel> getNotifyList(){
		return ((UserInfoDB) DbManage.getInstance(DBType.userInfo)).getAllNotify();
	}

	public boolean deleteAllNotify(){
		return ((UserInfoDB) DbManage.getInstance(DBType.userInfo)).deleteAllNotify();
	}

	public boolean deleteNotify(int id){
		return ((UserInfoDB) DbManage.getInstance(DBType.userInfo)).deleteNotify(id);
	}

	public boolean readNotify(int id){
		return ((UserInfoDB) DbManage.getInstance(DBType.userInfo)).readNotify(id);
	}

	public boolean readNotify(NotifyModel notifyModel){
		return ((UserInfoDB) DbManage.getInstance(DBType.userInfo)).readNotify(notifyModel);
	}

	//在线调度
	public void addZxInfo(String config) {
		((UserInfoDB) DbManage.getInstance(DBType.userInfo)).addZxInfo(config);
	}
	public boolean isZX(String config) {
		return ((UserInfoDB) DbManage.getInstance(DBType.userInfo)).isZX(config);
	}


	//常用联系人操作
	public boolean saveT6Passenger(List<Passenger> passengerList,String account){
		return ((UserInfoDB) DbManage.getInstance(DBType.userInfo)).saveT6Passenger(passengerList,account);
	}

	public boolean deleteT6PassengerByAccount(String account){
		return ((UserInfoDB) DbManage.getInstance(DBType.userInfo)).deleteT6PassengerByAccount(account);
	}
	public boolean deleteAllT6Passenger(){
		return ((UserInfoDB) DbManage.getInstance(DBType.userInfo)).deleteAllT6Passenger();
	}

	public ArrayList<Passenger> getT6PassengerList(String account){
		return ((UserInfoDB)DbManage.getInstance(DBType.userInfo)).getPassengerList(account);
	}
	public boolean isPassed(PassengerModel passengerModel){
		return ((UserInfoDB) DbManage.getInstance(DBType.userInfo)).isPassed(passengerModel);
	}
	public boolean addPassedPassenger(String passenger){
		return ((UserInfoDB) DbManage.getInstance(DBType.userInfo)).savePassedPassenger(passenger);
	}

	//-------------------------BusCityDB-----------------------------------------------------
	public ArrayList<CityModel> getBusFromCityList(boolean getHotFromCityOnly) throws AppException {
		// AppException from the bus-city store is passed to the caller unchanged.
		return ((BusCityDB) DbManage.getInstance(DBType.busCityInfo)).getFromCityList(getHotFromCityOnly);
	}

	public ArrayList<CityModel> getBusToCityList(String fromCityCode, boolean getHotToCityOnly) throws AppException {
		// To-cities are looked up for the given from-city code; the flag limits the result to hot
		// cities.
		return ((BusCityDB) DbManage.getInstance(DBType.busCityInfo)).getToCityList(fromCityCode, getHotToCityOnly);
	}

	public void updateFromCityList(boolean updateHotFromCityOnly) {
		((BusCityDB) DbManage.getInstance(DBType.busCityInfo)).updateFromCityList();
	}

	public ArrayList<OftenLineModel> getBusSearchHisList() {
		// Bus search history is kept in the user store apart from the typed train and flight
		// history above.
		return ((UserInfoDB) DbManage.getInstance(DBType.userInfo)).getBusSearchHisList();
	}

	public void updateBusSearchHis(OftenLineModel data) {
		((UserInfoDB) DbManage.getInstance(DBType.userInfo)).updateBusSearchHis(data);
	}
	public void deleteBusSearchHis(OftenLineModel data) {
		((UserInfoDB) DbManage.getInstance(DBType.userInfo)).deleteBusSearchHis(data);
	}

	public void deleteAllBusSearchHis() {
		((UserInfoDB) DbManage.getInstance(DBType.userInfo)).deleteAllBusSearchHis();
	}
}
