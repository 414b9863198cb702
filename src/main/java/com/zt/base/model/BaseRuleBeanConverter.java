package com.zt.base.model;

import com.zt.base.utils.Converter;
import com.zt.base.utils.SYLog;

import org.json.JSONObject;

/**
 * Rule-script beans keep their JSON as is: toJson hands out the bean's data, toObject makes a new
 * bean (no-argument constructor) around the JSON.
 */
public class BaseRuleBeanConverter<T extends BaseRuleBean> implements Converter<T> {

	@Override
	public JSONObject toJson(T o) {
		return o.getData();
	}

	@Override
	public T toObject(JSONObject json, Class<T> clazz) {
		try {
			T bean = clazz.newInstance();
			bean.setData(json);
			return bean;
		} catch (Exception e) {
			SYLog.error(e);
			return null;
		}
	}
}
