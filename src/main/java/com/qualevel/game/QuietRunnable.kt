package com.qualevel.game

/**
 * Adapter so LaunchActivity.readConfig can be posted wherever a Runnable is expected.
 */
class QuietRunnable(private val activity: LaunchActivity) : Runnable {
    override fun run() {
        activity.readConfig()
    }
}
