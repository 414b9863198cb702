/*
 * Lets the user pick an installed map app and opens it at a bus station; it also computes the
 * distance between two coordinates. buildChooseMapView shows a button for each of Baidu Map and
 * Amap that is installed and reports the chosen package name, or a cancel, to the listener. The
 * caller then passes that name with the station model to openMapApp, which builds that app's
 * intent URI and uses a geo URI for any other name. The Baidu and system openers catch every
 * exception, while the Amap opener catches only URISyntaxException.
 */
package com.weltarex.bus.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltarex.bus.R;
import com.weltarex.bus.model.BusModel;

import java.net.URISyntaxException;

public class MapNavigator {

    /**
     * Package names checked by isAppInstalled and handed to the listener by the map buttons.
     */
    public static final String AMAP_PACKAGE = "com.autonavi.minimap";
    public static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";
    public static final String SYSTEM_MAP_PACKAGE = "com.navi.system";
    /**
     * Receives map choice and cancel events; read at click time, so it may be set after the view
     * is built.
     */
    private MapChooseListener listener;
    private Context context;


    public MapNavigator(Context context) {
        this.context = context;
    }

    /**
     * A package counts as installed when the package manager returns its application info;
     * NameNotFoundException means it is not installed and gives false.
     */
    public static boolean isAppInstalled(String uri, Context context) {
        boolean installed = false;
        try {
            context.getPackageManager().getApplicationInfo(uri, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return installed;
    }

    /**
     * 调用百度地图
     *
     * @param lat      纬度
     * @param lng      经度
     * @param name     标注标题
     * @param region   标注内容
     */
    public void openBaiduMap(String lat, String lng, String name, String region, Context mContext) {
        try {
            // Intent.getIntent parses an intent URI whose placeholders take lng, lat, name and
            // region in that order; any exception, including having no activity for the intent, is
            // swallowed.
            Intent intent = Intent.getIntent(String.format("intent://map/marker?location=%s,%s&title=%s&content=%s&src=yourCompanyName|yourAppName#Intent;" +
                    "scheme=bdapp;package=com.baidu.BaiduMap;end", lng, lat, name, region));
            mContext.startActivity(intent); // 启动调用
        } catch (Exception e) {
        }
    }

    /**
     * 调用高德地图
     *
     * @param sourceApplication 第三方调用应用名称
     * @param poiName           终点
     * @param lng               经度
     * @param lat               纬度
     */
    public void openAmapViewMap(String sourceApplication, String poiName, String lng, String lat, Context mContext) {
        try {
            // Only URISyntaxException is caught here; other exceptions from startActivity reach
            // the caller.
            Intent intent =
                    Intent.getIntent(String.format("androidamap://viewMap?sourceApplication=%s&poiname=%s&lat=%s&lon=%s&dev=0",
                            sourceApplication, poiName, lat, lng));
            mContext.startActivity(intent);
        } catch (URISyntaxException e) {
        }
    }


    /**
     * 系统地图
     */

    public void openSystemMap(String lat, String lng, Context context) {
        try {
            // Builds a geo URI with latitude first, then longitude, separated by a comma and a
            // space.
            Uri uri = Uri.parse(String.format("geo:%s, %s", lat, lng));
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);
        } catch (Exception e) {
        }
    }


    /**
     * Buttons are stacked in the rootView box, and each background is chosen by position: with
     * both apps, Baidu gets the top-rounded background and Amap the bottom one, with a divider
     * between; a lone app gets the background rounded on all four corners. With neither app, the
     * tips text shows the given message, and tapping it counts as cancel.
     */
    public View buildChooseMapView(final String noAppInstalledTips) {
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.layout_choose_map, null);
        LinearLayout rootBox = (LinearLayout) rootView.findViewById(R.id.rootView);
        final TextView tvTips = (TextView) rootView.findViewById(R.id.tvTips);
        boolean isBaiduInstalled = MapNavigator.isAppInstalled(MapNavigator.BAIDU_MAP_PACKAGE, context);
        boolean isGaodeInstalled = MapNavigator.isAppInstalled(MapNavigator.AMAP_PACKAGE, context);
        if (isBaiduInstalled) {
            if (isGaodeInstalled) {
                rootBox.addView(createMapButton("百度地图", MapNavigator.BAIDU_MAP_PACKAGE, R.drawable.btn_white_top_four_oval));
            } else {
                rootBox.addView(createMapButton("百度地图", MapNavigator.BAIDU_MAP_PACKAGE, R.drawable.btn_white_gray_four_oval));
            }
        }
        if (isGaodeInstalled) {
            // The divider is added whenever Amap is installed, even without Baidu, and then sits
            // above the only button.
            rootBox.addView(createDivider());
            if (isBaiduInstalled) {
                rootBox.addView(createMapButton("高德地图", MapNavigator.AMAP_PACKAGE, R.drawable.btn_white_gray_bottom_oval));
            } else {
                rootBox.addView(createMapButton("高德地图", MapNavigator.AMAP_PACKAGE, R.drawable.btn_white_gray_four_oval));
            }
        }
        if (!isBaiduInstalled && !isGaodeInstalled) {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(noAppInstalledTips);
            tvTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onCancelClick();
                    }
                }
            });
        } else {
            tvTips.setVisibility(View.GONE);
        }

        Button btnCancel = (Button) rootView.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onCancelClick();
                }
            }
        });
        return rootView;
    }

    /**
     * A full-width button that reports its package name to the listener when tapped.
     */
    private Button createMapButton(String mapName, final String packageName, int bg) {
        Button button = new Button(context);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setTextAppearance(context, R.style.text16BWStyle);
        button.setText(mapName);
        button.setBackgroundResource(bg);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onMapChosen(packageName);
                }
            }
        });
        return button;
    }

    private View createDivider() {
        View view = new View(context);
        // A full-width line whose height of 1 is in pixels, not dp, colored with line_color.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        view.setBackgroundColor(context.getResources().getColor(R.color.line_color));
        return view;
    }

    public void setListener(MapChooseListener listener) {
        this.listener = listener;
    }

    public interface MapChooseListener {
        void onMapChosen(String packageName);
        void onCancelClick();
    }


    /**
     * Earth radius in kilometres, so calculateDistance returns kilometres.
     */
    private static double EARTH_RADIUS_KM = 6378.137;

    private static double toRadians(double d) {
        return d * Math.PI / 180;
    }

    /**
     * @param lat1 点A纬度
     * @param lng1 点A经度
     * @param lat2 点B纬度
     * @param lng2 点B经度
     * @return 两点间距离（公里）
     */

    public static double calculateDistance(String lat1, String lng1, String lat2, String lng2) {

        // Uses the haversine formula, 2 asin(sqrt(sin²(Δlat/2) + cos lat1 cos lat2 sin²(Δlng/2)))
        // times the radius. Two points on the equator one degree of longitude apart give b ≈
        // 0.017453, s ≈ 0.017453 and about 111.32 km. Null or non-numeric strings throw from
        // parseDouble.
        Double lo1 = Double.parseDouble(lng1);
        Double la1 = Double.parseDouble(lat1);
        Double lo2 = Double.parseDouble(lng2);
        Double la2 = Double.parseDouble(lat2);


        // The latitude (a) and longitude (b) differences in radians; their signs do not matter,
        // because each is halved, passed to sine and squared.
        double a = toRadians(la1) - toRadians(la2);
        double b = toRadians(lo1) - toRadians(lo2);

        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(toRadians(la1)) * Math.cos(toRadians(la2)) * Math.pow(
                Math.sin(b / 2), 2)));
        s *= EARTH_RADIUS_KM;
        return s;
    }


    /**
     * 打开指定地图应用
     */
    public void openMapApp(String packageName, BusModel stationMode, Context context) {
        // Coordinate X is the longitude and Y the latitude. X is passed as lat for Baidu, whose
        // location puts lng first, so Y comes first in the Baidu location, fills Amap's lat and
        // comes first in the geo URI. The station address serves as both the Baidu title and
        // content.
        if (BAIDU_MAP_PACKAGE.equals(packageName)) { //使用百度地图
            openBaiduMap(stationMode.getCoordinateX(), stationMode.getCoordinateY(), stationMode.getFromStationAddress(),
                    stationMode.getFromStationAddress(), context);
        } else if (MapNavigator.AMAP_PACKAGE.equals(packageName)) { //使用高德地图
            // For Amap, the station address fills sourceApplication and the station name fills the
            // POI name.
            openAmapViewMap(stationMode.getFromStationAddress(), stationMode.getFromStationName(), stationMode.getCoordinateX(),
                    stationMode.getCoordinateY(), context);
        } else { //使用系统地图
            // Any name other than the two app packages, null included, opens the geo URI.
            openSystemMap(stationMode.getCoordinateY(), stationMode.getCoordinateX(), context);
        }
    }
}
