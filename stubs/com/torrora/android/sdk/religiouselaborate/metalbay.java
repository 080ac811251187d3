// Stand-in, part of the QuickGame SDK: the billing helper's query of the purchases the player owns.
package com.torrora.android.sdk.religiouselaborate;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public final class metalbay implements BillingClientStateListener {
    private final boolean inapp;
    private final rentbroad.dalvevan_2 callback;

    public metalbay(boolean inapp, rentbroad.dalvevan_2 callback) {
        this.inapp = inapp;
        this.callback = callback;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            callback.autoharkenersstreet(rentbroad.describe("billing setup", result));
            return;
        }
        rentbroad.prayeractordeduce.queryPurchasesAsync(inapp ? BillingClient.SkuType.INAPP : BillingClient.SkuType.SUBS,
                (queryResult, purchases) -> {
                    if (queryResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        callback.onSuccess(purchases);
                    } else {
                        callback.autoharkenersstreet(rentbroad.describe("queryPurchases", queryResult));
                    }
                });
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
