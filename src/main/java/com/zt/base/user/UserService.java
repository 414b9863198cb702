package com.zt.base.user;

/**
 * Stand-in for the user label service: labels come from the server, which is not part of this
 * build, so none are fetched.
 */
public class UserService {

    private static UserService instance;

    public static synchronized UserService getInstance() {
        if (instance == null) {
            instance = new UserService();
        }
        return instance;
    }

    public void updateUserLabels() {
    }
}
