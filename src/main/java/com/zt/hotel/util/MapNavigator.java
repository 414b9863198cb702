/*
 * Lets the user pick a map app and opens a hotel's location in it. buildChooserView() adds a
 * button for each of the two known map packages that isAppInstalled() finds installed. Taps are
 * reported through the MapChoiceListener given to setListener(). The chosen package name then goes
 * to openMap(), which builds an app-specific URI or falls back to a generic geo: URI. The open
 * methods catch their launch exceptions and report nothing.
 */
package com.zt.hotel.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.hotel.R;
import com.zt.hotel.model.HotelModel;

import java.net.URISyntaxException;

public class MapNavigator
{
    /**
     * These package names serve two roles: isAppInstalled() checks them, and openMap() compares
     * the name passed through onMapChosen with them to choose how to launch.
     */
    public static final String AUTONAVI_PACKAGE = "com.autonavi.minimap";
    public static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    public static final String NAVI_PACKAGE = "com.navi.system";

    private Context context;
    /**
     * Every click handler checks this for null, so clicks before setListener() is called are
     * ignored.
     */
    private MapChoiceListener listener;

    public MapNavigator(Context context)
    {
        this.context = context;
    }

    /**
     * Detects installation by asking PackageManager for the package's ApplicationInfo.
     * NameNotFoundException means the package is absent; any other exception propagates.
     */
    public static boolean isAppInstalled(String pkgName, Context context) {
        try
        {
            context.getPackageManager().getApplicationInfo(pkgName, 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
        }
        return false;
    }

    /**
     * @param cityName  title
     * @param title     content
     */
    public void openBaiduMap(String latitude, String longitude, String cityName, String title, Context context) {
        // The first location placeholder gets the longitude parameter and the second the latitude.
        // Both text fields are URI-encoded so spaces or & in names cannot break the query.
        StringBuilder uriBuilder = new StringBuilder();
        String str = "intent://map/marker?location=%s,%s&title=%s&content=%s&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
        Object[] formatArgs = new Object[4];
        formatArgs[0] = longitude;
        formatArgs[1] = latitude;
        formatArgs[2] = Uri.encode(cityName);
        formatArgs[3] = Uri.encode(title);
        uriBuilder.append(String.format(str, formatArgs));
        try {
            // Intent.getIntent parses the intent: URI into an Intent; any exception, including a
            // missing activity, is caught and ignored.
            context.startActivity(Intent.getIntent(uriBuilder.toString()));
        } catch (Exception e) {
        }
    }

    /**
     * @param cityName  sourceApplication
     * @param title     poiname
     */
    public void openAutonaviMap(String cityName, String title, String latitude, String longitude, Context context) {
        // The lat placeholder gets the longitude parameter and lon gets the latitude; only the two
        // text fields are encoded.
        StringBuilder uriBuilder = new StringBuilder();
        String str = "androidamap://viewMap?sourceApplication=%s&poiname=%s&lat=%s&lon=%s&dev=0";
        Object[] formatArgs = new Object[4];
        formatArgs[0] = Uri.encode(cityName);
        formatArgs[1] = Uri.encode(title);
        formatArgs[2] = longitude;
        formatArgs[3] = latitude;
        uriBuilder.append(String.format(str, formatArgs));
        try {
            context.startActivity(Intent.getIntent(uriBuilder.toString()));
        } catch (URISyntaxException e) {
        }
    }

    public void openGeoUri(String latitude, String longitude, Context context) {
        try {
            // The coordinates go into the geo: URI unencoded, and ACTION_VIEW lets any app that
            // handles geo URIs open it.
            Uri geoUri = Uri.parse(String.format("geo:%s, %s", latitude, longitude));
            Intent intent = new Intent(Intent.ACTION_VIEW, geoUri);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public View buildChooserView(String tips) {
        LinearLayout chooserLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.layout_hotel_choose_map, null);
        LinearLayout rootLayout = (LinearLayout) chooserLayout.findViewById(R.id.rootView);
        TextView tvTips = (TextView) chooserLayout.findViewById(R.id.tvTips);
        boolean baiduMapInstalled = isAppInstalled("com.baidu.BaiduMap", this.context);
        boolean autoNaviInstalled = isAppInstalled("com.autonavi.minimap", this.context);
        // The drawable depends on whether the other app is present. With both installed, the first
        // button takes btn_white_top_four_oval and the second btn_white_gray_bottom_oval; a lone
        // button takes btn_white_gray_four_oval.
        if (baiduMapInstalled)
        {
            if (autoNaviInstalled)
            {
                Button baiduButton = createMapButton("百度地图", "com.baidu.BaiduMap", R.drawable.btn_white_top_four_oval);
                rootLayout.addView(baiduButton);
            }
            else
            {
                Button baiduButton = createMapButton("百度地图", "com.baidu.BaiduMap", R.drawable.btn_white_gray_four_oval);
                rootLayout.addView(baiduButton);
            }
        }
        if (autoNaviInstalled)
        {
            // The divider is added whenever the second app is installed, so it also appears above
            // that button when it is the only one.
            rootLayout.addView(createDividerView());
            if (baiduMapInstalled)
            {
                Button autonaviButton = createMapButton("高德地图", "com.autonavi.minimap", R.drawable.btn_white_gray_bottom_oval);
                rootLayout.addView(autonaviButton);
            }
            else
            {
                Button autonaviButton = createMapButton("高德地图", "com.autonavi.minimap", R.drawable.btn_white_gray_four_oval);
                rootLayout.addView(autonaviButton);
            }
        }
        // The tips text appears only when neither app is installed; tapping it then acts like the
        // cancel button.
        if ((baiduMapInstalled) || (autoNaviInstalled))
        {
            tvTips.setVisibility(View.GONE);
        }
        else
        {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(tips);
            tvTips.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v ){
                    if (MapNavigator.this.listener != null)
                        MapNavigator.this.listener.onCancelClick();
                }
            });
        }
        ((Button)chooserLayout.findViewById(R.id.btnCancel)).
                setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {
                        if (listener != null)
                            listener.onCancelClick();
                    }
                });

        return chooserLayout;
    }

    /**
     * Each button captures its package name and reports it through onMapChosen; its layout params
     * assume a LinearLayout parent such as rootView.
     */
    private Button createMapButton(String mapName, final String packageName, int backgroundRes){
        Button mapButton = new Button(this.context);
        // A full-width button sized to its text.
        mapButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mapButton.setTextAppearance(this.context, R.style.text16BWStyle);
        mapButton.setText(mapName);
        mapButton.setBackgroundResource(backgroundRes);
        mapButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onMapChosen(packageName);
            }
        });
        return mapButton;
    }

    private View createDividerView(){
        View dividerView = new View(this.context);
        dividerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        dividerView.setBackgroundColor(this.context.getResources().getColor(R.color.line_color));
        return dividerView;
    }

    public void setListener(MapChoiceListener listener) {
        this.listener = listener;
    }
    /**
     * Does nothing when the model or its geo data is null. The coordinates are passed crosswise to
     * both app-specific methods, which swap them again, so latitude ends up first. For example,
     * lat 31.2 and lon 121.4 produce location=31.2,121.4 and lat=31.2&lon=121.4.
     */
    public void openMap(String packageName,HotelModel model,Context mContext){
        if(model == null || model.getGeo()==null){
            return;
        }
        // Any other package name, including NAVI_PACKAGE or null, falls through to the generic
        // geo: URI.
        if (BAIDU_PACKAGE.equals(packageName)) {
            //百度地图
            this.openBaiduMap(model.getGeo().getLon(), model.getGeo().getLat(), model.getAddress(),
                    model.getName(), mContext);
        } else if (AUTONAVI_PACKAGE.equals(packageName)) {
            //高德地图
            this.openAutonaviMap(model.getAddress(), model.getName(), model.getGeo().getLon(),
                    model.getGeo().getLat(), mContext);
        } else {
            //系统地图
            this.openGeoUri(model.getGeo().getLat(), model.getGeo().getLon(),
                    mContext);
        }
    }
    /**
     * onCancelClick fires from the cancel button or the tips text; onMapChosen fires with the
     * tapped button's package name.
     */
    public static interface MapChoiceListener
    {
        public abstract void onCancelClick();

        public abstract void onMapChosen(String packageName);
    }
}
