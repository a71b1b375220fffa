package com.lorvonex.videoshotpro

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.qq
import androidx.core.uu0
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.lorvonex.videoshotpro.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The login screen and the account store; the sign-in stops at its key step, the licence service refuses. */
@RunWith(RobolectricTestRunner::class)
class LoginUnlockTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun keyStore() = FakeAndroidKeyStore.register()

    private fun start() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /** the field gains and then loses focus, as when the user moves on */
    private fun leave(view: View) {
        view.onFocusChangeListener.onFocusChange(view, true)
        view.onFocusChangeListener.onFocusChange(view, false)
    }

    /** runs the main thread until the IO job has posted its result */
    private fun waitFor(text: TextView) {
        val deadline = System.currentTimeMillis() + 5000
        while (text.text.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    @Test
    fun loginNeedsTheAgreementThenEndsInTheReportedFailure() {
        val activity = start()
        val bind = activity.bind
        bind.I111.setText("user@example.com")
        leave(bind.I111)
        bind.I1Ill.setText("secret_12")
        leave(bind.I1Ill)

        bind.l1l1.performClick()
        assertEquals(
            activity.getString(
                R.string.loginActivity_toast_notAgreePrivacy,
                activity.getString(R.string.loginActivity_btn_userAgreement),
                activity.getString(R.string.loginActivity_btn_privacy)
            ),
            ShadowToast.getTextOfLatestToast()
        )

        bind.II11l.isChecked = true
        bind.l1l1.performClick()
        assertFalse(bind.l1l1.isEnabled)
        waitFor(bind.lI1lI)

        // No key material in this build: uu0 reports its key-step failure before any request.
        assertEquals(qq.llIII(-8211167809205L), bind.lI1lI.text.toString())
        assertTrue(bind.l1l1.isEnabled)
        assertTrue(bind.l1II1.isClickable)
        assertEquals(activity.getString(R.string.loginActivity_btn_login_text), bind.l1l1.text.toString())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun registerModeShowsItsFieldsAndEndsInTheReportedFailure() {
        val activity = start()
        val bind = activity.bind
        bind.II11l.isChecked = true
        bind.l1II1.performClick()
        assertEquals(View.VISIBLE, bind.I1l1I.visibility)
        assertEquals(View.VISIBLE, bind.ll1Il.visibility)
        assertEquals(activity.getString(R.string.loginActivity_title_reg), activity.title)
        assertFalse(bind.II11l.isChecked)

        bind.lII1l.setText("name")
        leave(bind.lII1l)
        bind.I111.setText("user@example.com")
        leave(bind.I111)
        bind.I1Ill.setText("secret_12")
        leave(bind.I1Ill)
        bind.l1lI.setText("secret_12")
        leave(bind.l1lI)
        bind.II11l.isChecked = true
        bind.l1l1.performClick()
        waitFor(bind.lI1lI)
        assertEquals(qq.llIII(-8211167809205L), bind.lI1lI.text.toString())

        bind.l1II1.performClick()
        assertEquals(View.GONE, bind.I1l1I.visibility)
        assertEquals(activity.getString(R.string.loginActivity_title_login), activity.title)
    }

    @Test
    fun fieldChecksMarkBadInputAndStopTheSubmit() {
        val activity = start()
        val bind = activity.bind
        bind.I111.setText("a".repeat(30) + "@example.com")
        leave(bind.I111)
        assertEquals(activity.getString(R.string.loginActivity_edit_email_error_lengthTooLong), bind.lI1I1.error)
        bind.I111.setText("not-an-email")
        leave(bind.I111)
        assertEquals(activity.getString(R.string.loginActivity_edit_error_email_illegal), bind.lI1I1.error)
        bind.I1Ill.setText("abc-123")
        leave(bind.I1Ill)
        assertEquals(activity.getString(R.string.loginActivity_edit_error_password_illegal), bind.II11I.error)

        bind.l1II1.performClick()
        leave(bind.lII1l)
        assertEquals(activity.getString(R.string.loginActivity_edit_error_stringIsEmpty), bind.I1l1I.error)
        bind.l1lI.setText("abc-1234")
        leave(bind.l1lI)
        assertEquals(activity.getString(R.string.loginActivity_edit_error_password_not_same), bind.ll1Il.error)

        bind.II11l.isChecked = true
        bind.l1l1.performClick()
        assertEquals(activity.getString(R.string.loginActivity_edit_error_stringIllegal), bind.lI1lI.text.toString())
        assertTrue(bind.l1l1.isEnabled)
        // focus on a field clears its error and the shared message
        bind.I111.onFocusChangeListener.onFocusChange(bind.I111, true)
        assertFalse(bind.lI1I1.isErrorEnabled)
        assertEquals("", bind.lI1lI.text.toString())
    }

    @Test
    fun submitWithNoFieldTouchedAsksForThemAndSignsNothing() {
        val activity = start()
        val bind = activity.bind
        bind.II11l.isChecked = true
        bind.l1l1.performClick()
        // time for a sign-in, had one started, to report
        Thread.sleep(1000)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(activity.getString(R.string.loginActivity_edit_error_stringIsEmpty), bind.lI1lI.text.toString())
        assertTrue(bind.l1l1.isEnabled)
    }

    @Test
    fun privacyAndAgreementOpenInADialog() {
        val activity = start()
        activity.bind.lll1l.performClick()
        val privacy = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.loginActivity_dialog_title_privacy),
            privacy.findViewById<TextView>(R.id.alertTitle)!!.text.toString())
        activity.bind.II1II.performClick()
        val agreement = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.loginActivity_dialog_title_agreement),
            agreement.findViewById<TextView>(R.id.alertTitle)!!.text.toString())
    }

    @Test
    fun alreadyLoggedInSaysSoAndCloses() {
        LoginStore.logIn(context)
        val activity = start()
        assertEquals(activity.getString(R.string.loginActivity_toast_hasLogin), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun logoutRemovesTheAccountEntries() {
        val keys = listOf(-17999398276789L, -18025168080565L, -18063822786229L, -18085297622709L).map { qq.llIII(it) }
        val store = LoginStore.open(context, -17754585140917L)
        store.edit().apply { keys.forEach { putString(it, "value") } }.commit()

        uu0.llIII.lIllI(context)

        assertTrue(keys.none { store.contains(it) })
    }
}

/** the account store as uu0 opens it, for setting up a test's account */
object LoginStore {
    fun open(context: Context, name: Long): SharedPreferences {
        val key = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        return EncryptedSharedPreferences.create(
            context, qq.llIII(name), key,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /** the two entries that uu0.l1l1 reads as "logged in" */
    fun logIn(context: Context) {
        open(context, -11784580599477L).edit()
            .putString(qq.llIII(-12235552165557L), "user@example.com")
            .putString(qq.llIII(-12261321969333L), "secret_12")
            .commit()
    }
}
