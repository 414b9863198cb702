package com.weltarex.car.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.location.BDLocation;
import com.weltarex.car.views.dialog.CarDatePickActivity;
import com.weltarex.car.views.dialog.CarDateTimePickActivity;
import com.weltarex.car.views.dialog.FlightPickDialog;
import com.zt.base.BaseApplication;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.crn.util.CRNUtil;
import com.zt.base.helper.ZTSharePrefs;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.permission.ZTPermission;
import com.zt.base.utils.uri.URIUtil;
import com.zt.ztcar.R;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basecupui.toast.ToastUtil;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imlib.sdk.utils.ThreadUtil;
import ctrip.android.location.CTCtripCity;
import ctrip.android.location.CTGeoAddress;
import ctrip.android.location.CTLocationListener;
import ctrip.android.location.CTLocationManager;
import ctrip.foundation.util.LogUtil;

import app.car.core.api.service.ServiceManager;
import app.car.core.helper.PageTracker;
import app.car.core.helper.TimeUtil;
import app.car.core.model.AddressInfo;
import app.car.core.model.AirportInfo;
import app.car.core.model.CarOrderParams;
import app.car.core.model.CityCodeResult;
import app.car.core.model.FlightInfo;
import app.car.core.model.FlightListResult;
import app.car.core.model.FlightWrapper;
import app.car.core.model.PriceRequest;
import app.car.core.model.PriceResult;
import app.car.core.model.QueryParams;
import app.car.core.model.StationInfo;
import app.car.core.model.TripListResult;
import app.car.core.model.track.TrackingParams;
import app.car.core.util.ImageUtil;
import app.car.core.util.JsonUtil;
import app.hotfix.patch.PatchDispatcher;
import app.hotfix.patch.PatchTarget;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method and listener in this class first asks PatchDispatcher for a PatchTarget under its
 * own number; when one is returned, the arguments are boxed into an Object array (booleans as a
 * Byte of 1 or 0, ints as Integer, longs as Long), handed to dispatch, and the rest of the body is
 * skipped, with any return value cast back to the method's type.
 */
public class CarMsgContainer extends LinearLayout {
    private static final String pickerTextPlaceholder1 = "";
    private static final String pickerTextPlaceholder2 = "";
    private static final String pickerTextPlaceholder3 = "";
    private static final String pickerTextPlaceholder4 = "";
    private static final String pickerTextPlaceholder5 = "";
    private static final String pickerTextPlaceholder6 = "";
    private static final String pickerTextPlaceholder7 = "";
    private static final String pickerTextPlaceholder8 = "";
    private static final String pickerTextPlaceholder9 = "";
    private static final String pickerTextPlaceholder10 = "";
    private static final String pickerTextPlaceholder11 = "";
    private static final String pickerTextPlaceholder12 = "";
    /**
     * Host hooks set through setCallback; it may still be null, so checkLocationAndNotify and the
     * location icon check it before use, and the icon goes on to locate anyway when it is null.
     */
    private SearchCallback callback;
    private BDLocation bdLocation;
    private String btnTagImageUrl;
    private TextView depNoticeText;
    private EditText flightNumberInput;
    private ImageView arrChosenArrow;
    private ImageView flightInputClose;
    private ConstraintLayout flightInputNormalWrapper;
    private LinearLayout flightInputChosenWrapper;
    private TextView flightDepText;
    private ConstraintLayout depGrayBgWrapper;
    /**
     * Latest fix built in requestLocation; it stays null until a callback delivers a city entity,
     * and requestCityCode, setLocationToUI and updateLocationToUI all return early while it is
     * null.
     */
    private LocationInfo locationInfo;
    private ConstraintLayout depChosenLocationWrapper;
    /**
     * Inflating with this as the root and attaching returns this view itself, so
     * rootView.findViewById and findViewById search the same tree.
     */
    private View rootView;
    private ImageView depNotChosenLocationIcon;
    private HorizontalScrollView depCardScrollView;
    private ImageView depChosenLocationIcon;
    private CarRecommendCardsContainer depCardsContainer;
    private ConstraintLayout arrGrayBgWrapper;
    private HorizontalScrollView arrCardScrollView;
    private ConstraintLayout arrChosenWrapper;
    private CarRecommendCardsContainer arrCardsContainer;
    private ConstraintLayout useCarTimeWrapper;
    private TextView useCarTimeText;
    private TextView willCostTimeText;
    private TextView costTimeText;
    private ConstraintLayout choseTimeWrapper;
    private ConstraintLayout costTimeWrapper;
    private LinearLayout stationArrChosenWrapper;
    private TextView stationArrChosenText;
    private TextView arrChosenNoticeText;
    private TextView depSendText;
    private TextView arrInputText;
    private TextView searchButton;
    private TextView depChosenStationText;
    private TextView locateText;
    private TextView locateTextChosen;
    private ImageView depChosenStationArrow;
    /**
     * Written only in initViews, and only when the XML attribute equals one fixed string, so it
     * keeps its initial value otherwise; with asType it decides which of the four mode predicates
     * holds.
     */
    private String sendType = "";
    /**
     * Set only by setASType; until then no mode-specific layout or listener exists.
     */
    private String asType = "";
    /**
     * Cards rebuilt by updateData; an index handed to onCardSelected is an index into this list,
     * and its order matches orderNumbers.
     */
    private List<CarRecommendCard> recommendCards = new ArrayList<>();
    /**
     * Flight number typed or resolved in flight pick mode; the text watcher keeps it upper case,
     * and getTrafficNo returns it in that mode.
     */
    private String depFlightNo = "";
    /**
     * Trip number of the selected card in every mode but flight pick; getTrafficNo returns it
     * there, and clearCardSelectedTag empties it.
     */
    private String arrFlightNo = "";
    /**
     * departTime and arrivalTime come from the chosen card or resolved flight and go into the
     * order's traffic info; departTime is also passed to the date-time picker.
     */
    private String departTime = "";
    private String arrivalTime = "";
    /**
     * Notice handed to the date-time picker, chosen from the two notices by setDialogNotice
     * according to the mode at that time.
     */
    private String dialogNotice = "";
    private String noticeForDep = "";
    private String noticeForArr = "";
    /**
     * The date or time string that drives everything after departure: a card's depart or arrival
     * time, a flight's arrival time, or the picked use-car time; it is sent with price requests
     * and becomes the first CarOrderParams argument.
     */
    private String useDate = "";
    private String stationName = "";
    private String departCity = "";
    private String arrCity = "";
    private String terminalName = "";
    /**
     * Non-empty only while a card or resolved flight is selected; clearCardSelectedTag uses it as
     * its guard, so picks made without a card never trigger a clear.
     */
    private String tripNumber = "";
    private String subTitleText = "";
    // 终点站id
    private int terminalId = -1;
    // 终点站名称
    private String terminalNameForSearch = "";
    // 车站名称
    private String terminalStation = "";
    /**
     * Code of the chosen station or airport, set by cards, stations, airports and flights; it goes
     * into PriceRequest and the order's station info.
     */
    private String stationCode = "";
    /**
     * City name from the last location fix after requestCityCode strips a fixed substring; the
     * departure click handlers fall back to it when depQueryParams has no city name.
     */
    private String defaultAddress = "";
    /**
     * depCityId and depCityType come only from the city-code lookup of a location fix; the grey
     * departure block passes them to the nearby-station search in send modes.
     */
    private int depCityId = -1;
    private int depCityType = -1;
    /**
     * Depart time of the last card picked in train pick or a send mode; setLocationToUI passes it
     * as the date of its price request.
     */
    private String pickedDepartTime = "";
    /**
     * Order number of the selected card; any pick made without a card (station, airport, flight
     * lookup) resets it so the order is not tied to a stale card.
     */
    private String orderNumber = "";
    // 推荐卡片数量
    private int cardCount = 0;
    /**
     * Timestamp of the newest price request; responses carrying a different requestTime are
     * dropped, so only the last request updates the UI.
     */
    private long requestTime = -1L;
    /**
     * Full formatted use-car time; empty means no time has been picked, which showChoseTimeWrapper
     * and onDateTimeSelected use to decide whether to show the choose-time row.
     */
    private String useTimeStr = "";
    private long costTimeMillis = -1L;
    private String costTimeStr = "";
    /**
     * depQueryParams and arrQueryParams are filled in place by every selection path and passed
     * whole to price requests and to CarOrderParams; they are never replaced, only their fields
     * change.
     */
    private QueryParams depQueryParams = new QueryParams();
    private QueryParams arrQueryParams = new QueryParams();
    /**
     * Order numbers of the cards now shown, kept in step with recommendCards so updateData can
     * skip a rebuild when the same set arrives again.
     */
    private List<String> orderNumbers = new ArrayList<>();
    /**
     * Set just before this view starts a search page or picker; onPageHide then skips one exposure
     * log and clears it, so leaving for a child page is not logged as leaving the form.
     */
    private boolean awaitingResult = false;
    /**
     * True between onSelected and onPageHide; updateData logs a card-show event only while it is
     * set.
     */
    private boolean pageSelected = false;
    /**
     * Latched by sendOnceLog after the first page log with a non-empty page id, so that log
     * happens at most once per instance.
     */
    private boolean pageLogged = false;
    /**
     * recordRefId and recordExtra are only replaced by non-empty values in setRecordParams; both
     * are appended to search URLs, put into the order's record info and sent with tracking.
     */
    private String recordRefId = "";
    private String recordExtra = "";
    private String severFrom = "";
    /**
     * Time the date-time picker last opened, used to ignore a second open within 500 ms.
     */
    private long lastPickerOpenTime = -1L;
    /**
     * -2 right after a card rebuild, -1 after a card pick is cleared, 0 or more while a card is
     * selected; resetSelectedCardIndex only turns a real index into -1, so -2 survives it.
     */
    private int selectedCardIndex = -2;

    /**
     * One listener serves both the departure and arrival card containers; which side a card fills
     * is decided by the mode, not by the container that fired.
     */
    private CarRecommendCardsContainer.CardSelectListener cardsCallback = new CarRecommendCardsContainer.CardSelectListener() {
        @Override
        public void onCardSelected(int index) {
            if (PatchDispatcher.getPatch("", 1) != null) {
                PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{new Integer(index)}, this);
                return;
            }
            // Any card tap closes the soft keyboard, which may be open for the flight number
            // input.
            hideInputMethod();

            // 关闭卡片
            if (index == -1) {
                // Index -1 closes the selection: send modes restore the arrival hint and put the
                // arrival side back in station-wrapper mode 2, pick modes clear the departure text
                // and flight number and return the departure side to its input layout.
                if (!isFlightPickMode() && !isTrainPickMode()) {
                    tryUpdateArrResultText(isFlightSendMode() ? "" : "", "");
                    switchArrCardsToNormalInputMode(false, false, 2);
                } else {
                    depChosenStationText.setText("");
                    flightNumberInput.setText("");
                    switchDepLocationUIToInput(false, false);
                }
                resetSelectedCardIndex();
                return;
            }

            // An index at or past the list size is ignored rather than read, so a container
            // holding more cards than recommendCards cannot throw here.
            if (recommendCards.size() <= index) {
                return;
            }

            // Tapping the already selected card is a no-op except in flight pick mode, where it
            // refills the flight input and query params again.
            if (!isFlightPickMode() && selectedCardIndex == index) {
                return;
            }

            CarRecommendCard card = recommendCards.get(index);
            String stationName = card.getStationName();
            String terminalName = card.getTerminalName();
            // fillQueryParams prefers the terminal name for stationName, so falling back to the
            // station name keeps that field filled; a card with station name X and an empty
            // terminal name ends with stationName X.
            if (TextUtils.isEmpty(terminalName)) {
                terminalName = stationName;
            }

            // In flight pick mode the card fills the departure side: the resolved flight view, the
            // chosen layout, and depQueryParams from the card's coordinates and city.
            if (isFlightPickMode()) {
                setFlightPickDepChosenUI(card);
                switchDepLocationUIToInput(true, false);
                fillQueryParams(depQueryParams,
                        card.baiduLng,
                        card.baiduLat,
                        stationName,
                        terminalName,
                        card.cityName,
                        card.cid);
            } else if (!isFlightSendMode() && !isTrainSendMode()) {
                // In train pick mode the card also fills departure, shows the chosen text in a
                // fixed colour, hides the white-background location icons and may open the arrival
                // input via onDepLocationChosen(true).
                if (isTrainPickMode()) {
                    depChosenStationText.setText(card.getShowAddressText());
                    depChosenStationText.setTextColor(Color.parseColor(""));
                    setWhiteBgDepLocationVisible(false);
                    switchDepLocationUIToInput(true, false);
                    onDepLocationChosen(true);
                    fillQueryParams(depQueryParams, card.baiduLng, card.baiduLat, stationName, terminalName, card.cityName, card.cid);
                    pickedDepartTime = card.departTime;
                }
            } else {
                // Send modes use the card as the arrival: its address and trip line go into the
                // station-chosen wrapper, the arrival side switches with mode 2, and
                // arrQueryParams is filled.
                stationArrChosenText.setText(card.getShowAddressText());
                arrChosenNoticeText.setText(card.getTripNumber() + " " + card.getSubTitleText());
                switchArrCardsToNormalInputMode(true, false, 2);
                fillQueryParams(arrQueryParams, card.baiduLng, card.baiduLat, stationName, terminalName, card.cityName, card.cid);

                pickedDepartTime = card.departTime;
            }

            // Only flight modes carry terminal fields; clearCardSelectedTag resets them for the
            // same modes, and presentOrderPage and requestPriceWithDateImpl read them.
            if (isFlightSendMode() || isFlightPickMode()) {
                terminalId = card.getTerminalId();
                terminalNameForSearch = card.getTerminalName();
                terminalStation = card.getStationName();
            }

            // In flight pick mode the trip number already lives in depFlightNo via
            // setFlightPickDepChosenUI, so arrFlightNo is left alone there.
            if (!isFlightPickMode()) {
                arrFlightNo = card.getTripNumber();
            }

            // The card's station code replaces any earlier one, including a code set by a station
            // or airport pick.
            stationCode = card.getStationCode();
            // Train pick mode keeps its own useDate; elsewhere useDate becomes the card's arrival
            // or depart time, chosen by comparing sendType with a fixed value.
            if (!isTrainPickMode()) {
                useDate = "".equals(sendType) ? card.arrivalTime : card.departTime;
            }

            departTime = card.departTime;
            arrivalTime = card.arrivalTime;
            CarMsgContainer.this.stationName = card.getStationName();
            // Depart and arrival cities are swapped by the same sendType comparison, so they
            // always point the same way as useDate.
            departCity = "".equals(sendType) ? card.oppositeCityName : card.cityName;
            arrCity = "".equals(sendType) ? card.cityName : card.oppositeCityName;
            CarMsgContainer.this.terminalName = card.getTerminalName();
            tripNumber = card.getTripNumber();
            CarMsgContainer.this.subTitleText = card.getSubTitleText();
            orderNumber = card.orderNumber;
            // Pick modes push the arrival block 16 pixels down from the card row once a card is
            // chosen.
            if (isFlightPickMode() || isTrainPickMode()) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) arrGrayBgWrapper.getLayoutParams();
                params.topMargin = 16;
                arrGrayBgWrapper.setLayoutParams(params);
            }
            // Stored after all fields are written, so a tap on the same index is ignored next time
            // except in flight pick mode.
            selectedCardIndex = index;

            // Sends a price request only when departure, arrival and time checks all pass;
            // otherwise the card simply fills fields.
            tryRequestPriceAndRequestTime();
        }

        @Override
        public void onCardsMoreClicked() {
            if (PatchDispatcher.getPatch("", 2) != null) {
                PatchDispatcher.getPatch("", 2).dispatch(2, new Object[0], this);
                return;
            }
            // Send modes show cards on the arrival side and pick modes on the departure side, so
            // the more-click is logged for that side.
            if (!isFlightPickMode() && !isTrainPickMode()) {
                PageTracker.Companion.logArrCardsMoreClick("" + getBigChannel(), getPageId());
            } else {
                PageTracker.Companion.logDepCardsMoreClick("" + getBigChannel(), getPageId());
            }
        }
    };

    /**
     * Shared by the arrival chosen wrapper, the station chosen wrapper and the grey arrival block,
     * so every arrival tap opens the same search.
     */
    private View.OnClickListener searchBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (PatchDispatcher.getPatch("", 1) != null) {
                PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{view}, this);
                return;
            }
            boolean flightPick = isFlightPickMode();
            int cityId = -1;
            // Send modes search for an address; pick modes search nearby stations, because the
            // arrival there is a station or airport.
            if (!flightPick && !isTrainPickMode()) {
                if (isFlightSendMode()) {
                    // cityId is still -1 here, so flight send narrows the address search to the
                    // departure city only when depQueryParams has a positive city id.
                    int searchCityId = depQueryParams.cityId > 0 ? depQueryParams.cityId : cityId;
                    openAddressSearch(18, 17, searchCityId, "");
                } else if (isTrainSendMode()) {
                    int searchCityId = depQueryParams.cityId > 0 ? depQueryParams.cityId : -1;
                    String cityName = !TextUtils.isEmpty(depQueryParams.cityName) ? depQueryParams.cityName : "";
                    openAddressNearbySearch(18, 16, cityName, searchCityId, "");
                }
            } else {
                // The departure city overrides the arrival city when it has a positive id, but
                // cityType stays the arrival's; with arrival id 2 and departure id 5 the search
                // uses id 5, the departure city name and the arrival city type.
                if (arrQueryParams.cityId > 0) {
                    cityId = arrQueryParams.cityId;
                }
                String cityName = !TextUtils.isEmpty(arrQueryParams.cityName) ? arrQueryParams.cityName : "";
                int cityType = arrQueryParams.cityType;
                String keyword = isFlightPickMode() ? "" : "";
                if (depQueryParams.cityId > 0) {
                    cityId = depQueryParams.cityId;
                    cityName = depQueryParams.cityName;
                }
                // Result type 17 with getPtGroup: 17 for flight modes, 16 for train modes.
                openCTAddressNearbyStation(17, getPtGroup(), cityId, cityName, cityType, keyword);
            }
            PageTracker.Companion.logArrInputClick("" + getBigChannel(), getPageId());
        }
    };

    // 定位超时，恢复到未定位的输入态
    private Runnable locateTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchDispatcher.getPatch("", 1) != null) {
                PatchDispatcher.getPatch("", 1).dispatch(1, new Object[0], this);
                return;
            }
            // Posted 5000 ms ahead by showLocationLoading and removed only by updateLocationToUI
            // once a non-empty address arrives; if it runs, the grey departure block comes back
            // with empty text and a toast.
            depGrayBgWrapper.setVisibility(View.VISIBLE);
            depChosenLocationWrapper.setVisibility(View.GONE);
            depChosenStationText.setText("");
            ToastUtil.show("");
        }
    };
    /**
     * Kept for inflating and for creating CarRecommendCard instances in updateData.
     */
    private Context context;

    /**
     * The single-argument constructor passes null attributes, so sendType keeps its initial value
     * and the view cannot come up in a mode that needs the XML attribute.
     */
    public CarMsgContainer(Context context) {
        super(context);
        this.context = context;
        initViews(null);
    }

    public CarMsgContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(attrs);
    }

    public CarMsgContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(attrs);
    }

    /**
     * Mode key passed as the first argument of every ServiceManager request: flight list, city
     * code and price.
     */
    private String getAPI_Tab() {
        if (PatchDispatcher.getPatch("", 71) != null) {
            return (String) PatchDispatcher.getPatch("", 71).dispatch(71, new Object[0], this);
        }
        if (isFlightPickMode()) {
            return "";
        }
        if (isFlightSendMode()) {
            return "";
        }
        if (isTrainPickMode()) {
            return "";
        }
        return "";
    }

    /**
     * Channel number by mode: 1 flight pick, 2 flight send, 3 train pick, 4 train send, 0 when no
     * mode matches; it is used in every log, in CarOrderParams, and to filter schedule events.
     */
    private int getBigChannel() {
        PatchTarget patch = PatchDispatcher.getPatch("", 64);
        int ubtBigChannel = 0;
        if (patch != null) {
            return (Integer) PatchDispatcher.getPatch("", 64).dispatch(64, new Object[0], this);
        }
        if (isFlightPickMode()) {
            ubtBigChannel = 1;
        } else if (isFlightSendMode()) {
            ubtBigChannel = 2;
        } else if (isTrainPickMode()) {
            ubtBigChannel = 3;
        } else if (isTrainSendMode()) {
            ubtBigChannel = 4;
        }
        return ubtBigChannel;
    }

    /**
     * Base URL for the search pages, switched by Env.isFAT between two fixed values.
     */
    private String getCtripURL() {
        if (PatchDispatcher.getPatch("", 45) != null) {
            return (String) PatchDispatcher.getPatch("", 45).dispatch(45, new Object[0], this);
        }
        return Env.isFAT() ? "" : "";
    }

    /**
     * Preference key per mode, read through ZTSharePrefs by getPrefValue.
     */
    private String getDataPrefKey() {
        if (PatchDispatcher.getPatch("", 69) != null) {
            return (String) PatchDispatcher.getPatch("", 69).dispatch(69, new Object[0], this);
        }
        return isFlightSendMode() ? "" : isTrainPickMode() ? "" : isTrainSendMode() ? "" : "";
    }

    /**
     * Any mode that is not flight pick, flight send or train pick, including no mode at all, gets
     * the train-send page id.
     */
    private String getPageId() {
        if (PatchDispatcher.getPatch("", 60) != null) {
            return (String) PatchDispatcher.getPatch("", 60).dispatch(60, new Object[0], this);
        }
        if (isFlightPickMode()) {
            return PageTracker.PAGE_ID_FLIGHT_PICK;
        }
        if (isFlightSendMode()) {
            return PageTracker.PAGE_ID_FLIGHT_SEND;
        }
        if (isTrainPickMode()) {
            return PageTracker.PAGE_ID_TRAIN_PICK;
        }
        return PageTracker.PAGE_ID_TRAIN_SEND;
    }

    private String getPrefValue() {
        if (PatchDispatcher.getPatch("", 90) != null) {
            return (String) PatchDispatcher.getPatch("", 90).dispatch(90, new Object[0], this);
        }
        String key = getDataPrefKey();
        return ZTSharePrefs.getInstance().getString(key);
    }

    /**
     * ptGroup for the search pages: 17 for both flight modes, 16 otherwise.
     */
    private int getPtGroup() {
        if (PatchDispatcher.getPatch("", 54) != null) {
            return (Integer) PatchDispatcher.getPatch("", 54).dispatch(54, new Object[0], this);
        }
        return (isFlightSendMode() || isFlightPickMode()) ? 17 : 16;
    }

    /**
     * Tab name for the exposure log, with a fallback value when no mode matches.
     */
    private String getRecordTab() {
        if (PatchDispatcher.getPatch("", 102) != null) {
            return (String) PatchDispatcher.getPatch("", 102).dispatch(102, new Object[0], this);
        }
        return isFlightPickMode() ? "" : isFlightSendMode() ? "" : isTrainPickMode() ? "" : isTrainSendMode() ? "" : "";
    }

    /**
     * Falls back to a fixed value when setRecordParams stored null or an empty string.
     */
    private String getSeverFrom() {
        if (PatchDispatcher.getPatch("", 61) != null) {
            return (String) PatchDispatcher.getPatch("", 61).dispatch(61, new Object[0], this);
        }
        return !TextUtils.isEmpty(severFrom) ? severFrom : "";
    }

    /**
     * Request code per mode for the pickers: 3001 flight pick, 3002 flight send, 3003 train pick,
     * 3004 for anything else; onDateSelect and onDateTimeSelected match results against these.
     */
    private int getTimeSelectPageRequestCode() {
        if (PatchDispatcher.getPatch("", 70) != null) {
            return (Integer) PatchDispatcher.getPatch("", 70).dispatch(70, new Object[0], this);
        }
        if (isFlightPickMode()) {
            return 3001;
        }
        if (isFlightSendMode()) {
            return 3002;
        }
        if (isTrainPickMode()) {
            return 3003;
        }
        return 3004;
    }

    /**
     * Flight pick reports the departure flight number, every other mode the selected card's trip
     * number.
     */
    private String getTrafficNo() {
        if (PatchDispatcher.getPatch("", 62) != null) {
            return (String) PatchDispatcher.getPatch("", 62).dispatch(62, new Object[0], this);
        }
        if (isFlightPickMode()) {
            return depFlightNo;
        }

        return arrFlightNo;
    }

    /**
     * Both flight modes share one traffic type value and all other modes another.
     */
    private String getTrafficType() {
        if (PatchDispatcher.getPatch("", 63) != null) {
            return (String) PatchDispatcher.getPatch("", 63).dispatch(63, new Object[0], this);
        }
        if (!isFlightSendMode() && !isFlightPickMode()) {
            return "";
        }

        return "";
    }

    /**
     * Only the send modes take the looked-up city into depQueryParams, since there the device
     * location is the departure; pick modes keep the city of their card or flight.
     */
    private void setAddressModel(CityCodeResult result) {
        if (PatchDispatcher.getPatch("", 28) != null) {
            PatchDispatcher.getPatch("", 28).dispatch(28, new Object[]{result}, this);
            return;
        }
        // The inner condition reduces to train send, so both branches do the same copy for the two
        // send modes.
        if (!isFlightPickMode()) {
            if (isFlightSendMode()) {
                QueryParams params = depQueryParams;
                params.cityId = result.cityId;
                params.cityType = result.cityType;
            } else if (!isTrainPickMode() && isTrainSendMode()) {
                QueryParams params = depQueryParams;
                params.cityId = result.cityId;
                params.cityType = result.cityType;
            }
        }
    }

    /**
     * Fills the resolved-flight layout from a card in flight pick mode.
     */
    private void setFlightPickDepChosenUI(CarRecommendCard card) {
        if (PatchDispatcher.getPatch("", 83) != null) {
            PatchDispatcher.getPatch("", 83).dispatch(83, new Object[]{card}, this);
            return;
        }
        final TextView tv = flightInputChosenWrapper.findViewById(R.id.input_dep_notice_tv);
        flightDepText.setText(card.getShowAddressText());
        // Setting the text runs the flight number watcher, which upper-cases it and stores
        // depFlightNo, and clears the departure cards without callback when the text has fewer
        // than 6 characters.
        flightNumberInput.setText(card.getTripNumber());
        // Written after setText so depFlightNo holds the card's trip number as given, not the
        // watcher's upper-cased copy.
        depFlightNo = card.getTripNumber();
        tv.setText(depFlightNo + " " + card.getSubTitleText() + "");
    }

    /**
     * Shows or hides the separator, location icon and locate text of the grey, unchosen departure
     * block together.
     */
    private void setGreyBgDepLocationVisible(boolean visible) {
        int visibility = View.GONE;
        if (PatchDispatcher.getPatch("", 8) != null) {
            PatchDispatcher.getPatch("", 8)
                    .dispatch(8, new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (visible) {
            visibility = View.VISIBLE;
        }
        rootView.findViewById(R.id.dep_airport_separate_line).setVisibility(visibility);
        depNotChosenLocationIcon.setVisibility(visibility);
        rootView.findViewById(R.id.locate_text).setVisibility(visibility);
    }

    /**
     * Takes a formatted time string, so callers convert millis with TimeUtil first.
     */
    private void setUseCarTimeStr(String timeMillisStr) {
        if (PatchDispatcher.getPatch("", 38) != null) {
            PatchDispatcher.getPatch("", 38).dispatch(38, new Object[]{timeMillisStr}, this);
            return;
        }
        // parseTimeMillis gives -1 when the string does not parse, and that value is formatted as
        // is.
        long timeMillis = parseTimeMillis(timeMillisStr);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);

        String fullTimeStr = DateUtil.formatDate(calendar, "");
        String dayMonthStr = DateUtil.formatDate(calendar, "");
        String hourMinuteStr = DateUtil.formatDate(calendar, "");
        useTimeStr = fullTimeStr;

        // When getThreeDayDes gives a label for the date, the view shows that label with the hour
        // and minute; otherwise it shows the day-and-month format alone.
        String thereDayStr = DateUtil.getThreeDayDes(calendar);
        String showTimeStr;
        if (!TextUtils.isEmpty(thereDayStr)) {
            showTimeStr = thereDayStr + " " + hourMinuteStr;
        } else {
            showTimeStr = dayMonthStr;
        }
        useCarTimeText.setText(showTimeStr + "");
    }

    /**
     * Counterpart of setGreyBgDepLocationVisible for the white, chosen departure block.
     */
    private void setWhiteBgDepLocationVisible(boolean visible) {
        PatchTarget patch = PatchDispatcher.getPatch("", 9);
        int visibility = View.VISIBLE;
        if (patch != null) {
            PatchDispatcher.getPatch("", 9)
                    .dispatch(9, new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (!visible) {
            visibility = View.GONE;
        }
        rootView.findViewById(R.id.dep_station_separate_line).setVisibility(visibility);
        depChosenLocationIcon.setVisibility(visibility);
        rootView.findViewById(R.id.locate_text_chosen).setVisibility(visibility);
    }

    // 获取定位，第一次定位，会调用这个方法
    public void hasLocationPermission() {
        // Public entry for the host once location permission is granted; it takes the first-fix
        // path, which also looks up the city and fills the departure.
        if (PatchDispatcher.getPatch("", 30) != null) {
            PatchDispatcher.getPatch("", 30).dispatch(30, new Object[0], this);
            return;
        }
        getCurrentLocation();
    }

    /**
     * Takes an address picked on an external search page.
     */
    public void onAddressSelected(AddressInfo addressInfo) {
        if (PatchDispatcher.getPatch("", 34) != null) {
            PatchDispatcher.getPatch("", 34).dispatch(34, new Object[]{addressInfo}, this);
            return;
        }
        // Ignored while this view is hidden or when the address is null or empty, so a pick meant
        // for another tab does not change this one.
        if (getVisibility() == View.VISIBLE && addressInfo != null && !TextUtils.isEmpty(addressInfo.address)) {
            // Arrival params by default; only the send modes switch to the departure params below.
            QueryParams params = arrQueryParams;
            if (isFlightPickMode()) {
                tryUpdateArrResultText("", addressInfo.address);
                switchArrCardsToNormalInputMode(true, false);
            } else if (!isFlightSendMode() && !isTrainSendMode()) {
                if (isTrainPickMode()) {
                    tryUpdateArrResultText("", addressInfo.address);
                    switchArrCardsToNormalInputMode(true, false);
                }
            } else {
                // In the send modes the address is the departure: the chosen block replaces the
                // grey one, and onDepLocationChosen(false) may show the choose-time row without
                // opening the picker.
                params = depQueryParams;
                depChosenLocationWrapper.setVisibility(View.VISIBLE);
                depGrayBgWrapper.setVisibility(View.GONE);
                depChosenStationText.setText(addressInfo.address);
                onDepLocationChosen(false);
            }

            // 统一设置查询参数
            params.address = addressInfo.address;
            params.stationName = addressInfo.name;
            params.longitude = addressInfo.longitude;
            params.latitude = addressInfo.latitude;
            params.cityName = addressInfo.cityName;
            params.cityId = addressInfo.cityId;
            params.extraInfo = addressInfo.extraInfo;
            params.cityType = addressInfo.cityType;

            // The price request goes first, because it needs no user action and only runs when all
            // three checks pass.
            tryRequestPriceAndRequestTime();
            // Flight pick already has its time from the flight, so it can open the order page at
            // once; the other modes continue to the date-time picker.
            if (isFlightPickMode()) {
                tryPresentOrderPage();
            } else {
                tryShowDateTimePickPage();
            }
        }
    }

    /**
     * Takes an airport picked on a search page as the arrival.
     */
    public void onAirportSelected(String pickType, AirportInfo airportInfo) {
        if (PatchDispatcher.getPatch("", 35) != null) {
            PatchDispatcher.getPatch("", 35).dispatch(35, new Object[]{pickType, airportInfo}, this);
            return;
        }
        // A null airport changes nothing, not even the card selection.
        if (airportInfo == null) {
            return;
        }

        // Clearing the card selection must come before the assignments below, because it resets
        // terminalId, terminal names, stationCode and orderNumber.
        clearCardSelectedTag();
        stationArrChosenText.setText("");
        arrChosenNoticeText.setText("");
        String airportName = airportInfo.airportName;
        tryUpdateArrResultText("", !TextUtils.isEmpty(airportInfo.terminalName) ? airportInfo.terminalName : airportName);
        stationArrChosenWrapper.setVisibility(View.GONE);
        switchArrCardsToNormalInputMode(true, false);
        // Clears the arrival cards without triggering the card listener, so onCardSelected(-1)
        // does not undo this pick.
        arrCardsContainer.clearWithoutCallback();

        arrQueryParams.latitude = airportInfo.latitude;
        arrQueryParams.longitude = airportInfo.longitude;
        arrQueryParams.cityId = airportInfo.cityId;
        arrQueryParams.cityType = airportInfo.cityType;
        arrQueryParams.address = airportInfo.address;
        arrQueryParams.stationName = airportInfo.stationName;
        arrQueryParams.cityName = airportInfo.cityName;
        terminalId = airportInfo.terminalId;
        terminalNameForSearch = airportInfo.terminalName;
        terminalStation = airportInfo.airportName;
        stationCode = airportInfo.airportCode;
        // Set explicitly even though clearCardSelectedTag may have done it, because that method
        // does nothing when no trip number was selected.
        orderNumber = "";
        tryRequestPriceAndRequestTime();
        tryShowDateTimePickPage();
        resetSelectedCardIndex();
    }

    @Override
    protected void onAttachedToWindow() {
        if (PatchDispatcher.getPatch("", 21) != null) {
            PatchDispatcher.getPatch("", 21).dispatch(21, new Object[0], this);
            return;
        }
        super.onAttachedToWindow();
    }

    /**
     * Result of the CarDatePickActivity started by showDatePickPage, forwarded by the host.
     */
    public void onDateSelect(int requestCode, int resultCode, Intent data) {
        if (PatchDispatcher.getPatch("", 39) != null) {
            PatchDispatcher.getPatch("", 39)
                    .dispatch(39, new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this);
            return;
        }
        // Only the flight-pick request code 3001 in flight pick mode is handled; an early return
        // here also skips the date log below.
        if (requestCode == 3001 && isFlightPickMode()) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            if (data.getExtras() == null) {
                return;
            }
            Object obj = data.getExtras().get("");
            if (obj == null || !(obj instanceof Date)) {
                return;
            }
            // Formats the picked Date and asks the service for flights with that number on that
            // day.
            String dateStr = DateUtil.DateToStr((Date) obj, "");

            // 请求航班数据
            new ServiceManager().getFlightList(getAPI_Tab(), depFlightNo, dateStr, new BaseApiImpl.IPostListener<ApiReturnValue<FlightListResult>>() {
                @Override
                public void post(ApiReturnValue<FlightListResult> value) {
                    if (PatchDispatcher.getPatch("", 1) != null) {
                        PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{value}, this);
                        return;
                    }
                    // An error message in the result wins: it is shown as a toast and no flight is
                    // used.
                    FlightListResult result = value.getReturnValue();
                    final ArrayList<FlightWrapper> list = result.flights;
                    String error = result.errorMessage;
                    if (!TextUtils.isEmpty(error)) {
                        ToastUtil.show(error);
                        return;
                    }
                    // Exactly one flight fills the departure at once; two or more open a picker
                    // dialog; an empty list does nothing.
                    if (list.size() == 1) {
                        setFlightDepUI(list.get(0));
                    } else if (list.size() > 1) {
                        List<FlightPickDialog.FlightPickItem> flightPickItems = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            FlightWrapper wrapper = list.get(i);
                            FlightInfo flightInfo = wrapper.flightInfo;
                            flightPickItems.add(new FlightPickDialog.FlightPickItem(flightInfo.departCityName, flightInfo.arriveCityName, wrapper.departTime, wrapper.arrivalTime));
                        }

                        // Each dialog item is built from the flight's cities and times, in list
                        // order, so the picked index maps straight back into list.
                        FlightPickDialog dialog = new FlightPickDialog(CarMsgContainer.this.getContext(), flightPickItems);
                        // Not cancelable, so the dialog closes only through a pick.
                        dialog.setCancelable(false);
                        dialog.setOnItemSelectListener(new FlightPickDialog.OnItemSelectListener() {
                            @Override
                            public void onItemSelected(int index) {
                                if (PatchDispatcher.getPatch("", 1) != null) {
                                    PatchDispatcher.getPatch("", 1)
                                            .dispatch(1, new Object[]{new Integer(index)}, this);
                                    return;
                                }
                                // Guards against an index beyond the list captured when the dialog
                                // was built.
                                if (list.size() > index) {
                                    setFlightDepUI(list.get(index));
                                }
                            }
                        });
                        dialog.show();
                    }
                }
            });
        }

        // Logged after the flight request has only been started, not after it finished.
        PageTracker.Companion.logDateSelected("" + getBigChannel(), getPageId());
    }

    /**
     * Result of the CarDateTimePickActivity, forwarded by the host with the picked millis and an
     * autoSearch flag.
     */
    public void onDateTimeSelected(int requestCode, int resultCode, long timeMillis, boolean autoSearch) {
        if (PatchDispatcher.getPatch("", 37) != null) {
            PatchDispatcher.getPatch("", 37)
                    .dispatch(37,
                            new Object[]{new Integer(requestCode), new Integer(resultCode), new Long(timeMillis), new Byte(autoSearch ? (byte) 1 : (byte) 0)},
                            this);
            return;
        }
        // A cancel keeps any earlier time; only when no time was ever picked is the choose-time
        // row shown again, without reopening the picker.
        if (resultCode != Activity.RESULT_OK) {
            if (TextUtils.isEmpty(useTimeStr)) {
                showChoseTimeWrapper(false);
            }
            return;
        }
        PageTracker.Companion.logDateSelected("" + getBigChannel(), getPageId());
        // Millis become the string format that setUseCarTimeStr, useDate and the price request
        // share.
        String time = TimeUtil.formatTime(timeMillis);
        setUseCarTimeStr(time);
        // The use-car time row is shown only when the request code matches the current mode: 3002
        // flight send, 3003 train pick, 3004 train send; flight pick's 3001 falls to default.
        switch (requestCode) {
            case 3002:
                if (isFlightSendMode()) {
                    showUseCarTime(true);
                }
                break;
            case 3003:
                if (isTrainPickMode()) {
                    showUseCarTime(true);
                }
                break;
            case 3004:
                if (isTrainSendMode()) {
                    showUseCarTime(true);
                }
                break;
            default:
                break;
        }
        // useDate is updated before the order page and price request because both read it.
        useDate = time;
        // showUseCarTime(true) above has made the time row visible, so checkTimeSelected can now
        // pass and the order page can open directly.
        if (autoSearch) {
            tryPresentOrderPage();
        }
        // Uses the same three checks, so it sends nothing while departure or arrival is missing.
        requestPriceWithDate(useDate);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (PatchDispatcher.getPatch("", 92) != null) {
            PatchDispatcher.getPatch("", 92).dispatch(92, new Object[0], this);
            return;
        }
        super.onDetachedFromWindow();
        // Unregistering here pairs with registerOnScheduleEvent in initListeners.
        unRegisterOnScheduleEvent();
    }

    /**
     * Called by the host when this page loses focus.
     */
    public void onPageHide() {
        if (PatchDispatcher.getPatch("", 26) != null) {
            PatchDispatcher.getPatch("", 26).dispatch(26, new Object[0], this);
            return;
        }
        pageSelected = false;
        // Skipped once after this view opened a child page, because that hide belongs to the child
        // page and not to leaving the form.
        if (!awaitingResult) {
            recordPageExpose();
        }
        awaitingResult = false;
    }

    /**
     * Called by the host when this page gains focus.
     */
    public void onSelected() {
        if (PatchDispatcher.getPatch("", 25) != null) {
            PatchDispatcher.getPatch("", 25).dispatch(25, new Object[0], this);
            return;
        }
        pageSelected = true;
        // Send modes check again whether the time row should appear, without opening the picker.
        if (isFlightSendMode() || isTrainSendMode()) {
            onDepLocationChosen(false);
            PageTracker.Companion.logTabSelected("" + getBigChannel(), getPageId());
        }
        refreshTagButton();
        // The departure card row is checked first; only when it is hidden is the arrival card row
        // logged.
        if (depCardScrollView.getVisibility() == View.VISIBLE) {
            PageTracker.Companion.logDepCardsShow("" + getBigChannel(), getPageId());
        } else if (arrCardScrollView.getVisibility() == View.VISIBLE) {
            PageTracker.Companion.logArrCardsShow("" + getBigChannel(), getPageId());
        }
        // Runs on every select but logs only on the first call with a non-empty page id.
        sendOnceLog();
    }

    // 更新出发地或到达地车站
    public void onStationSelected(String pickType, StationInfo stationInfo) {
        if (PatchDispatcher.getPatch("", 36) != null) {
            PatchDispatcher.getPatch("", 36).dispatch(36, new Object[]{pickType, stationInfo}, this);
            return;
        }
        // Null station or pick type is ignored entirely.
        if (stationInfo != null && pickType != null) {
            clearCardSelectedTag();
            // The first substring test routes the station to the departure side, the second to the
            // arrival side; a pick type matching neither only clears the card selection.
            if (pickType.contains("")) {
                stationCode = stationInfo.stationCode;
                depChosenStationText.setText(stationInfo.name);
                switchDepLocationUIToInput(true, false);
                switchArrCardsToNormalInputMode(false, false);
                depQueryParams.latitude = stationInfo.latitude;
                depQueryParams.longitude = stationInfo.longitude;
                depQueryParams.cityId = stationInfo.cityId;
                depQueryParams.cityType = stationInfo.cityType;
                // The chained assignment writes the station name into both stationName and
                // address.
                depQueryParams.stationName = depQueryParams.address = stationInfo.name;
                depQueryParams.cityName = stationInfo.cityName;
                orderNumber = "";
                // Departure cards are cleared without the card callback so the listener does not
                // reset what was just set.
                depCardsContainer.clearWithoutCallback();
                tryRequestPriceAndRequestTime();
                tryShowDateTimePickPage();
                resetSelectedCardIndex();
            } else if (pickType.contains("")) {
                stationArrChosenText.setText("");
                arrChosenNoticeText.setText("");
                stationCode = stationInfo.stationCode;
                tryUpdateArrResultText("", stationInfo.name);
                stationArrChosenWrapper.setVisibility(View.GONE);
                switchArrCardsToNormalInputMode(true, false);
                arrCardsContainer.clearWithoutCallback();

                arrQueryParams.latitude = stationInfo.latitude;
                arrQueryParams.longitude = stationInfo.longitude;
                arrQueryParams.cityId = stationInfo.cityId;
                arrQueryParams.cityType = stationInfo.cityType;
                arrQueryParams.stationName = arrQueryParams.address = stationInfo.name;
                arrQueryParams.cityName = stationInfo.cityName;
                // Clears any card order number so the order is not tied to an earlier card.
                orderNumber = "";
                tryRequestPriceAndRequestTime();
                tryShowDateTimePickPage();
                resetSelectedCardIndex();
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        if (PatchDispatcher.getPatch("", 4) != null) {
            PatchDispatcher.getPatch("", 4).dispatch(4, new Object[]{child}, this);
            return;
        }
        super.onViewAdded(child);
    }

    /**
     * 暴露打点
     */
    public void recordPageExpose() {
        if (PatchDispatcher.getPatch("", 40) != null) {
            PatchDispatcher.getPatch("", 40).dispatch(40, new Object[0], this);
            return;
        }
        // Logs exposure with the tab and tracking params taken from the views that are visible
        // now.
        PageTracker.Companion.logPageExpose(getRecordTab(), getRecordParams(""));
    }

    /**
     * Entry point that brings the view to life for one mode; call after setCallback so
     * checkLocationAndNotify can reach the callback.
     */
    public void setASType(String asType) {
        if (PatchDispatcher.getPatch("", 6) != null) {
            PatchDispatcher.getPatch("", 6).dispatch(6, new Object[]{asType}, this);
            return;
        }
        // Must be stored first, since every step below branches on the mode.
        this.asType = asType;
        // Lays out the mode's input blocks and hints before listeners that depend on those views
        // are set.
        checkInputHint();
        initListeners();
        checkLocationAndNotify();
    }

    /**
     * Stores the tag image URL and redraws the tag button at once.
     */
    public void setBtnTagBg(String btnTagImageUrl) {
        if (PatchDispatcher.getPatch("", 1) != null) {
            PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{btnTagImageUrl}, this);
            return;
        }
        this.btnTagImageUrl = btnTagImageUrl;
        refreshTagButton();
    }

    public void setCallback(SearchCallback callback) {
        if (PatchDispatcher.getPatch("", 33) != null) {
            PatchDispatcher.getPatch("", 33).dispatch(33, new Object[]{callback}, this);
            return;
        }
        this.callback = callback;
    }

    /**
     * Stores both notices and chooses one for the picker from the mode at call time, so call it
     * after setASType.
     */
    public void setDialogNotice(String depNotice, String arrNotice) {
        if (PatchDispatcher.getPatch("", 3) != null) {
            PatchDispatcher.getPatch("", 3).dispatch(3, new Object[]{depNotice, arrNotice}, this);
            return;
        }
        noticeForDep = depNotice;
        noticeForArr = arrNotice;
        // Flight modes use the departure notice, all others the arrival notice.
        if (!isFlightSendMode() && !isFlightPickMode()) {
            dialogNotice = noticeForArr;
        } else {
            dialogNotice = noticeForDep;
        }
    }

    /**
     * Record params for tracking, URLs and the order page.
     */
    public void setRecordParams(String refId, String extra, String from) {
        if (PatchDispatcher.getPatch("", 32) != null) {
            PatchDispatcher.getPatch("", 32).dispatch(32, new Object[]{refId, extra, from}, this);
            return;
        }
        // Empty values keep the earlier refId and extra, while from is always replaced and
        // getSeverFrom supplies a fallback.
        if (!TextUtils.isEmpty(refId)) {
            recordRefId = refId;
        }
        if (!TextUtils.isEmpty(extra)) {
            recordExtra = extra;
        }
        severFrom = from;
    }

    // 更新班次卡片
    public void updateData(TripListResult data) {
        // Replaces the recommended cards with a new trip list, unless it holds the same order
        // numbers as now.
        PatchTarget patch = PatchDispatcher.getPatch("", 81);
        if (patch != null) {
            PatchDispatcher.getPatch("", 81).dispatch(81, new Object[]{data}, this);
            return;
        }
        List<FlightWrapper> list = new ArrayList<>();
        String timeSuffix;
        // One sendType uses otherTrips with its own time suffix, the rest use trips with a suffix
        // that differs between flight send and train send.
        if ("".equals(sendType)) {
            list = data.otherTrips;
            timeSuffix = "";
        } else {
            list = data.trips;
            if (isFlightSendMode()) {
                timeSuffix = "";
            } else {
                timeSuffix = "";
            }
        }

        // 看是否更新
        boolean canChangeUI = true;
        // Only order-number membership is compared, so order is ignored: a new list [B, A] against
        // stored [A, B] counts as unchanged and the cards stay.
        if (list.size() == orderNumbers.size() && isOrderEqual(list)) {
            canChangeUI = false;
            for (int i = 0; i < list.size(); i++) {
                FlightWrapper wrapper = list.get(i);
                if (!orderNumbers.contains(wrapper.orderNumber)) {
                    canChangeUI = true;
                }
            }
        }
        if (!canChangeUI) {
            return;
        }

        // Rebuilding invalidates any selection index, so it goes back to -2 and the card row is
        // hidden until data is set again.
        recommendCards.clear();
        selectedCardIndex = -2;
        orderNumbers.clear();
        hideCardScrollView();

        for (int i = 0; i < list.size(); i++) {
            FlightWrapper wrapper = list.get(i);
            CarRecommendCard card = new CarRecommendCard(context);
            FlightInfo flightInfo = wrapper.flightInfo;
            // Cities and times are swapped by sendType so the card reads from the trip's own start
            // to its end.
            String depCity = "".equals(sendType) ? flightInfo.departCityName : flightInfo.arriveCityName;
            String arrCity = "".equals(sendType) ? flightInfo.arriveCityName : flightInfo.departCityName;
            String startTime = "".equals(sendType) ? wrapper.departTime : wrapper.arrivalTime;
            String endTime = "".equals(sendType) ? wrapper.arrivalTime : wrapper.departTime;
            int cid;
            // A terminal id that does not parse as an int becomes -1 on the card.
            try {
                cid = Integer.parseInt(flightInfo.terminalId);
            } catch (Exception e) {
                e.printStackTrace();
                cid = -1;
            }
            // The card shows the terminal name when there is one, otherwise the airport name.
            String terminal = flightInfo.airportName;
            if (!TextUtils.isEmpty(flightInfo.terminalName)) {
                terminal = flightInfo.terminalName;
            }

            card.setMsg(i, wrapper.flightNumber, depCity, arrCity, wrapper.departDesc + timeSuffix, wrapper.arriveDesc + timeSuffix, terminal, flightInfo.stationCode, cid, flightInfo.airportName, flightInfo.terminalName, flightInfo.longitude, flightInfo.latitude,
                    flightInfo.cityId, flightInfo.arriveCityName, flightInfo.departCityName, flightInfo.cityType, startTime, endTime, wrapper.orderNumber);

            recommendCards.add(card);
            orderNumbers.add(card.orderNumber);
        }

        // cardCount drives separator visibility, picker extras and top margins elsewhere.
        cardCount = list.size();

        // Send modes put cards on the arrival side and pick modes on the departure side, as in
        // onCardsMoreClicked.
        if (list.size() > 0) {
            boolean isFlightPick = isFlightPickMode();
            if (!isFlightPickMode() && !isTrainPickMode()) {
                arrCardsContainer.setData("".equals(sendType), recommendCards, isFlightPick);
                // The show event is logged only when the row goes from hidden to visible, and only
                // while the page is selected.
                if (arrCardScrollView.getVisibility() != View.VISIBLE) {
                    arrCardScrollView.setVisibility(View.VISIBLE);
                    if (pageSelected) {
                        PageTracker.Companion.logArrCardsShow("" + getBigChannel(), getPageId());
                    }
                }
                updateArrVisibility();
            } else {
                depCardsContainer.setData("".equals(sendType), recommendCards, isFlightPick);
                if (depCardScrollView.getVisibility() != View.VISIBLE) {
                    depCardScrollView.setVisibility(View.VISIBLE);
                    if (pageSelected) {
                        PageTracker.Companion.logDepCardsShow("" + getBigChannel(), getPageId());
                    }
                }
                // Flight pick takes the first flight's arrival time as useDate as soon as cards
                // exist.
                if (isFlightPickMode()) {
                    useDate = list.get(0).arrivalTime;
                }
                updateDepVisibility();
            }
        }

        // With no cards the row stays hidden and both separators are recomputed.
        if (cardCount <= 0) {
            updateDepVisibility();
            updateArrVisibility();
        }
        // In send modes the time row sits right under the cards when there are any, and 16 pixels
        // lower when there are none.
        if (isTrainSendMode() || isFlightSendMode()) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) useCarTimeWrapper.getLayoutParams();
            params.topMargin = cardCount > 0 ? 0 : 16;
            useCarTimeWrapper.setLayoutParams(params);
        }
    }

    // 清除已选卡片带来的班次信息
    private void clearCardSelectedTag() {
        if (PatchDispatcher.getPatch("", 95) != null) {
            PatchDispatcher.getPatch("", 95).dispatch(95, new Object[0], this);
            return;
        }
        // Nothing to clear when no trip was selected, so station and terminal picks made without a
        // card keep their values.
        if (TextUtils.isEmpty(tripNumber)) {
            return;
        }
        stationCode = "";
        departTime = "";
        arrivalTime = "";
        terminalName = "";
        stationName = "";
        tripNumber = "";
        subTitleText = "";
        orderNumber = "";
        departCity = "";
        arrCity = "";
        // -1 rather than -2 marks a cleared selection, so a later tap on any index is treated as
        // new.
        selectedCardIndex = -1;
        if (isFlightSendMode() || isFlightPickMode()) {
            terminalId = -1;
            terminalNameForSearch = "";
            terminalStation = "";
        }
        // Flight pick drops useDate because there it came from the card's flight; other modes drop
        // the arrival trip number.
        if (!isFlightPickMode()) {
            arrFlightNo = "";
        } else {
            useDate = "";
        }
    }

    /**
     * Hides the card row on the side where updateData shows cards for the current mode.
     */
    private void hideCardScrollView() {
        if (PatchDispatcher.getPatch("", 82) != null) {
            PatchDispatcher.getPatch("", 82).dispatch(82, new Object[0], this);
            return;
        }
        if (!isFlightPickMode() && !isTrainPickMode()) {
            arrCardScrollView.setVisibility(View.GONE);
        } else {
            depCardScrollView.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the arrival text back to its empty state with a hint that differs between flight send
     * and the other modes.
     */
    private void resetArrInputText() {
        if (PatchDispatcher.getPatch("", 11) != null) {
            PatchDispatcher.getPatch("", 11).dispatch(11, new Object[0], this);
            return;
        }
        tryUpdateArrResultText(isFlightSendMode() ? "" : "", "");
    }

    private void resetSelectedCardIndex() {
        if (PatchDispatcher.getPatch("", 52) != null) {
            PatchDispatcher.getPatch("", 52).dispatch(52, new Object[0], this);
            return;
        }
        // -2 is kept as is, so only a real selection becomes -1.
        if (selectedCardIndex >= 0) {
            selectedCardIndex = -1;
        }
    }

    private void updateArrVisibility() {
        PatchTarget patch = PatchDispatcher.getPatch("", 15);
        int visibility = View.VISIBLE;
        if (patch != null) {
            PatchDispatcher.getPatch("", 15).dispatch(15, new Object[0], this);
            return;
        }
        // Outside the send modes the arrival separators hide while no time is chosen; in send
        // modes they also hide whenever cards exist. Send mode with 3 cards: hidden; with 0 cards
        // and a time chosen: visible.
        boolean hidden = (!isFlightSendMode() && !isTrainSendMode())
                ? !checkTimeSelected()
                : (cardCount > 0 || !checkTimeSelected());
        if (hidden) {
            visibility = View.INVISIBLE;
        }
        // INVISIBLE keeps the lines' space in the layout, so the block does not jump when they
        // toggle.
        findViewById(R.id.arr_input_separate_mode_1_line).setVisibility(visibility);
        findViewById(R.id.arr_input_separate_mode_2_line).setVisibility(visibility);
    }

    private void updateDepVisibility() {
        PatchTarget patch = PatchDispatcher.getPatch("", 14);
        int visibility = View.VISIBLE;
        if (patch != null) {
            PatchDispatcher.getPatch("", 14).dispatch(14, new Object[0], this);
            return;
        }
        // Same rule for departure: outside pick modes it hides while no arrival is chosen, in pick
        // modes also whenever cards exist.
        boolean hidden = (!isFlightPickMode() && !isTrainPickMode())
                ? !checkUseDate()
                : (cardCount > 0 || !checkUseDate());
        if (hidden) {
            visibility = View.INVISIBLE;
        }
        // Flight pick and the other modes use different separator views for the departure block.
        if (isFlightPickMode()) {
            findViewById(R.id.dep_mode_1_separate_line).setVisibility(visibility);
        } else {
            findViewById(R.id.dep_mode_2_separate_line).setVisibility(visibility);
        }
    }

    // 选择航班日期
    private void showDatePickPage() {
        if (PatchDispatcher.getPatch("", 46) != null) {
            PatchDispatcher.getPatch("", 46).dispatch(46, new Object[0], this);
            return;
        }
        // Assumes the view sits in an Activity context; startActivityForResult needs it.
        Activity activity = (Activity) getContext();
        Intent intent = new Intent(activity, CarDatePickActivity.class);
        // Extras seed the date picker with today and fixed range and display options.
        intent.putExtra("", DateUtil.getTodayStr());
        intent.putExtra("", 1);
        intent.putExtra("", 90);
        intent.putExtra("", false);
        intent.putExtra("", "");
        intent.putExtra("", 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        // Posted to the UI thread, and awaitingResult is set inside it, so it is set right before
        // the page starts.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    PatchDispatcher.getPatch("", 1).dispatch(1, new Object[0], this);
                    return;
                }
                // The request code is 3001 in flight pick, the only code onDateSelect acts on.
                awaitingResult = true;
                activity.startActivityForResult(intent, getTimeSelectPageRequestCode());
            }
        });
    }

    // 选择用车时间
    private void showDateTimePickPage() {
        PatchTarget patch = PatchDispatcher.getPatch("", 47);
        if (patch != null) {
            PatchDispatcher.getPatch("", 47).dispatch(47, new Object[0], this);
            return;
        }
        // Train pick sends a fixed notice instead of dialogNotice.
        String notice = isTrainPickMode() ? "" : dialogNotice;
        Activity activity = (Activity) getContext();
        int requestCode = getTimeSelectPageRequestCode();
        Intent intent = new Intent(activity, CarDateTimePickActivity.class);
        intent.putExtra("", requestCode);
        intent.putExtra("", notice);
        // The flag is true only in a send mode with cards on screen, and there is a second flag
        // for both flight modes; the picker also gets useDate, departTime and recordRefId.
        intent.putExtra("", (isFlightSendMode() || isTrainSendMode()) && cardCount > 0);
        intent.putExtra("", useDate);
        intent.putExtra("", 0);
        intent.putExtra("", isFlightPickMode() || isFlightSendMode());
        intent.putExtra("", departTime);
        intent.putExtra("", recordRefId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        // awaitingResult is not set here; the time-row click listeners set it before calling.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    PatchDispatcher.getPatch("", 1).dispatch(1, new Object[0], this);
                    return;
                }
                // 防止短时间内重复打开
                if (System.currentTimeMillis() - lastPickerOpenTime > 500L) {
                    activity.startActivityForResult(intent, requestCode);
                    lastPickerOpenTime = System.currentTimeMillis();
                }
            }
        });
    }

    // 获取定位
    private void getCurrentLocation() {
        if (PatchDispatcher.getPatch("", 31) != null) {
            PatchDispatcher.getPatch("", 31).dispatch(31, new Object[0], this);
            return;
        }
        // Always the first-fix path, which also looks up the city and fills the departure.
        requestLocation(true);
    }

    private void tryPresentOrderPage() {
        if (PatchDispatcher.getPatch("", 24) != null) {
            PatchDispatcher.getPatch("", 24).dispatch(24, new Object[0], this);
            return;
        }
        // A fresh search id per attempt, so every automatic order page gets its own id.
        if (checkKeyParamsComplete() && checkUseDate() && checkTimeSelected()) {
            presentOrderPage(UUID.randomUUID().toString());
        }
    }

    private void tryShowDateTimePickPage() {
        if (PatchDispatcher.getPatch("", 23) != null) {
            PatchDispatcher.getPatch("", 23).dispatch(23, new Object[0], this);
            return;
        }
        // Flight pick never opens the time picker, as its time comes from the flight.
        if (isFlightPickMode()) {
            return;
        }
        // Needs departure and arrival only, not a picked time, because picking the time is what
        // this opens.
        if ((isFlightSendMode() || isTrainPickMode() || isTrainSendMode()) && checkKeyParamsComplete() && checkUseDate()) {
            showDateTimePickPage();
        }
    }

    private void tryRequestPriceAndRequestTime() {
        if (PatchDispatcher.getPatch("", 49) != null) {
            PatchDispatcher.getPatch("", 49).dispatch(49, new Object[0], this);
            return;
        }
        // Same gate as requestPriceWithDate, but always uses the current useDate.
        if (checkKeyParamsComplete() && checkUseDate() && checkTimeSelected()) {
            requestPriceWithDateImpl(useDate);
        }
    }

    /**
     * Undoes the registration made in registerOnScheduleEvent.
     */
    private void unRegisterOnScheduleEvent() {
        if (PatchDispatcher.getPatch("", 58) != null) {
            PatchDispatcher.getPatch("", 58).dispatch(58, new Object[0], this);
            return;
        }
        CtripEventCenter.getInstance().unregister(this, "");
    }

    private void initFlightInputUI() {
        if (PatchDispatcher.getPatch("", 86) != null) {
            PatchDispatcher.getPatch("", 86).dispatch(86, new Object[0], this);
            return;
        }
        // One sendType shows the flight number input and hides the grey departure block, the other
        // does the reverse; the arrival block shows in both.
        if ("".equals(sendType)) {
            flightInputNormalWrapper.setVisibility(View.VISIBLE);
            depGrayBgWrapper.setVisibility(View.GONE);
        } else {
            flightInputNormalWrapper.setVisibility(View.GONE);
            depGrayBgWrapper.setVisibility(View.VISIBLE);
        }
        arrChosenWrapper.setVisibility(View.VISIBLE);
    }

    private void initTrainInputUI() {
        if (PatchDispatcher.getPatch("", 97) != null) {
            PatchDispatcher.getPatch("", 97).dispatch(97, new Object[0], this);
            return;
        }
        // Train modes always start with the grey departure block and the arrival block.
        depGrayBgWrapper.setVisibility(View.VISIBLE);
        arrChosenWrapper.setVisibility(View.VISIBLE);
    }

    private void initInputUI() {
        if (PatchDispatcher.getPatch("", 85) != null) {
            PatchDispatcher.getPatch("", 85).dispatch(85, new Object[0], this);
            return;
        }
        // asType alone picks the flight or the train layout.
        if ("".equals(asType)) {
            initFlightInputUI();
        } else {
            initTrainInputUI();
        }
    }

    private void sendOnceLog() {
        if (PatchDispatcher.getPatch("", 96) != null) {
            PatchDispatcher.getPatch("", 96).dispatch(96, new Object[0], this);
            return;
        }
        // Only the first successful call logs.
        if (pageLogged) {
            return;
        }
        String pageID = getPageId();
        HashMap<String, Object> customProperties = new HashMap<>();
        HashMap<String, String> transmit = new HashMap<>();
        // pageLogged is set only when a page id existed, so a call with an empty id can be
        // followed by a real log later.
        if (!StringUtil.strIsEmpty(pageID)) {
            LogUtil.logPage(pageID, customProperties, transmit);
            Log.e("", "" + pageID);
            pageLogged = true;
        }
    }

    private boolean isDepFlagEnabled() {
        if (PatchDispatcher.getPatch("", 19) != null) {
            return (Boolean) PatchDispatcher.getPatch("", 19).dispatch(19, new Object[0], this);
        }
        if (!isFlightPickMode() && !isFlightSendMode() && !isTrainPickMode()) {
            isTrainSendMode();
        }
        return false;
    }

    private boolean isArrFlagEnabled() {
        if (PatchDispatcher.getPatch("", 17) != null) {
            return (Boolean) PatchDispatcher.getPatch("", 17).dispatch(17, new Object[0], this);
        }
        if (!isFlightPickMode() && !isFlightSendMode() && !isTrainPickMode()) {
            isTrainSendMode();
        }
        return false;
    }

    // 根据定位经纬度获取城市信息
    private void requestCityCode() {
        if (PatchDispatcher.getPatch("", 29) != null) {
            PatchDispatcher.getPatch("", 29).dispatch(29, new Object[0], this);
            return;
        }
        // Needs a location fix; without one nothing is requested.
        LocationInfo info = locationInfo;
        if (info == null) {
            return;
        }
        // defaultAddress is written only when the fix has a city name, so an earlier value
        // survives a fix without one.
        if (!TextUtils.isEmpty(info.cityName)) {
            defaultAddress = locationInfo.cityName.replace("", "");
        }
        double latitude = locationInfo.latitude;
        double longitude = locationInfo.longitude;
        // The fix's coordinates are sent to the city-code service.
        new ServiceManager().getCityCode(getAPI_Tab(), latitude, longitude, new BaseApiImpl.IPostListener<ApiReturnValue<CityCodeResult>>() {
            @Override
            public void post(ApiReturnValue<CityCodeResult> value) {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{value}, this);
                    return;
                }
                // depCityId and depCityType are always updated, but setAddressModel copies them
                // into depQueryParams only in send modes.
                CityCodeResult result = value.getReturnValue();
                depCityId = result.cityId;
                depCityType = result.cityType;
                setAddressModel(result);
            }
        });
    }

    private void showLocationLoading() {
        if (PatchDispatcher.getPatch("", 87) != null) {
            PatchDispatcher.getPatch("", 87).dispatch(87, new Object[0], this);
            return;
        }
        // The timeout is posted before the loading UI, so it will undo that UI if no address comes
        // back within 5000 ms.
        rootView.postDelayed(locateTimeoutRunnable, 5000L);
        // Send modes clear the departure text and hide its arrow, so checkKeyParamsComplete fails
        // until the new address arrives.
        if (isFlightSendMode() || isTrainSendMode()) {
            depChosenStationText.setText("");
            depChosenStationArrow.setVisibility(View.INVISIBLE);
        }
        depChosenLocationWrapper.setVisibility(View.VISIBLE);
        depGrayBgWrapper.setVisibility(View.GONE);
    }

    // 请求用车时间和价格
    private void requestPriceWithDate(String date) {
        if (PatchDispatcher.getPatch("", 48) != null) {
            PatchDispatcher.getPatch("", 48).dispatch(48, new Object[]{date}, this);
            return;
        }
        // Callers pass their own date: useDate after a time pick, pickedDepartTime after the first
        // fix, or the time from a schedule event.
        if (checkKeyParamsComplete() && checkUseDate() && checkTimeSelected()) {
            requestPriceWithDateImpl(date);
        }
    }

    private void initExtraState() {
        if (PatchDispatcher.getPatch("", 79) != null) {
            PatchDispatcher.getPatch("", 79).dispatch(79, new Object[0], this);
            return;
        }
        loadExtraState();
    }

    private void setLocationToUI() {
        if (PatchDispatcher.getPatch("", 93) != null) {
            PatchDispatcher.getPatch("", 93).dispatch(93, new Object[0], this);
            return;
        }
        // Runs after requestLocation's first fix and does nothing if none was stored.
        if (locationInfo == null) {
            return;
        }
        // Only the send modes start from the device location; pick modes start from a flight or
        // station.
        if (isFlightSendMode() || isTrainSendMode()) {
            String address = locationInfo.address;
            depChosenLocationWrapper.setVisibility(View.VISIBLE);
            depGrayBgWrapper.setVisibility(View.GONE);
            double latitude = locationInfo.latitude;
            double longitude = locationInfo.longitude;
            depQueryParams.latitude = latitude;
            depQueryParams.longitude = longitude;
            depQueryParams.address = address;
            depQueryParams.stationName = address;
            depQueryParams.cityName = locationInfo.cityName;
            depChosenStationText.setText(address);
            // showPicker is false, so the first fix may show the time row but never opens the
            // picker by itself.
            onDepLocationChosen(false);

            // With an arrival already chosen, a price request is tried using the last card's
            // depart time as date.
            if (checkUseDate()) {
                requestPriceWithDate(pickedDepartTime);
            }
        }
    }

    private void checkLocationAndNotify() {
        if (PatchDispatcher.getPatch("", 5) != null) {
            PatchDispatcher.getPatch("", 5).dispatch(5, new Object[0], this);
            return;
        }
        // Send modes try to locate, but only with permission already granted, so no prompt
        // appears.
        initExtraState();
        if (isFlightSendMode() || isTrainSendMode()) {
            getLocationIfPermitted();
        }
        // Pick modes need card data from the host, so the host is told right away to load it.
        if (callback != null && (isFlightPickMode() || isTrainPickMode())) {
            callback.onDataChanged();
        }
    }

    private void checkInputHint() {
        if (PatchDispatcher.getPatch("", 10) != null) {
            PatchDispatcher.getPatch("", 10).dispatch(10, new Object[0], this);
            return;
        }
        // The input layout is applied first so the hints below go into the views it shows.
        initInputUI();
        if (!isFlightPickMode()) {
            if (isFlightSendMode()) {
                resetArrInputText();
                arrInputText.setHint("");
                ((TextView) rootView.findViewById(R.id.input_arr_unchosen_wrapper))
                        .setText("");
            } else if (isTrainPickMode()) {
                // Train pick shows the grey departure block but hides both sets of location icons,
                // as its departure is a station and not a location.
                depGrayBgWrapper.setVisibility(View.VISIBLE);
                depSendText.setText("");
                setGreyBgDepLocationVisible(false);
                setWhiteBgDepLocationVisible(false);
            } else if (isTrainSendMode()) {
                arrInputText.setHint("");
                ((TextView) rootView.findViewById(R.id.input_arr_unchosen_wrapper))
                        .setText("");
            }
        }
    }

    // 到达地是否已选择
    private boolean checkUseDate() {
        PatchTarget patch = PatchDispatcher.getPatch("", 75);
        if (patch != null) {
            return (Boolean) PatchDispatcher.getPatch("", 75).dispatch(75, new Object[0], this);
        }
        // && binds tighter than ||, so it is true when the arrival wrapper shows non-empty text,
        // or when the station wrapper is visible whatever the arrival text holds.
        return isViewVisible(arrChosenWrapper) && !TextUtils.isEmpty(arrInputText.getText())
                || isViewVisible(stationArrChosenWrapper);
    }

    // 出发地是否已选择
    private boolean checkKeyParamsComplete() {
        PatchTarget patch = PatchDispatcher.getPatch("", 74);
        if (patch != null) {
            return (Boolean) PatchDispatcher.getPatch("", 74).dispatch(74, new Object[0], this);
        }
        // Flight pick counts departure as done once the resolved-flight layout is visible.
        if (isFlightPickMode()) {
            return flightInputChosenWrapper.getVisibility() == View.VISIBLE;
        }
        // No matching mode means nothing is ever complete, which blocks price requests and search.
        if (!isFlightSendMode() && !isTrainSendMode() && !isTrainPickMode()) {
            return false;
        }
        // The other modes judge departure by the chosen station text alone; showLocationLoading
        // and the timeout empty it, so it fails while locating.
        return !TextUtils.isEmpty(depChosenStationText.getText().toString());
    }

    /**
     * Each of the four mode predicates compares asType and sendType with its own fixed pair of
     * values; every branch in this class is built on them.
     */
    private boolean isFlightPickMode() {
        PatchTarget patch = PatchDispatcher.getPatch("", 98);
        if (patch != null) {
            return (Boolean) PatchDispatcher.getPatch("", 98).dispatch(98, new Object[0], this);
        }
        return "".equals(asType) && "".equals(sendType);
    }

    private boolean isFlightSendMode() {
        PatchTarget patch = PatchDispatcher.getPatch("", 99);
        if (patch != null) {
            return (Boolean) PatchDispatcher.getPatch("", 99).dispatch(99, new Object[0], this);
        }
        return "".equals(asType) && "".equals(sendType);
    }

    private boolean isTrainPickMode() {
        PatchTarget patch = PatchDispatcher.getPatch("", 100);
        if (patch != null) {
            return (Boolean) PatchDispatcher.getPatch("", 100).dispatch(100, new Object[0], this);
        }
        return "".equals(asType) && "".equals(sendType);
    }

    private boolean isTrainSendMode() {
        PatchTarget patch = PatchDispatcher.getPatch("", 101);
        if (patch != null) {
            return (Boolean) PatchDispatcher.getPatch("", 101).dispatch(101, new Object[0], this);
        }
        return "".equals(asType) && "".equals(sendType);
    }

    // 用车时间是否已选择
    private boolean checkTimeSelected() {
        PatchTarget patch = PatchDispatcher.getPatch("", 77);
        if (patch != null) {
            return (Boolean) PatchDispatcher.getPatch("", 77).dispatch(77, new Object[0], this);
        }
        // Flight pick needs no separate time, so a resolved departure flight counts as time
        // chosen.
        if (isFlightPickMode()) {
            return checkKeyParamsComplete();
        }
        if (!isTrainSendMode() && !isFlightSendMode() && !isTrainPickMode()) {
            return false;
        }
        // Other modes need the use-car time row visible, which only showUseCarTime(true) turns on.
        return useCarTimeWrapper.getVisibility() == View.VISIBLE;
    }

    private void refreshTagButton() {
        if (PatchDispatcher.getPatch("", 2) != null) {
            PatchDispatcher.getPatch("", 2).dispatch(2, new Object[0], this);
            return;
        }
        ImageView view = rootView.findViewById(R.id.btn_tag_img);
        // The tag image view is made visible even before a URL is set, with a transparent
        // placeholder.
        ImageUtil.displayImage(getContext(), btnTagImageUrl, R.drawable.bg_launch_transparent, view);
        view.setVisibility(View.VISIBLE);
    }

    private void handleLocateClick() {
        if (PatchDispatcher.getPatch("", 91) != null) {
            PatchDispatcher.getPatch("", 91).dispatch(91, new Object[0], this);
            return;
        }
        // The loading UI and its timeout come first, then a non-initial fix, which leads to
        // updateLocationToUI.
        showLocationLoading();
        requestLocation(false);
        PageTracker.Companion.logLocateClick("" + getBigChannel(), getPageId());
    }

    private void updateLocationToUI() {
        if (PatchDispatcher.getPatch("", 27) != null) {
            PatchDispatcher.getPatch("", 27).dispatch(27, new Object[0], this);
            return;
        }
        LocationInfo info = locationInfo;
        if (info == null) {
            return;
        }
        String address = info.address;
        // The departure params take the fix before the address check, so even an empty address
        // replaces the earlier departure; extraInfo is cleared.
        depQueryParams.latitude = locationInfo.latitude;
        depQueryParams.longitude = locationInfo.longitude;
        depQueryParams.address = address;
        depQueryParams.stationName = address;
        depQueryParams.cityName = locationInfo.cityName;
        depQueryParams.extraInfo = "";
        // An empty address leaves the loading UI and the pending timeout as they are, so the
        // timeout restores the grey block later.
        if (TextUtils.isEmpty(address)) {
            return;
        }

        // removeCallbacks drops every pending post of this runnable, including ones from repeated
        // locate taps.
        rootView.removeCallbacks(locateTimeoutRunnable);
        // The text update waits 100 ms on the departure text view and applies only in send modes.
        depChosenStationText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    PatchDispatcher.getPatch("", 1).dispatch(1, new Object[0], this);
                    return;
                }
                if (isFlightSendMode() || isTrainSendMode()) {
                    depChosenStationText.setText(address);
                    depChosenStationText.setTextColor(Color.parseColor(""));
                    depChosenStationArrow.setVisibility(View.VISIBLE);
                    // Unlike the first fix, a manual locate may open the time picker through
                    // onDepLocationChosen(true).
                    onDepLocationChosen(true);
                }
            }
        }, 100L);

        // The city code is looked up after each manual fix so depCityId and depQueryParams follow
        // the new place.
        requestCityCode();
        tryRequestPriceAndRequestTime();
    }

    private void getLocationIfPermitted() {
        if (PatchDispatcher.getPatch("", 89) != null) {
            PatchDispatcher.getPatch("", 89).dispatch(89, new Object[0], this);
            return;
        }
        // Without granted permission it stops here; asking for permission happens only through the
        // location icon.
        if (!hasLocationPermissionGranted()) {
            return;
        }
        getCurrentLocation();
    }

    /**
     * 发起搜索
     */
    private void presentOrderPage(String searchId) {
        if (PatchDispatcher.getPatch("", 59) != null) {
            PatchDispatcher.getPatch("", 59).dispatch(59, new Object[]{searchId}, this);
            return;
        }
        // Snapshots the trip fields before building the order, so the order holds the values
        // current at this moment.
        String depTime = departTime;
        String arrTime = arrivalTime;
        String trafficType = getTrafficType();
        String trafficNo = getTrafficNo();
        String code = stationCode;
        int terminalNo = terminalId;
        String terminal = terminalNameForSearch;
        // useDate, the channel and the source open the order params; both query params and the
        // record info follow.
        CarOrderParams orderParams = new CarOrderParams(useDate, getBigChannel(), getSeverFrom());
        orderParams.setDepParams(depQueryParams);
        orderParams.setArrParams(arrQueryParams);
        orderParams.setOrderNumber(orderNumber);
        orderParams.setSearchId(searchId);
        orderParams.setPageId(getPageId());
        JSONObject object = new JSONObject();
        try {
            object.put("", recordRefId);
            object.put("", recordExtra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        orderParams.setRecordInfo(object);
        // Business type is 1 for both flight modes and 2 for train modes, as in
        // requestPriceWithDateImpl.
        int businessType = !isFlightPickMode() && !isFlightSendMode() ? 2 : 1;
        QueryParams params = depQueryParams;
        // The station info comes from the side that holds the station: arrival in send modes,
        // departure in pick modes.
        if (isFlightSendMode() || isTrainSendMode()) {
            params = arrQueryParams;
        }
        orderParams.setStationInfo(terminalNo, terminal, businessType, code, params.cityName, params.address);
        orderParams.setTrafficInfo(trafficNo, trafficType, depTime, arrTime, departCity, arrCity, orderNumber);
        String url;
        // The order JSON is URL-encoded, a fixed replacement is applied to the encoded text, and
        // the result is appended to a fixed base.
        try {
            url = ""
                    + URLEncoder.encode(orderParams.toJson().toString(), "").replaceAll("", "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            url = "";
        }
        Log.e("", "" + orderParams.toJson().toString());
        // Opens the order page with the built URL and no extra data.
        if (!TextUtils.isEmpty(url)) {
            CRNUtil.switchCRNPageWithData(getContext(), url, null);
            sendCachedData();
        }
        // Logged every time, even when no page was opened.
        PageTracker.Companion.logPageExpose(getRecordTab(), getRecordParams(""));
    }

    // 出发地选定后，检查到达地和用车时间
    private void onDepLocationChosen(boolean showPicker) {
        if (PatchDispatcher.getPatch("", 72) != null) {
            PatchDispatcher.getPatch("", 72)
                    .dispatch(72, new Object[]{new Byte(showPicker ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Flight pick has nothing to do here; its arrival is handled by
        // switchDepLocationUIToInput.
        if (!isFlightPickMode()) {
            if (!isFlightSendMode() && !isTrainSendMode()) {
                if (isTrainPickMode()) {
                    // Train pick only reveals the arrival input when departure is done and the
                    // arrival text is still empty.
                    if (!checkKeyParamsComplete()) {
                        return;
                    }
                    if (TextUtils.isEmpty(arrInputText.getText())) {
                        switchArrCardsToNormalInputMode(false, true);
                    }
                }
            } else {
                if (!checkKeyParamsComplete()) {
                    return;
                }
                // In send modes, once departure and arrival are both set the next step is time:
                // the time row appears and the picker opens only when showPicker is true.
                if (checkUseDate()) {
                    showChoseTimeWrapper(showPicker);
                    return;
                }
                // Without an arrival the arrival input is revealed instead; keepDep is true.
                if (TextUtils.isEmpty(arrInputText.getText())) {
                    switchArrCardsToNormalInputMode(false, true);
                }
            }
        }
    }

    // 隐藏软键盘
    private void hideInputMethod() {
        if (PatchDispatcher.getPatch("", 65) != null) {
            PatchDispatcher.getPatch("", 65).dispatch(65, new Object[0], this);
            return;
        }
        // Hides the keyboard for this view's window.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService("");
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    private void showUseCarTime(boolean chosen) {
        PatchTarget patch = PatchDispatcher.getPatch("", 12);
        if (patch != null) {
            PatchDispatcher.getPatch("", 12)
                    .dispatch(12, new Object[]{new Byte(chosen ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Flight pick has no time row; in the other modes a chosen time hides the choose row and
        // shows the time row, and the log fires either way.
        if (isFlightSendMode() || isTrainPickMode() || isTrainSendMode()) {
            choseTimeWrapper.setVisibility(chosen ? View.GONE : View.VISIBLE);
            useCarTimeWrapper.setVisibility(chosen ? View.VISIBLE : View.GONE);
            PageTracker.Companion.logTimePickerShow("" + getBigChannel(), getPageId());
        }
        // Arrival separators depend on checkTimeSelected, so they are recomputed after the rows
        // change.
        updateArrVisibility();
    }

    /**
     * 切换出发地到输入UI
     */
    private void switchDepLocationUIToInput(boolean isFlight, boolean isFlightNumberChosen) {
        if (PatchDispatcher.getPatch("", 20) != null) {
            PatchDispatcher.getPatch("", 20)
                    .dispatch(20, new Object[]{new Byte(isFlight ? (byte) 1 : (byte) 0), new Byte(isFlightNumberChosen ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // In flight pick true shows the resolved-flight layout and false the input.
        if (isFlightPickMode()) {
            switchCardsInputMode(isFlight, flightInputNormalWrapper, flightInputChosenWrapper);
            // Every call in this class passes false for isFlightNumberChosen, so this runs
            // whenever the arrival text is empty; in flight pick a resolved departure shows the
            // grey arrival block and a cleared one shows the arrival chosen wrapper.
            if (!isFlightNumberChosen && TextUtils.isEmpty(arrInputText.getText().toString())) {
                switchArrCardsToNormalInputMode(!isFlight, false);
            }
            // With cards shown, the card row moves up 10 pixels under a resolved flight and sits
            // 16 pixels down under the input.
            if (cardCount > 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) depCardScrollView.getLayoutParams();
                params.topMargin = isFlight ? -10 : 16;
                depCardScrollView.setLayoutParams(params);
            }
        } else if (!isFlightSendMode()) {
            // Train pick toggles the grey and chosen departure blocks and refreshes the arrival
            // side.
            if (isTrainPickMode()) {
                switchCardsInputMode(isFlight, depGrayBgWrapper, depChosenLocationWrapper);
                if (!isFlightNumberChosen) {
                    switchArrCardsToNormalInputMode(false, true);
                }
            } else if (isTrainSendMode() && !isFlight) {
                // In train send a cleared departure resets the arrival text; flight send is left
                // as it is.
                resetArrInputText();
            }
        }
    }

    private void clearFlightInputFocus() {
        if (PatchDispatcher.getPatch("", 84) != null) {
            PatchDispatcher.getPatch("", 84).dispatch(84, new Object[0], this);
            return;
        }
        // Applies only to one asType and sendType pair and only when the input has focus, so a
        // scroll elsewhere does not steal focus.
        if ("".equals(asType) && "".equals(sendType) && flightNumberInput.isFocused()) {
            flightNumberInput.clearFocus();
        }
    }

    private void initViews(AttributeSet attrs) {
        if (PatchDispatcher.getPatch("", 7) != null) {
            PatchDispatcher.getPatch("", 7).dispatch(7, new Object[]{attrs}, this);
            return;
        }

        // Inflates the form layout into this view, then caches every view the methods use.
        rootView = LayoutInflater.from(context).inflate(R.layout.car_search_msg_container, this);

        flightInputNormalWrapper = rootView.findViewById(R.id.flight_input_normal_wrapper);
        flightInputChosenWrapper = rootView.findViewById(R.id.flight_input_chosen_wrapper);

        depNoticeText = flightInputChosenWrapper.findViewById(R.id.input_dep_notice_tv);
        depGrayBgWrapper = rootView.findViewById(R.id.input_dep_location_grey_bg_wrapper);
        depChosenLocationWrapper = rootView.findViewById(R.id.input_dep_chosen_location_wrapper);
        arrGrayBgWrapper = rootView.findViewById(R.id.input_arr_gray_bg_wrapper);
        arrChosenWrapper = rootView.findViewById(R.id.input_arr_chosen_wrapper);
        // 用车时间
        useCarTimeWrapper = rootView.findViewById(R.id.use_car_time_wrapper);
        useCarTimeText = rootView.findViewById(R.id.use_car_time);
        willCostTimeText = rootView.findViewById(R.id.will_cost_time_text_view);
        costTimeText = rootView.findViewById(R.id.cost_time_string);
        choseTimeWrapper = rootView.findViewById(R.id.chose_time_wrapper);
        costTimeWrapper = rootView.findViewById(R.id.cost_time_wrapper);
        depCardScrollView = rootView.findViewById(R.id.card_scroll_view);
        arrCardScrollView = rootView.findViewById(R.id.card_arr_scroll_view);
        depCardsContainer = rootView.findViewById(R.id.card_recommend_cards_wrapper);
        arrCardsContainer = rootView.findViewById(R.id.card_arr_recommend_cards_wrapper);
        flightNumberInput = rootView.findViewById(R.id.flight_number_input);
        arrChosenArrow = rootView.findViewById(R.id.image_view_arr_chosen_arrow);
        depChosenStationText = rootView.findViewById(R.id.input_dep_chosen_station_tv);
        depNotChosenLocationIcon = rootView.findViewById(R.id.dep_not_chosen_location);
        depChosenLocationIcon = rootView.findViewById(R.id.dep_chosen_location);
        flightInputClose = rootView.findViewById(R.id.flight_input_close);
        locateText = rootView.findViewById(R.id.locate_text);
        locateTextChosen = rootView.findViewById(R.id.locate_text_chosen);
        depChosenStationArrow = rootView.findViewById(R.id.input_dep_chosen_station_arrow);

        stationArrChosenWrapper = rootView.findViewById(R.id.station_arr_chosen_wrapper);
        stationArrChosenText = rootView.findViewById(R.id.station_arr_chosen_text_view);
        arrChosenNoticeText = rootView.findViewById(R.id.arr_chosen_notice_tv);

        // 按钮
        searchButton = rootView.findViewById(R.id.atom_bt_search);

        flightDepText = rootView.findViewById(R.id.input_flight_dep_text_view);
        depSendText = rootView.findViewById(R.id.input_dep_send_tv);
        arrInputText = rootView.findViewById(R.id.input_arr_tv);

        // Only a view built with attributes can get a sendType, and only when the attribute equals
        // a fixed value.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CarMsgContainer);
            String value = typedArray.getString(R.styleable.CarMsgContainer_pick_send_type);
            if ("".equals(value)) {
                sendType = value;
            }
        }
    }

    private TrackingParams getRecordParams(String searchId) {
        if (PatchDispatcher.getPatch("", 103) != null) {
            return (TrackingParams) PatchDispatcher.getPatch("", 103).dispatch(103, new Object[]{searchId}, this);
        }
        // Arrival notices are recorded only in send modes and departure notices only in pick
        // modes; getRecordValue drops any text that is not visible.
        String arrNotice = !isTrainSendMode() && !isFlightSendMode() ? "" : getRecordValue(arrChosenNoticeText);
        String depNotice = !isTrainPickMode() && !isFlightPickMode() ? "" : getRecordValue(depNoticeText);
        String depText = isFlightPickMode() ? getRecordValue(flightDepText) : getRecordValue(depChosenStationText);
        // The station-chosen text wins when visible and non-empty, otherwise the plain arrival
        // text is used.
        String arrText = getRecordValue(stationArrChosenText);
        if (TextUtils.isEmpty(arrText)) {
            arrText = getRecordValue(arrInputText);
        }
        return new TrackingParams(
                "" + getBigChannel(),
                arrText,
                arrNotice,
                depText,
                depNotice,
                useDate,
                getPageId(),
                recordRefId, recordExtra, searchId
        );
    }

    // 请求报价，返回后，更新用车时长
    private void requestPriceWithDateImpl(String date) {
        if (PatchDispatcher.getPatch("", 50) != null) {
            PatchDispatcher.getPatch("", 50).dispatch(50, new Object[]{date}, this);
            return;
        }
        // The timestamp goes into the request and is compared with the response to drop stale
        // answers.
        requestTime = System.currentTimeMillis();
        // This flag is true for both pick modes and passed to getPrice unchanged.
        boolean isFlight = isFlightPickMode() || isTrainPickMode();
        int businessType = !isFlightPickMode() && !isFlightSendMode() ? 2 : 1;
        // Station details come from the arrival in send modes and the departure in pick modes, as
        // in presentOrderPage.
        QueryParams params = depQueryParams;
        if (isFlightSendMode() || isTrainSendMode()) {
            params = arrQueryParams;
        }
        PriceRequest request = new PriceRequest(businessType, stationCode, params.address, terminalId, terminalNameForSearch, params.cityName);

        ServiceManager manager = new ServiceManager();
        manager.getPrice(getAPI_Tab(),
                isFlight,
                depQueryParams,
                arrQueryParams,
                request,
                requestTime,
                date,
                new BaseApiImpl.IPostListener<ApiReturnValue<PriceResult>>() {
                    @Override
                    public void post(ApiReturnValue<PriceResult> value) {
                        PatchTarget patch = PatchDispatcher.getPatch("", 1);
                        if (patch != null) {
                            PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{value}, this);
                            return;
                        }
                        PriceResult data = value.getReturnValue();
                        // With requests at times t1 and then t2, requestTime holds t2, so a late
                        // response for t1 is dropped and only the t2 answer is shown.
                        if (data.requestTime != requestTime) {
                            // 丢弃历史请求结果
                            return;
                        }
                        // Both price and time descriptions must be present; otherwise the earlier
                        // estimate stays on screen.
                        if (!TextUtils.isEmpty(data.priceDesc) && !TextUtils.isEmpty(data.timeDesc)) {
                            costTimeStr = "" + data.priceDesc + "" + data.timeDesc;
                            // Flight pick shows the estimate in its own cost row; other modes use
                            // the text in the time row.
                            if (isFlightPickMode()) {
                                costTimeText.setText(costTimeStr);
                                costTimeWrapper.setVisibility(View.VISIBLE);
                            } else {
                                willCostTimeText.setText(costTimeStr);
                            }
                            costTimeMillis = data.durationSeconds * 1000L;
                            updateArrVisibility();

                            // Train pick keeps the time row 16 pixels down; send modes use 0 with
                            // cards and 16 without, as in updateData.
                            if (!isTrainSendMode() && !isFlightSendMode()) {
                                if (isTrainPickMode()) {
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) useCarTimeWrapper.getLayoutParams();
                                    layoutParams.topMargin = 16;
                                    useCarTimeWrapper.setLayoutParams(layoutParams);
                                }
                            } else {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) useCarTimeWrapper.getLayoutParams();
                                layoutParams.topMargin = cardCount <= 0 ? 16 : 0;
                                useCarTimeWrapper.setLayoutParams(layoutParams);
                            }
                        }
                    }
                });
    }

    private void initListeners() {
        if (PatchDispatcher.getPatch("", 56) != null) {
            PatchDispatcher.getPatch("", 56).dispatch(56, new Object[0], this);
            return;
        }
        // All listeners are installed here, called only from setASType, so clicks do nothing
        // before a mode is set.
        flightInputNormalWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{view}, this);
                    return;
                }
                // Tapping the input area focuses the flight number and opens the keyboard.
                focusOnFlightNumber(flightNumberInput);
                PageTracker.Companion.logDepInputClick("" + getBigChannel(), getPageId());
            }
        });

        // A tap on the resolved flight returns to the input so another number can be typed.
        flightInputChosenWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{view}, this);
                    return;
                }
                // 切换到普通输入态
                switchDepLocationUIToInput(false, false);
                focusOnFlightNumber(flightNumberInput);
                PageTracker.Companion.logDepInputClick("" + getBigChannel(), getPageId());
            }
        });

        depChosenLocationWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{view}, this);
                    return;
                }
                // The city passed to the search comes from depQueryParams, falling back to the
                // city of the last fix.
                String address = defaultAddress;
                String cityName = !TextUtils.isEmpty(depQueryParams.cityName) ? depQueryParams.cityName : address;
                // Train pick opens the nearby address search with type 17; send modes open the
                // nearby station search with type 18 and the departure city type.
                if (!isFlightSendMode() && !isTrainSendMode()) {
                    if (isTrainPickMode()) {
                        int cityId = depQueryParams.cityId;
                        openAddressNearbySearch(17, 16, cityName, cityId, "");
                    }
                } else {
                    int cityId = depQueryParams.cityId;
                    int cityType = depQueryParams.cityType;
                    String keyword = isFlightPickMode() ? "" : "";
                    openCTAddressNearbyStation(18, getPtGroup(), cityId, cityName, cityType, keyword);
                }
                PageTracker.Companion.logDepInputClick("" + getBigChannel(), getPageId());
            }
        });

        choseTimeWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{view}, this);
                    return;
                }
                // awaitingResult is set before the picker opens so the next onPageHide is not
                // logged as leaving.
                awaitingResult = true;
                showDateTimePickPage();
                PageTracker.Companion.logTimeClick("" + getBigChannel(), getPageId());
            }
        });
        useCarTimeWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{view}, this);
                    return;
                }
                awaitingResult = true;
                showDateTimePickPage();
                PageTracker.Companion.logTimeClick("" + getBigChannel(), getPageId());
            }
        });

        // The arrival chosen wrapper reopens the arrival search through the shared listener.
        arrChosenWrapper.setOnClickListener(searchBarClickListener);

        depGrayBgWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{view}, this);
                    return;
                }
                // Same city fallback as the chosen departure block.
                String cityName = defaultAddress;
                if (!TextUtils.isEmpty(depQueryParams.cityName)) {
                    cityName = depQueryParams.cityName;
                }

                // Send modes use the city from the location lookup, not depQueryParams, so the
                // search opens in the place where the device is.
                if (isFlightSendMode() || isTrainSendMode()) {
                    int cityId = depCityId;
                    int cityType = depCityType;
                    String keyword = isFlightPickMode() ? "" : "";
                    // 默认使用自动定位到的城市
                    openCTAddressNearbyStation(18, getPtGroup(), cityId, cityName, cityType, keyword);
                }

                // A separate if, not an else: train pick opens its own address search from the
                // grey block.
                if (isTrainPickMode()) {
                    int cityId = depQueryParams.cityId;
                    openAddressNearbySearch(17, 16, cityName, cityId, "");
                }
                PageTracker.Companion.logDepInputClick("" + getBigChannel(), getPageId());
            }
        });

        // The station and grey arrival blocks share the same arrival search.
        stationArrChosenWrapper.setOnClickListener(searchBarClickListener);
        arrGrayBgWrapper.setOnClickListener(searchBarClickListener);

        // 地理位置图标
        depNotChosenLocationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{view}, this);
                    return;
                }
                // Without location permission the host is asked and nothing else happens; with no
                // callback set, locating goes ahead anyway.
                if (!ZTPermission.checkHasPermission(ZTPermission.LOCATION_PERMISSIONS)
                        && callback != null) {
                    callback.requestPermission();
                    return;
                }
                // Shows loading, starts a manual fix and logs the click.
                handleLocateClick();
            }
        });
        locateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{view}, this);
                    return;
                }
                // The locate texts and the chosen location icon all go through the same icon
                // click, so the permission check stays in one place.
                depNotChosenLocationIcon.performClick();
            }
        });
        locateTextChosen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{view}, this);
                    return;
                }
                depNotChosenLocationIcon.performClick();
            }
        });
        depChosenLocationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{view}, this);
                    return;
                }
                depNotChosenLocationIcon.performClick();
            }
        });

        // 搜索按钮点击
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{view}, this);
                    return;
                }
                // The click is logged before validation, so failed searches are logged too.
                PageTracker.Companion.logSearchClick("" + getBigChannel(), getPageId());
                // Checks run in a fixed order: departure, arrival, time; the first failure shows
                // its toast, logs the search and stops.
                if (!checkKeyParamsComplete()) {
                    if (isFlightPickMode() && flightNumberInput.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(flightNumberInput.getText())) {
                        // 已输入航班号但还未选择航班
                        showDatePickPage();
                        PageTracker.Companion.logSearch(getRecordParams(""));
                        return;
                    }
                    ToastUtil.show("");
                    PageTracker.Companion.logSearch(getRecordParams(""));
                    return;
                }

                // Departure is set, so a missing arrival gets its own toast.
                if (!checkUseDate()) {
                    ToastUtil.show("");
                    PageTracker.Companion.logSearch(getRecordParams(""));
                    return;
                }

                // Departure and arrival are set, so only the time is missing.
                if (!checkTimeSelected()) {
                    ToastUtil.show("");
                    PageTracker.Companion.logSearch(getRecordParams(""));
                    return;
                }

                // One search id is shared by the search log and the order page so the two can be
                // matched.
                String searchId = UUID.randomUUID().toString();
                PageTracker.Companion.logSearch(getRecordParams(searchId));
                presentOrderPage(searchId);
            }
        });

        // Both containers share cardsCallback, whose branches decide by mode which side a card
        // fills.
        arrCardsContainer.setCallback(cardsCallback);
        depCardsContainer.setCallback(cardsCallback);

        // 滑动卡片区域时，取消航班号输入框的焦点
        depCardScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    return (Boolean) PatchDispatcher.getPatch("", 1)
                            .dispatch(1, new Object[]{view, motionEvent}, this);
                }
                clearFlightInputFocus();
                // Returning false leaves the touch to the scroll view, so scrolling still works
                // after focus is cleared.
                return false;
            }
        });
        arrCardScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    return (Boolean) PatchDispatcher.getPatch("", 1)
                            .dispatch(1, new Object[]{view, motionEvent}, this);
                }
                clearFlightInputFocus();
                return false;
            }
        });

        flightInputClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{view}, this);
                    return;
                }
                // Clearing the text runs the watcher, which hides the close button and shows the
                // hint again.
                flightNumberInput.setText("");
                focusOnFlightNumber(flightNumberInput);
                // Clears the cards on the side that shows them in this mode.
                if (!isTrainPickMode() && !isFlightPickMode()) {
                    arrCardsContainer.clear();
                } else {
                    depCardsContainer.clear();
                }
                // Set after the watcher has run, so the number ends up empty and not the watcher's
                // copy.
                depFlightNo = "";
            }
        });

        // 配置航班号输入框的响应逻辑
        if (isFlightPickMode()) {
            // 输入完航班号后，进入日期选择页面
            flightNumberInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    if (PatchDispatcher.getPatch("", 1) != null) {
                        return (Boolean) PatchDispatcher.getPatch("", 1)
                                .dispatch(1, new Object[]{textView, new Integer(actionId), event}, this);
                    }
                    // Only the NEXT action acts: the number is stored and, if not empty, the date
                    // picker opens; the event is consumed even when the number is empty.
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        flightNumberInput.clearFocus();
                        String flightNumber = flightNumberInput.getText().toString();
                        depFlightNo = flightNumber;
                        if (!TextUtils.isEmpty(flightNumber)) {
                            showDatePickPage();
                        }
                        return true;
                    }
                    return false;
                }
            });

            // Swaps the hint colour on focus and hides the keyboard on blur.
            flightNumberInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (PatchDispatcher.getPatch("", 1) != null) {
                        PatchDispatcher.getPatch("", 1)
                                .dispatch(1, new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this);
                        return;
                    }
                    if (hasFocus) {
                        flightNumberInput.setHintTextColor(Color.parseColor(""));
                        PageTracker.Companion.logDepInputClick("" + getBigChannel(), getPageId());
                    } else {
                        hideInputMethod();
                        flightNumberInput.setHintTextColor(Color.parseColor(""));
                    }
                }
            });

            // These three listeners exist only in flight pick mode.
            flightNumberInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (PatchDispatcher.getPatch("", 1) != null) {
                        PatchDispatcher.getPatch("", 1)
                                .dispatch(1, new Object[]{s, new Integer(start), new Integer(count), new Integer(after)}, this);
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (PatchDispatcher.getPatch("", 2) != null) {
                        PatchDispatcher.getPatch("", 2)
                                .dispatch(2, new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    PatchTarget patch = PatchDispatcher.getPatch("", 3);
                    if (patch != null) {
                        PatchDispatcher.getPatch("", 3).dispatch(3, new Object[]{s}, this);
                        return;
                    }
                    // 全部改成大写
                    int selectionEnd = flightNumberInput.getSelectionEnd();
                    // The watcher removes itself while rewriting the text, since setText would
                    // otherwise call afterTextChanged again without end.
                    flightNumberInput.removeTextChangedListener(this);
                    String text = flightNumberInput.getText().toString();
                    flightNumberInput.setText(text.toUpperCase());
                    // The cursor goes back to where it was, so typing mu5 becomes MU5 with the
                    // cursor still after the 5.
                    flightNumberInput.setSelection(selectionEnd);
                    flightNumberInput.addTextChangedListener(this);

                    // The hint overlay shows only for empty text and the close button only for
                    // non-empty text.
                    rootView.findViewById(R.id.flight_input_hint_text).setVisibility(text.length() > 0 ? View.INVISIBLE : View.VISIBLE);
                    flightInputClose.setVisibility(text.length() <= 0 ? View.GONE : View.VISIBLE);

                    // Under 6 characters the number is treated as incomplete and the departure
                    // cards are cleared without the card listener.
                    if (text.length() < 6) {
                        // 清理卡片
                        depCardsContainer.clearWithoutCallback();
                    }

                    // depFlightNo always holds the upper-cased text after an edit.
                    depFlightNo = text.toUpperCase();
                }
            });
        }

        // Registered last, after the mode is known, because the event filter captures
        // getBigChannel at this moment.
        registerOnScheduleEvent();
    }

    private void showChoseTimeWrapper(boolean openPicker) {
        if (PatchDispatcher.getPatch("", 73) != null) {
            PatchDispatcher.getPatch("", 73)
                    .dispatch(73, new Object[]{new Byte(openPicker ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Flight pick shows no time row; each of the other modes acts only while no time has been
        // picked.
        if (!isFlightPickMode()) {
            if (isFlightSendMode()) {
                // The picker opens only when asked, but the choose-time row is shown either way
                // and logged only on the change from hidden to visible.
                if (TextUtils.isEmpty(useTimeStr)) {
                    if (openPicker) {
                        showDateTimePickPage();
                    }
                    ViewGroup wrapper = choseTimeWrapper;
                    if (wrapper != null && wrapper.getVisibility() != View.VISIBLE) {
                        choseTimeWrapper.setVisibility(View.VISIBLE);
                        PageTracker.Companion.logTimePickerShow("" + getBigChannel(), getPageId());
                    }
                }
            } else if (isTrainPickMode()) {
                if (TextUtils.isEmpty(useTimeStr)) {
                    if (openPicker) {
                        showDateTimePickPage();
                    }
                    ViewGroup wrapper = choseTimeWrapper;
                    if (wrapper != null && wrapper.getVisibility() != View.VISIBLE) {
                        choseTimeWrapper.setVisibility(View.VISIBLE);
                        PageTracker.Companion.logTimePickerShow("" + getBigChannel(), getPageId());
                    }
                }
            } else if (isTrainSendMode() && TextUtils.isEmpty(useTimeStr)) {
                if (openPicker) {
                    showDateTimePickPage();
                }
                ViewGroup wrapper = choseTimeWrapper;
                if (wrapper != null && wrapper.getVisibility() != View.VISIBLE) {
                    choseTimeWrapper.setVisibility(View.VISIBLE);
                    PageTracker.Companion.logTimePickerShow("" + getBigChannel(), getPageId());
                }
            }
        }
        // Recomputed in every mode, as the separators depend on the time state.
        updateArrVisibility();
    }

    private void switchArrCardsToNormalInputMode(boolean isChosen, boolean keepDep) {
        if (PatchDispatcher.getPatch("", 13) != null) {
            PatchDispatcher.getPatch("", 13)
                    .dispatch(13, new Object[]{new Byte(isChosen ? (byte) 1 : (byte) 0), new Byte(keepDep ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // The two-argument form always uses mode 1, the plain arrival wrapper.
        switchArrCardsToNormalInputMode(isChosen, keepDep, 1);
    }

    private boolean hasLocationPermissionGranted() {
        if (PatchDispatcher.getPatch("", 88) != null) {
            return (Boolean) PatchDispatcher.getPatch("", 88).dispatch(88, new Object[0], this);
        }
        return ZTPermission.checkHasPermission(ZTPermission.LOCATION_PERMISSIONS);
    }

    private void switchArrCardsToNormalInputMode(boolean isChosen, boolean keepDep, int mode) {
        if (PatchDispatcher.getPatch("", 16) != null) {
            PatchDispatcher.getPatch("", 16)
                    .dispatch(16,
                            new Object[]{new Byte(isChosen ? (byte) 1 : (byte) 0), new Byte(keepDep ? (byte) 1 : (byte) 0),
                                    new Integer(mode)}, this);
            return;
        }
        // Flight pick simply toggles the grey arrival block and the arrival wrapper.
        if (isFlightPickMode()) {
            switchCardsInputMode(isChosen, arrGrayBgWrapper, arrChosenWrapper);
        } else if (!isFlightSendMode() && !isTrainSendMode()) {
            // Train pick hides the grey block when it should not show, and passing the same
            // wrapper twice makes switchCardsInputMode just show it.
            if (isTrainPickMode()) {
                View grayBg = arrGrayBgWrapper;
                View chosen = arrChosenWrapper;
                if (!shouldShowArrGrayBg(mode)) {
                    arrGrayBgWrapper.setVisibility(View.GONE);
                    grayBg = arrChosenWrapper;
                }
                switchCardsInputMode(isChosen, grayBg, chosen);
            }
        } else {
            if (!isChosen) {
                resetArrInputText();
            }
            View chosen = arrChosenWrapper;
            View grayBg = arrGrayBgWrapper;
            // Mode 2 shows a card-picked arrival in the station wrapper, so the plain wrapper is
            // hidden and the station wrapper becomes the chosen view.
            if (mode == 2) {
                chosen.setVisibility(View.GONE);
                chosen = stationArrChosenWrapper;
            }
            // Without the grey block, mode 1 passes the same wrapper twice and only shows it; mode
            // 2 toggles the plain wrapper against the station wrapper: chosen shows the station
            // wrapper, unchosen the plain one.
            if (!shouldShowArrGrayBg(mode)) {
                arrGrayBgWrapper.setVisibility(View.GONE);
                grayBg = arrChosenWrapper;
            }
            switchCardsInputMode(isChosen, grayBg, chosen);
        }
        // The departure separators depend on checkUseDate, which these wrappers change.
        updateDepVisibility();
    }

    private boolean shouldShowArrGrayBg(int mode) {
        PatchTarget patch = PatchDispatcher.getPatch("", 18);
        if (patch != null) {
            return (Boolean) PatchDispatcher.getPatch("", 18)
                    .dispatch(18, new Object[]{new Integer(mode)}, this);
        }
        // Never in flight pick; in train pick and the send modes the grey block shows once
        // departure is complete and the arrival text is empty, and in send modes only for modes 1
        // and 2, so mode 3 gives false.
        return !isFlightPickMode() && (!isFlightSendMode() && !isTrainSendMode()
                ? isTrainPickMode() && checkKeyParamsComplete() && TextUtils.isEmpty(arrInputText.getText())
                : checkKeyParamsComplete() && (mode == 1 && TextUtils.isEmpty(arrInputText.getText()) || mode == 2 && TextUtils.isEmpty(arrInputText.getText())));
    }

    private void switchCardsInputMode(boolean isFlight, View needShowForNoDep, View needShowForDep) {
        PatchTarget patch = PatchDispatcher.getPatch("", 22);
        if (patch != null) {
            PatchDispatcher.getPatch("", 22)
                    .dispatch(22, new Object[]{new Byte(isFlight ? (byte) 1 : (byte) 0), needShowForNoDep, needShowForDep}, this);
            return;
        }
        // When both views are the same one it is simply shown, since toggling would hide it again.
        if (needShowForNoDep == needShowForDep) {
            needShowForDep.setVisibility(View.VISIBLE);
        } else {
            // true shows the second view and hides the first, false the reverse.
            needShowForNoDep.setVisibility(isFlight ? View.GONE : View.VISIBLE);
            needShowForDep.setVisibility(isFlight ? View.VISIBLE : View.GONE);
        }
    }

    // 使用航班填充出发地UI
    private void setFlightDepUI(FlightWrapper result) {
        if (PatchDispatcher.getPatch("", 41) != null) {
            PatchDispatcher.getPatch("", 41).dispatch(41, new Object[]{result}, this);
            return;
        }
        FlightInfo flightInfo = result.flightInfo;
        String terminal = flightInfo.terminalName;
        String airportName = flightInfo.airportName;
        // A flight with neither terminal nor airport name is ignored and leaves the form as it
        // was.
        if (TextUtils.isEmpty(airportName) && TextUtils.isEmpty(terminal)) {
            return;
        }
        // The shown site prefers the terminal name over the airport name.
        String site = !TextUtils.isEmpty(terminal) ? terminal : airportName;
        flightDepText.setText(site);
        String name;
        if (!TextUtils.isEmpty(terminal)) {
            name = terminal;
        } else {
            name = airportName;
        }
        // Latitude is parsed first; if it is not a number none of the fields after it change, so
        // depQueryParams keeps its earlier city and names.
        try {
            depQueryParams.latitude = Double.parseDouble(result.flightInfo.latitude);
            depQueryParams.longitude = Double.parseDouble(result.flightInfo.longitude);
            depQueryParams.cityName = result.flightInfo.arriveCityName;
            depQueryParams.address = airportName;
            depQueryParams.stationName = !TextUtils.isEmpty(name) ? name : airportName;
            depQueryParams.cityId = (int) result.flightInfo.cityId;
            depQueryParams.cityType = (int) result.flightInfo.cityType;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Setting the number runs the watcher, and the next line then stores the number as
        // returned.
        flightNumberInput.setText(result.flightNumber);
        depFlightNo = result.flightNumber;
        depCardsContainer.clearWithoutCallback();
        // Without a depart description the earlier notice text stays.
        if (!TextUtils.isEmpty(result.departDesc)) {
            depNoticeText.setText(depFlightNo + " " + result.departDesc + "");
        }
        switchDepLocationUIToInput(true, false);
        // The flight's arrival time becomes useDate, which makes the time check pass in flight
        // pick.
        useDate = result.arrivalTime;
        departTime = result.departTime;
        arrivalTime = result.arrivalTime;
        FlightInfo info = result.flightInfo;
        stationName = info.airportName;
        terminalName = terminal;
        tripNumber = result.flightNumber;
        subTitleText = result.departDesc;
        departCity = info.departCityName;
        arrCity = info.arriveCityName;
        stationCode = info.stationCode;

        // A terminal id that does not parse gives -1 and an empty terminal name for the search.
        try {
            terminalId = Integer.parseInt(info.terminalId);
            terminalNameForSearch = result.flightInfo.terminalName;
        } catch (Exception e) {
            terminalId = -1;
            terminalNameForSearch = "";
        }
        // A resolved flight is not tied to a card, so any card order number is cleared.
        orderNumber = "";

        // After a price try the order page is tried at once; in flight pick it opens as soon as
        // the arrival is also chosen.
        tryRequestPriceAndRequestTime();
        tryPresentOrderPage();
    }

    private void openAddressSearch(int type, int ptGroup, int cityId, String keyword) {
        if (PatchDispatcher.getPatch("", 42) != null) {
            PatchDispatcher.getPatch("", 42)
                    .dispatch(42, new Object[]{new Integer(type), new Integer(ptGroup), new Integer(cityId), keyword}, this);
            return;
        }
        // The URL is the base plus fixed separators with the type, ptGroup, recordRefId and
        // keyword.
        String base = getCtripURL() + "" + type + "" + ptGroup + "" + recordRefId + "" + keyword;
        // The city id is added only when positive, so -1 means no city filter.
        String url = (cityId > 0 ? base + "" + cityId : base) + "";
        // Marks that a child page is opening so the next onPageHide does not log exposure.
        awaitingResult = true;
        URIUtil.openURI(getContext(), url);
    }

    private void openAddressNearbySearch(int type, int ptGroup, String cityName, int cityId, String keyword) {
        if (PatchDispatcher.getPatch("", 43) != null) {
            PatchDispatcher.getPatch("", 43)
                    .dispatch(43, new Object[]{new Integer(type), new Integer(ptGroup), cityName, new Integer(cityId), keyword}, this);
            return;
        }
        String base = getCtripURL() + "" + type + "" + ptGroup + "" + recordRefId + "" + keyword;
        // The nearby search adds the city id when positive and the city name when not empty.
        if (cityId > 0) {
            base = base + "" + cityId;
        }
        String url = (!TextUtils.isEmpty(cityName) ? base + "" + cityName : base) + "";
        awaitingResult = true;
        URIUtil.openURI(getContext(), url);
    }

    private void openCTAddressNearbyStation(int type, int ptGroup, int cityId, String cityName, int cityType, String keyword) {
        if (PatchDispatcher.getPatch("", 44) != null) {
            PatchDispatcher.getPatch("", 44)
                    .dispatch(44, new Object[]{new Integer(type), new Integer(ptGroup), new Integer(cityId), cityName, new Integer(cityType), keyword},
                            this);
            return;
        }
        // The station search may add the city id, the city name and, when positive, the city type.
        String url = getCtripURL() + "" + type + "" + ptGroup + "" + recordRefId + "" + keyword;
        if (cityId > 0) {
            url = url + "" + cityId;
        }
        if (!TextUtils.isEmpty(cityName)) {
            url = url + "" + cityName;
        }
        // The same trailing literal closes the URL whether or not the city type was added.
        String finalUrl = (cityType > 0 ? url + "" + cityType : url) + "";
        awaitingResult = true;
        URIUtil.openURI(getContext(), finalUrl);
    }

    private long parseTimeMillis(String time) {
        if (PatchDispatcher.getPatch("", 51) != null) {
            return (Long) PatchDispatcher.getPatch("", 51).dispatch(51, new Object[]{time}, this);
        }
        // Parses with a fixed pattern; a string that does not parse gives null and so -1.
        Date date = DateUtil.StrToDate(time, "");
        if (date == null) {
            return -1L;
        }
        return date.getTime();
    }

    private void fillQueryParams(QueryParams params, String baiduLon, String baiduLat, String site, String terminal, String cityName, int cityId) {
        if (PatchDispatcher.getPatch("", 53) != null) {
            PatchDispatcher.getPatch("", 53)
                    .dispatch(53, new Object[]{params, baiduLon, baiduLat, site, terminal, cityName, new Integer(cityId)}, this);
            return;
        }
        // The address is written before parsing, so a non-numeric longitude leaves address changed
        // but the coordinates, station name and city as before.
        try {
            params.address = site;
            params.longitude = Double.parseDouble(baiduLon);
            params.latitude = Double.parseDouble(baiduLat);
            params.stationName = !TextUtils.isEmpty(terminal) ? terminal : site;
            params.cityName = cityName;
            params.cityId = cityId;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 发起定位，首次定位时同时获取城市信息
    private void requestLocation(boolean initial) {
        if (PatchDispatcher.getPatch("", 55) != null) {
            PatchDispatcher.getPatch("", 55)
                    .dispatch(55, new Object[]{new Byte(initial ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Starts a fix through the location manager with the application context; results come
        // back in the callback.
        CTLocationManager.getInstance(BaseApplication.getContext()).startLocating("", new CTLocationListener() {
            @Override
            public void onLocationGeoAddressAndCtripCity(CTGeoAddress cTGeoAddress, CTCtripCity cTCtripCity) {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{cTGeoAddress, cTCtripCity}, this);
                    return;
                }
                super.onLocationGeoAddressAndCtripCity(cTGeoAddress, cTCtripCity);
                // The callback acts only with both objects present and at least one city entity;
                // otherwise nothing happens, and after a manual locate the timeout restores the
                // grey block.
                if (cTCtripCity != null && cTGeoAddress != null) {
                    ArrayList<CTCtripCity.CityEntity> cityEntities = cTCtripCity.getCityEntities();
                    if (cityEntities != null && cityEntities.size() != 0) {
                        String cityName = cityEntities.get(0).getCityName();
                        double longitude = cTGeoAddress.getLongitude();
                        double latitude = cTGeoAddress.getLatitude();
                        StringBuffer addressText = new StringBuffer();
                        String simpleCity = cTGeoAddress != null ? cTGeoAddress.city : "";
                        ArrayList<CTGeoAddress.CTNearbyPOI> pois = cTGeoAddress.pois;
                        // The address is built from the short city name, a separator and the first
                        // nearby POI name, or from the POI name alone when there is no city.
                        if (pois != null && pois.size() > 0) {
                            String poiName = cTGeoAddress.pois.get(0).name; // 获取返回的第一个poi名称
                            if (!TextUtils.isEmpty(poiName)) {
                                if (!TextUtils.isEmpty(simpleCity)) {
                                    addressText.append(simpleCity);
                                    addressText.append("");
                                }
                                addressText.append(poiName);
                            }
                        }
                        // Text built from a POI gets a trailing literal.
                        if (!TextUtils.isEmpty(addressText)) {
                            addressText.append("");
                        }
                        // With no usable POI name the detailed address is used instead.
                        if (TextUtils.isEmpty(addressText)) {
                            addressText.append(cTGeoAddress.detailAddress);
                        }

                        // Stores the fix with the first city entity's name and the geo
                        // coordinates.
                        CarMsgContainer.this.locationInfo = new LocationInfo(cityName, addressText.toString(), latitude, longitude);
                        // The first fix looks up the city and fills the departure; a manual fix
                        // goes to updateLocationToUI, which also clears the loading timeout.
                        if (initial) {
                            CarMsgContainer.this.requestCityCode();
                            CarMsgContainer.this.setLocationToUI();
                        } else {
                            CarMsgContainer.this.updateLocationToUI();
                        }
                    }
                }
            }
        });
    }

    // 监听用车时间和标签的事件
    private void registerOnScheduleEvent() {
        if (PatchDispatcher.getPatch("", 57) != null) {
            PatchDispatcher.getPatch("", 57).dispatch(57, new Object[0], this);
            return;
        }
        // The channel is captured once at registration, so events are matched against the mode
        // that was current then.
        int bigChannel = getBigChannel();
        CtripEventCenter.getInstance()
                .register(this, "",
                        new CtripEventCenter.OnInvokeResponseCallback() {
                            @Override
                            public void invokeResponseCallback(String eventName, JSONObject object) {
                                if (PatchDispatcher.getPatch("", 1) != null) {
                                    PatchDispatcher.getPatch("", 1).dispatch(1, new Object[]{eventName, object}, this);
                                    return;
                                }
                                // Events for another channel are ignored.
                                if (JsonUtil.getInt(object, "") != bigChannel) {
                                    return;
                                }
                                JSONArray array = JsonUtil.getJSONArray(object, "");
                                List<String> tags = new ArrayList<>();
                                int i = 0;
                                // A JSONException from array.get ends the loop and keeps the tags
                                // read so far.
                                try {
                                    for (; i < array.length(); i++) {
                                        tags.add(JsonUtil.getString((JSONObject) array.get(i), ""));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // A non-empty time in the event replaces useDate at once; the UI
                                // update and price request are posted to the UI thread.
                                String time = JsonUtil.getString(object, "");
                                if (!TextUtils.isEmpty(time)) {
                                    CarMsgContainer.this.useDate = time;
                                    ThreadUtil.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (PatchDispatcher.getPatch("", 1) != null) {
                                                PatchDispatcher.getPatch("", 1).dispatch(1, new Object[0], this);
                                                return;
                                            }
                                            CarMsgContainer.this.setUseCarTimeStr(time);
                                            CarMsgContainer.this.requestPriceWithDate(time);
                                        }
                                    });
                                }
                                // Tag views are updated in the callback itself, not on the posted
                                // runnable.
                                View tagWrapper = CarMsgContainer.this.findViewById(R.id.tag_wrapper);
                                // At most two tags show: ["a", "b", "c"] puts a in the first view
                                // and b in the second and ignores c; an empty list hides the
                                // wrapper.
                                if (tags.size() > 0) {
                                    TextView tag1 = CarMsgContainer.this.findViewById(R.id.tag_1);
                                    TextView tag2 = CarMsgContainer.this.findViewById(R.id.tag_2);
                                    tagWrapper.setVisibility(View.VISIBLE);
                                    tag1.setText(tags.get(0));
                                    // With one tag the separator and second view are hidden; with
                                    // two or more both show.
                                    if (tags.size() == 1) {
                                        CarMsgContainer.this.findViewById(R.id.tag_separate).setVisibility(View.GONE);
                                        CarMsgContainer.this.findViewById(R.id.tag_2).setVisibility(View.GONE);
                                    } else {
                                        CarMsgContainer.this.findViewById(R.id.tag_separate).setVisibility(View.VISIBLE);
                                        CarMsgContainer.this.findViewById(R.id.tag_2).setVisibility(View.VISIBLE);
                                        tag2.setText(tags.get(1));
                                    }
                                } else {
                                    tagWrapper.setVisibility(View.GONE);
                                }
                            }
                        });
    }

    // 接收到搜索卡片的选择结果后，尝试更新UI
    private void tryUpdateArrResultText(String title, String content) {
        PatchTarget patch = PatchDispatcher.getPatch("", 68);
        if (patch != null) {
            PatchDispatcher.getPatch("", 68).dispatch(68, new Object[]{title, content}, this);
            return;
        }
        TextView textView = arrInputText;
        // Null content changes nothing; the title becomes the hint.
        if (textView != null && content != null) {
            textView.setHint(title);
            arrInputText.setText(content);
            // Empty content gets the larger 20dp size for the hint, filled content 18dp.
            arrInputText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextUtils.isEmpty(content) ? 20.0F : 18.0F);
            // The arrow shows only when there is no title.
            arrChosenArrow.setVisibility(!TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }

    private boolean isViewVisible(View view) {
        PatchTarget patch = PatchDispatcher.getPatch("", 76);
        if (patch != null) {
            return (Boolean) PatchDispatcher.getPatch("", 76).dispatch(76, new Object[]{view}, this);
        }
        // Checks only the view's own visibility, not that of its parents.
        return view.getVisibility() == View.VISIBLE;
    }

    private void focusOnFlightNumber(EditText input) {
        if (PatchDispatcher.getPatch("", 78) != null) {
            PatchDispatcher.getPatch("", 78).dispatch(78, new Object[]{input}, this);
            return;
        }
        // Does nothing for a null input or null text.
        if (input == null || input.getText() == null) {
            return;
        }
        input.requestFocus();
        input.setSelection(input.getText().length());
        // The keyboard is requested 300 ms after focus, not at once.
        input.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchDispatcher.getPatch("", 1) != null) {
                    PatchDispatcher.getPatch("", 1).dispatch(1, new Object[0], this);
                    return;
                }
                InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService("");
                imm.showSoftInput(input, 0);
            }
        }, 300L);
    }

    private boolean isOrderEqual(List<FlightWrapper> list) {
        PatchTarget patch = PatchDispatcher.getPatch("", 80);
        boolean result = true;
        if (patch != null) {
            return (Boolean) PatchDispatcher.getPatch("", 80).dispatch(80, new Object[]{list}, this);
        }
        // A null list counts as not equal, so updateData rebuilds.
        if (list == null) {
            return false;
        }

        // Tests membership only; null wrappers are skipped and an empty list counts as equal.
        for (int i = 0; i < list.size(); i++) {
            FlightWrapper wrapper = list.get(i);
            if (wrapper != null && orderNumbers != null) {
                if (!orderNumbers.contains(wrapper.orderNumber))
                    result = false;
            }
        }

        return result;
    }

    private String getAddressTip(BDLocation location) {
        if (PatchDispatcher.getPatch("", 94) != null) {
            return (String) PatchDispatcher.getPatch("", 94).dispatch(94, new Object[]{location}, this);
        }
        String city = location.getCity();
        String address = location.getLocationDescribe();
        if (!TextUtils.isEmpty(city) && city.endsWith("")) {
            city = city.substring(0, city.length() - 1);
        }
        if (!TextUtils.isEmpty(address) && address.startsWith("")) {
            address = address.replaceFirst("", "");
        }
        if (TextUtils.isEmpty(address) && !TextUtils.isEmpty(location.getStreet())) {
            address = location.getStreet() + "";
        }
        if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(city)) {
            address = city + "" + address;
        }
        return TextUtils.isEmpty(address) ? location.getAddrStr() : address;
    }

    private String getRecordValue(TextView textView) {
        if (PatchDispatcher.getPatch("", 104) != null) {
            return (String) PatchDispatcher.getPatch("", 104).dispatch(104, new Object[]{textView}, this);
        }
        // Hidden or null views contribute nothing, so tracking records only what the user can see.
        if (textView != null && textView.getVisibility() == View.VISIBLE) {
            return textView.getText().toString();
        }

        return "";
    }

    private void sendCachedData() {
        if (PatchDispatcher.getPatch("", 66) != null) {
            PatchDispatcher.getPatch("", 66).dispatch(66, new Object[0], this);
        }
    }

    private void loadExtraState() {
        if (PatchDispatcher.getPatch("", 67) != null) {
            PatchDispatcher.getPatch("", 67).dispatch(67, new Object[0], this);
        }
    }

    /**
     * Host hooks: onDataChanged is called by checkLocationAndNotify in pick modes, and
     * requestPermission by the location icon when permission is missing.
     */
    public interface SearchCallback {
        /**
         * 当查询参数变化时回调，由父级决定是否更新卡片数据
         */
        void onDataChanged();

        /**
         * 查询定位权限
         */
        void requestPermission();
    }

    /**
     * Holder for one location fix, built in requestLocation; requestCityCode, setLocationToUI and
     * updateLocationToUI read its fields.
     */
    private static class LocationInfo {
        private String cityName;
        private String address;
        private double latitude;
        private double longitude;

        public LocationInfo(String cityName, String address, double latitude, double longitude) {
            this.cityName = cityName;
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
