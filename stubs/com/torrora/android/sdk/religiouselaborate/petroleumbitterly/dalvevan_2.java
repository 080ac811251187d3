// Stand-in, part of the QuickGame SDK: the payment page's presenter. It has a purchase verified by
// the verification server, which is a game's server and not rebuilt here: the stand-in refuses
// every purchase unless a test's own call sets verificationPasses.
package com.torrora.android.sdk.religiouselaborate.petroleumbitterly;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.torrora.android.sdk.menuharked.rentbroad;

public class dalvevan_2 implements com.torrora.android.sdk.kurveyingdisturbcrown.dalvevan_2 {
    /** The verification server's answer; only a test's own call sets it. */
    public static boolean verificationPasses = false;
    private final dalvevan_3 view;

    public dalvevan_2(dalvevan_3 view) {
        this.view = view;
    }

    /** Verifies purchase, sent with tag, and tells the view the answer. */
    public void dalvevan(Purchase purchase, String tag) {
        Log.d("QGPayPresenter", "verify " + tag + " " + purchase.getOrderId());
        if (verificationPasses) {
            view.hobospiercedmadam(purchase);
        } else {
            view.rentbroad(purchase, new rentbroad(0, "purchase not verified"));
        }
    }

    public interface dalvevan_3 {
        /** purchase passed verification. */
        void hobospiercedmadam(Purchase purchase);

        /** purchase was refused. */
        void rentbroad(Purchase purchase, rentbroad failure);
    }
}
