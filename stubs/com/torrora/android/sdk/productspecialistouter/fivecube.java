// Stand-in, part of the QuickGame SDK: the SDK callback used when the game set none; it logs.
package com.torrora.android.sdk.productspecialistouter;

import android.util.Log;

import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.bean.QGUserData;

public class fivecube implements QuickGameManager.SDKCallback {
    private static final String TAG = "QGSDKCallback";

    @Override
    public void onInitFinished(boolean success, String message) {
        Log.d(TAG, "onInitFinished " + success + " " + message);
    }

    @Override
    public void onLoginFinished(QGUserData userData, String message) {
        Log.d(TAG, "onLoginFinished " + message);
    }

    @Override
    public void onLogout() {
        Log.d(TAG, "onLogout");
    }

    @Override
    public void onGooglePlaySub(String sku, String profileId, boolean autoRenewing, boolean owned) {
        Log.d(TAG, "onGooglePlaySub " + sku + " " + profileId + " " + autoRenewing + " " + owned);
    }
}
