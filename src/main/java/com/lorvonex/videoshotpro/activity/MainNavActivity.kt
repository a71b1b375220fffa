/*
 * Runs the app's main screen with bottom navigation, but only after the user has accepted the
 * agreement dialog once. onCreate sets up window transitions, FetchNews, the layout and the
 * permission launcher, then calls checkAgreementAndInit. That method reads the stored
 * "agreePolicy1" flag. If it is unset, it shows the dialog, whose agree button stores the flag and
 * calls the method again. If it is set, it wires navigation, asks for permissions, fetches news
 * and checks for updates. The info tab badge is written from two places: onResume with the plain
 * count, and fetchNews with the count plus the lowest message type. Crash capture is set up in
 * attachBaseContext, which runs before onCreate.
 */
package com.lorvonex.videoshotpro.activity

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.FetchNews
import androidx.core.ActivityMainNavBinding
import androidx.core.PermissionHelper
import androidx.core.UpdateChecker
import androidx.core.content.edit
import androidx.core.AppUtils
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import com.lorvonex.videoshotpro.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import xcrash.XCrash

/**
 * 实现底部导航栏的 MainActivity
 * 包含三个 Tab：相册、开始截图、信息
 */
class MainNavActivity : AppCompatActivity() {

    lateinit var binding: ActivityMainNavBinding
    lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    lateinit var spInit: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, so this stays ahead of
        // super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        setExitSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        window.setSharedElementsUseOverlay(false)

        super.onCreate(savedInstanceState)
        // FetchNews needs its context and database before the first count or fetch.
        FetchNews.getInstance().init(applicationContext)
        binding = ActivityMainNavBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 注册权限请求回调，结果不做处理
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { _ -> }

        // Runs after permissionLauncher is registered because requestPermissions passes it on, and
        // launchers must be registered before the activity is started.
        checkAgreementAndInit()
    }

    override fun onResume() {
        super.onResume()
        // 每次 onResume 重新获取最新消息数并更新角标
        CoroutineScope(Dispatchers.IO).launch {
            val count = FetchNews.getInstance().getMessageCount()
            withContext(Dispatchers.Main) {
                showNavBadge(count, 1)
            }
        }
    }

    // ========== 导航角标 ==========

    fun showNavBadge(count: Int, type: Int) {
        // A count of zero or less removes the badge entirely rather than showing an empty one.
        if (count > 0) {
            // getOrCreateBadge reuses an existing badge, so repeated calls from onResume and
            // fetchNews update the same badge.
            val badge = binding.mainNavView.getOrCreateBadge(R.id.main_navigation_info)
            badge.isVisible = true
            // type 为 5 时只显示角标，不显示数字
            if (type != 5) {
                badge.number = count
            }
        } else {
            binding.mainNavView.removeBadge(R.id.main_navigation_info)
        }
    }

    // ========== 初始化流程 ==========

    fun checkAgreementAndInit() {
        // spInit is assigned here before the dialog can open, because the agree handler writes
        // through it.
        spInit = getSharedPreferences("init", MODE_PRIVATE)
        val agreePolicy1 = spInit.getBoolean("agreePolicy1", false)
        // The false default means a fresh install or a user who never agreed gets the dialog.
        if (agreePolicy1.not()) {
            showAgreementDialog()
        } else {
            // These four steps run only on the branch where agreement is already stored.
            setupNavigation()
            requestPermissions()
            fetchNews()
            checkForUpdate()
        }
    }

    fun showAgreementDialog() {
        // Fills the two format arguments of the agreement string resource before rendering it as
        // HTML.
        val htmlStr = getString(
            R.string.main_dialog_agreement_content,
            "http://docs.example/user_agreement.html",
            "http://docs.example/privacy.html"
        )
        val webView = WebView(this)
        webView.settings.setSupportZoom(true)
        webView.loadData(htmlStr, "text/html; charset=utf-8", "UTF-8")
        // The dialog cannot be cancelled, so it closes only through agree or exit.
        AlertDialog.Builder(this)
            .setTitle(R.string.main_dialog_agreement_title)
            .setView(webView)
            .setCancelable(false)
            .setPositiveButton(R.string.main_dialog_agreement_btn_agree) { _, _ ->
                // 使用 SharedPreferences 保存用户同意状态，避免重复弹出
                spInit.edit {
                    // The edit extension applies by default, and the re-check below reads the
                    // value from the in-memory preferences.
                    putBoolean("agreePolicy1", true)
                }
                webView.destroy()
                // 同意后继续执行后续初始化
                checkAgreementAndInit()
            }
            .setNegativeButton(R.string.main_dialog_agreement_btn_exit) { _, _ ->
                webView.destroy()
                // Exiting finishes the activity without any of the initialization steps.
                finish()
            }
            .show()
    }

    fun setupNavigation() {
        val navView = findViewById<BottomNavigationView>(R.id.main_nav_view)
        // The cast throws if the layout holds no fragment with this id.
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController

        // 定义三个顶层目的地（不显示返回按钮）
        // 无法向上导航时不做额外处理
        val appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.main_navigation_album,
                R.id.main_navigation_start,
                R.id.main_navigation_info
            )
        ).setOpenableLayout(null).setFallbackOnNavigateUpListener { false }.build()
        // 安装 ActionBar 与 NavController 的联动
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        // 安装 BottomNavigationView 与 NavController 的双向绑定
        NavigationUI.setupWithNavController(navView, navController)
    }

    /**
     * 在 attachBaseContext 中初始化 xCrash，崩溃日志保存到 crash_log 目录
     */
    override fun attachBaseContext(newBase: Context) {
        // super runs first so that this has a base context for getVersionName and
        // getExternalFilesDir.
        super.attachBaseContext(newBase)
        val params = XCrash.InitParameters()
            .setAppVersion(AppUtils.getVersionName(this))
        // getExternalFilesDir returns null when shared storage is unavailable, so the path passed
        // below can be null.
        val crashLogDir = getExternalFilesDir("crash_log")
        XCrash.init(
            this,
            params.setLogDir(crashLogDir?.absolutePath)
        )
    }

    fun requestPermissions() {
        PermissionHelper.instance.requestPermissionsIfNeeded(this, permissionLauncher, null)
    }

    fun checkForUpdate() {
        UpdateChecker.INSTANCE.startCheck(this, false)
    }

    /** 初始化并获取一次消息 */
    fun fetchNews() {
        // Fetches on the IO dispatcher, then switches to Main because the badge views must be
        // touched on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val fetchNewsRes = FetchNews.getInstance().startFetch()
            // A null result leaves the badge exactly as onResume last set it.
            if (fetchNewsRes != null) {
                Log.i("el, in MainNavA", "initFetchNews: 获取到新消息：count=${fetchNewsRes.first}, messages=${fetchNewsRes.second}")
                // lowestType ends as the smallest message type and stays 6 when no message is lower.
                // For types 7, 5 and 9 it becomes 5, so only the badge shows, without a number.
                var lowestType = 6
                // A null message array keeps lowestType at 6, so the badge shows the number.
                if (fetchNewsRes.second != null) {
                    try {
                        for (i in 0 until fetchNewsRes.second!!.length()) {
                            val msg = fetchNewsRes.second!!.getJSONObject(i)
                            // Example: types [3, 8] give 3, and [8] stays 6. Both show a number.
                            val type = msg.getInt("type")
                            if (type < lowestType) {
                                lowestType = msg.getInt("type")
                            }
                        }
                    } catch (e: JSONException) {
                        // A malformed entry stops the scan, keeping the smallest type found before
                        // it.
                        Log.e("el, in MainNavA", "initFetchMessage: ", e)
                    }
                }

                withContext(Dispatchers.Main) {
                    // first is the message count shown on the badge.
                    showNavBadge(fetchNewsRes.first, lowestType)
                }
            }
        }
    }
}
