/*
 * Robolectric tests for UnlockActivity. Each test starts the screen with an intent and checks the
 * toast, the next started or stopped component, whether the screen is finishing, and its binding
 * views. A fake key store is registered before every test, and LoginStore sets the login state
 * that decides which path the screen takes. String keys and expected texts come from qq.llIII with
 * fixed numbers, and their results are only compared as returned.
 */
package com.lorvonex.videoshotpro

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import androidx.core.qq
import com.lorvonex.videoshotpro.activity.LoginActivity
import com.lorvonex.videoshotpro.activity.UnlockActivity
import com.lorvonex.videoshotpro.service.ABJobIntentService
import com.lorvonex.videoshotpro.service.ScreenShotService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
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
import java.util.concurrent.TimeUnit

/**
 * The card-binding screen; its licence service (l6) always refuses, and the card checks come first.
 * Pending: UnlockActivity compiles once service/ScreenShotService and service/ABJobIntentService exist
 * (it stops both); then un-exclude UnlockActivity, BindSuccessContinuation, BindFailureContinuation and
 * AnimationEndCallback in pom.xml and move this file to src/test/java (it passed with both services in place).
 */
@RunWith(RobolectricTestRunner::class)
class UnlockTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so every activity start finds the fake key store registered.
     */
    @Before
    fun keyStore() = FakeAndroidKeyStore.register()

    /**
     * The default intent carries no extras; the blocked test passes its own.
     */
    private fun start(intent: Intent = Intent(context, UnlockActivity::class.java)) =
        Robolectric.buildActivity(UnlockActivity::class.java, intent).setup().get()

    @Test
    fun notLoggedInOpensTheLogin() {
        // No LoginStore.logIn here, so the screen sees no login.
        val activity = start()
        assertEquals(activity.getString(R.string.unlockActivity_toast_notLogin), ShadowToast.getTextOfLatestToast())
        // The login screen is the next activity started, while the unlock screen finishes itself.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun alreadyBoundSaysSoAndCloses() {
        LoginStore.logIn(context)
        // Three values go into the store opened with that number; commit writes them at once,
        // before start reads them.
        LoginStore.open(context, -11784580599477L).edit()
            .putString(qq.llIII(-527471316661L), "a")
            .putString(qq.llIII(-553241120437L), "b")
            .putString(qq.llIII(-591895826101L), "c")
            .commit()
        val activity = start()
        assertEquals(activity.getString(R.string.unlockActivity_toast_hasBinded), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cardMustHave19CharactersAndMatchThePattern() {
        LoginStore.logIn(context)
        val activity = start()
        val binding = activity.binding
        assertFalse(activity.isFinishing)

        // Four characters, short of the 19 needed.
        binding.lll1l.setText("1234")
        binding.l1l1.performClick()
        // Idling one second of looper time lets delayed work from the click run before the error
        // is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(qq.llIII(-1395054710453L), binding.l1II1.error)

        // Nineteen characters, 16 digits and 3 dashes, pass the length check but not the pattern,
        // so a different error is expected.
        binding.lll1l.setText("1234-5678-9012-3456")
        binding.l1l1.performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(qq.llIII(-1541083598517L), binding.l1II1.error)
        assertFalse(activity.isFinishing)

        // focus on the card field clears the error
        binding.lll1l.onFocusChangeListener.onFocusChange(binding.lll1l, true)
        assertFalse(binding.l1II1.isErrorEnabled)
    }

    @Test
    fun blockedModeStopsBothServicesAndSwallowsBack() {
        // The extra's value "blocked" is expected back as the text shown in I111.
        val intent = Intent(context, UnlockActivity::class.java).putExtra(qq.llIII(-424392101557L), "blocked")
        val activity = start(intent)
        val binding = activity.binding
        assertEquals(View.GONE, binding.II1II.visibility)
        assertEquals(View.GONE, binding.lI1I1.visibility)
        assertEquals("blocked", binding.I111.text.toString())
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Stopped services come out in stop order: ScreenShotService first, then
        // ABJobIntentService.
        assertEquals(ScreenShotService::class.java.name, app.nextStoppedService.component!!.className)
        assertEquals(ABJobIntentService::class.java.name, app.nextStoppedService.component!!.className)
        // not logged in: login opens on top, this screen stays
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(activity.isFinishing)
        // A true return means back is swallowed, so this screen cannot be left with it.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
    }

    @Test
    fun helpDialogAndWebsite() {
        // Logged in, so the screen stays open for the two clicks.
        LoginStore.logIn(context)
        val activity = start()
        activity.binding.II11l.performClick()
        assertNotNull(ShadowDialog.getLatestDialog())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        activity.binding.lIllI.performClick()
        val web = shadowOf(activity).nextStartedActivity
        // The expected action and link also come from qq.llIII and are compared as returned.
        assertEquals(qq.llIII(-901133471413L), web.action)
        assertEquals(Uri.parse(qq.llIII(-767989485237L)), web.data)
    }
}
