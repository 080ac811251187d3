// Stand-in, part of the QuickGame SDK: the SDK callback that init was given, or null.
package com.torrora.android.sdk.productspecialistouter;

import com.torrora.android.sdk.QuickGameManager;

public final class productspecialistouter {
    public static QuickGameManager.SDKCallback prayeractordeduce;
}
