/*
 * Serializable aggregate describing whether a package can be booked and which options go with it:
 * booking and coupon flags, alternative-seat text, prompts, a pair of titled options each with a
 * flag, title and description, a JLTimeLine and two product lists. It has no logic beyond
 * accessors. The ServiceItemModel and TrainAppendProduct entries in the lists compare by ID only,
 * so list searches on them match by ID rather than by content.
 */
package com.zt.base.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ServicePackageModel implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Every boolean flag here is primitive and reads false until set, so a missing value cannot be
	 * told apart from an explicit false.
	 */
	private boolean IsBookable;
	private String AlternativeSeat;
	private String AlternativeSeatDesc;
	private String ResultMessage;
	private boolean IsBindAccount;
	private String PackagePrompt;
	private String Slogan;
	private boolean IsLimitJLTrains;
	private String Tips;
	private boolean IsUseCoupon;
	private boolean IsOpenAllDayJL;
	private String OpenAllDayJLTitle;
	private String OpenAllDayJLDesc;
	
	/**
	 * This flag, title and description group mirrors the IsOpenAllDayJL trio above; each trio is
	 * set independently, and nothing keeps a title consistent with its flag.
	 */
	private boolean IsOpenAcceptRecTrainJL;
	private String OpenAcceptRecTrainJLTitle;
	private String OpenAcceptRecTrainJLDesc;
	/**
	 * The field shares its name with its type; Java resolves the name by context, so the getter's
	 * return type and the setter's parameter type still refer to the class.
	 */
	private JLTimeLine JLTimeLine;
	private boolean IsOpenInvoice;
	
	/**
	 * Holds ServiceItemModel entries, whose equals compares PackageID only, so contains, indexOf
	 * and remove on this list match any item with the same ID.
	 */
	private ArrayList<ServiceItemModel> TrainPackageProductList;
	/**
	 * Holds TrainAppendProduct entries, which likewise compare by AppendID only when the list is
	 * searched.
	 */
	private ArrayList<TrainAppendProduct> TrainAppendProductList;
	
	
	
	/**
	 * Getter names are formed as "is" plus the field name, which yields the doubled prefix;
	 * renaming them changes the accessor names any bean tooling sees.
	 */
	public boolean isIsBookable() {
		return IsBookable;
	}
	public void setIsBookable(boolean isBookable) {
		IsBookable = isBookable;
	}
	public String getAlternativeSeat() {
		return AlternativeSeat;
	}
	public void setAlternativeSeat(String alternativeSeat) {
		AlternativeSeat = alternativeSeat;
	}
	public String getAlternativeSeatDesc() {
		return AlternativeSeatDesc;
	}
	public void setAlternativeSeatDesc(String alternativeSeatDesc) {
		AlternativeSeatDesc = alternativeSeatDesc;
	}
	public String getResultMessage() {
		return ResultMessage;
	}
	public void setResultMessage(String resultMessage) {
		ResultMessage = resultMessage;
	}
	
	public boolean isIsBindAccount() {
		return IsBindAccount;
	}
	public void setIsBindAccount(boolean isBindAccount) {
		IsBindAccount = isBindAccount;
	}
	public String getPackagePrompt() {
		return PackagePrompt;
	}
	public void setPackagePrompt(String packagePrompt) {
		PackagePrompt = packagePrompt;
	}
	public String getSlogan() {
		return Slogan;
	}
	public void setSlogan(String slogan) {
		Slogan = slogan;
	}
	public boolean isIsLimitJLTrains() {
		return IsLimitJLTrains;
	}
	public void setIsLimitJLTrains(boolean isLimitJLTrains) {
		IsLimitJLTrains = isLimitJLTrains;
	}
	public String getTips() {
		return Tips;
	}
	public void setTips(String tips) {
		Tips = tips;
	}
	public boolean isIsUseCoupon() {
		return IsUseCoupon;
	}
	public void setIsUseCoupon(boolean isUseCoupon) {
		IsUseCoupon = isUseCoupon;
	}
	public boolean isIsOpenAllDayJL() {
		return IsOpenAllDayJL;
	}
	public void setIsOpenAllDayJL(boolean isOpenAllDayJL) {
		IsOpenAllDayJL = isOpenAllDayJL;
	}
	public String getOpenAllDayJLTitle() {
		return OpenAllDayJLTitle;
	}
	public void setOpenAllDayJLTitle(String openAllDayJLTitle) {
		OpenAllDayJLTitle = openAllDayJLTitle;
	}
	public String getOpenAllDayJLDesc() {
		return OpenAllDayJLDesc;
	}
	public void setOpenAllDayJLDesc(String openAllDayJLDesc) {
		OpenAllDayJLDesc = openAllDayJLDesc;
	}
	public boolean isIsOpenAcceptRecTrainJL() {
		return IsOpenAcceptRecTrainJL;
	}
	public void setIsOpenAcceptRecTrainJL(boolean isOpenAcceptRecTrainJL) {
		IsOpenAcceptRecTrainJL = isOpenAcceptRecTrainJL;
	}
	public String getOpenAcceptRecTrainJLTitle() {
		return OpenAcceptRecTrainJLTitle;
	}
	public void setOpenAcceptRecTrainJLTitle(String openAcceptRecTrainJLTitle) {
		OpenAcceptRecTrainJLTitle = openAcceptRecTrainJLTitle;
	}
	public String getOpenAcceptRecTrainJLDesc() {
		return OpenAcceptRecTrainJLDesc;
	}
	public void setOpenAcceptRecTrainJLDesc(String openAcceptRecTrainJLDesc) {
		OpenAcceptRecTrainJLDesc = openAcceptRecTrainJLDesc;
	}
	public JLTimeLine getJLTimeLine() {
		return JLTimeLine;
	}
	public void setJLTimeLine(JLTimeLine jLTimeLine) {
		JLTimeLine = jLTimeLine;
	}
	public boolean isIsOpenInvoice() {
		return IsOpenInvoice;
	}
	public void setIsOpenInvoice(boolean isOpenInvoice) {
		IsOpenInvoice = isOpenInvoice;
	}
	/**
	 * Returns the stored list itself, not a copy, so callers that add or remove entries change
	 * this model; it is null until set.
	 */
	public ArrayList<ServiceItemModel> getTrainPackageProductList() {
		return TrainPackageProductList;
	}
	public void setTrainPackageProductList(ArrayList<ServiceItemModel> trainPackageProductList) {
		TrainPackageProductList = trainPackageProductList;
	}
	public ArrayList<TrainAppendProduct> getTrainAppendProductList() {
		return TrainAppendProductList;
	}
	public void setTrainAppendProductList(
			ArrayList<TrainAppendProduct> trainAppendProductList) {
		TrainAppendProductList = trainAppendProductList;
	}
	
	
}
