/*
 * Fills one row of a flight cabin list from a FlightSimpleCabin. The constructor looks up the
 * row's child views once. bind then runs a fixed series of private binders, each of which sets the
 * text, visibility and click handlers for one part of the row. A RecyclerView reuses holders for
 * other cabins, so the binders set both the shown and the hidden state, and they rebuild dynamic
 * child lists from empty. Taps go to the CabinClickListener, and the two booking paths mark the
 * cabin as with or without insurance before onSelect. The FlightQuery decides whether child and
 * infant prices appear.
 */
package com.galmera.flight.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.widget.FlexboxLayout;
import com.galmera.flight.adapter.listener.CabinClickListener;
import com.galmera.flight.model.FlightQuery;
import com.galmera.flight.model.FlightSimpleCabin;
import com.galmera.flight.uc.FlightNoteView;
import com.zt.base.config.ZTConfig;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.ImageLoader;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.UmengEventUtil;
import com.zt.flight.R;
import com.zt.flight.common.FlightGlobalFlags;
import com.zt.flight.helper.FlightLog;
import com.zt.flight.booking.FlightNavigator;
import com.zt.flight.uc.FlightGrabDialog;

import java.util.List;

public class FlightCabinListViewHolder0926 extends RecyclerView.ViewHolder {

    private Context context;



    private View itemView;

    private CabinClickListener listener;

    private ViewGroup cabinLayout;
    private ImageView tagIcon;
    private TextView priceText;
    private TextView guaranteeText;
    private TextView compensateText;
    private TextView couponText;
    private TextView radarNewText;
    private TextView specialText;
    private View noteLayout;
    private View bookLayout;
    private TextView bookText;
    private TextView bookInventoryText;
    private FlexboxLayout featureTagLayout;
    private TextView insuranceText;
    private View normalBookLayout;
    private TextView normalBookDescText;
    private TextView normalBookText;
    /**
     * Search conditions shared by the list; only its child and infant flags are read, in
     * bindChildBabyPrice.
     */
    private FlightQuery query;

    private ViewGroup additionalInfoLayout;
    private View divider;

    private FlightNoteView noteView;

    private ImageLoader imageLoader;



    /**
     * itemView must be inflated from the cabin row layout that holds every id looked up below. The
     * listener may be null, in which case listener-based taps are ignored.
     */
    public FlightCabinListViewHolder0926(Context context, View itemView, CabinClickListener listener, FlightQuery query) {
        super(itemView);
        this.query = query;
        this.itemView = itemView;
        this.context = context;

        this.imageLoader = ImageLoader.getInstance(context);

        this.listener = listener;

        cabinLayout = AppViewUtil.findViewById(itemView, R.id.flight_cabin_item_layout);
        tagIcon = AppViewUtil.findViewById(itemView, R.id.flight_cabin_item_tag_big_icon);
        priceText = AppViewUtil.findViewById(itemView, R.id.flight_cabin_item_price_text);
        guaranteeText = AppViewUtil.findViewById(itemView, R.id.flight_cabin_item_guarantee_text);
        compensateText = AppViewUtil.findViewById(itemView, R.id.flight_cabin_item_compensate_text);
        couponText = AppViewUtil.findViewById(itemView, R.id.flight_cabin_item_coupon_text);
        radarNewText = itemView.findViewById(R.id.flight_cabin_item_radar_new_text);
        specialText = AppViewUtil.findViewById(itemView, R.id.flight_cabin_item_special_text);
        noteLayout = AppViewUtil.findViewById(itemView, R.id.flight_cabin_item_note_layout);
        bookLayout = AppViewUtil.findViewById(itemView, R.id.flight_cabin_item_book_layout);
        bookText = AppViewUtil.findViewById(itemView, R.id.flight_cabin_item_book_text);
        bookInventoryText = AppViewUtil.findViewById(itemView, R.id.flight_cabin_item_book_inventory);
        featureTagLayout = AppViewUtil.findViewById(itemView, R.id.flight_cabin_item_feature_tag_grid_view);
        insuranceText = AppViewUtil.findViewById(itemView,R.id.txt_insu_desc);
        normalBookLayout = AppViewUtil.findViewById(itemView,R.id.lay_normal_book);
        normalBookDescText = AppViewUtil.findViewById(itemView,R.id.txt_normal_book_desc);
        normalBookText = AppViewUtil.findViewById(itemView,R.id.txt_normal_book);
        additionalInfoLayout = AppViewUtil.findViewById(itemView,R.id.lay_flight_additionalInfo);
        divider = AppViewUtil.findViewById(itemView,R.id.v_divider);
        noteView = AppViewUtil.findViewById(itemView,R.id.view_note);
    }

    /**
     * Call once per bind of a position. Each binder touches its own views, so the order does not
     * change the result; bindDivider reads the features and additions lists itself rather than the
     * layouts filled later.
     */
    public void bind(FlightSimpleCabin cabin) {
        bindTagImage(cabin);
        bindBookButton(cabin);
        bindInsurance(cabin);
        bindPrice(cabin);
        bindChildBabyPrice(cabin);
        bindLimitPolicy(cabin);
        bindTags(cabin);
        bindDivider(cabin);
        bindNotes(cabin);
        bindAdditions(cabin);
        bindFeatures(cabin);
    }



    /**
     * Rebuilds the feature tag grid from scratch, removing the old tags first so a reused row
     * never keeps the previous cabin's tags. Each tag view is inflated with cabinLayout as the
     * parent for its layout params but is not attached there; it is added to featureTagLayout
     * instead.
     */
    private void bindFeatures(FlightSimpleCabin cabin) {
        featureTagLayout.removeAllViews();
        if(!PubFun.isEmpty(cabin.getFeatures())){
            for(FlightSimpleCabin.Feature f:cabin.getFeatures()){
                View view = LayoutInflater.from(context).inflate(R.layout.layout_flight_cabin_feature_tag_view, cabinLayout, false);
                ImageView featureIcon = AppViewUtil.findViewById(view, R.id.flight_cabin_feature_icon);
                TextView featureTag = AppViewUtil.findViewById(view, R.id.flight_cabin_feature_tag);
                featureTagLayout.addView(view);
                ImageLoader.getInstance(context).display(featureIcon, f.url,R.drawable.bg_transparent);
                String featureTagTxt = f.text;
                // Null or empty text becomes an empty string, so the tag is cleared rather than
                // left showing stale text.
                featureTag.setText(TextUtils.isEmpty(featureTagTxt) ? "" : Html.fromHtml(featureTagTxt));
                // 平分剩余空间
                if(f.style==0) {
                    // The params are read after addView, so they are the ones the view holds
                    // inside featureTagLayout. If they are not FlexboxLayout params, the width is
                    // left unchanged. A style of 0 sets a basis of half the line, so two such tags
                    // share a row.
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    if(layoutParams instanceof FlexboxLayout.LayoutParams){
                        ((FlexboxLayout.LayoutParams) layoutParams).flexBasisPercent = 0.5f;
                    }

                }
                //独占一行
                else {
                    // Any style other than 0, whether positive or negative, sets a full-line
                    // basis, so the tag takes a row of its own.
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    if(layoutParams instanceof FlexboxLayout.LayoutParams){
                        ((FlexboxLayout.LayoutParams) layoutParams).flexBasisPercent = 1.0f;
                    }
                }
            }
            // Shown only when the cabin has at least one feature.
            featureTagLayout.setVisibility(View.VISIBLE);
        }else{
            featureTagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The tag image shows only for a non-empty URL. The click handler that asks the listener for
     * the bottom dialog is set only when isTrnFR is true.
     */
    private void bindTagImage(FlightSimpleCabin cabin) {
        if(!StringUtil.strIsEmpty(cabin.getTagImg())){
            tagIcon.setVisibility(View.VISIBLE);
            AppViewUtil.displayImage(tagIcon, cabin.getTagImg());
        }else{
            tagIcon.setVisibility(View.GONE);
        }
        if(cabin.isTrnFR()){
            tagIcon.setOnClickListener(v -> {
                if(listener != null){
                    listener.onShowBottomDialog();
                }
            });
        }
    }


    /**
     * Any non-zero grab value picks the orange-red gradient background and hides the inventory
     * text. A grab value of 0 picks the main-colour background and shows btnTag as the inventory
     * text only when btnTag is non-empty.
     */
    private void bindBookButton(FlightSimpleCabin cabin) {
        if(cabin.getGrab()!=0){
            bookLayout.setBackgroundResource(R.drawable.bg_gradient_orange_red_four_oval);
            bookText.setText("");
            bookInventoryText.setVisibility(View.GONE);
        }else{
            bookLayout.setBackgroundResource(R.drawable.btn_main_color_four_oval);
            bookText.setText("");
            bookInventoryText.setVisibility(StringUtil.strIsEmpty(cabin.getBtnTag())?View.GONE:View.VISIBLE);
            bookInventoryText.setText(cabin.getBtnTag());
        }
        // A grab value of exactly 3 opens the grab dialog, but only while the global
        // needShowGrabDialog flag is true. The flag is cleared at once and is shared by all rows,
        // so later clicks book directly until the flag is set to true again. Example: grab 3 with
        // the flag true opens the dialog, and a second click goes straight to bookCabin.
        bookLayout.setOnClickListener(view -> {
            if(cabin.getGrab()==3 && FlightGlobalFlags.needShowGrabDialog){
                showGrabDialog(cabin);
                FlightGlobalFlags.needShowGrabDialog = false;
            }else{
                bookCabin(cabin);
            }
        });

    }

    /**
     * The main book path always books with insurance. The choice is stored on the cabin object, so
     * the listener reads it from there. With no listener, nothing happens, not even the flag
     * change.
     */
    private void bookCabin(FlightSimpleCabin cabin) {
        if(listener!=null){
            cabin.setAddInsurance(true);
            listener.onSelect(cabin);
        }
    }

    /**
     * Sets up the secondary plain booking option shown beside the insurance text. A minimum height
     * of 25dp, converted to pixels for this screen, is reserved only when ordBtn is present and
     * bookingVisible. This is independent of whether the layout itself is visible.
     */
    private void bindInsurance(FlightSimpleCabin cabin) {
        if(cabin.getOrdBtn()!=null&&cabin.getOrdBtn().bookingVisible){
            normalBookLayout.setMinimumHeight(PubFun.dip2px(context,25));
        }else{
            normalBookLayout.setMinimumHeight(0);
        }
        // The plain booking layout can appear only when the add-in product has a description. Even
        // then, ordBtn must exist and its visible flag must be true. Without a description, the
        // insurance text is cleared and the layout hidden.
        if(cabin.getAddinPrd()!=null&& StringUtil.strIsNotEmpty(cabin.getAddinPrd().productDesc)){
            AppViewUtil.setHtmlText(insuranceText,cabin.getAddinPrd().productDesc);
            if(cabin.getOrdBtn()!=null){
                normalBookLayout.setVisibility(cabin.getOrdBtn().visible?View.VISIBLE:View.GONE);
                normalBookText.setText(StringUtil.strIsNotEmpty(cabin.getOrdBtn().text)?Html.fromHtml(cabin.getOrdBtn().text):"");
                normalBookDescText.setVisibility(StringUtil.strIsNotEmpty(cabin.getOrdBtn().tag)?View.VISIBLE:View.GONE);
                normalBookDescText.setText(Html.fromHtml(StringUtil.strIsNotEmpty(cabin.getOrdBtn().tag)?cabin.getOrdBtn().tag:""));
            }else{
                normalBookLayout.setVisibility(View.GONE);
            }
        }else{
            insuranceText.setText("");
            normalBookLayout.setVisibility(View.GONE);
        }

        // This is the mirror of bookCabin: the cabin is marked as without insurance before
        // onSelect. The handler is attached even while the layout is hidden.
        normalBookLayout.setOnClickListener(view->{
            if(listener!=null){
                cabin.setAddInsurance(false);
                listener.onSelect(cabin);
            }
        });
    }

    /**
     * Rebuilds the additional-info rows from an empty layout on each bind. Each addition gets one
     * inflated row with HTML text and an icon.
     */
    private void bindAdditions(FlightSimpleCabin fltCabin) {
        additionalInfoLayout.removeAllViews();

        //分割线使用软件层绘制
        divider.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A null cabin or an empty additions list hides the section. lay_flight_additionalInfo is
        // the same view as additionalInfoLayout, addressed here by id.
        if (fltCabin != null && !PubFun.isEmpty(fltCabin.getAdditions())) {
            AppViewUtil.setVisibility(itemView, R.id.lay_flight_additionalInfo, View.VISIBLE);

            List<FlightSimpleCabin.Addition> additions = fltCabin.getAdditions();
            for (FlightSimpleCabin.Addition addition : additions) {
                View additionalView = LayoutInflater.from(context).inflate(R.layout.layout_item_additional_info, additionalInfoLayout, false);
                AppViewUtil.setHtmlText(additionalView, R.id.text_flight_additional_info, addition.text);
                ImageLoader.getInstance(context).display(AppViewUtil.findViewById(additionalView, R.id.icon_flight_additional_info), addition.icon, R.drawable.bg_transparent);
                additionalInfoLayout.addView(additionalView);
            }
        } else {
            AppViewUtil.setVisibility(itemView, R.id.lay_flight_additionalInfo, View.GONE);

        }


    }

    /**
     * Builds one line of extra fares. Each part appears only when its price is above zero and the
     * query includes a passenger of that type. Two spaces separate the parts only when both
     * appear. Example: cpr 500 with hasChild, and bpr 80 without hasBaby, gives only the child
     * part and no separator.
     */
    private void bindChildBabyPrice(FlightSimpleCabin cabin) {
        StringBuilder sb = new StringBuilder();
        if(cabin.getCpr()>0&&query.isHasChild()){
            sb.append(""+PubFun.subZeroAndDot(cabin.getCpr()));
        }
        if(cabin.getBpr()>0&&query.isHasBaby()){
            if(StringUtil.strIsNotEmpty(sb.toString())){
                sb.append("  ");
            }
            sb.append(""+PubFun.subZeroAndDot(cabin.getBpr()));
        }

        AppViewUtil.setText(itemView,R.id.txt_cabin_item_child_baby_price,sb.toString());
        // Hidden when nothing was appended, so a reused row never shows the previous cabin's
        // fares.
        AppViewUtil.setVisibility(itemView,R.id.txt_cabin_item_child_baby_price,StringUtil.strIsNotEmpty(sb.toString())?View.VISIBLE:View.GONE);
    }

    /**
     * lpt holds up to two policy texts separated by '|'. The section is hidden first and shown
     * again only when there is text to show. Example: "A|B" fills both texts and shows the
     * divider, "A" shows only the first text, and any parts after the second are ignored.
     */
    private void bindLimitPolicy(FlightSimpleCabin cabin) {
        AppViewUtil.setVisibility(itemView, R.id.lay_flight_limit_policy,View.GONE);
        if(StringUtil.strIsNotEmpty(cabin.getLpt())){
            String limitTag = cabin.getLpt();
            String[] limitPolicy = limitTag.split("\\|");
            // A string made only of separators, such as "|", splits to an empty array because
            // trailing empty strings are dropped, so the section stays hidden.
            if(limitPolicy.length>0){
                AppViewUtil.setVisibility(itemView, R.id.lay_flight_limit_policy,View.VISIBLE);
                AppViewUtil.setVisibility(itemView, R.id.divider_flight_limit_policy,limitPolicy.length>1?View.VISIBLE:View.GONE);
                AppViewUtil.setVisibility(itemView, R.id.txt_flight_limit_policy_2,limitPolicy.length>1?View.VISIBLE:View.GONE);
                AppViewUtil.setText(itemView, R.id.txt_flight_limit_policy_1, limitPolicy[0]);
                AppViewUtil.setText(itemView, R.id.txt_flight_limit_policy_2, limitPolicy.length>1?limitPolicy[1]:"");
            }
        }
    }

    private void bindPrice(FlightSimpleCabin cabin) {
        double apr = cabin.getApr();
        // A zero or negative apr is shown as 0, so formatPrice never receives a negative value.
        priceText.setText(FlightLog.formatPrice(context, apr > 0 ? apr : 0));
    }

    /**
     * The guarantee and compensate badges follow the prgr and prcp flags. Their taps open a help
     * page whose URL is read from the flight_config setting, with a default from
     * FlightGlobalFlags, and log an event.
     */
    private void bindTags(FlightSimpleCabin cabin) {
        guaranteeText.setVisibility(cabin.isPrgr()?View.VISIBLE:View.GONE);
        guaranteeText.setOnClickListener(view -> {
            String flightGuaranteeUrl = ZTConfig.getString("flight_config", "flight_guarantee_url", FlightGlobalFlags.DefaultUrls.guaranteeUrl);
            FlightNavigator.openWebPage(context, "", flightGuaranteeUrl);
            UmengEventUtil.addUmentEventWatch("flt_mgp_Xpage_icon");
        });

        compensateText.setVisibility(cabin.isPrcp()?View.VISIBLE:View.GONE);
        compensateText.setOnClickListener(view -> {
            String flightCompensateUrl = ZTConfig.getString("flight_config", "flight_compensate_url", FlightGlobalFlags.DefaultUrls.compensateUrl);
            FlightNavigator.openWebPage(context, "", flightCompensateUrl);
            UmengEventUtil.addUmentEventWatch("flt_jjp_Xpage_icon");
        });

        //最低折立减
        double baseAmount = getCutdownAmount2(cabin);
        // getCutdownAmount2 returns 0 when bca is null, so getBca() is non-null whenever this
        // branch runs.
        if (baseAmount > 0) {
            specialText.setText(cabin.getBca().getCutdownText());
            specialText.setVisibility(View.VISIBLE);
        }else{
            specialText.setVisibility(View.GONE);
        }

        if(StringUtil.strIsNotEmpty(cabin.getCouponTag())) {
            couponText.setVisibility(View.VISIBLE);
            couponText.setText(cabin.getCouponTag());
        }else{
            couponText.setVisibility(View.GONE);
        }

        if(StringUtil.strIsNotEmpty(cabin.getSpTag())) {
            radarNewText.setText(cabin.getSpTag());
            radarNewText.setVisibility(View.VISIBLE);
        }else{
            radarNewText.setVisibility(View.GONE);
        }

    }

    /**
     * The divider shows when the cabin has features or additions, matching the sections that
     * bindFeatures and bindAdditions fill.
     */
    private void bindDivider(FlightSimpleCabin cabin) {
        boolean hideAddin = true;
        if (!PubFun.isEmpty(cabin.getFeatures()) ) {
            hideAddin = false;

        }
        if (!PubFun.isEmpty(cabin.getAdditions()) ) {
            hideAddin = false;
        }
        if(hideAddin){
            AppViewUtil.setVisibility(itemView, R.id.v_divider, View.GONE);
        }else{
            AppViewUtil.setVisibility(itemView, R.id.v_divider, View.VISIBLE);
        }
    }

    /**
     * The note view is shown only for non-empty notes. Its tap handler is attached in both cases
     * and sends the cabin to onInfoClick.
     */
    private void bindNotes(FlightSimpleCabin cabin) {
        if(StringUtil.strIsNotEmpty(cabin.getNotes())){
            noteView.setVisibility(View.VISIBLE);

            noteView.setData(cabin.getNotes());

        }else{
            noteView.setVisibility(View.GONE);
        }
        noteView.setOnClickListener(v->{
            if(listener!=null){
                listener.onInfoClick(cabin);
            }
        });
    }

    /**
     * Confirming the dialog takes the same path as a direct book click, so the cabin is booked
     * with insurance.
     */
    private void showGrabDialog(FlightSimpleCabin cabin) {
        FlightGrabDialog.Builder dialog = new FlightGrabDialog.Builder(context, new FlightGrabDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                //确定直接预订
                bookCabin(cabin);
            }
        });
        dialog.setType(0);
        dialog.create();
        dialog.show();
    }


    /**
     * Returns 0.0 when the cabin has no bca, which bindTags treats as no discount.
     */
    private double getCutdownAmount2(FlightSimpleCabin cabin) {
        if(cabin.getBca()!=null){
            return cabin.getBca().getCutdownAmount();
        }
        return 0.0;

    }

}
