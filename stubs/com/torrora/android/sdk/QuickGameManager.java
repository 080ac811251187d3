// Stand-in for the QuickGame SDK's entry point, a sign-in and billing service that is not rebuilt
// here. Sign-in gives a local guest account; pay hands the order to GoogleBillingV4Activity, whose
// Google Play Billing answers unpaid unless a test hands it a purchase. Lifecycle calls are logged.
package com.torrora.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.pay.activity.GoogleBillingV4Activity;
import com.torrora.android.sdk.productspecialistouter.floodpiercedmetrify;
import com.torrora.android.sdk.productspecialistouter.productspecialistouter;
import com.torrora.android.sdk.religiouselaborate.dragbooth;

import java.util.UUID;

public class QuickGameManager {
    private static final String TAG = "QuickGameManager";
    private static final QuickGameManager instance = new QuickGameManager();
    private String productCode;

    public static QuickGameManager getInstance() {
        return instance;
    }

    public interface SDKCallback {
        void onInitFinished(boolean success, String message);

        /** userData is null when the sign-in failed. */
        void onLoginFinished(QGUserData userData, String message);

        void onLogout();

        void onGooglePlaySub(String sku, String profileId, boolean autoRenewing, boolean owned);
    }

    public interface QGPaymentCallback {
        void onPaySuccess(String orderId, String orderNo, String goodsId, String extrasParams);

        void onPayFailed(String orderId, String orderNo, String message);

        void onPayCancel(String orderId, String orderNo, String message);
    }

    /** An empty product code cannot initialise. */
    public void init(Activity activity, String productCode, SDKCallback callback) {
        productspecialistouter.prayeractordeduce = callback;
        if (TextUtils.isEmpty(productCode)) {
            callback.onInitFinished(false, "productCode is empty");
            return;
        }
        this.productCode = productCode;
        callback.onInitFinished(true, "");
    }

    /** Signs in this device's guest account, kept across starts. */
    public void login(Activity activity) {
        SDKCallback callback = productspecialistouter.prayeractordeduce;
        if (callback == null) {
            Log.w(TAG, "login: the sdk was never initialised");
            return;
        }
        if (productCode == null) {
            callback.onLoginFinished(null, "sdk is not initialised");
            return;
        }
        SharedPreferences preferences = activity.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String uid = preferences.getString("guestUid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            preferences.edit().putString("guestUid", uid).apply();
        }
        floodpiercedmetrify.hobospiercedmadam = new QGUserData(uid);
        callback.onLoginFinished(floodpiercedmetrify.hobospiercedmadam, "");
    }

    public void logout(Activity activity) {
        SDKCallback callback = productspecialistouter.prayeractordeduce;
        if (callback == null) {
            Log.w(TAG, "logout: the sdk was never initialised");
            return;
        }
        floodpiercedmetrify.hobospiercedmadam = null;
        callback.onLogout();
    }

    /** Keeps the order and its callback for the payment page, then opens it. */
    public void pay(Activity activity, QGOrderInfo orderInfo, QGRoleInfo roleInfo, QGPaymentCallback callback) {
        dragbooth.rentbroad().dalvevan = orderInfo;
        dragbooth.rentbroad().prayeractordeduce = roleInfo;
        sightseeingshapehollow_2.metalbay.dalvevan.setPaymentCallback(callback);
        activity.startActivity(new Intent(activity, GoogleBillingV4Activity.class));
    }

    public void onResume(Activity activity) {
        Log.d(TAG, "onResume " + activity.getLocalClassName());
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "onPause " + activity.getLocalClassName());
    }

    public void onStart(Activity activity) {
        Log.d(TAG, "onStart " + activity.getLocalClassName());
    }

    public void onStop(Activity activity) {
        Log.d(TAG, "onStop " + activity.getLocalClassName());
    }

    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy " + activity.getLocalClassName());
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult " + requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode);
    }
}
