/*
 * Extends ArrayList of NameValue with lookups and removals by name or by value, each of which acts
 * only on the first match in list order. add(String, Object) stores the value as text. subList
 * builds a new list from a "|"-separated set of names, and toJson writes every pair as one flat
 * JSON object of string values.
 */
package com.zt.base.model;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * @Title: NameValueList.java 
 *
 * @desc: 添加查询name/value的功能
 */
public class NameValueList extends ArrayList<NameValue> {

    private static final long serialVersionUID = 1L;

    /**
     * 根据name查找NameValue对象
     *
     * @param name
     * @return
     */
    public NameValue getByName(String name) {
        // A null name returns null without scanning. With duplicate names, the earliest entry
        // wins.
        if (name != null) {
            for (NameValue nameValue : this) {
                if (name.equals(nameValue.getName()))
                    return nameValue;
            }
        }
        return null;
    }

    /**
     * 根据value查找NameValue对象
     *
     * @param value
     * @return
     */
    public NameValue getByValue(String value) {
        if (value != null) {
            for (NameValue nameValue : this) {
                if (value.equals(nameValue.getValue()))
                    return nameValue;
            }
        }
        return null;
    }

    /**
     * 添加一个NameValue对象
     *
     * @param name
     * @param value
     */
    public void add(String name, Object value) {

        // A null value is stored as "" rather than null, so getByValue("") later finds it.
        if (value == null)
            add(new NameValue(name, ""));
        else
            add(new NameValue(name, value.toString()));
    }

    /**
     * 根据名字删除
     *
     * @param name
     */
    public void removeByName(String name) {
        for (Iterator<NameValue> it = iterator(); it.hasNext(); ) {
            NameValue nameValue = it.next();
            // The name must not be null, because name.equals is called directly. Removal goes
            // through the iterator so the list is not changed under a for-each loop.
            if (name.equals(nameValue.getName())) {
                it.remove();
                // The loop stops after the first hit, so any later duplicates stay in the list.
                break;
            }
        }
    }

    /**
     * 根据值删除
     *
     * @param value
     */
    public void removeByValue(String value) {
        for (Iterator<NameValue> it = iterator(); it.hasNext(); ) {
            NameValue nameValue = it.next();
            if (value.equals(nameValue.getValue())) {
                it.remove();
                break;
            }
        }
    }

    /**
     * 获取子列表
     *
     * @param names 名字列表，如果多个名字使用“|”分隔
     * @return
     */
    public NameValueList subList(String names) {

        NameValueList ret = new NameValueList();
        // The pipe is escaped because split takes a regex. For example, "a|b|x" on a list holding
        // a and b gives [a, b]. Names that are not found are skipped, and a name repeated in the
        // input is added twice. The same NameValue objects are shared with this list, not copied.
        String[] nameArray = names.split("\\|");
        for (int i = 0; i < nameArray.length; i++) {

            NameValue nameValue = getByName(nameArray[i]);
            if (nameValue != null)
                ret.add(nameValue);
        }
        return ret;
    }

    /**
     * 转成JSON格式字符串
     *
     * @return
     */
    public String toJson() {

        StringBuffer json = new StringBuffer();
        json.append("{");
        for (NameValue nameValue : this) {
            // Keys and values are always quoted as strings. A null name or value comes back null
            // from escapeJson, and StringBuffer appends it as the text null inside the quotes.
            json.append("\"").append(escapeJson(nameValue.getName())).append("\":");
            json.append("\"").append(escapeJson(nameValue.getValue())).append("\"");
            json.append(",");
        }
        // This drops the trailing comma. Length exceeds 1 only after at least one pair was
        // written, so an empty list yields "{}".
        if (json.length() > 1)
            json.delete(json.length() - 1, json.length());
        json.append("}");
        return json.toString();
    }

    private static String escapeJson(String s) {
        if (s == null)
            return null;
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20)
                        sb.append(String.format("\\u%04x", (int) c));
                    else
                        sb.append(c);
            }
        }
        return sb.toString();
    }

}
