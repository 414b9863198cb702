/*
 * Screen that creates or edits a saved passenger for an order. It fills the form from an optional
 * "passengerModel" intent extra and switches which rows are shown between the child-ticket layout
 * and the layout for other ticket types. It then validates the input and posts the passenger
 * through UserApiImpl. The three choice dialogs share one CommonRadioDialog.Builder, and each pick
 * comes back through onSelect, which uses dialogMode to know which list was open. The ID-number
 * field switches between the custom IDCardKeyboardDialog and the system keyboard, depending on the
 * chosen document type.
 */
package com.zt.train.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zt.base.ZTBaseActivity;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.api.impl.UserApiImpl;
import com.zt.base.config.ZTConfig;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.PassengerModel;
import com.zt.base.uc.CommonRadioDialog;
import com.zt.base.uc.IDCardKeyboardDialog;
import com.zt.base.uc.TimePickerWheelDialog;
import com.zt.base.utils.AppUtil;
import com.zt.base.utils.BaseBusinessUtil;
import com.zt.base.utils.DateUtil;
import com.zt.base.utils.IDCard;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.base.utils.UserUtil;
import com.zt.train.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Serves as the click listener for every tappable row and as the radio dialogs' selection
 * callback, so onClick and onSelect are the entry points for every user choice on the form.
 */
public class DGPassengerEditActivity extends ZTBaseActivity implements View.OnClickListener, CommonRadioDialog.Builder.selectOnItem {
    /**
     * Passed as the flags argument to showSoftInputFromInputMethod in showSoftKeyboard.
     */
    public static final int textInputFlags = 131073;
    /* 编辑/新增的乘客对象 */
    private PassengerModel passenger;
    /* 证件类型选择器 */
    private LinearLayout passTypeLayout;
    /* 人员类型选择器 */
    private RelativeLayout passengerTypeLayout;
    /* 证件类型 */
    private LinearLayout passportCodeLayout;// 证件号码容器(区别儿童票)
    private TextView passportTypeText;
    /**
     * Document number input; submit upper-cases its text before storing it, and onSelect clears it
     * when the document type actually changes.
     */
    private EditText passportCodeEdit;
    /* 人员类型 */
    private LinearLayout adultTicketsDescLayout;// 成人票显示的提示
    /**
     * Shown only for the child layout, holding the configured child note; adultTicketsDescLayout
     * is its counterpart for every other ticket type.
     */
    private LinearLayout ticketsDescLayout;// 儿童票显示的提示
    private TextView passengerTypeText;
    private TextView ticketsDescText;
    private TextView adultTicketsDescText;
    /* 人员姓名 */
    private EditText nameEdit;
    /* 人员出生年月 */
    private LinearLayout birthLayout;
    /**
     * Birth date label; the date picker writes it, applyPassengerType may fill in a default, and
     * validateInput overwrites it with the date derived from an ID-card number.
     */
    private TextView birthText;
    /* 身高 */
    private RelativeLayout heightLayout;
    /**
     * Height label, meaningful only for child tickets; submit copies it into the model only in
     * that case.
     */
    private TextView heightText;
    /* 保存按钮 */
    private Button saveButton;
    /* 用于对话框选择的 */
    private CommonRadioDialog.Builder radioDialogBuilder = null;
    /* 证件类型选择器指示 */
    private int dialogMode = 0;
    /**
     * Values stored in dialogMode. Each show*Dialog method sets one just before opening its list,
     * and onSelect branches on it to decide which field receives the picked string.
     */
    private static final int PICK_CARD_TYPE = 0;
    private static final int PICK_PASSENGER_TYPE = 1;
    private static final int PICK_HEIGHT = 2;
    /* 证件类型列表 */
    private ArrayList<String> passportTypes = new ArrayList<>();
    /* 乘客类型列表 */
    private ArrayList<String> passengerTypes = new ArrayList<>();
    /* 儿童身高 */
    private ArrayList<String> heightOptions = new ArrayList<>();
    /* 编辑模式ed */
    private boolean isEditMode = false;
    /* 预设乘客类型 */
    private boolean isTypePreset = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_edit);
        // Order matters: initViews must run first because initListeners and initData dereference
        // the views and the keyboard dialog it creates.
        initViews();
        initListeners();
        initData();
    }

    /**
     * Fills the option lists before touching the passenger, because applyPassengerType and the
     * visibility checks below read heightOptions.get(0) and passportTypes.get(0).
     */
    private void initData() {
        passportTypes.add("身份证");
        passportTypes.add("护照");
        passportTypes.add("台湾通行证");
        passportTypes.add("港澳通行证");
        heightOptions.add("小于等于150cm");
        heightOptions.add("大于150cm");
        passenger = (PassengerModel) getIntent().getSerializableExtra("passengerModel");
        // 过滤学生票
        String productType = getIntent().getStringExtra("orderType");
        passengerTypes.add("成人票");
        // When orderType is "P" (any case) the student option is left out. passengerTypes then has
        // two entries, so the child option sits at index 1 instead of 2.
        if (!"P".equalsIgnoreCase(productType)) {
            passengerTypes.add("学生票");
        }
        passengerTypes.add("儿童票");

        // A passenger passed in by the caller switches the screen into edit mode. isEditMode later
        // picks the save branch and keeps an existing birth date in applyPassengerType.
        if (passenger != null) {
            isEditMode = true;
            passengerTypeText.setText(passenger.getPassengerType());
            nameEdit.setText(passenger.getPassengerName());
            passportTypeText.setText(passenger.getPassportType());
            passportCodeEdit.setText(passenger.getPassportCode());
            birthText.setText(passenger.getPassengerBirth());
            heightText.setText(passenger.getPassengerHeight());
            initTitle(getString(R.string.title_edit_passenger));
            // Runs after the texts are set, so applyPassengerType sees the stored birth date and
            // shows the rows that match the stored ticket type.
            applyPassengerType(passenger.getPassengerType());
        } else {
            initTitle(getString(R.string.title_add_passenger));
            addUmentEventWatch("DGAP");
        }

        // A preset type from the caller runs after the edit-mode fill, so it overrides the stored
        // type. It sets isTypePreset, which makes a successful add return the full model rather
        // than only its ID.
        String passengerType = getIntent().getStringExtra("passengerType");
        if(!TextUtils.isEmpty(passengerType)){
            isTypePreset = true;
            passengerTypeText.setText(passengerType);
            applyPassengerType(passengerType);
            // Disabling both rows stops their clicks, so the user cannot reopen the type or height
            // dialogs and move away from the preset type.
            heightLayout.setEnabled(false);
            passengerTypeLayout.setEnabled(false);
        }

        // The birth row is hidden for non-child tickets whose document type is empty or the first
        // entry (ID card), because validateInput derives the birth date from that number. For
        // example, an adult with a passport keeps the row visible.
        if(!passengerTypeText.getText().toString().equals("儿童票") &&(TextUtils.isEmpty(passportTypeText.getText().toString())
                || passportTypeText.getText().toString().equals(passportTypes.get(0)))){
            birthLayout.setVisibility(View.GONE);
        }else{
            birthLayout.setVisibility(View.VISIBLE);
        }

        // With an ID card already selected, the system keyboard is hidden up front so it does not
        // open over the custom ID keyboard.
        if (!TextUtils.isEmpty(passportTypeText.getText()) && passportTypeText.getText().toString().equals("身份证")) {
            AppUtil.hideInputMethod(passportCodeEdit);
        }
    }

    private void initViews() {
        passTypeLayout = (LinearLayout) findViewById(R.id.ly_pass_type);
        passengerTypeLayout = (RelativeLayout) findViewById(R.id.rl_passenger_type);
        birthLayout = (LinearLayout) findViewById(R.id.ly_passenger_birth);
        heightLayout = (RelativeLayout) findViewById(R.id.rl_passenger_height);
        passportCodeLayout = (LinearLayout) findViewById(R.id.ly_passport_code);
        ticketsDescLayout = (LinearLayout) findViewById(R.id.ly_tickets_desc);
        adultTicketsDescLayout = (LinearLayout) findViewById(R.id.ly_adult_tickets_desc);

        passengerTypeText = (TextView) findViewById(R.id.passenger_type);
        nameEdit = (EditText) findViewById(R.id.passenger_name);
        passportCodeEdit = (EditText) findViewById(R.id.passport_code);
        birthText = (TextView) findViewById(R.id.passenger_birth);
        passportTypeText = (TextView) findViewById(R.id.passport_type);
        heightText = (TextView) findViewById(R.id.passenger_height);
        adultTicketsDescText = (TextView) findViewById(R.id.txt_adult_tickets_desc);
        // Both hint texts come from ZTConfig keys, falling back to an empty string when the key is
        // absent.
        adultTicketsDescText.setText(ZTConfig.getString("passenger_name_note", ""));
        ticketsDescText = (TextView) findViewById(R.id.txt_tickets_desc);
        ticketsDescText.setText(ZTConfig.getString("child_note", ""));
        saveButton = (Button) findViewById(R.id.btn_save);
        // The custom keyboard is bound to the document number field and created here because the
        // touch, focus and selection handlers all call it.
        idCardKeyboard = new IDCardKeyboardDialog(this, passportCodeEdit);
        // 设置键盘位置
        idCardKeyboard.getWindow().setGravity(Gravity.BOTTOM);
    }

    private void initListeners() {
        passTypeLayout.setOnClickListener(this);
        passengerTypeLayout.setOnClickListener(this);
        birthText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        birthLayout.setOnClickListener(this);
        heightLayout.setOnClickListener(this);
        // 身份证使用自定义键盘，其他证件类型使用系统软键盘
        inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // On every touch the keyboard is chosen again from the current document type, so a type
        // change since the last touch takes effect immediately.
        passportCodeEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                String passportType = passportTypeText.getText().toString();
                if (!TextUtils.isEmpty(passportType) && passportType.equals("身份证")) {
                    hideSoftKeyboard(passportCodeEdit);
                    if (!idCardKeyboard.isShowing()) {
                        idCardKeyboard.show();
                    }
                } else {
                    if (idCardKeyboard.isShowing()) {
                        idCardKeyboard.dismiss();
                    }

                    showSoftKeyboard(passportCodeEdit);
                }
                // Returning false lets the EditText still handle the touch itself, so focus and
                // cursor placement work normally.
                return false;
            }
        });
        // When the field loses focus the custom keyboard is hidden with hide() rather than
        // dismissed, so the same dialog instance can be shown again.
        passportCodeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (idCardKeyboard.isShowing()) {
                        idCardKeyboard.hide();
                    }
                }
            }
        });
    }

    /**
     * Uses the same keyboard choice as the touch listener. onSelect calls it when the document
     * type changes while the number field already has focus.
     */
    private void updateKeyboardForType(String type) {
        if (!TextUtils.isEmpty(type) && type.equals("身份证")) {
            hideSoftKeyboard(passportCodeEdit);
            if (!idCardKeyboard.isShowing()) {
                idCardKeyboard.show();
            }
        } else {
            if (idCardKeyboard.isShowing()) {
                idCardKeyboard.dismiss();
            }
            showSoftKeyboard(passportCodeEdit);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_passenger_type) {// 选人员类型
            showPassengerTypeDialog();
        } else if (id == R.id.ly_pass_type) {// 选择证件类型
            showPassportTypeDialog();
        } else if (id == R.id.ly_passenger_birth || id == R.id.passenger_birth) {// 选择出生年月
            showBirthPicker();
        } else if (id == R.id.rl_passenger_height) {
            showHeightDialog();
        } else if (id == R.id.btn_save) {// 保存
            submit();
        }
    }

    /**
     * 提交数据并验证
     */
    private void submit() {
        // A new model is created only on the first tap when adding. Later taps after a failed
        // validation reuse and overwrite the same object.
        if (passenger == null) {
            passenger = new PassengerModel();
        }
        String passType = passportTypeText.getText().toString();
        // toUpperCase,将输入的证件号码都变成大写
        String passCardNo = passportCodeEdit.getText().toString().toUpperCase();
        passenger.setUser(UserUtil.getUserInfo().getUserId());
        passenger.setPassengerType(passengerTypeText.getText().toString());
        passenger.setPassengerName(nameEdit.getText().toString());
        passenger.setPassengerBirth(birthText.getText().toString());
        // For child tickets the document type and code are blanked and the height is recorded. For
        // other types the height field is left untouched in the model.
        if (passenger.getPassengerType().equals("儿童票")) {
            passenger.setPassengerHeight(heightText.getText().toString());
            passenger.setPassportType("");
            passenger.setPassportCode("");
        } else {
            passenger.setPassportType(passType);
            passenger.setPassportCode(passCardNo);
        }

        // validateInput returns null when every check passes, or the first failing message, which
        // is shown as a toast instead of saving.
        String validate = validateInput();// 验证
        if (!StringUtil.strIsEmpty(validate)) {
            showToastMessage(validate);
        } else {
            savePassengerToServer();// 通过验证 保存
        }
    }

    /**
     * 保存乘客到服务器
     */
    private void savePassengerToServer() {
        // The loading dialog stays up until a callback calls dissmissDialog, which happens on
        // every branch except the preset-type path when no ID comes back.
        BaseBusinessUtil.showLoadingDialog(DGPassengerEditActivity.this,
                "正在更新乘客信息...");
        final UserApiImpl userApi = new UserApiImpl();
        // Both modes call the same saveCommonPassenger API. They differ only in how the result is
        // handled: edit mode returns RESULT_OK with no extras.
        if (isEditMode) {
            userApi.saveCommonPassenger(passenger, new BaseApiImpl.IPostListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void post(Object bean) {
                    handleSaveResult((ApiReturnValue<String>) bean);
                }

                private void handleSaveResult(ApiReturnValue<String> listValue) {
                    dissmissDialog();
                    if (listValue.isOk()) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToastMessage(listValue.getMessage());
                    }
                }
            });
        } else {
            userApi.saveCommonPassenger(passenger, new BaseApiImpl.IPostListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void post(Object bean) {
                    handleSaveResult((ApiReturnValue<String>) bean);
                }

                private void handleSaveResult(ApiReturnValue<String> listValue) {
                    if (listValue.isOk()) {

                        addUmentEventWatch("DGAP_add_passenger_success");

                        // With a preset type, the caller expects a complete model. The new ID from
                        // the save is used to reload the passenger list and find the matching
                        // entry.
                        if (DGPassengerEditActivity.this.isTypePreset) {

                            String passengerId = listValue.getReturnValue();
                            if (StringUtil.strIsNotEmpty(passengerId)) {

                                final String mPassengerId = passengerId;

                                // Fetches the saved passengers with an empty argument.
                                // mPassengerId is a final copy so the nested anonymous listener
                                // can read it.
                                userApi.getCommonPassenger("",
                                        new BaseApiImpl.IPostListener() {
                                            @SuppressWarnings("unchecked")
                                            @Override
                                            public void post(Object bean) {
                                                handleCommonPassengers((ApiReturnValue<ArrayList<PassengerModel>>) bean);
                                            }

                                            private void handleCommonPassengers(
                                                    ApiReturnValue<ArrayList<PassengerModel>> listValue) {
                                                dissmissDialog();
                                                ArrayList<PassengerModel> list = listValue.getReturnValue();
                                                if (list != null) {
                                                    for (PassengerModel passengerModel : list) {
                                                        // The first entry whose ID equals the new one is
                                                        // returned under "passengerModel" and the screen
                                                        // closes. With no match the screen stays open after
                                                        // the dialog is dismissed.
                                                        if (mPassengerId.equals(passengerModel.getPassengerID())) {

                                                            Intent intent = new Intent();
                                                            intent.putExtra("passengerModel", passengerModel);
                                                            setResult(Activity.RESULT_OK, intent);
                                                            finish();
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        });
                            }

                        } else {
                            dissmissDialog();
                            // Without a preset type, only the new ID from the save response goes
                            // back to the caller, under "passengerId".
                            Intent intent = new Intent();
                            intent.putExtra("passengerId", listValue.getReturnValue());
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    } else {
                        dissmissDialog();
                        showToastMessage(listValue.getMessage());
                    }
                }
            });
        }
    }

    /**
     * 验证 验证姓名和证件信息
     */
    private String validateInput() {
        // Checks run in a fixed order and only the first failure message is kept. Child tickets
        // stop after the birth and height checks and skip every document check.
        String validate = null;
        IDCard idCard = new IDCard();
        if (StringUtil.strIsEmpty(passenger.getPassengerType())) {
            validate = "请选择乘客类型";
        } else if (StringUtil.strIsEmpty(passenger.getPassengerName())) {
            validate = "请输入乘客姓名";
        } else if (!PubFun.checkUserName(passenger.getPassengerName())) {
            validate = "请填写正确的乘客姓名";
        } else if (passenger.getPassengerType().equals("儿童票")) {
            if (StringUtil.strIsEmpty(passenger.getPassengerBirth())) {
                validate = "请选择出生年月";
            } else if (StringUtil.strIsEmpty(passenger.getPassengerHeight())) {
                validate = "请选择儿童身高";
            }

        } else if (StringUtil.strIsEmpty(passenger.getPassportType())) {
            validate = "请选择证件类型";
        } else if (StringUtil.strIsEmpty(passenger.getPassportCode())) {
            validate = "请输入证件号码";
        } else if (passenger.getPassportType().equals("身份证")
                && (!isIdCardNumeric(passenger.getPassportCode()) || !idCard
                .Verify(passenger.getPassportCode()))) {
            validate = "请填写正确的证件号码！";
        } else if (passenger.getPassportType().equals("护照")
                && !PubFun.checkpassport(passenger.getPassportCode())) {
            validate = "请填写正确的证件号码！";
        } else if (passenger.getPassportType().equals("台湾通行证")
                && !PubFun.checkTWCard(passenger.getPassportCode())) {
            validate = "请填写正确的证件号码！";
        } else if (passenger.getPassportType().equals("港澳通行证")
                && !PubFun.checkHMCard(passenger.getPassportCode())) {
            validate = "请填写正确的证件号码！";
        } else {
            // Once the document checks pass, an ID-card birth date is derived from the number and
            // written to both the label and the model, replacing any date picked by hand. Other
            // document types must have a picked birth date.
            if (passenger.getPassportType().equals("身份证")) {
                String strBirth = PubFun.GetBirthByCardID(passenger
                        .getPassportCode());
                birthText.setText(strBirth);
                passenger.setPassengerBirth(strBirth);
            }
            if (StringUtil.strIsEmpty(passenger.getPassengerBirth())) {
                validate = "请选择出生年月";
            }
        }
        return validate;
    }

    /**
     * For an 18-character value only the first 17 characters go to PubFun.isInteger, so a trailing
     * letter such as X does not fail this test. Any other length is tested whole.
     */
    public boolean isIdCardNumeric(String str) {
        if (str.length() == 18) {
            str = str.substring(0, 17);
        }
        return PubFun.isInteger(str);
    }

    /**
     * 显示 生日选择界面
     */
    private void showBirthPicker() {
        // The picker opens on the current birth text if there is one. Otherwise it opens on a
        // fixed default, which is different for child tickets and for other types.
        Calendar cal = null;
        String birthDate = birthText.getText().toString();
        if (StringUtil.strIsNotEmpty(birthDate)) {
            cal = DateUtil.strToCalendar(birthDate);
        } else {
            if (passengerTypeText.getText().toString().equals("儿童票")) {
                cal = DateUtil.strToCalendar("2008-06-20");
            } else {
                cal = DateUtil.strToCalendar("1980-01-01");
            }
        }
        TimePickerWheelDialog dialD = new TimePickerWheelDialog(this,
                new TimePickerWheelDialog.PriorityListener() {
                    @Override
                    public void refreshPriorityUI(String time) {
                        setBirthDate(time);
                    }
                }, cal);
        dialD.show();
    }

    /**
     * Rejects any date later than the server time minus 30 days. For example, a date 10 days
     * before server time falls after that limit, so a toast is shown and the label keeps its old
     * value.
     */
    protected void setBirthDate(String date) {
        Calendar calendar = DateUtil.strToCalendar(date);
        Calendar now = DateUtil.DateToCal(PubFun.getServerTime());
        now = DateUtil.DateToCal(PubFun.getServerTime());
        now.add(Calendar.DAY_OF_MONTH, -30);
        if (calendar.after(now)) {
            showToastMessage("不能选择30天内的日期！");
        } else {
            birthText.setText(date);
        }
    }

    /**
     * 展示身高选项框
     */
    private void showHeightDialog() {
        // Each show*Dialog method builds a fresh builder, so radioDialogBuilder always refers to
        // the dialog that is currently open, and onSelect dismisses that one.
        dialogMode = PICK_HEIGHT;
        radioDialogBuilder = null;
        radioDialogBuilder = new CommonRadioDialog.Builder(this, this);
        radioDialogBuilder.setSelectOn(this);
        radioDialogBuilder.setNameList(heightOptions);
        // indexOfItem gives 0 when the label is empty or not in the list, so the first option is
        // preselected.
        int defaultItem = indexOfItem(heightOptions, heightText.getText()
                .toString());
        radioDialogBuilder.setDefaultItem(defaultItem);
        radioDialogBuilder
                .setTitle(getResources().getString(
                        R.string.passenger_select_title_height_type));
        radioDialogBuilder.create().show();
        radioDialogBuilder.setALLWidth();
    }

    /**
     * 展示证件选项框
     */
    private void showPassportTypeDialog() {
        dialogMode = PICK_CARD_TYPE;
        radioDialogBuilder = null;
        radioDialogBuilder = new CommonRadioDialog.Builder(this, this);
        radioDialogBuilder.setSelectOn(this);
        radioDialogBuilder.setNameList(passportTypes);
        int defaultItem = indexOfItem(passportTypes, passportTypeText.getText()
                .toString());
        radioDialogBuilder.setDefaultItem(defaultItem);
        radioDialogBuilder
                .setTitle(getResources().getString(
                        R.string.passenger_select_title_card_type));
        radioDialogBuilder.create().show();
        radioDialogBuilder.setALLWidth();
    }

    /**
     * 展示人员类型选项框
     */
    private void showPassengerTypeDialog() {
        dialogMode = PICK_PASSENGER_TYPE;
        radioDialogBuilder = null;
        radioDialogBuilder = new CommonRadioDialog.Builder(this, this);
        radioDialogBuilder.setSelectOn(this);
        radioDialogBuilder.setNameList(passengerTypes);
        int defaultItem = indexOfItem(passengerTypes, passengerTypeText
                .getText().toString());
        radioDialogBuilder.setDefaultItem(defaultItem);
        radioDialogBuilder
                .setTitle(getResources().getString(
                        R.string.passenger_select_title_name_type));
        radioDialogBuilder.create().show();
        radioDialogBuilder.setALLWidth();
    }

    @Override
    public void onSelect(String selectedItem) {
        // The open dialog is dismissed before the pick is applied, whichever mode it was in.
        radioDialogBuilder.setdismiss();
        if (dialogMode == PICK_CARD_TYPE) {
            // The number is cleared only when the type actually changes. Picking the same type
            // again keeps what was typed.
            if(!selectedItem.equals(passportTypeText.getText().toString().trim())) {
                passportCodeEdit.setText("");
            }
            passportTypeText.setText(selectedItem);

            if (passportCodeEdit.isFocused()) {
                updateKeyboardForType(selectedItem);
            }

            // Choosing the first document type (ID card) hides the birth row, because the date is
            // then taken from the number during validation.
            if(selectedItem.equals(passportTypes.get(0))) {
                birthLayout.setVisibility(View.GONE);
            } else {
                birthLayout.setVisibility(View.VISIBLE);
            }

        } else if (dialogMode == PICK_PASSENGER_TYPE) {
            passengerTypeText.setText(selectedItem);
            applyPassengerType(selectedItem);
        } else if (dialogMode == PICK_HEIGHT) {
            // Picking the lower-height option keeps the child ticket. Picking the other option
            // turns the form into the adult layout and sets the type text to
            // passengerTypes.get(0). applyPassengerType is not called here, so no type-change
            // event is recorded.
            if (selectedItem.contains("小于等于")) {
                heightText.setText(selectedItem);
            } else {
                heightLayout.setVisibility(View.GONE);
                passTypeLayout.setVisibility(View.VISIBLE);
                passportCodeLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(passportTypeText.getText()) || passportTypeText.getText().toString().equals(passportTypes.get(0))) {
                    birthLayout.setVisibility(View.GONE);
                } else {
                    birthLayout.setVisibility(View.VISIBLE);
                }
                ticketsDescLayout.setVisibility(View.GONE);
                adultTicketsDescLayout.setVisibility(View.VISIBLE);
                passengerTypeText.setText(passengerTypes.get(0));// 修改为成人票逻辑
            }

        }
    }

    /**
     * Linear scan with exact string equality; returns 0 for an empty list, a missing item or an
     * empty label.
     */
    private int indexOfItem(ArrayList<String> nameList, String item) {
        for (int i = 0; i < nameList.size(); i++) {
            if (nameList.get(i).equals(item)) {
                return i;
            }
        }
        return 0;
    }

    // ******* 儿童票相关 由于儿童票特殊处理 差别于其他类票型
    private void applyPassengerType(String passengerType) {
        if ("儿童票".equals(passengerType)) {
            birthLayout.setVisibility(View.VISIBLE);
            heightLayout.setVisibility(View.VISIBLE);
            passportCodeLayout.setVisibility(View.GONE);
            passTypeLayout.setVisibility(View.GONE);
            // A default birth date is set when adding, or in edit mode when the stored date is
            // empty, so an edited child keeps its existing date.
            if (!isEditMode || StringUtil.strIsEmpty(birthText.getText().toString())) {
                birthText.setText("2008-01-01"); // 设置默认出生年月
            }
            // The height label is always reset to the first option whenever the child layout is
            // applied.
            heightText.setText(heightOptions.get(0));
            ticketsDescLayout.setVisibility(View.VISIBLE);
            adultTicketsDescLayout.setVisibility(View.GONE);
            addUmentEventWatch("DGAP_passenger_type_child");
        } else {
            // The same birth-row rule as in initData: hidden when the document type is empty or
            // the first entry, shown otherwise.
            if (TextUtils.isEmpty(passportTypeText.getText()) || passportTypeText.getText().toString().equals(passportTypes.get(0))) {
                birthLayout.setVisibility(View.GONE);
            } else {
                birthLayout.setVisibility(View.VISIBLE);
            }
            heightLayout.setVisibility(View.GONE);
            passportCodeLayout.setVisibility(View.VISIBLE);
            passTypeLayout.setVisibility(View.VISIBLE);
            ticketsDescLayout.setVisibility(View.GONE);
            adultTicketsDescLayout.setVisibility(View.VISIBLE);
            addUmentEventWatch("DGAP_passenger_type_adult");
        }
    }
    // ******* 儿童票相关 结束

    private InputMethodManager inputMethodManager;

    private IDCardKeyboardDialog idCardKeyboard;

    // 隐藏软键盘
    public void hideSoftKeyboard(EditText editText) {
        try {
            inputMethodManager.hideSoftInputFromWindow(
                    editText.getWindowToken(), 0);
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                    boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(editText, false);
        } catch (Exception e) {

        }

    }

    /**
     * 显示系统软键盘
     *
     * @param editText
     */
    public void showSoftKeyboard(EditText editText) {
        // The reverse of hideSoftKeyboard: requests the system keyboard and turns
        // setShowSoftInputOnFocus back on through reflection, with exceptions caught the same way.
        try {
            inputMethodManager.showSoftInputFromInputMethod(
                    editText.getWindowToken(), DGPassengerEditActivity.textInputFlags);
            Class<EditText> cls = EditText.class;
            Method setShowSoftInputOnFocus;
            setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                    boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(editText, true);
        } catch (Exception e) {

        }
    }

}
