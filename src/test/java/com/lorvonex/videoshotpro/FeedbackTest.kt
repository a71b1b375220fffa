/*
 * Robolectric tests for the feedback screen. They cover the login gate, the unread count in the
 * toolbar, marking a topic read when its page finishes, the message list dialog, per-topic
 * notifications and back navigation through web history. Each test prepares state through the
 * FetchNews singleton, which @Before binds to the application context after the fake key store is
 * registered. Most tests then sign in with LoginStore.logIn, store messages, open FeedbackActivity
 * and poll the main looper until the asynchronously loaded count or list matches.
 */
package com.lorvonex.videoshotpro

import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.view.KeyEvent
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.FetchNews
import androidx.core.qq
import com.lorvonex.videoshotpro.activity.FeedbackActivity
import com.lorvonex.videoshotpro.activity.LoginActivity
import kotlinx.coroutines.runBlocking
import kotlin.concurrent.thread
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test in a fixed order: the fake key store is registered first, then
     * FetchNews is bound to the application context. eachMessageNotificationOpensItsOwnTopic later
     * rebinds FetchNews to a wrapper context.
     */
    @Before
    fun keyStore() {
        FakeAndroidKeyStore.register()
        FetchNews.getInstance().init(context)
    }

    /** stores the messages as FetchNews stores a fetched reply, keyed by their topic ids */
    private fun storeMessages(vararg topicIds: String) {
        // Builds one object per topic id. Each object holds the value 1, a reply text naming the
        // topic, the topic id and a fixed date string, all under keys given by qq.llIII calls.
        val array = JSONArray()
        for (topicId in topicIds) {
            array.put(JSONObject()
                .put(qq.llIII(-59634811244213L), 1)
                .put(qq.llIII(-59656286080693L), "reply in $topicId")
                .put(qq.llIII(-59798020001461L), topicId)
                .put(qq.llIII(-59982703595189L), "Tue, 15 Dec 2026 10:00:00 GMT"))
        }
        // Room refuses the main thread: FetchNews saves on its fetch thread
        var saved = false
        // Joining the thread before reading saved makes the worker's write visible here. A false
        // result fails the test before any screen opens.
        thread { saved = FetchNews.getInstance().saveMessages(array) }.join()
        assertTrue(saved)
    }

    /**
     * Polls up to 300 times with 50 ms sleeps, roughly 15 s in total. Each round flushes the main
     * looper before it checks. A last flush and assert turn a timeout into a failed assertion
     * instead of a silent return.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(50)
        }
        ShadowLooper.idleMainLooper()
        assertTrue(condition())
    }

    private fun open(intent: Intent = Intent(context, FeedbackActivity::class.java)): FeedbackActivity {
        // setup() drives create, start and resume; the looper idle afterwards runs work the
        // activity posted during those steps.
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun countText(activity: FeedbackActivity): TextView = activity.findViewById(R.id.feedback_menu_message_count_text)

    private fun webView(activity: FeedbackActivity): WebView = activity.findViewById(R.id.webView)

    @Test
    fun notLoggedInOpensTheLoginAndCloses() {
        // With no stored login, opening the screen shows the not-logged-in toast, starts
        // LoginActivity and finishes itself.
        val activity = open()
        assertEquals(activity.getString(R.string.feedback_toast_notLogin), ShadowToast.getTextOfLatestToast())
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theToolbarShowsTheUnreadCount() {
        LoginStore.logIn(context)
        // Two stored unread messages should give a count of "2", and the count text gets a
        // background once it has a value.
        storeMessages("11", "12")
        val activity = open()
        waitFor { countText(activity).text.toString() == "2" }
        assertTrue(countText(activity).background != null)
    }

    @Test
    fun aTopicIsMarkedReadWhenItsPageLoads() {
        LoginStore.logIn(context)
        storeMessages("21", "22")
        // The topicId extra "21" selects one of the two stored topics.
        val activity = open(Intent(context, FeedbackActivity::class.java).putExtra("topicId", "21"))
        waitFor { countText(activity).text.toString() == "2" }
        val client = shadowOf(webView(activity)).webViewClient
        // Simulating the page finishing for topic 21 marks that message read, so the count drops
        // from 2 to 1.
        client.onPageFinished(webView(activity), "https://support.example/products/1/post/21?d-wx-push=1")
        waitFor { countText(activity).text.toString() == "1" }
        // the loading mark is off once the page is there
        assertFalse(activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.feedback_menu_loading).isVisible)
    }

    @Test
    fun theMessageDialogOpensATopicOrDeletesAMessage() {
        LoginStore.logIn(context)
        storeMessages("31", "32")
        val activity = open()
        // The message menu item opens an AlertDialog list. Its rows appear only once the messages
        // are loaded, hence the waits on childCount.
        shadowOf(activity).clickMenuItem(R.id.feedback_menu_message)
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        val listDialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list: ListView = listDialog.listView
        // a long press asks, then deletes the message
        waitFor { list.childCount == 2 }
        // Row 0 holds topic 31; the long press opens a confirmation dialog, and its positive
        // button deletes that message from both the adapter and the store.
        list.getChildAt(0).performLongClick()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, list.adapter.count)
        waitFor { runBlocking { FetchNews.getInstance().getAllMessages() }.map { it.topicId } == listOf("32") }
        // a tap closes the list and opens the topic
        waitFor { list.childCount == 1 }
        list.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(listDialog.isShowing)
    }

    @Test
    fun eachMessageNotificationOpensItsOwnTopic() {
        val messages = JSONArray()
        for (topicId in listOf("51", "52")) {
            // Each object carries a topic id, a reply text and the value 1, under keys given by
            // qq.llIII calls.
            messages.put(JSONObject().put(qq.llIII(-60330595946165L), topicId)
                .put(qq.llIII(-60343480848053L), "reply in $topicId").put(qq.llIII(-60377840586421L), 1))
        }
        // the hidden service name has no real text here: any unknown name gets the notification service
        FetchNews.getInstance().init(object : ContextWrapper(context) {
            // For any name the base context answers with null, the wrapper returns the
            // notification service instead, so FetchNews always gets a manager back.
            override fun getSystemService(name: String): Any? =
                super.getSystemService(name) ?: super.getSystemService(Context.NOTIFICATION_SERVICE)
        })
        FetchNews.getInstance().notifyNewMessages(messages)
        val manager = context.getSystemService(NotificationManager::class.java)
        // The topic of each notification is read from the last intent saved in its content
        // PendingIntent.
        val topics = shadowOf(manager).allNotifications.map {
            shadowOf(it.contentIntent).savedIntents.last().getStringExtra(qq.llIII(-61524596854453L))
        }
        assertEquals(setOf("51", "52"), topics.toSet())
        // Checking both the set and the size proves there are two separate notifications with
        // different topics, not one replaced by the other.
        assertEquals(2, topics.size)
    }

    @Test
    fun backGoesThroughTheWebHistoryFirst() {
        LoginStore.logIn(context)
        val activity = open()
        // While the WebView can go back, the back key calls goBack once and keeps the activity
        // open; once it can't, the same key finishes the activity.
        shadowOf(webView(activity)).setCanGoBack(true)
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(1, shadowOf(webView(activity)).goBackInvocations)
        assertFalse(activity.isFinishing)
        shadowOf(webView(activity)).setCanGoBack(false)
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(activity.isFinishing)
    }
}
