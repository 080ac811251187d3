package dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram

import android.app.Activity
import java.io.File

/**
 * The game's OBB file: where its files go (dalvevan_4), the activity and the file's name.
 */
class meoistnewsbasin {
    lateinit var dalvevan_4: String
    lateinit var prayeractordeduce: Activity
    var autoharkenersstreet_4: String? = null

    /** Whether the OBB file is in the app's OBB folder. */
    fun dalvevan(): Boolean {
        val name = autoharkenersstreet_4 ?: return false
        return File(prayeractordeduce.obbDir, name).exists()
    }

    companion object {
        var sightseeingshapehollow: meoistnewsbasin? = null
    }
}
