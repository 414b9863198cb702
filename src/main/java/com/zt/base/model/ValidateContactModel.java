/*
 * Serializable wrapper around a list of untyped request objects, reached only through its getter,
 * which returns the held list reference itself.
 */
package com.zt.base.model;

import java.io.Serializable;
import java.util.List;

public class ValidateContactModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Object> validateContactRequestTypes;

    public List<Object> getValidateContactRequestTypes() {
        return validateContactRequestTypes;
    }
}
