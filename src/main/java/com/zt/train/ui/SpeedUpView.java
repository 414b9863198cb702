/*
 * Shows one speed-up package as a list item, with its image, name and title, HTML description,
 * total price and a minus/plus stepper with an editable count. The caller first builds the content
 * with setLayoutRes or setContentView, then supplies the data with setCloudMonitor, then sets a
 * count or calls refreshViews. Plus and minus clicks, long-press repeats and applyEditedNumber all
 * pass through changePackageNum, which clamps the count to the package's limits. refreshViews then
 * redraws every part from cloudMonitor and currPackageNum, and the listener hears only of counts
 * that clamping actually changed.
 */
package com.zt.train.ui;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zt.base.uc.LongPressTextView;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.ThemeUtil;
import com.zt.train.R;
import com.zt.train.navigation.TrainNavigator;
import com.zt.train6.model.CloudMonitor;

/**
 * 用于列表数据的加速包布局
 * 包括：加速包图片、加速包说明以及和选个数、价格相关视图控制
 * 业务上，基本作为加速包列表的item
 */
public class SpeedUpView extends FrameLayout implements View.OnClickListener {

    /**
     * Called from changePackageNum with the clamped count, and only when that count differs from
     * the count held before the change.
     */
    private OnPackageNumChangedListener onPackageNumChangedListener;
    public ImageView image;
    public TextView desc, packageName, title, priceView;
    public View helpView, checkLayout;
    public EditText numberEdit;
    public LongPressTextView subButton, plusButton;
    /**
     * When false, minus clicks and long-press repeats are ignored and the minus button is greyed
     * on the next refresh.
     */
    private boolean canSubtract = true;
    /**
     * Must hold exactly one %s, which receives the formatted total price.
     */
    private String priceFormat = "%s 元/人";

    /**
     * Turns the edit box and both buttons on or off together; the setters take effect only on the
     * next refreshButtons call.
     */
    private boolean enableEdit = true;
    /**
     * Narrows editing to the buttons: the edit box is enabled only when both this flag and
     * enableEdit are true.
     */
    private boolean editViewEnable = true;//判断编辑框是否允许编辑

    public boolean isEnableEdit() {
        return enableEdit;
    }

    public void setEnableEdit(boolean enableEdit) {
        this.enableEdit = enableEdit;
    }

    public boolean isEditViewEnable() {
        return editViewEnable;
    }

    public void setEditViewEnable(boolean editViewEnable) {
        this.editViewEnable = editViewEnable;
    }

    /**
     * 当前加速包个数
     */
    private int currPackageNum;

    /**
     * 加速包数据
     */
    private CloudMonitor cloudMonitor;

    public SpeedUpView(Context context) {
        super(context);
    }

    public SpeedUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedUpView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Removes any earlier content first, so calling this again swaps the layout instead of
     * stacking a second copy.
     */
    public void setLayoutRes(int layoutRes) {
        super.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The inflater uses this view as parent only for layout params; attaching is left to
        // setContentView's addView.
        View view = inflater.inflate(layoutRes, this, false);
        setContentView(view);
    }

    /**
     * The layout must contain the help, minus and plus ids, because listeners are attached to them
     * without null checks; name and title may be absent.
     */
    public void setContentView(View view) {
        this.image = (ImageView) view.findViewById(R.id.monitor_accelerate_image);
        this.desc = (TextView) view.findViewById(R.id.monitor_accelerate_desc);
        this.helpView = view.findViewById(R.id.monitor_accelerate_help);
        this.checkLayout = view.findViewById(R.id.monitor_accelerate_check_layout);
        this.packageName = (TextView) view.findViewById(R.id.monitor_accelerate_name);
        this.title = (TextView) view.findViewById(R.id.monitor_accelerate_title);
        this.priceView = (TextView) view.findViewById(R.id.monitor_accelerate_price);
        this.numberEdit = (EditText) view.findViewById(R.id.monitor_accelerate_edit);
        this.subButton = (LongPressTextView) view.findViewById(R.id.monitor_accelerate_sub);
        this.plusButton = (LongPressTextView) view.findViewById(R.id.monitor_accelerate_plus);

        // One handler serves both buttons and tells them apart by view id.
        LongPressRepeatHandler longPressRepeatHandler = new LongPressRepeatHandler();
        subButton.setLongPressRepeatListener(longPressRepeatHandler);
        plusButton.setLongPressRepeatListener(longPressRepeatHandler);

        subButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        helpView.setOnClickListener(this);
        addView(view);
    }

    /**
     * 是否允许减少加速包个数
     */
    public void setCanSubtract(boolean canSubtract) {
        this.canSubtract = canSubtract;
    }

    public void setCloudMonitor(CloudMonitor cloudMonitor) {
        this.cloudMonitor = cloudMonitor;
    }

    public void setPriceFormat(String priceFormat) {
        this.priceFormat = priceFormat;
    }


    public int getCurrPackageNum() {
        return currPackageNum;
    }

    /**
     * The stored value is clamped only when cloudMonitor is already set, because oldNum in
     * changePackageNum is this new value and the listener fires only if clamping alters it.
     */
    public void setCurrPackageNum(int currPackageNum) {
        this.currPackageNum = currPackageNum;
        reloadPackageNum();
    }

    /**
     * 从文本编辑框应用文本，影响到当前view
     * 一些条件决定当前View隐藏或显示某些文本视图
     */
    public void applyEditedNumber() {
        if (this.numberEdit != null) {
            String numberText = this.numberEdit.getText().toString();
            int number = 0;
            try {
                // Empty or non-numeric text leaves number at 0, which then clamps as a reduction,
                // so the count ends at 0.
                number = Integer.parseInt(numberText);
            } catch (Exception e) {
            }
            setCurrPackageNum(number);

            // Refreshing is skipped without data, since every refresh step reads cloudMonitor.
            if (cloudMonitor != null) {
                refreshViews();
            }
        }
    }

    /**
     * 刷新view
     * 主要修改：图片、取消数量样式、加速包名称、标题、文案、价格
     */
    public void refreshViews() {
        // Needs both the content view and cloudMonitor to be set; each step reads currPackageNum
        // after any clamping.
        refreshImage();
        refreshNames();
        refreshButtons();
        refreshPrice();
        refreshDesc();
    }

    /**
     * 刷新图片
     */
    private void refreshImage() {
        if (getCurrPackageNum() > 0) {
            AppViewUtil.displayImage(image, cloudMonitor.getCheckedImageUrl());
        } else {
            AppViewUtil.displayImage(image, cloudMonitor.getUncheckedImageUrl());
        }
    }

    /**
     * 刷新取消数量样式
     */
    private void refreshButtons() {
        Context context = getContext();
        int minNum = cloudMonitor.getMinPackageNum();
        int currentNum = getCurrPackageNum();
        // Writing the clamped count back replaces whatever was typed; for example, typing 9 with a
        // maximum of 5 shows 5.
        AppViewUtil.setText(this, R.id.monitor_accelerate_edit, String.valueOf(currentNum));

        // The minus button greys below the minimum, for example at count 0 with a minimum of 2. It
        // stays clickable as long as enableEdit is true.
        if (currentNum < minNum || !canSubtract || !isEnableEdit()) {
            subButton.setTextColor(getResources().getColor(R.color.gray_c));
        } else {
            subButton.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.main_color));
        }

        // The plus button greys once the count reaches the maximum, and also whenever editing is
        // off.
        if (currentNum >= cloudMonitor.getMaxPackageNum() || !isEnableEdit()) {
            plusButton.setTextColor(getResources().getColor(R.color.gray_c));
        } else {
            plusButton.setTextColor(ThemeUtil.getAttrsColor(context, R.attr.main_color));
        }

        numberEdit.setEnabled(isEnableEdit() && isEditViewEnable());
        subButton.setEnabled(isEnableEdit());
        plusButton.setEnabled(isEnableEdit());
    }

    /**
     * 刷新加速包名称和标题
     */
    private void refreshNames() {
        if (this.packageName != null) {
            String pkgName = cloudMonitor.getPackageName();
            if (!TextUtils.isEmpty(pkgName)) {
                this.packageName.setText(pkgName);
                this.packageName.setVisibility(View.VISIBLE);
            } else {
                this.packageName.setVisibility(View.GONE);
            }
        }
        if (this.title != null) {
            String pkgTitle = cloudMonitor.getPackageTitle();
            if (!TextUtils.isEmpty(pkgTitle)) {
                this.title.setText(pkgTitle);
                this.title.setVisibility(View.VISIBLE);
            } else {
                this.title.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 刷新文案
     * 主要在 选中和未选中文案间切换
     */
    private void refreshDesc() {
        String content;
        if (getCurrPackageNum() > 0) {
            content = cloudMonitor.getCheckedContent();
        } else {
            content = cloudMonitor.getUncheckedContent();
        }
        if (!TextUtils.isEmpty(content)) {
            this.desc.setText(Html.fromHtml(content));
        } else {
            this.desc.setText("");
        }
    }


    /**
     * 刷新价格显示
     */
    private void refreshPrice() {
        // The unit price is multiplied by the count; for example, a price of 5 and a count of 3
        // pass 15.0 to the formatter, and a count of 0 gives 0.
        double totalPrice = cloudMonitor.getPackagePrice() * getCurrPackageNum();
        priceView.setText(String.format(priceFormat, PubFun.subZeroAndDot(totalPrice)));
    }

    /**
     * 按增量调整加速包个数：低于最小值时，减少则归零，增加则取最小值；不超过最大值
     *
     * @param change 增量
     */
    private void changePackageNum(int change) {
        // With a minimum of 2 and a maximum of 5: from 2, a change of -1 gives 1, which is below
        // the minimum, so the count drops to 0. From 0, +1 gives 1, so it jumps to 2. From 5, +1
        // is capped at 5.
        int oldNum = currPackageNum;
        currPackageNum += change;
        if (currPackageNum < cloudMonitor.getMinPackageNum()) {
            // A change of 0, as sent by reloadPackageNum, also counts as a reduction, so a stored
            // value below the minimum becomes 0.
            currPackageNum = change <= 0 ? 0 : cloudMonitor.getMinPackageNum();
        } else if (currPackageNum > cloudMonitor.getMaxPackageNum()) {
            currPackageNum = cloudMonitor.getMaxPackageNum();
        }
        if (getOnPackageNumChangedListener() != null && oldNum != currPackageNum) {
            getOnPackageNumChangedListener().onPackageNumChanged(currPackageNum);
        }
    }

    /**
     * 按当前加速包数据校正加速包个数
     */
    private void reloadPackageNum() {
        // Without data there are no limits to check against, so the stored value stays as given.
        if (cloudMonitor != null) {
            changePackageNum(0);
        }
    }

    private void openDescUrl() {
        String url = cloudMonitor.getDescUrl();
        // The web page opens only when a description URL is present.
        if (!TextUtils.isEmpty(url)) {
            TrainNavigator.openWebPage(getContext(), cloudMonitor.getDescUrlTitle(), url);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (R.id.monitor_accelerate_plus == viewId) {
            changePackageNum(1);
            refreshViews();
        } else if (R.id.monitor_accelerate_sub == viewId) {
            // A blocked reduction leaves both the count and the views untouched.
            if (canSubtract) {
                changePackageNum(-1);
                refreshViews();
            }
        } else if (R.id.monitor_accelerate_help == viewId) {
            openDescUrl();
        }
    }


    public OnPackageNumChangedListener getOnPackageNumChangedListener() {
        return onPackageNumChangedListener;
    }

    public void setOnPackageNumChangedListener(OnPackageNumChangedListener onPackageNumChangedListener) {
        this.onPackageNumChangedListener = onPackageNumChangedListener;
    }

    public interface OnPackageNumChangedListener {

        void onPackageNumChanged(int newPackageNum);
    }

    /**
     * Repeats during a long press apply the same single-step change as a click, one step per
     * callback.
     */
    private class LongPressRepeatHandler implements LongPressTextView.LongPressRepeatListener {

        @Override
        public void repeatAction(View v) {
            int viewId = v.getId();
            if (R.id.monitor_accelerate_plus == viewId) {
                changePackageNum(1);
                refreshViews();
            } else if (R.id.monitor_accelerate_sub == viewId) {
                if (canSubtract) {
                    changePackageNum(-1);
                    refreshViews();
                }
            }
        }

        @Override
        public void overAction(View v) {

        }
    }
}
