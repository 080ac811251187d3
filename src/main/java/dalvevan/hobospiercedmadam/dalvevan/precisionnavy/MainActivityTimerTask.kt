/*
 * A timer task that calls login on the factory's activity, which must be a MainActivity.
 */
package dalvevan.hobospiercedmadam.dalvevan.precisionnavy

import com.qualevel.game.MainActivity
import java.util.TimerTask

class MainActivityTimerTask(private val sdkFactory: SdkFactory) : TimerTask() {
    override fun run() {
        (sdkFactory.activity as MainActivity).login()
    }

}
