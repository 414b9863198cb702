/*
 * Data access layer over one SQLite file opened through DBHelper. Writes run as callbacks inside
 * doInOneTx, which wraps them in a single transaction. Reads open the readable database, build or
 * load SQL text, and turn the cursor into beans through ListBeanHandler or into maps through
 * ListMapHandler. Named SQL is resolved by SqlStatmentUtils.getSqlByName, and bind values are
 * written into the SQL text, so rawQuery never receives selection args. ClassInfo metadata and the
 * context are static and shared by every DB instance.
 */
package ctrip.business.orm;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import ctrip.foundation.util.LogUtil;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DB {
	private static final String TAG = "DbManage";
	/**
	 * Obtained per file name from DBHelper.getInstant. close() releases it.
	 */
	private DBHelper dbHelper = null;
	/**
	 * Static, so each constructor overwrites it, and the named-SQL lookups of every instance use
	 * the most recently passed context.
	 */
	private static Context context = null;
	/**
	 * ClassInfo cache keyed by model class. getClassInfo fills it lazily, and every instance
	 * shares it.
	 */
	private static Map<Class<?>, ClassInfo> mapSqlModel = new HashMap<Class<?>, ClassInfo>();

	public DB(Context context, DbManage.DBType dbType) {
		super();
		DB.context = context;
		// 数据库filename
		String databaseName = DbManage.getDBFileNameMap().get(dbType);
		this.dbHelper = DBHelper.getInstant(context, databaseName);
	}

	public DB(Context context, String dbfileName) {
		super();
		DB.context = context;
		this.dbHelper = DBHelper.getInstant(context, dbfileName);
	}


	/**
	 * save or update(in a transation)
	 */
	public void saveInTx(final Object model) throws SqliteException {
		// Any exception from the callback is wrapped in SqliteException by doInOneTx, and the
		// transaction is not marked successful, so it rolls back.
		doInOneTx(new IDoInTx() {
			@Override
			public void doInTx(SQLiteDatabase db) throws SqliteException {
				saveNoTx(db, model);
			}
		});
	}
	
	/**
	 * save or update
	 */
	public void saveNoTx(SQLiteDatabase db, Object model) throws SqliteException {
		// The caller owns the database handle and any transaction around this call.
		DbModelUtil.saveOrUpdate(db, getClassInfo(model.getClass()), model);
	}

	/**
	 * update
	 */
	public void updateInTx(final Object model) throws SqliteException {
		doInOneTx(new IDoInTx() {
			@Override
			public void doInTx(SQLiteDatabase db) throws SqliteException {
				updateNoTx(db, model);
			}
		});
	}
	
	/**
	 * update
	 */
	public void updateNoTx(SQLiteDatabase db, Object model) throws SqliteException {
		// Makes the same saveOrUpdate call as saveNoTx, so updateNoTx and saveNoTx behave
		// identically.
		DbModelUtil.saveOrUpdate(db, getClassInfo(model.getClass()), model);
	}

	/**
	 * delete(in a transation)
	 */
	public void deleteInTx(final Object model) throws SqliteException {
		doInOneTx(new IDoInTx() {
			@Override
			public void doInTx(SQLiteDatabase db) throws SqliteException {
				// The result returned by deleteNoTx is discarded here.
				deleteNoTx(db, model);
			}
		});
	}
	
	/**
	 * delete
	 */
	public int deleteNoTx(SQLiteDatabase db, Object model) throws SqliteException {
		int result = 0;

		// A null model is rejected here, before model.getClass() would throw.
		if (model == null) {
			LogUtil.d(TAG, "the model or id is null");
			throw new SqliteException("输入参数model为null");
		}
		result = DbModelUtil.deleteById(db, getClassInfo(model.getClass()), model);
		return result;
	}

	/**
	 * 从目标table中查出所有记录
	 */
	public <T> ArrayList<T> selectAll(Class<T> target) throws SqliteException {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		ClassInfo ti = getClassInfo(target);
		// Classes without a TABLE annotation have no table name and can't be selected from
		// directly.
		if (TextUtils.isEmpty(ti.mTableName)) {
			throw new SqliteException("此类("
					+ target.getName() + ")对应的表名为空！");
		}
		StringBuffer sql = new StringBuffer("select * from " + ti.mTableName);
		Cursor c = rawQuery(db, sql.toString(), null);

		return loadResultSetByHandle(c, target, ti, new ListBeanHandler<T>());
	}
	
	/**
	 * 从目标table中查出所有记录(根据ConditionModel)
	 */
	public <T> ArrayList<T> selectListByBean(T bean) throws SqliteException {
		if (bean == null) {
			LogUtil.d(TAG, "the bean is null");
			throw new SqliteException("参数bean为null");
		}
		Class<?> target = bean.getClass();

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		ClassInfo ti = getClassInfo(target);
		if (TextUtils.isEmpty(ti.mTableName)) {
			throw new SqliteException("此类("
					+ target.getName() + ")对应的表名为空！");
		}
		StringBuffer sql = new StringBuffer("select * from " + ti.mTableName);

		// WHERE conditions are built from the bean's properties through getPropMapFilterDefalut.
		// getBeanById relies on this by passing a bean with only its id set.
		Map<String, String> propsMap = DbModelUtil.getPropMapFilterDefalut(ti,
				bean);
		String sqlString = SqlStatmentUtils.appendWhereStatment(sql, propsMap);

		Cursor c = rawQuery(db, sqlString, null);

		return loadResultSetByHandle(c, target, ti, new ListBeanHandler<T>());
	}
	/**
	 * 根据传入的绑定参数进行查询(支持T为弱类型Map)
	 */
	public <T> ArrayList<T> selectListByBindsParams(String sqlName, Class<T> target,
			Map<String, Object> bindParams) throws SqliteException {

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// sqlName is a key that SqlStatmentUtils resolves to SQL text using the static context.
		String sqlString = SqlStatmentUtils.getSqlByName(context, sqlName);

		// Values are substituted into the SQL text. With null or empty bindParams the named SQL
		// runs unchanged.
		if (bindParams != null && !bindParams.isEmpty()) {
			sqlString = SqlStatmentUtils.replaceSelectionArgsFromSql(sqlString,
					bindParams);
		}
		Cursor c = rawQuery(db, sqlString, null);

		// A target that is any AbstractMap subclass gets ListMapHandler and needs no ClassInfo.
		// Any other target is built from its class metadata.
		if (ReflectionUtils.isSubclassOf(target, AbstractMap.class)) {
			return loadResultSetByHandle(c, target, null,
					new ListMapHandler());
		}
		return loadResultSetByHandle(c, target,
				getClassInfo(target), new ListBeanHandler<T>());
	}
	
    /**
    * 根据传入的对象的类型查询
    */
    public <T> ArrayList<T> selectListBySqlAndBean(String sqlName, Class<T> target,
            Object bean) throws SqliteException {
        if (bean == null) {
            LogUtil.d(TAG, "the bean is null");
            throw new SqliteException("参数bean为null");
        }

        // The bean's properties, read through its ClassInfo, become the bind map for the named
        // SQL.
        Map<String, Object> propsMap = DbModelUtil.getPropMap(this.getClassInfo(bean.getClass()), bean);
        return selectListByBindsParams(sqlName, target, propsMap);
    }
    
    /**
    * 在一个事务中通过sqlString得到的sql直接执行sql语句
    */
    public boolean excuteBySqlAndMapInTx(final String strId, final Map<String, Object> bindParams) throws SqliteException {
        // Returns true whenever no exception escapes. Failures surface as SqliteException from
        // doInOneTx.
        doInOneTx(new IDoInTx() {
            @Override
            public void doInTx(SQLiteDatabase db) throws SqliteException {
                excuteBySqlAndMapNoTx(db, strId, bindParams);
            }
        });
        
        return true;
    }
    
    /**
    * 通过sqlString得到的sql直接执行sql语句
    */
    public boolean excuteBySqlAndMapNoTx(SQLiteDatabase db, String strId, Map<String, Object> bindParams) throws SqliteException {
        String sqlString = SqlStatmentUtils.getSqlByName(context, strId);
        // Unlike the select path, bindParams is passed on to the substitution even when it is null
        // or empty.
        sqlString = SqlStatmentUtils.replaceSelectionArgsFromSql(sqlString, bindParams);
        db.execSQL(sqlString);
        
        return true;
    }
    
    public boolean excuteBySqlAndBeanInTx(final String strId, final Object bean) throws SqliteException {
    	doInOneTx(new IDoInTx() {
    		@Override
    		public void doInTx(SQLiteDatabase db) throws SqliteException {
    			excuteBySqlAndBeanNoTx(db, strId, bean);
    		}
    	});
    	
    	return true;
    }
    
    public boolean excuteBySqlAndBeanNoTx(SQLiteDatabase db, String strId, Object bean) throws SqliteException {
        String sqlString = SqlStatmentUtils.getSqlByName(context, strId);

        if (bean == null) {
            LogUtil.d(TAG, "the bean is null ");
        }
        Map<String, Object> propsMap = DbModelUtil.getPropMap(this.getClassInfo(bean.getClass()), bean);
        sqlString = SqlStatmentUtils.replaceSelectionArgsFromSql(sqlString, propsMap);

        db.execSQL(sqlString);

        return true;
    }

	/**
	 * Builds and caches metadata on first use. If the ClassInfo constructor throws, for example
	 * for a TABLE class without a PK field, nothing is cached and the next call tries again.
	 */
	public ClassInfo getClassInfo(Class<?> type) {
		ClassInfo ti = mapSqlModel.get(type);
		if (ti == null) {
			ti = new ClassInfo(type);
			mapSqlModel.put(type, ti);
		}

		return ti;
	}

	public <T> T getBeanById(Class<T> target, long id) throws SqliteException {
		try {
			// Query by example: a fresh T with only its PK field set is passed to
			// selectListByBean. For example, id 42 returns the first matching row, or raises
			// SqliteException if no row matches.
			List<T> listFromSQL = selectListByBean(createBeanSetId(target, id));

			if (listFromSQL.size() <= 0) {
				throw new SqliteException("此id[" + id
						+ "]没有查询到结果");
			}

			return listFromSQL.get(0);
		} catch (InstantiationException e) {

			e.printStackTrace();
			throw new SqliteException(e);
		} catch (IllegalAccessException e) {

			e.printStackTrace();
			throw new SqliteException(e);
		}
	}

	public <T> T getBeanByIds(String sqlName, Class<T> target,
			Map<String, Object> bindParams) throws SqliteException {
		try {
			List<T> listFromSQL = selectListByBindsParams(sqlName, target, bindParams);

			if (listFromSQL.size() <= 0) {
				throw new SqliteException("此ids集合["
						+ bindParams.toString() + "]没有查询到结果");
			}

			return listFromSQL.get(0);
		} catch (Exception e) {
			e.printStackTrace();
			throw new SqliteException(e);
		}
	}

	private <T> T createBeanSetId(Class<T> target, long id)
			throws InstantiationException, IllegalAccessException {
		// Needs a no-arg constructor that newInstance can call. Its failures propagate as
		// InstantiationException or IllegalAccessException.
		T bean = target.newInstance();

		FieldInfo idField = getClassInfo(target).getIdField();
		// setAccessible lets a private PK field be written. setLong only succeeds for a primitive
		// field that accepts a long, such as long, float or double, and otherwise throws
		// IllegalArgumentException.
		idField.field.setAccessible(true);
		idField.field.setLong(bean, id);

		return bean;
	}

	/**
	 * 根据绑定参数查询
	 */
	public int countByBindsParams(String sqlName, Map<String, Object> bindParams)
			throws SqliteException {
		int count = 0;

		// Only the first row's count is used, and an empty result gives 0.
		ArrayList<Count> list = selectListByBindsParams(sqlName,
				Count.class, bindParams);

		if (list != null && !list.isEmpty()) {
			count = list.get(0).count;
		}

		return count;
	}

	/**
	 * 在一个transaction中进行数据库操作
	 */
	public synchronized void doInOneTx(IDoInTx doInTx) throws SqliteException {
		SQLiteDatabase db = dbHelper.getSQLiteDatabase();
		db.beginTransaction();
		try {
			doInTx.doInTx(db);
			// Reached only if the callback returns normally. Otherwise endTransaction rolls back,
			// and the exception is wrapped in a new SqliteException.
			db.setTransactionSuccessful();
		}catch(Exception e) {
		    throw new SqliteException(e);
		}finally {
			db.endTransaction();
		}
	}
	
	public interface IDoInTx {
		void doInTx(SQLiteDatabase sdb) throws SqliteException;
	}

	private <T> T loadResultSetByHandle(Cursor cursor, Class<?> target,
			ClassInfo tableInfo, ResultSetHandler<T> h) throws SqliteException {
		if (cursor == null) {
			throw new SqliteException("参数cursor为null");
		}
		// Only ListMapHandler may run without ClassInfo, because bean handlers need the column
		// metadata.
		if (!(h instanceof ListMapHandler) && tableInfo == null) {
			throw new SqliteException("参数tableInfo为null");
		}

		return h.handleFromCursor(cursor, target, tableInfo);
	}

	private Cursor rawQuery(SQLiteDatabase db, String sql,
			String[] selectionArgs) {
		return db.rawQuery(sql, selectionArgs);
	}

	// 关闭数据库，释放资源
	public void close() {
		if (dbHelper != null) {
			// Only the helper is closed. This DB object stays in DbManage's map.
			dbHelper.close();
		}
	}

	/**
     * 从目标表中查出所有记录(更底层的查询操作,直接接受sql字符串)
     */
    public <Map> ArrayList<Map> queryBySql(String sql) throws SqliteException
    {
        if (sql == null || sql.length() == 0) {
            LogUtil.d(TAG, "the bind params is null or empty");
            throw new SqliteException("sql or classType is null");
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        
        Cursor c = rawQuery(db, sql, null);

        return loadResultSetByHandle(c, new ArrayList<Map>().getClass(),null, new ListMapHandler());
    }
    
    /**
     * Unlike the other execute methods, this one never throws for SQL errors. An android
     * SQLException, or any null or empty argument, yields false.
     */
    public boolean excuteBySql(SQLiteDatabase dbt,String sql)  {
        if (sql == null || sql.length() == 0 || dbt == null) {
            LogUtil.d(TAG, "the bind params is null or empty");
            return false;
        }
    	
    	try{
    		dbt.execSQL(sql);
    		return true;
    	}catch (SQLException salEx) {
			salEx.printStackTrace();
		}
    	
    	return false;
    }
    
    public <T> ArrayList<T> selectListByBindsParamsWithSqlString(Class<T> target,
            Map<String, Object> bindParams, String sql) throws SqliteException {

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Follows the same flow as selectListByBindsParams, but takes caller-supplied SQL text
        // instead of a named statement.
        String sqlString = sql;
        if (bindParams != null && !bindParams.isEmpty()) {
            sqlString = SqlStatmentUtils.replaceSelectionArgsFromSql(sqlString,
                    bindParams);
        }
        Cursor c = rawQuery(db, sqlString, null);

        if (ReflectionUtils.isSubclassOf(target, AbstractMap.class)) {
            return loadResultSetByHandle(c, target, null,
                    new ListMapHandler());
        }
       return loadResultSetByHandle(c, target, getClassInfo(target), new ListBeanHandler<T>());
    }
    
   
   public <T> ArrayList<T> selectListBySqlAndBeanWithSqlString(Class<T> target, Object bean, String sql)
            throws SqliteException {
	    if (bean == null) {
            LogUtil.d(TAG, "the bean is null");
            throw new SqliteException("参数bean为null");
        }

	    // The bean's properties become the bind map, and the raw SQL path then runs with it.
	    Map<String, Object> propsMap = DbModelUtil.getPropMap(this.getClassInfo(bean.getClass()), bean);
	    
        return selectListByBindsParamsWithSqlString(target, propsMap, sql);
    }
	 

}
