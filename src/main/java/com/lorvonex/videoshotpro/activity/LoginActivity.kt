/*
 * Drives one screen that both logs users in and registers them, switching between the two layouts
 * in place. onCreate inflates the binding, then either closes at once when uu0.llIII.l1l1 returns
 * true or wires the click and focus listeners. The focus handlers check each field when it loses
 * focus and record failures as error text on that field's layout. Submit then uses those error
 * flags, isLoginMode and hasEditFocus to pick startLogin or startReg. Both run the uu0 call on an
 * IO coroutine and post the result back on the main dispatcher, where the loading button's
 * animation either leads to finish() or the controls are unlocked again.
 */
package com.lorvonex.videoshotpro.activity

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.ActivityLoginBinding
import androidx.core.content.res.ResourcesCompat
import androidx.core.uu0
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.dx.dxloadingbutton.lib.AnimationType
import com.lorvonex.videoshotpro.R
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any other method touches views; because it is lateinit, reading
     * it earlier throws.
     */
    lateinit var bind: ActivityLoginBinding

    /**
     * True while the login layout is shown; only onToggleModeClicked flips it, and onSubmitClicked
     * reads it to choose startLogin or startReg.
     */
    var isLoginMode = true

    // Set once any input field has received or lost focus
    var hasEditFocus = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(bind.root)

        checkLoginAndInit()
    }

    /**
     * The title is set to the login title in both branches. When uu0.llIII.l1l1(this) returns
     * true, the activity shows a toast and finishes before any listener is attached, so none of
     * the handlers below ever run in that case.
     */
    fun checkLoginAndInit() {
        setTitle(getString(R.string.loginActivity_title_login))

        if (uu0.llIII.l1l1(this)) {
            Toast.makeText(this, R.string.loginActivity_toast_hasLogin, Toast.LENGTH_SHORT).show()
            finish()
        } else {
            setListeners()
        }
    }

    /**
     * Called only from the second branch of checkLoginAndInit. Each of the four input fields gets
     * its own focus handler, and all of them set hasEditFocus, so a single focus change on any
     * field satisfies the check in startLogin and startReg.
     */
    fun setListeners() {
        bind.loginToggle.setOnClickListener(this::onToggleModeClicked)
        bind.loginSubmit.setOnClickListener(this::onSubmitClicked)
        bind.loginPrivacy.setOnClickListener(this::onPrivacyClicked)
        bind.loginAgreement.setOnClickListener(this::onAgreementClicked)
        bind.loginEmail.onFocusChangeListener = View.OnFocusChangeListener{ view: View, b: Boolean ->
            onEmailFocusChanged(view, b)
        }
        bind.loginName.onFocusChangeListener = View.OnFocusChangeListener{ view: View, b: Boolean ->
            onNameFocusChanged(view, b)
        }
        bind.loginPassword.onFocusChangeListener = View.OnFocusChangeListener{ view: View, b: Boolean ->
            onPasswordFocusChanged(view, b)
        }
        bind.loginConfirm.onFocusChangeListener = View.OnFocusChangeListener{ view: View, b: Boolean ->
            onConfirmPasswordFocusChanged(view, b)
        }
    }

    // 1 shows the privacy policy, 2 the user agreement
    fun showAgreementDialog(what: Int) {

        // Any value other than 1 or 2 falls back to the privacy title, and the url choice below
        // falls back to the privacy page in the same way, so title and page stay paired.
        val title = when (what) {
            1 -> getString(R.string.loginActivity_dialog_title_privacy)
            2 -> getString(R.string.loginActivity_dialog_title_agreement)
            else -> getString(R.string.loginActivity_dialog_title_privacy)
        }

        val url = when (what) {
            1 -> "http://app-site.example/privacy.html"
            2 -> "http://app-site.example/user_agreement.html"
            else -> "http://app-site.example/privacy.html"
        }

        // A new WebView is built on each call and starts loading before the dialog is shown; it
        // exists only as the dialog's content view.
        val webView = WebView(this)
        webView.settings.setSupportZoom(true)
        webView.loadUrl(url)

        // The positive button routes to onDialogOkClicked, and AlertDialog closes the dialog on
        // that button by default.
        AlertDialog.Builder(this)
            .setTitle(title)
            .setView(webView)
            .setPositiveButton(R.string.loginActivity_dialog_btn_ok) { dialog, which ->
                onDialogOkClicked(dialog, which)
            }
            .show()
    }

    // Switches between login and registration mode
    private fun onToggleModeClicked(view: View) {
        // beginDelayedTransition must run before the visibility changes below, so the framework
        // records the old state and slides the confirm and name rows in or out over 300 ms.
        val transition: Transition = Slide(Gravity.BOTTOM)
        transition.setDuration(300)
        TransitionManager.beginDelayedTransition(bind.loginContent, transition)
        if (isLoginMode) {
            bind.loginConfirmLayout.visibility = View.VISIBLE
            bind.loginNameLayout.visibility = View.VISIBLE
            bind.loginIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_reg, theme))
            bind.loginToggle.text = getString(R.string.loginActivity_btn_backLogin_text)
            bind.loginSubmit.setText(getString(R.string.loginActivity_btn_reg_text))
            title = getString(R.string.loginActivity_title_reg)
            isLoginMode = false
            // The agreement box is unchecked on every switch, so the user must tick it again
            // before onSubmitClicked will start a request in the new mode.
            bind.loginAgree.isChecked = false
        } else {
            bind.loginConfirmLayout.visibility = View.GONE
            bind.loginNameLayout.visibility = View.GONE
            bind.loginIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_login, theme))
            bind.loginToggle.text = getString(R.string.loginActivity_btn_reg_text)
            bind.loginSubmit.setText(getString(R.string.loginActivity_btn_login_text))
            title = getString(R.string.loginActivity_title_login)
            isLoginMode = true
            bind.loginAgree.isChecked = false
        }
    }

    private fun onSubmitClicked(view: View) {
        // An unchecked agreement stops submit before any loading state is set, so nothing has to
        // be re-enabled on this path.
        if (!bind.loginAgree.isChecked) {
            Toast.makeText(
                this,
                getString(
                    R.string.loginActivity_toast_notAgreePrivacy,
                    getString(R.string.loginActivity_btn_userAgreement),
                    getString(R.string.loginActivity_btn_privacy)
                ),
                Toast.LENGTH_LONG
            ).show()
            return
        }

        // From here the submit button shows loading, and both it and the toggle are locked. Every
        // failure path of startLogin and startReg unlocks them again, while the success paths
        // leave them locked and finish the activity.
        bind.loginSubmit.startLoading()
        bind.loginSubmit.isEnabled = false
        bind.loginToggle.isClickable = false
        // Focus is cleared before startLogin or startReg reads the error flags, so a field that is
        // being edited can run its focus-loss check, and set hasEditFocus, first.
        bind.loginEmailLayout.clearFocus()
        bind.loginNameLayout.clearFocus()
        bind.loginPasswordLayout.clearFocus()
        bind.loginConfirmLayout.clearFocus()

        if (isLoginMode) {
            startLogin()
        } else {
            startReg()
        }
    }

    private fun onEmailFocusChanged(view: View, hasFocus: Boolean) {
        hasEditFocus = true
        val text = bind.loginEmail.text.toString()
        if (!hasFocus) {
            if (text.length > 32) {
                bind.loginEmailLayout.error = getString(R.string.loginActivity_edit_email_error_lengthTooLong)
            }
            val p = Pattern.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*\$")
            val m = p.matcher(text)

            if (!m.matches()) {
                bind.loginEmailLayout.error = getString(R.string.loginActivity_edit_error_email_illegal)
            }
        } else {
            // Gaining focus turns the error off and empties the shared message line, so
            // isErrorEnabled stays false until the field loses focus again and fails its check.
            bind.loginEmailLayout.isErrorEnabled = false
            bind.loginMessage.text = ""
        }
    }

    private fun onNameFocusChanged(view: View, hasFocus: Boolean) {
        hasEditFocus = true
        val text = bind.loginName.text.toString()
        if (!hasFocus) {
            if (text.length > 32) {
                bind.loginNameLayout.error = getString(R.string.loginActivity_edit_name_error_lengthTooLong)
            }
            // A 33-character name gets the length error and an empty name gets the empty error;
            // the two conditions can never both hold.
            if (text.isEmpty()) {
                bind.loginNameLayout.error = getString(R.string.loginActivity_edit_error_stringIsEmpty)
            }
        } else {
            bind.loginNameLayout.isErrorEnabled = false
            bind.loginMessage.text = ""
        }
    }

    private fun onPasswordFocusChanged(view: View, hasFocus: Boolean) {
        hasEditFocus = true
        val text = bind.loginPassword.text.toString()
        if (!hasFocus) {
            // The password must be 6 to 18 word characters (letters, digits, underscore). abc123
            // passes, abc12 fails as too short, and abc-123 fails on the hyphen.
            val p = Pattern.compile("^\\w{6,18}$")
            val m = p.matcher(text)

            if (!m.matches()) {
                bind.loginPasswordLayout.error = getString(R.string.loginActivity_edit_error_password_illegal)
            }
        } else {
            bind.loginPasswordLayout.isErrorEnabled = false
            bind.loginMessage.text = ""
        }
    }

    private fun onConfirmPasswordFocusChanged(view: View, hasFocus: Boolean) {
        hasEditFocus = true
        // The confirmation is compared with the password text as it stands at the moment this
        // field loses focus, using exact string equality.
        val text = bind.loginPassword.text.toString()
        val confirmText = bind.loginConfirm.text.toString()
        if (!hasFocus) {
            if (text != confirmText) {
                bind.loginConfirmLayout.error = getString(R.string.loginActivity_edit_error_password_not_same)
            }
        } else {
            bind.loginConfirmLayout.isErrorEnabled = false
            bind.loginMessage.text = ""
        }
    }

    private fun onDialogOkClicked(dialog: DialogInterface?, which: Int) {

    }

    private fun onPrivacyClicked(view: View) {
        showAgreementDialog(1)
    }

    private fun onAgreementClicked(view: View) {
        showAgreementDialog(2)
    }

    fun startLogin() {
        val email = bind.loginEmail.text.toString()
        val password = bind.loginPassword.text.toString()

        // hasEditFocus is still false only if no field ever gained or lost focus, and the message
        // treats that as an empty form.
        if (!hasEditFocus) {
            bind.loginMessage.text = getString(R.string.loginActivity_edit_error_stringIsEmpty)
            bind.loginSubmit.loadingFailed()
            Log.d("el, in LoginActivity", "startLogin: not focus any edit")
            bind.loginToggle.isClickable = true
            bind.loginSubmit.isEnabled = true
            return
        }

        // Only the email and password layouts are checked here; the name and confirm errors belong
        // to registration and are ignored in login mode.
        if (bind.loginEmailLayout.isErrorEnabled || bind.loginPasswordLayout.isErrorEnabled) {
            bind.loginToggle.isClickable = true
            bind.loginSubmit.isEnabled = true
            bind.loginMessage.text = getString(R.string.loginActivity_edit_error_stringIllegal)
            bind.loginSubmit.loadingFailed()
            Log.d("el, in LoginActivity", "startLogin: is error enable")
        } else {

            // Log in off the main thread, then update the UI on the main dispatcher
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch {
                // loginStatus.lIllI() decides which branch runs; on failure, its llIII() value
                // becomes the text of loginMessage.
                val loginStatus = uu0.lI1I1(uu0.llIII, this@LoginActivity, email, password, false, null, 24, null)
                if (loginStatus.lIllI()) {
                    scope.launch(Dispatchers.Main) {
                        Toast.makeText(this@LoginActivity, R.string.loginActivity_toast_login_successful, Toast.LENGTH_SHORT).show()
                        bind.loginSubmit.loadingSuccessful()
                        // The activity closes only when the animation reports SUCCESSFUL, so the
                        // success animation plays before finish().
                        bind.loginSubmit.setAnimationEndAction {
                            if (it == AnimationType.SUCCESSFUL) {
                                finish()
                            }
                        }
                    }
                } else {
                    scope.launch(Dispatchers.Main) {
                        // The status text replaces the message line, and the button and toggle are
                        // unlocked so the user can try again.
                        bind.loginMessage.text = loginStatus.llIII()
                        bind.loginSubmit.loadingFailed()
                        bind.loginToggle.isClickable = true
                        bind.loginSubmit.isEnabled = true
                        Log.d("el, in LoginActivity", "startLogin: login status is false")
                    }
                }
            }
        }
    }

    fun startReg() {
        val name = bind.loginName.text.toString()
        val email = bind.loginEmail.text.toString()
        val password = bind.loginPassword.text.toString()

        if (!hasEditFocus) {
            bind.loginMessage.text = getString(R.string.loginActivity_edit_error_stringIsEmpty)
            bind.loginSubmit.loadingFailed()
            Log.d("el, in LoginActivity", "startReg: not focus any edit")
            bind.loginToggle.isClickable = true
            bind.loginSubmit.isEnabled = true
            return
        }

        // Registration checks all four layouts, so a leftover error on any single field blocks the
        // request.
        if (bind.loginEmailLayout.isErrorEnabled || bind.loginNameLayout.isErrorEnabled || bind.loginPasswordLayout.isErrorEnabled || bind.loginConfirmLayout.isErrorEnabled) {
            Log.d("el, in LoginActivity", "startReg: iserrenable!")
            bind.loginToggle.isClickable = true
            bind.loginSubmit.isEnabled = true
            bind.loginMessage.text = getString(R.string.loginActivity_edit_error_stringIllegal)
            bind.loginSubmit.loadingFailed()
        } else {

            // Register off the main thread, then update the UI on the main dispatcher
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch {
                // Same flow as startLogin, except that the registration call also passes the name
                // read above; success and failure handling mirror the login branches.
                val loginStatus = uu0.llIII.I111(this@LoginActivity, email, password, false, name)
                if (loginStatus.lIllI()) {
                    scope.launch(Dispatchers.Main) {
                        Toast.makeText(this@LoginActivity, R.string.loginActivity_toast_reg_successful, Toast.LENGTH_SHORT).show()
                        bind.loginSubmit.loadingSuccessful()
                        // Same animation-gated finish as in startLogin: the activity closes only
                        // after the success animation reports SUCCESSFUL.
                        bind.loginSubmit.setAnimationEndAction {
                            if (it == AnimationType.SUCCESSFUL) {
                                finish()
                            }
                        }
                    }
                } else {
                    scope.launch(Dispatchers.Main) {
                        Log.d(
                            "el, in LoginActivity",
                            "startReg: loginstatus is false"
                        )
                        bind.loginMessage.text = loginStatus.llIII()
                        bind.loginSubmit.loadingFailed()
                        bind.loginToggle.isClickable = true
                        bind.loginSubmit.isEnabled = true
                    }
                }
            }
        }
    }

}
