package com.lorvonex.videoshotpro.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.ActivityFeedbackBinding
import androidx.core.FeedbackMessage
import androidx.core.FetchNews
import androidx.core.MessageAdapter
import androidx.core.uu0
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.lorvonex.videoshotpro.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.net.URLEncoder
import java.util.regex.Pattern

class FeedbackActivity : AppCompatActivity() {
    private lateinit var bind: ActivityFeedbackBinding
    private lateinit var messageList: List<FeedbackMessage>
    private lateinit var countTextView: TextView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(bind.root)
        setSupportActionBar(bind.toolbar)

        bind.toolbar.setNavigationOnClickListener {
            finishActivity()
        }

        if (uu0.llIII.l1l1(this)) {
            initWebView()
        } else {
            Toast.makeText(this, R.string.feedback_toast_notLogin, Toast.LENGTH_SHORT).show()
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            finish()
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        bind.webView.settings.javaScriptEnabled = true
        bind.webView.settings.domStorageEnabled = true
        bind.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                Log.d(TAG, "onPageFinished: url=$url")
                bind.toolbar.menu.findItem(R.id.feedback_menu_loading).isVisible = false // 隐藏载入图标
                val matcher = Pattern.compile("(?<=post/).*?(?=\\?)").matcher(url) // 获取当前打开的 topicId
                if (matcher.find()) {
                    var currentTopicId = matcher.group(0)
                    currentTopicId = currentTopicId!!.replace(Regex("[^\\d]+"), "") // 只保留数字
                    Log.d(TAG, "onPageFinished: currentTopicId = $currentTopicId")
                    CoroutineScope(Dispatchers.IO).launch { // 将消息标记为已读
                        val restCount =
                            FetchNews.getInstance().setMessageReadState(currentTopicId, true)
                        withContext(Dispatchers.Main) {
                            setUnreadCount(restCount)
                        }
                    }
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Log.d(TAG, "onPageStarted: url=$url")
                bind.toolbar.menu.findItem(R.id.feedback_menu_loading).isVisible = true // 显示载入图标
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val url = request?.url.toString()
                try {
                    if (url.startsWith("weixin://")) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        view?.context?.startActivity(intent)
                        return true
                    }
                } catch (e: Exception) {
                    return false
                }

                view?.loadUrl(url)
                return true
            }
        }

        // 加载 WebView 数据
        val topicId = intent.getStringExtra("topicId")
        Log.d(TAG, "onCreate: topicId=$topicId")
        if (topicId != null) {
            val feedbackUrl = String.format("https://support.qq.com/products/YOUR_PRODUCT_ID/post/%s?d-wx-push=1", topicId)
            val postData = buildPostBody()
            bind.webView.postUrl(feedbackUrl, postData.toByteArray())
        }
        else {
            val feedbackUrl = "https://support.qq.com/product/YOUR_PRODUCT_ID?d-wx-push=1"
            val postData = buildPostBody()
            bind.webView.postUrl(feedbackUrl, postData.toByteArray())
        }
    }

    private fun buildPostBody(): String {
        // 获取系统信息，拼接消息内容
        var sdkVersion = 0
        val version: String = try {
            // getPackageName() 是当前应用的包名
            val packInfo = packageManager.getPackageInfo(packageName, 0)
            val versionName: String = packInfo.versionName
            sdkVersion = Build.VERSION.SDK_INT
            versionName
        } catch (e: java.lang.Exception) {
            "NULL"
        }
        val phoneType = Build.MODEL

        val mainContent = resources.getString(R.string.main_mail_content)
        val content =
            String.format(mainContent, version, "$sdkVersion", phoneType)

        // 将该信息上传到 webView
        val email = uu0.llIII.llIII(this, "email")
        return "nickname=${URLEncoder.encode("${uu0.llIII.llIII(this, "name")}", "UTF-8")}" +
                "&avatar=https://tucao.qq.com/static/desktop/img/products/def-product-logo.png" +
                "&openid=${URLEncoder.encode("$email", "UTF-8")}" +
                "&clientInfo=${URLEncoder.encode(content, "UTF-8")}" +
                "&imei=0000"
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.activity_feedback, menu)

        val messageItem = menu.findItem(R.id.feedback_menu_message)
        val actionView = messageItem.actionView!!

        countTextView = actionView.findViewById(R.id.feedback_menu_message_count_text)
        lifecycleScope.launch(Dispatchers.IO) {
            val restCount = FetchNews.getInstance().getMessageCount()
            withContext(Dispatchers.Main) {
                Log.d(TAG, "onCreateOptionsMenu: restCount= $restCount")
                setUnreadCount(restCount)
            }
        }

        actionView.setOnClickListener {
            onOptionsItemSelected(messageItem)
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.feedback_menu_message) { // 点击消息按钮
            lifecycleScope.launch(Dispatchers.IO) {
                val allMessages = FetchNews.getInstance().getAllMessages() // 获取所有消息数据
                if (allMessages.isNotEmpty()) {
                    messageList = allMessages
                    withContext(Dispatchers.Main) {
                        showMessageDialog()
                    }
                }
                else {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(applicationContext, R.string.feedback_toast_messageList_empty, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showMessageDialog() { // 以 dialog 显示消息列表
        var dialog: AlertDialog? = null
        val adapter = MessageAdapter(messageList, this)
        adapter.setListener(object : MessageAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) { // 点击列表项
                dialog?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
                val topicId = messageList[position].topicId
                val feedbackUrl = String.format("https://support.qq.com/products/YOUR_PRODUCT_ID/post/%s?d-wx-push=1", topicId)
                val postData = buildPostBody()
                bind.webView.postUrl(feedbackUrl, postData.toByteArray())
            }

            override fun onItemLongClick(position: Int): Boolean { // 长按列表项
                AlertDialog.Builder(this@FeedbackActivity)
                    .setTitle(getString(R.string.feedback_dialog_delete_message_title))
                    .setPositiveButton(R.string.feedback_dialog_message_btn_ok) { _, _ ->
                        // 删除消息
                        val feedbackMessage = messageList[position]
                        FetchNews.getInstance().deleteMessage(feedbackMessage)
                        // 更新列表
                        messageList = messageList - feedbackMessage
                        adapter.updateData(messageList)
                        adapter.notifyDataSetChanged()
                    }
                    .setNegativeButton(R.string.feedback_dialog_message_btn_cancel, null)
                    .show()
                return false
            }
        })
        dialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.feedback_dialog_message_title))
            .setPositiveButton(getString(R.string.feedback_dialog_message_btn_ok)) { _, _ ->
                // 在关闭列表后刷新未读消息数量
                CoroutineScope(Dispatchers.IO).launch {
                    val restCount = FetchNews.getInstance().getMessageCount()
                    withContext(Dispatchers.Main) {
                        setUnreadCount(restCount)
                    }
                }
            }
            .setAdapter(adapter, null)
            .show()
    }

    private fun setUnreadCount(count: Int) { // 设置未读消息数量
        if (count > 0) {
            countTextView.background =
                ContextCompat.getDrawable(this, R.drawable.shape_unread_message_bg)
            countTextView.text = count.toString()
        }
        else {
            countTextView.background = null
            countTextView.text = null
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (bind.webView.canGoBack()) { // 返回 WebView 的之前跳转页面
                bind.webView.goBack()
            }
            else { // 直接结束当前页面
                finishActivity()
            }

            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun finishActivity() {
        finish()
    }

    companion object {
        private const val TAG = "el,In FeedbackActivity"
    }
}
