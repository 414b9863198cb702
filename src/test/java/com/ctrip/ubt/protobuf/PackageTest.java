/*
 * Round-trips Package values through the generated protobuf ADAPTER. One test encodes two equal
 * sub-packs and compares the decoded value with equals and two nested fields; the other appends a
 * field the schema lacks and checks it survives both decoding and encoding again.
 */
package com.ctrip.ubt.protobuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import okio.Buffer;

import org.junit.Test;

/** The analytics upload packs its records into a Package: what is encoded reads back the same. */
public class PackageTest {

    /**
     * One sub-pack with a single agent entry in common and a single page view, while the other six
     * record lists are empty.
     */
    private static Package.SubPack subPack() {
        MapFieldEntry agent = new MapFieldEntry("os", "android");
        Common common = new Common("app", "vid-1", "cid-1", Collections.singletonList(agent),
                Collections.<MapFieldEntry>emptyList());
        PageView pv = new PageView(1L, 1700000000000L, 2L, 3L, "home", 0L, "", 120L,
                Collections.singletonList(new MapFieldEntry("k", "v")), 1);
        return new Package.SubPack(common, Collections.singletonList(pv), Collections.<Monitor>emptyList(),
                Collections.<UserTrace>emptyList(), Collections.<UserMetric>emptyList(),
                Collections.<UserAction>emptyList(), Collections.<Hybrid>emptyList(),
                Collections.<Malfunction>emptyList());
    }

    @Test
    public void packageEncodesAndDecodesToTheSameValues() throws Exception {
        Package pack = new Package(Arrays.asList(subPack(), subPack()));
        Package back = Package.ADAPTER.decode(Package.ADAPTER.encode(pack));
        assertEquals(pack, back);
        assertEquals("home", back.part.get(1).pv.get(0).page);
        assertEquals("android", back.part.get(0).common.agent.get(0).value);
    }

    @Test
    public void unknownTagsAreKeptWhenDecoded() throws Exception {
        byte[] known = Package.ADAPTER.encode(new Package(Collections.singletonList(subPack())));
        // field 9, varint 7: a tag this version does not know
        byte[] wire = new Buffer().write(known).writeByte(0x48).writeByte(7).readByteArray();
        // The appended bytes follow the known ones, so decoding must still read the one sub-pack
        // and keep the extra field apart.
        Package back = Package.ADAPTER.decode(wire);
        assertEquals(1, back.part.size());
        assertTrue(back.unknownFields().size() > 0);
        // Encoding back writes the kept field again, so the length equals the wire bytes: the
        // known encoding plus the two appended bytes.
        assertEquals(wire.length, Package.ADAPTER.encode(back).length);
    }
}
