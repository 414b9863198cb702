// Stand-in for Ctrip's login SDK user model.
package ctrip.business.login.businessmodel;

import java.io.Serializable;

public class UserInfoViewModel implements Serializable {
    public String userID = "";
    public String userName = "";
    public String nickName = "";
    public String mobilephone = "";
    public String bindedMobilePhone = "";
    public String authentication = "";
    public String address = "";
    public String birthday = "";
    public String experience = "";
    public String gender = "";
    public String postCode = "";
    public String vipGrade = "";
    public String vipGradeRemark = "";
    public String email = "";
    public String avatar = "";
}
