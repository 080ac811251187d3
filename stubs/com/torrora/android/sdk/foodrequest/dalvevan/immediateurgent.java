// Stand-in, part of the QuickGame SDK: reports a paid in-app order to the game (onPaySuccess with the
// page's order ids).
package com.torrora.android.sdk.foodrequest.dalvevan;

import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.pay.activity.GoogleBillingV4Activity;
import com.torrora.android.sdk.sightseeingshapehollow_2;

public final class immediateurgent implements Runnable {
    private final GoogleBillingV4Activity page;

    public immediateurgent(GoogleBillingV4Activity page) {
        this.page = page;
    }

    @Override
    public void run() {
        QuickGameManager.QGPaymentCallback callback = sightseeingshapehollow_2.metalbay.dalvevan.fivecube();
        QGOrderInfo order = page.orderInfo;
        if (callback != null) {
            callback.onPaySuccess(order.getProductOrderId(), order.getQkOrderNo(), order.getGoodsId(), order.getExtrasParams());
        }
    }
}
