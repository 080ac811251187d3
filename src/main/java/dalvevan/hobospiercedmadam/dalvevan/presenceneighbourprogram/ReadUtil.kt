/*
 * Blocking helpers for the launch's I/O. Each call opens its own connection or file, and the only
 * shared state is ContentReader.instance, which readVersionConfig creates on first use. The
 * helpers differ in how they fail: getByteWithUrl throws to its caller, getNetTime answers -2,
 * readFile throws only on a read error, and the rest log or swallow the error and return null.
 */
package dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram

import android.app.Activity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import dalvevan.prayeractordeduce.dalvevan.dalvevan.ErrorReporter
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Reads what the launch needs: a URL's bytes or text, the server's time, a local file or asset's text
 * and the version configs.
 */
object ReadUtil {
    /** The body of url; throws when the server can't be reached in timeoutMs or does not answer 200. */
    fun getByteWithUrl(url: String, timeoutMs: Int): ByteArray {
        // Each call opens a fresh connection with the same timeout for connecting and for reading.
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = timeoutMs
        connection.readTimeout = timeoutMs
        try {
            // Reading responseCode sends the request. Any status other than 200, including 404,
            // becomes an IOException whose message carries the code, for example "HTTP 500".
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("HTTP " + connection.responseCode)
            }
            // use closes the stream once readBytes has loaded the whole body into memory, and
            // finally disconnects on success and on error alike.
            return connection.inputStream.use { it.readBytes() }
        } finally {
            connection.disconnect()
        }
    }

    /** The server's time (its Date header) less the local clock, in milliseconds; -2 when it can't be had. */
    fun getNetTime(url: String): Int {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 10000
            // Reading date sends the request and gives the Date header in epoch milliseconds. A
            // missing header gives 0, which the check below maps to -2.
            val serverTime = connection.date
            connection.disconnect()
            if (serverTime == 0L) {
                return -2
            }
            // The result is positive when the server is ahead: a server 1000 ms later than the
            // local clock gives 1000.
            return (serverTime - System.currentTimeMillis()).toInt()
        } catch (e: Exception) {
            ErrorReporter.report(e, "getNetTime: ", "ReadUtil")
            return -2
        }
    }

    /** The stream's text, null when it can't be read. */
    fun readText(input: InputStream): String? {
        return try {
            // use closes the stream even when reading fails, and the bytes are decoded as UTF-8.
            input.use { String(it.readBytes(), Charsets.UTF_8) }
        } catch (e: Exception) {
            null
        }
    }

    /** The version config kept in the asset name, read through ContentReader; null when there is none. */
    fun readVersionConfig(activity: Activity, name: String): JSONObject? {
        try {
            val file = File(activity.cacheDir, name)
            // The asset is copied into cacheDir under the same name, replacing any earlier copy,
            // so the reader gets a file rather than a stream.
            activity.assets.open(name).use { input -> file.outputStream().use { input.copyTo(it) } }
            // The reader is created once and then reused by every later call.
            if (ContentReader.instance == null) {
                ContentReader.instance = ContentReader()
            }
            return JSON.parseObject(ContentReader.instance.readCompressedJson(file))
        } catch (e: Exception) {
            // Any failure in the copy, the read or the parse is logged with the asset name and
            // becomes null.
            AppLog.e("ReadUtil", "readVersionConfig $name: " + e.message)
            return null
        }
    }

    /** A local file's text, null when it is missing. */
    fun readFile(path: String): String? {
        val file = File(path)
        // isFile is false for a directory as well as for a missing path, and both give null. A
        // read error still throws to the caller.
        return if (file.isFile) file.readText() else null
    }

    /** The text at url, "404" when the server has no such file; null when all tries fail. */
    fun getTextWithUrl(url: String, tries: Int): String? {
        // A tries value of 0 or less makes no request and returns null. Attempts follow one
        // another without any pause.
        for (i in 0 until tries) {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                try {
                    // A 404 ends the loop at once with that literal text, so callers can tell a
                    // missing file from a network failure.
                    if (connection.responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                        return "404"
                    }
                    // Other error codes throw when the body stream is opened. The catch logs the
                    // error and the loop tries again.
                    return connection.inputStream.use { String(it.readBytes(), Charsets.UTF_8) }
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                AppLog.e("ReadUtil", ErrorReporter.prefixed(url, "getTextWithUrl :").append(e.message).toString())
            }
        }
        return null
    }
}
