/*
 * Opens the delivery form through the invoice helper with empty text fields, no model, the asset
 * file userAddress.json and request code 9. The test walks the area picker down three levels, then
 * submits once without a receiver name and once with it, and reads the form back from the result
 * intent.
 */
package com.zt.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zt.base.R;
import com.zt.base.helper.BaseActivityHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The delivery form opened by the invoice form (BaseActivityHelper.ShowInvoiceInputActivity): the area picker
 * walks province, city and district from the asset file; submit refuses an empty receiver and otherwise hands
 * the form back.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryInputTest {

    @Test
    public void pickAreaAndSubmit() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BaseActivityHelper.ShowInvoiceInputActivity(caller, "", "", "", null, "userAddress.json", 9);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(ZTDeliveryInputActivity.class.getName(), started.getComponent().getClassName());
        ZTDeliveryInputActivity page = Robolectric.buildActivity(ZTDeliveryInputActivity.class, started).setup().get();

        page.findViewById(R.id.rl_delivery_add).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker dialog's content view holds the area ListView as its first child. Its two
        // rows are the top level read from the asset file.
        ListView areas = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, areas.getAdapter().getCount());
        // Each tap moves one level down: position 1 for the province, then 0 for the city and 0
        // for the district. After the district the dialog closes and the three names are joined
        // with no separator.
        areas.performItemClick(null, 1, 1);
        areas.performItemClick(null, 0, 0);
        areas.performItemClick(null, 0, 0);
        assertFalse(picker.isShowing());
        assertEquals("江苏南京玄武区", ((TextView) page.findViewById(R.id.txt_deliver_city)).getText().toString());

        ((EditText) page.findViewById(R.id.edittxt_receiver_detail)).setText("Road 1");
        // The detail is filled in but the receiver name is empty, so submit must leave the page
        // open.
        page.findViewById(R.id.btnTitleRight).performClick();
        assertFalse(page.isFinishing());
        ((EditText) page.findViewById(R.id.receiver_name)).setText("Li");
        page.findViewById(R.id.btnTitleRight).performClick();
        assertTrue(page.isFinishing());
        // The result carries the name, the joined area and the detail under separate extras.
        Intent result = shadowOf(page).getResultIntent();
        assertEquals("Li", result.getStringExtra("name"));
        assertEquals("江苏南京玄武区", result.getStringExtra("address_city"));
        assertEquals("Road 1", result.getStringExtra("address_detail"));
    }
}
