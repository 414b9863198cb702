// Stand-in for Ctrip's login SDK user summary response.
package ctrip.business.login.sender;

import ctrip.business.CtripBusinessBean;
import ctrip.business.login.businessmodel.UserSummaryInfoModel;

public class UserSummaryInfoResponse extends CtripBusinessBean {
    public UserSummaryInfoModel userModel;
}
