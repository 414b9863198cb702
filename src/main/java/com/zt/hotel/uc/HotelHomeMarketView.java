/*
 * Shows the hotel home-page marketing area: a rotating season banner, a preferential image and a
 * long-term campaign image, all filled from the result of HotelBusiness.getHomeMarketInfo.
 * getHomePageMarketInfo stores the query and city models, which later clicks read, and the
 * requesting flag drops new requests while one is in flight. Every click goes through
 * handleMarketClick, which either opens a hotel query list built from the stored models by
 * openQueryList or opens the item's jump URL. pause and restart let the host stop and resume the
 * banner rotation. Each method first checks for a patch by index; when one exists, it delegates to
 * that patch and skips its own body.
 */
package com.zt.hotel.uc;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.base.log.ZTUBTLogUtil;
import com.zt.base.model.HotelCityModel;
import com.zt.base.uc.UIAdvertView;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.ImageLoader;
import com.zt.base.utils.JSONObjectBuilder;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.uri.RouterURL;
import com.zt.base.utils.uri.URIUtil;
import com.zt.hotel.R;
import com.zt.hotel.adapter.HotelHomeMarketImageAdapter;
import com.zt.hotel.business.HotelBusiness;
import com.zt.hotel.config.HotelConfig;
import com.zt.hotel.model.HotelHomeMarketDetailModel;
import com.zt.hotel.model.HotelHomeMarketItem;
import com.zt.hotel.model.HotelHomeMarketSubItem;
import com.zt.hotel.model.HotelMarketModel;
import com.zt.hotel.model.HotelQueryModel;

import hotfix.runtime.patch.PatchDispatcher;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 酒店首页营销活动组件
 *
 */
public class HotelHomeMarketView extends FrameLayout {
    private Context context;
    private UIAdvertView seasonMarketView;
    private ImageView longTermMarketView;
    private ImageView marketView;
    /**
     * Built once in initAdapter and reused. Each successful response replaces its data before it
     * is set on the season banner.
     */
    private HotelHomeMarketImageAdapter imageAdapter;

    /**
     * These models are read at click time, not at request time, so calling setQueryModel or
     * setCityModel after a request changes where later clicks lead.
     */
    private HotelQueryModel queryModel;
    private HotelCityModel cityModel;
    /**
     * Set to true when a request starts and cleared in either callback. While it is true,
     * getHomePageMarketInfo still stores the new models but sends no new request.
     */
    private boolean requesting = false;

    public HotelHomeMarketView(@NonNull Context context) {
        this(context, null);
    }

    public HotelHomeMarketView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelHomeMarketView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_hotel_home_market, this);
        initViews();
        initAdapter();
        // Stays hidden until a successful response arrives.
        setVisibility(GONE);
    }

    private void initViews() {
        if (PatchDispatcher.find("", 3) != null) {
            PatchDispatcher.find("", 3).dispatch(3, new Object[0], this);
            return;
        }
        seasonMarketView = (UIAdvertView) findViewById(R.id.home_season_market);
        longTermMarketView = (ImageView) findViewById(R.id.img_long_term_market);
        marketView = (ImageView) findViewById(R.id.img_market);
    }

    private void initAdapter() {
        if (PatchDispatcher.find("", 4) != null) {
            PatchDispatcher.find("", 4).dispatch(4, new Object[0], this);
            return;
        }
        // The adapter is subclassed inline so that banner clicks reach handleMarketClick. A null
        // item is ignored.
        imageAdapter = new HotelHomeMarketImageAdapter(context) {
            @Override
            public void onItemClick(View view, HotelHomeMarketItem item) {
                if (PatchDispatcher.find("", 1) != null) {
                    PatchDispatcher.find("", 1).dispatch(1, new Object[]{view, item}, this);
                    return;
                }
                if (item != null) {
                    ZTUBTLogUtil.logTrace("hotel_home_sale_click");
                    handleMarketClick(item.getAction(), item.getTitle(), item.getJumpUrl());
                }
            }
        };
        imageAdapter.setPointNormalBg(R.drawable.ic_market_normal_point);
        imageAdapter.setPointSelectBg(R.drawable.ic_market_select_point);
        imageAdapter.setDefaultImageRes(R.drawable.bg_hotel_home_market_left_default);
    }

    private void showPreferentialMarket(HotelHomeMarketDetailModel userPreferentialDetail) {
        if (PatchDispatcher.find("", 8) != null) {
            PatchDispatcher.find("", 8).dispatch(8, new Object[]{userPreferentialDetail}, this);
            return;
        }
        ZTUBTLogUtil.logTrace("hotel_home_Esports_show");
        // Only the first preferential entry is shown. An empty or null list leaves the image and
        // its listener as they were, although the show trace above is logged either way.
        if (userPreferentialDetail != null && userPreferentialDetail.getUserPreferentialList() != null && userPreferentialDetail.getUserPreferentialList().size() > 0) {
            HotelHomeMarketSubItem item = userPreferentialDetail.getUserPreferentialList().get(0);
            if (item != null) {
                marketView.setOnClickListener(v -> {
                    if (PatchDispatcher.find("", 13) != null) {
                        PatchDispatcher.find("", 13).dispatch(13, new Object[]{item, v}, this);
                        return;
                    }
                    ZTUBTLogUtil.logTrace("hotel_home_Esports_click");
                    handleMarketClick(item.getAction(), item.getTitle(), item.getJumpUrl());
                });

                ImageLoader.getInstance()
                        .display(marketView, item.getImageUrl(), R.drawable.bg_hotel_home_market_right_top_default);
            }
        }
    }

    /**
     * 展示长期营销活动
     */
    private void showLongTermMarket(List<HotelHomeMarketItem> longTermMarketDetail) {
        if (PatchDispatcher.find("", 9) != null) {
            PatchDispatcher.find("", 9).dispatch(9, new Object[]{longTermMarketDetail}, this);
            return;
        }
        ZTUBTLogUtil.logTrace("hotel_home_invitation_show");
        // Callers must pass a non-empty list because get(0) throws on an empty one; onSuccess
        // checks the size before calling this method.
        HotelHomeMarketItem item = longTermMarketDetail.get(0);
        longTermMarketView.setOnClickListener(v -> {
            if (PatchDispatcher.find("", 12) != null) {
                PatchDispatcher.find("", 12).dispatch(12, new Object[]{item, v}, this);
                return;
            }
            if (item != null) {
                ZTUBTLogUtil.logTrace("hotel_home_invitation_click");
                handleMarketClick(item.getAction(), item.getTitle(), item.getJumpUrl());
            }
        });
        ImageLoader.getInstance().display(longTermMarketView, item.getImageUrl(), R.drawable.bg_hotel_home_market_right_bottom_default);
    }

    /**
     * 处理营销活动点击事件
     */
    private void handleMarketClick(String action, String title, String jumpUrl) {
        if (PatchDispatcher.find("", 10) != null) {
            PatchDispatcher.find("", 10).dispatch(10, new Object[]{action, title, jumpUrl}, this);
            return;
        }
        // The actions "list" and "reductionSale", matched in any case, go to the query list only
        // when a query model is stored. Otherwise, or for any other action, a non-empty jump URL
        // is opened with the title; when neither applies, nothing happens.
        if (!TextUtils.isEmpty(action) && ("list".equalsIgnoreCase(action) || "reductionSale".equalsIgnoreCase(action)) && queryModel != null) {
            openQueryList(action, jumpUrl);
        } else if (!TextUtils.isEmpty(jumpUrl)) {
            URIUtil.openURI(context, jumpUrl, title);
        }
    }

    /**
     * 在营销活动中打开查询列表
     */
    private void openQueryList(String action, String jumpUrl) {
        if (PatchDispatcher.find("", 11) != null) {
            PatchDispatcher.find("", 11).dispatch(11, new Object[]{action, jumpUrl}, this);
            return;
        }
        // Both models are needed. If the city model is missing, the click does nothing, and the
        // jump URL is not opened as a fallback.
        if (queryModel == null || cityModel == null) {
            return;
        }
        // The defaults come from the stored query model; only the reductionSale action overrides
        // the dates and contrl.
        String checkInDate = queryModel.getCheckInDate();
        String checkOutDate = queryModel.getCheckOutDate();
        String disPlayCheckInDate = queryModel.getDisPlayCheckInDate();
        int contrl = queryModel.getContrl();
        if ("reductionSale".equalsIgnoreCase(action)) {

            // 当天6点前进入列表查昨晚和今晚，否则查今明两晚
            Date date = PubFun.getServerTime();
            // The dates are anchored on server time, not device time, converted through the
            // yyyy-MM-dd pattern.
            Calendar calendar = DateUtil.DateToCal(date, "yyyy-MM-dd");

            // Two copies are made so the check-out and display dates can be shifted while calendar
            // itself stays on the server day.
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTimeInMillis(calendar.getTimeInMillis());

            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTimeInMillis(calendar.getTimeInMillis());

            checkInDate = DateUtil.formatDate(calendar, "yyyy-MM-dd");
            contrl = 3;
            disPlayCheckInDate = checkInDate;
            // Traced with server day D: at 03:00 the display check-in becomes D-1, check-in D,
            // check-out D and contrl 4; at 10:00 the display check-in and check-in are D,
            // check-out is D+1 and contrl is 3.
            if (DateUtil.isToday(calendar.getTime()) && date.getHours() < 6) {
                calendarEnd.add(Calendar.DAY_OF_MONTH, -1);
                disPlayCheckInDate = DateUtil.formatDate(calendarEnd, "yyyy-MM-dd");
                contrl = 4;
            } else {
                calendarStart.add(Calendar.DAY_OF_MONTH, 1);
            }
            checkOutDate = DateUtil.formatDate(calendarStart, "yyyy-MM-dd");
        }

        // The query is built from the city model and the possibly overridden dates. hotelType is a
        // fixed value here rather than taken from the query model.
        JSONObject queryObject = JSONObjectBuilder
                .get()
                .add("cityId", cityModel.getCityId())
                .add("cityName", cityModel.getCityName())
                .add("contrl", contrl)
                .add("disPlayCheckInDate", disPlayCheckInDate)
                .add("checkInDate", checkInDate)
                .add("checkOutDate", checkOutDate)
                .add("hotelType", 1)
                .build();

        // A location item is added only when both latitude and longitude are non-empty. It joins
        // them with HotelConfig.LOCATION_SUFFIX into one string, and a JSON failure silently
        // leaves the query without queryHotelList.
        if (!TextUtils.isEmpty(cityModel.getLat()) && !TextUtils.isEmpty(cityModel.getLon())) {

            try {
                JSONObject queryHotelItem = new JSONObject();
                queryHotelItem.put("queryType", 1);
                queryHotelItem.put("itemType", 9);
                queryHotelItem.put("itemValue", cityModel.getLat() + "" + cityModel.getLon() + "" + HotelConfig.LOCATION_SUFFIX);

                JSONArray queryHotelArray = new JSONArray();
                queryHotelArray.put(queryHotelItem);
                queryObject.put("queryHotelList", queryHotelArray);

            } catch (Exception e) {

            }
        }
        // The filter list starts as an empty array, so filterDatas is always sent. When jumpUrl
        // parses as a JSON array, it becomes the filter list; a parse failure is only printed, and
        // the empty array is kept.
        JSONArray filterJson = new JSONArray();
        try {
            if (!TextUtils.isEmpty(jumpUrl) && jumpUrl.startsWith("")) {
                filterJson = new JSONArray(jumpUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Opens the query list route, passing the query object as script_data and the filters as
        // filterDatas.
        new RouterURL.Builder(getContext())
                .url("/hotel/querylist")
                .type(1)
                .addParam("script_data", queryObject)
                .addParam("filterDatas", filterJson)
                .launch();
    }

    /**
     * 获取首页营销信息
     */
    public void getHomePageMarketInfo(HotelQueryModel queryModel, HotelCityModel cityModel) {
        if (PatchDispatcher.find("", 7) != null) {
            PatchDispatcher.find("", 7).dispatch(7, new Object[]{queryModel, cityModel}, this);
            return;
        }
        // Null models make the method return before anything is stored.
        if (queryModel == null || cityModel == null) {
            return;
        }
        this.cityModel = cityModel;
        this.queryModel = queryModel;
        // The models are stored before this check, so a call dropped because a request is running
        // still updates what later clicks use.
        if (requesting) {
            return;
        }
        requesting = true;
        HotelBusiness.getInstance().getHomeMarketInfo(
                cityModel.getCityId(),
                cityModel.getCityName(),
                queryModel.getCheckInDate(),
                queryModel.getCheckOutDate(),
                queryModel.getHotelType(),
                new ZTCallbackBase<HotelMarketModel>() {

                    @Override
                    public void onSuccess(HotelMarketModel marketModel) {
                        if (PatchDispatcher.find("", 1) != null) {
                            PatchDispatcher.find("", 1).dispatch(1, new Object[]{marketModel}, this);
                            return;
                        }
                        super.onSuccess(marketModel);
                        // The flag is cleared on both success and error, so the next call can send
                        // a request again.
                        requesting = false;
                        // A null model hides the whole view, including any content from an earlier
                        // response.
                        if (context == null || marketModel == null) {
                            setVisibility(GONE);
                            return;
                        }
                        setVisibility(VISIBLE);
                        // Each section is filled only when its data is present, so a missing
                        // section keeps its previous content and listener.
                        if (!PubFun.isEmpty(marketModel.getSeasonMarketDetail())) {
                            ZTUBTLogUtil.logTrace("hotel_home_sale_show");
                            imageAdapter.setData(marketModel.getSeasonMarketDetail());
                            seasonMarketView.setAdapter(imageAdapter);
                            // restart resumes the rotation with the adapter's new data.
                            seasonMarketView.restart();
                        }

                        if (marketModel.getUserPreferentialDetail() != null) {
                            HotelHomeMarketDetailModel userPreferentialDetail = marketModel.getUserPreferentialDetail();
                            showPreferentialMarket(userPreferentialDetail);
                        }
                        // The size check guarantees that index 0 exists before showLongTermMarket
                        // reads it.
                        if (!PubFun.isEmpty(marketModel.getLongTermMarketDetail()) && marketModel.getLongTermMarketDetail().size() >= 1) {
                            showLongTermMarket(marketModel.getLongTermMarketDetail());
                        }
                    }

                    @Override
                    public void onError(TZError tzError) {
                        if (PatchDispatcher.find("", 2) != null) {
                            PatchDispatcher.find("", 2).dispatch(2, new Object[]{tzError}, this);
                            return;
                        }
                        requesting = false;
                        setVisibility(GONE);
                    }
                });
    }

    /**
     * 调用此方法停止轮播
     */
    public void pause() {
        if (PatchDispatcher.find("", 6) != null) {
            PatchDispatcher.find("", 6).dispatch(6, new Object[0], this);
            return;
        }
        // Acts only while the banner itself is visible; the check is made on seasonMarketView, not
        // on this container.
        if (seasonMarketView != null && seasonMarketView.getVisibility() == VISIBLE) {
            seasonMarketView.pause();
        }
    }

    /**
     * 调用此方法继续轮播
     */
    public void restart() {
        if (PatchDispatcher.find("", 5) != null) {
            PatchDispatcher.find("", 5).dispatch(5, new Object[0], this);
            return;
        }
        // Follows the same visibility rule as pause, so a hidden banner is never restarted.
        if (seasonMarketView != null && seasonMarketView.getVisibility() == VISIBLE) {
            seasonMarketView.restart();
        }
    }

    public void setCityModel(HotelCityModel cityModel){
        if (PatchDispatcher.find("", 2) != null) {
            PatchDispatcher.find("", 2).dispatch(2, new Object[]{cityModel}, this);
            return;
        }
        // Only stores the city model for later clicks; no request is sent.
        this.cityModel = cityModel;
    }

    public void setQueryModel(HotelQueryModel queryModel){
        if (PatchDispatcher.find("", 1) != null) {
            PatchDispatcher.find("", 1).dispatch(1, new Object[]{queryModel}, this);
            return;
        }
        // Only stores the query model for later clicks; no request is sent.
        this.queryModel = queryModel;
    }
}
