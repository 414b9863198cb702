/*
 * Round-trips a ServerShareInfoModel through Java serialization in memory. It checks that the
 * title and the moments image url survive while the bitmap comes back null.
 */
package com.zt.base.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The share model goes between screens as a Serializable extra: its texts make the trip, the moments image, set in
 * memory for the share, stays behind.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerShareInfoModelTest {

    @Test
    public void aShareWithItsMomentsImageMakesTheTrip() throws Exception {
        ServerShareInfoModel share = new ServerShareInfoModel();
        share.setTitle("上海-北京");
        share.setPyqImage("https://img.example/pyq.png");
        // A 2 by 2 bitmap is enough; writeObject must not fail while it is set.
        share.setPyqImageBitmap(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(share);
        out.close();
        ServerShareInfoModel back = (ServerShareInfoModel) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();

        assertEquals("上海-北京", back.getTitle());
        assertEquals("https://img.example/pyq.png", back.getPyqImage());
        // Null after reading shows the bitmap was left out of the stream, so a receiving screen
        // must set it again.
        assertNull(back.getPyqImageBitmap());
    }
}
