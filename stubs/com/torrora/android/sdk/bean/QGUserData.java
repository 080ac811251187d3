// Stand-in, part of the QuickGame SDK: a signed-in user.
package com.torrora.android.sdk.bean;

public class QGUserData {
    private final String uid;

    public QGUserData(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
