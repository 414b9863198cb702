/*
 * Renders each day cell of a flight date picker list and reports taps on usable days to the
 * listener. createDayHolder loads drawables and colours into binder fields that every DayHolder,
 * being an inner class, reads while binding, so holder creation must come before any binding.
 * bindData sets the top tip, the status styling, the day label and a bottom line that shows a
 * price, the lunar text or nothing, depending on rangeMode, the price map and a cut-off three
 * months past the server date. Most methods first hand off to a loaded hotfix patch when
 * PatchDispatcher returns one.
 */
package com.zt.flight.adapter.binder.datepick;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hotfix.patchdispatcher.PatchDispatcher;
import com.zt.base.calender.DayEntity;
import com.zt.base.model.LowestPriceInfo;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.PubFun;
import com.zt.flight.R;
import com.zt.flight.adapter.binder.BaseViewHolder;
import com.zt.flight.mvp.contract.calendar.FlightDatePickContract;

import java.util.Calendar;
import java.util.Map;

import me.drakeet.multitype.ItemViewBinder;

public class FlightDatePickDayBinder extends ItemViewBinder<DayEntity,FlightDatePickDayBinder.DayHolder> {
   /**
    * Keyed by each day's date text; may be null, in which case no price is ever shown.
    */
   private final Map<String,LowestPriceInfo> lowestPriceInfos;
   private final FlightDatePickContract.DatePickListener viewCallback;

   private Context context;
   /**
    * Starts false; only toggleRangeMode and resetRangeMode change it, and views already bound keep
    * their look until rebound.
    */
   private boolean rangeMode;
   private final String startItemTitle, endItemTitle;

   private Drawable goSelectedDrawable;
   private Drawable waySelectedDrawable;
   private Drawable backSelectedDrawable;
   private Drawable roundSelectedDrawable;
   private Drawable workDrawable;
   private Drawable invalidDrawable;
   private Drawable holidayDrawable;

   private int grayLightColor,grayDarkColor,grayMidColor,mainColor,highlightColor;

   /**
    * Days strictly after this point keep their lunar text in range mode when they have no price,
    * instead of going blank.
    */
   private Calendar limitCalendar;

   public FlightDatePickDayBinder(Map<String, LowestPriceInfo> lowestPriceInfosMap, FlightDatePickContract.DatePickListener mViewImpl, String startItemTitle, String endItemTitle) {
      this.lowestPriceInfos = lowestPriceInfosMap;
      this.viewCallback = mViewImpl;

      // Built from the server time read at construction, not the device clock; Calendar.add clamps
      // the day, so the 31st moved into a 30-day month lands on the 30th.
      limitCalendar = DateUtil.DateToCal(PubFun.getServerTime(),"yyyy-MM-dd");
      limitCalendar.add(Calendar.MONTH,3);

      this.startItemTitle = startItemTitle;
      this.endItemTitle = endItemTitle;
   }

   @NonNull
   @Override
   protected DayHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      return createDayHolder(inflater, parent);
   }

   @Override
   protected void onBindViewHolder(@NonNull DayHolder holder, @NonNull DayEntity item) {
      bindDayHolder(holder, item);
   }

   @NonNull
   protected DayHolder createDayHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      // a loaded hotfix patch takes over this method
      if (PatchDispatcher.get(3545, 1) != null) {
         return (DayHolder) PatchDispatcher.get(3545, 1).dispatch(1, new Object[]{inflater, parent}, this);
      }
      // Runs on every holder creation, so these fields are reloaded and overwritten from the
      // latest parent's context each time.
      context = parent.getContext();

      goSelectedDrawable = context.getResources().getDrawable(R.drawable.date_picker_selected_go_main_color);
      waySelectedDrawable = context.getResources().getDrawable(R.drawable.date_picker_selected_way_main_color);
      backSelectedDrawable = context.getResources().getDrawable(R.drawable.date_picker_selected_back_main_color);
      roundSelectedDrawable = context.getResources().getDrawable(R.drawable.date_picker_selected_round_main_color);

      workDrawable = context.getResources().getDrawable(R.drawable.date_picker_work_main_color);
      invalidDrawable = context.getResources().getDrawable(R.drawable.date_picker_invalid_info_color);
      holidayDrawable = context.getResources().getDrawable(R.drawable.date_picker_holiday_main_color);

      grayLightColor = context.getResources().getColor(R.color.gray_c);
      grayDarkColor = context.getResources().getColor(R.color.gray_3);
      grayMidColor = context.getResources().getColor(R.color.gray_6);
      mainColor = context.getResources().getColor(R.color.main_color);
      highlightColor = Color.parseColor("#FC6E51");

      return new DayHolder(inflater.inflate(R.layout.item_date_pick_day_view, parent, false));
   }

   protected void bindDayHolder(@NonNull DayHolder holder, @NonNull final DayEntity item) {
      if (PatchDispatcher.get(3545, 2) != null) {
         PatchDispatcher.get(3545, 2).dispatch(2, new Object[]{holder, item}, this);
         return;
      }
      holder.bindData(item);
   }

   public boolean isRangeMode(){
      if (PatchDispatcher.get(3545, 3) != null){
         return (boolean) PatchDispatcher.get(3545, 3).dispatch(3, new Object[]{}, this);
      }
      return rangeMode;
   }

   /**
    * Only flips the flag; the caller has to refresh the list for the bottom lines to change.
    */
   public void toggleRangeMode(){
      if (PatchDispatcher.get(3545, 4) != null){
         PatchDispatcher.get(3545, 4).dispatch(4, new Object[]{}, this);
         return;
      }
      rangeMode = !rangeMode;
   }

   public void resetRangeMode(){
      if (PatchDispatcher.get(3545, 5) != null){
         PatchDispatcher.get(3545, 5).dispatch(5, new Object[]{}, this);
         return;
      }
      rangeMode = false;
   }

   /**
    * Non-static so that binding can read the binder's cached drawables, colours, titles, price map
    * and range flag.
    */
   public class DayHolder extends BaseViewHolder<DayEntity> {
      View dayContainer;
      TextView tvTopTips, tvMidDay, tvBottomLunar;

      public DayHolder(View itemView) {
         super(itemView);
         dayContainer = itemView.findViewById(R.id.day_container);
         tvTopTips = (TextView) itemView.findViewById(R.id.tv_top_tips);
         tvMidDay = (TextView) itemView.findViewById(R.id.tv_mid_day);
         tvBottomLunar = (TextView) itemView.findViewById(R.id.tv_bottom_lunar);
      }

      @Override
      protected void bindData(final DayEntity entity) {
         if (PatchDispatcher.get(3546, 1) != null) {
            PatchDispatcher.get(3546, 1).dispatch(1, new Object[]{entity}, this);
            return;
         }

         final String dayInfo = entity.getDayInfo();
         // An empty tip also drops its background; otherwise the background is invalidDrawable for
         // an invalid day, holidayDrawable for a valid holiday and workDrawable for any other
         // valid day. applyStatusStyle may later replace this text and clear the background.
         if(TextUtils.isEmpty(dayInfo)){
            tvTopTips.setBackground(null);
            tvTopTips.setText("");
         }else{
            tvTopTips.setText(dayInfo);
            tvTopTips.setBackground(entity.isValid() ? entity.isHoliday() ? holidayDrawable : workDrawable : invalidDrawable);
         }

         // Invalid days get light gray text and no container background, and skip status styling
         // entirely.
         if(!entity.isValid()){
            tvMidDay.setTextColor(grayLightColor);
            tvBottomLunar.setTextColor(grayLightColor);
            dayContainer.setBackground(null);
         }else{
            applyStatusStyle(entity.isHoliday(), entity.getStatus());
         }

         // The today label appears only when the date formatted as yyyyMMdd is today and
         // DateUtil.isUTC8TimeZone is set; otherwise the plain day value is shown.
         if(DateUtil.isToday(DateUtil.DateToStr(entity.getDate(),"yyyyMMdd")) && DateUtil.isUTC8TimeZone){
            tvMidDay.setText("今天");
         }else {
            tvMidDay.setText(entity.getDayValue());
         }

         boolean between = entity.getDate() != null && entity.getDate().after(limitCalendar.getTime());
         if (lowestPriceInfos != null) {
            LowestPriceInfo info = lowestPriceInfos.get(entity.getDateText());
            // A price needs all three: a valid day, an entry for its date text and range mode.
            // Example: in range mode a day within three months with no entry shows a blank line,
            // while a day beyond the limit shows its lunar text; outside range mode the lunar text
            // is always used.
            if (entity.isValid() && info != null && rangeMode) {
               tvBottomLunar.setText("¥".concat(info.getPrice()));
               // Statuses 1, 2 and 5 keep the white text applyStatusStyle gave them; a price that
               // is not the lowest keeps whatever colour the status styling set.
               if (info.isLowest() && entity.getStatus() != 1 && entity.getStatus() != 2 && entity.getStatus() != 5) {
                  tvBottomLunar.setTextColor(highlightColor);
               }
            } else {
               if (rangeMode && !between) {
                  tvBottomLunar.setText("");
               } else {
                  tvBottomLunar.setText(entity.getDayLunar());
               }
            }
         } else {
            if (rangeMode && !between) {
               tvBottomLunar.setText("");
            } else {
               tvBottomLunar.setText(entity.getDayLunar());
            }
         }

         // Runs last so a lunar holiday name replaces the day label, including the today label.
         if (!TextUtils.isEmpty(entity.getDayLunarHoliday())) {
            tvMidDay.setText(entity.getDayLunarHoliday());
         }

         // A new listener is set on each bind and captures this entity, so a recycled holder
         // reports the day it shows now; taps on invalid days are ignored.
         dayContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (PatchDispatcher.get(3547, 1) != null) {
                  PatchDispatcher.get(3547, 1).dispatch(1, new Object[]{v}, this);
                  return;
               }
               if(entity.isValid()){
                  viewCallback.onDayClick(v, entity);
               }
            }
         });
      }

      private void applyStatusStyle(boolean isHoliday, int status){
         if (PatchDispatcher.get(3546, 2) != null) {
            // The boolean goes to the patch as a byte, 1 for true and 0 for false.
            PatchDispatcher.get(3546, 2).dispatch(2, new Object[]{(byte) (isHoliday ? 1 : 0), status}, this);
            return;
         }
         // Statuses 1, 2 and 5 fill the cell and turn all text white, with the status 1 title
         // chosen by whether the listener reports a round trip. Status 3 and the default only
         // change the container and day colours and leave the top tip text as bindData set it,
         // though the default also makes that tip white. Any other value, such as 4, takes the
         // default.
         switch (status){
            case 1: // 往/返
               tvTopTips.setText(viewCallback.isRoundTrip() ? "往/返" : startItemTitle);
               dayContainer.setBackground(roundSelectedDrawable);
               tvTopTips.setBackground(null);
               tvTopTips.setTextColor(Color.WHITE);
               tvMidDay.setTextColor(Color.WHITE);
               tvBottomLunar.setTextColor(Color.WHITE);
               break;
            case 2: // 起始日期
               tvTopTips.setText(startItemTitle);
               dayContainer.setBackground(goSelectedDrawable);
               tvTopTips.setBackground(null);
               tvTopTips.setTextColor(Color.WHITE);
               tvMidDay.setTextColor(Color.WHITE);
               tvBottomLunar.setTextColor(Color.WHITE);
               break;
            case 3: // 往程之间的日期
               dayContainer.setBackground(waySelectedDrawable);
               tvMidDay.setTextColor(isHoliday ? mainColor : grayDarkColor);
               tvBottomLunar.setTextColor(grayMidColor);
               break;
            case 5: // 返程结束日期
               tvTopTips.setText(endItemTitle);
               tvTopTips.setBackground(null);
               dayContainer.setBackground(backSelectedDrawable);
               tvTopTips.setTextColor(Color.WHITE);
               tvMidDay.setTextColor(Color.WHITE);
               tvBottomLunar.setTextColor(Color.WHITE);
               break;
            case 0:
            default:
               dayContainer.setBackground(null);
               tvTopTips.setTextColor(Color.WHITE);
               tvMidDay.setTextColor(isHoliday ? mainColor : grayDarkColor);
               tvBottomLunar.setTextColor(grayMidColor);
               break;
         }
      }

   }
}
