/*
 * Reads and writes the zt_config table in the config database, which holds configName and
 * configValue pairs, including a last_update_time row. Each method opens the database through
 * dbHelper into the shared db field and closes it in finally before returning.
 */
package com.zt.base.db;

import android.content.Context;
import android.database.Cursor;

import com.zt.base.db.DbManage.DBType;
import com.zt.base.model.ConfigModel;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;

import java.util.ArrayList;

public class ZTConfigDB extends DB {

	public ZTConfigDB(Context context, DBType type) {
		super(context, type);
	}
	private void initTable() {
	}

	/**
	 * 根据配置名获取配置值
	 * @return	String	配置值，未找到或出错时返回空串
	 */
	public  String  getZTConfigValue(String configName){
		Cursor cursor = null;
		String rValue="";
		try {
			db=dbHelper.openDatabase();
			cursor = db.query("zt_config", null, "configName=?", new String[]{configName},  null, null, null);
			// Only the first matching row is read; when there is no row or the query fails, the
			// empty string is returned.
			if(cursor.moveToFirst()){
				rValue=cursor.getString(cursor.getColumnIndex("configValue"));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			if (cursor!=null&&!cursor.isClosed()) {
				cursor.close();
			}
			dbHelper.closeSQLiteDatabase();
		}
		
		return rValue;
	}
	/**
	 * @param configList
	 * @return boolean 添加   修改成功返回true,否则返回false
	 */
	public boolean updateZTConfig(ArrayList<ConfigModel> configList) {
		try {
			db = dbHelper.openDatabase();
			if (configList != null && configList.size() > 0) {
				for (ConfigModel config : configList) {
					// The two positional values rely on the table's column order, with the name
					// first and the value second.
					db.execSQL("replace into zt_config values(?,?)", new String[]{config.getConfigCode(), config.getConfigValue()});
				}
			}
			// Runs even for a null or empty list, so every call moves the timestamp forward; the
			// pattern yields a 14-digit text.
			db.execSQL("replace into zt_config values(?,?)", new Object[] { "last_update_time", DateUtil.DateToStr(PubFun.getServerTime(), "yyyyMMddHHmmss") });
		} catch (Exception e) {
			// No transaction wraps the loop, so rows written before the error stay written while
			// false is returned.
			return false;
		} finally {
			dbHelper.closeSQLiteDatabase();
		}
		return true;
	}
	
	public  String  getLastZTConfigUpdateTime(){
		Cursor cursor = null;
		String rValue="";
		try {
			db=dbHelper.openDatabase();
			cursor = db.query("zt_config", null, "configName='last_update_time'", null,  null, null, null);
			if(cursor.moveToFirst()){
				rValue=cursor.getString(cursor.getColumnIndex("configValue"));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			if (cursor!=null&&!cursor.isClosed()) {
				cursor.close();
			}
			dbHelper.closeSQLiteDatabase();
		}
		
		return rValue;
	}
	
	public boolean updateZTConfigLastUpdateTime(String lastUpdateTime) {
		boolean result=true;
		try {
			db = dbHelper.openDatabase();
			// Stores the caller's text as is, with no check on its format.
			db.execSQL("replace into zt_config values(?,?)", new Object[]{"last_update_time", lastUpdateTime});
		} catch (Exception e) {
			result=false;
		} finally {
			dbHelper.closeSQLiteDatabase();
		}
		
		return result;
	}
	
	/**
	 * 清空配置表
	 */
	public void cleartZTConfigData() {
		Cursor cursor = null;
		try {
			db = dbHelper.openDatabase();
			// Removes every row, including last_update_time, so getLastZTConfigUpdateTime returns
			// an empty string afterwards.
			db.execSQL("delete from zt_config",new Object[]{});
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			
			dbHelper.closeSQLiteDatabase();
		}
	}
}
