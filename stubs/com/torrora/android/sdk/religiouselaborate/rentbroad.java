// Stand-in, part of the QuickGame SDK: its billing helper over the real Google Play Billing client.
// It builds the BillingClient and connects, runs the page's queries, consumes and acknowledges, and
// hands the purchases that Google Play reports to the payment page. With no Play Store the client
// answers BILLING_UNAVAILABLE, so nothing is bought; a test may put its own client in prayeractordeduce.
package com.torrora.android.sdk.religiouselaborate;

import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.torrora.android.sdk.pay.activity.GoogleBillingV4Activity;
import com.torrora.android.sdk.prophylaxisseaman.autoharkenersstreet_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class rentbroad implements PurchasesUpdatedListener {
    public static final rentbroad dalvevan = new rentbroad();
    public static BillingClient prayeractordeduce;
    /** The sku details last queried, by sku. */
    public static final Map<String, SkuDetails> autoharkenersstreet_4 = new HashMap<>();
    /** Where billing errors after the flow's launch go. */
    public static prayeractordeduce_2 sightseeingshapehollow;
    private GoogleBillingV4Activity page;

    public static String describe(String what, BillingResult result) {
        return what + " failed: code " + result.getResponseCode() + ", debugMsg " + result.getDebugMessage();
    }

    /** Connects, building the client the first time, then runs query. */
    public void autoharkenersstreet(GoogleBillingV4Activity page, BillingClientStateListener query) {
        this.page = page;
        if (prayeractordeduce == null) {
            prayeractordeduce = BillingClient.newBuilder(page.getApplicationContext())
                    .setListener(this).enablePendingPurchases().build();
        }
        if (prayeractordeduce.isReady()) {
            query.onBillingSetupFinished(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build());
        } else {
            prayeractordeduce.startConnection(query);
        }
    }

    /** Acknowledges a subscription; callback may be null. */
    public void prayeractordeduce(Context context, Purchase purchase, dalvevan_2 callback) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken()).build();
        prayeractordeduce.acknowledgePurchase(params, result -> {
            if (callback == null) {
                return;
            }
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                callback.onSuccess(purchase);
            } else {
                callback.autoharkenersstreet(describe("acknowledgePurchase", result));
            }
        });
    }

    /** Consumes an in-app purchase. */
    public void rentbroad(Context context, Purchase purchase, dalvevan_2 callback) {
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        prayeractordeduce.consumeAsync(params, (result, token) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                callback.onSuccess(token);
            } else {
                callback.autoharkenersstreet(describe("consumeAsync", result));
            }
        });
    }

    /** Logs a purchase that the verification server refused with errorId. */
    public void dalvevan(Context context, Purchase purchase, int errorId) {
        autoharkenersstreet_2.sightseeingshapehollow("verify purchase error " + errorId, purchase.getOrderId());
    }

    /**
     * Google Play's answer to the billing flow: bought purchases go to the page's presenter, a pending
     * one to the page's pending exit, and the player's cancel to its cancel exit.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        int code = result.getResponseCode();
        if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    ((com.torrora.android.sdk.religiouselaborate.petroleumbitterly.dalvevan_2) page.autoharkenersstreet_4)
                            .dalvevan(purchase, page.purchaseTag);
                } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                    page.occasionalreact();
                }
            }
        } else if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
            page.finishActivityForCancel();
        } else if (sightseeingshapehollow != null) {
            sightseeingshapehollow.dalvevan(describe("purchase", result));
        }
    }

    public interface dalvevan_2 {
        void onSuccess(Object value);

        void autoharkenersstreet(String msg);
    }

    public interface prayeractordeduce_2 {
        void dalvevan(String msg);
    }
}
