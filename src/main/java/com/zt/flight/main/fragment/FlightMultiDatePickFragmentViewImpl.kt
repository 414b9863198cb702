/*
 * Runs the selection logic of a multi-date flight calendar for a FlightMultiDatePickFragment,
 * reading and changing its day items, start and end days, date header and adapter. A tap goes to
 * onDayClick, which lets onDaySelected move status values between items, then updates the header
 * and stored dates, and either moves a round trip from departure mode 0 to return mode 1 or
 * returns the dates through finishSelectDate. Lowest-price callbacks replace the fragment's price
 * maps and redraw the list. Each overridden method first forwards to a PatchDispatcher target with
 * its own index when one exists, skipping its body.
 */
package com.zt.flight.main.fragment

import android.view.View
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.zt.base.calender.DayEntity
import com.zt.base.crn.util.CRNUtil
import com.zt.base.db.TrainDBUtil
import com.zt.base.model.FlightAirportModel
import com.zt.base.model.LowestPriceInfo
import com.zt.base.utils.DateUtil
import com.zt.flight.mvp.contract.calendar.FlightDatePickContract
import com.zt.flight.main.model.FlightIntlLowestPrice
import hotfix.patch.core.PatchDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.TemporalAdjusters

/**
 * The fragment is the only field, so the fragment's current status, start day, end day and item
 * list are the state shared between these calls.
 */
class FlightMultiDatePickFragmentViewImpl(private val fragment: FlightMultiDatePickFragment) :
    FlightDatePickContract.DatePickListener() {

    override fun isRoundTrip(): Boolean = fragment.isRoundTrip()

    override fun onGetIntlLowestPrice(price: FlightIntlLowestPrice) {
        // If a dispatch target exists for index 2, the price goes to it along with this listener
        // and nothing below runs; the same guard, each with its own index, opens every method
        // here.
        if (PatchDispatcher
                .getDispatchTarget(
                    "",
                    2
                ) != null
        ) {
            PatchDispatcher
                .getDispatchTarget(
                    "",
                    2
                )
                .dispatch(
                    2, arrayOf(price)
                    , this
                )

            return
        }


        // Clearing before putAll makes the month models exactly the converted price tags, so
        // months missing from a new result keep no old values.
        fragment.getMonthModels().clear()
        val monthModels = fragment.getPresenter().toDateMap(price.getPriceTagList())
        fragment.getMonthModels().putAll(monthModels)
        fragment.getMultiTypeAdapter().notifyDataSetChanged()
    }

    /**
     * Handles a tap in the mode given by the fragment's current status: 0 picks the departure day,
     * 1 the return day.
     */
    override fun onDayClick(view: View, entity: DayEntity) {
        if (PatchDispatcher
                .getDispatchTarget(
                    "",
                    3
                ) != null
        ) {
            PatchDispatcher
                .getDispatchTarget(
                    "",
                    3
                )
                .dispatch(
                    3, arrayOf<kotlin.Any>(view, entity)
                    , this
                )

            return
        }





        // Runs first, so the start and end days already reflect the tapped entity when the header
        // and stored dates are read below.
        onDaySelected(fragment.getCurrentStatus(), entity)

        if (fragment.getCurrentStatus() == 0) {
            val startDay = fragment.getStartDay()
            if (startDay != null) {
                val startDay1 = startDay!!
                val dateString =
                    DateUtil.DateToStr(startDay1.getDate(), "yyyy-MM-dd")
                // After a departure pick the header shows the new date in item one and empties
                // item two, because an earlier return day no longer applies.
                fragment.getDateHeader().setItemOne(
                    fragment.getLeftTitle(), dateString,
                    true
                )
                fragment.getDateHeader().setItemTwo(fragment.getRightTitle(), "", true)
                // With a null entity, onDaySelected only recomputes validity for departure mode
                // and, when both start and end days are set, clears the range between them and
                // gives the start item status 1 again.
                onDaySelected(0, null)
                fragment.setStartDate(
                    DateUtil.DateToStr(startDay1.getDate(), "yyyy-MM-dd")
                )
                // The stored return date is emptied so an earlier one is not handed back with the
                // new departure.
                fragment.setBackDate("")
            }
        } else if (fragment.getCurrentStatus() == 1) {
            // In return mode only header item two and the back date change; the departure values
            // stay as they were.
            val endDay1 = fragment.getEndDay()
            if (endDay1 != null) {
                val endDay2 = endDay1!!
                val endDateString =
                    DateUtil.DateToStr(endDay2.getDate(), "yyyy-MM-dd")
                fragment.getDateHeader().setItemTwo(
                    fragment.getRightTitle(), endDateString,
                    true
                )
                fragment.setBackDate(
                    DateUtil.DateToStr(endDay2.getDate(), "yyyy-MM-dd")
                )
            }
        }

        // Only a round trip in departure mode stays open: the status becomes 1, the header
        // highlights the item at index 1, days up to the departure day are re-marked for return
        // mode and a new query runs. Every other tap ends the selection.
        if (fragment.getCurrentStatus() == 0 && fragment.isRoundTrip()) {
            fragment.setCurrentStatus(1)
            fragment.getDateHeader().selectedItemView(1)
            updateDayValidity(fragment.getCurrentStatus())
            fragment.triggerQueryUpdate()
        } else {

            // Either date is null when its day is unset.
            val startday = if (fragment.getStartDay() != null) fragment.getStartDay()!!.getDate() else null
            val endDay= if (fragment.getEndDay() != null) fragment.getEndDay()!!.getDate() else null

            // The tapped entity's student flag is passed along with the dates.
            fragment.finishSelectDate(startday, endDay, entity.isStudent())
        }
    }


    /**
     * 更新当前可选日期的有效性，恢复默认选项
     *
     * @param type 选择模式，0为出发日期的选择模式，1为返程日期的选择模式
     */
    override fun updateDayValidity(type: Int) {
        if (PatchDispatcher
                .getDispatchTarget(
                    "",
                    6
                ) != null
        ) {
            PatchDispatcher
                .getDispatchTarget(
                    "",
                    6
                )
                .dispatch(
                    6, arrayOf(type)
                    , this
                )

            return
        }





        // Positions come from indexOf on the adapter items, so a day that is null or not in the
        // list gives -1.
        val todayIndex = fragment.getItems().indexOf(fragment.getTodayDay())

        // 重置状态，到第一个可选日期之前的日期均为不可选
        // 起点
        val startDayIndex = fragment.getItems().indexOf(fragment.getStartDay())
        // 第一个可选日期，-1代表无可选
        val validFirstDayIndex = fragment.getItems().indexOf(fragment.getFirstValidDay())

        // When today lies after the departure day, including when the departure day is missing and
        // gives -1, nothing is reset or redrawn.
        if (todayIndex > startDayIndex) {
            return
        }

        // 今日到出发日期之间，按选择模式重设有效性
        for (i in Math.max(0, todayIndex) until startDayIndex) {
            // Only departure mode can leave these days tappable; in return mode every day from
            // today up to the departure day becomes invalid. Example, one-way with today at 3,
            // first valid day at 5 and departure at 8: items 3 and 4 become invalid and 5 to 7
            // valid, while a round trip makes 3 to 7 all valid. Items that are not DayEntity are
            // skipped.
            if (fragment.getItems()[i] is DayEntity) {
                (fragment.getItems()[i] as DayEntity).setValid(
                    type == 0 && (fragment.isRoundTrip() || i >= validFirstDayIndex || validFirstDayIndex == -1)
                )
            }
        }

        // The redrawn count includes the departure item itself: with today at 3 and departure at 8
        // it is 8 - 3 + 1 = 6 items.
        fragment.getMultiTypeAdapter().notifyItemRangeChanged(
            todayIndex,
            startDayIndex - todayIndex + 1
        )
    }

    override fun resetSelection() {
        if (PatchDispatcher
                .getDispatchTarget(
                    "",
                    5
                ) != null
        ) {
            PatchDispatcher
                .getDispatchTarget(
                    "",
                    5
                )
                .dispatch(
                    5, arrayOf<kotlin.Any>()
                    , this
                )

            return
        }





        // One-way trips, round trips without a selected end day, and round trips whose end is the
        // same item as the start all end up with only the start day at status 1.
        if (!fragment.isRoundTrip()) {
            fragment.getStartDay()?.setStatus(1)
            fragment.getMultiTypeAdapter().notifyItemChanged(
                fragment.getItems().indexOf(fragment.getStartDay())
            )
        } else {
            val startIndex = fragment.getItems().indexOf(fragment.getStartDay())
            val endIndex = fragment.getItems().indexOf(fragment.getEndDay())

            // endIndex is -1 when there is no end day or it is not in the items; an end day that
            // exists but is not selected is handled the same way.
            if (endIndex == -1 || (fragment.getEndDay() != null && !fragment.getEndDay()!!.isSelected())) {
                fragment.getStartDay()?.setStatus(1)
                fragment.getMultiTypeAdapter()
                    .notifyItemChanged(fragment.getItems().indexOf(fragment.getStartDay()))
            } else {
                if (startIndex == endIndex) {
                    fragment.getStartDay()?.setStatus(1)
                    fragment.getMultiTypeAdapter().notifyItemChanged(startIndex)
                } else {
                    // A real range gives the start status 2, the end status 5 and the days between
                    // status 3, then redraws from start to end inclusive.
                    fragment.getStartDay()?.setStatus(2)
                    fragment.getEndDay()?.setStatus(5)
                    fragment.setRangeStatus(
                        startIndex + 1, endIndex,
                        3
                    )
                    fragment.getMultiTypeAdapter().notifyItemRangeChanged(startIndex, endIndex - startIndex + 1)
                }
            }
        }
    }

    override fun isSameDaySelected(): Boolean {
        if (PatchDispatcher
                .getDispatchTarget(
                    "",
                    7
                ) != null
        ) {
            return PatchDispatcher
                .getDispatchTarget(
                    "",
                    7
                )
                .dispatch(
                    7, arrayOf<kotlin.Any>()
                    , this
                ) as Boolean
        }
        // True only when a selected end day has the same date text as the start day, meaning
        // departure and return fall on one day.
        return fragment.getEndDay() != null && fragment.getEndDay()!!.isSelected()
                && fragment.getStartDay()!!.getDateText() == fragment.getEndDay()!!.getDateText()

    }

    /**
     * 最低价结果按日期转换为日历价格后刷新日历
     */
    override fun onGetFlightLowestPrice(list: List<LowestPriceInfo>) {
        if (PatchDispatcher
                .getDispatchTarget(
                    "",
                    1
                ) != null
        ) {
            PatchDispatcher
                .getDispatchTarget(
                    "",
                    1
                )
                .dispatch(
                    1,
                    arrayOf(list),
                    this
                )

            return
        }



        // The grouping runs on the IO dispatcher and the coroutine resumes on the main thread, so
        // the price map and adapter are touched only there.
        MainScope().launch {
            val datePrices = withContext(Dispatchers.IO) {
                fragment.getPresenter().groupLowestByDate(list)
            }
            // The map is replaced rather than merged, so dates absent from this result lose their
            // old price.
            fragment.getLowestPrices().clear()
            fragment.getLowestPrices().putAll(datePrices)
            fragment.getMultiTypeAdapter().notifyDataSetChanged()
        }
    }

    /**
     * 跳转到crn月份页
     *
     * @param monthStr 月份
     */
    override fun openCrnMonthPage(monthStr: String) {
        if (PatchDispatcher
                .getDispatchTarget(
                    "",
                    8
                ) != null
        ) {
            PatchDispatcher
                .getDispatchTarget(
                    "",
                    8
                )
                .dispatch(
                    8,
                    arrayOf(monthStr),
                    this
                )

            return
        }




        // City codes come from the fragment's lowest-price query; without a query the departure
        // lookup falls back to a fixed code and the arrival lookup gets an empty code.
        var fromCity: FlightAirportModel? = TrainDBUtil.getInstance()
            .getFlightCityByCode(
                if (fragment.getLowestPriceQuery() != null) fragment.getLowestPriceQuery()!!.getDepartCityCode() else "SHA"
            )
        var toCity: FlightAirportModel? = TrainDBUtil.getInstance().getFlightCityByCode(
            if (fragment.getLowestPriceQuery() != null) fragment.getLowestPriceQuery()!!.getArriveCityCode() else ""
        )

        var ranges = JSONArray()
        // monthStr must be a full ISO date that LocalDate.parse accepts; the range always spans
        // its whole month, e.g. any day in a 30-day month gives startDate on day 01 and endDate on
        // day 30, both as yyyy-MM-dd.
        var start: LocalDate? = LocalDate.parse(monthStr)
        var range: JSONObject = JSONObject()
        start = LocalDate.of(start!!.year, start!!.month, 1)
        var end: LocalDate? = start!!.with(TemporalAdjusters.lastDayOfMonth())
        range.put("startDate", start!!.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")))
        range.put("endDate", end!!.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")))
        ranges.add(range)

        var input: JSONObject = JSONObject()
        try {
            // International flags are sent as 1 or 0, and the month goes out as a one-element
            // array of start and end ranges.
            input.put("departureCityName", fromCity!!.getCityName())
            input.put("departureCityCode", fromCity!!.getCityCode())
            input.put(
                "departureInternational",
                if (fromCity!!.isGlobalCity()) 1 else 0
            )
            input.put("arrivalCityName", toCity!!.getCityName())
            input.put("arrivalCityCode", toCity!!.getCityCode())
            input.put(
                "arrivalInternational",
                if (toCity!!.isGlobalCity()) 1 else 0
            )
            input.put("isRoundTrip", fragment.isRoundTrip())
            input.put("Month", ranges)
            input.put("", JSONArray())
            input.put("fromPage", "rili_wangfantuijian")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The JSON payload is opened together with the fragment's activity on the page path below.
        CRNUtil.switchCRNPageWithData(
            fragment.getActivity(),
            "/rn_zt_flight_support/index.android.js?CRNModuleName=FlightSupport&CRNType=1&reuseInstance=1&initialPage=barginSearch",
            input
        )
        // An event is recorded after the page switch, under a different name for round trips.
        fragment.addUmentEventWatch(
            if (fragment.isRoundTrip()) "intl_wfrili_wangfan" else "intl_rili_wangfan"
        )
    }

    /**
     * 根据type重新设置选中状态
     * 根据type判断选中去程/返程，去程重新选中返程日期
     */
    override fun onDaySelected(type: Int, entity: DayEntity?) {
        if (PatchDispatcher
                .getDispatchTarget(
                    "",
                    4
                ) != null
        ) {
            PatchDispatcher
                .getDispatchTarget(
                    "",
                    4
                )
                .dispatch(
                    4, arrayOf<kotlin.Any?>(type, entity)
                    , this
                )

            return
        }




        // Validity is reset for the given mode before any status changes below.
        updateDayValidity(type)

        if (entity == null) {
            // 有选中出发和返回日期，清除选中状态
            if (fragment.getStartDay() != null && fragment.getEndDay() != null) {
                val minIndex = fragment.getItems().indexOf(fragment.getStartDay())
                val maxIndex = fragment.getItems().indexOf(fragment.getEndDay())
                // The range from one past the earlier index to one past the later index gets
                // status 0, then the range starting at the start index gets status 1, leaving only
                // the departure highlighted.
                fragment.setRangeStatus(
                    Math.min(minIndex, maxIndex) + 1,
                    Math.max(minIndex, maxIndex) + 1,
                    0
                )
                fragment.setRangeStatus(
                    minIndex, minIndex + 1,
                    1
                )
                fragment.getMultiTypeAdapter().notifyItemRangeChanged(
                    minIndex, maxIndex - minIndex + 1
                )
            }
        } else if (type == 0 || fragment.getStartDay() == null) {
            // 选择去程日期
            if (fragment.getStartDay() != null) {
                // A departure pick also happens in return mode when no start day exists yet; the
                // old start is reset to status 0 and redrawn first.
                fragment.getStartDay()?.setStatus(0)
                fragment.getMultiTypeAdapter().notifyItemChanged(
                    fragment.getItems().indexOf(
                        fragment.getStartDay()
                    )
                )
            }

            // 有选中出发和返回日期，清除选中状态
            if (fragment.getStartDay() != null && fragment.getEndDay() != null) {
                // An old range is wiped to status 0 from the start index to one past the end index
                // before the tapped day becomes the start with status 1.
                val minIndex = fragment.getItems().indexOf(fragment.getStartDay())
                val maxIndex = fragment.getItems().indexOf(fragment.getEndDay())
                fragment.setRangeStatus(
                    minIndex,
                    maxIndex + 1,
                    0
                )
                fragment.getMultiTypeAdapter().notifyItemRangeChanged(
                    minIndex, maxIndex - minIndex + 1
                )
            }

            entity.setStatus(1)
            fragment.getMultiTypeAdapter()
                .notifyItemChanged(fragment.getItems().indexOf(entity))
            // The end day reference stays in place here; only its status was reset.
            fragment.setStartDay(entity)
        } else if (type == 1) {
            // 选择返程日期
            // 有选中出发和返回日期，清除选中状态
            if (fragment.getEndDay() != null && fragment.getEndDay()!!.isSelected()) {
                // With a selected end day present, everything from the start index to one past the
                // later of the tapped and old end indices is set to status 0 before the new pick
                // is placed.
                val minIndex = fragment.getItems().indexOf(fragment.getStartDay())
                val tempIndex = fragment.getItems().indexOf(entity)
                val maxIndex = fragment.getItems().indexOf(fragment.getEndDay())
                fragment.setRangeStatus(
                    minIndex,
                    Math.max(tempIndex, maxIndex) + 1,
                    0
                )
                fragment.getMultiTypeAdapter().notifyItemRangeChanged(
                    minIndex, maxIndex - minIndex + 1
                )
                // Tapping before the departure day only restores the start day's status 1; neither
                // the start nor the end day is replaced in this branch.
                if (tempIndex < minIndex) {
                    // 设置之前选择出发日期
                    fragment.getStartDay()?.setStatus(1)
                    fragment.getMultiTypeAdapter().notifyItemChanged(tempIndex)
                } else if (minIndex == tempIndex) {
                    // 单日,直接覆盖
                    fragment.setEndDay(entity)
                    // 设置之前选择出发日期
                    fragment.getStartDay()?.setStatus(1)
                    fragment.getMultiTypeAdapter().notifyItemChanged(minIndex)
                } else {
                    // 满足选择条件
                    fragment.getStartDay()?.setStatus(2)
                    // A later day forms a range: start 2, tapped end 5 and the days between 3,
                    // then the entity becomes the end day. Example: start at 10 and a tap at 14
                    // pass 11 and 14 to setRangeStatus with status 3 and redraw 14 - 10 + 1 = 5
                    // items.
                    entity.setStatus(5)
                    fragment.setRangeStatus(
                        minIndex + 1,
                        tempIndex,
                        3
                    )
                    fragment.setEndDay(entity)
                    fragment.getMultiTypeAdapter().notifyItemRangeChanged(
                        minIndex, tempIndex - minIndex + 1
                    )
                }
            } else {
                // Without a selected end day, the start index is compared with the tapped index in
                // the same three cases.
                val minIndex = fragment.getItems().indexOf(fragment.getStartDay())
                val tempIndex = fragment.getItems().indexOf(entity)

                if (tempIndex < minIndex) {
                    // 替换出发日期
                    fragment.setRangeStatus(
                        minIndex, minIndex + 1,
                        0
                    )
                    fragment.getMultiTypeAdapter().notifyItemChanged(minIndex)
                    // An earlier tap resets the old departure item to status 0 and hands the
                    // entity to setSelectedDay instead of making it an end day.
                    fragment.setSelectedDay(entity)
                } else if (minIndex == tempIndex) {
                    // 单日,直接覆盖
                    fragment.setEndDay(entity)
                    // 设置之前选择出发日期
                    fragment.getStartDay()?.setStatus(1)
                    fragment.getMultiTypeAdapter().notifyItemChanged(minIndex)
                } else {
                    // A later tap leaves the range marking to the fragment's selectRange with both
                    // indices and the tapped entity.
                    fragment.selectRange(minIndex, tempIndex, entity)
                }
            }
        }
    }


}
