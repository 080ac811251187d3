/*
 * Holds the OBB settings in one shared object, reached through the companion's instance, and
 * checks whether the named file is in the activity's OBB directory.
 */
package dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram

import android.app.Activity
import java.io.File

/**
 * The game's OBB file: where its files go, the activity and the file's name.
 */
class ObbUtil {
    lateinit var destPath: String
    lateinit var activity: Activity
    var fileName: String? = null

    /** Whether the OBB file is in the app's OBB folder. */
    fun exists(): Boolean {
        // A null fileName answers false without touching activity; otherwise activity must already
        // be set, or the lateinit read throws.
        val name = fileName ?: return false
        return File(activity.obbDir, name).exists()
    }

    companion object {
        var instance: ObbUtil? = null
    }
}
