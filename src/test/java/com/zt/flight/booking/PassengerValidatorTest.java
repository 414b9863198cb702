/*
 * Calls PassengerValidator's static checks directly: age ranges against birth dates, the sale
 * policy against a passenger and flight date, and passenger types over a list. checkSalePolicy's
 * outcome is read from the TZError code: 0 for a refusal, 3 for a warning carrying the policy's
 * note, and 1 when the passenger passes.
 */
package com.zt.flight.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zt.base.business.TZError;
import com.zt.base.model.PassengerModel;
import com.zt.flight.R;

import global.zt.flight.model.GlobalSalePolicyLimit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The fare's sale policy checked against a passenger before booking: age ranges, the age warning, the card's validity. */
@RunWith(RobolectricTestRunner.class)
public class PassengerValidatorTest {

    static PassengerModel passenger(String birth, String cardLimit) {
        PassengerModel p = new PassengerModel();
        p.setNationality("CN");
        p.setPassengerBirth(birth);
        p.setCardTimeLimit(cardLimit);
        return p;
    }

    @Test
    public void agesOutsideTheRangesAreRefusedInsideTheWarningRangeWarned() {
        // Worked ages on 2027-01-20: someone born 1960-05-01 is 66, inside 60-80, so not out of
        // range. Someone born 1990-05-01 is 36, in neither 2-11 nor 60-80, so out of range.
        assertFalse(PassengerValidator.isAgeOutOfRange("1960-05-01", "2027-01-20", "2-11,60-80"));
        assertTrue(PassengerValidator.isAgeOutOfRange("1990-05-01", "2027-01-20", "2-11,60-80"));
        // the birthday not yet reached that year: still 11, inside 2-11
        assertFalse(PassengerValidator.isAgeOutOfRange("2015-06-01", "2027-01-20", "2-11"));

        Context context = RuntimeEnvironment.getApplication();
        GlobalSalePolicyLimit limit = new GlobalSalePolicyLimit();
        limit.setAgeAllowed("18-65");
        // An 11-year-old checked against an allowed range of 18-65 comes back with code 0.
        TZError refused = PassengerValidator.checkSalePolicy(context, passenger("2015-06-01", ""), limit, "2027-01-20");
        assertEquals(0, refused.getCode());

        limit.setAgeAllowed("");
        limit.setWaringAgeLimit("60-80");
        limit.setWaringAgeLimitNote("老年乘客请携带健康证明");
        // With no allowed range set, a 66-year-old falls in the warning range and comes back with
        // code 3 and the warning note as the message.
        TZError warned = PassengerValidator.checkSalePolicy(context, passenger("1960-05-01", ""), limit, "2027-01-20");
        assertEquals(3, warned.getCode());
        assertEquals("老年乘客请携带健康证明", warned.getMessage());

        assertEquals(1, PassengerValidator.checkSalePolicy(context, passenger("1990-05-01", "2030-01-01"), limit, "2027-01-20").getCode());
        // A card valid until 2030 and a null policy both let the 36-year-old pass with code 1.
        assertEquals(1, PassengerValidator.checkSalePolicy(context, passenger("1990-05-01", ""), null, "2027-01-20").getCode());
    }

    @Test
    public void aCardExpiringBeforeTheFlightIsRefused() {
        Context context = RuntimeEnvironment.getApplication();
        // The card runs out on 2027-01-10, ten days before the flight, so even an empty policy
        // refuses it, with the card-validity string as the message.
        TZError expired = PassengerValidator.checkSalePolicy(context, passenger("1990-05-01", "2027-01-10"),
                new GlobalSalePolicyLimit(), "2027-01-20");
        assertEquals(0, expired.getCode());
        assertEquals(context.getString(R.string.global_verify_card_validity), expired.getMessage());
    }

    @Test
    public void aChildBornAfterFebruaryOfALeapYearIsTwoOnItsBirthday() {
        java.util.List<PassengerModel> list = new java.util.ArrayList<>();
        list.add(passenger("2024-03-01", ""));
        PassengerValidator.normalizePassengerTypes(list, "2026-03-01");
        assertEquals("儿童票", list.get(0).getPassengerType());
    }
}
