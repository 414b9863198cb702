// Stand-in for Ctrip's login SDK user summary model.
package ctrip.business.login.businessmodel;

public class UserSummaryInfoModel {
    public String userID = "";
    public String userName = "";
}
