/*
 * Serializable holder for a multi-option filter: a title, tip, tag, a validity flag, and five
 * option groups. Each group is a list of rows, and each row is a list of ChooseItemModel. Getters
 * hand back the stored list objects themselves, so changes made through a returned list show up in
 * this model.
 */
package com.zt.base.model.train6;

import java.io.Serializable;
import java.util.List;

/**
 * 多选项model
 */
public class ChooseModel implements Serializable {
	private static final long serialVersionUID = 4436510346060744895L;
	private String title;// 标题
	private String tip;// 提示语句
	private String tag;// 标签
	/**
	 * Outer list is the rows, inner list is the items within a row; null until a setter runs.
	 */
	private List<List<ChooseItemModel>> one;// 1项筛选
	private List<List<ChooseItemModel>> two;// 2项筛选
	private List<List<ChooseItemModel>> three;// 3项筛选
	private List<List<ChooseItemModel>> four;// 4项筛选
	private List<List<ChooseItemModel>> five;// 5项筛选
	/**
	 * Defaults to false, so a new model counts as invalid until setValid(true) is called.
	 */
	private boolean valid;//筛选是否有效

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public List<List<ChooseItemModel>> getOne() {
		return one;
	}

	public void setOne(List<List<ChooseItemModel>> one) {
		this.one = one;
	}

	public List<List<ChooseItemModel>> getTwo() {
		return two;
	}

	public void setTwo(List<List<ChooseItemModel>> two) {
		this.two = two;
	}

	public List<List<ChooseItemModel>> getThree() {
		return three;
	}

	public void setThree(List<List<ChooseItemModel>> three) {
		this.three = three;
	}

	public List<List<ChooseItemModel>> getFour() {
		return four;
	}

	public void setFour(List<List<ChooseItemModel>> four) {
		this.four = four;
	}

	public List<List<ChooseItemModel>> getFive() {
		return five;
	}

	public void setFive(List<List<ChooseItemModel>> five) {
		this.five = five;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

}
