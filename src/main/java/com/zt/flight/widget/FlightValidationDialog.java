/*
 * Shows a non-cancelable confirmation dialog that restates a flight booking from a
 * FlightValidationModel: route, departure date, departure time and passengers. onCreate sets the
 * content and sizes the frame from the display. It then calls bindViews, which fills four
 * HTML-formatted text views and looks up their icons and titles. Last comes startAnimations, which
 * fades those views in one after another; bindViews must run first because the animators target
 * the fields it assigns. The city, date and time builders share one rule: a round trip puts every
 * segment on its own line joined by <br>, while a one-way booking with several segments takes its
 * date and time from segment 0 only.
 */
package com.zt.flight.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.model.PassengerModel;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.DisplayUtil;
import com.zt.base.widget.RestrictSizeLinearLayout;
import com.zt.flight.R;
import com.zt.flight.model.FlightValidationModel;
import com.zt.flight.model.FlightValidationSegment;

import java.util.List;

public class FlightValidationDialog extends Dialog{

    private FlightValidationModel validation;
    private boolean roundTrip;

    /**
     * Text and icon views assigned in bindViews. startAnimations fades exactly these, so they stay
     * null until bindViews has run.
     */
    private TextView cityText;
    private TextView dateText;
    private TextView timeText;
    private TextView passengerText;

    private ImageView cityImage;
    private ImageView dateImage;
    private ImageView timeImage;
    private ImageView passengerImage;

    private TextView passengerTitleView;
    private TextView flightTitleView;

    protected FlightValidationDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public FlightValidationDialog(Context context, FlightValidationModel validation) {
        super(context, R.style.Common_Dialog);
        this.validation =  validation;
        // Trip type 1 is treated as a round trip. validation is read right here, so it must be
        // non-null.
        this.roundTrip = (1 == this.validation.getTripType());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancel turned off, the back key does not close the dialog.
        this.setCancelable(false);
        this.setContentView(R.layout.layout_dialog_flight_validation);
        RestrictSizeLinearLayout layout = (RestrictSizeLinearLayout) this.findViewById(R.id.dialog_frame);
        // The width and height come from DisplayUtil with factors 0.8 and 0.9. The width is set as
        // both the minimum and the maximum, so it is fixed, while the height is only a ceiling on
        // the frame.
        int width = DisplayUtil.getDisplayWidthRadio(getContext(),0.8f);
        int height = DisplayUtil.getDisplayHeightRadio(getContext(),0.9f);
        layout.setMinimumWidth(width);
        layout.setMaxWidth(width);
        layout.setMaxHeight(height);
        bindViews(layout);
        startAnimations();
    }
    
    private void bindViews(ViewGroup dialog)
    {
        // Each string is built as HTML so that the <br> tags between segments or passengers become
        // line breaks.
        cityText = AppViewUtil.setText(dialog,R.id.validation_text_city, Html.fromHtml(buildCityText()));
        dateText = AppViewUtil.setText(dialog,R.id.validation_text_date, Html.fromHtml(buildDateText()));
        timeText = AppViewUtil.setText(dialog,R.id.validation_text_time, Html.fromHtml(buildTimeText()));
        passengerText = AppViewUtil.setText(dialog,R.id.validation_text_passenger, Html.fromHtml(buildPassengerText()));

        cityImage  = (ImageView) AppViewUtil.findViewById(dialog,R.id.validation_img_city);
        dateImage  = (ImageView) AppViewUtil.findViewById(dialog,R.id.validation_img_date);
        timeImage  = (ImageView) AppViewUtil.findViewById(dialog,R.id.validation_img_time);
        passengerImage  = (ImageView) AppViewUtil.findViewById(dialog,R.id.validation_img_passenger);

        passengerTitleView = (TextView) AppViewUtil.findViewById(dialog,R.id.validation_passenger_title);
        flightTitleView = (TextView) AppViewUtil.findViewById(dialog,R.id.validation_flight_title);

    }

    private void startAnimations(){
        // All ten fades run strictly in sequence, each starting after the previous one ends, so at
        // 1000 ms each the full reveal takes about ten seconds. The order is: flight title, city
        // text and icon, date text and icon, time text and icon, then passenger title, text and
        // icon.
        final int duration = 1000;
        ObjectAnimator titleDepart = ObjectAnimator.ofFloat(flightTitleView,"alpha",0f,1f).setDuration(duration);

        ObjectAnimator cityDepart = ObjectAnimator.ofFloat(cityText,"alpha",0f,1f).setDuration(duration);
        ObjectAnimator cityImageAnim = ObjectAnimator.ofFloat(cityImage,"alpha",0f,1f).setDuration(duration);

        ObjectAnimator dateDepart = ObjectAnimator.ofFloat(dateText,"alpha",0f,1f).setDuration(duration);
        ObjectAnimator dateImageAnim = ObjectAnimator.ofFloat(dateImage,"alpha",0f,1f).setDuration(duration);

        ObjectAnimator timeDepart = ObjectAnimator.ofFloat(timeText,"alpha",0f,1f).setDuration(duration);
        ObjectAnimator timeImageAnim = ObjectAnimator.ofFloat(timeImage,"alpha",0f,1f).setDuration(duration);

        ObjectAnimator passengerTextDepart = ObjectAnimator.ofFloat(passengerText,"alpha",0f,1f).setDuration(duration);
        ObjectAnimator passImage = ObjectAnimator.ofFloat(passengerImage,"alpha",0f,1f).setDuration(duration);
        ObjectAnimator passengerTitledepart = ObjectAnimator.ofFloat(passengerTitleView,"alpha",0f,1f).setDuration(duration);


        AnimatorSet set = new AnimatorSet();
        set.play(titleDepart);
        set.play(cityDepart).after(titleDepart);
        set.play(cityImageAnim).after(cityDepart);

        set.play(dateDepart).after(cityImageAnim);
        set.play(dateImageAnim).after(dateDepart);

        set.play(timeDepart).after(dateImageAnim);
        set.play(timeImageAnim).after(timeDepart);

        set.play(passengerTitledepart).after(timeImageAnim);
        set.play(passengerTextDepart).after(passengerTitledepart);
        set.play(passImage).after(passengerTextDepart);
        set.start();
    }

    //上海 - 北京
    private String buildCityText(){
        // In a round trip, index 0 gets the outbound prefix, every later index the return prefix,
        // and each segment gets its own line. Otherwise one segment gives "depart - arrive", and
        // several give segment 0's departure city joined to segment 1's arrival city, so a third
        // one-way segment adds nothing.
        StringBuilder builder = new StringBuilder();
        List<FlightValidationSegment> segments = validation.getSegmentList();
        for (int i = 0; i < segments.size() ;i++){
            if (roundTrip){
                builder.append((0 == i)?"去程 ":"返程 ");
                builder.append(segments.get(i).getDepartCityName());
                builder.append(" - ");
                builder.append(segments.get(i).getArrivalCityName());
                if (i < segments.size() - 1){
                    builder.append("<br>");
                }
            }else {
                if (segments.size() > 1){
                    if (0 == i){
                        builder.append(segments.get(i).getDepartCityName());
                        builder.append(" - ");
                    }
                    if (1 == i){
                        builder.append(segments.get(i).getArrivalCityName());
                    }
                }else {
                    builder.append(segments.get(i).getDepartCityName());
                    builder.append(" - ");
                    builder.append(segments.get(i).getArrivalCityName());
                }
            }
        }
        return builder.toString();
    }

    //yyyy年MM月dd日  星期
    private String buildDateText(){
        // Each date is formatted with a single target pattern, followed by two spaces and the
        // weekday from DateUtil.getWeek. A round trip lists every segment's date; a one-way
        // booking lists only segment 0's, whatever the segment count.
        StringBuilder builder = new StringBuilder();
        List<FlightValidationSegment> segments = validation.getSegmentList();
        for (int i = 0; i < segments.size();i++){
            if (roundTrip){
                String date = segments.get(i).getDepartTime();
                builder.append(DateUtil.formatDate(date,"yyyy年MM月dd日"));
                builder.append("  ");
                builder.append(DateUtil.getWeek(date));
                if (i < segments.size() - 1){
                    builder.append("<br>");
                }
            }else {
                if (segments.size() > 1){
                    if (0 == i){
                        String date = segments.get(i).getDepartTime();
                        builder.append(DateUtil.formatDate(date,"yyyy年MM月dd日"));
                        builder.append("  ");
                        builder.append(DateUtil.getWeek(date));
                    }
                }else {
                    String date = segments.get(i).getDepartTime();
                    builder.append(DateUtil.formatDate(date,"yyyy年MM月dd日"));
                    builder.append("  ");
                    builder.append(DateUtil.getWeek(date));
                }
            }
        }
        return builder.toString();
    }

    //09:00   起飞
    private String buildTimeText(){
        // Unlike the date text, the time is parsed from the full yyyy-MM-dd HH:mm:ss form down to
        // HH:mm. A departTime ending in 09:00:00 yields 09:00, then two spaces and the departure
        // label.
        StringBuilder builder = new StringBuilder();
        List<FlightValidationSegment> segments = validation.getSegmentList();
        for (int i = 0; i < segments.size();i++){
            if (roundTrip){
                builder.append(DateUtil.formatDate(segments.get(i).getDepartTime(),"yyyy-MM-dd HH:mm:ss","HH:mm"));
                builder.append("  ");
                builder.append("起飞");
                if(i < segments.size() - 1){
                    builder.append("<br>");
                }
            }else {
                if (segments.size() > 1){
                    if (0 == i){
                        builder.append(DateUtil.formatDate(segments.get(i).getDepartTime(),"yyyy-MM-dd HH:mm:ss","HH:mm"));
                        builder.append("  ");
                        builder.append("起飞");
                    }
                }else {
                    builder.append(DateUtil.formatDate(segments.get(i).getDepartTime(),"yyyy-MM-dd HH:mm:ss","HH:mm"));
                    builder.append("  ");
                    builder.append("起飞");
                }
            }
        }
        return builder.toString();
    }

    //乘客姓名  证件号
    private String buildPassengerText()
    {
        // Global bookings show each passenger's English name and others the passenger name,
        // followed by two spaces and the document number.
        StringBuilder builder = new StringBuilder();
        List<PassengerModel> passengers = validation.getPassengerList();
        for (int i = 0 ;i < passengers.size(); i++){
            if (validation.isGlobal()){//国际
                builder.append(passengers.get(i).getEnglishName());
            }else {
                builder.append(passengers.get(i).getPassengerName());
            }
            builder.append("  ");
            String id = passengers.get(i).getPassportCode();
            // Codes longer than 18 characters are masked to their first four characters, four
            // asterisks and their last four, so a 20-character code keeps characters 1-4 and
            // 17-20. Codes of 18 or fewer characters are shown in full. getPassportCode must not
            // return null, or length() throws.
            if (id.length() > 18){
                builder.append(id.substring(0,4));
                builder.append("****");
                builder.append(id.substring(id.length()- 4,id.length()));
            }else{
                builder.append(id);
            }
            // Passengers are joined with <br>, and no break follows the last one.
            if (i < passengers.size() - 1){
                builder.append("<br>");
            }
        }

        return builder.toString();
    }

}
