/*
 * Builds CRNMapProxyView on the Robolectric application with a fixed 1000 by 1000 layout, puts
 * map-type changes and load results into one events list, and starts the view from a WGS84
 * coordinate. startsOnBaiduAndSwitchesAbroad follows the active map through setInitialCoordinate
 * and switchMap, checking child order and visibility. The arc tests check the middle marker's
 * angle, and that those markers go away with the lines.
 */
package com.zt.base.crn.view.newmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.zt.base.crn.view.newmap.model.SimpleCoordinateV2;

import ctrip.android.map.CMapMarker;
import ctrip.android.map.CMapProps;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.android.map.baidu.CBaiduMapView;
import ctrip.android.map.google.CGoogleMapView;
import ctrip.android.map.model.MapType;
import ctrip.geo.convert.GeoType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The CRN map view: it starts on the Baidu map, switches to the Google map for a place abroad, keeps each map's
 * child and shows only the active one; markers and the arc's middle marker go to the active map.
 */
@RunWith(RobolectricTestRunner.class)
public class CRNMapProxyViewTest {

    /**
     * events receives the load result as a Boolean and each MapType change, in the order they
     * happen, so index 0 is the load and index 1 is the first switch.
     */
    private static CRNMapProxyView newView(final List<Object> events) {
        CRNMapProxyView view = new CRNMapProxyView(RuntimeEnvironment.getApplication());
        // The view is never attached to a window, so it is measured and laid out here to give the
        // map children a non-zero size.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 1000);
        view.setOnMapTypeChange(new CRNMapProxyView.OnMapTypeChange() {
            @Override
            public void onMapTypeChange(MapType mapType) {
                events.add(mapType);
            }
        });
        CMapProps props = new CMapProps();
        props.setMapLatLng(new CtripMapLatLng(GeoType.WGS84, 39.9, 116.4));
        view.initMap(props, new CRNMapProxyView.OnMapLoadedCallBack() {
            @Override
            public void onMapLoaded(ctrip.android.map.IMapView mapView, boolean isSuccess) {
                events.add(isSuccess);
            }
        });
        return view;
    }

    @Test
    public void startsOnBaiduAndSwitchesAbroad() {
        List<Object> events = new ArrayList<>();
        CRNMapProxyView view = newView(events);
        // The load callback is expected only after the main looper has been idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.getMapView() instanceof CBaiduMapView);
        assertEquals(true, events.get(0));

        // a place at home keeps the Baidu map
        SimpleCoordinateV2 home = new SimpleCoordinateV2();
        home.setLat(31.2);
        home.setLng(121.5);
        // A coordinate at home causes no switch and no event, so events stays at one entry until
        // the coordinate abroad is set.
        view.setInitialCoordinate(home);
        assertTrue(view.getMapView() instanceof CBaiduMapView);

        // abroad: the Google map comes in front, the Baidu child stays hidden behind it
        SimpleCoordinateV2 paris = new SimpleCoordinateV2();
        paris.setLat(48.85);
        paris.setLng(2.35);
        view.setInitialCoordinate(paris);
        assertTrue(view.getMapView() instanceof CGoogleMapView);
        assertEquals(MapType.GOOGLE, events.get(1));
        // The children stay in the order they were created: Baidu at index 0 and Google at index
        // 1.
        assertEquals(2, view.getChildCount());
        assertEquals(View.INVISIBLE, view.getChildAt(0).getVisibility());

        // back to Baidu reuses its child, which the calls then reach; so does Google again
        view.switchMap(MapType.BAIDU.getValue());
        assertEquals(2, view.getChildCount());
        assertEquals(View.VISIBLE, view.getChildAt(0).getVisibility());
        assertEquals(View.INVISIBLE, view.getChildAt(1).getVisibility());
        assertSame(view.getChildAt(0), view.getMapView());
        view.switchMap(MapType.GOOGLE.getValue());
        assertSame(view.getChildAt(1), view.getMapView());
        view.switchMap(MapType.BAIDU.getValue());
        assertSame(view.getChildAt(0), view.getMapView());

        // a marker with a bubble counts once among the annotations
        CtripMapMarkerModel info = new CtripMapMarkerModel();
        info.mCoordinate = new CtripMapLatLng(GeoType.BD09, 39.91, 116.41);
        // The bubble uses an empty marker model, yet the marker with its bubble counts as a single
        // annotation.
        CMapMarker marker = view.addMarkerWithBubble(info, new CtripMapMarkerModel());
        assertNotNull(marker);
        assertEquals(1, view.getAllAnnotations().size());
    }

    @Test
    public void arcMiddleMarkerFacesAlongTheArc() {
        CRNMapProxyView view = newView(new ArrayList<>());
        CtripMapLatLng west = new CtripMapLatLng(GeoType.BD09, 39.9, 116.0);
        CtripMapLatLng east = new CtripMapLatLng(GeoType.BD09, 39.9, 117.0);

        CtripMapMarkerModel eastwards = new CtripMapMarkerModel();
        // From west to east along one latitude, the marker faces 90 degrees. With the reverse flag
        // set it turns half a circle, so 90 plus 180 gives 270.
        view.drawArcLineWithMiddleMarker(west, east, eastwards, false, 0xFF0000FF, 2, false, false);
        assertEquals(90f, eastwards.angle, 0.01f);

        CtripMapMarkerModel backwards = new CtripMapMarkerModel();
        view.drawArcLineWithMiddleMarker(west, east, backwards, true, 0xFF0000FF, 2, false, false);
        assertEquals(270f, backwards.angle, 0.01f);

        // the middle markers are tied to the lines: clearing the lines removes them
        assertEquals(2, view.getAllAnnotations().size());
        assertTrue(view.getAllAnnotations().get(0).persisted);
        view.clearAllPolyLineForProxyView();
        assertEquals(0, view.getAllAnnotations().size());
    }

    @Test
    public void anArcWithoutAnEndDoesNotHoldUpTheNextOne() {
        CRNMapProxyView view = newView(new ArrayList<>());
        CtripMapLatLng west = new CtripMapLatLng(GeoType.BD09, 39.9, 116.0);
        CtripMapLatLng east = new CtripMapLatLng(GeoType.BD09, 39.9, 117.0);

        // An arc with a null end is expected to add no marker and to leave the next call free, so
        // the arc below still gets its angle and is the only annotation.
        view.drawArcLineWithMiddleMarker(west, null, new CtripMapMarkerModel(), false, 0xFF0000FF, 2, false, false);

        CtripMapMarkerModel eastwards = new CtripMapMarkerModel();
        view.drawArcLineWithMiddleMarker(west, east, eastwards, false, 0xFF0000FF, 2, false, false);
        assertEquals(90f, eastwards.angle, 0.01f);
        assertEquals(1, view.getAllAnnotations().size());
    }
}
