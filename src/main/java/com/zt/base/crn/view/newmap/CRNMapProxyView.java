/*
 * Hosts one of two map engines, a Baidu view or a Google view, inside a FrameLayout and forwards a
 * common map API to whichever one is active in mMapView. initMap stores the props and builds the
 * Baidu view. switchMap or setInitialCoordinate can then bring in the Google view, and each switch
 * reuses an already added child of the wanted type while hiding the other one. Most forwarding
 * calls first convert incoming coordinates to the active engine's geo type, and engine events come
 * back through this class's callback methods to the listener fields set on it. Every method first
 * asks PatchDispatcher for a replacement keyed by two numbers; when one is returned, the arguments
 * go to it and the method's own body is skipped. Arc lines with a middle marker are drawn one at a
 * time through a queue guarded by a running flag.
 */
package com.zt.base.crn.view.newmap;

import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.hotfix.patchdispatcher.PatchDispatcher;
import com.zt.base.crn.view.newmap.model.SimpleCoordinateV2;

import ctrip.android.location.CTCoordinate2D;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocation;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.map.BaseRouter;
import ctrip.android.map.CMapLocation;
import ctrip.android.map.CMapMarker;
import ctrip.android.map.CMapMarkerCallback;
import ctrip.android.map.CMapMarkerUnSelectedCallback;
import ctrip.android.map.CMapProps;
import ctrip.android.map.CMapRouterCallback;
import ctrip.android.map.CMapView;
import ctrip.android.map.CTMapConfig;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapLatLngBounds;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.android.map.CtripMapRouterModel;
import ctrip.android.map.IMapView;
import ctrip.android.map.MapRectResultListener;
import ctrip.android.map.OnIndoorMapFloorSwitchListener;
import ctrip.android.map.OnIndoorMapInfoObtainedListener;
import ctrip.android.map.OnMapClickListener;
import ctrip.android.map.OnMapCoordinateConvertedToPointListener;
import ctrip.android.map.OnMapPoiClickedListener;
import ctrip.android.map.OnMapPropertiesGetListener;
import ctrip.android.map.OnRegionChangeListener;
import ctrip.android.map.RouterSearchCallback;
import ctrip.android.map.SyncTask;
import ctrip.android.map.baidu.CBaiduMapView;
import ctrip.android.map.baidu.CBaiduMarker;
import ctrip.android.map.baidu.MarkerAnimationExecuteListener;
import ctrip.android.map.google.CGoogleMapProps;
import ctrip.android.map.google.CGoogleMapView;
import ctrip.android.map.google.CGoogleMarker;
import ctrip.android.map.google.OnGMapAttributesCallback;
import ctrip.android.map.google.OnGMapCenterChangeListener;
import ctrip.android.map.google.OnGMapClickListener;
import ctrip.android.map.google.OnGMapLoadedCallback;
import ctrip.android.map.google.OnGMapZoomChangeListener;
import ctrip.android.map.model.CMapProperty;
import ctrip.android.map.model.MapRect;
import ctrip.android.map.model.MapType;
import ctrip.android.map.util.GeoUtils;
import ctrip.android.map.util.MapUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.geo.convert.GeoType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Serves callers as their IMapView and also acts as the marker, load, zoom, center and route-line
 * callback for the views it creates, so engine events reach the listeners through the callback
 * methods at the end of this class.
 */
public class CRNMapProxyView extends FrameLayout implements BaiduMap.OnMapLoadedCallback, CMapMarkerCallback, CMapMarkerUnSelectedCallback, IMapView<BaseRouter>, CGoogleMapView.OnRouteLineCallback,
        OnGMapCenterChangeListener, OnGMapLoadedCallback, OnGMapZoomChangeListener {


    /**
     * Log tag used by the two init methods.
     */
    private final static String TAG = "CRNMapProxyView";

    /**
     * Engine view that every forwarding call goes to. It is null until initMap runs with non-null
     * props, and it is replaced on each engine switch.
     */
    private IMapView mMapView;
    /**
     * Held only for getMovableMarker and setMovableMarker; no other code here reads it.
     */
    private CMapMarker mMovableMarker;
    /**
     * Props given to initMap. Both init methods overwrite its center with a copy converted to
     * their own engine's geo type, so after a switch it holds the latest engine's coordinates.
     */
    private CMapProps mMapProps;

    /**
     * Engine currently shown. It starts as GOOGLE even though initMap builds the Baidu view, and
     * this starting value matters to the early return in switchMap.
     */
    private MapType mMapType = MapType.GOOGLE;
    /**
     * Rebuilt around the active view on every init, so location calls follow the current engine.
     */
    private CMapLocation mapLocation;
    /**
     * Set by onPause and onDestroy only when a view exists; doDestroy is the only reader.
     */
    private boolean isPaused = false;
    private boolean isDestroyed = false;

    /**
     * -1 means unset. The Baidu view receives limits only once both are set, and the init methods
     * fall back to 30 and 0 for any side that is unset.
     */
    private int maxZoomLevel = -1, minZoomLevel = -1;

    private Context mContext;
    /**
     * Pending arc-line tasks, created on the first drawArcLineWithMiddleMarker call. It is a
     * ConcurrentLinkedQueue, so offer and poll need no extra locking.
     */
    private Queue<SyncTask> syncTasks;
    /**
     * 当前Map View是否正在执行异步drawArtLine
     */
    private volatile boolean isDrawArcLineRunning = false;
    /**
     * 缓存map annotation
     */
    private Map<String, JSONObject> annotations = new HashMap<>();


    /**
     * Keeps the context for building engine views later; no map exists until initMap runs.
     */
    public CRNMapProxyView(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public CRNMapProxyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * 地图初始化回调接口
     */
    public interface OnMapLoadedCallBack {
        /**
         * 地图加载完成
         *
         * @param crnBDMapProxyView
         * @param isSuccess
         */
        void onMapLoaded(IMapView crnBDMapProxyView, boolean isSuccess);
    }

    /**
     * Set by initMap. It is told true from onMapLoaded and false from onMapLoadFailed.
     */
    private OnMapLoadedCallBack mOnMapLoadedCallBack;
    /**
     * The listener fields below are read only when an event fires, through this class's own
     * callbacks and handlers, so they keep working across engine switches without being registered
     * again on the new view.
     */
    private CMapMarkerUnSelectedCallback mOnCMapMarkerUnclickCallback;
    private CMapMarkerCallback mOnCMapMarkerCallback;
    private OnMapCenterChange mOnMapCenterChange;
    private OnMapZoomChange mOnMapZoomChange;
    private OnMapTypeChange mOnMapTypeChange;
    private CMapView.OnNavigationClickListener mNavigationClickListener;
    private OnRegionChangeListener mOnRegionChangeListener;
    private OnMapClickListener mOnMapClickListener;
    private BaiduMap.OnMapLongClickListener mOnMapLongClickListener;
    private OnMapPoiClickedListener onMapPoiClickedListener;

    /**
     * 地图缩放发生改变的回调接口 监听放大缩小操作
     */
    public interface OnMapZoomChange {
        /**
         * Called from gMapZoomChange. Only the Google view is registered for that callback, so a
         * Baidu map never reports zoom changes through this interface.
         */
        void onMapZoomChange(double zoom);
    }

    /**
     * 地图中心放生改变的回调接口,监听拖动操作
     */
    public interface OnMapCenterChange {
        /**
         * Called from gMapCenterChange with the Google view's coordinate exactly as received,
         * without any geo conversion.
         */
        void onMapCenterChange(CtripMapLatLng centerPoint);
    }

    /**
     * 地图切换回调函数
     */
    public interface OnMapTypeChange {
        /**
         * Fired only at the end of initGoogleMap; initBaiduMap does not call it.
         */
        void onMapTypeChange(MapType mapType);
    }

    public void initMap(CMapProps mapProps, OnMapLoadedCallBack loadedCallBack) {
        // Like every method in this class, this one first asks PatchDispatcher for a replacement.
        // When a replacement is present, the arguments are boxed into an array and dispatched to
        // it, and the body below is skipped.
        if (PatchDispatcher.getPatch(1458, 1) != null) {
            PatchDispatcher.getPatch(1458, 1).dispatch(1, new Object[]{mapProps, loadedCallBack}, this);
            return;
        }
        // Replaces any earlier props and load listener, then always starts on the Baidu engine. If
        // the props are null, initBaiduMap returns at once and no view is made.
        this.mMapProps = mapProps;
        this.mOnMapLoadedCallBack = loadedCallBack;
        initBaiduMap();
    }

    /**
     * 设置初始化坐标，用于判定是否使用百度地图
     *
     * @param simpleCoordinateV2
     */
    public void setInitialCoordinate(SimpleCoordinateV2 simpleCoordinateV2) {
        if (PatchDispatcher.getPatch(1458, 2) != null) {
            PatchDispatcher.getPatch(1458, 2).dispatch(2, new Object[]{simpleCoordinateV2}, this);
            return;
        }
        if (simpleCoordinateV2 == null) return;
        // Switches to Google only when the point is overseas and neither config flag redirects
        // Google to Baidu; for example, an overseas point with both flags false selects GOOGLE.
        // The CTCoordinate2D is built with longitude first. Call this after initMap: before it,
        // mMapType still holds its GOOGLE default, so switchMap returns without doing anything.
        if (CTLocationUtil.isOverseaLocation(new CTCoordinate2D(simpleCoordinateV2.getLng(), simpleCoordinateV2.getLat()))
                && !CTMapConfig.isOverseaDefaultGoogle2Baidu() && !CTMapConfig.isGoogle2Baidu()) {
            switchMap(MapType.GOOGLE.getValue());
        }
    }

    /**
     * Static, so it can be called before any view exists. It hands the name straight to
     * CBaiduMapView.
     */
    public static void registerBizType(String bizName) {
        if (PatchDispatcher.getPatch(1458, 3) != null) {
            PatchDispatcher.getPatch(1458, 3).dispatch(3, new Object[]{bizName}, null);
            return;
        }
        CBaiduMapView.registerBizType(bizName);
    }

    public void switchMap(int mapValue) {
        if (PatchDispatcher.getPatch(1458, 4) != null) {
            PatchDispatcher.getPatch(1458, 4).dispatch(4, new Object[]{new Integer(mapValue)}, this);
            return;
        }
        // Takes a MapType value. A value equal to the current engine returns at once, and an
        // unknown value changes nothing. Either init method needs mMapProps from initMap to build
        // a view.
        if (mMapType.getValue() == mapValue) return;
        if (MapType.BAIDU.getValue() == mapValue) {
            initBaiduMap();
        } else if (MapType.GOOGLE.getValue() == mapValue) {
            initGoogleMap();
        }
    }

    public void setMaxZoomLevel(int zoomlevel) {
        if (PatchDispatcher.getPatch(1458, 5) != null) {
            PatchDispatcher.getPatch(1458, 5).dispatch(5, new Object[]{new Integer(zoomlevel)}, this);
            return;
        }
        // On Baidu the limits are applied only as a pair, so whichever of setMaxZoomLevel and
        // setMinZoomLevel is called first just records its value. For example, setMaxZoomLevel(18)
        // followed by setMinZoomLevel(3) applies (18, 3) on the second call. Google takes each
        // side alone, and the stored value also feeds the next engine init.
        this.maxZoomLevel = zoomlevel;
        if (mMapView instanceof CBaiduMapView) {
            if (maxZoomLevel != -1 && minZoomLevel != -1)
                ((CBaiduMapView) mMapView).setMaxAndMinZoomLevel(maxZoomLevel, minZoomLevel);
        } else if (mMapView instanceof CGoogleMapView) {
            ((CGoogleMapView) mMapView).setMaxZoomLevel(zoomlevel);
        }
    }

    public void setMinZoomLevel(int zoomLevel) {
        if (PatchDispatcher.getPatch(1458, 6) != null) {
            PatchDispatcher.getPatch(1458, 6).dispatch(6, new Object[]{new Integer(zoomLevel)}, this);
            return;
        }
        // Mirror of setMaxZoomLevel, with the same pairing rule on Baidu.
        this.minZoomLevel = zoomLevel;
        if (mMapView instanceof CBaiduMapView) {
            if (maxZoomLevel != -1 && minZoomLevel != -1)
                ((CBaiduMapView) mMapView).setMaxAndMinZoomLevel(maxZoomLevel, minZoomLevel);
        } else if (mMapView instanceof CGoogleMapView) {
            ((CGoogleMapView) mMapView).setMinZoomLevel(zoomLevel);
        }
    }

    @Override
    public void setMapTouchable(boolean touch) {
        if (PatchDispatcher.getPatch(1458, 7) != null) {
            // Booleans travel to the dispatcher as a Byte of 1 or 0, and ints and doubles travel
            // as their wrapper objects.
            PatchDispatcher.getPatch(1458, 7).dispatch(7, new Object[]{new Byte(touch ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Forwarded to whichever engine is active. This needs a view from initMap.
        mMapView.setMapTouchable(touch);
    }

    public void enableRotate(boolean rotate) {
        if (PatchDispatcher.getPatch(1458, 8) != null) {
            PatchDispatcher.getPatch(1458, 8).dispatch(8, new Object[]{new Byte(rotate ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Takes effect only on the Baidu engine; on Google the call changes nothing.
        if (mMapView instanceof CBaiduMapView) {
            ((CBaiduMapView) mMapView).enableRotate(rotate);
        }
    }

    public void enableOverlook(boolean overlook) {
        if (PatchDispatcher.getPatch(1458, 9) != null) {
            PatchDispatcher.getPatch(1458, 9).dispatch(9, new Object[]{new Byte(overlook ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Like enableRotate, this acts only on Baidu.
        if (mMapView instanceof CBaiduMapView) {
            ((CBaiduMapView) mMapView).enableOverLook(overlook);
        }
    }

    public void setOnRegionChangeListener(OnRegionChangeListener listener) {
        if (PatchDispatcher.getPatch(1458, 10) != null) {
            PatchDispatcher.getPatch(1458, 10).dispatch(10, new Object[]{listener}, this);
            return;
        }
        // Only the first non-null listener is kept, and later calls leave it as it is. Its events
        // come only from the Baidu status-change listener set up in initBaiduMap.
        if (this.mOnRegionChangeListener == null) {
            this.mOnRegionChangeListener = listener;
        }
    }

    public void setOnMapClickListener(OnMapClickListener l) {
        if (PatchDispatcher.getPatch(1458, 11) != null) {
            PatchDispatcher.getPatch(1458, 11).dispatch(11, new Object[]{l}, this);
            return;
        }
        // Read at click time by both engines' click handlers, so it works whether it is set before
        // or after initMap.
        this.mOnMapClickListener = l;
    }

    public void setOnMapLongClickListener(BaiduMap.OnMapLongClickListener l) {
        if (PatchDispatcher.getPatch(1458, 12) != null) {
            PatchDispatcher.getPatch(1458, 12).dispatch(12, new Object[]{l}, this);
            return;
        }
        // Called only by the Baidu long-click handler set in initBaiduMap.
        this.mOnMapLongClickListener = l;
    }

    public void setOnMapPoiClickedListener(OnMapPoiClickedListener listener) {
        if (PatchDispatcher.getPatch(1458, 13) != null) {
            PatchDispatcher.getPatch(1458, 13).dispatch(13, new Object[]{listener}, this);
            return;
        }
        // Called only by the Baidu POI-click handler, which passes the POI's name, its uid and a
        // BD09 position.
        this.onMapPoiClickedListener = listener;
    }

    private void initGoogleMap() {
        if (PatchDispatcher.getPatch(1458, 14) != null) {
            PatchDispatcher.getPatch(1458, 14).dispatch(14, new Object[0], this);
            return;
        }
        // Builds a Google view from mMapProps, makes it the active engine and notifies
        // mOnMapTypeChange. Returns without any change when initMap has not supplied props.
        if (mMapProps == null) return;
        LogUtil.d(TAG, "start initGoogleMap");

        // Converts the stored center and writes it back into the props, so a later switch back to
        // Baidu converts from Google's type.
        CtripMapLatLng latLng = GeoUtils.convertGeoType(mMapProps.getMapLatLng(), MapType.GOOGLE);
        mMapProps.setMapLatLng(latLng);

        // Locale and keys come from CTMapConfig and replace the props' values only when they are
        // non-null.
        String languageCode = CTMapConfig.getLocaleCode();
        if (languageCode != null) mMapProps.setLanguageReg(languageCode);
        ArrayList<String> keys = CTMapConfig.getGoogleKeys();
        if (keys != null) mMapProps.setGoogleKeys(keys);

        CGoogleMapProps googleMapProps = new CGoogleMapProps();
        googleMapProps.setInitalLat(mMapProps.getMapLatLng().getLatitude());
        googleMapProps.setInitalLng(mMapProps.getMapLatLng().getLongitude());
        googleMapProps.setInitalZoomLevel(mMapProps.getInitalZoomLevel());
        // Unset limits become 30 and 0. For example, with only setMaxZoomLevel(18) called, the
        // Google view gets 18 and 0.
        googleMapProps.setMaxZoomLevel(maxZoomLevel != -1 ? maxZoomLevel : 30);
        googleMapProps.setMinZoomLevel(minZoomLevel != -1 ? minZoomLevel : 0);
        googleMapProps.setBizType(googleMapProps.getBizType());
        googleMapProps.setLanguageReg(mMapProps.getLanguageReg());
        googleMapProps.setGoogleKeys(mMapProps.getGoogleKeys());
        CGoogleMapView googleMapView = new CGoogleMapView(mContext, googleMapProps);
        googleMapView.setNavBarVisibility(false);
        googleMapView.setToolBarVisibility(false);
        // These four registrations go to the newly built view. If the loop below reuses an
        // existing Google child, that child keeps the registrations it was given when it was first
        // built.
        googleMapView.setGMapLoadCallback(this);
        googleMapView.setZoomChangeListener(this);
        googleMapView.setCenterChangeListener(this);
        googleMapView.setOnRouteLineCallback(this);
        googleMapView.disableGooglePOIInfoWindow();
        mMapView = googleMapView;
        mMapType = MapType.GOOGLE;
        mapLocation = new CMapLocation(googleMapView);

        // Only one child of each map type is ever added. On a later switch the existing Google
        // child is made visible and the Baidu child hidden, and the newly built view is not added
        // as a second child: the existing child takes the calls in its place.
        boolean isMapViewExisted = false;
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof CBaiduMapView)
                    getChildAt(i).setVisibility(View.INVISIBLE);
                if (getChildAt(i) instanceof CGoogleMapView) {
                    getChildAt(i).setVisibility(View.VISIBLE);
                    mMapView = googleMapView = (CGoogleMapView) getChildAt(i);
                    mapLocation = new CMapLocation(googleMapView);
                    isMapViewExisted = true;
                }
            }
        }
        if (!isMapViewExisted) {
            addView(googleMapView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Fires on every switch to Google, including one that reuses an existing child.
        if (mOnMapTypeChange != null) {
            mOnMapTypeChange.onMapTypeChange(mMapType);
        }

        // Set on whichever view ended up in googleMapView: the reused child or the new view.
        googleMapView.setOnMapClickListener(new OnGMapClickListener() {
            @Override
            public void onGMapClick(CtripMapLatLng gMapLatLng) {
                if (PatchDispatcher.getPatch(1459, 1) != null) {
                    PatchDispatcher.getPatch(1459, 1).dispatch(1, new Object[]{gMapLatLng}, this);
                    return;
                }
                if (mOnMapClickListener != null) {
                    // Converts the Google coordinate to a Baidu LatLng, so mOnMapClickListener
                    // gets the same type from both engines. A null click point is passed on as
                    // null.
                    if (gMapLatLng != null)
                        mOnMapClickListener.onClick(gMapLatLng.convertBD02LatLng());
                    else {
                        mOnMapClickListener.onClick(null);
                    }
                }
            }
        });
    }


    private void initBaiduMap() {
        if (PatchDispatcher.getPatch(1458, 15) != null) {
            PatchDispatcher.getPatch(1458, 15).dispatch(15, new Object[0], this);
            return;
        }
        // Baidu counterpart of initGoogleMap: it converts the stored center to Baidu's geo type,
        // builds and shows the view, then wires status, click, POI and long-click events to this
        // class's listener fields. Unlike initGoogleMap, it does not notify mOnMapTypeChange.
        if (mMapProps == null) return;
        LogUtil.d(TAG, "start initBaiduMap");
        CtripMapLatLng latLng = GeoUtils.convertGeoType(mMapProps.getMapLatLng(), MapType.BAIDU);
        mMapProps.setMapLatLng(latLng);
        CBaiduMapView baiduMapView = new CBaiduMapView(mContext);
        baiduMapView.setNavBarVisibility(false);
        baiduMapView.setToolBarVisibility(false);
        mMapView = baiduMapView;
        mMapType = MapType.BAIDU;
        mapLocation = new CMapLocation(baiduMapView);
        // Unset limits fall back to 30 and 0, as in initGoogleMap; when both are set, for example
        // 18 and 3, those values are used.
        baiduMapView.setMaxAndMinZoomLevel(maxZoomLevel != -1 ? maxZoomLevel : 30, minZoomLevel != -1 ? minZoomLevel : 0);
        baiduMapView.setCompassEnable(true);
        baiduMapView.setMapLoadedCallbackListener(this);
        boolean isMapViewExisted = false;
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof CBaiduMapView) {
                    getChildAt(i).setVisibility(View.VISIBLE);
                    mMapView = baiduMapView = (CBaiduMapView) getChildAt(i);
                    mapLocation = new CMapLocation(baiduMapView);
                    isMapViewExisted = true;
                }
                if (getChildAt(i) instanceof CGoogleMapView)
                    getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }
        if (!isMapViewExisted) {
            addView(baiduMapView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Runs after the reuse loop, so the view actually kept, whether the reused child or the
        // new one, is centered on the converted props center. The listeners below go to that same
        // view.
        baiduMapView.initBaiduMapView(mMapProps.getMapLatLng());
        baiduMapView.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                if (PatchDispatcher.getPatch(1460, 1) != null) {
                    PatchDispatcher.getPatch(1460, 1).dispatch(1, new Object[]{mapStatus}, this);
                    return;
                }
                // Status changes from the Baidu map are passed as raw MapStatus objects to the
                // region listener, when one has been set.
                if (mOnRegionChangeListener != null)
                    mOnRegionChangeListener.onRegionChangeStart(mapStatus);
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
                if (PatchDispatcher.getPatch(1460, 2) != null) {
                    PatchDispatcher.getPatch(1460, 2).dispatch(2, new Object[]{mapStatus, new Integer(i)}, this);
                }
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                if (PatchDispatcher.getPatch(1460, 3) != null) {
                    PatchDispatcher.getPatch(1460, 3).dispatch(3, new Object[]{mapStatus}, this);
                    return;
                }
                if (mOnRegionChangeListener != null)
                    mOnRegionChangeListener.onRegionChange(mapStatus);
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                if (PatchDispatcher.getPatch(1460, 4) != null) {
                    PatchDispatcher.getPatch(1460, 4).dispatch(4, new Object[]{mapStatus}, this);
                    return;
                }
                if (mOnRegionChangeListener != null)
                    mOnRegionChangeListener.onRegionChangeCompleted(mapStatus);
            }
        });
        baiduMapView.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (PatchDispatcher.getPatch(1461, 1) != null) {
                    PatchDispatcher.getPatch(1461, 1).dispatch(1, new Object[]{latLng}, this);
                    return;
                }
                if (mOnMapClickListener != null) mOnMapClickListener.onClick(latLng);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                if (PatchDispatcher.getPatch(1461, 2) != null) {
                    // A dispatched replacement supplies the return value, unboxed from a Boolean.
                    return (Boolean) PatchDispatcher.getPatch(1461, 2).dispatch(2, new Object[]{mapPoi}, this);
                }
                // Returns true only when the POI, its position and a listener are all present;
                // otherwise false is reported back to the map.
                if (mapPoi != null && onMapPoiClickedListener != null && mapPoi.getPosition() != null) {
                    onMapPoiClickedListener.onMapPoiClicked(mapPoi.getName(), mapPoi.getUid(), new CtripMapLatLng(GeoType.BD09, mapPoi.getPosition().latitude, mapPoi.getPosition().longitude));
                    return true;
                } else
                    return false;
            }
        });
        baiduMapView.setMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                if (PatchDispatcher.getPatch(1462, 1) != null) {
                    PatchDispatcher.getPatch(1462, 1).dispatch(1, new Object[]{latLng}, this);
                    return;
                }
                if (mOnMapLongClickListener != null) mOnMapLongClickListener.onMapLongClick(latLng);
            }
        });
    }

    /**
     * 返回IMapView
     *
     * @return
     */
    public IMapView getMapView() {
        // Returns the active engine view, or null before initMap.
        return PatchDispatcher.getPatch(1458, 16) != null ? (IMapView) PatchDispatcher.getPatch(1458, 16).dispatch(16, new Object[0], this) : mMapView;
    }

    public CMapMarker getMovableMarker() {
        return PatchDispatcher.getPatch(1458, 17) != null ? (CMapMarker) PatchDispatcher.getPatch(1458, 17).dispatch(17, new Object[0], this) : mMovableMarker;
    }

    public void setMovableMarker(CMapMarker movableMarker) {
        if (PatchDispatcher.getPatch(1458, 18) != null) {
            PatchDispatcher.getPatch(1458, 18).dispatch(18, new Object[]{movableMarker}, this);
            return;
        }
        this.mMovableMarker = movableMarker;
    }

    /**
     * 移动到指定坐标
     *
     * @param latLng
     * @param isAnimated
     */
    @Override
    public void moveToPosition(CtripMapLatLng latLng, boolean isAnimated) {
        if (PatchDispatcher.getPatch(1458, 19) != null) {
            PatchDispatcher.getPatch(1458, 19).dispatch(19, new Object[]{latLng, new Byte(isAnimated ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Converts to the active engine's geo type before moving, so callers may pass coordinates
        // of either type.
        CtripMapLatLng convertLatLng = GeoUtils.convertGeoType(latLng, mMapType);
        mMapView.moveToPosition(convertLatLng, isAnimated);
    }

    public void showUserLocationDirection(boolean display) {
        if (PatchDispatcher.getPatch(1458, 20) != null) {
            PatchDispatcher.getPatch(1458, 20).dispatch(20, new Object[]{new Byte(display ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Only the Baidu engine shows a direction. On Google, or when no location helper exists,
        // nothing happens.
        if (mMapView instanceof CBaiduMapView && null != mapLocation) {
            mapLocation.enableLocationDirection(display);
        }
    }

    /**
     * 设置地图显示中心点坐标
     *
     * @param latLng
     */
    @Override
    public void setMapCenter(CtripMapLatLng latLng) {
        if (PatchDispatcher.getPatch(1458, 21) != null) {
            PatchDispatcher.getPatch(1458, 21).dispatch(21, new Object[]{latLng}, this);
            return;
        }
        // Converted to the active engine's type, as in moveToPosition.
        CtripMapLatLng convertLatLng = GeoUtils.convertGeoType(latLng, mMapType);
        mMapView.setMapCenter(convertLatLng);
    }

    /**
     * 设置地图显示中心点坐标和缩放比例
     *
     * @param latLng
     * @param zoomLevel
     * @param anim
     */
    @Override
    public void setMapCenterWithZoomLevel(CtripMapLatLng latLng, double zoomLevel, boolean anim) {
        if (PatchDispatcher.getPatch(1458, 22) != null) {
            PatchDispatcher.getPatch(1458, 22).dispatch(22, new Object[]{latLng, new Double(zoomLevel), new Byte(anim ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Passes the coordinate through without geo conversion, unlike setMapCenter, so it must
        // already match the active engine.
        mMapView.setMapCenterWithZoomLevel(latLng, zoomLevel, anim);
    }


    /**
     * 根据marker的参数校正地图位置（zoom和中心点）以显示全部点。
     *
     * @param animated 是否使用动画
     */
    public void zoomAllAnnotationsToFitMap(boolean animated) {
        if (PatchDispatcher.getPatch(1458, 23) != null) {
            PatchDispatcher.getPatch(1458, 23).dispatch(23, new Object[]{new Byte(animated ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Gathers the coordinates of markers on the active view, skipping any marker without a
        // params model or a coordinate. With no usable marker the list stays empty and
        // animateToRegion returns without moving the map.
        List<CtripMapLatLng> latLngList = new ArrayList<CtripMapLatLng>();
        if (null != getAllAnnotations() && getAllAnnotations().size() > 0) {
            for (int i = 0; i < getAllAnnotations().size(); i++) {
                CtripMapLatLng latLng = null != getAllAnnotations().get(i).getParamsModel()
                        ? getAllAnnotations().get(i).getParamsModel().mCoordinate : null;
                if (null != latLng) {
                    latLngList.add(latLng);
                }
            }
        }
        animateToRegion(latLngList, animated);
    }

    /**
     * 现用方法，将"我的位置"加入查找范围，否则会出现"我的位置"不在视野范围内的情况。
     * 根据marker的参数校正地图位置（zoom和中心点）以显示全部点。
     *
     * @param animated
     */
    public void zoomAllAnnotationsIncludeLocationToFitMap(boolean animated) {
        if (PatchDispatcher.getPatch(1458, 24) != null) {
            PatchDispatcher.getPatch(1458, 24).dispatch(24, new Object[]{new Byte(animated ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Declared final because the location callback below appends the user's position to this
        // same list after it has been filled with marker points.
        final List<CtripMapLatLng> latLngList = new ArrayList<CtripMapLatLng>();
        if (null != getAllAnnotations() && getAllAnnotations().size() > 0) {
            for (int i = 0; i < getAllAnnotations().size(); i++) {
                CtripMapLatLng latLng = null != getAllAnnotations().get(i).getParamsModel()
                        ? getAllAnnotations().get(i).getParamsModel().mCoordinate : null;
                if (null != latLng) {
                    latLngList.add(latLng);
                }
            }
        }

        // The zoom happens only when locating succeeds. On failure the map stays where it is, and
        // only a DEV package shows a toast.
        CTLocationManager.getInstance().startLocating(new CTLocationListener() {

            @Override
            public void onLocationCtripCity(CTCtripCity arg0) {
                if (PatchDispatcher.getPatch(1463, 3) != null) {
                    PatchDispatcher.getPatch(1463, 3).dispatch(3, new Object[]{arg0}, this);
                }
            }

            @Override
            public void onGeoAddressSuccess(CTGeoAddress arg0) {
                if (PatchDispatcher.getPatch(1463, 2) != null) {
                    PatchDispatcher.getPatch(1463, 2).dispatch(2, new Object[]{arg0}, this);
                }
            }

            @Override
            public void onLocationFail(CTLocation.CTLocationFailType failType) {
                if (PatchDispatcher.getPatch(1463, 4) != null) {
                    PatchDispatcher.getPatch(1463, 4).dispatch(4, new Object[]{failType}, this);
                    return;
                }
                // The toast text is chosen by fail type; any other type keeps the generic message.
                if (ctrip.android.basebusiness.env.Package.isDEVPackage()) {
                    String msg = "定位失败";
                    switch (failType) {
                        case CTLocationFailTypeNotEnabled:
                            msg = "(-201)定位未开启";
                            break;
                        case CTLocationFailTypeCoordinate:
                            msg = "(-202)获取经纬度失败";
                            break;
                        case CTLocationFailTypeTimeout:
                            msg = "(-203)定位超时";
                            break;
                        case CTLocationFailTypeGeoAddress:
                            msg = "(-204)逆地址解析失败";
                            break;
                        case CTLocationFailTypeCtripCity:
                            msg = "(-205)获取Ctrip城市信息失败";
                            break;
                        default:
                            break;
                    }

                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCoordinateSuccess(CTCoordinate2D cTCoordinate2D) {
                if (PatchDispatcher.getPatch(1463, 1) != null) {
                    PatchDispatcher.getPatch(1463, 1).dispatch(1, new Object[]{cTCoordinate2D}, this);
                    return;
                }
                if (cTCoordinate2D != null) {
                    CtripMapLatLng latLng = new CtripMapLatLng();
                    if (null != cTCoordinate2D) {
                        latLng.setLatLng(cTCoordinate2D.latitude, cTCoordinate2D.longitude);
                        // The coordinate type is taken from the location result, so the user point
                        // may have a different type from the marker points already in the list.
                        latLng.setCoordinateType(CtripMapLatLng.getMapTypeFromString(cTCoordinate2D.coordinateType.getName()));
                    }
                    latLngList.add(latLng);
                    // Padding of 20 on the left and right and 0 on the top and bottom. For
                    // example, two markers plus the user position are fitted with 20 kept free at
                    // each side and none above or below.
                    Map<String, Integer> paddingMap = new HashMap<>();
                    paddingMap.put("top", 0);
                    paddingMap.put("bottom", 0);
                    paddingMap.put("right", 20);
                    paddingMap.put("left", 20);
                    zoomToSpanWithPadding(latLngList, paddingMap, animated);
                }
            }
        });
    }


    /**
     * insert data for app record map annotation
     */
    public void addAnnotationRecords(String annotationID, JSONObject data) {
        if (PatchDispatcher.getPatch(1458, 25) != null) {
            PatchDispatcher.getPatch(1458, 25).dispatch(25, new Object[]{annotationID, data}, this);
            return;
        }
        // Ignores an empty ID or null data, and overwrites the entry for an ID that already
        // exists. These records are kept apart from the markers on the map; nothing here draws
        // them.
        if (StringUtil.isEmpty(annotationID) || data == null) return;
        this.annotations.put(annotationID, data);
    }

    /**
     * delete annotation
     */
    public void removeAnnotationRecords(String annotationID) {
        if (PatchDispatcher.getPatch(1458, 26) != null) {
            PatchDispatcher.getPatch(1458, 26).dispatch(26, new Object[]{annotationID}, this);
            return;
        }
        // An empty ID, or one that is not present, leaves the records unchanged.
        if (StringUtil.isEmpty(annotationID)) return;
        boolean contains = this.annotations.containsKey(annotationID);
        if (contains) this.annotations.remove(annotationID);

    }

    /**
     * clear all map annotations
     */
    public void clearAnnotationRecords() {
        if (PatchDispatcher.getPatch(1458, 27) != null) {
            PatchDispatcher.getPatch(1458, 27).dispatch(27, new Object[0], this);
            return;
        }
        this.annotations.clear();
    }

    /**
     * get all map annotations
     */
    public Map<String, JSONObject> getAnnotationRecords() {
        // Returns the field itself, not a copy, so changes made by callers affect the stored
        // records.
        return PatchDispatcher.getPatch(1458, 28) != null ? (Map<String, JSONObject>) PatchDispatcher.getPatch(1458, 28).dispatch(28, new Object[0], this) : annotations;
    }


    @Override
    public List<CMapMarker> getAllAnnotations() {
        // Reads the markers of the active view. This needs initMap to have created one.
        return PatchDispatcher.getPatch(1458, 29) != null ? (List<CMapMarker>) PatchDispatcher.getPatch(1458, 29).dispatch(29, new Object[0], this) : mMapView.getAllAnnotations();
    }

    @Override
    public void zoomToSpan(CtripMapLatLng ctripMapLatLng1, CtripMapLatLng ctripMapLatLng2) {
        if (PatchDispatcher.getPatch(1458, 30) != null) {
            PatchDispatcher.getPatch(1458, 30).dispatch(30, new Object[]{ctripMapLatLng1, ctripMapLatLng2}, this);
            return;
        }
        // Forwarded without geo conversion.
        mMapView.zoomToSpan(ctripMapLatLng1, ctripMapLatLng2);
    }

    /**
     * 校正地图位置（zoom和中心点）以显示全部点。
     */
    public void animateToRegion(List<CtripMapLatLng> pointList, boolean animated) {
        if (PatchDispatcher.getPatch(1458, 31) != null) {
            PatchDispatcher.getPatch(1458, 31).dispatch(31, new Object[]{pointList, new Byte(animated ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // A null or empty list returns at once.
        if (null == pointList || pointList.size() == 0) {
            return;
        }

        if (mMapView instanceof CBaiduMapView) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (CtripMapLatLng point : pointList) {
                // Baidu bounds are built from BD09 LatLngs, with a duration of 200 when animated
                // and -1 otherwise. The Google call below takes only the point list.
                builder.include(point.convertBD02LatLng());
            }
            ((CBaiduMapView) mMapView).animateToRegion(builder.build(), animated ? 200 : -1);
        } else if (mMapView instanceof CGoogleMapView) {
            ((CGoogleMapView) mMapView).animateToRegion(pointList);
        }
    }

    /**
     * 通过左上角，右下角坐标设置地图最佳位置
     *
     * @param latLng1
     * @param latLng2
     * @param paddingMap {"top","left","right","bottom"}
     * @param anim
     */
    @Override
    public void zoomToSpanWithPadding(CtripMapLatLng latLng1, CtripMapLatLng latLng2, Map<String, Integer> paddingMap, boolean anim) {
        if (PatchDispatcher.getPatch(1458, 32) != null) {
            PatchDispatcher.getPatch(1458, 32).dispatch(32, new Object[]{latLng1, latLng2, paddingMap, new Byte(anim ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Forwarded without geo conversion, as is the list variant below.
        mMapView.zoomToSpanWithPadding(latLng1, latLng2, paddingMap, anim);
    }

    /**
     * 根据坐标点设置地图最佳位置
     *
     * @param pointList
     * @param paddingMap {"top","left","right","bottom"}
     * @param anim
     */
    @Override
    public void zoomToSpanWithPadding(List<CtripMapLatLng> pointList, Map<String, Integer> paddingMap, boolean anim) {
        if (PatchDispatcher.getPatch(1458, 33) != null) {
            PatchDispatcher.getPatch(1458, 33).dispatch(33, new Object[]{pointList, paddingMap, new Byte(anim ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        mMapView.zoomToSpanWithPadding(pointList, paddingMap, anim);
    }

    @Override
    public void searchRoute(CtripMapRouterModel ctripMapRouterModel) {
        if (PatchDispatcher.getPatch(1458, 34) != null) {
            PatchDispatcher.getPatch(1458, 34).dispatch(34, new Object[]{ctripMapRouterModel}, this);
            return;
        }
        // The model is handed to the engine after convertGeoTypeForRouteModel has been applied to
        // it for the active engine type. The two methods below follow the same order.
        GeoUtils.convertGeoTypeForRouteModel(ctripMapRouterModel, mMapType);
        mMapView.searchRoute(ctripMapRouterModel);
    }

    @Override
    public void searchRoute(CtripMapRouterModel ctripMapRouterModel, CMapRouterCallback<BaseRouter> ctripMapRouterCallback) {
        if (PatchDispatcher.getPatch(1458, 35) != null) {
            PatchDispatcher.getPatch(1458, 35).dispatch(35, new Object[]{ctripMapRouterModel, ctripMapRouterCallback}, this);
            return;
        }
        GeoUtils.convertGeoTypeForRouteModel(ctripMapRouterModel, mMapType);
        mMapView.searchRoute(ctripMapRouterModel, ctripMapRouterCallback);
    }

    @Override
    public void calculatePathInfo(CtripMapRouterModel ctripMapRouterModel, RouterSearchCallback callback) {
        if (PatchDispatcher.getPatch(1458, 36) != null) {
            PatchDispatcher.getPatch(1458, 36).dispatch(36, new Object[]{ctripMapRouterModel, callback}, this);
            return;
        }
        GeoUtils.convertGeoTypeForRouteModel(ctripMapRouterModel, mMapType);
        mMapView.calculatePathInfo(ctripMapRouterModel, callback);
    }

    @Override
    public void setZoomLevel(double zoomLevel) {
        if (PatchDispatcher.getPatch(1458, 37) != null) {
            PatchDispatcher.getPatch(1458, 37).dispatch(37, new Object[]{new Double(zoomLevel)}, this);
            return;
        }
        mMapView.setZoomLevel(zoomLevel);
    }

    public void getMapProperty(OnMapPropertiesGetListener callback) {
        if (PatchDispatcher.getPatch(1458, 38) != null) {
            PatchDispatcher.getPatch(1458, 38).dispatch(38, new Object[]{callback}, this);
            return;
        }
        // Google returns its properties as JSON, which is parsed into a CMapProperty here; Baidu
        // fills the callback itself. Neither branch runs before initMap.
        if (mMapView instanceof CGoogleMapView) {
            ((CGoogleMapView) mMapView).getMapPropterties(new OnGMapAttributesCallback() {

                @Override
                public void onMapProperties(JSONObject jsonObject) {
                    if (PatchDispatcher.getPatch(1464, 1) != null) {
                        PatchDispatcher.getPatch(1464, 1).dispatch(1, new Object[]{jsonObject}, this);
                        return;
                    }
                    CMapProperty mapProperty = new CMapProperty();
                    try {
                        if (jsonObject != null) {
                            // getJSONObject throws on a missing key and the empty catch swallows
                            // it, so a partial CMapProperty still reaches the callback. For
                            // example, without visibleRect the center and zoom are set but no
                            // visible bound is.
                            JSONObject jsobposition = jsonObject.getJSONObject("mapCenter");
                            CtripMapLatLng latLng = new CtripMapLatLng();
                            latLng.setLatLng(jsobposition.optDouble("lat"), jsobposition.optDouble("lng"));
                            mapProperty.setCenterLatLng(latLng);
                            mapProperty.setZoomLevel(jsonObject.optDouble("zoomLevel"));
                            JSONObject jsobrect = jsonObject.getJSONObject("visibleRect");
                            CtripMapLatLngBounds latLngBounds = new CtripMapLatLngBounds();
                            CtripMapLatLng latLng1 = new CtripMapLatLng();
                            latLng1.setLatLng(jsobrect.optDouble("swLat"), jsobrect.optDouble("swLng"));
                            latLngBounds.southwest = latLng1;
                            CtripMapLatLng latLng2 = new CtripMapLatLng();
                            latLng2.setLatLng(jsobrect.optDouble("neLat"), jsobrect.optDouble("neLng"));
                            latLngBounds.northeast = latLng2;
                            mapProperty.setVisibleBound(latLngBounds);
                        }
                    } catch (Exception e) {
                    }
                    // Also called when jsonObject is null, in which case it receives an empty
                    // CMapProperty.
                    if (callback != null)
                        callback.onMapPropertiesGet(mapProperty);
                }
            });
        } else if (mMapView instanceof CBaiduMapView) {
            ((CBaiduMapView) mMapView).getMapProperties(callback);
        }
    }

    public void getMapRect(@NotNull final MapRectResultListener rectResultListener) {
        if (PatchDispatcher.getPatch(1458, 39) != null) {
            PatchDispatcher.getPatch(1458, 39).dispatch(39, new Object[]{rectResultListener}, this);
            return;
        }
        // Baidu answers at once. Google answers asynchronously through getMapProperty, and not at
        // all when the visible bound or either of its corners is missing.
        if (mMapView instanceof CBaiduMapView) {
            rectResultListener.onMapRectResult(((CBaiduMapView) mMapView).getVisibleRect());
        } else if (mMapView instanceof CGoogleMapView) {
            getMapProperty(new OnMapPropertiesGetListener() {

                @Override
                public void onMapPropertiesGet(CMapProperty cMapProperty) {
                    if (PatchDispatcher.getPatch(1465, 1) != null) {
                        PatchDispatcher.getPatch(1465, 1).dispatch(1, new Object[]{cMapProperty}, this);
                        return;
                    }
                    if (cMapProperty != null) {
                        CtripMapLatLngBounds latLngBounds = cMapProperty.getVisibleBound();
                        if (latLngBounds != null && latLngBounds.northeast != null && latLngBounds.southwest != null) {
                            // Builds the south-east corner from the south-west latitude and the
                            // north-east longitude. MapRect then receives the south edge length
                            // (south-west to that corner) and the east edge length (north-east to
                            // that corner), both measured by DistanceUtil between BD09 points.
                            LatLng latLng1 = new LatLng(latLngBounds.southwest.convertBD02LatLng().latitude, latLngBounds.northeast.convertBD02LatLng().longitude);
                            rectResultListener.onMapRectResult(new MapRect(DistanceUtil.getDistance(latLngBounds.southwest.convertBD02LatLng(), latLng1), DistanceUtil.getDistance(latLngBounds.northeast.convertBD02LatLng(), latLng1)));
                        }
                    }
                }
            });
        }
    }


    @Override
    public CMapMarker addMarker(CtripMapMarkerModel markerModel) {
        // Same as addMarkerWithBubble with no bubble.
        return PatchDispatcher.getPatch(1458, 40) != null ? (CMapMarker) PatchDispatcher.getPatch(1458, 40).dispatch(40, new Object[]{markerModel}, this) : addMarkerWithBubble(markerModel, null);
    }

    /**
     * 增加名片，也就是带气泡的图钉
     *
     * @param infoModel
     * @param logoModel
     * @return
     */
    public CMapMarker addMarkerWithBubble(CtripMapMarkerModel infoModel, CtripMapMarkerModel logoModel) {
        CMapMarker marker = null;
        if (PatchDispatcher.getPatch(1458, 41) != null) {
            return (CMapMarker) PatchDispatcher.getPatch(1458, 41).dispatch(41, new Object[]{infoModel, logoModel}, this);
        }

        // Returns null for a null model, before initMap, or when the active view is neither engine
        // type.
        if (infoModel == null) return marker;
        // Converts the model's coordinate for the active engine. The logo model then takes the
        // same coordinate, so the marker and its bubble sit at the same point.
        GeoUtils.convertGeoTypeForModel(mMapView, infoModel);
        if (logoModel != null) {
            logoModel.mCoordinate = infoModel.mCoordinate;
        }
        if (mMapView != null) {
            if (mMapView instanceof CGoogleMapView) {
                CGoogleMarker googleMarker = new CGoogleMarker.MarkerBuilder().
                        setBindedMapView((CGoogleMapView) mMapView)
                        .setMapMarkerModel(infoModel)
                        .setMarkerCallback(this)
                        .build();
                if (logoModel != null) {
                    logoModel.mCoordinate = infoModel.mCoordinate;
                    CGoogleMarker googleMarker2 = new CGoogleMarker.MarkerBuilder().
                            setBindedMapView((CGoogleMapView) mMapView)
                            .setMapMarkerModel(logoModel)
                            .setMarkerCallback(this)
                            .build();
                    // The info marker owns the bubble, and isBubble marks the logo marker as the
                    // bubble side. add is called only on the info marker.
                    googleMarker.setBubble(googleMarker2);
                    googleMarker2.isBubble = true;
                }
                googleMarker.add();
                marker = googleMarker;
            } else if (mMapView instanceof CBaiduMapView) {
                CBaiduMapView view = (CBaiduMapView) mMapView;
                // Baidu markers also report deselection, which reaches unSelected below.
                CBaiduMarker baiduMarker = new CBaiduMarker.MarkerBuilder().setBindedMapView(view).setMapMarkerModel(infoModel).setMarkerCallback(this).setUnSelectedCallback(this).buildV2();
                if (logoModel != null) {
                    CBaiduMarker logoBaiduMarker = new CBaiduMarker.MarkerBuilder().setBindedMapView(view).setMapMarkerModel(logoModel).setMarkerCallback(this).setUnSelectedCallback(this).buildV2();
                    baiduMarker.setBubble(logoBaiduMarker);
                    logoBaiduMarker.isBubble = true;
                }
                baiduMarker.add();
                marker = baiduMarker;
            }
        }
        return marker;
    }

    public CMapMarker showBubble(CMapMarker marker, CtripMapMarkerModel logoModel) {
        CMapMarker resultMarker = null;
        if (PatchDispatcher.getPatch(1458, 42) != null) {
            return (CMapMarker) PatchDispatcher.getPatch(1458, 42).dispatch(42, new Object[]{marker, logoModel}, this);
        }

        if (marker == null) {
            return resultMarker;
        }
        // The marker's own params model is converted for the active engine before it is reused.
        GeoUtils.convertGeoTypeForModel(mMapView, marker.mParamsModel);
        if (logoModel != null) {
            logoModel.mCoordinate = marker.mParamsModel.mCoordinate;
        }
        if (mMapView != null) {
            if (mMapView instanceof CGoogleMapView) {
                // Google markers are rebuilt: removed, added again with the bubble, then shown.
                // The result is a new marker object, not the one passed in.
                removeMarker(marker);
                resultMarker = addMarkerWithBubble(marker.mParamsModel, logoModel);
                resultMarker.showBubble();
            } else if (mMapView instanceof CBaiduMapView) {
                // On Baidu only a CBaiduMarker gets a bubble, attached to the same marker, which
                // is then returned. Any other marker type yields null.
                if (marker instanceof CBaiduMarker) {
                    CBaiduMarker baiduMarker = new CBaiduMarker.MarkerBuilder().
                            setBindedMapView((CBaiduMapView) mMapView)
                            .setMapMarkerModel(logoModel)
                            .setMarkerCallback(this)
                            .setUnSelectedCallback(this).buildV2();
                    baiduMarker.isBubble = true;
                    ((CBaiduMarker) marker).showBubbleForCRNMap(baiduMarker);
                    resultMarker = marker;
                }
            }
        }
        return resultMarker;
    }


    @Override
    public void removeMarker(CMapMarker marker) {
        if (PatchDispatcher.getPatch(1458, 43) != null) {
            PatchDispatcher.getPatch(1458, 43).dispatch(43, new Object[]{marker}, this);
            return;
        }
        // A null marker is ignored.
        if (null != marker) {
            mMapView.removeMarker(marker);
        }
    }

    @Override
    public void clearMarker() {
        if (PatchDispatcher.getPatch(1458, 44) != null) {
            PatchDispatcher.getPatch(1458, 44).dispatch(44, new Object[0], this);
            return;
        }
        mMapView.clearMarker();
    }

    @Override
    public void clearRouter() {
        if (PatchDispatcher.getPatch(1458, 45) != null) {
            PatchDispatcher.getPatch(1458, 45).dispatch(45, new Object[0], this);
            return;
        }
        mMapView.clearRouter();
    }

    @Override
    public void clearAllPolyLineForProxyView() {
        if (PatchDispatcher.getPatch(1458, 46) != null) {
            PatchDispatcher.getPatch(1458, 46).dispatch(46, new Object[0], this);
            return;
        }
        mMapView.clearAllPolyLineForProxyView();

    }

    public void updateMarker(CMapMarker marker) {
        if (PatchDispatcher.getPatch(1458, 47) != null) {
            PatchDispatcher.getPatch(1458, 47).dispatch(47, new Object[]{marker}, this);
            return;
        }
        if (marker == null) {
            return;
        }
        // Updates only when the marker type and the engine type match. For example, a CBaiduMarker
        // after a switch to Google is left as it is.
        if (mMapView instanceof CGoogleMapView && marker instanceof CGoogleMarker) {
            ((CGoogleMarker) marker).update(marker.mParamsModel);
        } else if (mMapView instanceof CBaiduMapView && marker instanceof CBaiduMarker) {
            ((CBaiduMarker) marker).update(marker.getParamsModel());
        }
    }

    /**
     * 绘制折线
     *
     * @param points     折线转折点
     * @param lineColor  线条颜色（色值）
     * @param lineWidth  线条宽度（int类型）
     * @param onlyDash   是否为 虚线
     * @param clearWrite 清除线条
     */
    @Override
    public void drawPolyline(List<CtripMapLatLng> points, int lineColor, int lineWidth, boolean onlyDash, boolean clearWrite) {
        if (PatchDispatcher.getPatch(1458, 48) != null) {
            PatchDispatcher.getPatch(1458, 48).dispatch(48, new Object[]{points, new Integer(lineColor), new Integer(lineWidth), new Byte(onlyDash ? (byte) 1 : (byte) 0), new Byte(clearWrite ? (byte) 1 : (byte) 0)}, this);
            return;
        }

        if (mMapView instanceof CBaiduMapView) {
            // Baidu gets the width plus 5, so 4 becomes 9, while Google takes the width as given.
            mMapView.drawPolyline(points, lineColor, lineWidth + 5, onlyDash, clearWrite);
        } else {
            mMapView.drawPolyline(points, lineColor, lineWidth, onlyDash, clearWrite);
        }

    }

    public void refreshUserLocation() {
        if (PatchDispatcher.getPatch(1458, 49) != null) {
            PatchDispatcher.getPatch(1458, 49).dispatch(49, new Object[0], this);
            return;
        }
        // Needs a location helper, which only an init method creates.
        mapLocation.performMyLocation();
    }

    public void showUserLocation() {
        if (PatchDispatcher.getPatch(1458, 50) != null) {
            PatchDispatcher.getPatch(1458, 50).dispatch(50, new Object[0], this);
            return;
        }
        // Picks the mark method that matches the active engine; does nothing before initMap.
        if (mapLocation != null) {
            if (mMapView instanceof CBaiduMapView) {
                mapLocation.showCurrentLocationMarkOnBaiduMap();
            } else if (mMapView instanceof CGoogleMapView) {
                mapLocation.showCurrentLocationMarkOnGoogleMap();
            }
        }
    }

    public void removeUserLocation() {
        if (PatchDispatcher.getPatch(1458, 51) != null) {
            PatchDispatcher.getPatch(1458, 51).dispatch(51, new Object[0], this);
            return;
        }
        if (mapLocation != null) {
            // Also called from onDestroy.
            mapLocation.remove();
        }
    }


    @Override
    public void enableMapCustomStyle(boolean b) {
        if (PatchDispatcher.getPatch(1458, 52) != null) {
            PatchDispatcher.getPatch(1458, 52).dispatch(52, new Object[]{new Byte(b ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        mMapView.enableMapCustomStyle(b);
    }

    public void targetToIndoorMapRegion(CtripMapLatLng ctripMapLatLng, boolean zaPoiShow, OnIndoorMapInfoObtainedListener listener) {
        if (PatchDispatcher.getPatch(1458, 53) != null) {
            PatchDispatcher.getPatch(1458, 53).dispatch(53, new Object[]{ctripMapLatLng, new Byte(zaPoiShow ? (byte) 1 : (byte) 0), listener}, this);
            return;
        }
        // Indoor map calls act only on Baidu, as does switchIndoorMapFloor below.
        if (mMapView instanceof CBaiduMapView) {
            ((CBaiduMapView) mMapView).targetToIndoorMapRegion(ctripMapLatLng, zaPoiShow, listener);
        }
    }

    public void switchIndoorMapFloor(String pickFloor, OnIndoorMapFloorSwitchListener listener) {
        if (PatchDispatcher.getPatch(1458, 54) != null) {
            PatchDispatcher.getPatch(1458, 54).dispatch(54, new Object[]{pickFloor, listener}, this);
            return;
        }
        if (mMapView instanceof CBaiduMapView) {
            ((CBaiduMapView) mMapView).switchIndoorMapFloor(pickFloor, listener);
        }
    }

    public Point convertCoordinate(CtripMapLatLng mCoordinate) {
        // Returns a screen Point only on Baidu with a non-null coordinate; in every other case it
        // returns null.
        return PatchDispatcher.getPatch(1458, 55) != null ? (Point) PatchDispatcher.getPatch(1458, 55).dispatch(55, new Object[]{mCoordinate}, this) : (mCoordinate != null && mMapView instanceof CBaiduMapView) ? ((CBaiduMapView) mMapView).convertCoordinate(mCoordinate) : null;
    }

    public void moveMarker(CMapMarker marker, List<CtripMapLatLng> path, List<Integer> durationList, int totaltime, MarkerAnimationExecuteListener listener) {
        if (PatchDispatcher.getPatch(1458, 56) != null) {
            PatchDispatcher.getPatch(1458, 56).dispatch(56, new Object[]{marker, path, durationList, new Integer(totaltime), listener}, this);
            return;
        }
        // A missing marker, path or duration list, or an empty path or duration list, returns
        // without animating.
        if (marker == null || path == null || path.size() == 0 || durationList == null || durationList.size() == 0)
            return;

        if (mMapView instanceof CBaiduMapView) {
            List<LatLng> latlngList = new ArrayList<>();
            for (CtripMapLatLng latLng : path) {
                // Baidu only. The path is converted to BD09 LatLngs in its original order.
                latlngList.add(latLng.convertBD02LatLng());
            }
            ((CBaiduMapView) mMapView).moveMarker(marker, latlngList, durationList, totaltime, listener);
        }
    }

    @Override
    public void drawArcLine(CtripMapLatLng startPoint, CtripMapLatLng endPoint, int lineColor, int lineWidth, boolean onlyDash, boolean clearWrite) {
        if (PatchDispatcher.getPatch(1458, 57) != null) {
            PatchDispatcher.getPatch(1458, 57).dispatch(57, new Object[]{startPoint, endPoint, new Integer(lineColor), new Integer(lineWidth), new Byte(onlyDash ? (byte) 1 : (byte) 0), new Byte(clearWrite ? (byte) 1 : (byte) 0)}, this);
            return;
        }

        // Forwarded without geo conversion.
        mMapView.drawArcLine(startPoint, endPoint, lineColor, lineWidth, onlyDash, clearWrite);
    }

    public void drawArcLineWithMiddleMarker(final CtripMapLatLng startPoint, final CtripMapLatLng endPoint, final CtripMapMarkerModel markerModel, final boolean forwardStart,
                                            int lineColor, int lineWidth, boolean onlyDash, boolean clearWrite) {
        if (PatchDispatcher.getPatch(1458, 58) != null) {
            PatchDispatcher.getPatch(1458, 58).dispatch(58, new Object[]{startPoint, endPoint, markerModel, new Byte(forwardStart ? (byte) 1 : (byte) 0), new Integer(lineColor), new Integer(lineWidth), new Byte(onlyDash ? (byte) 1 : (byte) 0), new Byte(clearWrite ? (byte) 1 : (byte) 0)}, this);
            return;
        }

        // The queue is created on the first call.
        if (syncTasks == null) syncTasks = new ConcurrentLinkedQueue<>();
        // Each call wraps its drawing in a task. At most one task runs at a time, and a finished
        // task starts the next one it polls.
        SyncTask task = new SyncTask() {

            @Override
            public void run() {
                if (PatchDispatcher.getPatch(1466, 1) != null) {
                    PatchDispatcher.getPatch(1466, 1).dispatch(1, new Object[0], this);
                    return;
                }
                // The flag goes up before any work so that calls arriving meanwhile only queue
                // their task. It is cleared in the innermost callback, after the marker and arc
                // are drawn (or at once when a point or the marker is missing), and then the next
                // queued task is run.
                isDrawArcLineRunning = true;
                if (startPoint == null || endPoint == null || markerModel == null) {
                    isDrawArcLineRunning = false;
                    SyncTask next = syncTasks.poll();
                    if (next != null) next.run();
                    return;
                }
                // The marker position is the curve point at parameter 0.5, computed before the
                // endpoints go through convertWGS84LatLng.
                CtripMapLatLng centerPoint = MapUtil.getLatLngOnCurve(startPoint, endPoint, 0.5);
                startPoint.convertWGS84LatLng();
                endPoint.convertWGS84LatLng();
                // Filled by the two chained conversions, start point first and end point second,
                // so both screen points are known when the angle is computed.
                final ctrip.android.map.model.Point[] points = new ctrip.android.map.model.Point[2];
                convertLatLntToPoint(startPoint, new OnMapCoordinateConvertedToPointListener() {
                    @Override
                    public void onResult(ctrip.android.map.model.Point p) {
                        if (PatchDispatcher.getPatch(1467, 1) != null) {
                            PatchDispatcher.getPatch(1467, 1).dispatch(1, new Object[]{p}, this);
                            return;
                        }
                        points[0] = p;
                        convertLatLntToPoint(endPoint, new OnMapCoordinateConvertedToPointListener() {
                            @Override
                            public void onResult(ctrip.android.map.model.Point p) {
                                if (PatchDispatcher.getPatch(1468, 1) != null) {
                                    PatchDispatcher.getPatch(1468, 1).dispatch(1, new Object[]{p}, this);
                                    return;
                                }
                                points[1] = p;
                                // A is the right-angle corner, level with the start point and
                                // directly above or below the end point. distAC is the horizontal
                                // leg and distCB the vertical leg, both in screen units.
                                ctrip.android.map.model.Point A = new ctrip.android.map.model.Point(points[1].x, points[0].y);
                                double distAC = Math.abs(A.x - points[0].x);
                                double distCB = Math.abs(points[1].y - A.y);
                                double angle;
                                // The result is a clockwise angle from screen up, with y growing
                                // downward: right is 90, down is 180 and left is 270. For example,
                                // start (100,200) and end (200,100) give legs of 100 and 100 and
                                // an atan2 of 45 degrees; the end is right and up, so the angle is
                                // 90 - 45 = 45.
                                if (points[1].x >= points[0].x) {
                                    if (points[1].y <= points[0].y) {
                                        angle = 90 - (Math.atan2(distCB, distAC) * 360) / (Math.PI * 2);
                                    } else {
                                        angle = 90 + (Math.atan2(distCB, distAC) * 360) / (Math.PI * 2);
                                    }
                                } else {
                                    if (points[1].y <= points[0].y) {
                                        angle = 270 + (Math.atan2(distCB, distAC) * 360) / (Math.PI * 2);
                                    } else {
                                        angle = 270 - (Math.atan2(distCB, distAC) * 360) / (Math.PI * 2);
                                    }
                                }

                                // forwardStart turns the marker by 180, so 45 becomes 225. The
                                // addition happens before the string concatenation, and the string
                                // is then parsed back as a float.
                                markerModel.angle = Float.parseFloat(forwardStart ? angle + 180 + "" : angle + "");
                                markerModel.mCoordinate = centerPoint;
                                markerModel.mIconStyle = CtripMapMarkerModel.MarkerIconStyle.DEFAULT;
                                markerModel.offsetDirection = CtripMapMarkerModel.MarkerOffsetDirection.CENTER;
                                markerModel.yOffset = -2;

                                // The arc is drawn only when the marker was created, after
                                // persisted and clearWithLine have been set on that marker.
                                CMapMarker rotatedMarker = addMarker(markerModel);
                                if (rotatedMarker != null) {
                                    rotatedMarker.persisted = true;
                                    rotatedMarker.clearWithLine = true;
                                    drawArcLine(startPoint, endPoint, lineColor, lineWidth, onlyDash, clearWrite);
                                }

                                // 一组绘制任务执行完毕后，立即移除队列中，开始尝试执行下一组绘制任务
                                isDrawArcLineRunning = false;
                                SyncTask task = syncTasks.poll();
                                if (task != null) task.run();
                            }
                        });
                    }
                });
            }
        };
        // If no task is running, the head of the queue runs now; when the queue was empty, that
        // head is this task. Otherwise the new task waits until the running one polls it.
        syncTasks.offer(task);
        if (!isDrawArcLineRunning) {
            task = syncTasks.poll();
            if (task != null) task.run();
        }
    }

    public void convertLatLntToPoint(CtripMapLatLng latLng, OnMapCoordinateConvertedToPointListener listener) {
        if (PatchDispatcher.getPatch(1458, 59) != null) {
            PatchDispatcher.getPatch(1458, 59).dispatch(59, new Object[]{latLng, listener}, this);
            return;
        }

        // Same as convertLatLngToPoint below; both forward to the active view.
        mMapView.convertLatLngToPoint(latLng, listener);
    }

    @Override
    public void convertLatLngToPoint(CtripMapLatLng latLng, OnMapCoordinateConvertedToPointListener listener) {
        if (PatchDispatcher.getPatch(1458, 60) != null) {
            PatchDispatcher.getPatch(1458, 60).dispatch(60, new Object[]{latLng, listener}, this);
            return;
        }

        mMapView.convertLatLngToPoint(latLng, listener);
    }

    public void setOnCMapMarkerUnclickCallback(CMapMarkerUnSelectedCallback callback) {
        if (PatchDispatcher.getPatch(1458, 61) != null) {
            PatchDispatcher.getPatch(1458, 61).dispatch(61, new Object[]{callback}, this);
            return;
        }

        this.mOnCMapMarkerUnclickCallback = callback;
    }

    public void setOnCMapMarkerCallback(CMapMarkerCallback callback) {
        if (PatchDispatcher.getPatch(1458, 62) != null) {
            PatchDispatcher.getPatch(1458, 62).dispatch(62, new Object[]{callback}, this);
            return;
        }

        this.mOnCMapMarkerCallback = callback;
    }

    public void setOnMapCenterChange(OnMapCenterChange onMapCenterChange) {
        if (PatchDispatcher.getPatch(1458, 63) != null) {
            PatchDispatcher.getPatch(1458, 63).dispatch(63, new Object[]{onMapCenterChange}, this);
            return;
        }

        this.mOnMapCenterChange = onMapCenterChange;
    }

    public void setOnMapZoomChange(OnMapZoomChange onMapZoomChange) {
        if (PatchDispatcher.getPatch(1458, 64) != null) {
            PatchDispatcher.getPatch(1458, 64).dispatch(64, new Object[]{onMapZoomChange}, this);
            return;
        }

        this.mOnMapZoomChange = onMapZoomChange;
    }

    public void setOnMapTypeChange(OnMapTypeChange onMapTypeChange) {
        if (PatchDispatcher.getPatch(1458, 65) != null) {
            PatchDispatcher.getPatch(1458, 65).dispatch(65, new Object[]{onMapTypeChange}, this);
            return;
        }

        this.mOnMapTypeChange = onMapTypeChange;
    }

    @Override
    public void onMapLoaded() {
        if (PatchDispatcher.getPatch(1458, 66) != null) {
            PatchDispatcher.getPatch(1458, 66).dispatch(66, new Object[0], this);
            return;
        }

        // Reports success, then disables the Google POI info window again now that the map has
        // loaded.
        if (mOnMapLoadedCallBack != null) {
            mOnMapLoadedCallBack.onMapLoaded(this, true);
        }
        if (mMapView instanceof CGoogleMapView) {
            ((CGoogleMapView) mMapView).disableGooglePOIInfoWindow();
        }
    }

    @Override
    public void onMapLoadFailed() {
        if (PatchDispatcher.getPatch(1458, 67) != null) {
            PatchDispatcher.getPatch(1458, 67).dispatch(67, new Object[0], this);
            return;
        }

        if (mOnMapLoadedCallBack != null) {
            mOnMapLoadedCallBack.onMapLoaded(this, false);
        }
    }

    @Override
    public void unSelected(CMapMarker marker) {
        if (PatchDispatcher.getPatch(1458, 68) != null) {
            PatchDispatcher.getPatch(1458, 68).dispatch(68, new Object[]{marker}, this);
            return;
        }

        // Marker events from both engines reach the single listener set here, as do the drag
        // events below.
        if (mOnCMapMarkerUnclickCallback != null) mOnCMapMarkerUnclickCallback.unSelected(marker);
    }

    @Override
    public void onMarkerClick(CMapMarker marker) {
        if (PatchDispatcher.getPatch(1458, 69) != null) {
            PatchDispatcher.getPatch(1458, 69).dispatch(69, new Object[]{marker}, this);
            return;
        }

        if (mOnCMapMarkerCallback != null) mOnCMapMarkerCallback.onMarkerClick(marker);
    }

    @Override
    public void onMarkerDrag(CMapMarker marker) {
        if (PatchDispatcher.getPatch(1458, 70) != null) {
            PatchDispatcher.getPatch(1458, 70).dispatch(70, new Object[]{marker}, this);
            return;
        }

        if (mOnCMapMarkerCallback != null) mOnCMapMarkerCallback.onMarkerDrag(marker);
    }

    @Override
    public void onMarkerDragEnd(CMapMarker marker) {
        if (PatchDispatcher.getPatch(1458, 71) != null) {
            PatchDispatcher.getPatch(1458, 71).dispatch(71, new Object[]{marker}, this);
            return;
        }

        if (mOnCMapMarkerCallback != null) mOnCMapMarkerCallback.onMarkerDragEnd(marker);
    }

    @Override
    public void onMarkerDragStart(CMapMarker marker) {
        if (PatchDispatcher.getPatch(1458, 72) != null) {
            PatchDispatcher.getPatch(1458, 72).dispatch(72, new Object[]{marker}, this);
            return;
        }

        if (mOnCMapMarkerCallback != null) mOnCMapMarkerCallback.onMarkerDragStart(marker);
    }

    @Override
    public void gMapZoomChange(double zoomLevel) {
        if (PatchDispatcher.getPatch(1458, 73) != null) {
            PatchDispatcher.getPatch(1458, 73).dispatch(73, new Object[]{new Double(zoomLevel)}, this);
            return;
        }

        if (mOnMapZoomChange != null) mOnMapZoomChange.onMapZoomChange(zoomLevel);
    }

    @Override
    public void gMapCenterChange(CtripMapLatLng ctripMapLatLng) {
        if (PatchDispatcher.getPatch(1458, 74) != null) {
            PatchDispatcher.getPatch(1458, 74).dispatch(74, new Object[]{ctripMapLatLng}, this);
            return;
        }

        if (mOnMapCenterChange != null) mOnMapCenterChange.onMapCenterChange(ctripMapLatLng);
    }

    @Override
    public void onRouteLineCallback(String currentReason) {
        if (PatchDispatcher.getPatch(1458, 75) != null) {
            PatchDispatcher.getPatch(1458, 75).dispatch(75, new Object[]{currentReason}, this);
            return;
        }

    }

    @Override
    public void onResume() {
        if (PatchDispatcher.getPatch(1458, 76) != null) {
            PatchDispatcher.getPatch(1458, 76).dispatch(76, new Object[0], this);
            return;
        }

        // Forwarded lifecycle call; nothing happens when no view exists.
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (PatchDispatcher.getPatch(1458, 77) != null) {
            PatchDispatcher.getPatch(1458, 77).dispatch(77, new Object[0], this);
            return;
        }

        // isPaused is set only when a view exists.
        if (mMapView != null) {
            mMapView.onPause();
            isPaused = true;
        }
    }

    @Override
    public void onDestroy() {
        if (PatchDispatcher.getPatch(1458, 78) != null) {
            PatchDispatcher.getPatch(1458, 78).dispatch(78, new Object[0], this);
            return;
        }

        if (mMapView != null) {
            mMapView.onDestroy();
            isDestroyed = true;
        }
        // The location helper is removed even when no view exists.
        if (mapLocation != null) {
            mapLocation.remove();
        }
    }

    public void showNavigation() {
        if (PatchDispatcher.getPatch(1458, 79) != null) {
            PatchDispatcher.getPatch(1458, 79).dispatch(79, new Object[0], this);
            return;
        }

    }

    public void setNavigationClickListener(CMapView.OnNavigationClickListener l) {
        if (PatchDispatcher.getPatch(1458, 80) != null) {
            PatchDispatcher.getPatch(1458, 80).dispatch(80, new Object[]{l}, this);
            return;
        }

        mNavigationClickListener = l;
    }

    /**
     * 销毁地图，尚未暂停时先调用onPause
     */
    public synchronized void doDestroy() {
        if (PatchDispatcher.getPatch(1458, 81) != null) {
            PatchDispatcher.getPatch(1458, 81).dispatch(81, new Object[0], this);
            return;
        }

        // Runs once, since onDestroy sets isDestroyed. onPause is called first only when isPaused
        // is false, and onResume does not clear isPaused, so after any earlier pause this goes
        // straight to onDestroy.
        if (!isDestroyed) {
            if (!isPaused) {
                onPause();
            }
            onDestroy();
        }
    }
}
