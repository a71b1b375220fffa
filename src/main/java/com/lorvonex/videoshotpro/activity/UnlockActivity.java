package com.lorvonex.videoshotpro.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.ActivityUnlockBinding;
import androidx.core.l6;
import androidx.core.m6;
import androidx.core.AppUtils;
import androidx.core.qq;
import androidx.core.uu0;

import com.lorvonex.videoshotpro.R;
import com.lorvonex.videoshotpro.service.ABJobIntentService;
import com.lorvonex.videoshotpro.service.ScreenShotService;

import java.util.regex.Pattern;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.Regex;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Screen for binding a 19-character card number to the saved login. When opened with a block
 * message, it also disables back and stops both services.
 */
public final class UnlockActivity extends AppCompatActivity {
    public ActivityUnlockBinding binding;
    /**
     * Set only in onCreate, when the intent carries a block message. onKeyDown then swallows the
     * back key.
     */
    public boolean backKeyBlocked;
    /**
     * Assigned in clickBtnSure before the task is launched. The task reads it later through
     * getCardNumber, so it holds whatever the latest click stored.
     */
    public String cardNumber;

    /**
     * Called from onCreate only when the user is logged in and either has no complete saved data
     * or arrived with a block message.
     */
    public final void setupViews() {
        binding.lI1I1.setText(AppUtils.INSTANCE.getVersionName(this));

        // Two different views both open the same website.
        binding.lIllI.setOnClickListener(v -> handleLinkClick(this, v));

        binding.l1l1.setOnClickListener(v -> handleSureClick(this, v));

        binding.II11l.setOnClickListener(v -> handleHelpClick(this, v));

        binding.II1II.setOnClickListener(v -> handleWebsiteClick(this, v));

        binding.lll1l.setOnFocusChangeListener((v, hasFocus) -> handleCardFocusChange(this, v, hasFocus));
    }
    public static final void handleLinkClick(UnlockActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, qq.llIII(-1644162813621L));
        activity.openWebsite();
    }

    public static final void handleSureClick(UnlockActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, qq.llIII(-1674227584693L));
        activity.clickBtnSure();
    }

    public static final void handleHelpClick(UnlockActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, qq.llIII(-1704292355765L));
        activity.showHelpDialog();
    }

    public static final void handleWebsiteClick(UnlockActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, qq.llIII(-1734357126837L));
        activity.openWebsite();
    }

    // Clears the card error once the input gets focus
    public static final void handleCardFocusChange(UnlockActivity activity, View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(activity, qq.llIII(-1764421897909L));
        if (hasFocus) activity.binding.l1II1.setErrorEnabled(false);
    }
    public final void openWebsite() {
        Uri uri = Uri.parse(qq.llIII(-767989485237L));
        Intent intent = new Intent(qq.llIII(-901133471413L), uri);
        startActivity(intent);
    }

    /**
     * Validates the card input, then runs the bind call in a coroutine using the saved login. The
     * outcome is handled by BindSuccessContinuation or BindFailureContinuation.
     */
    public final void clickBtnSure() {
        binding.lll1l.clearFocus();
        binding.l1l1.startLoading();

        String cardInput = binding.lll1l.getText().toString();
        // Both checks below apply to this transformed value, not to the raw field text, and this
        // value is also what gets sent.
        cardNumber = new Regex(qq.llIII(-1137356672693L)).replace(cardInput, qq.llIII(-1150241574581L));

        // validate card number
        Pattern pattern = Pattern.compile(qq.llIII(-1154536541877L));
        // Length is checked before the pattern so each failure shows its own error. Both failure
        // paths make the same button call before returning.
        if (cardNumber.length() != 19) {
            binding.l1l1.loadingFailed();
            binding.l1II1.setError(qq.llIII(-1395054710453L));
            return;
        }
        if (!pattern.matcher(cardNumber).matches()) {
            binding.l1l1.loadingFailed();
            binding.l1II1.setError(qq.llIII(-1541083598517L));
            return;
        }

        // Read saved login data
        uu0 loginManager = uu0.llIII;
        // If either value is missing, login opens and this screen always finishes, even when
        // opened with a block message. onCreate does not finish in that case.
        String loginName = loginManager.llIII(this, qq.llIII(-1579738304181L));
        String loginPassword = loginManager.llIII(this, qq.llIII(-1605508107957L));

        if (loginName == null || loginPassword == null) {
            Toast.makeText(this, R.string.unlockActivity_toast_getLoginData_fail, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            // Launch coroutine for auth service
            CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

            @DebugMetadata(c = "com.lorvonex.videoshotpro.activity.UnlockActivity$clickBtnSure$1", f = "UnlockActivity.kt", l = {}, m = "invokeSuspend")
            final class ClickBtnSureTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
                public int label;

                @Override
                public final Object invokeSuspend(Object suspendState) {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    // label is never advanced because the body has no suspension point, so only a
                    // first resume is accepted.
                    if (label != 0)  throw new IllegalStateException(qq.llIII(-93679619765L));
                    ResultKt.throwOnFailure(suspendState);

                    l6 authService = l6.llIII;
                    UnlockActivity activity = UnlockActivity.this;
                    String authenticateName = loginName;
                    String authenticatePassword = loginPassword;
                    String bindParam = qq.llIII(-16370208437L);
                    // Read when the task runs, not when it was launched.
                    String cardNumber = UnlockActivity.getCardNumber(UnlockActivity.this);

                    if (cardNumber == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(qq.llIII(-37845044917L));
                    }

                    // authResult.lIllI() picks the continuation. The failure branch passes
                    // authResult along so its message can be shown.
                    m6 authResult = authService.l1II1(activity, authenticateName, authenticatePassword, bindParam, cardNumber);

                    if (authResult.lIllI()) {
                        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new BindSuccessContinuation(UnlockActivity.this, null));
                    } else {
                        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new BindFailureContinuation(UnlockActivity.this, authResult, null));
                    }

                    return Unit.INSTANCE;
                }

                public ClickBtnSureTask(Continuation<? super ClickBtnSureTask> completion) {
                    super(2, (Continuation) completion);
                }

                @Override
                public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
                    return ((ClickBtnSureTask) (Object) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
                }

                @Override
                public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                    return (Continuation<Unit>) (Continuation) new ClickBtnSureTask((Continuation) completion);
                }
            }

            // Launched with a null completion. create makes a fresh instance for each start.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClickBtnSureTask(null));
        }
    }

    /**
     * Information-only dialog. Its single button has a null listener, so it only dismisses.
     */
    public final void showHelpDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.unlockActivity_btn_help_text)
                .setMessage(R.string.unlockActivity_text_tip_text)
                .setPositiveButton(R.string.unlockActivity_btn_ok, null)
                .show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set before setupViews runs and before any continuation reads it through
        // getBinding.
        binding = ActivityUnlockBinding.II11l(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, qq.llIII(-299838049973L));
        setContentView(binding.getRoot());

        // Check if there's a block message in intent
        String blockMessage = getIntent().getStringExtra(qq.llIII(-424392101557L));
        // A block message hides two views, shows the message, disables back and stops both
        // services, all before the login check.
        if (blockMessage != null) {
            backKeyBlocked = true;
            binding.II1II.setVisibility(View.GONE);
            binding.lI1I1.setVisibility(View.GONE);
            binding.I111.setText(blockMessage);

            // Stop services
            stopService(new Intent(this, ScreenShotService.class));
            stopService(new Intent(this, ABJobIntentService.class));
        }


        uu0 loginManager = uu0.llIII;

        // Check if user logged in
        if (!loginManager.l1l1(this)) {
            Toast.makeText(this, R.string.unlockActivity_toast_notLogin, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
            // When blocked, the screen stays open under login instead of finishing.
            if (!backKeyBlocked) finish();
        } else {
            l6 authService = l6.llIII;
            CharSequence loginData = loginManager.llIII(this, qq.llIII(-527471316661L));
            String loginName = loginManager.llIII(this, qq.llIII(-553241120437L));
            String loginPassword = loginManager.llIII(this, qq.llIII(-591895826101L));

            // Check if a card is already bound
            if (!(loginData == null || loginData.length() == 0) &&
                    !(loginName == null || loginName.length() == 0) &&
                    !(loginPassword == null || loginPassword.length() == 0)
            ) {
                if (blockMessage == null) {
                    Toast.makeText(this, R.string.unlockActivity_toast_hasBinded, Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
            }

            // Setup views
            setupViews();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, qq.llIII(-613370662581L));
        // Only an ACTION_DOWN of back is consumed, and only while blocked. Everything else gets
        // the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && backKeyBlocked) {
            return true; // Block back key
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These accessors let the task and continuation classes reach the activity's fields.
     */
    public static final ActivityUnlockBinding getBinding(UnlockActivity activity) {
        return activity.binding;
    }

    public static final String getCardNumber(UnlockActivity activity) {
        return activity.cardNumber;
    }

}
