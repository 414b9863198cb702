/*
 * Replaces the script context held in two static fields with a dynamic proxy, so the
 * train-recommend presenter's script call is recorded and answered at once with one
 * recommendation. The test builds a train query from a flight, runs init, and checks the recorded
 * parameters and what the view received. It then releases, queries a new date and runs init again
 * to check the route going the other way. installScript saves both fields before overwriting them
 * and restoreScript writes them back after each test, so later tests see the context that was
 * there before.
 */
package com.zt.flight.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvefen.jsc.BaseRuleMethod;
import com.ixvefen.jsc.JSCallback;
import com.ixvefen.jsc.JSContextInterface;
import com.ixvefen.jsc.JsFactory;
import com.zt.base.model.RouteRecommend;
import com.zt.base.model.flight.FlightQueryModel;
import com.zt.flight.contract.RouteRecommendContract;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The flight result's train recommendations: the flight route asked as a train query, the answer handed to the view; release turns the route round. */
@RunWith(RobolectricTestRunner.class)
public class TrainRecommendTest {

    /**
     * Parameters of each recommend script call in call order: index 0 comes from the first init,
     * index 1 from the init after release.
     */
    private final List<JSONObject> calls = new ArrayList<>();

    @Before
    public void installScript() throws Exception {
        // The proxy handles callJSMethod only. For the recommend method it records the params and
        // calls the callback straight away, with a null error and a one-item list, so the view is
        // updated before init returns.
        JSContextInterface script = (JSContextInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{JSContextInterface.class}, (proxy, method, args) -> {
                    if (method.getName().equals("callJSMethod")) {
                        JSONObject payload = (JSONObject) args[1];
                        if ("getRouteRecommendForTrafficQuery".equals(payload.getString("name"))) {
                            calls.add(payload.getJSONObject("params"));
                            ((JSCallback) args[2]).invoke(JSONObject.NULL, new JSONArray()
                                    .put(new JSONObject().put("title", "G1 高铁").put("price", "553")));
                        }
                        // Returns the call count as a long id; any other script method gets 0 if
                        // it returns long, otherwise null.
                        return (long) calls.size();
                    }
                    return method.getReturnType() == long.class ? 0L : null;
                });
        com.ixvefen.jsc.BaseService.getInstance(); // the app's script context, put back after the test
        // JsFactory and BaseRuleMethod each keep their own static context, so each one is read and
        // saved before being set to the same proxy.
        Field factory = JsFactory.class.getDeclaredField("jsContext");
        factory.setAccessible(true);
        scriptBefore[0] = factory.get(null);
        factory.set(null, script);
        Field rules = BaseRuleMethod.class.getDeclaredField("jsContext");
        rules.setAccessible(true);
        scriptBefore[1] = rules.get(null);
        rules.set(null, script);
    }

    private final Object[] scriptBefore = new Object[2];

    @org.junit.After
    public void restoreScript() throws Exception {
        Field factory = JsFactory.class.getDeclaredField("jsContext");
        factory.setAccessible(true);
        factory.set(null, scriptBefore[0]);
        Field rules = BaseRuleMethod.class.getDeclaredField("jsContext");
        rules.setAccessible(true);
        rules.set(null, scriptBefore[1]);
    }

    @Test
    public void flightRouteAskedAsTrainQueryAndReleaseTurnsItRound() throws Exception {
        List<RouteRecommend> shown = new ArrayList<>();
        RouteRecommendContract.View view = new RouteRecommendContract.View() {
            @Override
            public void showRecommendations(List<RouteRecommend> recommendations) {
                shown.clear();
                shown.addAll(recommendations);
            }

            @Override
            public void setPresenter(RouteRecommendContract.Presenter presenter) {
            }
        };
        FlightQueryModel flight = new FlightQueryModel();
        flight.setDepartCityCode("SHA");
        flight.setArriveCityCode("BJS");
        flight.setDepartStationName("上海");
        flight.setArriveStationName("北京");
        flight.setDepartDate("2027-01-10");
        TrainRecommendPresenter presenter = new TrainRecommendPresenter(view);
        // The query is built before init because init is what makes the script call that becomes
        // calls.get(0).
        presenter.buildTrainQuery(flight);
        presenter.init();

        JSONObject asked = calls.get(0);
        assertEquals("2027-01-10", asked.getString("date"));
        assertEquals("上海", asked.getJSONObject("from").getString("name"));
        assertEquals("BJS", asked.getJSONObject("to").getString("code"));
        assertEquals(1, shown.size());
        assertEquals("G1 高铁", shown.get(0).getTitle());

        // After release, a new date is given and init repeated. The second recorded call has
        // depart and arrive swapped and the date replaced. The view again holds one row because
        // showRecommendations clears before adding.
        presenter.release();
        presenter.query("2027-01-12");
        presenter.init();
        JSONObject back = calls.get(1);
        assertEquals("BJS", back.getJSONObject("from").getString("code"));
        assertEquals("上海", back.getJSONObject("to").getString("name"));
        assertEquals("2027-01-12", back.getString("date"));
        assertTrue(shown.size() == 1);
    }
}
