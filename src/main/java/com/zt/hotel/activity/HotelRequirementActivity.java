/*
 * Lets the user choose special requests for a hotel booking and returns them to the caller. Groups
 * arrive in the "requirement" extra and earlier choices in "selected". Radio-type groups go to
 * HotelRequirementAdapter, while each item of the checkbox-type groups becomes a switch row
 * tracked in checkedItems. readIntentExtras has to run before buildCheckSwitches and setupViews,
 * which both read those lists. The title-bar button copies typed text into the checked items and
 * sends the adapter selections plus the checked items back as "result" with RESULT_OK.
 */
package com.zt.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zt.base.ZTBaseActivity;
import com.zt.base.config.ZTConfig;
import com.zt.base.uc.IButtonClickListener;
import com.zt.base.utils.AppViewUtil;
import com.zt.hotel.R;
import com.zt.hotel.adapter.HotelRequirementAdapter;
import com.zt.hotel.model.HotelInputRequirementItemModel;
import com.zt.hotel.model.HotelInputRequirementModel;

import java.util.ArrayList;
import java.util.List;

public class HotelRequirementActivity extends ZTBaseActivity {
    private HotelRequirementAdapter requirementAdapter;
    /**
     * Fallback tip, shown when the config key below has no value.
     */
    private final String noticeText = "我们会将您的偏好转达给酒店，但不保证酒店一定可以满足，若有特别要求，请自行联系酒店";
    private final String tipConfigKey = "hotel_requirement_tip";
    private final List<HotelInputRequirementModel> requirementModels = new ArrayList<HotelInputRequirementModel>();
    /**
     * Choices passed in by the caller; shared with the adapter as the radio selections and also
     * used to pre-check switches.
     */
    private final ArrayList<HotelInputRequirementItemModel> selectedItems = new ArrayList<HotelInputRequirementItemModel>();
    /**
     * Checkbox items currently switched on; rebuilt by buildCheckSwitches and toggled by onClick.
     */
    private final ArrayList<HotelInputRequirementItemModel> checkedItems = new ArrayList<HotelInputRequirementItemModel>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.acitivity_hotel_requirement);
        readIntentExtras(getIntent());
        setupTitleBar();
        // Runs before setupViews, so the default radio picks added there never pre-check a switch.
        buildCheckSwitches();
        setupViews();
    }

    private void readIntentExtras(Intent intent) {
        List<HotelInputRequirementModel> models = (List<HotelInputRequirementModel>)intent.getSerializableExtra("requirement");
        List<HotelInputRequirementItemModel>selec = (List<HotelInputRequirementItemModel>) intent.getSerializableExtra("selected");
        if(null != models) requirementModels.addAll(models);
        if(null != selec) selectedItems.addAll(selec);
    }

    private void setupTitleBar(){
        super.initTitle("特殊要求","完成").setButtonClickListener(new IButtonClickListener() {
            public void right(View v){
                submitResult();
            }
        });
    }

    private void setupViews(){
        String tip = ZTConfig.getString(tipConfigKey, noticeText);
        AppViewUtil.setText(this, R.id.requirement_tip, tip);
        ListView listView = (ListView) findViewById(R.id.requirement_list);
        List<HotelInputRequirementModel> requirements = getRequirementModels(false);
        requirementAdapter = new HotelRequirementAdapter(this, requirements);
        // With no earlier choices, the first item of each radio group is chosen by default; each
        // group must then have at least one item, or get(0) throws.
        if(selectedItems.isEmpty()){
            for(HotelInputRequirementModel model : requirements){
                selectedItems.add(model.getSpecialList().get(0));
            }
        }
        requirementAdapter.setSelectedItems(selectedItems);
        listView.setAdapter(requirementAdapter);
    }

    /**
     * 显示酒店接口返回的checkbox类型的特殊要求
     */
    private void buildCheckSwitches(){
        ViewGroup layout = (ViewGroup) findViewById(R.id.requirement_check_layout);
        checkedItems.clear();
        layout.removeAllViews();
        List<HotelInputRequirementItemModel> items = getCheckboxItems(true);
        for(HotelInputRequirementItemModel model : items){
            View itemView = createCheckItemView(layout, model);
            layout.addView(itemView);
            // Membership is decided by the item model's equals.
            if(selectedItems.contains(model)){
                checkedItems.add(model);
                AppViewUtil.setChecked(itemView.findViewById(R.id.item_check_switch), true);
                // A preselected item that needs text brings its earlier text back into the box.
                if(model.isNeedUserValue() && !TextUtils.isEmpty(model.getText())){
                    AppViewUtil.setText(this, R.id.requirement_edit, model.getText());
                }
            }
        }
        updateEditVisibility();
    }

    private void updateEditVisibility(){
        boolean needInput = false;
        for(HotelInputRequirementItemModel item : checkedItems){
            // Null entries are skipped, and one item needing text is enough to show the box.
            if(item != null && item.isNeedUserValue()){
                needInput = true;
                break;
            }
        }
        //需要用户手写内容时显示输入框，否则隐藏
        AppViewUtil.setVisibility(this, R.id.requirement_edit, needInput ? View.VISIBLE : View.GONE);
    }

    private View createCheckItemView(ViewGroup parent, HotelInputRequirementItemModel model){
        View view = LayoutInflater.from(this).inflate(R.layout.layout_item_title_switch, parent, false);
        view.setBackgroundResource(R.drawable.white_normal_line_down);
        AppViewUtil.setText(view, R.id.item_check_title, model.getContext()).setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        View checkSwitch = view.findViewById(R.id.item_check_switch);
        // The activity handles the tap, and the tag carries the model so that onClick can toggle
        // it.
        checkSwitch.setOnClickListener(this);
        checkSwitch.setTag(model);
        return view;
    }

    /**
     * 获取酒店接口返回的特殊要求条目
     * @param ifCheckbox true，获取是checkbox类型的数据；false，获取是radio类型的数据
     */
    private List<HotelInputRequirementItemModel> getCheckboxItems(boolean ifCheckbox){
        List<HotelInputRequirementItemModel> items = new ArrayList<HotelInputRequirementItemModel>();
        for(HotelInputRequirementModel model : requirementModels){
            // Flattens the items of every group whose type matches, in the order of
            // requirementModels.
            if(model.isCheckboxType() == ifCheckbox){
                items.addAll(model.getSpecialList());
            }
        }
        return items;
    }

    /**
     * 获取酒店接口返回的特殊要求分组
     * @param ifCheckbox true，获取是checkbox类型的数据；false，获取是radio类型的数据
     */
    private List<HotelInputRequirementModel> getRequirementModels(boolean ifCheckbox){
        List<HotelInputRequirementModel> items = new ArrayList<HotelInputRequirementModel>();
        for(HotelInputRequirementModel model : requirementModels){
            if(model.isCheckboxType() == ifCheckbox){
                items.add(model);
            }
        }
        return items;
    }

    @Override
    public void onClick(View v){
        int id = v.getId();
        if(R.id.item_check_switch == id){
            /**
             * 上面创建每条特殊要求对象的时候，加上了Tag是一个Model
             */
            HotelInputRequirementItemModel model = (HotelInputRequirementItemModel) v.getTag();
            // remove returns true when the item was on, so one tap switches it off; otherwise the
            // item is added.
            if(!checkedItems.remove(model)){
                checkedItems.add(model);
            }
            // The input box is shown while any checked item needs text.
            updateEditVisibility();
        }
        super.onClick(v);
    }

    /**
     * 把结果回传到上一个界面
     */
    private void submitResult(){
        Intent data = new Intent();
        ArrayList<HotelInputRequirementItemModel> result = new ArrayList<HotelInputRequirementItemModel>();
        // Typed text is applied first, so items needing text that were left empty are dropped
        // before copying; the result lists the adapter selections before the checked items.
        applyUserInput();
        result.addAll(requirementAdapter.getSelectedItems());
        result.addAll(checkedItems);
        data.putExtra("result", result);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 从输入框获取用户手写的内容，没有内容时移除需要手写的条目
     */
    private void applyUserInput(){
        CharSequence text = AppViewUtil.getText(this, R.id.requirement_edit);
        boolean ifUserInput = !TextUtils.isEmpty(text);
        // Walks backwards so that removing by index skips nothing. For example, checked [A needing
        // text, B] with an empty box leaves [B]; with the text "quiet room", A keeps that text,
        // and every checked item needing text gets the same string.
        for(int i =  checkedItems.size() - 1; i >= 0; i--){
            HotelInputRequirementItemModel model = checkedItems.get(i);
            if(model.isNeedUserValue()){
                if(ifUserInput){
                    model.setText(text.toString());
                } else {
                    checkedItems.remove(i);
                }
            }
        }
    }
}
