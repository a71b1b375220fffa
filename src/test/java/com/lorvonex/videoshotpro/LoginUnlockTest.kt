/*
 * Exercises the login activity and the encrypted account store that decides whether a user counts
 * as logged in. A fake Android key store is registered before each test so that MasterKey and
 * EncryptedSharedPreferences can build keys under Robolectric. Field checks run when a field loses
 * focus, through leave, and their errors land on the matching layouts. Submit checks the agreement
 * box and the field results, disables itself and starts the sign-in, whose outcome is posted into
 * loginMessage, which waitFor polls. LoginStore writes the same store entries the app reads, so
 * tests can set up a logged-in state or entries to be removed.
 */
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
        // Both calls are needed: the checks run on the change to unfocused, while the focus-gained
        // call is the path that clears an earlier error.
        view.onFocusChangeListener.onFocusChange(view, true)
        view.onFocusChangeListener.onFocusChange(view, false)
    }

    /** runs the main thread until the IO job has posted its result */
    private fun waitFor(text: TextView) {
        // Polls for up to five seconds because the result is posted from another thread. Once text
        // appears, one more second of looper time runs what follows the message, such as the
        // re-enabled submit button asserted afterwards.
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
        bind.loginEmail.setText("user@example.com")
        leave(bind.loginEmail)
        bind.loginPassword.setText("secret_12")
        leave(bind.loginPassword)

        // Without the agreement checked, submit only shows a toast whose text is formatted with
        // the names of both documents.
        bind.loginSubmit.performClick()
        assertEquals(
            activity.getString(
                R.string.loginActivity_toast_notAgreePrivacy,
                activity.getString(R.string.loginActivity_btn_userAgreement),
                activity.getString(R.string.loginActivity_btn_privacy)
            ),
            ShadowToast.getTextOfLatestToast()
        )

        bind.loginAgree.isChecked = true
        bind.loginSubmit.performClick()
        // Submit stays disabled while the sign-in runs; after the failure is reported, the button,
        // the toggle and the login label are all restored.
        assertFalse(bind.loginSubmit.isEnabled)
        waitFor(bind.loginMessage)

        // No key material in this build: uu0 reports its key-step failure before any request.
        assertEquals(qq.llIII(-8211167809205L), bind.loginMessage.text.toString())
        assertTrue(bind.loginSubmit.isEnabled)
        assertTrue(bind.loginToggle.isClickable)
        assertEquals(activity.getString(R.string.loginActivity_btn_login_text), bind.loginSubmit.text.toString())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun registerModeShowsItsFieldsAndEndsInTheReportedFailure() {
        val activity = start()
        val bind = activity.bind
        bind.loginAgree.isChecked = true
        // Switching to register mode shows the name and confirm fields, retitles the activity and
        // unchecks the agreement, so it has to be checked again before submitting.
        bind.loginToggle.performClick()
        assertEquals(View.VISIBLE, bind.loginNameLayout.visibility)
        assertEquals(View.VISIBLE, bind.loginConfirmLayout.visibility)
        assertEquals(activity.getString(R.string.loginActivity_title_reg), activity.title)
        assertFalse(bind.loginAgree.isChecked)

        bind.loginName.setText("name")
        leave(bind.loginName)
        bind.loginEmail.setText("user@example.com")
        leave(bind.loginEmail)
        bind.loginPassword.setText("secret_12")
        leave(bind.loginPassword)
        bind.loginConfirm.setText("secret_12")
        leave(bind.loginConfirm)
        bind.loginAgree.isChecked = true
        bind.loginSubmit.performClick()
        waitFor(bind.loginMessage)
        assertEquals(qq.llIII(-8211167809205L), bind.loginMessage.text.toString())

        bind.loginToggle.performClick()
        assertEquals(View.GONE, bind.loginNameLayout.visibility)
        assertEquals(activity.getString(R.string.loginActivity_title_login), activity.title)
    }

    @Test
    fun fieldChecksMarkBadInputAndStopTheSubmit() {
        val activity = start()
        val bind = activity.bind
        // Thirty letters plus the 12-character domain make 42 characters, which is rejected as too
        // long even though the address is well formed.
        bind.loginEmail.setText("a".repeat(30) + "@example.com")
        leave(bind.loginEmail)
        assertEquals(activity.getString(R.string.loginActivity_edit_email_error_lengthTooLong), bind.loginEmailLayout.error)
        bind.loginEmail.setText("not-an-email")
        leave(bind.loginEmail)
        assertEquals(activity.getString(R.string.loginActivity_edit_error_email_illegal), bind.loginEmailLayout.error)
        bind.loginPassword.setText("abc-123")
        leave(bind.loginPassword)
        assertEquals(activity.getString(R.string.loginActivity_edit_error_password_illegal), bind.loginPasswordLayout.error)

        bind.loginToggle.performClick()
        // In register mode the name field, left empty, is marked as empty when it loses focus.
        leave(bind.loginName)
        assertEquals(activity.getString(R.string.loginActivity_edit_error_stringIsEmpty), bind.loginNameLayout.error)
        // abc-1234 differs from the password abc-123 entered above, so the confirm field reports
        // the mismatch.
        bind.loginConfirm.setText("abc-1234")
        leave(bind.loginConfirm)
        assertEquals(activity.getString(R.string.loginActivity_edit_error_password_not_same), bind.loginConfirmLayout.error)

        bind.loginAgree.isChecked = true
        // With errors present, submit starts no sign-in. It shows the illegal-input message and
        // leaves the button enabled.
        bind.loginSubmit.performClick()
        assertEquals(activity.getString(R.string.loginActivity_edit_error_stringIllegal), bind.loginMessage.text.toString())
        assertTrue(bind.loginSubmit.isEnabled)
        // focus on a field clears its error and the shared message
        bind.loginEmail.onFocusChangeListener.onFocusChange(bind.loginEmail, true)
        assertFalse(bind.loginEmailLayout.isErrorEnabled)
        assertEquals("", bind.loginMessage.text.toString())
    }

    @Test
    fun submitWithNoFieldTouchedAsksForThemAndSignsNothing() {
        val activity = start()
        val bind = activity.bind
        bind.loginAgree.isChecked = true
        bind.loginSubmit.performClick()
        // time for a sign-in, had one started, to report
        Thread.sleep(1000)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Untouched fields count as empty rather than valid, so the empty-string message is shown
        // and the button stays enabled.
        assertEquals(activity.getString(R.string.loginActivity_edit_error_stringIsEmpty), bind.loginMessage.text.toString())
        assertTrue(bind.loginSubmit.isEnabled)
    }

    @Test
    fun privacyAndAgreementOpenInADialog() {
        val activity = start()
        activity.bind.loginPrivacy.performClick()
        val privacy = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.loginActivity_dialog_title_privacy),
            privacy.findViewById<TextView>(R.id.alertTitle)!!.text.toString())
        activity.bind.loginAgreement.performClick()
        val agreement = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.loginActivity_dialog_title_agreement),
            agreement.findViewById<TextView>(R.id.alertTitle)!!.text.toString())
    }

    @Test
    fun alreadyLoggedInSaysSoAndCloses() {
        // A stored logged-in account makes the activity show a toast and finish during setup,
        // before any view is used.
        LoginStore.logIn(context)
        val activity = start()
        assertEquals(activity.getString(R.string.loginActivity_toast_hasLogin), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun logoutRemovesTheAccountEntries() {
        val keys = listOf(-17999398276789L, -18025168080565L, -18063822786229L, -18085297622709L).map { qq.llIII(it) }
        val store = LoginStore.open(context, -17754585140917L)
        // Each key gets a value, so the check below can only pass if the logout call removed every
        // one. commit writes synchronously, so the entries exist before uu0.llIII.lIllI runs.
        store.edit().apply { keys.forEach { putString(it, "value") } }.commit()

        uu0.llIII.lIllI(context)

        assertTrue(keys.none { store.contains(it) })
    }
}

/** the account store as uu0 opens it, for setting up a test's account */
object LoginStore {
    fun open(context: Context, name: Long): SharedPreferences {
        // Builds an AES256-GCM master key. The file named by the given number is opened with
        // AES256-SIV for key names, which encrypts a name the same way every time so it can be
        // looked up, and AES256-GCM for values. Reading these entries back needs the same schemes
        // and master key.
        val key = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        return EncryptedSharedPreferences.create(
            context, qq.llIII(name), key,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /** the two entries that uu0.l1l1 reads as "logged in" */
    fun logIn(context: Context) {
        // commit rather than apply, so the entries are written before the activity under test
        // starts and reads them.
        open(context, -11784580599477L).edit()
            .putString(qq.llIII(-12235552165557L), "user@example.com")
            .putString(qq.llIII(-12261321969333L), "secret_12")
            .commit()
    }
}
