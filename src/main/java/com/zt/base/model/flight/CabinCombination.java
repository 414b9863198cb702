/*
 * Describes one combination of cabins with a remark, a name, a cabin list and adult and child
 * totals, and defines equality for it. Two combinations count as equal when their cabin lists hold
 * the same product codes in the same order. Names, remarks and prices are ignored, and hashCode
 * follows the same rule.
 */
package com.zt.base.model.flight;

import java.io.Serializable;
import java.util.List;

public class CabinCombination implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * 返程提示语
     */
    private String inventoryRemark;
    /**
     * 舱位类型文本（头等舱、商务舱、经济舱、往返经济舱特惠、高端经济舱、商务舱特惠）
     */
    private String cabinName;
    /**
     * 舱位信息
     */
    private List<CabinSimpleModel> cabins;
    /**
     * 舱位组合总价
     */
    private double combinationPrice;
    /**
     * 舱位组合儿童总价
     */
    private double combinationChildPrice;

    public String getInventoryRemark() {
        return inventoryRemark;
    }

    public void setInventoryRemark(String inventoryRemark) {
        this.inventoryRemark = inventoryRemark;
    }

    public String getCabinName() {
        return cabinName;
    }

    public void setCabinName(String cabinName) {
        this.cabinName = cabinName;
    }

    public List<CabinSimpleModel> getCabins() {
        return cabins;
    }

    public void setCabins(List<CabinSimpleModel> cabins) {
        this.cabins = cabins;
    }

    public double getCombinationPrice() {
        return combinationPrice;
    }

    public void setCombinationPrice(double combinationPrice) {
        this.combinationPrice = combinationPrice;
    }

    public double getCombinationChildPrice() {
        return combinationChildPrice;
    }

    public void setCombinationChildPrice(double combinationChildPrice) {
        this.combinationChildPrice = combinationChildPrice;
    }

    /**
     *  判断组合舱位相等
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CabinCombination that = (CabinCombination) o;

        // When both lists exist, their sizes must match and then each position's product codes
        // must be equal. For example, [Y, K] equals [Y, K] whatever the prices, but not [K, Y].
        // Each code on this side must be non-null, since equals is called on it.
        if (cabins != null && that.cabins != null){
            if (cabins.size() != that.cabins.size()){
                return false;
            }
            for (int i = 0; i < cabins.size(); i++){
                if (!cabins.get(i).getProductCode().equals(that.cabins.get(i).getProductCode())){
                    return false;
                }
            }
            return true;
        }
        // Reached when at least one list is null, so the result is true only when both are null.
        return cabins == that.cabins;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Hashes only the cabins' product codes, in list order, to match equals.
        if (cabins != null) {
            // Starting from 1 rather than 0 gives an empty list a hash of 1, apart from the 0 of a
            // null list. This matches equals, which keeps those two cases unequal.
            result = 1;
            for (CabinSimpleModel cabin : cabins) {
                Object code = cabin.getProductCode();
                result = 31 * result + (code != null ? code.hashCode() : 0);
            }
        }
        return result;
    }
}
