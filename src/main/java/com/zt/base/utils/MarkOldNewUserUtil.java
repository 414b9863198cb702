/*
 * Keeps old-user keys both in SharedPreferences and in a comma-separated file. isNewUser returns
 * false for an empty key, for a key whose preference is true, or for a key the file lists, and
 * true otherwise. markOldUser stores false under the key and appends the key to the file when it
 * is missing. doCompat moves the older flag file into these keys.
 */
package com.zt.base.utils;

import android.text.TextUtils;

import com.zt.base.config.ZTConfig;
import com.zt.base.helper.ZTSharePrefs;

import java.io.File;

/**
 * 标识新旧用户(判断用户是否已领取过某类奖励)
 * 老用户标识同时写入SharePreference和文件，文件中的标识以分隔符连接存储
 */
public class MarkOldNewUserUtil {
	public static final String MAIN_HONG_BAO_USER = "mark_util_main_hong_bao_user";//APP入口领取红包老用户
	public static final String ZL_INSURANCE_USER = "mark_util_zl_insurance_user";//转增保险老用户

	private static final String MARK_FILE = ZTConfig.FILE_PATH + File.separator + ZTConfig.FILE_ZT_OLD_USER_NEW;//新旧用户标识文件
	private static final String KEY_SEPARATOR = ",";//存储文件中标识间的分隔符


	public static void doCompat(){
		//do main user
		doMainUser();

	}

	/**
	 * 如果是老用户，写入老用户标识并删除旧的标识文件
	 */
	private static void doMainUser(){
		String oldUserFlagPath = ZTConfig.FILE_PATH + File.separator + ZTConfig.FILE_ZT_OLD_USER;//旧的老用户标识文件
		//如果是老用户才需要写入文件，否则不需要
		if(ZTConfig.isOldZTUser()){
			markOldUser(MAIN_HONG_BAO_USER);
			markOldUser(ZL_INSURANCE_USER);
			AppFileUtil.deleteFile(new File(oldUserFlagPath));//将老标识文件删除
		}
	}

	/**
	 * 判断是否是新用户
	 * @param oldUserKey    老用户标识
	 */
	public static boolean isNewUser(String oldUserKey){
		boolean flag = true;
		if(TextUtils.isEmpty(oldUserKey)){
			//如果这个老用户标识为空，不视为新用户
			flag = false;
		} else {
			//老用户标识非空
			if(!ZTSharePrefs.getInstance().getBoolean(oldUserKey, false)){//SharePrefences中标识为老用户
				//从文件中查找，如果有的话，则确实是老用户
				if(isFileContains(oldUserKey)){
					flag = false;//老用户
				}else {
					//老用户的标识还不在白名单里
					flag = true;
				}
			}
		}
		return flag;
	}

	/**
	 * 读取文件中此标识是否存在
	 */
	private static boolean isFileContains(String checkOldUserKey){
		boolean isContains = false;
		String allOldUserKeys[] = readKeysFromFile();
		// Each entry must match exactly, so a key that is only a prefix of a stored key doesn't
		// count.
		for(String key : allOldUserKeys){
			if(checkOldUserKey.equals(key)){
				isContains = true;
				break;
			}
		}
		return isContains;
	}

	/**
	 * 读取文件中的所有标识
	 */
	private static String[] readKeysFromFile(){
		String keys[] = null;
		String content = AppFileUtil.readFile(MARK_FILE);
		if(!TextUtils.isEmpty(content)){
			keys = content.split(KEY_SEPARATOR);
		}
		if(keys==null){
			keys = new String[0];
		}
		return keys;
	}

	/**
	 * 设置老用户标识
	 * 标识会写入文件和SharePrefences
	 */
	public static void markOldUser(String oldUserKey){
		//SharedPreferences中标识为老用户
		ZTSharePrefs.getInstance().commitData(oldUserKey, false);
		if(!isFileContains(oldUserKey)){//文件中没有记录
			//将这个老用户标识写入白名单文件中
			String allOldUserKeys = AppFileUtil.readFile(MARK_FILE);//取出所有老用户标识的键值
			// Example: content "a" with key "b" gives "a,b". Empty content gives ",b", whose
			// leading empty entry matches no non-empty key.
			allOldUserKeys += (KEY_SEPARATOR+oldUserKey);//新的键值使用分隔符加在后面
			//写入文件中
			AppFileUtil.saveFile(allOldUserKeys.getBytes(), ZTConfig.FILE_PATH, ZTConfig.FILE_ZT_OLD_USER_NEW);
		}
	}
}
