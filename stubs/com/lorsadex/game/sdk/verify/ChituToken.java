/*
 * Stand-in for the Chitu channel SDK (a sign-in and billing platform, not rebuilt here): a sign-in's token.
 */
package com.lorsadex.game.sdk.verify;

public class ChituToken {
    private final boolean suc;
    private final String userID;
    private final String token;
    private final String timestamp;

    public ChituToken(boolean suc, String userID, String token, String timestamp) {
        this.suc = suc;
        this.userID = userID;
        this.token = token;
        this.timestamp = timestamp;
    }

    public boolean isSuc() {
        return suc;
    }

    public String getUserID() {
        return userID;
    }

    public String getToken() {
        return token;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
