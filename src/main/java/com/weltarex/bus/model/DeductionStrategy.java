/*
 * Serializable value holding an integer deduction type and a BigDecimal amount, read and written
 * only through getters and setters with no validation. Both start unset: the type as 0 and the
 * amount as null.
 */
package com.weltarex.bus.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 退票费减免政策
 *
 */
public class DeductionStrategy implements Serializable{

    private static final long serialVersionUID = 3718710498299186934L;
    
    /**
     * 减免类型
     */
    private int DeductionType;
    
    /**
     * 减免扣费金额
     */
    private BigDecimal DeductionAmount;

    public int getDeductionType() {
        return DeductionType;
    }

    public void setDeductionType(int deductionType) {
        DeductionType = deductionType;
    }

    public BigDecimal getDeductionAmount() {
        return DeductionAmount;
    }

    public void setDeductionAmount(BigDecimal deductionAmount) {
        DeductionAmount = deductionAmount;
    }

}
