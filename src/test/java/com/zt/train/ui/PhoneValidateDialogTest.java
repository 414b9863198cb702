/*
 * Robolectric test that opens the phone-validation dialog on a bare activity and clicks its
 * get-code button twice, checking the latest toast after each click: once with an empty phone
 * field and once with a short number.
 */
package com.zt.train.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.zt.train.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The phone check runs before a code is requested: an empty number and a malformed one are refused with
 * their own message.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneValidateDialogTest {

    @Test
    public void getCodeRefusesEmptyAndMalformedNumbers() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhoneValidateDialog dialog = new PhoneValidateDialog.Builder(host).build();
        dialog.show();

        // The phone field has not been touched yet, so the empty-number message is expected.
        dialog.findViewById(R.id.btn_get_validation_code).performClick();
        assertEquals(host.getString(R.string.user_name_null), ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.edit_phone)).setText("1380013");
        // The seven-digit entry gets past the empty check but fails the format check, so the toast
        // changes to the error message.
        dialog.findViewById(R.id.btn_get_validation_code).performClick();
        assertEquals(host.getString(R.string.user_name_error), ShadowToast.getTextOfLatestToast());
    }
}
