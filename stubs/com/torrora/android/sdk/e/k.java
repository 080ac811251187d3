// Stand-in, part of the QuickGame SDK: the payment page's callbacks from the order server and the
// billing flow.
package com.torrora.android.sdk.e;

public final class k {
    private k() {
    }

    public interface prayeractordeduce_2 {
        /** The order server made orderId for goodsId. */
        void immediateurgent(String goodsId, String orderId);

        /** The order could not be made. */
        void metalbay(String msg);

        /** The player cancelled the billing flow. */
        void occasionalreact();
    }
}
