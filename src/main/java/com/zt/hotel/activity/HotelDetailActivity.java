/*
 * Shows one hotel as a single expandable list built from three sections added in order to a
 * GroupedExpandableAdapter: header, rooms, nearby hotels. onCreate reads the "hotel" and "query"
 * extras, wires the sections and then starts three independent rule calls. Each callback fills
 * only its own section and refreshes the shared adapter, so the calls may finish in any order. The
 * header shows the list's hotel at once and takes the fuller detail when it arrives. A tapped room
 * is booked with whatever detail has loaded by then.
 */
package com.zt.hotel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.zt.base.ZTBaseActivity;
import com.zt.base.business.TZError;
import com.zt.base.business.ZTCallbackBase;
import com.zt.hotel.R;
import com.zt.hotel.adapter.GroupedExpandableAdapter;
import com.zt.hotel.adapter.HotelDetailTitleAdapterInfo;
import com.zt.hotel.adapter.NearbyHotelAdapter;
import com.zt.hotel.adapter.RoomExpandableAdapter;
import com.zt.hotel.jsbridge.HotelJsRule;
import com.zt.hotel.model.HotelDetailModel;
import com.zt.hotel.model.HotelFilterItemModel;
import com.zt.hotel.model.HotelModel;
import com.zt.hotel.model.HotelQueryModel;
import com.zt.hotel.model.HotelQueryResultModel;
import com.zt.hotel.model.HotelRoomDetailItemModel;
import com.zt.hotel.model.HotelRoomModel;
import com.zt.hotel.navigation.HotelNavigator;

import java.util.List;

/**
 * A hotel's detail (HotelNavigator.openHotelDetail: extras "hotel", "query", "filter", "posrem", "positionRemarkType";
 * opened from the results list, the keyword search and an order): one list of three sections — the
 * header (the list's hotel at once, then the rules' detail), the rooms by base type (a room's dialog books it through
 * HotelNavigator.openOrderInput) and the nearby hotels of the same kind (each opens its own detail).
 */
public class HotelDetailActivity extends ZTBaseActivity implements View.OnClickListener {

    private HotelModel hotel;
    private HotelQueryModel queryModel;
    /**
     * Null until loadDetail succeeds; onClick hands it to the order form as it stands at the time
     * of the tap.
     */
    private HotelDetailModel detail;
    /**
     * One adapter serves the whole list; each section feeds it, and every load calls
     * notifyDataSetChanged on it.
     */
    private final GroupedExpandableAdapter adapter = new GroupedExpandableAdapter();
    private HotelDetailTitleAdapterInfo titleSection;
    private RoomExpandableAdapter roomSection;
    private NearbyHotelAdapter nearbySection;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_detail);
        // Both extras must be present, because the title and the header dates dereference them
        // straight away.
        hotel = (HotelModel) getIntent().getSerializableExtra("hotel");
        queryModel = (HotelQueryModel) getIntent().getSerializableExtra("query");
        initTitle(hotel.getName());
        ExpandableListView list = findViewById(R.id.hotel_detail_list);

        titleSection = new HotelDetailTitleAdapterInfo(this);
        titleSection.setQueryModel(queryModel);
        titleSection.setStartDate(queryModel.getCheckInDate());
        titleSection.setEndDate(queryModel.getCheckOutDate());
        titleSection.bindHotel(hotel);
        roomSection = new RoomExpandableAdapter(this);
        roomSection.setExpandableListView(list);
        roomSection.setChangeListener(adapter);
        roomSection.setFilters((List<HotelFilterItemModel>) getIntent().getSerializableExtra("filter"));
        // Clicks from the room section come back to onClick here, which books only views tagged
        // with a room item.
        roomSection.setClickListener(this);
        nearbySection = new NearbyHotelAdapter(this);
        // Sections appear in the list in the order they are added.
        adapter.addSection(titleSection);
        adapter.addSection(roomSection);
        adapter.addSection(nearbySection);
        list.setAdapter(adapter);

        // The three loads are not chained; each callback touches only its own section.
        loadDetail();
        loadRooms();
        loadNearby();
    }

    private void loadDetail() {
        HotelJsRule.getInstance().getHotelDetail(hotel, queryModel, getIntent().getStringExtra("posrem"),
                getIntent().getIntExtra("positionRemarkType", 0), new ZTCallbackBase<HotelDetailModel>() {
                    @Override
                    public void onSuccess(HotelDetailModel model) {
                        // A null detail keeps the header on the list's hotel, and errors are
                        // ignored in the same way.
                        if (model != null) {
                            detail = model;
                            titleSection.setData(model);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(TZError error) {
                    }
                });
    }

    private void loadRooms() {
        // Only the room load shows the progress dialog, which takes the value the rule call
        // returns; both callbacks dismiss it.
        showProgressDialog("", HotelJsRule.getInstance().getHotelRoomPrice(hotel, queryModel,
                new ZTCallbackBase<HotelRoomModel>() {
                    @Override
                    public void onSuccess(HotelRoomModel rooms) {
                        dissmissDialog();
                        roomSection.setData(rooms);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(TZError error) {
                        dissmissDialog();
                        // A toast appears only for a non-empty message; a null error or blank
                        // message just closes the dialog.
                        if (error != null && error.getMessage() != null && error.getMessage().length() > 0) {
                            showToastMessage(error.getMessage());
                        }
                    }
                }));
    }

    private void loadNearby() {
        HotelJsRule.getInstance().getRecommendList(queryModel, hotel, new ZTCallbackBase<HotelQueryResultModel>() {
            @Override
            public void onSuccess(HotelQueryResultModel result) {
                // Only the result's hotel list is used; a null result leaves the section as it
                // was.
                if (result != null) {
                    nearbySection.setData(result.getHotelList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(TZError error) {
            }
        });
    }

    /** A room's dialog hands the room booked on the view it was booked from. */
    @Override
    public void onClick(View v) {
        // Views without a room item tag are ignored.
        if (v.getTag() instanceof HotelRoomDetailItemModel) {
            HotelNavigator.openOrderInput(this, (HotelRoomDetailItemModel) v.getTag(), queryModel, hotel, detail);
        }
    }

    /** Opens another hotel's detail (a nearby hotel) for the same query. */
    public void openHotel(HotelModel hotel) {
        // Reads the query from the intent again rather than from the field, and opens the next
        // detail with no filter, no position remark and type 0.
        HotelQueryModel queryModel = (HotelQueryModel) getIntent().getSerializableExtra("query");
        HotelNavigator.openHotelDetail(this, queryModel, hotel, null, null, 0);
    }
}
