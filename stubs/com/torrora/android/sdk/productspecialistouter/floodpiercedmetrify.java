// Stand-in, part of the QuickGame SDK: the signed-in user and the SDK's flags.
package com.torrora.android.sdk.productspecialistouter;

import com.torrora.android.sdk.bean.QGUserData;

public final class floodpiercedmetrify {
    /** The signed-in user, null when nobody is. */
    public static QGUserData hobospiercedmadam;

    public static final class sightseeingshapehollow {
        private static final sightseeingshapehollow flags = new sightseeingshapehollow();
        /** A single-player game: purchases are not reported to the game. */
        public boolean sightseeingshapehollow;
        /** Test report: the payment page reports success without a purchase. Off unless a test sets it. */
        public boolean hobospiercedmadam;

        public static sightseeingshapehollow prayeractordeduce() {
            return flags;
        }
    }
}
