/*
 * Builds a CtripBussinessExchangeModel through its builder and checks three things: the builder
 * keeps each server call once, the model reflects later builder changes, and the builder survives
 * a parcel round trip.
 */
package com.weltarex.bus.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import com.weltarex.bus.d.ServerInterface;

import ctrip.sender.SenderResultModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The business exchange model: a server call is kept once through the builder (but as given through
 * addServerInterfaces), the model reads the builder live, and the builder crosses a parcel with its result, flags,
 * texts, extras and map.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeModelTest {

    @Test
    public void builderKeepsCallsOnceAndCrossesAParcel() {
        SenderResultModel result = new SenderResultModel();
        result.setToken("token-1");
        // The anonymous ServerInterface has no members, so only its identity tells it apart.
        ServerInterface call = new ServerInterface() { };
        CtripBussinessExchangeModel.BussinessSendModelBuilder builder =
                new CtripBussinessExchangeModel.BussinessSendModelBuilder(result)
                        .setbShowCover(true).setbGoBack(true).setProcessText("加载中").setJumpCode("J1")
                        .addServerInterface(call).addServerInterface(call).addServerInterface(null);
        CtripBussinessExchangeModel model = builder.create();
        // The builder was given the same call twice plus a null and kept 1 entry, dropping both
        // the repeat and the null.
        assertEquals(1, model.getServerInterface().size());
        model.addServerInterfaces(new ArrayList<>(Arrays.asList(call, null)));
        // addServerInterfaces adds the list as given, so the repeat and the null both count: 1 + 2
        // = 3.
        assertEquals(3, model.getServerInterface().size());
        builder.setbIsCancleable(true);
        // The flag was set on the builder after create, yet the model reports it.
        assertTrue(model.isbIsCancleable());

        Bundle extra = new Bundle();
        extra.putString("from", "bus");
        builder.setExtraData(extra);
        HashMap<String, String> map = new HashMap<>();
        map.put("k", "v");
        builder.setHashMap(map);
        Parcel parcel = Parcel.obtain();
        builder.writeToParcel(parcel, 0);
        // The position is rewound to 0 so CREATOR reads from the start of what writeToParcel
        // wrote.
        parcel.setDataPosition(0);
        CtripBussinessExchangeModel back =
                CtripBussinessExchangeModel.BussinessSendModelBuilder.CREATOR.createFromParcel(parcel).create();
        parcel.recycle();
        assertEquals("token-1", back.getResultModel().getToken());
        assertTrue(back.isbShowCover() && back.isbGoBack() && back.isbIsCancleable());
        // The show-process flag was never set, so it comes back false.
        assertFalse(back.isbShowProcess());
        assertEquals("加载中", back.getProcessText());
        assertEquals("J1", back.getJumpCode());
        assertEquals("bus", back.getExtraBundle().getString("from"));
        assertEquals("v", back.getHashMap().get("k"));
        // The server calls do not come back from the parcel, so the list is empty though the
        // builder held calls.
        assertEquals(0, back.getServerInterface().size());
    }
}
