/*
 * Walks the info tab of the main activity item by item. Each test starts the activity with the
 * first-run flags already set, selects the info tab, taps a row found by its text, and checks the
 * toast, dialog or started activity that follows. A row is found by searching the fragment's view
 * tree for a TextView with exactly that text and climbing to the first clickable or long-clickable
 * parent. Background work is reached through waitFor and settle, which alternate draining the main
 * looper with short sleeps. Login state and unread messages are seeded through LoginStore and
 * FetchNews before the tab is opened.
 */
package com.lorvonex.videoshotpro

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.FetchNews
import androidx.core.qq
import androidx.navigation.fragment.NavHostFragment
import com.danielstone.materialaboutlibrary.items.MaterialAboutActionItem
import com.lorvonex.videoshotpro.activity.CommandActivity
import com.lorvonex.videoshotpro.activity.FeedbackActivity
import com.lorvonex.videoshotpro.activity.LoginActivity
import com.lorvonex.videoshotpro.activity.MainNavActivity
import com.lorvonex.videoshotpro.activity.SettingsActivity
import com.lorvonex.videoshotpro.activity.UnlockActivity
import com.lorvonex.videoshotpro.fragment.mainNav.MainInfoFragment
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The info tab of MainNavActivity: each item of the about list tapped as a user would. */
@RunWith(RobolectricTestRunner::class)
class MainInfoTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Set by infoTab, so pause and resume can be driven on the same activity the test taps.
     */
    private lateinit var controller: ActivityController<MainNavActivity>
    private lateinit var activity: MainNavActivity

    @Before
    fun keyStore() {
        FakeAndroidKeyStore.register()
        // FetchNews is initialised with the application context before each test, since the tab
        // shows message counts taken from it.
        FetchNews.getInstance().init(context)
    }

    @Test
    fun versionItemRunsAManualUpdateCheckThatFails() {
        infoTab().tap(R.string.about_text_appVersion)
        // The first toast is the immediate notice. The check fails here and reports later, so
        // waitFor polls for the failure toast.
        assertEquals(context.getString(R.string.about_toast_checkUpdate), ShadowToast.getTextOfLatestToast())
        waitFor { ShadowToast.getTextOfLatestToast() == context.getString(R.string.update_toast_checkFail) }
    }

    @Test
    fun historyAgreementAndPrivacyOpenAWebViewDialogAndThanksADialog() {
        val fragment = infoTab()
        // Pairs each row with its expected dialog title; agreement and thanks reuse their row text
        // as the title. Each dialog is dismissed so that the next tap's dialog is the latest one.
        for ((item, title) in listOf(R.string.about_text_history to R.string.about_dialog_title_history,
                R.string.about_text_agreement to R.string.about_text_agreement,
                R.string.about_text_privacy to R.string.about_dialog_title_privacy,
                R.string.about_text_thanks to R.string.about_text_thanks)) {
            fragment.tap(item)
            val dialog = latestDialog()
            assertTrue(dialog.isShowing)
            assertEquals(context.getString(title), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
            dialog.dismiss()
        }
    }

    @Test
    fun userItemNotLoggedInOpensTheLogin() {
        infoTab().tap(R.string.about_text_user_notLogin)
        assertStarted(LoginActivity::class.java)
    }

    @Test
    fun userItemLoggedInShowsTheInfoDialogWhoseLogoutClearsTheAccount() {
        LoginStore.logIn(context)
        // The extra entry is the name the user row shows instead of the not-logged-in text. The
        // row is updated after the tab is built, so waitFor polls for it.
        LoginStore.open(context, -11784580599477L).edit().putString(qq.llIII(-70140301250229L), "Tester").commit()
        // the entries that the logout removes (the store and keys as uu0's logout names them)
        val keys = listOf(-17999398276789L, -18025168080565L, -18063822786229L, -18085297622709L).map { qq.llIII(it) }
        val account = LoginStore.open(context, -17754585140917L)
        account.edit().apply { keys.forEach { putString(it, "value") } }.commit()
        val fragment = infoTab()
        waitFor { fragment.findText("Tester") != null }
        fragment.tap("Tester")
        val dialog = latestDialog()
        assertEquals(context.getString(R.string.about_dialog_title_userInfo),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // The positive button logs out. After one looper pass the account entries are gone and the
        // user row shows the not-logged-in text again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(keys.none { account.contains(it) })
        assertTrue(fragment.findText(context.getString(R.string.about_text_user_notLogin)) != null)
    }

    @Test
    fun activationItemNotActivatedOpensTheUnlockScreen() {
        infoTab().tap(R.string.about_text_activation_status)
        assertStarted(UnlockActivity::class.java)
    }

    @Test
    fun settingsItemOpensTheSettings() {
        infoTab().tap(R.string.about_text_setting)
        assertStarted(SettingsActivity::class.java)
    }

    @Test
    fun feedbackItemOpensFeedbackAndShowsTheUnreadCount() {
        LoginStore.logIn(context)
        // Two stored unread messages make the feedback row show the count 2 in its formatted text,
        // and that text is also how the row is found.
        storeMessages("41", "42")
        val fragment = infoTab()
        val marked = context.getString(R.string.about_text_feedback_withNewMessage, 2)
        waitFor { fragment.findText(marked) != null }
        fragment.tap(marked)
        assertStarted(FeedbackActivity::class.java)
    }

    @Test
    fun rateTheAppOpensTheStorePage() {
        infoTab().tap(R.string.about_text_rateApp)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("market://details?id=" + context.packageName), intent.data)
    }

    @Test
    fun joinTheGroupStartsTheGroupLink() {
        infoTab().tap(R.string.about_text_qq)
        assertEquals(Uri.parse(qq.llIII(-65699305066165L) + qq.llIII(-66420859571893L)),
            shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun joinTheGroupSaysSoWhenNoAppTakesTheLink() {
        val fragment = infoTab()
        // checkActivities(true) makes startActivity throw when no activity matches the intent, so
        // opening the group link fails and the fragment shows its failure toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        fragment.tap(R.string.about_text_qq)
        assertEquals(context.getString(R.string.about_toast_jointGroup_fail), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun exportLogShowsItsProgressAndSharesTheZipThroughTheFileProvider() {
        // the folder and the dot are hidden strings, read under other keys by hasLogFile and the zip job
        val name = "crash" + qq.llIII(-63543231483573L) + "1" + qq.llIII(-67069399633589L) + "log"
        // The file sits in the folder the fragment checks for logs, so the export starts instead
        // of reporting the logs gone.
        File(context.getExternalFilesDir(qq.llIII(-67013565058741L)), name).writeText("seen")
        val fragment = infoTab()
        fragment.tap(R.string.about_text_exportCrashLog)
        assertEquals(context.getString(R.string.about_dialog_message_exportLog_start),
            latestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        // the zip's date pattern is a hidden string too, which SimpleDateFormat refuses: the share step is run as ExportLogShareCoroutine runs it
        val zip = File(context.getExternalFilesDir(qq.llIII(-63229698870965L)), "logs.zip").apply { writeBytes(byteArrayOf(1)) }
        // callShareLog runs the share step on a hand-made one-byte zip. The chooser wraps an
        // intent whose Uri extra must carry the FileProvider authority built from the package
        // name.
        MainInfoFragment.callShareLog(fragment, zip)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(qq.llIII(-68362184789685L))!!
        assertEquals(context.packageName + qq.llIII(-67756594400949L), uri.authority)
    }

    @Test
    fun exportLogWithoutLogsSaysTheyAreGone() {
        infoTab().tap(R.string.about_text_exportCrashLog)
        assertEquals(context.getString(R.string.about_toast_exportLog_logHasDeleted), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun resumeReadsTheLoginStateAgain() {
        val fragment = infoTab()
        // Not logged in at first. The login stored afterwards is only seen once pause and resume
        // make the fragment read the state again.
        assertFalse(fragment.loggedIn)
        LoginStore.logIn(context)
        controller.pause().resume()
        waitFor { fragment.loggedIn }
    }

    @Test
    fun resumeUpdatesTheUserItemOnTheMainThread() {
        val fragment = infoTab()
        LoginStore.logIn(context)
        var thread: Thread? = null
        // Replacing the user item with one that records the calling thread shows where the resume
        // update lands. It must be the main looper's thread, since views may only be changed
        // there.
        fragment.userItem = object : MaterialAboutActionItem() {
            override fun setText(text: CharSequence?) {
                thread = Thread.currentThread()
            }
        }
        controller.pause().resume()
        waitFor { thread != null }
        assertEquals(Looper.getMainLooper().thread, thread)
    }

    @Test
    fun aRecreatedViewShowsTheSupportItemsOnce() {
        val fragment = infoTab()
        // Detaching and reattaching destroys and recreates the fragment's view while the fragment
        // itself lives on. The support rows must be built once for the new view, so exactly one
        // rate row is found.
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
        fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()
        settle()
        val rows = ArrayList<View>()
        fragment.requireView().findViewsWithText(rows, context.getString(R.string.about_text_rateApp), View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, rows.size)
    }

    @Test
    fun easterEggLeadsThroughFourConfirmsToTheCommandScreen() {
        val fragment = infoTab()
        // A long press on the app-name row starts the sequence. Four positive clicks pass four
        // dialogs, the fifth asks about the command screen, and confirming it starts
        // CommandActivity.
        assertTrue(fragment.row(R.string.app_name).performLongClick())
        repeat(4) {
            latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
        }
        val ffmpeg = latestDialog()
        assertEquals(context.getString(R.string.about_dialog_message_EaterEggs_ffmpeg),
            ffmpeg.findViewById<TextView>(android.R.id.message)!!.text.toString())
        ffmpeg.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertStarted(CommandActivity::class.java)
    }

    // helpers

    /** starts MainNavActivity past the agreement and the permission request and switches to the info tab */
    private fun infoTab(): MainInfoFragment {
        // The first-run flags are set before the activity is built, so neither the agreement nor
        // the permission dialog appears. ShadowToast.reset then clears startup toasts, so each
        // test sees only its own.
        context.getSharedPreferences("init", Context.MODE_PRIVATE).edit()
            .putBoolean("agreePolicy1", true).putBoolean("alreadyRequestPermission", true).commit()
        controller = Robolectric.buildActivity(MainNavActivity::class.java).setup()
        activity = controller.get()
        activity.binding.mainNavView.selectedItemId = R.id.main_navigation_info
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        ShadowToast.reset()
        return host.childFragmentManager.primaryNavigationFragment as MainInfoFragment
    }

    private fun MainInfoFragment.findText(text: String): View? {
        // Depth-first search for a TextView whose text matches exactly; it returns the first hit
        // or null.
        fun search(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { search(view.getChildAt(it)) }
            else -> null
        }
        return search(requireView())
    }

    /** the tappable row that shows the text */
    private fun MainInfoFragment.row(text: String): View {
        var view = findText(text)!!
        // The text view itself is often not the one holding the listener, so parents are climbed
        // until one has a click listener or is long-clickable.
        while (!view.hasOnClickListeners() && !view.isLongClickable) view = view.parent as View
        return view
    }

    private fun MainInfoFragment.row(textRes: Int) = row(getString(textRes))

    private fun MainInfoFragment.tap(textRes: Int) = tap(getString(textRes))

    private fun MainInfoFragment.tap(text: String) {
        assertTrue(row(text).performClick())
        ShadowLooper.idleMainLooper()
    }

    private fun assertStarted(screen: Class<*>) =
        assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Twenty rounds of draining the looper and sleeping 25 ms, about half a second, give
     * background coroutines time to post their results.
     */
    private fun settle() = repeat(20) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(25)
    }

    private fun waitFor(condition: () -> Boolean) {
        // Up to 200 rounds of 25 ms, about five seconds. It returns as soon as the condition
        // holds, and the final assertTrue turns a timeout into a test failure.
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(25)
        }
        assertTrue(condition())
    }

    /** stores unread messages as FetchNews stores a fetched reply (as FeedbackTest does) */
    private fun storeMessages(vararg topicIds: String) {
        val array = JSONArray()
        for (topicId in topicIds) {
            // One JSON object per topic id, shaped like a fetched reply and carrying that topic
            // id.
            array.put(JSONObject().put(qq.llIII(-59634811244213L), 1).put(qq.llIII(-59656286080693L), "reply")
                .put(qq.llIII(-59798020001461L), topicId).put(qq.llIII(-59982703595189L), "Tue, 15 Dec 2026 10:00:00 GMT"))
        }
        // saveMessages runs on a separate thread and join waits for it, so the messages are stored
        // before the tab reads them.
        thread { FetchNews.getInstance().saveMessages(array) }.join()
    }
}
