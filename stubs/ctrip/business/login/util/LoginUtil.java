// Stand-in for Ctrip's login SDK helpers.
package ctrip.business.login.util;

import ctrip.business.login.businessmodel.UserInfoViewModel;
import ctrip.business.login.businessmodel.UserSummaryInfoModel;

public class LoginUtil {
    private static final LoginUtil INSTANCE = new LoginUtil();

    public static LoginUtil getInstance() {
        return INSTANCE;
    }

    public static UserInfoViewModel transUserInfoModelToViewModel(UserSummaryInfoModel model) {
        UserInfoViewModel viewModel = new UserInfoViewModel();
        viewModel.userID = model.userID;
        viewModel.userName = model.userName;
        return viewModel;
    }
}
