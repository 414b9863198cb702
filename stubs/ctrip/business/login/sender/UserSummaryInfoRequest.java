// Stand-in for Ctrip's login SDK user summary request.
package ctrip.business.login.sender;

import ctrip.business.CtripBusinessBean;

public class UserSummaryInfoRequest extends CtripBusinessBean {
    public String authToken = "";
}
