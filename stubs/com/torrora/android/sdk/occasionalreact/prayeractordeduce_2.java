// Stand-in, part of the QuickGame SDK: the pay report to the SDK's server, which is a game's server
// and not rebuilt here; the report is logged.
package com.torrora.android.sdk.occasionalreact;

import android.util.Log;

import com.android.billingclient.api.Purchase;

public final class prayeractordeduce_2 {
    private prayeractordeduce_2() {
    }

    public static void autoharkenersstreet(String amount, String productOrderId, String orderId, String goodsId,
                                           String subject, String currency, Purchase purchase) {
        Log.d("QGPayReport", "pay report " + amount + " " + currency + " " + goodsId + " (" + subject + ") order "
                + productOrderId + "/" + orderId + " purchase " + (purchase == null ? null : purchase.getOrderId()));
    }
}
