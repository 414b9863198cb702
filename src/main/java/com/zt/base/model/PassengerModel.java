/*
 * Holds one traveler for ticket booking: identity document, ticket type, Chinese and English
 * names, contact details, a student-discount block and purchase-tag display values. Most members
 * are plain accessors. getPassengerBirth, getEnglishName and getBuyColor derive their results
 * instead of returning the raw field. Equality and hashing use only the name, passenger type and
 * document number, so two entries that differ in any other field still collapse to one in a
 * HashSet. clone gives a shallow copy.
 */
package com.zt.base.model;

import android.text.TextUtils;

import com.zt.base.utils.PubFun;
import com.zt.base.utils.StringUtil;

import java.io.Serializable;

/**
 * 乘机人
 */
@SuppressWarnings("unused")
public class PassengerModel implements Serializable,Cloneable {

    private static final long serialVersionUID = 1L;

    /**
     * Single-letter gender codes. Nothing in this class checks the gender field against them.
     */
    public static final String GENDER_MAN = "M";

    public static final String GENDER_WOMAN = "F";

    public static final String GENDER_UNKNOW = "U";

    /**
     * Ticket-type labels. getPassengerBirth tests passengerType against TYPE_CHILD with contains,
     * not equals.
     */
    public final static String TYPE_ADULT = "成人票";

    public final static String TYPE_CHILD = "儿童票";

    public final static String TYPE_BABY = "婴儿票";

    public final static String TYPE_TAKE_CHILD = "携童票";

    // 乘机人id
    private String passengerID;

    // 身份证或护照、港澳通行证等
    private String passportType;

    //证件号码
    private String passportCode;

    // 乘机人类型
    private String passengerType;

    // 乘机人
    private String passengerName;

    // 登录账号，可为空
    private String user;

    // 出生日期，证件为身份证且非儿童票时由证件号解析
    private String passengerBirth;

    //学生信息
    // 学校名字
    private String school_name;
    // 学校代码
    private String school_code;
    // 省份
    private String school_province;
    //省份名称
    private String school_province_name;
    // 院系
    private String school_department;
    // 班级
    private String school_class;
    //学号
    private String school_id;
    // 学制
    private String school_system;
    // 入学时间
    private String school_enter_year;
    // 优惠卡号
    private String school_preference_no;
    // 起始地
    private String school_preference_from_name;
    // 起始地代码
    private String school_preference_from;
    // 目的地
    private String school_preference_to_name;
    // 目的地代码
    private String school_preference_to;

    //身高
    private String passengerHeight;

    //购买注释标签
    private String buyFlagDesc;
    // 购买注释标签代码
    private int buyFlag;
    // 购买注释
    private String buyNote;
    //购买注释标签注释颜色
    private String buyColor;

    // 证件失效时间
    private String cardTimeLimit;
    // 国籍
    private String nationality;
    private String gender;
    private String passengerENLastName;
    private String passengerENFirstName;
    private String mobile;

    // 乘机人证件类型
    private String identity_name;

    // 乘机人ticketType
    private String ticketType;

    //是否使用输入的英文名获取的作为传递值
    private boolean isUseENName;


    public String getPassengerID() {
        return passengerID;
    }

    public void setPassengerID(String passengerid) {
        this.passengerID = passengerid;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassengerType() {
        return passengerType;
    }

    public void setPassengerType(String passengerType) {
        this.passengerType = passengerType;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getPassportType() {
        return passportType;
    }

    public void setPassportType(String passportType) {
        this.passportType = passportType;
    }

    public String getPassportCode() {
        return passportCode;

    }

    public void setPassportCode(String passportCode) {
        this.passportCode = passportCode;
    }

    public String getPassengerBirth() {

        if (passengerType != null && (!passengerType.contains(TYPE_CHILD))
                && StringUtil.strIsNotEmpty(passportType) && passportType.contains("身份证")) {

            // Each call re-derives the birth date from the document number and overwrites the
            // stored field. A value from setPassengerBirth therefore survives only for child
            // tickets, a null type, or non-ID documents. "携童票" does not contain "儿童票", so that
            // type is derived from the ID too.
            passengerBirth = PubFun.GetBirthByCardID(passportCode);

        }

        return this.passengerBirth;
    }

    public void setPassengerBirth(String passengerBirth) {
        this.passengerBirth = passengerBirth;
    }

    /**
     * A static accessor for the serialization id; it has no effect on serialization itself.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requiring the exact same class means a subclass instance never equals a PassengerModel,
        // even when all three compared fields match.
        if (getClass() != obj.getClass())
            return false;

        PassengerModel tempObj = (PassengerModel) obj;

        // Each of the three fields is compared null-safely: two nulls count as equal, and null
        // against a value does not. Fields such as mobile or gender are ignored.
        if (passengerName == null) {
            if (tempObj.passengerName != null)
                return false;
        } else if (!passengerName.equals(tempObj.passengerName))
            return false;

        if (passengerType == null) {
            if (tempObj.passengerType != null)
                return false;
        } else if (!passengerType.equals(tempObj.passengerType))
            return false;

        if (passportCode == null) {
            if (tempObj.passportCode != null)
                return false;
        } else if (!passportCode.equals(tempObj.passportCode))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // This is built from the same three fields as equals, in the same order, so equal
        // instances always share a hash code.
        int result = passengerName == null ? 0 : passengerName.hashCode();
        result = 31 * result + (passengerType == null ? 0 : passengerType.hashCode());
        result = 31 * result + (passportCode == null ? 0 : passportCode.hashCode());
        return result;
    }

    public String getPassengerHeight() {
        return passengerHeight;
    }

    public void setPassengerHeight(String passengerHeight) {
        this.passengerHeight = passengerHeight;
    }

    public int getBuyFlag() {
        return buyFlag;
    }

    public void setBuyFlag(int buyFlag) {
        this.buyFlag = buyFlag;
    }

    public String getBuyFlagDesc() {
        return buyFlagDesc;
    }

    public void setBuyFlagDesc(String buyFlagDesc) {
        this.buyFlagDesc = buyFlagDesc;
    }

    public String getBuyNote() {
        return buyNote;
    }

    public void setBuyNote(String buyNote) {
        this.buyNote = buyNote;
    }

    public String getBuyColor() {
        // Adds "#" to the stored color. For example, "ff6600" becomes "#ff6600", and a null or
        // empty value gives null so callers can skip the color.
        return TextUtils.isEmpty(this.buyColor) ? null : "#" + this.buyColor;
    }

    public void setBuyColor(String buyColor) {
        this.buyColor = buyColor;
    }

    public String getIdentity_name() {
        return identity_name;
    }

    public void setIdentity_name(String identity_name) {
        this.identity_name = identity_name;
    }


    public String getMobile() {
        return this.mobile;
    }


    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEnglishName() {

        // Both English parts are required. If either is empty, the result is "" and never a half
        // name.
        if (StringUtil.strIsEmpty(passengerENFirstName) || StringUtil.strIsEmpty(passengerENLastName)) {
            return "";
        }
        StringBuilder nameBuilder = new StringBuilder();
        nameBuilder.append(passengerENFirstName);
        // The first name comes before the slash. For example, first "SAN" and last "ZHANG" give
        // "SAN/ZHANG".
        nameBuilder.append("/");
        nameBuilder.append(passengerENLastName);
        return nameBuilder.toString();
    }

    public String getPassengerENFirstName() {
        return passengerENFirstName;
    }

    public void setPassengerENFirstName(String passengerENFirstName) {
        this.passengerENFirstName = passengerENFirstName;
    }

    public String getPassengerENLastName() {
        return passengerENLastName;
    }

    public void setPassengerENLastName(String passengerENLastName) {
        this.passengerENLastName = passengerENLastName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getCardTimeLimit() {
        return cardTimeLimit;
    }

    public void setCardTimeLimit(String cardTimeLimit) {
        this.cardTimeLimit = cardTimeLimit;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public boolean isUseENName() {
        // A flag that is only stored and returned here; no method in this class reads it.
        return isUseENName;
    }

    public void setUseENName(boolean useENName) {
        isUseENName = useENName;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getSchool_code() {
        return school_code;
    }

    public void setSchool_code(String school_code) {
        this.school_code = school_code;
    }

    public String getSchool_province() {
        return school_province;
    }

    public void setSchool_province(String school_province) {
        this.school_province = school_province;
    }

    public String getSchool_province_name() {
        return school_province_name;
    }

    public void setSchool_province_name(String school_province_name) {
        this.school_province_name = school_province_name;
    }

    public String getSchool_department() {
        return school_department;
    }

    public void setSchool_department(String school_department) {
        this.school_department = school_department;
    }

    public String getSchool_class() {
        return school_class;
    }

    public void setSchool_class(String school_class) {
        this.school_class = school_class;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getSchool_system() {
        return school_system;
    }

    public void setSchool_system(String school_system) {
        this.school_system = school_system;
    }

    public String getSchool_enter_year() {
        return school_enter_year;
    }

    public void setSchool_enter_year(String school_enter_year) {
        this.school_enter_year = school_enter_year;
    }

    public String getSchool_preference_no() {
        return school_preference_no;
    }

    public void setSchool_preference_no(String school_preference_no) {
        this.school_preference_no = school_preference_no;
    }

    public String getSchool_preference_from_name() {
        return school_preference_from_name;
    }

    public void setSchool_preference_from_name(String school_preference_from_name) {
        this.school_preference_from_name = school_preference_from_name;
    }

    public String getSchool_preference_from() {
        return school_preference_from;
    }

    public void setSchool_preference_from(String school_preference_from) {
        this.school_preference_from = school_preference_from;
    }

    public String getSchool_preference_to_name() {
        return school_preference_to_name;
    }

    public void setSchool_preference_to_name(String school_preference_to_name) {
        this.school_preference_to_name = school_preference_to_name;
    }

    public String getSchool_preference_to() {
        return school_preference_to;
    }

    public void setSchool_preference_to(String school_preference_to) {
        this.school_preference_to = school_preference_to;
    }

    @Override
    public PassengerModel clone() {
        PassengerModel clone = null;
        try {
            // CloneNotSupportedException cannot occur because the class implements Cloneable, so
            // clone never returns null in practice. The copy shares every String reference with
            // the source.
            clone = (PassengerModel) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }

}
