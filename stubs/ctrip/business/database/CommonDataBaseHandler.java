// Stand-in for Ctrip's framework common database handler: the common database has no tables to upgrade here.
package ctrip.business.database;

import android.content.Context;

import ctrip.business.orm.DbManage;

public class CommonDataBaseHandler {
    public CommonDataBaseHandler(DbManage.DBType dbType, String dbName) {
    }

    public void upgradeDatabase(Context context) {
    }
}
