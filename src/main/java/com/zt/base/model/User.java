/*
 * Serializable, cloneable account record with login, password, identity number, name, mobile, a
 * current-user flag and the account's passenger list.
 */
package com.zt.base.model;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    private String login;
    private String password;
    private String id_no;
    /**
     * false until setCurrentUser(true) is called.
     */
    private boolean currentUser;
    private String name;
    private String mobile;
    private List<Passenger> passengers;

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getId_no() {
        return id_no;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(boolean currentUser) {
        this.currentUser = currentUser;
    }

    /**
     * Keeps the given list reference, not a copy.
     */
    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }

    @Override
    public User clone() {
        try {
            // Shallow copy: the clone holds the same passengers list object as the original, and
            // the Passenger entries are not cloned, so changing that list through either User is
            // visible in both.
            return (User) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable because User implements Cloneable.
            throw new AssertionError(e);
        }
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
