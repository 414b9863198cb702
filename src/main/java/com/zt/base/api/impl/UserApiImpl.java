/*
 * Exposes UserAPI's contact validation, account binding, common-passenger list, save and delete,
 * and login-code requests as listener-based tasks. Each task constructs its own UserAPI, which
 * fills its params and posts, then hands the ApiReturnValue to the listener. An AppException goes
 * to handleExceptions instead, and the listener is not called.
 */
package com.zt.base.api.impl;

import com.zt.base.AppException;
import com.zt.base.api.UserAPI;
import com.zt.base.model.ApiReturnValue;
import com.zt.base.model.PassengerModel;
import com.zt.base.model.ValidateContactModel;
import com.zt.base.model.ValidateResponseModel;

import java.util.ArrayList;

public class UserApiImpl extends BaseApiImpl {

    /**
     * The listener gets code 1 when the reply's Ack is "Success" and -1 otherwise, with the parsed
     * model attached either way. A reply that cannot be parsed goes to handleExceptions.
     */
    public void validateContact(final ValidateContactModel validateContactModel, IPostListener<ApiReturnValue<ValidateResponseModel>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<ValidateResponseModel>>() {
            @Override
            public ApiReturnValue<ValidateResponseModel> doInBackground() throws AppException {
                return new UserAPI().ValidateContact(validateContactModel);
            }
        }, listener);
    }

    /**
     * UserAPI.AccountBind catches its own exceptions and returns null, so this listener may
     * receive null where other calls would route the failure to handleExceptions.
     */
    public void accountBind(final String userMobile, IPostListener<ApiReturnValue<String>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<String>>() {
            @Override
            public ApiReturnValue<String> doInBackground() throws AppException {
                return new UserAPI().AccountBind(userMobile);
            }
        }, listener);
    }

    /**
     * A null or empty source is not sent. Any other value, such as "flight" from
     * getFlightCommonPassenger, is added as the source param.
     */
    public void getCommonPassenger(final String source, IPostListener<ApiReturnValue<ArrayList<PassengerModel>>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<ArrayList<PassengerModel>>>() {
            @Override
            public ApiReturnValue<ArrayList<PassengerModel>> doInBackground() throws AppException {
                return new UserAPI().getCommonPassengerV1(source);
            }
        }, listener);

    }

    public void getFlightCommonPassenger(IPostListener<ApiReturnValue<ArrayList<PassengerModel>>> listener) {
        getCommonPassenger("flight", listener);
    }

    public void saveCommonPassenger(final PassengerModel passengerModel, IPostListener<ApiReturnValue<String>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<String>>() {
            @Override
            public ApiReturnValue<String> doInBackground() throws AppException {
                return new UserAPI().saveCommonPassengerV1(passengerModel);
            }
        }, listener);
    }

    public void deleteCommonPassenger(final String passengerID, final String passportType, IPostListener<ApiReturnValue<String>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<String>>() {
            @Override
            public ApiReturnValue<String> doInBackground() throws AppException {
                return new UserAPI().deleteCommonPassengerV1(passengerID, passportType);
            }
        }, listener);
    }

    /**
     * Uses UserAPI's single-argument overload, which sends type 0; use the three-argument form to
     * send another type.
     */
    public void sendLoginCode(final String userMobile, IPostListener<ApiReturnValue<String>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<String>>() {
            @Override
            public ApiReturnValue<String> doInBackground() throws AppException {
                return new UserAPI().sendLoginCode(userMobile);
            }
        }, listener);
    }

    public void sendLoginCode(final String userMobile, final int type, IPostListener<ApiReturnValue<String>> listener) {
        execute(new AsyTaskListener<ApiReturnValue<String>>() {
            @Override
            public ApiReturnValue<String> doInBackground() throws AppException {
                return new UserAPI().sendLoginCode(userMobile, type);
            }
        }, listener);
    }

}
