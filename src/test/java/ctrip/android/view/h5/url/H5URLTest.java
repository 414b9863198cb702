/*
 * Checks H5URL's module-name lookup and its landscape check on a few URLs. The local URL is built
 * through getHybridModuleURL, so the test does not depend on where the package folder lives.
 */
package ctrip.android.view.h5.url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The H5 helpers: a page's module comes from its local package folder; online pages are their own module. */
@RunWith(RobolectricTestRunner.class)
public class H5URLTest {

    @Test
    public void moduleNamesAndLandscapeFollowThePageUrl() {
        String local = H5URL.getHybridModuleURL("train") + "index.html#list";
        assertTrue(local.startsWith("file://"));
        assertEquals("train", H5URL.getHybridModuleNameByURL(local));
        // An online address comes back whole as its own module name.
        assertEquals("https://m.host.invalid/a", H5URL.getHybridModuleNameByURL("https://m.host.invalid/a"));
        assertNull(H5URL.getHybridModuleNameByURL(""));
        // A null module name yields the bare folder path.
        assertEquals(H5URL.getHybridModuleURL(null), H5URL.getHybridModleFolderPath());

        // A Left orientation query asks for landscape; a portrait one does not.
        assertTrue(H5URL.needScreenLandscape("file://x/index.html?Orientation=Left"));
        assertFalse(H5URL.needScreenLandscape("file://x/index.html?orientation=portrait"));
    }
}
