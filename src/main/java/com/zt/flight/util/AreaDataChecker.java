/*
 * Parses every area from the userAddress.json asset and logs an error for each area without a
 * child. A level-1 area has a child if some level-2 area's names string starts with its name plus
 * a comma. A level-2 area has a child if some level-3 area's names contain its name between
 * commas; for example, names P,C,D count as a child of city C. Each check scans the whole list, so
 * the work grows with the square of the area count.
 */
package com.zt.flight.util;

import android.content.Context;

import com.zt.base.utils.AppFileUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.SYLog;
import com.zt.base.widget.citypicker.AreaModel;

import java.util.ArrayList;

public class AreaDataChecker {
	
	public static void validateAreaLevels(Context mContext) {
		ArrayList<AreaModel> allAreas = (ArrayList<AreaModel>) JsonTools.getBeanList(AppFileUtil.readAssetsByName(mContext, "userAddress.json", "utf-8"), AreaModel.class);
		for (AreaModel area : allAreas) {
			String level = area.getLevel();
			if (level.equals("1")) {
				String name = area.getName();
				boolean hasChild = false;
				for (AreaModel a : allAreas) {
					if (a.getLevel().equals("2")) {
						if (a.getNames().startsWith(name + ",")) {
							hasChild = true;
							break;
						}
					}
				}
				if (!hasChild) {
					SYLog.error("province:" + area.getNames());
				}
			}
			if (level.equals("2")) {
				String name = area.getName();
				boolean hasChild = false;
				for (AreaModel a : allAreas) {
					if (a.getLevel().equals("3")) {
						if (a.getNames().contains("," + name + ",")) {
							hasChild = true;
							break;
						}
					}
				}
				if (!hasChild) {
					SYLog.error("city:" + area.getNames());
				}
			}
		}
	}
}
