/*
 * Robolectric tests for the train side's tool screens, each started through TrainNavigator and
 * rebuilt from its intent by the open helper. JSON pages are written into ZTSharePrefs under a
 * config key before opening, and JsonViewActivity builds them into a CollectionView whose children
 * are found by their "name" fields. The tests read a page back through getValue, through the named
 * children and through the intents their clicks start; web targets carry a WebDataModel under
 * "dataModel". Because the prefs object outlives a test, every key written here is removed after
 * each test. The web, repair and note tests drive their screens directly and read the results or
 * the started intents.
 */
package com.zt.train.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.jsonview.BaseView;
import com.zt.base.jsonview.CollectionView;
import com.zt.base.model.Note;
import com.zt.base.model.NoteList;
import com.zt.base.model.WebDataModel;
import com.zt.base.model.train6.Seat;
import com.zt.base.model.train6.Train;
import com.zt.base.model.train6.TrainQuery;
import com.zt.base.utils.AppUtil;
import com.zt.train.R;
import com.zt.train.navigation.TrainNavigator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The train side's tool screens, each opened through TrainNavigator: a JSON-rendered page (from a config key)
 * whose rows run their actions, the More page built on it, the H5 booking page's app links, and the note
 * picker that filters as one types and hands back the tapped note.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainToolScreensTest {

    /**
     * Three action rows; only the help row carries an action URL. The More page tests reuse it,
     * since their version lookup is by the "VersionDetect" name.
     */
    private static final String PAGE = "{\"title\":{\"name\":\"Tools\"},\"body\":{\"children\":["
            + "{\"class\":\"SimpleActionView\",\"name\":\"actionMarK\",\"title\":\"Rate\"},"
            + "{\"class\":\"SimpleActionView\",\"name\":\"VersionDetect\",\"title\":\"Version\"},"
            + "{\"class\":\"SimpleActionView\",\"name\":\"help\",\"title\":\"Help\",\"action\":\"http://127.0.0.1/help\"}]}}";

    /** The pages' config keys: the prefs object lives for the whole run. */
    @After
    public void forgetPages() {
        // Covers every key the tests below write, so a page stored by one test is never read by
        // the next.
        for (String key : new String[]{"tools_page", "ad_page", "sign_page", "more_page"}) {
            ZTSharePrefs.getInstance().remove(key);
        }
    }

    private static <T extends Activity> T open(Activity caller, Class<T> type) {
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    @Test
    public void jsonViewRendersConfigPageAndRunsRowAction() {
        ZTSharePrefs.getInstance().putString("tools_page", PAGE);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openJsonView(caller, "tools_page", null);
        JsonViewActivity page = open(caller, JsonViewActivity.class);
        CollectionView body = page.findViewById(R.id.json_view);
        // One child per row in the JSON body: three rows, three children.
        assertEquals(3, body.getChildren().size());
        BaseView help = body.findViewByName("help");
        // Clicking the help row starts a web screen whose data model holds the row's action URL.
        help.performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertNotNull(web);
        WebDataModel data = (WebDataModel) web.getSerializableExtra("dataModel");
        assertEquals("http://127.0.0.1/help", data.getUrl());
    }

    @Test
    public void jsonPageBuildsTheAppsRegisteredWidgets() {
        // One button and an ad collection holding two more buttons.
        ZTSharePrefs.getInstance().putString("ad_page", "{\"title\":{\"name\":\"Ads\"},\"body\":{\"children\":["
                + "{\"class\":\"SimpleButtonView\",\"name\":\"vip\",\"text\":\"VIP\",\"action\":\"http://127.0.0.1/vip\"},"
                + "{\"class\":\"AdCollectionView\",\"children\":["
                + "{\"class\":\"SimpleButtonView\",\"text\":\"A1\"},{\"class\":\"SimpleButtonView\",\"text\":\"A2\"}]}]}}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openJsonView(caller, "ad_page", null);
        JsonViewActivity page = open(caller, JsonViewActivity.class);
        CollectionView body = page.findViewById(R.id.json_view);
        // The SimpleButtonView entry comes back as the train module's SimpleAdView, so the JSON
        // class names resolve to the widgets the app registers.
        com.zt.train.widget.jsonview.SimpleAdView vip = (com.zt.train.widget.jsonview.SimpleAdView) body.findViewByName("vip");
        assertEquals("VIP", vip.getTextView().getText().toString());
        // The ad collection, the body's second child, builds both of its nested buttons.
        assertEquals(2, ((com.zt.train.widget.jsonview.AdCollectionView) body.getChildren().get(1)).getChildren().size());
        vip.performClick();
        WebDataModel data = (WebDataModel) shadowOf(page).getNextStartedActivity().getSerializableExtra("dataModel");
        assertEquals("http://127.0.0.1/vip", data.getUrl());
    }

    @Test
    public void jsonPageSignViewsGiveTheTypedAndTouchedCodes() {
        // An input view and a touch view; the touch view also names a sign method.
        ZTSharePrefs.getInstance().putString("sign_page", "{\"title\":{\"name\":\"Sign\"},\"body\":{\"children\":["
                + "{\"class\":\"SignInputView\",\"name\":\"code\",\"sign_data\":{}},"
                + "{\"class\":\"SignTouchView\",\"name\":\"touch\",\"sign_method\":\"getSignImage\"}]}}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openJsonView(caller, "sign_page", null);
        CollectionView body = open(caller, JsonViewActivity.class).findViewById(R.id.json_view);
        ((android.widget.EditText) ((android.view.ViewGroup) ((android.view.ViewGroup) body.findViewByName("code")).getChildAt(0)).getChildAt(0)).setText(" ab12 ");
        // Touches go to the touch view's first child.
        android.view.View touch = ((android.view.ViewGroup) body.findViewByName("touch")).getChildAt(0);
        for (int x : new int[]{10, 40}) {
            // Two ACTION_UP events at (10, 20) and (40, 20); each lift adds a point.
            touch.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, 20, 0));
        }
        // The typed code comes back trimmed: " ab12 " gives "ab12".
        assertEquals("ab12", body.getValue().optString("code"));
        // The points come back as x,y pairs in touch order joined by commas: (10,20) then (40,20)
        // gives "10,20,40,20".
        assertEquals("10,20,40,20", body.getValue().optString("touch"));
    }

    @Test
    public void jsonPageGivesNestedValuesSkipsUnknownWidgetsAndSetsRefAttributes() {
        // The nested "who" collection holds an unknown widget class, an input with a preset value
        // and a text view whose "ref" sets textView.text.
        ZTSharePrefs.getInstance().putString("tools_page", "{\"title\":{\"name\":\"Nest\"},\"body\":{\"children\":["
                + "{\"class\":\"CollectionView\",\"name\":\"who\",\"children\":[{\"class\":\"NoSuchView\"},"
                + "{\"class\":\"SimpleInputView\",\"name\":\"first\",\"value\":\"Li\"},"
                + "{\"class\":\"SimpleTextView\",\"name\":\"note\",\"ref\":{\"textView.text\":[\"Hi\"]}}]}]}}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openJsonView(caller, "tools_page", null);
        CollectionView body = open(caller, JsonViewActivity.class).findViewById(R.id.json_view);
        // The nested collection's value is a nested object keyed by its name, and the unknown
        // widget did not stop the input after it from being built.
        assertEquals("Li", body.getValue().optJSONObject("who").optString("first"));
        TextView note = ((com.zt.base.jsonview.SimpleTextView) body.findViewByName("note")).getTextView();
        // The ref's "textView.text" entry set the text view's text to "Hi".
        assertEquals("Hi", note.getText().toString());
    }

    @Test
    public void morePageNamesTheVersionRow() {
        ZTSharePrefs.getInstance().putString("more_page", PAGE);
        // The More page is built straight from an intent whose "script_data" JSON names the config
        // key to read.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class);
        intent.putExtra("script_data", "{\"config\":\"more_page\"}");
        MoreActivity page = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
        BaseView row = ((CollectionView) page.findViewById(R.id.json_view)).findViewByName("VersionDetect");
        String title = ((TextView) row.findViewById(R.id.title)).getText().toString();
        // The version row's title must contain the app's version name; the assertion message shows
        // the title on failure.
        assertTrue(title, title.contains(AppUtil.getVersionName(page)));

        // a page without the version row still opens
        ZTSharePrefs.getInstance().putString("more_page", PAGE.replace("VersionDetect", "other"));
        // The same intent is reused, now pointing at a page with that row renamed, and the page
        // must still build its other rows.
        page = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
        assertNotNull(((CollectionView) page.findViewById(R.id.json_view)).findViewByName("actionMarK"));
    }

    @Test
    public void dgWebHandlesAppLinks() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openWebData(caller, new WebDataModel("Book", "https://127.0.0.1/book"));
        DGWebActivity page = open(caller, DGWebActivity.class);
        WebView web = page.findViewById(R.id.webbrowser_webview);
        // The web client's shouldOverrideUrlLoading is called directly with the app-scheme links;
        // the login link must start the 12306 login screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tieyouark://weltarex/login12306");
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The "creat_order" link, spelled as the page sends it, finishes the web screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tieyouark://weltarex/creat_order?id=1");
        assertTrue(page.isFinishing());
        // The finish reports RESULT_OK to whoever opened the page.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void repairWithoutTicketGoesToCloudRob() {
        TrainQuery query = new TrainQuery();
        // The query's transfer state must come out as the rob screen's source.
        query.setTransferState("transferDetail");
        Seat seat = new Seat();
        seat.setCode("O");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openRepairTicketNoTicket(caller, query, new Train(), seat);
        RepairTicketNoTicketActivity page = open(caller, RepairTicketNoTicketActivity.class);
        page.findViewById(R.id.btnRob).performClick();
        Intent rob;
        // Steps through every intent the page started; each must be non-null until the cloud rob
        // input is found.
        do {
            rob = shadowOf(page).getNextStartedActivity();
            assertNotNull(rob);
        } while (!DGCloudRobInputActivity.class.getName().equals(rob.getComponent().getClassName()));
        // The seat code and the query's source both reach the rob screen, and the repair page
        // closes behind it.
        assertEquals("O", ((Seat) rob.getSerializableExtra("seat")).getCode());
        assertEquals("transferDetail", ((TrainQuery) rob.getSerializableExtra("trainQuery")).getSource());
        assertTrue(page.isFinishing());
    }

    @Test
    public void noteQueryFiltersAndReturnsThePick() {
        NoteList notes = new NoteList();
        notes.add(new Note("BJ", "Beijing", "bj_beijing"));
        notes.add(new Note("SH", "Shanghai", "sh_shanghai"));
        notes.add(new Note("SZ", "Shenzhen", "sz_shenzhen"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TrainNavigator.openNoteQuery(caller, notes, 7);
        NoteQueryActivity page = open(caller, NoteQueryActivity.class);
        ((EditText) page.findViewById(R.id.editText)).setText("Sh");
        ListView list = page.findViewById(R.id.listView1);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 of the filtered list is the Shenzhen note, so the filter keeps the notes' order.
        View row = list.getAdapter().getView(1, null, list);
        list.performItemClick(row, 1, 1);
        assertTrue(page.isFinishing());
        // The tapped note is handed back under "DATA" in the result intent as the page finishes.
        Note picked = (Note) shadowOf(page).getResultIntent().getSerializableExtra("DATA");
        assertEquals("SZ", picked.getCode());
    }

    @Test
    public void schoolPickerShowsTheSchoolsAndFindsOneByItsName() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The school picker is loaded by its "schoolList" tag rather than from a note list passed
        // in.
        TrainNavigator.openNoteQueryByTag(caller, 8, "schoolList", "12");
        NoteQueryActivity page = open(caller, NoteQueryActivity.class);
        ListView list = page.findViewById(R.id.listView1);
        // The first school row shows 南开大学 in its city-name text view.
        assertEquals("南开大学", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvCityName)).getText().toString());
        ((EditText) page.findViewById(R.id.editText)).setText("南开大学");
        assertEquals(2, list.getAdapter().getCount()); // and 南开大学滨海学院
        // Tapping the first filtered row returns that school's note, code "10055".
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("10055", ((Note) shadowOf(page).getResultIntent().getSerializableExtra("DATA")).getCode());
    }
}
