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

/**
 * Shows installed map apps as buttons and opens a hotel's location in the chosen one. Choices and
 * cancels reach MapChoiceListener.
 */
public class MapNavigator
{
    public static final String AUTONAVI_PACKAGE = "com.autonavi.minimap";
    public static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    public static final String NAVI_PACKAGE = "com.navi.system";

    private Context context;
    private MapChoiceListener listener;

    public MapNavigator(Context paramContext)
    {
        this.context = paramContext;
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not installed, so the
     * exception means "not installed".
     */
    public static boolean isAppInstalled(String pkgName, Context context) {
        try
        {
            context.getPackageManager().getApplicationInfo(pkgName, 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException localNameNotFoundException)
        {
        }
        return false;
    }

    /**
     * @param cityName  title
     * @param title     content
     */
    public void openBaiduMap(String latitude, String longitude, String cityName, String title, Context context) {
        StringBuilder localStringBuilder = new StringBuilder();
        // The %s slots are filled in array order: the two location values first, then title and
        // content.
        String str = "intent://map/marker?location=%s,%s&title=%s&content=%s&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
        Object[] arrayOfObject = new Object[4];
        arrayOfObject[0] = longitude;
        arrayOfObject[1] = latitude;
        arrayOfObject[2] = Uri.encode(cityName);
        arrayOfObject[3] = Uri.encode(title);
        localStringBuilder.append(String.format(str, arrayOfObject));
        // Any launch failure, including no app able to handle the intent, is ignored and the
        // caller is not told.
        try {
            context.startActivity(Intent.getIntent(localStringBuilder.toString()));
        } catch (Exception e) {
        }
    }

    /**
     * @param cityName  sourceApplication
     * @param title     poiname
     */
    public void openAutonaviMap(String cityName, String title, String latitude, String longitude, Context context) {
        StringBuilder localStringBuilder = new StringBuilder();
        String str = "androidamap://viewMap?sourceApplication=%s&poiname=%s&lat=%s&lon=%s&dev=0";
        Object[] arrayOfObject = new Object[4];
        arrayOfObject[0] = Uri.encode(cityName);
        arrayOfObject[1] = Uri.encode(title);
        arrayOfObject[2] = longitude;
        arrayOfObject[3] = latitude;
        localStringBuilder.append(String.format(str, arrayOfObject));
        // Only a URI parse failure is caught here. A missing target app surfaces as an exception
        // to the caller.
        try {
            context.startActivity(Intent.getIntent(localStringBuilder.toString()));
        } catch (URISyntaxException localURISyntaxException) {
        }
    }

    public void openGeoUri(String latitude, String longitude, Context context) {
        try {
            // The two values go into a geo: URI unchanged. Any failure to start an activity is
            // ignored.
            Uri localUri = Uri.parse(String.format("geo:%s, %s", latitude, longitude));
            Intent localIntent = new Intent(Intent.ACTION_VIEW, localUri);
            context.startActivity(localIntent);
        } catch (Exception e) {
        }
    }

    /**
     * Adds a button only for each installed app. The background picks rounded corners by position:
     * top corners for the first of two, bottom corners for the second, and all four when the app
     * is alone.
     */
    public View buildChooserView(String tips) {
        LinearLayout localLinearLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.layout_hotel_choose_map, null);
        LinearLayout rootLayout = (LinearLayout) localLinearLayout.findViewById(R.id.rootView);
        TextView tvTips = (TextView) localLinearLayout.findViewById(R.id.tvTips);
        boolean baiduMapInstalled = isAppInstalled("com.baidu.BaiduMap", this.context);
        boolean autoNaviInstalled = isAppInstalled("com.autonavi.minimap", this.context);
        if (baiduMapInstalled)
        {
            if (autoNaviInstalled)
            {
                Button localButton2 = createMapButton("百度地图", "com.baidu.BaiduMap", R.drawable.btn_white_top_four_oval);
                rootLayout.addView(localButton2);
            }
            else
            {
                Button localButton1 = createMapButton("百度地图", "com.baidu.BaiduMap", R.drawable.btn_white_gray_four_oval);
                rootLayout.addView(localButton1);
            }
        }
        if (autoNaviInstalled)
        {
            // The divider is added whenever the second app is installed, so it sits above that
            // button even when it is the only one.
            rootLayout.addView(createDividerView());
            if (baiduMapInstalled)
            {
                Button localButton4 = createMapButton("高德地图", "com.autonavi.minimap", R.drawable.btn_white_gray_bottom_oval);
                rootLayout.addView(localButton4);
            }
            else
            {
                Button localButton3 = createMapButton("高德地图", "com.autonavi.minimap", R.drawable.btn_white_gray_four_oval);
                rootLayout.addView(localButton3);
            }
        }
        // The tips text shows only when neither app is installed. Tapping it is reported as a
        // cancel.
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
        ((Button)localLinearLayout.findViewById(R.id.btnCancel)).
                setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {
                        if (listener != null)
                            listener.onCancelClick();
                    }
                });

        return localLinearLayout;
    }

    private Button createMapButton(String mapName, final String packageName, int backgroundRes){
        Button localButton = new Button(this.context);
        // A full-width button sized to its text.
        localButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        localButton.setTextAppearance(this.context, R.style.text16BWStyle);
        localButton.setText(mapName);
        localButton.setBackgroundResource(backgroundRes);
        localButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onMapChosen(packageName);
            }
        });
        return localButton;
    }

    private View createDividerView(){
        View localView = new View(this.context);
        // Full width and 1 pixel high.
        localView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        localView.setBackgroundColor(this.context.getResources().getColor(R.color.line_color));
        return localView;
    }

    public void setListener(MapChoiceListener listener) {
        this.listener = listener;
    }
    /**
     * Does nothing when the model or its geo is null. Any other package name, including
     * NAVI_PACKAGE or null, falls back to a geo: URI.
     */
    public void openMap(String packageName,HotelModel model,Context mContext){
        if(model == null || model.getGeo()==null){
            return;
        }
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
     * onCancelClick comes from the cancel button or the tips text. onMapChosen receives the
     * package name of the tapped button.
     */
    public static interface MapChoiceListener
    {
        public abstract void onCancelClick();

        public abstract void onMapChosen(String paramString);
    }
}
