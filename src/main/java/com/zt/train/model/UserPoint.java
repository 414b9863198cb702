/*
 * Serializable snapshot of a user's points: available, locked and credit points as ints, and a
 * deduction coefficient as a double, with accessors and a toString that shows all four.
 */
package com.zt.train.model;

import java.io.Serializable;

public class UserPoint implements Serializable {
	private static final long serialVersionUID = 8757266668823637723L;
	private int AvailablePoint;// 火车票积分
	private int LockPoint;// 锁定积分
	/**
	 * A double, unlike the three int point counts.
	 */
	private double Discount;// 积分抵扣系数
	private int CreditPoint;// 信用积分

	public int getAvailablePoint() {
		return AvailablePoint;
	}

	public void setAvailablePoint(int fAvailablePoint) {
		this.AvailablePoint = fAvailablePoint;
	}

	public int getLockPoint() {
		return LockPoint;
	}

	public void setLockPoint(int fLockPoint) {
		this.LockPoint = fLockPoint;
	}

	public double getDiscount() {
		return Discount;
	}

	public void setDiscount(double fDiscount) {
		this.Discount = fDiscount;
	}

	public int getCreditPoint() {
		return CreditPoint;
	}

	public void setCreditPoint(int fCreditPoint) {
		this.CreditPoint = fCreditPoint;
	}

	@Override
	public String toString() {
		// Prints the four values in declaration order inside square brackets, labelled with the
		// class name.
		return "UserPoint [AvaiablePoint=" + AvailablePoint + ", LockPoint="
				+ LockPoint + ", Discount=" + Discount + ", CreditPoint="
				+ CreditPoint + "]";
	}

}
