/*
 * Hides the wrapped RelativeLayout by setting it GONE when run.
 */
package com.qualevel.game

import android.view.View
import android.widget.RelativeLayout

class HideLayoutRunnable(private val layout: RelativeLayout) : Runnable {
    override fun run() {
        layout.visibility = View.GONE
    }
}
