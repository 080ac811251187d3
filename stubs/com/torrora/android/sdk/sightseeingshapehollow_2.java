// Stand-in, part of the QuickGame SDK: holds the game's payment callback for the payment page.
package com.torrora.android.sdk;

public final class sightseeingshapehollow_2 {
    private QuickGameManager.QGPaymentCallback paymentCallback;

    public QuickGameManager.QGPaymentCallback fivecube() {
        return paymentCallback;
    }

    public void setPaymentCallback(QuickGameManager.QGPaymentCallback paymentCallback) {
        this.paymentCallback = paymentCallback;
    }

    public static final class metalbay {
        public static final sightseeingshapehollow_2 dalvevan = new sightseeingshapehollow_2();
    }
}
