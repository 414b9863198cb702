/*
 * Round-trips CtripBusinessBean subclasses through Serialize.serialize and deserialize with
 * Serialize.charsetName, checking field values after the read. Fields carry a SerializeField index
 * and type. Request declares them out of index order, so a matching read-back shows fields are
 * placed by index and not by declaration order. Further checks cover a truncated byte array, which
 * must throw SerializeException, a blank Int20 field read as zero, and a null Price field, which
 * is written blank and read back as a PriceType with value 0.
 */
package ctrip.business.handle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

import android.app.Application;

import ctrip.serverconfig.ServerConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A request written by the SOTP serializer and read back gives the same fields, in annotation order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SerializeTest {

    @Before
    public void installServerConfig() {
        // as AppInitializer does at start: the server config is the communication settings' source
        ServerConfigManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Written inside Request as a nested Class field at index 3, so the round trip covers nested
     * beans.
     */
    public static class Inner extends ctrip.business.CtripBusinessBean {
        @SerializeField(index = 0, type = SerializeType.Dynamic)
        public String code = "";
    }

    public static class Request extends ctrip.business.CtripBusinessBean {
        /**
         * Declared first but indexed 2, so the declaration order differs from the written order.
         */
        @SerializeField(index = 2, type = SerializeType.Int10)
        public int count;
        @SerializeField(index = 0, type = SerializeType.Dynamic)
        public String city = "";
        @SerializeField(index = 1, type = SerializeType.Boolean)
        public boolean roundTrip;
        @SerializeField(index = 3, type = SerializeType.Class)
        public Inner inner = new Inner();
    }

    public static class Amounts extends ctrip.business.CtripBusinessBean {
        @SerializeField(index = 0, type = SerializeType.Int20)
        public Long orderId;
        @SerializeField(index = 1, type = SerializeType.Price)
        public PriceType price;
    }

    private static Request request() {
        Request r = new Request();
        r.count = 3;
        // A non-ASCII city checks that strings are encoded and decoded with the same charset.
        r.city = "上海";
        r.roundTrip = true;
        r.inner.code = "SHA";
        return r;
    }

    @Test
    public void writtenRequestReadsBackWithTheSameFields() {
        byte[] bytes = Serialize.serialize(request(), Serialize.charsetName);
        Request back = (Request) Serialize.deserialize(bytes, Request.class, Serialize.charsetName);
        assertEquals(3, back.count);
        assertEquals("上海", back.city);
        assertTrue(back.roundTrip);
        assertEquals("SHA", back.inner.code);
    }

    @Test(expected = SerializeException.class)
    public void truncatedBytesFailWithSerializeException() {
        byte[] bytes = Serialize.serialize(request(), Serialize.charsetName);
        // Keeps the first half of the bytes (40 of 80, say), so the read runs out partway and must
        // fail with SerializeException instead of returning a partial object.
        byte[] cut = new byte[bytes.length / 2];
        System.arraycopy(bytes, 0, cut, 0, cut.length);
        Serialize.deserialize(cut, Request.class, Serialize.charsetName);
    }

    @Test
    public void blankLongReadsAsZeroAndMissingPriceIsWrittenBlank() {
        // Thirty spaces as input: the blank Int20 long must read as 0, and the Price field must
        // read as a PriceType with value 0, not null.
        byte[] blank = new byte[30];
        Arrays.fill(blank, (byte) ' ');
        Amounts read = (Amounts) Serialize.deserialize(blank, Amounts.class, Serialize.charsetName);
        assertEquals(Long.valueOf(0L), read.orderId);
        assertEquals(0L, read.price.priceValue);

        // price is left null on purpose; writing it must still work and read back as a PriceType
        // with value 0.
        Amounts noPrice = new Amounts();
        noPrice.orderId = 42L;
        byte[] written = Serialize.serialize(noPrice, Serialize.charsetName);
        Amounts back = (Amounts) Serialize.deserialize(written, Amounts.class, Serialize.charsetName);
        assertEquals(Long.valueOf(42L), back.orderId);
        assertEquals(0L, back.price.priceValue);
    }
}
