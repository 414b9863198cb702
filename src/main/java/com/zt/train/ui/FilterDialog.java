/*
 * Builds a bottom-sheet filter panel for a train list, covering train-type toggles, from/to
 * station checklists and a departure-time range. FilterDialog itself only passes its constructors
 * on to Dialog; the work is done in the nested FilterPanel, which owns a CustomerDialog.
 * createDialog() must run first, because it inflates the layout and assigns the icons, station
 * containers, time label and range bar used by setSelectedTypes, setStations, setSortTime, show,
 * hide and adjustWidth. Edits stay on the icons and working sets until OK is pressed; OK copies
 * the icon states into selectedTypes and passes them, the selected stations and the time range to
 * OnFilterConfirmListener.
 */
package com.zt.train.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.uc.CustomerDialog;
import com.zt.base.uc.IcoView;
import com.zt.base.uc.RangeSeekBar;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.DateUtil;
import com.zt.train.R;

import java.util.Date;
import java.util.HashSet;

public class FilterDialog extends Dialog {

    public FilterDialog(Context context, int theme) {
        super(context, theme);
    }

    public FilterDialog(Context context) {
        super(context);
    }

    protected FilterDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static class FilterPanel implements View.OnClickListener {
        private Context context = null;
        private CustomerDialog dialog = null;
        private View view = null;
        private OnFilterConfirmListener confirmListener = null;
        private IcoView dongcheIco = null;
        private IcoView gaotieIco = null;
        private IcoView putongIco = null;
        private IcoView otherIco = null;
        private IcoView ticketIco = null;
        private IcoView routeIco = null;
        private OnFilterTrackListener trackListener = null;
        /**
         * One flag per toggle, in the order gaotie, dongche, putong, other, ticket, route;
         * setSelectedTypes and the OK handler both rely on this index order.
         */
        private final boolean[] selectedTypes = new boolean[6];
        private HashSet<String> fromStations = new HashSet<String>();
        private HashSet<String> toStations = new HashSet<String>();
        /**
         * Working copies of the caller's selections; clicks edit these, never the sets passed to
         * setStations.
         */
        private HashSet<String> selectedFromStations = new HashSet<String>();
        private HashSet<String> selectedToStations = new HashSet<String>();
        private LinearLayout fromLayout1;
        private LinearLayout fromLayout2;
        private LinearLayout toLayout1;
        private LinearLayout toLayout2;
        /**
         * Defaults span the whole day; createDialog turns them into range-bar positions, so they
         * must be valid "HH:mm" text.
         */
        private String startTime = "00:00";
        private String endTime = "24:00";
        private TextView sortTimeText;
        private RangeSeekBar<Integer> timeRangeBar;
        /**
         * Read only in createDialog, so it must be set before that call to show or hide the
         * ticket/route row.
         */
        private boolean showRoute = false;
        /**
         *
         * @param onFilterConfirmListener	筛选确定按钮事件处理接口
         */
        public FilterPanel(Context context, OnFilterConfirmListener onFilterConfirmListener, OnFilterTrackListener trackListener) {
            super();
            this.context = context;
            this.confirmListener = onFilterConfirmListener;
            this.trackListener = trackListener;
        }

        public OnFilterConfirmListener getConfirmListener() {
            return confirmListener;
        }

        public void setShowRoute(boolean showRoute) {
            this.showRoute = showRoute;
        }

        public void setConfirmListener(OnFilterConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
        }

        /**
         *
         * 设置筛选面板默认被勾选的筛选项
         */
        public void setSelectedTypes(boolean[] selectedTypes) {
            // A shorter or null input clears the missing slots, so for example a 4-element array
            // leaves ticket and route unselected. Extra elements past six are ignored.
            int size = 0;
            if(selectedTypes != null) {
                size = selectedTypes.length;
            }
            for(int i = 0; i < this.selectedTypes.length; i++) {
                if(size > i) {
                    this.selectedTypes[i] = selectedTypes[i];
                }else {
                    this.selectedTypes[i] = false;
                }
            }
            gaotieIco.setSelect(this.selectedTypes[0]);
            dongcheIco.setSelect(this.selectedTypes[1]);
            putongIco.setSelect(this.selectedTypes[2]);
            otherIco.setSelect(this.selectedTypes[3]);
            ticketIco.setSelect(this.selectedTypes[4]);
            routeIco.setSelect(this.selectedTypes[5]);
        }

        /**
         *
         * 设置筛选面板中出发到达站列表及默认勾选状态
         */
        public void setStations(HashSet<String> fromStations,HashSet<String> toStations, HashSet<String> selectedFromStations,HashSet<String> selectedToStations) {
            // The full station sets are kept by reference, but the selected sets are copied with
            // clear/addAll, so the caller's selection sets stay untouched until confirm. Passing
            // null selected sets throws in addAll.
            this.fromStations = fromStations;
            this.toStations = toStations;
            this.selectedFromStations.clear();
            this.selectedFromStations.addAll(selectedFromStations);
            this.selectedToStations.clear();
            this.selectedToStations.addAll(selectedToStations);
            // All four columns are emptied first, so calling this again rebuilds the lists instead
            // of appending duplicates.
            fromLayout1.removeAllViews();
            fromLayout2.removeAllViews();
            toLayout1.removeAllViews();
            toLayout2.removeAllViews();
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            int i = 0;
            for(String name : fromStations) {
                View view = inflater.inflate(R.layout.list_item_train_sort, null);
                IcoView ico = (IcoView)view.findViewById(R.id.icStationCheckBox);
                TextView nameText = (TextView)view.findViewById(R.id.txtStationName);
                nameText.setText(name);
                if(this.selectedFromStations.contains(name)) {
                    ico.setSelect(true);
                }else {
                    ico.setSelect(false);
                }
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Toggles membership by the row's displayed name, so the set and the icon
                        // stay in step on every tap.
                        if(FilterPanel.this.selectedFromStations.contains(AppViewUtil.getText(nameText))) {
                            ico.setSelect(false);
                            FilterPanel.this.selectedFromStations.remove(AppViewUtil.getText(nameText));
                        }else {
                            ico.setSelect(true);
                            FilterPanel.this.selectedFromStations.add(AppViewUtil.getText(nameText).toString());
                        }
                    }
                });
                // Rows alternate between two columns: items 0, 2, 4 go to fromLayout1 and items 1,
                // 3, 5 go to fromLayout2, which gives a two-column grid in iteration order.
                if(i % 2 == 1) {
                    fromLayout2.addView(view);
                }else {
                    fromLayout1.addView(view);
                }
                i++;
            }
            // The counter is reset so the to-station list also starts in its left column.
            i = 0;
            for(String name : toStations) {
                View view = inflater.inflate(R.layout.list_item_train_sort, null);
                IcoView ico = (IcoView)view.findViewById(R.id.icStationCheckBox);
                TextView nameText = (TextView)view.findViewById(R.id.txtStationName);
                nameText.setText(name);
                if(this.selectedToStations.contains(name)) {
                    ico.setSelect(true);
                }else {
                    ico.setSelect(false);
                }
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if(FilterPanel.this.selectedToStations.contains(AppViewUtil.getText(nameText))) {
                            ico.setSelect(false);
                            FilterPanel.this.selectedToStations.remove(AppViewUtil.getText(nameText));
                        }else {
                            ico.setSelect(true);
                            FilterPanel.this.selectedToStations.add(AppViewUtil.getText(nameText).toString());
                        }
                    }
                });
                // Same two-column split as the departure list: even positions go to toLayout1 and
                // odd positions to toLayout2.
                if(i % 2 == 1) {
                    toLayout2.addView(view);
                }else {
                    toLayout1.addView(view);
                }
                i++;
            }
        }

        /**
         * 设置筛选面板中班次时间
         */
        public void setSortTime(String startTime,String endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
            sortTimeText.setText(startTime + "--" +endTime);
            // Each time becomes a fraction of a 1440-minute day for the range bar. For example,
            // "06:00" gives 360/1440 = 0.25 and "24:00" gives 1.0.
            double startPos = DateUtil.getMinsByStr(startTime) /(24 * 60.0);
            double endPos = DateUtil.getMinsByStr(endTime) /(24 * 60.0);
            timeRangeBar.setNormalizedMinValue(startPos);
            timeRangeBar.setNormalizedMaxValue(endPos);
        }
        /**
         * Replaces the panel's root view. Later findViewById calls in createDialog read from
         * whichever view was inflated last.
         */
        public View inflateLayout(int lay) {
            view =  LayoutInflater.from(context).inflate(lay, null);
            return view;
        }

        /**
         *
         * 向指定父容器注入视图
         */
        public View inflateLayoutInto(int lay,ViewGroup parent) {
            view = LayoutInflater.from(context).inflate(lay, parent);
            return view;
        }

        public CustomerDialog createDialog() {
            inflateLayout(R.layout.filler_dialog_layout);
            dialog = new CustomerDialog(context, R.style.Base_Dialog);
            TextView cancelText = (TextView)view.findViewById(R.id.txtCancel);
            TextView okText = (TextView)view.findViewById(R.id.txtOk);
            sortTimeText = (TextView)view.findViewById(R.id.txtSortTime);
            View gaoTieView = view.findViewById(R.id.layGaoTie);
            View dongcheView = view.findViewById(R.id.layDongChe);
            View putongView = view.findViewById(R.id.layPuTong);
            View otherView = view.findViewById(R.id.layOther);
            View ticketView = view.findViewById(R.id.filter_ticket_layout);
            View routeView = view.findViewById(R.id.filter_route_layout);
            gaotieIco =  (IcoView) view.findViewById(R.id.icGaotie);
            dongcheIco =  (IcoView) view.findViewById(R.id.icDongche);
            putongIco =  (IcoView) view.findViewById(R.id.icPuTong);
            otherIco  = (IcoView) view.findViewById(R.id.icOther);
            ticketIco = (IcoView) ticketView.findViewById(R.id.filter_ticket_ico);
            routeIco = (IcoView) routeView.findViewById(R.id.filter_route_ico);
            // 出发车站
            fromLayout1 = (LinearLayout) view.findViewById(R.id.layFromSortStation1);
            fromLayout2 = (LinearLayout) view.findViewById(R.id.layFromSortStation2);
            //到达车站
            toLayout1 = (LinearLayout) view.findViewById(R.id.layToSortStation1);
            toLayout2 = (LinearLayout) view.findViewById(R.id.layToSortStation2);
            // 班次时间
            LinearLayout sortTimeLayout = (LinearLayout)view.findViewById(R.id.laySortTime);
            // The bar spans 0 to 48 half-hour steps, which covers the day in 30-minute units.
            timeRangeBar = new RangeSeekBar<Integer>(0, 48, context);
            // Restores any earlier start and end times so the bar opens at the current filter
            // rather than the full day.
            double startPos = DateUtil.getMinsByStr(startTime) /(24 * 60.0);
            double endPos = DateUtil.getMinsByStr(endTime) /(24 * 60.0);
            timeRangeBar.setNormalizedMinValue(startPos);
            timeRangeBar.setNormalizedMaxValue(endPos);
            timeRangeBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {

                @SuppressWarnings("deprecation")
                @Override
                public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar,
                                                        Integer minValue, Integer maxValue) {
                    // trackListener is called without a null check, so a panel whose time can
                    // change needs a non-null tracker.
                    trackListener.onTracked("TL_filter_aboardtime");
                    // A step value becomes minutes by multiplying by 30; for example, step 13
                    // gives 390 minutes, which is formatted as HH:mm through DateUtil.roundDate.
                    startTime = DateUtil.DateToStr(DateUtil.roundDate(new Date(), minValue * 30), "HH:mm");
                    // The top step, 48, is written as the literal "24:00", matching the default
                    // endTime, instead of being formatted from a date.
                    endTime = maxValue == 48 ? "24:00" : DateUtil.DateToStr(DateUtil.roundDate(new Date(), maxValue * 30), "HH:mm");
                    sortTimeText.setText(startTime + "--" +endTime);
                }
            });
            // The layout's placeholder children are removed so only the code-built range bar is
            // shown.
            sortTimeLayout.removeAllViews();
            sortTimeLayout.addView(timeRangeBar);

            gaoTieView.setOnClickListener(this);
            dongcheView.setOnClickListener(this);
            putongView.setOnClickListener(this);
            otherView.setOnClickListener(this);
            cancelText.setOnClickListener(this);
            okText.setOnClickListener(this);
            ticketView.setOnClickListener(this);
            routeView.setOnClickListener(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.upOrDownAn);
            // The ticket/route row follows showRoute, which was read at build time; changing
            // showRoute afterwards has no effect on this dialog.
            view.findViewById(R.id.filter_ticket_route_layout).setVisibility(showRoute ? View.VISIBLE : View.GONE);
            return dialog;
        }

        /**
         * dialog is assigned only in createDialog, so dismiss, show, hide and adjustWidth need
         * that call first.
         */
        public void dismiss() {
            dialog.dismiss();
        }

        public CustomerDialog getDialog() {
            return this.dialog;
        }

        public void adjustWidth() {
            // Stretches the dialog window to the full display width, so the bottom sheet spans
            // edge to edge.
            Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
            p.width = display.getWidth(); //宽度设置为屏幕宽度
            dialog.getWindow().setAttributes(p);
        }

        public void show() {
            dialog.show();
        }

        public void hide() {
            dialog.hide();
        }

        @Override
        public void onClick(View v) {
            // Cancel closes without touching selectedTypes or the listener, but the icon toggles
            // the user made remain on the icons.
            int id = v.getId();
            if(id == R.id.txtCancel) {
                dismiss();
            }else if(id == R.id.txtOk) { 
                // The icon states are copied into selectedTypes only here, so the listener always
                // gets the states at the moment OK was pressed.
                selectedTypes[0] = gaotieIco.isSelect();
                selectedTypes[1] = dongcheIco.isSelect();
                selectedTypes[2] = putongIco.isSelect();
                selectedTypes[3] = otherIco.isSelect();
                selectedTypes[4] = ticketIco.isSelect();
                selectedTypes[5] = routeIco.isSelect();
                // The listener receives the panel's own array and sets, not copies, so later edits
                // to this panel change what the listener holds.
                confirmListener.onFilterConfirmed(selectedTypes,selectedFromStations,selectedToStations,startTime,endTime);
                dismiss();
            }else if(id == R.id.layGaoTie) {
                // Only the gaotie and putong toggles send a tracking code; the other toggles just
                // flip their icon.
                trackListener.onTracked("TL_filter_gdc");
                gaotieIco.setSelect(gaotieIco.isSelect() ? false : true);
            }else if(id == R.id.layDongChe) {
                dongcheIco.setSelect(dongcheIco.isSelect() ? false : true);
            }else if(id == R.id.layPuTong) {
                trackListener.onTracked("TL_filter_ordinary");
                putongIco.setSelect(putongIco.isSelect() ? false : true);
            }else if(id == R.id.layOther) {
                otherIco.setSelect(otherIco.isSelect() ? false : true);
            } else if (id == R.id.filter_ticket_layout) {
                ticketIco.setSelect(ticketIco.isSelect() ? false : true);
            } else if (id == R.id.filter_route_layout) {
                routeIco.setSelect(routeIco.isSelect() ? false : true);
            }
        }

        /**
         *
         * 	筛选面板确定按钮事件处理接口
         *
         */
        public interface OnFilterConfirmListener {
            /**
             *
             * @param selectTrainTypes			筛选面板中各类型的勾选状态
             * @param selectedFromStations		筛选面板中被勾选的出发站
             * @param selectedToStations			筛选面板中被勾选的到达站
             * @param startTime					筛选面板中班次时间
             * @param endTime					筛选面板中班次时间
             */
            public void onFilterConfirmed(boolean[] selectTrainTypes,HashSet<String> selectedFromStations,HashSet<String> selectedToStations,String startTime,String endTime);

        }

        /**
         * Receives fixed event codes for some filter actions; the panel calls it without a null
         * check.
         */
        public interface OnFilterTrackListener {
            public void onTracked(String code);
        }
    }
}
