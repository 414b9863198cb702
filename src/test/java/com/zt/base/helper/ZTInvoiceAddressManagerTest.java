/*
 * Feeds lists to ZTInvoiceAddressManager and checks, by identity, which element each default
 * getter returns.
 */
package com.zt.base.helper;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.zt.base.model.Recipient;
import com.zt.base.model.Reimburse;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The invoice cache picks the entry flagged default (the first of several), else the first entry, else none;
 * a new sync replaces the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class ZTInvoiceAddressManagerTest {

    private static Reimburse reimburse(int flag) {
        Reimburse r = new Reimburse();
        r.setDefaultFlag(flag);
        return r;
    }

    private static Recipient recipient(int flag) {
        Recipient r = new Recipient();
        r.setDefaultFlag(flag);
        return r;
    }

    @Test
    public void defaultEntryIsTheFlaggedOneElseTheFirst() {
        ZTInvoiceAddressManager manager = ZTInvoiceAddressManager.getInstance();
        manager.syncReimburseRecipientOnStartOrLogin();

        Reimburse flagged = reimburse(1);
        // Two entries carry flag 1; assertSame shows that the second element, the first flagged
        // one, wins over the third.
        manager.syncReimburseList(Arrays.asList(reimburse(0), flagged, reimburse(1)));
        assertSame(flagged, manager.getDefaultReimburse());

        Recipient first = recipient(0);
        // With no flag set on any entry, the first element is chosen.
        manager.syncRecipientAddressList(Arrays.asList(first, recipient(0)));
        assertSame(first, manager.getDefaultRecipientAddress());

        // An empty list replaces the earlier two, so the getter must return null rather than keep
        // the old first entry.
        manager.syncRecipientAddressList(Collections.<Recipient>emptyList());
        assertNull(manager.getDefaultRecipientAddress());
    }
}
