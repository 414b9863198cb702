/*
 * The two calls span an activity round trip. The caller starts the pick, then passes the Intent it
 * gets in onActivityResult to retrievePhone, which queries that uri for the number column alone
 * and reports through the callback.
 */
package com.zt.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.fragment.app.FragmentActivity;

/**
 * Picks a phone number from the contacts: startPickPhone opens the contacts' phone list for a result, and
 * retrievePhone reads the picked number (spaces and dashes removed) from that result.
 */
public class PhonePickUtil {

    public interface PickCallback {
        void onPicked(String phoneNumber);
    }

    public static void startPickPhone(FragmentActivity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void retrievePhone(Activity activity, Intent data, PickCallback callback) {
        // With null data or no uri the query is skipped, but the callback is still called, with
        // null.
        Uri uri = data == null ? null : data.getData();
        String number = null;
        if (uri != null) {
            Cursor cursor = null;
            try {
                cursor = activity.getContentResolver().query(uri,
                        new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
                // Only the first row is read; an empty cursor or a query that throws leaves number
                // null.
                if (cursor != null && cursor.moveToFirst()) {
                    number = cursor.getString(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (number != null) {
            // Only spaces and dashes are taken out. Brackets, dots or a leading + stay in the
            // number handed to the callback.
            number = number.replace(" ", "").replace("-", "");
        }
        if (callback != null) {
            callback.onPicked(number);
        }
    }
}
