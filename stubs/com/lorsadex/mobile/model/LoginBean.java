/*
 * Stand-in for the Chitu channel SDK (a sign-in and billing platform, not rebuilt here): the login JSON it hands its plug-ins, {"user":{"uid":...}}.
 */
package com.lorsadex.mobile.model;

public class LoginBean {
    private User user;

    public User getUser() {
        return user;
    }

    public static class User {
        private String uid;

        public String getUid() {
            return uid;
        }
    }
}
