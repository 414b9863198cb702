/*
 * Shows a passenger form filled from the passed model, or from a new blank one, and lets the user
 * pick a card type from a configured list. Saving copies the views into the model, checks the
 * model and posts it to the server. The state lives in the passenger, cardType, editMode and
 * globalMode fields. readInput must run before validateInput, which reads only the model and may
 * also set the birth date, and save runs only when validation returns an empty string.
 */
package com.zt.flight.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zt.base.ZTBaseActivity;
import com.zt.base.api.impl.BaseApiImpl;
import com.zt.base.api.impl.UserApiImpl;
import com.zt.base.config.ZTConfig;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.NoteList;
import com.zt.base.model.PassengerModel;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.IDCard;
import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;
import com.zt.flight.R;

/**
 * Flight passenger form (FlightNavigator.openPassengerEdit / openPassengerEditWithModel: extras "passengerModel"
 * (null adds a passenger), "departDate", "isGlobalMode" (the international picker passes true: English names
 * count)). Card types are the configured "flightCardTypes" / "globalFlightCardTypes". Saved through
 * UserApiImpl.saveCommonPassenger; an edit answers RESULT_OK, a new passenger also its id as "passengerId"
 * (as the passenger pickers reload and check it).
 */
public class FlightPassengerEditActivity extends ZTBaseActivity {

    /**
     * The model the form writes into and the object handed to saveCommonPassenger; callers get the
     * outcome through the activity result, not through this object.
     */
    private PassengerModel passenger;
    private boolean editMode;
    private boolean globalMode;
    /**
     * The chosen card type's name, kept apart from the model until readInput copies it;
     * validateInput compares it by name.
     */
    private String cardType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_passenger_edit);

        passenger = (PassengerModel) getIntent().getSerializableExtra("passengerModel");
        globalMode = getIntent().getBooleanExtra("isGlobalMode", false);
        // A missing extra means adding: the title, the blank model and whether the saved id is
        // returned all follow from this flag.
        editMode = passenger != null;
        initTitle(editMode ? "编辑乘机人" : "新增乘机人");
        if (!editMode) {
            passenger = new PassengerModel();
        }

        final NoteList cardTypes = ZTConfig.getNoteList(globalMode ? "globalFlightCardTypes" : "flightCardTypes");
        cardType = passenger.getPassportType();
        // With no type on the model, the first configured name is used, or 身份证 when the list is
        // empty; for example, a new passenger and a list whose first name is 护照 start on 护照.
        if (StringUtil.strIsEmpty(cardType)) {
            cardType = cardTypes.isEmpty() ? "身份证" : cardTypes.get(0).getName();
        }
        AppViewUtil.setText(this, R.id.flight_passenger_edit_name, passenger.getPassengerName());
        AppViewUtil.setText(this, R.id.flight_passenger_edit_en_last, passenger.getPassengerENLastName());
        AppViewUtil.setText(this, R.id.flight_passenger_edit_en_first, passenger.getPassengerENFirstName());
        AppViewUtil.setText(this, R.id.flight_passenger_edit_card_code, passenger.getPassportCode());
        AppViewUtil.setText(this, R.id.flight_passenger_edit_birth, passenger.getPassengerBirth());
        AppViewUtil.setText(this, R.id.flight_passenger_edit_card_type, cardType);
        // The English fields are hidden outside global mode, but readInput still reads them, so
        // any prefilled English name is saved unchanged.
        if (!globalMode) {
            AppViewUtil.setVisibility(this, R.id.flight_passenger_edit_en_last, View.GONE);
            AppViewUtil.setVisibility(this, R.id.flight_passenger_edit_en_first, View.GONE);
        }

        AppViewUtil.setClickListener(this, R.id.flight_passenger_edit_card_type, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no configured types the picker never opens, so the type chosen in onCreate
                // stays.
                if (cardTypes.isEmpty()) {
                    return;
                }
                final String[] names = new String[cardTypes.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = cardTypes.get(i).getName();
                }
                new AlertDialog.Builder(FlightPassengerEditActivity.this).setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes names, and names was filled from cardTypes in the same
                        // order.
                        cardType = names[which];
                        AppViewUtil.setText(FlightPassengerEditActivity.this, R.id.flight_passenger_edit_card_type, cardType);
                    }
                }).show();
            }
        });
        AppViewUtil.setClickListener(this, R.id.flight_passenger_edit_save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateInput checks the model, not the views, so the input has to be copied
                // first.
                readInput();
                String error = validateInput();
                if (StringUtil.strIsNotEmpty(error)) {
                    showToastMessage(error);
                } else {
                    save();
                }
            }
        });
    }

    /**
     * Trimmed, so a field holding only spaces counts as empty in validateInput.
     */
    private String text(int id) {
        return AppViewUtil.getText(this, id).toString().trim();
    }

    private void readInput() {
        passenger.setPassengerName(text(R.id.flight_passenger_edit_name));
        passenger.setPassengerENLastName(text(R.id.flight_passenger_edit_en_last));
        passenger.setPassengerENFirstName(text(R.id.flight_passenger_edit_en_first));
        passenger.setPassportType(cardType);
        passenger.setPassportCode(text(R.id.flight_passenger_edit_card_code));
        passenger.setPassengerBirth(text(R.id.flight_passenger_edit_birth));
    }

    /**
     * Empty when the form may be saved, else the message to show.
     */
    String validateInput() {
        // Both English parts are needed; a last name alone does not count as an English name.
        boolean hasEnglishName = StringUtil.strIsNotEmpty(passenger.getPassengerENLastName())
                && StringUtil.strIsNotEmpty(passenger.getPassengerENFirstName());
        // In global mode a name in either script is enough: an empty Chinese name with both
        // English parts passes, but with only a last name it fails.
        if (StringUtil.strIsEmpty(passenger.getPassengerName()) && !(globalMode && hasEnglishName)) {
            return globalMode ? "请输入中文姓名或英文姓名" : "请输入乘机人姓名";
        }
        // A Chinese name, when given, is format-checked in every mode.
        if (StringUtil.strIsNotEmpty(passenger.getPassengerName()) && !PubFun.checkUserName(passenger.getPassengerName())) {
            return "请填写正确的乘机人姓名";
        }
        if (StringUtil.strIsEmpty(passenger.getPassportCode())) {
            return "请输入证件号码";
        }
        // An ID card number is verified and then overwrites whatever birth date was typed with the
        // one taken from the number.
        if ("身份证".equals(cardType)) {
            if (!new IDCard().Verify(passenger.getPassportCode())) {
                return "请填写正确的证件号码！";
            }
            passenger.setPassengerBirth(PubFun.GetBirthByCardID(passenger.getPassportCode()));
        } else if ("护照".equals(cardType) && !PubFun.checkpassport(passenger.getPassportCode())) {
            return "请填写正确的证件号码！";
        }
        // For other card types this is the typed date; for an ID card it is the date taken from
        // the number.
        if (StringUtil.strIsEmpty(passenger.getPassengerBirth())) {
            return "请输入出生日期";
        }
        // The empty string means success, matching the strIsNotEmpty check in the save click
        // handler.
        return "";
    }

    private void save() {
        showProgressDialog("正在保存乘机人...");
        new UserApiImpl().saveCommonPassenger(passenger, new BaseApiImpl.IPostListener<ApiReturnValue<String>>() {
            @Override
            public void post(ApiReturnValue<String> value) {
                dissmissDialog();
                if (value != null && value.isOk()) {
                    Intent data = new Intent();
                    // Only a new passenger returns the server's return value as its id; the picker
                    // uses it to check that passenger after reloading.
                    if (!editMode) {
                        data.putExtra("passengerId", value.getReturnValue());
                    }
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    // Falls back to a generic message when there is no response or it carries no
                    // text.
                    showToastMessage(value == null || StringUtil.strIsEmpty(value.getMessage()) ? "保存失败，请稍后重试" : value.getMessage());
                }
            }
        });
    }
}
