// Stand-in, part of the QuickGame SDK: takes the sku query's answer and has the order made. The
// SDK's order server is a game's server and is not rebuilt: the order id is made here, for a
// signed-in player and a sku that Google Play knows.
package com.torrora.android.sdk.foodrequest.dalvevan;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.torrora.android.sdk.pay.activity.GoogleBillingV4Activity;
import com.torrora.android.sdk.productspecialistouter.floodpiercedmetrify;
import com.torrora.android.sdk.religiouselaborate.rentbroad;

import java.util.List;
import java.util.UUID;

public final class villagegerm implements SkuDetailsResponseListener {
    private final GoogleBillingV4Activity page;

    public villagegerm(GoogleBillingV4Activity page) {
        this.page = page;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {
        String goodsId = page.orderInfo.getGoodsId();
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            page.metalbay(rentbroad.describe("querySkuDetails", result));
        } else if (skuDetailsList == null || skuDetailsList.stream().noneMatch(details -> goodsId.equals(details.getSku()))) {
            page.metalbay("sku not found: " + goodsId);
        } else if (floodpiercedmetrify.hobospiercedmadam == null) {
            page.metalbay("user not logged in");
        } else {
            page.immediateurgent(goodsId, UUID.randomUUID().toString().replace("-", ""));
        }
    }
}
