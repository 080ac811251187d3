package com.qualevel.game

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.fdgi.uni.R
import java.io.BufferedReader
import java.io.File
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Locale
import java.util.Properties
import java.util.Timer
import java.util.TimerTask
import dalvevan.hobospiercedmadam.dalvevan.LaunchPermissionCallback
import dalvevan.hobospiercedmadam.dalvevan.LoadingTextRunnable
import dalvevan.hobospiercedmadam.dalvevan.OpenGameRunnable
import dalvevan.hobospiercedmadam.dalvevan.QuitAlertRunnable
import dalvevan.hobospiercedmadam.dalvevan.QuitPromptRunnable
import dalvevan.hobospiercedmadam.dalvevan.ReadConfigRunnable
import dalvevan.hobospiercedmadam.dalvevan.UpdateDialogRunnable
import dalvevan.hobospiercedmadam.dalvevan.precisionnavy.SdkFactory
import dalvevan.hobospiercedmadam.dalvevan.precisionnavy.SdkParams
import dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram.ExitDialogTask
import dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram.AppLog
import dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram.PermissionHelper
import dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram.ReadUtil
import dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram.ZipUtil
import dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram.GameUpdateUtil
import dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram.ObbUtil
import dalvevan.prayeractordeduce.dalvevan.dalvevan.ErrorReporter
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.JSON

class LaunchActivity : AppCompatActivity() {
    val tag = "LaunchActivity"
    val permissionsWrite = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    val permissionsAll = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,  //写入权限
        Manifest.permission.READ_PHONE_STATE
    )
    //本地文件目录
    var externalPath = "/game/"
    var helper: SdkFactory? = null
    lateinit var sdkParams: SdkParams
    var infoText: String? = null
    var activity: Activity? = null

    // 屏幕组件
    lateinit var loadingRel: LinearLayout
    lateinit var progressBar: ProgressBar
    lateinit var loadingMsgTv: TextView

    // 服务器配置文件的异或密钥
    var configXorKey = "YOUR_CONFIG_XOR_KEY"
    lateinit var binKeyData: ByteArray
    var versionConfig: JSONObject? = null
    var obbVersionConfig: JSONObject? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.launch_new)
        if (CHANNEL == "zhuodonghuawei") {
            //隐藏虚拟按键和状态栏
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        //屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        activity = this
        //
        loadingRel = findViewById(R.id.loadingRel)
        progressBar = findViewById(R.id.progressBar)
        loadingMsgTv = findViewById(R.id.loadingMsgTv)
        // 按渠道设置渠道标识
        when {
            CHANNEL == "heishi" -> SdkFactory.languageCode = "BS"
            CHANNEL == "ruixing" -> SdkFactory.languageCode = "RX"
            CHANNEL == "xx" -> SdkFactory.languageCode = "XX"
            CHANNEL == "tianci" -> SdkFactory.languageCode = "TC"
            CHANNEL == "tiancift" -> SdkFactory.languageCode = "TC"
            CHANNEL == "tiancien" -> SdkFactory.languageCode = "TC"
            CHANNEL == "zhuodong" -> SdkFactory.languageCode = "ZD"
            CHANNEL == "zhuodonghuawei" -> SdkFactory.languageCode = "ZD"
            CHANNEL == "honghu" || CHANNEL == "hhweb" -> SdkFactory.languageCode = "HH"
            CHANNEL == "huawei" -> SdkFactory.languageCode = "HW"
            CHANNEL == "moya" -> SdkFactory.languageCode = "MY"
            CHANNEL == "gosu" -> SdkFactory.languageCode = "GS"
            CHANNEL == "dragongosu" -> SdkFactory.languageCode = "GS2"
            CHANNEL == "vn" -> SdkFactory.languageCode = "VN"
            CHANNEL == "tt55" -> SdkFactory.languageCode = "TT55"
            CHANNEL == "kuaishou" -> SdkFactory.languageCode = "KS"
            CHANNEL == "ludashi" -> SdkFactory.languageCode = "LDS"
            CHANNEL == "jiuwan" -> SdkFactory.languageCode = "TL"
            CHANNEL == "jiuwanpb" -> SdkFactory.languageCode = "TLPB"
            CHANNEL == "jiuwanpbok" -> SdkFactory.languageCode = "OK"
            CHANNEL == "iran" -> SdkFactory.languageCode = "YL"
            CHANNEL == "myket" -> SdkFactory.languageCode = "YL"
            CHANNEL == "chuanyin" -> SdkFactory.languageCode = "RX" //和瑞星使用同一套渠道参数
            CHANNEL == "duole" -> SdkFactory.languageCode = "HH"
            CHANNEL == "duoleEn" -> SdkFactory.languageCode = "SS"
            CHANNEL == "beijilang" -> SdkFactory.languageCode = "BJL"
            CHANNEL == "xinsheng" -> SdkFactory.languageCode = "XS"
            CHANNEL == "wanzi" -> SdkFactory.languageCode = "WZ"
            CHANNEL == "miaokun" -> SdkFactory.languageCode = "MK"
            else -> SdkFactory.languageCode = ""
        }
        if (SdkParams.instance == null) {
            synchronized(SdkParams::class) {
                if (SdkParams.instance == null) {
                    SdkParams.instance = SdkParams()
                }
            }
        }
        sdkParams = SdkParams.instance!!
        helper = SdkFactory(activity!!, savedInstanceState, sdkParams)
        if (CHANNEL == "jiuwan"
            || CHANNEL == "jiuwanpb"
            || CHANNEL == "jiuwanpbok"
            || CHANNEL == "wanzi"
        ) {
            val healthNotice = findViewById<RelativeLayout>(R.id.health_notice_rel)
            healthNotice.visibility = View.VISIBLE
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    runOnUiThread(HideLayoutRunnable(healthNotice))
                    Thread(QuietRunnable(this@LaunchActivity)).start()
                }
            }, 1000)
        } else {
            if (PermissionHelper.instance == null) {
                synchronized(PermissionHelper::class.java) {
                    if (PermissionHelper.instance == null) {
                        PermissionHelper.instance = PermissionHelper()
                    }
                }
            }
            val permissionManager = PermissionHelper.instance
            if (permissionManager != null) {
                permissionManager.callback = LaunchPermissionCallback(this)
            }
            var granted: Boolean? = null
            if (CHANNEL == "jiuwan") {
                if (PermissionHelper.instance == null) {
                    synchronized(PermissionHelper::class.java) {
                        if (PermissionHelper.instance == null) {
                            PermissionHelper.instance = PermissionHelper()
                        }
                    }
                }
                val manager = PermissionHelper.instance
                if (manager != null) {
                    granted = manager.requestPermissions(activity!!, permissionsAll, 0)
                }
                if (granted!!) {
                    Thread(QuietRunnable(this)).start()
                }
            } else if ((CHANNEL == "iran" || CHANNEL == "miaokun" || CHANNEL == "zhuodong" || CHANNEL == "zhuodonghuawei")
                && CHANNEL != "xinsheng"
            ) {
                Thread(ReadConfigRunnable(this)).start()
            } else {
                if (PermissionHelper.instance == null) {
                    synchronized(PermissionHelper::class.java) {
                        if (PermissionHelper.instance == null) {
                            PermissionHelper.instance = PermissionHelper()
                        }
                    }
                }
                val manager = PermissionHelper.instance
                if (manager != null) {
                    granted = manager.requestPermissions(activity!!, permissionsWrite, 0)
                }
                if (granted!!) {
                    Thread(QuietRunnable(this)).start()
                }
            }
        }
    }

    // 下载并解密服务器配置文件，写入 SDK 参数
    fun readServerConfigFile(thisUrl: String, retry: Int): Boolean {
        AppLog.d(tag, "配置文件Url: $thisUrl")
        if (SdkParams.instance == null) {
            synchronized(SdkParams::class) {
                if (SdkParams.instance == null) {
                    SdkParams.instance = SdkParams()
                }
            }
        }
        val params = SdkParams.instance!!
        var bytes: ByteArray? = null
        var retryTime = 5
        var count = 0
        while (count < retry) {
            retryTime *= ++count
            try {
                bytes = ReadUtil.getByteWithUrl(thisUrl, retryTime * 1000)
                break
            } catch (e: Exception) {
                AppLog.e(
                    "ReadUtil",
                    ErrorReporter.prefixed(thisUrl, "getByteWithUrl :").append(e.message).toString()
                )
            }
        }
        if (bytes == null) {
            return true // 读取不成功
        }
        try {
            val key = binKeyData
            for (index in bytes.indices) {
                bytes[index] =
                    (bytes[index].toInt() xor key[index % key.size].toInt()).toByte()
            }
            val configObject = JSON.parseObject(String(bytes, StandardCharsets.UTF_8))
            //
            val currentActivity = activity!!
            var versionCode: Int
            try {
                val context = currentActivity.applicationContext
                versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
            } catch (e: Exception) {
                AppLog.d("GameUpdateUtil", "getVersionCode：" + e.message)
                versionCode = 0
            }
            val versionKey = String.format(Locale.ENGLISH, "Android%d", versionCode)
            if (configObject.containsKey(versionKey)) {
                params.mode = configObject.getIntValue(versionKey)
            } else {
                if (configObject.containsKey("testMode")) {
                    params.mode =
                        configObject.getIntValue("testMode")
                }
            }
            if (configObject.containsKey("webVer")) {
                params.webVer = configObject.getIntValue("webVer")
            }
            if (configObject.containsKey("nativeRender")) {
                params.nativeRender = configObject.getIntValue("nativeRender")
            }
            //
            if (configObject.containsKey("url")) {
                params.url = configObject.getString("url")
            }
            if (configObject.containsKey("webUrl")) {
                params.webUrl = configObject.getString("webUrl")
            }
            if (configObject.containsKey("tsUrl")) {
                params.tsUrl = configObject.getString("tsUrl")
            }
            if (configObject.containsKey("tsWebUrl")) {
                params.tsWebUrl = configObject.getString("tsWebUrl")
            }
            if (configObject.containsKey("update")) {
                params.update = configObject.getString("update")
            }
            if (configObject.containsKey("forceBuild")) {
                params.forceBuild = configObject.getString("forceBuild")
            }
            if (configObject.containsKey("noForceBuild")) {
                params.noForceBuild = configObject.getString("noForceBuild")
            }
            if (configObject.containsKey("forceUrl")) {
                params.forceUrl = configObject.getString("forceUrl")
            }
            if (configObject.containsKey("checkTime")) {
                params.checkTime = configObject.getIntValue("checkTime")
            }
            if (configObject.containsKey("tsLoginServer")) {
                params.tsLoginServer = configObject.getString("tsLoginServer")
            }
            if (configObject.containsKey("loginServer")) {
                params.loginServer = configObject.getString("loginServer")
            }
            if (configObject.containsKey("loginKey")) {
                params.loginKey = configObject.getString("loginKey")
            }
            if (configObject.containsKey("loginPort")) {
                params.loginPort = configObject.getIntValue("loginPort")
            }
            if (configObject.containsKey("loginWebPort")) {
                params.loginWebPort = configObject.getIntValue("loginWebPort")
            }
            if (configObject.containsKey("productPrefix")) {
                params.productPrefix = configObject.getString("productPrefix")
            }
            if (configObject.containsKey("productIdMap")) {
                params.productIdMap =
                    configObject.getJSONObject("productIdMap")
            }
            if (configObject.containsKey("gameIcon")) {
                params.gameIcon = configObject.getString("gameIcon")
            }
            if (configObject.containsKey("extra")) {
                params.extra = configObject.getJSONObject("extra")
            }
            if (configObject.containsKey("clientParams")) {
                params.clientParams = configObject.getJSONObject("clientParams")
            }
            // 以下几项只校验非空，不保存
            if (configObject.containsKey("peiUrl")) {
                configObject.getString("peiUrl")!!
            }
            if (configObject.containsKey("wpei")) {
                configObject.getBoolean("wpei")!!
            }
            if (configObject.containsKey("wpeiurl")) {
                configObject.getString("wpeiurl")!!
            }
            //
            if (configObject.containsKey("blackWhiteL")) {
                params.blackWhiteL = configObject.getString("blackWhiteL")
            }
            if (configObject.containsKey("blackWhiteLNetSegment")) {
                params.blackWhiteLNetSegment =
                    configObject.getString("blackWhiteLNetSegment")
            }
            if (configObject.containsKey("currentNetIpUrl")) {
                params.currentNetIpUrl = configObject.getString("currentNetIpUrl")
            }
            if (configObject.containsKey("unityGameSdkLogin")) {
                params.unityGameSdkLogin =
                    configObject.getBoolean("unityGameSdkLogin")
            }
            if (configObject.containsKey("checkGoogleTicketUrl")) {
                configObject.getString("checkGoogleTicketUrl")!!
            }
            if (configObject.containsKey("gameLanguage")) {
                params.gameLanguage = configObject.getString("gameLanguage")
            }
            if (configObject.containsKey("nativeUnzipJson")) {
                params.nativeUnzipJson =
                    configObject.getBoolean("nativeUnzipJson")
            }
            if (configObject.containsKey("openSlsCheck")) {
                params.openSlsCheck = configObject.getBoolean("openSlsCheck")
            }
            return true // 读取成功
        } catch (e: Exception) {
            AppLog.e(tag, "解析服务器配置文件错误: " + e.message)
            return false // 解析失败
        }
    }

    // 读取客户端配置，拉取服务器配置文件并检查强制更新
    fun readConfig() {
        showLoadingText(activity!!.resources.getString(R.string.read_cfg))
        binKeyData = configXorKey.toByteArray(StandardCharsets.UTF_8)
        // 加上目录
        externalPath = activity!!.applicationContext.getExternalFilesDir("")?.absolutePath + externalPath
        try {
            // 读服务器配置文件 start
            // 解析配置文件获取服务器Web
            val properties = Properties()
            // 配置文件，支持多个
            val propPaths = ArrayList<String>()
            if (SdkFactory.languageCode.isNotEmpty()) {
                propPaths.add(String.format("config_%s.properties", SdkFactory.languageCode))
            } else {
                propPaths.add("config.properties")
            }
            // 服务器路径
            val serverUrlList = ArrayList<String>()
            for (propPath in propPaths) {
                activity!!.assets.open(propPath).use { properties.load(it) }
                // EntryPoint1~3
                for (i in 1..3) {
                    val serverUrl = properties.getProperty("EntryPoint$i")
                    if (serverUrl != null && serverUrl != "") {
                        serverUrlList.add(serverUrl)
                    }
                }
            }
            // 逐条线路读取，任一线路失败即提示错误
            for (base64URL in serverUrlList) {
                val serverUrl =
                    String(Base64.decode(base64URL.toByteArray(Charsets.UTF_8), Base64.DEFAULT), StandardCharsets.UTF_8)
                AppLog.d(tag, "客户端配置文件服务器地址: $serverUrl")
                // 取配置文件url地址
                val configUrl =
                    String.format(
                        Locale.ENGLISH,
                        "%s/setting_%s_Android.bin?rnd=%f",
                        serverUrl,
                        SdkFactory.languageCode,
                        Math.random()
                    )
                // 获取网络时间与本地时间差 start
                val diff = ReadUtil.getNetTime(configUrl)
                if (diff == -2) {
                    activity!!.runOnUiThread { loadingRel.visibility = View.VISIBLE }
                    showError(
                        activity!!.getString(R.string.check_network_time_error),
                        serverUrl
                    )
                    return
                }
                // 获取网络时间与本地时间差 end
                val settingRes: Boolean = readServerConfigFile(configUrl, 10)
                val url = String.format(
                    Locale.ENGLISH, "%s/%s.bin?rnd=%f", serverUrl,
                    activity!!.application.packageName.replace(".", "_"), Math.random()
                )
                val res: Boolean = readServerConfigFile(url, 3)
                if (settingRes && res) {
                    continue
                }
                activity!!.runOnUiThread { loadingRel.visibility = View.VISIBLE }
                showError(
                    activity!!.getString(R.string.unknown_error),
                    serverUrl
                )
                return
            }
            // 强制更新版本判断
            val forceBuild = sdkParams.forceBuild
            if (forceBuild != null) {
                val forceVersion = forceBuild.toFloat()
                val currentActivity = activity!!
                var versionCode: Int
                try {
                    val context = currentActivity.applicationContext
                    versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
                } catch (e: Exception) {
                    AppLog.d("GameUpdateUtil", "getVersionCode：" + e.message)
                    versionCode = 0
                }
                if (forceVersion > versionCode) {
                    activity!!.runOnUiThread(UpdateDialogRunnable(this, true))
                    return
                }
            }
            // 非强制更新版本判断
            if (sdkParams.forceUrl != null) {
                val noForceVersion = sdkParams.noForceBuild!!.toFloat()
                val currentActivity = activity!!
                var versionCode: Int
                try {
                    val context = currentActivity.applicationContext
                    versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
                } catch (e: Exception) {
                    AppLog.d("GameUpdateUtil", "getVersionCode：" + e.message)
                    versionCode = 0
                }
                if (noForceVersion > versionCode) {
                    activity!!.runOnUiThread(UpdateDialogRunnable(this, false))
                    return
                }
            }
            // 读服务器配置文件 end
        } catch (e: Exception) {
            ErrorReporter.report(e, "readServerCfgFile: ", tag)
        }
        updateGame()
    }

    // 读取本地版本配置，按服务器模式决定解压或检查更新
    fun updateGame() {
        val preloadPath = externalPath
        val urlString: String = sdkParams.gameUrl()
        val urlRoot = urlString.substring(0, urlString.lastIndexOf('/') + 1)
        val destPath = preloadPath + Regex("://").replaceFirst(urlRoot, "/").replace(":", "#0A")
        if (ObbUtil.instance == null) {
            synchronized(ObbUtil::class.java) {
                if (ObbUtil.instance == null) {
                    ObbUtil.instance = ObbUtil()
                }
            }
        }
        val obbUtil = ObbUtil.instance!!
        val currentActivity = activity!!
        //init
        try {
            obbUtil.destPath = destPath
            obbUtil.activity = currentActivity
            val packageName = currentActivity.application.packageName
            val context = obbUtil.activity.applicationContext
            obbUtil.fileName = "main." +
                context.packageManager.getPackageInfo(context.packageName, 0).versionCode +
                "." + packageName + ".obb"
        } catch (e: Exception) {
            ErrorReporter.report(e, "init: ", "ObbUtil")
        }
        //
        val ins: InputStream = activity!!.assets.open("game/infoinfo.bin")
        infoText = ReadUtil.readText(ins)
        val readInfoFileSuc = infoText != null
        if (!readInfoFileSuc) {
            showError("info file not found", "")
            return
        }
        versionConfig = ReadUtil.readVersionConfig(
            activity!!, "vvcc.bin"
        )
        AppLog.d(tag, "本地配置文件vc、vc_ts读取结束")
        if (ObbUtil.instance == null) {
            synchronized(ObbUtil::class.java) {
                if (ObbUtil.instance == null) {
                    ObbUtil.instance = ObbUtil()
                }
            }
        }
        if (ObbUtil.instance!!.exists()) {
            obbVersionConfig = ReadUtil.readVersionConfig(
                activity!!, "vc_obb"
            )
            AppLog.d(tag, "本地配置文件vc_obb读取结束：$obbVersionConfig")
        }
        if (versionConfig != null) {
            when {
                obbVersionConfig == null -> {
                    GameUpdateUtil.mActivity = activity!!
                    GameUpdateUtil.mPreloadPath = externalPath
                    GameUpdateUtil.textView = loadingMsgTv
                    GameUpdateUtil.progressBar = progressBar
                    GameUpdateUtil.primaryStore = versionConfig!!
                    GameUpdateUtil.secondaryStore = null
                    GameUpdateUtil.updateHelper = helper!!
                }
                else -> {
                    GameUpdateUtil.mActivity = activity!!
                    GameUpdateUtil.mPreloadPath = externalPath
                    GameUpdateUtil.textView = loadingMsgTv
                    GameUpdateUtil.progressBar = progressBar
                    GameUpdateUtil.primaryStore = versionConfig!!
                    GameUpdateUtil.secondaryStore = obbVersionConfig!!
                    GameUpdateUtil.updateHelper = helper!!
                }
            }
            AppLog.d(tag, "CurrentMode: " + sdkParams.mode)
            AppLog.d(tag, "IsFilterIP: " + isFilterIp())
            if (CHANNEL != "zhuodong" && CHANNEL != "zhuodonghuawei") {
                when (sdkParams.mode) {
                    0 -> {
                        showError(activity!!.getString(R.string.check_network), "")
                    }
                    3 -> {
                        activity!!.runOnUiThread(
                            OpenGameRunnable(
                                this
                            )
                        )
                    }
                    4 -> {
                        unzipAndOpenGame()
                    }
                    else -> {
                        if (!isFilterIp()) {
                            // 当前IP不在过滤名单中：解压资源包后检查远程更新
                            showLoadingText(activity!!.resources.getString(R.string.decompressing))
                            val baseFileName = if (infoText!!.contains("|")) {
                                infoText!!.split("|")[1]
                            } else {
                                infoText!!
                            }
                            ZipUtil.unzipAssets(
                                activity!!, externalPath, baseFileName, false
                            )
                            showLoadingText(activity!!.resources.getString(R.string.check_update))
                            AppLog.d("GameUpdateUtil", "开始检查更新")
                            if (SdkParams.instance == null) {
                                synchronized(SdkParams::class) {
                                    if (SdkParams.instance == null) {
                                        SdkParams.instance = SdkParams()
                                    }
                                }
                            }
                            val params = SdkParams.instance!!
                            val updateUrl = params.update
                            val gamePreloadPath = GameUpdateUtil.mPreloadPath
                            val remoteUrl = params.gameUrl()
                            val remoteRoot = remoteUrl.substring(0, remoteUrl.lastIndexOf('/') + 1)
                            val localPath = gamePreloadPath +
                                Regex("://").replaceFirst(remoteRoot, "/").replace(":", "#0A")
                            // 本地基础包版本，缺失时读 assets 中的版本
                            var baseVersionLocal = ReadUtil.readFile("$localPath/base.version")
                            if (baseVersionLocal == null || baseVersionLocal == "") {
                                try {
                                    baseVersionLocal = ReadUtil.readText(
                                        GameUpdateUtil.mActivity.assets.open("game/base.version")
                                    )
                                } catch (e: Exception) {
                                    ErrorReporter.report(e, "updateGame11：", "GameUpdateUtil")
                                }
                            }
                            AppLog.d("GameUpdateUtil", "baseVersionLocal：$baseVersionLocal")
                            // 本地资源版本，缺失时读 assets 中的版本
                            var resVersionLocal = ReadUtil.readFile("$localPath/resource.version")
                            if (resVersionLocal == null || resVersionLocal == "") {
                                try {
                                    resVersionLocal = ReadUtil.readText(
                                        GameUpdateUtil.mActivity.assets.open("game/resource.version")
                                    )
                                } catch (e: Exception) {
                                    ErrorReporter.report(e, "updateGame22：", "GameUpdateUtil")
                                }
                            }
                            AppLog.d("GameUpdateUtil", "resVersionLocal：$resVersionLocal")
                            try {
                                val locale = Locale.ENGLISH
                                val baseVersionRemoteUrl = String.format(
                                    locale, "%s/base.version?rnd=%s%s", updateUrl,
                                    System.currentTimeMillis().toString(),
                                    (Math.random() * 10000000).toString()
                                )
                                AppLog.d("GameUpdateUtil", "baseVersionRemoteUrl：$baseVersionRemoteUrl")
                                val baseVersionRemote = ReadUtil.getTextWithUrl(baseVersionRemoteUrl, 3)!!
                                AppLog.d("GameUpdateUtil", "baseVersionRemote：$baseVersionRemote")
                                val resVersionRemoteUrl = String.format(
                                    locale, "%s/resource.version?rnd=%s%s", updateUrl,
                                    System.currentTimeMillis().toString(),
                                    (Math.random() * 10000000).toString()
                                )
                                AppLog.d("GameUpdateUtil", "resVersionRemoteUrl：$resVersionRemoteUrl")
                                val resVersionRemote = ReadUtil.getTextWithUrl(resVersionRemoteUrl, 3)!!
                                AppLog.d("GameUpdateUtil", "resVersionRemote：$resVersionRemote")
                                if (baseVersionRemote == "404") {
                                    val gameActivity = GameUpdateUtil.mActivity
                                    gameActivity.runOnUiThread(
                                        ExitDialogTask("Server base.version is Not Exist", gameActivity)
                                    )
                                    return
                                }
                                if (resVersionRemote == "404") {
                                    val gameActivity = GameUpdateUtil.mActivity
                                    gameActivity.runOnUiThread(
                                        ExitDialogTask("Server resource.version is Not Exist", gameActivity)
                                    )
                                    return
                                }
                                // 去掉版本号中的空白字符
                                var baseLocal = ""
                                if (baseVersionLocal != null) {
                                    baseLocal = Regex("\\s*|\t|\r|\n").replace(baseVersionLocal, "")
                                }
                                var resLocal = ""
                                if (resVersionLocal != null) {
                                    resLocal = Regex("\\s*|\t|\r|\n").replace(resVersionLocal, "")
                                }
                                val baseRemote = Regex("\\s*|\t|\r|\n").replace(baseVersionRemote, "")
                                val resRemote = Regex("\\s*|\t|\r|\n").replace(resVersionRemote, "")
                                // 基础包需要更新时，资源包从头更新
                                if (baseLocal == "" && baseRemote != ""
                                    || baseRemote != "" && baseRemote.toInt() > baseLocal.toInt()
                                ) {
                                    GameUpdateUtil.baseUrl = "$updateUrl/base.zip?v=$baseRemote"
                                    resLocal = ""
                                }
                                val isAll: Boolean
                                if (resLocal == "" && resRemote != ""
                                    || resRemote != "" && resRemote.toInt() > resLocal.toInt()
                                ) {
                                    if (resLocal == "") {
                                        GameUpdateUtil.resourceZipUrl = "$updateUrl/all.zip?v=$baseRemote$resRemote"
                                        isAll = true
                                    } else {
                                        val upgradeUrl = String.format(
                                            locale, "%s/upgrade.json?rnd=%s%s", updateUrl,
                                            System.currentTimeMillis().toString(),
                                            (Math.random() * 10000000).toString()
                                        )
                                        val upgradeText = ReadUtil.getTextWithUrl(upgradeUrl, 3)
                                        if (upgradeText == null || upgradeText == "404") {
                                            isAll = false
                                        } else {
                                            val patchFile = JSON.parseObject(upgradeText).getString(resLocal)
                                            if (patchFile != null) {
                                                GameUpdateUtil.resourceZipUrl =
                                                    String.format(locale, "%s/%s", updateUrl, patchFile)
                                                isAll = false
                                            } else {
                                                GameUpdateUtil.resourceZipUrl = "$updateUrl/all.zip?v=$baseRemote$resRemote"
                                                isAll = true
                                            }
                                        }
                                    }
                                } else {
                                    isAll = false
                                }
                                val dir = File(localPath)
                                if (!dir.exists()) {
                                    dir.mkdirs()
                                }
                                // 读取更新包大小
                                if (GameUpdateUtil.baseUrl != null || GameUpdateUtil.resourceZipUrl != null) {
                                    val sizeUrl = String.format(locale, "%s/size.json?rnd=%f", updateUrl, Math.random())
                                    val sizeText = ReadUtil.getTextWithUrl(sizeUrl, 3)
                                    if (sizeText != null && sizeText != "404") {
                                        val sizeDict = JSON.parseObject(sizeText)
                                        GameUpdateUtil.baseStage = sizeDict.getString("base").toInt()
                                        if (isAll) {
                                            if (sizeDict.containsKey("all")) {
                                                GameUpdateUtil.resourceStage = sizeDict.getString("all").toInt()
                                            } else {
                                                GameUpdateUtil.resourceZipUrl = null
                                            }
                                        } else if (sizeDict.containsKey(resLocal)) {
                                            GameUpdateUtil.resourceStage = sizeDict.getString(resLocal).toInt()
                                        } else {
                                            GameUpdateUtil.resourceZipUrl = null
                                        }
                                    }
                                }
                                if (GameUpdateUtil.baseUrl != null) {
                                    AppLog.d("GameUpdateUtil", "开始更新 baseZip")
                                    GameUpdateUtil.downloadBaseZip(localPath)
                                    return
                                }
                                if (GameUpdateUtil.resourceZipUrl != null) {
                                    AppLog.d("GameUpdateUtil", "开始更新 resZip")
                                    GameUpdateUtil.downloadResourceZip(localPath)
                                    return
                                }
                                AppLog.d("GameUpdateUtil", "最新资源文件，无需更新")
                                GameUpdateUtil.finishUpdate()
                                return
                            } catch (e: Exception) {
                                val gameActivity = GameUpdateUtil.mActivity
                                gameActivity.runOnUiThread(
                                    ExitDialogTask("Read Upgrade Config File Fail,Please Check NetWork！", gameActivity)
                                )
                                ErrorReporter.report(e, "updateGame33：", "GameUpdateUtil")
                                return
                            }
                        }
                        unzipAndOpenGame()
                    }
                }
            } else {
                helper?.language
            }
        } else {
            showError(resources.getString(R.string.read_version_config_error), "")
        }
    }

    // 解压 info 文件中记录的第一个资源包
    fun unzipAndOpenGame() {
        showLoadingText(activity!!.resources.getString(R.string.decompressing))
        val split =
            infoText!!.split("|").toTypedArray()
        val baseFileName = split[0]
        ZipUtil.unzipAssets(
            activity!!, externalPath, baseFileName, true
        )
        activity!!.runOnUiThread(
            OpenGameRunnable(this)
        )
    }

    // 显示加载提示
    fun showLoadingText(msg: String) {
        activity!!.runOnUiThread(LoadingTextRunnable(this, msg))
    }

    // 显示错误提示
    fun showError(msg: String, url: String) {
        activity!!.runOnUiThread(
            QuitAlertRunnable(
                this, msg
            )
        )
    }

    // 获取当前外网ip，判断是否在过滤名单或网段中
    fun isFilterIp(): Boolean {
        val blackWhiteL = sdkParams.blackWhiteL
        val netSegments = sdkParams.blackWhiteLNetSegment
        val curNetIpUrl = sdkParams.currentNetIpUrl
        var curNetIp = "0.0.0.0"
        //获取当前外网ip
        if (curNetIpUrl != null) {
            var connection: HttpURLConnection? = null
            try {
                connection = URL(curNetIpUrl).openConnection() as HttpURLConnection
                connection.useCaches = false
                connection.requestMethod = "GET"
                connection.setRequestProperty(
                    "user-agent",
                    "Mozilla/5.0 (Windows NT 6.3; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/51.0.2704.7 Safari/537.36"
                )
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    val inputStream = connection.inputStream
                    val reader = BufferedReader(InputStreamReader(inputStream))
                    val stringBuilder = StringBuilder()
                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        stringBuilder.append(line)
                    }
                    inputStream.close()
                    curNetIp = stringBuilder.toString()
                }
            } catch (e: Exception) {
                ErrorReporter.report(e, "getOutSiteNetIp: ", "IPUtil")
            } finally {
                connection?.disconnect()
            }
        }
        AppLog.d(tag, "当前网络IP: $curNetIp")
        if (blackWhiteL != null && blackWhiteL == curNetIp) {
            return true
        }
        if (netSegments != null) {
            // 网段以 | 分隔，按前缀匹配当前IP
            val ips = netSegments.split("|").toTypedArray()
            for (ip in ips) {
                if (ip.isNotEmpty() && curNetIp.startsWith(ip)) {
                    return true
                }
            }
        }
        return false

    }

    override fun onDestroy() {
        super.onDestroy()
        AppLog.d(tag, "onDestroy")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (CHANNEL == "jiuwan") {
            return
        }
        if (PermissionHelper.instance == null) {
            synchronized(PermissionHelper::class.java) {
                if (PermissionHelper.instance == null) {
                    PermissionHelper.instance = PermissionHelper()
                }
            }
        }
        val permissionManager = PermissionHelper.instance ?: return
        if (grantResults.isNotEmpty()) {
            var hasAllGranted = true
            for (grantResult in grantResults) {
                //判断是否一个权限被拒绝
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    hasAllGranted = false
                }
            }
            permissionManager.callback.onResult(requestCode, hasAllGranted)
        } else {
            permissionManager.callback.onComplete()
        }
    }

    override fun onResume() {
        super.onResume()
        AppLog.d(tag, "onResume")
    }

    override fun onPause() {
        super.onPause()
        AppLog.d(tag, "onPause")
    }

    override fun onStop() {
        super.onStop()
        AppLog.d(tag, "onStop")
    }

    override fun onStart() {
        super.onStart()
        AppLog.d(tag, "onStart")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    companion object {
        const val loginWebPort = 0

        // 当前打包渠道
        private const val CHANNEL = "heishi"
    }

    override fun onBackPressed() {
        activity!!.runOnUiThread(
            QuitPromptRunnable(
                this
            )
        )
    }
}
