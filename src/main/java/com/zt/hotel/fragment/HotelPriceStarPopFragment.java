/*
 * Builds the popup for picking a hotel price range and star classes, and reports both to a
 * PriceStarConfirmListener when OK is tapped. Prices are kept in minPrice and maxPrice on a 0 to
 * 600 scale, while the seek bar works in steps of 50; values are converted by dividing by 600 or
 * multiplying by 50. setPriceAndStars may run before or after createContentView: it only touches
 * the seek bar and adapter once they exist, and createContentView reads the stored fields.
 * selectedStars is the one list shared by the star adapter, the selection callback and the confirm
 * callback.
 */
package com.zt.hotel.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zt.base.uc.RangeSeekBar;
import com.zt.base.utils.PubFun;
import com.zt.hotel.R;
import com.zt.hotel.adapter.NameValueFilterAdapter;
import com.zt.hotel.model.NameValueModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店价格星级筛选框
 */
public class HotelPriceStarPopFragment extends HotelBaseFilterFragment {

    /**
     * Price bounds in label units; 600 is the top of the scale, and anything above 550 is shown as
     * no upper limit.
     */
    private double minPrice = 0;
    private double maxPrice = 600;
    private RangeSeekBar priceSeekBar;
    private TextView priceText;
    private View popupView;
    private List starOptions; // 星级选项
    private ArrayList<NameValueModel> selectedStars = new ArrayList<>(); // 已选星级
    private PriceStarConfirmListener confirmListener; // 确定回调
    private NameValueFilterAdapter starAdapter;
    private NameValueModel noLimitOption; // 不限选项

    public static HotelPriceStarPopFragment newInstance() {
        return new HotelPriceStarPopFragment();
    }

    @Override
    public View createContentView() {
        popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_hotel_price_star, null);

        priceText = (TextView) popupView.findViewById(R.id.price_text);
        LinearLayout layout1 = (LinearLayout) popupView.findViewById(R.id.price_bar_layout);

        // The bar runs over integer steps 0 to 12, and each step is worth 50, so the full bar
        // covers 0 to 600.
        priceSeekBar = new RangeSeekBar<>(0, 12, getActivity());

        // Seek bar positions are fractions of 600; for example, a stored min of 150 gives 0.25,
        // which is step 3.
        double normalizedMin = minPrice / 600;
        double normalizedMax = maxPrice / 600;
        priceSeekBar.setNormalizedMinValue(normalizedMin);
        priceSeekBar.setNormalizedMaxValue(normalizedMax);

        priceSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                applyRange(bar,minValue,maxValue);
            }

            public void applyRange(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {

                // Converts steps back to prices and refreshes the label at once; for example,
                // steps 2 and 8 give 100 and 400.
                minPrice = minValue * 50;
                maxPrice = maxValue * 50;
                buildPriceLabel(minPrice,maxPrice);
            }
        });

        // Shows the label for the stored prices before the user touches the bar.
        buildPriceLabel(minPrice,maxPrice);

        // 1. 价格设置
        layout1.removeAllViews();
        layout1.addView(priceSeekBar);

        // 2. 星级设置
        starOptions = new ArrayList<>();
        // Reuses any "不限" instance already made by setPriceAndStars, so the default selection and
        // the grid row are the same object.
        ensureNoLimitOption();
        starOptions.add(noLimitOption);

        NameValueModel redStar = new NameValueModel();
        redStar.setValue("-101");
        redStar.setName("连锁酒店");
        starOptions.add(redStar);

        NameValueModel twoStar = new NameValueModel();
        // One option's value covers several star levels and is handed on inside the selected
        // model.
        twoStar.setValue("0|1|2");
        twoStar.setName("二星及以下");
        starOptions.add(twoStar);

        NameValueModel threeStar = new NameValueModel();
        threeStar.setValue("3");
        threeStar.setName("三星/舒适");
        starOptions.add(threeStar);

        NameValueModel fourStar = new NameValueModel();
        fourStar.setValue("4");
        fourStar.setName("四星/高档");
        starOptions.add(fourStar);

        NameValueModel fiveStar = new NameValueModel();
        fiveStar.setValue("5");
        fiveStar.setName("五星/豪华");
        starOptions.add(fiveStar);

        GridView starGrid = (GridView) popupView.findViewById(R.id.filter_star_grid);
        starAdapter = new NameValueFilterAdapter(getActivity());
        starGrid.setAdapter(starAdapter);
        starAdapter.setStarModels(starOptions);
        // Hands over the field itself, so stars stored earlier by setPriceAndStars show as
        // selected.
        starAdapter.setSelectedModels(selectedStars);
        starAdapter.setOnSelectionChangedListener(new NameValueFilterAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(List<NameValueModel> selected) {
                // Refills the existing list in place, so the field keeps the same instance that
                // was given to setSelectedModels.
                selectedStars.clear();
                selectedStars.addAll(selected);
            }
        });

        Button okButton = (Button) popupView.findViewById(R.id.filter_select_ok_button);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmListener != null) {
                    // The listener receives the fragment's own list, which later selection changes
                    // clear and refill.
                    confirmListener.onPriceStarConfirmed(minPrice, maxPrice, selectedStars);
                }
                hide();
            }
        });

        return popupView;
    }

    private void buildPriceLabel(double minValue, double maxValue) {
        // Above 550 counts as no upper limit, and the whole range is unlimited when both ends are
        // above 550 or min is below 50. For example, min 0 and max 600 give "（不限）", min 100 and
        // max 600 give "100--不限", and min 100 and max 300 give "100--300".
        boolean isMaxTotal = (minValue > 550 && maxValue > 550) || (minValue < 50 && maxValue > 550);

        if (isMaxTotal) {
            setPriceText("价格  （不限）");
        } else if (maxValue > 550) {
            setPriceText("价格  （" + PubFun.subZeroAndDot(minValue) + "--不限)");
        } else {
            setPriceText("价格  （" + PubFun.subZeroAndDot(minValue) + "--" + PubFun.subZeroAndDot(maxValue) + ")");
        }
    }

    private void setPriceText(String text) {
        // The label view is null until createContentView finds it, so a label built earlier by
        // setPriceAndStars is dropped and rebuilt when the view is created.
        if (this.priceText != null) {
            this.priceText.setText(text);
        }
    }

    private void ensureNoLimitOption() {
        if (noLimitOption == null) {
            noLimitOption = new NameValueModel();
            noLimitOption.setValue("");
            noLimitOption.setName("不限");
        }
    }

    public void setPriceAndStars(double min, double max, List<NameValueModel> stars) {
        this.minPrice = min;
        this.maxPrice = max;
        // A max of zero or less is treated as not given, so the full 600 is used.
        if (this.maxPrice <= 0) {
            this.maxPrice = 600;
        }
        // A min above 550 would sit alone in the no-limit zone, so it resets to 0.
        if (this.minPrice > 550) {
            this.minPrice = 0;
        }

        buildPriceLabel(this.minPrice, this.maxPrice);

        double normalizedMin = this.minPrice / 600;
        double normalizedMax = this.maxPrice / 600;
        if (this.priceSeekBar != null) {
            this.priceSeekBar.setNormalizedMinValue(normalizedMin);
            this.priceSeekBar.setNormalizedMaxValue(normalizedMax);
        }

        // 设置星级选中
        this.selectedStars.clear();
        if (stars != null) {
            this.selectedStars.addAll(stars);
        }

        // An empty or null star list selects "不限", so some option is always selected.
        if (this.selectedStars.size() <= 0) {
            ensureNoLimitOption();
            this.selectedStars.add(this.noLimitOption);
        }

        if (this.starAdapter != null) {
            this.starAdapter.setSelectedModels(this.selectedStars);
        }
    }

    public void setOnConfirmListener(PriceStarConfirmListener listener) {
        this.confirmListener = listener;
    }

    /**
     * 价格星级确定回调接口
     */
    public interface PriceStarConfirmListener {
        void onPriceStarConfirmed(double minPrice, double maxPrice, ArrayList<NameValueModel> selectedStars);
    }
}
