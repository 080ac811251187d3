/*
 * Streams a zip asset entry by entry into a folder on disk, creating parent folders as needed. Any
 * failure is reported and ends the unpacking without reaching the caller.
 */
package dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram

import android.app.Activity
import dalvevan.prayeractordeduce.dalvevan.dalvevan.ErrorReporter
import java.io.File
import java.util.zip.ZipInputStream

/** Unpacks the game's archives shipped in the assets. */
object ZipUtil {
    /**
     * Unpacks the asset game/[fileName] into [externalPath]. With [overwrite] false, files already
     * there are kept, so an update downloaded before is not undone by the older archive.
     */
    fun unzipAssets(activity: Activity, externalPath: String, fileName: String, overwrite: Boolean) {
        try {
            // The canonical root ends with a separator, so a sibling folder such as game2 beside
            // game does not pass the startsWith test below.
            val root = File(externalPath).canonicalPath + File.separator
            ZipInputStream(activity.assets.open("game/$fileName")).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    val file = File(externalPath, entry.name)
                    // Entries that resolve outside root are skipped. Directory entries are skipped
                    // too, since mkdirs on each file's parent creates the folders.
                    if (file.canonicalPath.startsWith(root) && !entry.isDirectory && (overwrite || !file.exists())) {
                        file.parentFile!!.mkdirs()
                        // copyTo reads only up to the end of the current entry, so each file
                        // receives just its own bytes.
                        file.outputStream().use { zip.copyTo(it) }
                    }
                    entry = zip.nextEntry
                }
            }
        } catch (e: Exception) {
            // Files written before the failure stay on disk, so a failed unpack can leave a
            // partial tree.
            ErrorReporter.report(e, "unzipAssets: ", "ZipUtil")
        }
    }
}
