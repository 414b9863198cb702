/*
 * Builds an invoice-and-delivery form inside an activity's container, prefills it from saved
 * preferences, checks the input and reads it back as SubInvoiceModel and SubDeliveryModel.
 * inflateInto must run first, because every other public method reads contentView or invoiceGroup,
 * and only initViews (called from inflateInto) assigns them. initViews wires the radio group and
 * click handlers, lets the host customise the view, then restores the last invoice and receiver
 * data. Receiver, city, detail and area come from SharedPreferences keys rather than from form
 * fields. After the address picker returns, refreshAddress re-reads those keys into the displayed
 * fields.
 */
package com.zt.flight.booking;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.zt.base.config.ZTConfig;
import com.zt.base.helper.SharedPreferencesHelper;
import com.zt.base.uc.ToastView;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.JsonTools;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.base.widget.citypicker.AreaModel;
import com.zt.flight.R;
import com.zt.flight.model.SubDeliveryModel;
import com.zt.flight.model.SubInvoiceModel;
import com.zt.flight.widget.TextPopupWindow;

/**
 * 填写发票配送信息类
 */
public class InvoiceDeliveryForm implements View.OnClickListener {
    /**
     * Used to find the host container, inflate the layout, show toasts and dialogs, and open the
     * address picker.
     */
    private final Activity activity;
    private static final int layoutId = R.layout.layout_flight_delivery;
    private View contentView;
    /**
     * Optional hook called once from initViews with the inflated view; null skips it.
     */
    private CustomInitListener callback;
    /**
     * Assigned in initViews; its checked id decides the invoice type and whether a tax number is
     * required.
     */
    private RadioGroup invoiceGroup;
    /**
     * Created on the first tap of the tax icon and reused for later taps.
     */
    private TextPopupWindow taxTipDialog;


    public InvoiceDeliveryForm(Activity activity, CustomInitListener initlistener) {
        this.activity = activity;
        this.callback = initlistener;
    }


    /**
     * Maps 1 to the personal radio and 2 to the company radio; any other value leaves the current
     * selection unchanged.
     */
    public void checkInvoiceType(int invoiceType) {
        if (invoiceType == 1)
            invoiceGroup.check(R.id.radioPerson);
        else if (invoiceType == 2)
            invoiceGroup.check(R.id.radioCompany);
    }


    /**
     * Only when the found view is a ViewGroup is the form inflated and appended to it; otherwise
     * contentView stays null. initViews runs after addView, so the view is already attached when
     * listeners and saved values are applied.
     */
    public void inflateInto(int viewid) {
        View view = activity.findViewById(viewid);
        if (view instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) view;
            contentView = LayoutInflater.from(activity).inflate(layoutId, null);
            root.addView(contentView);
            initViews();
        }
    }


    /**
     * Personal and government both map to type 1 and company to type 2; with nothing checked, the
     * type keeps the model's default. Title and tax number are taken as typed.
     */
    public SubInvoiceModel getInvoiceInfo() {
        SubInvoiceModel invoiceInfo = new SubInvoiceModel();
        if (invoiceGroup.getCheckedRadioButtonId() == R.id.radioPerson
                || invoiceGroup.getCheckedRadioButtonId() == R.id.radioGovernment)
            invoiceInfo.setInvoiceType(1);
        else if (invoiceGroup.getCheckedRadioButtonId() == R.id.radioCompany)
            invoiceInfo.setInvoiceType(2);
        invoiceInfo.setInvoiceTitle(AppViewUtil.getText(contentView, R.id.edtFlyInvoiceTitle).toString());
        invoiceInfo.setTaxNumber(AppViewUtil.getText(contentView, R.id.edtFlyInvoiceTax).toString());
        return invoiceInfo;
    }


    /**
     * Starts from the displayed receiver and address with delivery type fixed at 1, then overlays
     * province, city and district from the saved area's comma-joined names. For example, names
     * "A,B,C" fill all three and replace the address with the saved detail alone, "A,B" keeps the
     * displayed city-plus-detail address, and a single name sets only the province.
     */
    public SubDeliveryModel getDeliveryInfo() {
        SubDeliveryModel deliveryInfo = new SubDeliveryModel();
        String receiver = AppViewUtil.getText(contentView, R.id.txtFlyReceiver).toString();
        String address = AppViewUtil.getText(contentView, R.id.txtFlyAddress).toString();
        deliveryInfo.setContactName(receiver);
        deliveryInfo.setAddress(address);
        deliveryInfo.setDeliveryType(1);
        // Read from preferences on every call, so it reflects the latest picker result, not the
        // moment the form was built.
        AreaModel selectedAreaModel = getSavedArea();
        if (selectedAreaModel != null) {
            String detailAddr = selectedAreaModel.getNames();
            String[] split = detailAddr.split(",");
            if (split.length == 3) {
                deliveryInfo.setProvince(split[0]);
                deliveryInfo.setCity(split[1]);
                deliveryInfo.setDistrict(split[2]);
                deliveryInfo.setAddress(getSavedDetail());
            } else if (split.length == 2) {
                deliveryInfo.setProvince(split[0]);
                deliveryInfo.setCity(split[1]);
            } else {
                deliveryInfo.setProvince(split[0]);
            }
        }
        return deliveryInfo;
    }


    /**
     * Hides or shows the whole inflated form; both need inflateInto to have run.
     */
    public void hide() {
        contentView.setVisibility(View.GONE);
    }


    public void show() {
        contentView.setVisibility(View.VISIBLE);
    }


    /**
     * The address row opens the picker; the tax icon shows a configured help text in a popup.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layFlyAddress) {
            openAddressPicker();
        } else if (id == R.id.icoFlyInvoiceTax) {
            showTaxTip(ZTConfig.getString("flight_invoice_tax_desc"));
        }
    }


    private void showTaxTip(String content) {
        if (taxTipDialog == null) {
            taxTipDialog = new TextPopupWindow();
        }
        taxTipDialog.showText(activity, content);
    }


    /**
     * The intent is not read; the picker's result is taken from the saved preferences instead.
     */
    public void refreshAddress(Intent data) {
        refreshReceiverInfo();
    }


    /**
     * 验证发票和配送信息输入，返回是否正确
     */
    public boolean validateInput() {
        // Checks run in a fixed order, and the first failure shows its message and returns false.
        // The order is title, then a required tax number for company invoices, then the format of
        // any typed tax number, then area, receiver and address.
        String receiver = AppViewUtil.getText(contentView, R.id.txtFlyReceiver).toString();
        String address = AppViewUtil.getText(contentView, R.id.txtFlyAddress).toString();
        AreaModel selectedAreaModel = getSavedArea();
        if (StringUtil.strIsEmpty(AppViewUtil.getText(contentView,
                R.id.edtFlyInvoiceTitle).toString())) {
            showMessage("请填写发票抬头");
            return false;
        } else {
            String taxNumber = AppViewUtil.getText(contentView,
                    R.id.edtFlyInvoiceTax).toString();
            if (invoiceGroup.getCheckedRadioButtonId()
                    == R.id.radioCompany
                    && StringUtil.strIsEmpty(taxNumber)) {
                showMessage("请填写纳税人识别号");
                return false;
            } else if (StringUtil.strIsNotEmpty(taxNumber) && !PubFun.checkTaxpayerNumber(taxNumber)) {
                showMessage("请输入正确的纳税人识别号");
                return false;
            } else if (selectedAreaModel == null
                    || StringUtil.strIsEmpty(receiver)
                    || StringUtil.strIsEmpty(address)) {
                showMessage("请填写配送信息");
                return false;
            } else {
                return true;
            }
        }
    }


    /**
     * Empty messages are ignored, messages over 15 characters go to a warning dialog, and shorter
     * ones go to a toast. For example, "请填写发票抬头" has 7 characters and shows as a toast.
     */
    private void showMessage(String message) {
        if (StringUtil.strIsNotEmpty(message))
            if (message.length() > 15) {
                BaseBusinessUtil.showWaringDialog(activity, message);
            } else {
                ToastView.showToast(message, activity);
            }
    }


    // 初始化表单控件
    private void initViews() {
        invoiceGroup = (RadioGroup) contentView.findViewById(R.id.invoiceGroup);
        // Registered before restoreLastInvoice, because RadioGroup.check fires this listener; the
        // restored type then also updates the tax row and the title hint.
        invoiceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                // Company shows the tax row, while personal and government hide it; government
                // also switches the title hint.
                if (id == R.id.radioPerson) {
                    setTaxVisible(View.GONE);
                    AppViewUtil.setHint(contentView, R.id.edtFlyInvoiceTitle, "请输入发票抬头");
                } else if (id == R.id.radioCompany) {
                    setTaxVisible(View.VISIBLE);
                    AppViewUtil.setHint(contentView, R.id.edtFlyInvoiceTitle, "请输入发票抬头");
                } else if (id == R.id.radioGovernment) {
                    setTaxVisible(View.GONE);
                    AppViewUtil.setHint(contentView, R.id.edtFlyInvoiceTitle, "请填写政府机关行政单位");
                }
            }
        });
        AppViewUtil.setClickListener(contentView, R.id.layFlyAddress, this);
        AppViewUtil.setClickListener(contentView, R.id.icoFlyInvoiceTax, this);
        // The host customisation runs before saved invoice and receiver values are written into
        // the fields.
        if (callback != null)
            callback.customInitView(contentView);
        restoreLastInvoice();
        fillReceiverInfo();
    }


    /**
     * 设置配送方式显示/隐藏
     */
    public void setDeliveryTypeVisible(int visible) {
        // Toggles the delivery-type row together with its divider line.
        AppViewUtil.setVisibility(contentView, R.id.lay_delivery_type, visible);
        AppViewUtil.setVisibility(contentView, R.id.line_delivery_type, visible);
    }


    /**
     * 设置税号控件可见性
     */
    private void setTaxVisible(int visible) {
        // Toggles the tax number row together with its divider line.
        AppViewUtil.setVisibility(contentView, R.id.layFlyInvoiceTax, visible);
        AppViewUtil.setVisibility(contentView, R.id.taxLine, visible);
    }


    /**
     * 恢复上次填写的发票数据
     */
    private void restoreLastInvoice() {
        // Reads the last invoice as JSON; a null parse result leaves the form untouched. Only
        // types 1 and 2 select a radio, so a government invoice, stored as type 1 by
        // getInvoiceInfo, comes back as personal.
        String lastData = SharedPreferencesHelper.getString(
                "flightLastInvoiceInfo", "");
        SubInvoiceModel subInvoiceModel = JsonTools.getBean(lastData,
                SubInvoiceModel.class);
        if (subInvoiceModel != null) {
            AppViewUtil.setText(contentView, R.id.edtFlyInvoiceTitle,
                    subInvoiceModel.getInvoiceTitle());
            AppViewUtil.setText(contentView, R.id.edtFlyInvoiceTax,
                    subInvoiceModel.getTaxNumber());
            int invoiceType = subInvoiceModel.getInvoiceType();
            if (invoiceType == 1) {
                invoiceGroup.check(R.id.radioPerson);
            } else if (invoiceType == 2) {
                invoiceGroup.check(R.id.radioCompany);
            }
        }
    }


    /**
     * 填充联系人信息
     */
    private void fillReceiverInfo() {
        // The address shows the saved city and detail joined with no separator.
        AppViewUtil.setText(contentView, R.id.txtFlyReceiver, getSavedReceiverName());
        AppViewUtil.setText(contentView, R.id.txtFlyAddress, getSavedCity() + getSavedDetail());
    }


    /**
     * 打开地址输入界面
     */
    private void openAddressPicker() {
        // Hands the currently saved values and the "userAddress.json" name to the delivery input
        // screen.
        String receiver = getSavedReceiverName();
        String city = getSavedCity();
        String detail = getSavedDetail();
        AreaModel areaModel = getSavedArea();
        FlightNavigator.openDeliveryInput(activity, receiver, city, detail, areaModel,
                "userAddress.json");
    }


    /**
     * 刷新联系人信息
     */
    private void refreshReceiverInfo() {
        // Repeats fillReceiverInfo's read, so the fields show what the picker saved.
        String receiver = getSavedReceiverName();
        String city = getSavedCity();
        String detail = getSavedDetail();
        String address = city + detail;
        AppViewUtil.setText(contentView, R.id.txtFlyReceiver, receiver);
        AppViewUtil.setText(contentView, R.id.txtFlyAddress, address);
    }


    /**
     * Validation and getDeliveryInfo treat a null result as no area chosen.
     */
    private AreaModel getSavedArea() {
        String area = SharedPreferencesHelper.getString("area_model_flight", "");
        return JsonTools.getBean(area, AreaModel.class);
    }


    private String getSavedCity() {
        return SharedPreferencesHelper.getString("delivery_receiver_city_flight", "");
    }


    private String getSavedDetail() {
        return SharedPreferencesHelper.getString("delivery_receiver_detail_flight", "");
    }


    private String getSavedReceiverName() {
        return SharedPreferencesHelper.getString("delivery_receiver_name_flight", "");
    }


    /**
     * Lets the host adjust the inflated view before saved values are filled in.
     */
    public interface CustomInitListener {
        void customInitView(View contentView);
    }
}
