/*
 * Binds the month header rows of the date picker list: createMonthHolder inflates the month
 * layout, and bindMonthHolder hands the model's date string to MonthHolder.bindData, which writes
 * it into the single text view. Each of these methods first hands off to a loaded hotfix patch
 * when PatchDispatcher returns one.
 */
package com.zt.flight.adapter.binder.datepick;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hotfix.patchdispatcher.PatchDispatcher;
import com.zt.flight.R;
import com.zt.flight.main.model.FlightDateMonthModel;
import com.zt.flight.adapter.binder.BaseViewHolder;
import com.zt.flight.mvp.contract.calendar.FlightDatePickContract;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds a month header row; the month model's month is the label shown as-is.
 */
public class FlightDatePickMonthBinder extends ItemViewBinder<FlightDateMonthModel,FlightDatePickMonthBinder.MonthHolder> {
   private final FlightDatePickContract.DatePickListener viewCallback;

   public FlightDatePickMonthBinder(FlightDatePickContract.DatePickListener mViewImpl) {
      this.viewCallback = mViewImpl;
   }

   @NonNull
   @Override
   protected MonthHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      return createMonthHolder(inflater, parent);
   }

   @Override
   protected void onBindViewHolder(@NonNull MonthHolder holder, @NonNull FlightDateMonthModel item) {
      bindMonthHolder(holder, item);
   }

   @NonNull
   protected MonthHolder createMonthHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      // a loaded hotfix patch takes over this method
      if (PatchDispatcher.get(3548, 1) != null) {
         return (MonthHolder) PatchDispatcher.get(3548, 1).dispatch(1, new Object[]{inflater, parent}, this);
      }
      return new MonthHolder(inflater.inflate(R.layout.item_date_pick_month_view, parent, false));
   }

   /**
    * Only the string from getFlightDate reaches the holder, not the model, and it goes straight to
    * bindData instead of through bind.
    */
   protected void bindMonthHolder(@NonNull MonthHolder holder, @NonNull FlightDateMonthModel item) {
      if (PatchDispatcher.get(3548, 2) != null) {
         PatchDispatcher.get(3548, 2).dispatch(2, new Object[]{holder, item}, this);
         return;
      }
      holder.bindData(item.getFlightDate());
   }

   /**
    * Typed on String because it receives just the label text; as an inner class it holds a
    * reference to its binder.
    */
   public class MonthHolder extends BaseViewHolder<String> {
      TextView tvMonth;

      /**
       * The text view is looked up once here and reused on every rebind of a recycled holder.
       */
      public MonthHolder(View itemView) {
         super(itemView);
         tvMonth = (TextView) itemView.findViewById(R.id.tv_month);
      }

      @Override
      protected void bindData(final String item) {
         if (PatchDispatcher.get(3549, 1) != null) {
            PatchDispatcher.get(3549, 1).dispatch(1, new Object[]{item}, this);
            return;
         }
         tvMonth.setText(item);
      }

   }
}
