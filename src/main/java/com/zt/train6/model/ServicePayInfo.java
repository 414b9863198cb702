/*
 * Serializable description of one payment option: its title and descriptions, an integer type
 * code, a list of ServiceSpeedInfo products, need-pay and checked flags, tips and a title tag.
 * Equality and hashing depend only on payTypeCode, so two instances with the same code count as
 * the same option whatever their other fields hold. A HashSet or map key therefore keeps one entry
 * per code.
 */
package com.zt.train6.model;

import java.io.Serializable;
import java.util.List;

public class ServicePayInfo implements Serializable {

    private static final long serialVersionUID = -2514026120214034330L;
    private String payTitle;                               // 支付标题，如：加速包(用来区分支付类型)
    private String payDescribe;                            // 产品描述，如：每日畅抢，不限次数
    private int payTypeCode;                               // 支付类型编码
    private String payProductDescribe;                     // 支付产品描述，如：抢票服务费+置餐券抵扣+抢票保¥1
    private List<ServiceSpeedInfo> saleProductInfos;       // 服务、保险等产品
    private boolean isNeedPay;                             // 产品是否需要支付
    private boolean isChecked;                             // 是否被选中
    private String tips;
    private String titleTag;                                // 标识  红包动态
    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getPayTitle() {
        return payTitle;
    }

    public void setPayTitle(String payTitle) {
        this.payTitle = payTitle;
    }

    public String getPayDescribe() {
        return payDescribe;
    }

    public void setPayDescribe(String payDescribe) {
        this.payDescribe = payDescribe;
    }

    public int getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(int payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getPayProductDescribe() {
        return payProductDescribe;
    }

    public void setPayProductDescribe(String payProductDescribe) {
        this.payProductDescribe = payProductDescribe;
    }

    public boolean isNeedPay() {
        return isNeedPay;
    }

    public void setIsNeedPay(boolean isNeedPay) {
        this.isNeedPay = isNeedPay;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public List<ServiceSpeedInfo> getSaleProductInfos() {
        return saleProductInfos;
    }

    public void setSaleProductInfos(List<ServiceSpeedInfo> saleProductInfos) {
        this.saleProductInfos = saleProductInfos;
    }

    /**
     * Built from payTypeCode alone, in step with equals: the result is 31 * 1 + payTypeCode, so
     * code 3 gives 34. Changing payTypeCode while an instance sits in a hash-based collection
     * changes its hash, and the collection can no longer find it.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + payTypeCode;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // The exact-class check means an instance of a subclass never equals a plain
        // ServicePayInfo, even with the same payTypeCode.
        if (getClass() != obj.getClass())
            return false;
        ServicePayInfo other = (ServicePayInfo) obj;
        // Only the type code is compared. Titles, flags, products and tips are ignored, which
        // matches hashCode.
        if (payTypeCode != other.payTypeCode)
            return false;
        return true;
    }

    public String getTitleTag() {
        return titleTag;
    }

    public void setTitleTag(String titleTag) {
        this.titleTag = titleTag;
    }
}
