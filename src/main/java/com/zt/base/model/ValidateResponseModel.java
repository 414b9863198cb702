/*
 * Serializable response wrapper that pairs a list of per-person ValidateModel results with a
 * response status object.
 */
package com.zt.base.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ValidateResponseModel implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private ArrayList<ValidateModel> ValidateContactResponseTypes;
	/**
	 * This field is public, unlike the list, so callers can read or replace it directly as well as
	 * through getResponseStatus and setResponseStatus.
	 */
	public HearderModel ResponseStatus;
	
	public ArrayList<ValidateModel> getValidateContactResponseTypes() {
		return ValidateContactResponseTypes;
	}
	public void setValidateContactResponseTypes(
			ArrayList<ValidateModel> validateContactResponseTypes) {
		ValidateContactResponseTypes = validateContactResponseTypes;
	}
	public HearderModel getResponseStatus() {
		return ResponseStatus;
	}
	public void setResponseStatus(HearderModel responseStatus) {
		ResponseStatus = responseStatus;
	}
	
}
