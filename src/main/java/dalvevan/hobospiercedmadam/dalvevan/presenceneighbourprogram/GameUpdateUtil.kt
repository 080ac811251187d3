/*
 * Downloads and applies game update packs off the UI thread, keeping all its state in the
 * companion. The flow runs downloadBaseZip, then downloadResourceZip when resourceZipUrl is set,
 * then the image move when primaryStore is set, and finally finishUpdate. Each pack is saved as
 * tmp.zip in the given directory, unpacked beside it and deleted once unpacked. Any download or
 * unzip failure posts ExitDialogTask and ends the chain without finishUpdate. The URLs, stores,
 * activity, views and mPreloadPath must be set before the chain starts, and every UI change goes
 * through mActivity.
 */
package dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.ProgressBar
import android.widget.TextView

import dalvevan.hobospiercedmadam.dalvevan.precisionnavy.SdkFactory
import dalvevan.hobospiercedmadam.dalvevan.precisionnavy.SdkParams
import dalvevan.prayeractordeduce.dalvevan.dalvevan.ErrorReporter
import com.alibaba.fastjson.JSONObject

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

class GameUpdateUtil {
    companion object {
        /**
         * Null means there is no resource pack, so after the base pack the flow goes straight to
         * the image step.
         */
        @JvmField
        var resourceZipUrl: String? = null
        /**
         * Read with !!, so it must be set before downloadBaseZip runs.
         */
        @JvmField
        var baseUrl: String? = null
        @SuppressLint("StaticFieldLeak")
        lateinit var updateHelper: SdkFactory
        @SuppressLint("StaticFieldLeak")
        lateinit var mActivity: Activity
        @SuppressLint("StaticFieldLeak")
        lateinit var progressBar: ProgressBar
        @SuppressLint("StaticFieldLeak")
        lateinit var textView: TextView
        @JvmField
        var currentStage = 0
        @JvmField
        var baseStage = 0
        @JvmField
        var resourceStage = 0
        /**
         * Consulted by moveFiles only when primaryStore holds an empty-string entry for a file.
         */
        @JvmField
        var secondaryStore: JSONObject? = null
        /**
         * Maps an image's path relative to the load path to its target path; null means no images
         * are moved at all.
         */
        @JvmField
        var primaryStore: JSONObject? = null

        /** 图片预加载路径  */
        lateinit var mPreloadPath: String

        /** 下载整包更新包  */
        fun downloadBaseZip(dirPath: String) {
            // dirPath must end with a separator: for "/data/x/" the pack is "/data/x/tmp.zip", and
            // zipFile.parent + "/" unpacks it into "/data/x/".
            val zipPath = dirPath + "tmp.zip"
            val zipFile = File(zipPath)
            // An old tmp.zip has to go because downloadFile appends to the file, and leftover
            // bytes would otherwise sit in front of the new pack.
            if (zipFile.exists())
                zipFile.delete()
            currentStage = baseStage
            // unzip runs only when the download succeeded; either failure takes the else branch.
            if (downloadFile(baseUrl!!, zipFile) && unzip(zipFile, zipFile.parent + "/")) {
                //判断是否需要下载资源替换更新包
                if (resourceZipUrl != null) {
                    downloadResourceZip(dirPath)
                } else {
                    //不需要下载资源则判断是否需要迁移图片
                    if (primaryStore != null) {
                        prepareImageResources()
                    }
                    finishUpdate()
                }
            } else {
                mActivity.runOnUiThread(ExitDialogTask("Download Base Zip Fail,Please Check  NetWork！", mActivity))
            }
        }

        /** 下载资源更新包。和下载整包更新包的逻辑差不多，只在更新检测环节有差  */
        fun downloadResourceZip(dirPath: String) {
            val zipPath = dirPath + "tmp.zip"
            val zipFile = File(zipPath)
            if (zipFile.exists())
                zipFile.delete()
            currentStage = resourceStage
            // Same steps as the base pack, but this is the last pack, so success always leads on
            // to finishUpdate.
            if (downloadFile(resourceZipUrl!!, zipFile) && unzip(zipFile, zipFile.parent + "/")) {
                //资源包下载完毕,需要预加载图片至预加载目录
                if (primaryStore != null) {
                    prepareImageResources()
                }
                finishUpdate()
            } else {
                mActivity.runOnUiThread(ExitDialogTask("Download Resource Zip Fail,Please Check  NetWork！", mActivity))
            }
        }

        /**
         * 下载更新包具体实现
         *
         * @param url 地址
         * @param zipFile 待保存的本地文件
         */
        fun downloadFile(url: String, zipFile: File): Boolean {
            // Must run off the UI thread: Android rejects network access on the main thread, and
            // the progress updates are posted with runOnUiThread.
            var fos: FileOutputStream? = null
            var inputStream: InputStream? = null
            var connection: HttpURLConnection? = null
            var requestExceptionFlag = false
            AppLog.d("GameUpdateUtil", "更新资源路径: $url")
            try {
                connection = URL(url).openConnection() as HttpURLConnection
                //检查http响应码是否为200
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    //获取对应下载路径的文件流
                    inputStream = connection.getInputStream()
                    fos = FileOutputStream(zipFile, true)
                    val buf = ByteArray(4096)
                    var sum = 0
                    var size: Int
                    //循环读取文件流内容写入至本地文件
                    while ((inputStream.read(buf).also { size = it }) != -1) {
                        fos.write(buf, 0, size)
                        // sum is the running byte total, with one progress post per chunk: after
                        // reads of 4096 and 1000 bytes, ProgressRunnable gets 4096 and then 5096.
                        sum += size
                        //activity方法,在UI线程中更新进度条和进度值文本
                        mActivity.runOnUiThread(ProgressRunnable(sum))
                    }
                } else {
                    requestExceptionFlag = true
                }
            } catch (e: Exception) {
                //文件不存在或没下载到的情况
                requestExceptionFlag = true
                AppLog.d("GameUpdateUtil", "downloadZip11：${e.message}")
            } finally {
                // Errors while closing are only reported and do not change the returned result.
                try {
                    fos?.close()
                    inputStream?.close()
                    connection?.disconnect()
                } catch (e: Exception) {
                    ErrorReporter.report(e, "downloadZip22：", "GameUpdateUtil")
                }
            }
            AppLog.d("GameUpdateUtil", "更新的资源下载完成")
            // true only when the status was 200 and no exception was thrown during the copy.
            return !requestExceptionFlag
        }

        /** 资源包解压提取  */
        fun unzip(zipFile: File, targetPath: String): Boolean {
            AppLog.d("GameUpdateUtil", "开始解压更新的资源")
            var zipInputStream: ZipInputStream? = null
            try {
                val inputStream = FileInputStream(zipFile.absolutePath)
                zipInputStream = ZipInputStream(BufferedInputStream(inputStream))
                var ze: ZipEntry?
                while ((zipInputStream.nextEntry.also { ze = it }) != null) {
                    var out: BufferedOutputStream? = null
                    try {
                        // The entry name is joined to targetPath by plain concatenation, so
                        // targetPath must end with a separator.
                        val strEntry = ze!!.name
                        val desFile = File(targetPath + strEntry)
                        //忽略解压后会落在目标目录之外的条目
                        if (!desFile.canonicalPath.startsWith(File(targetPath).canonicalPath + File.separator)) {
                            // Example: an entry "../a.png" resolves to a canonical path outside
                            // targetPath and is skipped here, while "res/a.png" passes.
                            continue
                        }
                        if (strEntry.endsWith("/")) {
                            desFile.mkdirs()
                            continue
                        }
                        val buffer = ByteArray(4096)
                        val fileParentDir = File(desFile.parent)
                        if (!fileParentDir.exists()) {
                            fileParentDir.mkdirs()
                        }
                        val fos = FileOutputStream(desFile)
                        out = BufferedOutputStream(fos, 4096)
                        var readByteSize: Int
                        while ((zipInputStream.read(buffer, 0, buffer.size).also { readByteSize = it }) != -1) {
                            out.write(buffer, 0, readByteSize)
                        }
                        out.flush()
                        out.close()
                    } catch (e: Exception) {
                        AppLog.d("GameUpdateUtil", "unzip：${e.message}")
                        out?.close()
                        // One bad entry aborts the whole unzip; files already written stay, and
                        // tmp.zip is kept.
                        return false
                    }
                }
                zipInputStream.close()
            } catch (e: Exception) {
                AppLog.d("GameUpdateUtil", "更新的资源解压异常")
                return false
            } finally {
                zipInputStream?.close()
            }
            AppLog.d("GameUpdateUtil", "更新的资源解压结束")
            // Reached only on success; a failed unzip leaves tmp.zip for the next download to
            // delete.
            zipFile.delete() //解压完成后删除资源压缩包
            return true
        }

        /** 资源迁移预加载目录工具方法  */
        fun prepareImageResources() {
            val preloadPath = mPreloadPath
            // Double-checked creation under the class lock makes a single SdkParams when none
            // exists yet.
            if (SdkParams.instance == null) {
                synchronized(SdkParams::class) {
                    if (SdkParams.instance == null) {
                        SdkParams.instance = SdkParams()
                    }
                }
            }
            val urlString = SdkParams.instance!!.gameUrl()
            val splitStr =
                urlString.substring(0, urlString.lastIndexOf('/') + 1)
            var loadPath = preloadPath + Regex("://")
                .replaceFirst(splitStr, "/").replace(":", "#0A")
            loadPath = loadPath + "resource/assets"
            //image下资源迁移至加载路径
            val firstRead = File(loadPath + "/image")
            // image is handled before image_merge, and files from both move under the same load
            // path.
            if (firstRead.exists()) {
                moveFiles(firstRead, loadPath)
            }
            //image_merge下资源迁移至加载路径
            val secondRead = File(loadPath + "/image_merge")
            if (secondRead.exists()) {
                moveFiles(secondRead, loadPath)
            }
        }

        /**
         * 资源迁移实现
         * @param dir 待迁移的目录
         * @param loadPath 加载目录
         */
        fun moveFiles(dir: File, loadPath: String) {
            for (file in dir.listFiles()!!) {
                if (file.isDirectory) {
                    moveFiles(file, loadPath)
                } else {
                    val absolutePath = file.absolutePath
                    // Example: with an absolute load path L, file L/image/a.png gives the key
                    // /image/a.png, and a store value of /x/a.png then moves it to L/x/a.png.
                    val relativePath = absolutePath.replace(loadPath, "")
                    var targetPath: String?
                    val store = primaryStore
                    if (store != null) {
                        targetPath = store.getString(relativePath)
                        // Only an empty-string entry falls back to secondaryStore; a missing key
                        // gives null, and the file is skipped below.
                        if (targetPath == "") {
                            val store2 = secondaryStore
                            if (store2 != null) {
                                targetPath = store2.getString(relativePath)
                            }
                        }
                        if (targetPath == null || targetPath == "") {
                            continue
                        }
                        targetPath = loadPath + targetPath
                        val dirPathEndIndex = targetPath.lastIndexOf("/")
                        val dirFile = File(targetPath.substring(0, dirPathEndIndex))
                        // The target's folder is made first because renameTo does not create
                        // parent directories.
                        if (!dirFile.exists()) dirFile.mkdirs() //保证图片目录存在
                        file.renameTo(File(targetPath))
                    }
                }
            }
        }

        /** 通知更新结束  */
        fun finishUpdate() {
            // Posted to the UI thread as the chain's last step, which is reached only after every
            // pack succeeded.
            mActivity.runOnUiThread(UpdateFinishedRunnable.INSTANCE)
        }
    }
}
