/*
 * Builds the reflected persistence metadata for a model class. It reads the table name from a
 * TABLE annotation and makes a FieldInfo for each field not marked NO_PERSISTENCE. For TABLE
 * classes the PK field is placed at index 0, and getIdField depends on that position.
 */
package ctrip.business.orm;

import ctrip.foundation.util.LogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ClassInfo {
    
    private static final String TAG = "TableInfo";

    /** 对应的表名 **/
    public String mTableName = null;

    /** 对应的model类型 **/
    public Class<?> mModelType = null;

    public List<FieldInfo> fieldInfoList = null;

    public ClassInfo(Class<?> clazz) {
        if (clazz == null) {
            LogUtil.e(TAG, "the class type is null!");
        }

        mModelType = clazz;
        TABLE table = clazz.getAnnotation(TABLE.class);
        
        boolean bIsTable = (table != null);
        if(bIsTable){
            mTableName = table.name();
        }

        if (fieldInfoList == null) {
            fieldInfoList = new ArrayList<FieldInfo>();
            FieldInfo idField = null;
            for (Field field : ReflectionUtils.getFields(clazz)) {
                if (field.getAnnotation(NO_PERSISTENCE.class) != null) {
                    continue;
                }
                // If several fields carry PK, only the last one seen is kept, and the earlier ones
                // are left out of the list entirely.
                if (field.getAnnotation(PK.class) != null) {
                    idField = new FieldInfo(field);
                } else {
                    fieldInfoList.add(new FieldInfo(field));
                }
            }
            // A TABLE class must have a PK field or construction throws. For a non-table class any
            // PK field is dropped, and index 0 is just the first persisted field.
            if(bIsTable){
                if (idField == null) {
                    throw new RuntimeException("no id field in " + clazz.getName());
                }
                fieldInfoList.add(0, idField);
            }
        }
    }

    public FieldInfo getIdField() {

        // Returns null only when no persisted field was found at all.
        if (fieldInfoList == null || fieldInfoList.isEmpty()) {
            LogUtil.d(TAG, "don't have the id field !");
            return null;
        }
        return fieldInfoList.get(0);
    }
}
