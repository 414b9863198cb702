/*
 * Adds and deletes device contacts through the Contacts provider using batched
 * ContentProviderOperations. Inserting builds, for every usable ContactMan, one raw-contact insert
 * followed by a name row and one phone row per number, all linked by back references and applied
 * in a single batch. Deleting looks up Data rows by exact display name and deletes each matching
 * raw contact. Both methods report failure as false and log any exception through SYLog rather
 * than throwing.
 */
package com.zt.base.utils;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.zt.base.model.ContactMan;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 联系人工具类 Helper
 */
public class ContentProviderHelper {

    /**
     * 批量新增联系人
     *
     * @param context
     * @param contactMen
     * @return
     */
    public static boolean insertContactMen(Context context, List<ContactMan> contactMen) {
        // A null list or context returns false before any permission lookup or provider access.
        if (contactMen == null || context == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        // Write and read contacts permissions must both be granted to this package; if either is
        // missing the method returns false without touching the provider.
        boolean permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.WRITE_CONTACTS", context.getPackageName()));
        boolean readPermission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.READ_CONTACTS", context.getPackageName()));
        if (!permission || !readPermission) return false;//无权限直接退出

        boolean result = true;

        ArrayList<ContentProviderOperation> opts = new ArrayList<ContentProviderOperation>();
        for (ContactMan item : contactMen) {
            String name = item.getName();
            String numbers = item.getNumbers();
            // Entries with an empty name or empty numbers add no operations, so a list made only
            // of such entries reaches the size check below and returns false.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(numbers)) {
                continue;
            }

            // rawIndex is the slot the raw-contact insert is about to take in the batch; the name
            // and phone rows reference it so they receive the new raw contact id when the batch
            // runs. Example: a first contact with two numbers fills slots 0 to 3, so the next
            // contact's rawIndex is 4.
            int rawIndex = opts.size();

            //插入raw_contact_id
            opts.add(ContentProviderOperation.newInsert(
                    ContactsContract.RawContacts.CONTENT_URI)
                    .withValue("account_type", null)
                    .withValue("account_name", null)
                    .withYieldAllowed(true)
                    .build());

            //插入姓名
            opts.add(ContentProviderOperation.newInsert(
                    ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawIndex)
                    .withValue(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
                    .withYieldAllowed(true)
                    .build());

            //插入电话
            String[] numArr = numbers.split(",");
            // Each comma-separated piece becomes its own mobile-type phone row, so "123,456" adds
            // two rows for the same raw contact.
            for (String num : numArr) {
                opts.add(ContentProviderOperation.newInsert(
                        ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawIndex)
                        .withValue(ContactsContract.Data.MIMETYPE,
                                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, num)
                        .withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                                ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                        .withValue(ContactsContract.CommonDataKinds.Phone.LABEL, "")
                        .withYieldAllowed(true)
                        .build());
            }

        }

        if (opts.size() == 0) {
            return false;
        }
        // Every contact goes into one applyBatch call; any exception is logged and turns the
        // result into false.
        try {
            context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, opts);
        } catch (Exception e) {
            result = false;
            SYLog.error(e);
        }

        return result;
    }

    /**
     * 批量删除联系人
     *
     * @param context
     * @param name    联系人名称
     * @return
     */
    public static boolean deleteContactMen(Context context, String name) {
        // An empty or null name returns false without querying.
        if (context == null || TextUtils.isEmpty(name)) {
            return false;
        }

        boolean result = true;
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // Matches Data rows whose display_name equals name exactly; one contact can own
            // several Data rows, so a raw contact id may come back more than once.
            cursor = resolver.query(ContactsContract.Data.CONTENT_URI,
                    new String[]{ContactsContract.Data.RAW_CONTACT_ID},
                    "display_name=?", new String[]{name}, null);
            ArrayList<ContentProviderOperation> opts = new ArrayList<ContentProviderOperation>();
            if (cursor.moveToFirst()) {
                do {
                    long rawContactId = cursor.getLong(cursor.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID));
                    Uri rawContactUri = ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawContactId);
                    // The delete targets the raw contact by appending its id to the RawContacts
                    // uri, so all of that raw contact's data rows go with it.
                    opts.add(ContentProviderOperation.newDelete(rawContactUri).build());
                    resolver.applyBatch(ContactsContract.AUTHORITY, opts);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            result = false;
            SYLog.error(e);
        } finally {
            // The cursor is closed here whether the query or the deletes succeeded or threw.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return result;
    }

}
