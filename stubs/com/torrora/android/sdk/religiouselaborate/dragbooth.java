// Stand-in, part of the QuickGame SDK: the order store. It holds the order and role being paid, and
// the orders made on the SDK's order server, by order id, until their purchase is reported.
package com.torrora.android.sdk.religiouselaborate;

import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;

import java.util.HashMap;
import java.util.Map;

public final class dragbooth {
    private static final dragbooth store = new dragbooth();
    private final Map<String, QGOrderInfo> orders = new HashMap<>();
    public QGOrderInfo dalvevan;
    public QGRoleInfo prayeractordeduce;

    public static dragbooth rentbroad() {
        return store;
    }

    public QGOrderInfo prayeractordeduce(String orderId) {
        return orders.get(orderId);
    }

    /** Keeps the current order under orderId. */
    public void sightseeingshapehollow(String orderId) {
        orders.put(orderId, dalvevan);
    }

    public void autoharkenersstreet(String orderId) {
        orders.remove(orderId);
    }
}
