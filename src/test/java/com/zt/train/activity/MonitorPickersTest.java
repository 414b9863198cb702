/*
 * Robolectric tests open MonitorSelectSeatType and DGCloudRobSelectStationActivity through
 * TrainNavigator from a bare caller activity. They click rows of train_list_view and the confirm
 * button, then read the result intent. The open helper checks the started class and builds that
 * activity from the same intent, so it reads the caller's extras. In the seat picker, position 0
 * is the select-all row and the seats follow from position 1.
 */
package com.zt.train.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zt.base.model.CodeNameModel;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.model.Station;
import com.zt.train.R;
import com.zt.train.navigation.TrainNavigator;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * The seat and train pickers that the rob and monitor screens open through TrainNavigator return
 * the chosen codes under the keys RobTicketActivity.onActivityResult reads.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorPickersTest {

    /**
     * Fails unless the caller's next started activity is of the given type, then builds and sets
     * up that type with the started intent.
     */
    private static <T extends Activity> T open(Activity caller, Class<T> type) {
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /**
     * Builds the row view from the adapter and clicks it, which runs the row's click handler
     * without any layout pass.
     */
    private static void clickRow(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.train_list_view);
        ListAdapter adapter = list.getAdapter();
        adapter.getView(position, null, list).performClick();
    }

    /**
     * A seat entry with the code the picker returns and a display name.
     */
    private static CodeNameModel seat(String code, String name) {
        CodeNameModel model = new CodeNameModel();
        model.setCode(code);
        model.setName(name);
        return model;
    }

    /**
     * Select-all works as a toggle: on a full selection it clears everything, and the second
     * confirm returns an empty set.
     */
    @Test
    public void seatPickerReturnsChosenCodesAndSelectAllToggles() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openSeatTypeSelectFull(caller,
                new ArrayList<>(Arrays.asList(seat("O", "second"), seat("M", "first"))),
                new HashSet<>(Arrays.asList("O")));
        // O starts out chosen among the two seats O and M.
        MonitorSelectSeatType picker = open(caller, MonitorSelectSeatType.class);

        // Position 2 is M, because position 0 is the select-all row and the seats follow in list
        // order.
        clickRow(picker, 2); // "M" joins "O": every seat chosen
        picker.findViewById(R.id.train_btn_confirm).performClick();
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result holds a HashSet of the chosen codes under selectSeatNames.
        assertEquals(new HashSet<>(Arrays.asList("O", "M")), result.getSerializableExtra("selectSeatNames"));

        clickRow(picker, 0); // select-all on a full selection clears it
        picker.findViewById(R.id.train_btn_confirm).performClick();
        assertTrue(((HashSet<?>) shadowOf(picker).getResultIntent().getSerializableExtra("selectSeatNames")).isEmpty());
    }

    @Test
    public void selectAllFillsASelectionWhoseLastRowIsChosen() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openSeatTypeSelectFull(caller,
                new ArrayList<>(Arrays.asList(seat("O", "second"), seat("M", "first"))),
                new HashSet<>(Arrays.asList("M")));
        MonitorSelectSeatType picker = open(caller, MonitorSelectSeatType.class);
        ListView list = picker.findViewById(R.id.train_list_view);
        // The select-all row is built first and kept, so the later click acts on the state the
        // adapter holds.
        android.view.View selectAll = list.getAdapter().getView(0, null, list);
        list.getAdapter().getView(2, null, list); // the list binds its rows in order

        // Only M is chosen, so select-all fills the set rather than clearing it, and the result
        // holds both codes.
        selectAll.performClick();
        picker.findViewById(R.id.train_btn_confirm).performClick();
        assertEquals(new HashSet<>(Arrays.asList("O", "M")),
                shadowOf(picker).getResultIntent().getSerializableExtra("selectSeatNames"));
    }

    @Test
    public void trainPickerReturnsChosenTrainsUnderRobTicketsRequest() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The query only needs the station names for the picker.
        TrainQuery query = new TrainQuery();
        Station from = new Station();
        from.setName("A");
        Station to = new Station();
        to.setName("B");
        query.setFrom(from);
        query.setTo(to);
        ArrayList<Train> trains = new ArrayList<>();
        for (String code : new String[]{"G1", "G2"}) {
            Train train = new Train();
            // Each Train is backed by JSON with its code and its endpoints.
            train.setData(new JSONObject().put("code", code).put("from", "A").put("to", "B")
                    .put("start", "A").put("end", "B"));
            trains.add(train);
        }
        TrainNavigator.openCloudRobSelectStationFull(caller, trains, query, 0, null, null, 4353);
        DGCloudRobSelectStationActivity picker = open(caller, DGCloudRobSelectStationActivity.class);

        // Clicking row 1 chooses G2 alone, as the result checks show.
        clickRow(picker, 1);
        picker.findViewById(R.id.train_btn_confirm).performClick();
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(new HashSet<>(Arrays.asList("G2")), result.getSerializableExtra("selectTrainNames"));
        // The chosen Train objects come back too, under a separate key from the codes.
        ArrayList<?> chosen = (ArrayList<?>) result.getSerializableExtra("selectTrainModels");
        assertEquals(1, chosen.size());
        assertEquals("G2", ((Train) chosen.get(0)).getCode());
    }
}
