/*
 * Holds one passenger type's fare on a flight: face and sale price, discount, fuel charge and tax
 * as doubles, the passenger type code, a child-fare flag, ticket count limits and remaining seats.
 * The PASSENGER_TYPE constants give the codes stored in passengerType, with 0 for unknown, which
 * is also that field's default. Every member is a plain getter and setter with no checks.
 */
package global.zt.flight.model;

import java.io.Serializable;

public class GlobalFlightPrice implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Values 1 to 4 match the codes documented on passengerType; nothing here makes passengerType
     * hold one of these constants.
     */
    public static final int PASSENGER_TYPE_UNKNOW = 0;
    public static final int PASSENGER_TYPE_ADULT = 1;
    public static final int PASSENGER_TYPE_CHILD = 2;
    public static final int PASSENGER_TYPE_BABY = 3;
    public static final int PASSENGER_TYPE_OLD = 4;

    /**
     * 票面价 ローカル通貨単位-小数点2桁
     */
    private double standPrice;

    /**
     * 销售价 ローカル通貨単位-小数点2桁
     */
    private double salePrice;

    /**
     * 乘机人类型 1-成人；2-儿童；3-婴儿；4-老人
     */
    private int passengerType;

    /**
     * 是否适用小孩标
     */
    private boolean applyChild;

    /**
     * 折扣（小数点1桁）
     */
    private double discount;

    /**
     * 燃油费 ローカル通貨単位-小数点2桁个人退供时需要
     */
    private double fuelCharge;

    /**
     * 税费 ローカル通貨単位-小数点2桁
     */
    private double tax;

    /**
     * 单次购票最低份数（全球化限制 0-1天之内起飞不可购票；其他 最低购票为1）
     */
    private int minTicketCount;

    /**
     * 单次购票最高份数
     */
    private int maxTicketCount;

    /**
     * 价格对应余位
     */
    private int quantity;

    public double getStandPrice() {
        return standPrice;
    }

    public void setStandPrice(double standPrice) {
        this.standPrice = standPrice;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public int getPassengerType() {
        return passengerType;
    }

    public void setPassengerType(int passengerType) {
        this.passengerType = passengerType;
    }

    public boolean getIsApplyChild() {
        return applyChild;
    }

    public void setApplyChild(boolean applyChild) {
        this.applyChild = applyChild;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getFuelCharge() {
        return fuelCharge;
    }

    public void setFuelCharge(double fuelCharge) {
        this.fuelCharge = fuelCharge;
    }

    /**
     * Tax and fuelCharge are kept apart from salePrice; nothing here adds them into a total.
     */
    public double getTax() {
        return tax;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public int getMinTicketCount() {
        return minTicketCount;
    }

    /**
     * Stored independently of maxTicketCount and quantity; no relation among the three is enforced
     * here.
     */
    public void setMinTicketCount(int minTicketCount) {
        this.minTicketCount = minTicketCount;
    }

    public int getMaxTicketCount() {
        return maxTicketCount;
    }

    public void setMaxTicketCount(int maxTicketCount) {
        this.maxTicketCount = maxTicketCount;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
