// Stand-in, part of the QuickGame SDK: the billing helper's query of one sku's details, kept in the
// helper's sku cache.
package com.torrora.android.sdk.religiouselaborate;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Collections;

public final class immediateurgent implements BillingClientStateListener {
    private final String goodsId;
    private final SkuDetailsResponseListener listener;
    private final boolean isProduct;

    public immediateurgent(String goodsId, SkuDetailsResponseListener listener, boolean isProduct) {
        this.goodsId = goodsId;
        this.listener = listener;
        this.isProduct = isProduct;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            listener.onSkuDetailsResponse(result, null);
            return;
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(goodsId))
                .setType(isProduct ? BillingClient.SkuType.INAPP : BillingClient.SkuType.SUBS)
                .build();
        rentbroad.prayeractordeduce.querySkuDetailsAsync(params, (queryResult, skuDetailsList) -> {
            if (skuDetailsList != null) {
                for (SkuDetails skuDetails : skuDetailsList) {
                    rentbroad.autoharkenersstreet_4.put(skuDetails.getSku(), skuDetails);
                }
            }
            listener.onSkuDetailsResponse(queryResult, skuDetailsList);
        });
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
