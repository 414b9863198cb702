/*
 * Serializable holder for a contact's name and a single string of numbers; the numbers string is
 * stored as given, with no splitting or checks.
 */
package com.zt.base.model;

import java.io.Serializable;

public class ContactMan implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String numbers;

    public String getName() {
        return name;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }
}
