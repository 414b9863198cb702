/*
 * Describes one entry in a selectable list, such as an airline or a city. It holds a key code, a
 * display name, a looser filter text used for search matching, an optional hint and an
 * English-input flag. Two notes are equal when both their name and code match, and hashCode uses
 * the same two fields.
 */
package com.zt.base.model;

import com.zt.base.utils.StringUtil;

import java.io.Serializable;

/**
 * @Title: Note.java 
 *
 * @desc: 描述型键值对象，主要用于列表设置描述。例如机票航空公司列表
 */
public class Note implements Serializable,Cloneable{

	private static final long serialVersionUID = 2532461049782819537L;
	
	private String code;				// 名称对应的键，例如城市代码。			
	private String name;				// 列表显示的名称。例如北京
	private String filter;				// 过滤名称。例如bj_北京_bj_beijing。
	private String hint;   //提示信息
	private boolean englishEnable; // 是否需要输入英文

	public Note() {
		
	}
	
	public Note(String code, String name) {
		this.code = code;
		this.name = name;
		// The filter defaults to the display name, so filter() can still match on the name alone.
		this.filter = name;
	}

	public Note(String code, String name, String filter) {
		this.code = code;
		this.name = name;
		this.filter = filter;
	}

	public Note(String code, String name , String filter , String hint , boolean englishEnable) {
		this.code = code;
		this.name = name;
		// An empty or null filter falls back to name, and an empty or null hint becomes "", so
		// hint is never null after this constructor.
		if (StringUtil.strIsNotEmpty(filter)) {
			this.filter = filter;
		} else {
			this.filter = name;
		}
		
		if (StringUtil.strIsNotEmpty(hint)) {
			this.hint = hint;
		} else {
			this.hint = "";
		}
		this.englishEnable = englishEnable;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getFilter() {
		return filter;
	}
	
	public void setFilter(String filter) {
		this.filter = filter;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}
	
	public Integer getInt(){
		// The code must be numeric text. Otherwise Integer.parseInt throws NumberFormatException,
		// and a null code throws as well.
		return Integer.parseInt(code);
	}
	
	public boolean isEnglishEnable() {
		return englishEnable;
	}
	public void setEnglishEnable(boolean englishEnable) {
		this.englishEnable = englishEnable;
	}
	
	@Override
	public String toString() {
		return this.name;
	}
	
	@Override
	public boolean equals(Object object) {
		boolean sameObj = false;
		if (object instanceof Note) {
			Note tempNote = (Note)object;
			// The name and code of this note are dereferenced directly, so both must be non-null
			// here. The other note's values may be null; they simply compare unequal.
			if (this.name.equals(tempNote.getName())
					&& this.code.equals(tempNote.getCode())) {
				sameObj = true;
			}
		}
		return sameObj;
	}

	@Override
	public int hashCode() {
		int result = name == null ? 0 : name.hashCode();
		result = 31 * result + (code == null ? 0 : code.hashCode());
		return result;
	}
	
	/**
	 * 是否符合过滤条件
	 * @param filterCond
	 * @return true 表示符合、false 表示不符合
	 */
	public boolean filter(String filterCond) {
		// Matches when the name starts with the condition, or when the filter text contains it
		// anywhere. For example, "bj" matches a filter of "bj_北京_bj_beijing" even if the name is
		// "北京".
		return (getName() != null && getName().startsWith(filterCond)) 
				|| (getFilter() != null && getFilter().indexOf(filterCond) >= 0);
	}
	
	@Override
	public Note clone() throws CloneNotSupportedException {
		// Object.clone copies field references, so the copy shares the same String instances.
		return (Note) super.clone();
	}
	
}
