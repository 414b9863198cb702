/*
 * Marks the user as old when not yet marked and a UUID is stored.
 */
package com.zt.train.startup;

import android.text.TextUtils;

import com.zt.base.config.ZTConfig;

public class OldUserMarker {

	public static void markExistingUser(){
		if (!ZTConfig.isOldZTUser() && !TextUtils.isEmpty(ZTConfig.readUUID()))
			ZTConfig.markAsOldUser();
	}

}
