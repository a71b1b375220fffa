/*
 * Builds the about screen as five cards (app, user, settings and help, feedback and support, more
 * info) and handles taps by opening activities, web view dialogs or confirmation dialogs.
 * getMaterialAboutList keeps userItem, activationItem and supportSection in fields. checkStatus,
 * run from every onResume, reads stored login data through uu0.llIII and rewrites those items on
 * the main thread, and the logout dialog resets them. The static on...Click and on...Confirm
 * methods are the bodies of the click lambdas and dialog listeners. Background work runs in
 * coroutines with their own scopes, and only the status job is kept in checkJob for onDestroy to
 * cancel.
 */
package com.lorvonex.videoshotpro.fragment.mainNav;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.FetchNews;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.UpdateChecker;
import androidx.core.AppUtils;
import androidx.core.qq;
import androidx.core.uu0;

import com.danielstone.materialaboutlibrary.ConvenienceBuilder;
import com.danielstone.materialaboutlibrary.MaterialAboutFragment;
import com.danielstone.materialaboutlibrary.items.MaterialAboutActionItem;
import com.danielstone.materialaboutlibrary.items.MaterialAboutTitleItem;
import com.danielstone.materialaboutlibrary.model.MaterialAboutCard;
import com.danielstone.materialaboutlibrary.model.MaterialAboutList;
import com.lorvonex.videoshotpro.R;
import com.lorvonex.videoshotpro.activity.CommandActivity;
import com.lorvonex.videoshotpro.activity.FeedbackActivity;
import com.lorvonex.videoshotpro.activity.LoginActivity;
import com.lorvonex.videoshotpro.activity.SettingsActivity;
import com.lorvonex.videoshotpro.activity.UnlockActivity;

import java.io.File;
import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class MainInfoFragment extends MaterialAboutFragment {
   /**
    * Set only by openActivation and the status job. It is true only when logged in and all three
    * values read from uu0.llIII are non-empty. The status job reads it to choose the activation
    * sub-text.
    */
   public boolean activated;
   /**
    * Counts confirms of the first easter-egg dialog and is never reset. Once it reaches 3, a later
    * long press needs only one confirm to reach the command dialog.
    */
   public int eggClickCount;
   /**
    * Assigned each time the list is built and null before that, so every writer checks it for null
    * first.
    */
   public MaterialAboutActionItem userItem;
   /**
    * Cached result of uu0.llIII.l1l1, refreshed by showUserInfo and the status job. openActivation
    * relies on this cache instead of reading the store again.
    */
   public boolean loggedIn;
   /**
    * Holds only the latest job from checkStatus. Each call overwrites the earlier job, which
    * onDestroy can then no longer cancel.
    */
   public Job checkJob;
   /**
    * Item whose sub-text shows the activation state. It is set while the list is built and is null
    * until then.
    */
   public MaterialAboutActionItem activationItem;
   public MaterialAboutCard.Builder supportSection = new MaterialAboutCard.Builder();

   /**
    * Body of the user item's click action, which passes the fragment in.
    */
   public static final void onUserClick(MainInfoFragment fragment) {
      fragment.showUserInfo();
   }

   /**
    * OK button of the activation dialog. The intent's action and data are strings from qq.llIII
    * with fixed arguments. dialog and which are not read.
    */
   public static final void onActivationConfirm(MainInfoFragment fragment, DialogInterface dialog, int which) {
      Uri uri = Uri.parse(qq.llIII(-69272717856437L));
      fragment.startActivity(new Intent(qq.llIII(-69405861842613L), uri));
   }

   /**
    * Passing mask 1 makes joinQQGroupWithDefault ignore the null key and use its default. A false
    * result means startActivity threw, and the failure toast is shown.
    */
   public static final void onJoinGroupClick(MainInfoFragment fragment) {
      if (!joinQQGroupWithDefault(fragment, null, 1, null)) {
         Toast.makeText(fragment.requireContext(), R.string.about_toast_jointGroup_fail, Toast.LENGTH_SHORT).show();
      }
   }

   public static final void onFeedbackClick(MainInfoFragment fragment) {
      fragment.startActivity(new Intent(fragment.requireContext(), FeedbackActivity.class));
   }

   /**
    * Positive button of the second easter-egg dialog, which opens CommandActivity.
    */
   public static final void onCommandConfirm(MainInfoFragment fragment, DialogInterface dialog, int which) {
      fragment.startActivity(new Intent(fragment.requireContext(), CommandActivity.class));
   }

   /**
    * The toast appears first. Then the context and true go to UpdateChecker.INSTANCE.startCheck.
    * requireContext throws if the fragment is no longer attached.
    */
   public static final void onCheckUpdateClick(MainInfoFragment fragment) {
      Toast.makeText(fragment.requireContext(), R.string.about_toast_checkUpdate, Toast.LENGTH_SHORT).show();
      UpdateChecker updater = UpdateChecker.INSTANCE;
      Context context = fragment.requireContext();
      updater.startCheck(context, true);
   }

   public static final void onActivationClick(MainInfoFragment fragment) {
      fragment.openActivation();
   }

   /**
    * Title tap. The intent's action and data come from qq.llIII with fixed arguments, and the
    * intent is started from the context rather than from the fragment.
    */
   public static final void onAppTitleClick(MainInfoFragment fragment) {
      Intent intent = new Intent();
      intent.setAction(qq.llIII(-68546868383413L));
      intent.setData(Uri.parse(qq.llIII(-68662832500405L)));
      fragment.requireContext().startActivity(intent);
   }

   /**
    * Hands the current context to AppUtils.INSTANCE.openStorePage.
    */
   public static final void onRateAppClick(MainInfoFragment fragment) {
      AppUtils appInfo = AppUtils.INSTANCE;
      Context context = fragment.requireContext();
      appInfo.openStorePage(context);
   }

   public static final void onSettingsClick(MainInfoFragment fragment) {
      fragment.startActivity(new Intent(fragment.requireContext(), SettingsActivity.class));
   }

   public static final void onExportLogClick(MainInfoFragment fragment) {
      fragment.exportLog();
   }

   /**
    * Logout. After uu0.llIII.lIllI runs with the context, the three items get their logged-out
    * text in place and refreshMaterialAboutList redraws them without rebuilding the list. loggedIn
    * and activated are not changed here; the next status run after onResume sets them again.
    */
   public static final void onLogoutConfirm(MainInfoFragment fragment, DialogInterface dialog, int which) {
      uu0 userStore = uu0.llIII;
      Context context = fragment.requireContext();
      userStore.lIllI(context);
      MaterialAboutActionItem item = fragment.userItem;
      if (item != null) {
         item.setText(fragment.getText(R.string.about_text_user_notLogin));
      }
      MaterialAboutActionItem itemAgain = fragment.userItem;
      if (itemAgain != null) {
         // The user sub-text is replaced by a fixed qq.llIII string, not cleared.
         itemAgain.setSubText(qq.llIII(-69624905174709L));
      }
      MaterialAboutActionItem activation = fragment.activationItem;
      if (activation != null) {
         activation.setSubText(fragment.getText(R.string.about_text_activation_status_false));
      }
      fragment.refreshMaterialAboutList();
   }

   public static final void onEasterEggClick(MainInfoFragment fragment) {
      fragment.showEasterEggDialog();
   }

   /**
    * Trace: the long press shows the dialog with the count at 0. Confirms at 0, 1 and 2 raise it
    * to 3 and show the same dialog again. The fourth confirm opens the command dialog.
    */
   public static final void onEasterEggConfirm(MainInfoFragment fragment, DialogInterface dialog, int which) {
      if (fragment.eggClickCount < 3) {
         fragment.eggClickCount++;
         fragment.showEasterEggDialog();
      } else {
         fragment.showEasterEggFfmpegDialog();
      }
   }

   /**
    * The intent gets only data (a fixed prefix followed by key) and no action. If startActivity
    * throws, the exception is logged and turned into false, so the caller can show its own
    * message.
    */
   public final boolean joinQQGroup(String key) {
      Intent intent = new Intent();
      intent.setData(Uri.parse(qq.llIII(-65699305066165L) + key));
      boolean started;
      try {
         startActivity(intent);
         started = true;
      } catch (Exception e) {
         Log.e(qq.llIII(-66270535716533L), qq.llIII(-66343550160565L), e);
         started = false;
      }
      return started;
   }

   /**
    * Has two paths. When hasLogFile is false, the log folder is listed directly: exactly one file
    * with the matching extension is shared as is, and exactly one file with another extension does
    * nothing. A missing folder, no files or several files show the deleted toast. When hasLogFile
    * is true, packing runs in coroutines launched in a new main-thread scope.
    */
   public final void exportLog() {
      File[] files = null;
      if (!hasLogFile()) {
         File logDir = requireContext().getExternalFilesDir(qq.llIII(-67318507736757L));
         if (logDir != null) {
            files = logDir.listFiles();
         }
         if (files != null && files.length == 1) {
            File file = files[0];
            String name = file.getName();
            // The suffix runs from the last match of a qq.llIII separator to the end of the name,
            // so the separator is part of the compared string.
            String extension = name.substring(name.lastIndexOf(qq.llIII(-67473126559413L)), name.length());
            if (Intrinsics.areEqual(extension, qq.llIII(-67700759826101L))) {
               shareLogFile(file);
            }
         } else {
            Toast.makeText(requireContext(), R.string.about_toast_exportLog_logHasDeleted, Toast.LENGTH_SHORT).show();
         }
         // Stops the direct path from falling through to the packing coroutines.
         return;
      }
      // This scope is not tied to the fragment's lifecycle. It is also handed to the packing
      // coroutine, which is launched in it.
      CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
      // Shows the progress dialog, then zips the logs in the background
      @DebugMetadata(c = "com.lorvonex.videoshotpro.fragment.mainNav.MainInfoFragment$exportLog$1", f = "MainInfoFragment.kt", l = {}, m = "invokeSuspend")
      final class ExportLog extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
         // Coroutine step. This lambda never suspends, so 0 is the only valid value.
         public int label;

         @Override
         public final Object invokeSuspend(Object o) {
            IntrinsicsKt.getCOROUTINE_SUSPENDED();
            // A non-zero label would mean a second resume of a body with no suspension points, so
            // it is refused.
            if (label != 0) {
               throw new IllegalStateException(qq.llIII(-64178886643381L));
            }
            ResultKt.throwOnFailure(o);
            // Not cancelable, so the user cannot dismiss it while the packing runs. The dialog
            // object is passed on to ExportLogZipCoroutine.
            AlertDialog dialog = new AlertDialog.Builder(MainInfoFragment.this.requireContext())
                  .setMessage(R.string.about_dialog_message_exportLog_start).setCancelable(false)
                  .show();
            // Launched on the IO dispatcher in the same scope only after the dialog is showing, so
            // the progress message is on screen before that work starts.
            BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                  new ExportLogZipCoroutine(MainInfoFragment.this, scope, dialog, null));
            return Unit.INSTANCE;
         }

         public ExportLog(Continuation<? super ExportLog> completion) {
            super(2, (Continuation) completion);
         }

         @Override
         public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
            // Each call makes a fresh instance through create and runs it with Unit as the first
            // result, so label starts at 0.
            return ((ExportLog) (Object) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
         }

         @Override
         public final Continuation<Unit> create(Object o, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new ExportLog((Continuation) completion);
         }
      }
      // Launched on Main because showing the dialog needs the UI thread. exportLog itself returns
      // at once.
      BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ExportLog(null));
   }

   /**
    * getUriForFile needs an authority equal to the package name plus a fixed suffix that matches a
    * FileProvider declared for the app, and the file must lie in one of its configured paths;
    * otherwise it throws IllegalArgumentException.
    */
   public final void shareLogFile(File file) {
      Uri uri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + qq.llIII(-67756594400949L), file);
      Intent intent = new Intent();
      intent.setAction(qq.llIII(-68246220672693L));
      intent.putExtra(qq.llIII(-68362184789685L), uri);
      intent.setType(qq.llIII(-68482443873973L));
      // Wrapped in a chooser so the user picks the receiving app each time. It is started from the
      // context, not the fragment.
      requireContext().startActivity(Intent.createChooser(intent, qq.llIII(-68499623743157L)));
   }

   /**
    * Not cancelable, with only a positive button, so the dialog ends only through
    * onEasterEggConfirm, which may show it again. The app name is filled into the message format.
    */
   public final void showEasterEggDialog() {
      new AlertDialog.Builder(requireContext()).setCancelable(false)
            .setMessage(getString(R.string.about_dialog_message_EaterEggs_fake, getString(R.string.app_name)))
            .setPositiveButton(R.string.about_dialog_btn_EaterEggs_sure, (dialog, which) -> onEasterEggConfirm(this, dialog, which))
            .show();
   }

   @Override
   public MaterialAboutList getMaterialAboutList(Context context) {
      MaterialAboutCard.Builder appSection = new MaterialAboutCard.Builder();
      appSection.addItem(new MaterialAboutTitleItem.Builder().text(R.string.app_name)
            .desc(R.string.about_text_right).setOnClickAction(() -> onAppTitleClick(this))
            .setOnLongClickAction(() -> onEasterEggClick(this)).icon(R.mipmap.ic_launcher).build());
      if (!isAdded()) {
         return new MaterialAboutList();
      }
      MaterialAboutActionItem.Builder versionBuilder = new MaterialAboutActionItem.Builder().text(R.string.about_text_appVersion);
      Object[] versionArgs = new Object[2];
      AppUtils appInfo = AppUtils.INSTANCE;
      versionArgs[0] = appInfo.getVersionName(requireContext());
      versionArgs[1] = appInfo.getVersionCode(requireContext());
      // The version name and code fill a two-argument format string from qq.llIII.
      String versionText = String.format(qq.llIII(-64591203503797L), versionArgs);
      // getContext may return null, in which case the drawable is loaded with a null theme. The
      // same check repeats before every icon.
      Context themeContext = getContext();
      appSection.addItem(versionBuilder.subText(versionText)
            .icon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_version_info,
                  themeContext != null ? themeContext.getTheme() : null))
            .setOnClickAction(() -> onCheckUpdateClick(this)).build());
      themeContext = getContext();
      appSection.addItem(new MaterialAboutActionItem.Builder().text(R.string.about_text_history)
            .icon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_update_history,
                  themeContext != null ? themeContext.getTheme() : null))
            .setOnClickAction(ConvenienceBuilder.createWebViewDialogOnClickAction(context, getString(R.string.about_dialog_title_history),
                  qq.llIII(-64878966312629L), true, true)).build());

      MaterialAboutCard.Builder userSection = new MaterialAboutCard.Builder();
      userSection.title(R.string.about_title_user);
      themeContext = getContext();
      // Starts with the not-logged-in text. checkStatus replaces the text and sub-text when a
      // login is found.
      this.userItem = new MaterialAboutActionItem.Builder().text(R.string.about_text_user_notLogin)
            .icon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_login,
                  themeContext != null ? themeContext.getTheme() : null)).build();
      this.userItem.setOnClickAction(() -> onUserClick(this));
      userSection.addItem(this.userItem);
      themeContext = getContext();
      // Assigned to the field inside the addItem call. The sub-text starts at the false status,
      // and only the status job switches it to true.
      userSection.addItem(this.activationItem = new MaterialAboutActionItem.Builder().text(R.string.about_text_activation_status)
            .icon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_level,
                  themeContext != null ? themeContext.getTheme() : null))
            .subText(R.string.about_text_activation_status_false)
            .setOnClickAction(() -> onActivationClick(this)).build());

      MaterialAboutCard.Builder settingsSection = new MaterialAboutCard.Builder();
      settingsSection.title(R.string.about_title_settingAndHelp);
      themeContext = getContext();
      settingsSection.addItem(new MaterialAboutActionItem.Builder().text(R.string.about_text_setting)
            .icon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_setting,
                  themeContext != null ? themeContext.getTheme() : null))
            .setOnClickAction(() -> onSettingsClick(this)).build());
      themeContext = getContext();
      settingsSection.addItem(new MaterialAboutActionItem.Builder().text(R.string.about_text_guide)
            .icon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_help,
                  themeContext != null ? themeContext.getTheme() : null))
            .setOnClickAction(ConvenienceBuilder.createWebViewDialogOnClickAction(context, getString(R.string.about_text_guide),
                  qq.llIII(-65059354939061L), true, true)).build());

      // A fresh card each time the list is built, so a recreated view does not repeat its items
      this.supportSection = new MaterialAboutCard.Builder();
      this.supportSection.title(R.string.about_title_feedback);
      themeContext = getContext();
      // Kept in a local so FeedbackBadge can capture it and mark this exact item.
      MaterialAboutActionItem feedbackItem = new MaterialAboutActionItem.Builder().text(R.string.about_text_feedback)
            .icon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_feed_back,
                  themeContext != null ? themeContext.getTheme() : null))
            .setOnClickAction(() -> onFeedbackClick(this)).build();
      this.supportSection.addItem(feedbackItem);
      // Loads the count of new feedback messages and marks the feedback item when there are any
      @DebugMetadata(c = "com.lorvonex.videoshotpro.fragment.mainNav.MainInfoFragment$getMaterialAboutList$7", f = "MainInfoFragment.kt", l = {167,
            169}, m = "invokeSuspend")
      final class FeedbackBadge extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
         // Resume point: 0 before the count is fetched, 1 after getMessageCount, 2 after the
         // main-thread update.
         public int label;

         @Override
         public final Object invokeSuspend(Object o) {
            // Each call either continues from the step saved in label or returns the suspended
            // marker to wait for a resume.
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            int state = this.label;
            if (state != 0) {
               if (state != 1) {
                  if (state != 2) {
                     throw new IllegalStateException(qq.llIII(-69629200142005L));
                  }
                  ResultKt.throwOnFailure(o);
                  return Unit.INSTANCE;
               }
               // Resumed with label 1: o now holds the message count, so control falls through to
               // the check below.
               ResultKt.throwOnFailure(o);
            } else {
               ResultKt.throwOnFailure(o);
               FetchNews messages = FetchNews.getInstance();
               this.label = 1;
               // label is set to 1 before the call so that a later resume continues after it.
               o = messages.getMessageCount(this);
               if (o == suspended) {
                  return suspended;
               }
            }
            // Trace: a count of 5 sets label 2 and switches to Main to run
            // FeedbackBadgeUpdateCoroutine with 5. A count of 0 or less ends here without touching
            // the UI.
            int messageCount = ((Number) o).intValue();
            if (messageCount > 0) {
               MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
               FeedbackBadgeUpdateCoroutine update = new FeedbackBadgeUpdateCoroutine(
                     MainInfoFragment.this, feedbackItem, messageCount, null);
               this.label = 2;
               // withContext returns the marker when it suspends. The next resume arrives with
               // label 2 and ends the coroutine.
               if (BuildersKt.withContext(mainDispatcher, update, this) == suspended) {
                  return suspended;
               }
            }
            return Unit.INSTANCE;
         }

         public FeedbackBadge(Continuation<? super FeedbackBadge> completion) {
            super(2, (Continuation) completion);
         }

         @Override
         public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
            return ((FeedbackBadge) (Object) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
         }

         @Override
         public final Continuation<Unit> create(Object o, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new FeedbackBadge((Continuation) completion);
         }
      }
      // Started in a fresh IO scope that is not stored anywhere, so the fragment cannot cancel it
      // and it keeps running after the list is returned.
      BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeedbackBadge(null));
      // Checked again because the fragment may be detached by now, and the remaining items call
      // requireContext and getResources.
      if (!isAdded()) {
         return new MaterialAboutList();
      }
      themeContext = getContext();
      this.supportSection.addItem(new MaterialAboutActionItem.Builder().text(R.string.about_text_rateApp)
            .icon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_firework,
                  themeContext != null ? themeContext.getTheme() : null))
            .setOnClickAction(() -> onRateAppClick(this)).build());
      themeContext = getContext();
      this.supportSection.addItem(new MaterialAboutActionItem.Builder().text(R.string.about_text_qq)
            .icon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_qq,
                  themeContext != null ? themeContext.getTheme() : null))
            .setOnClickAction(() -> onJoinGroupClick(this)).build());
      themeContext = getContext();
      this.supportSection.addItem(new MaterialAboutActionItem.Builder().text(R.string.about_text_exportCrashLog)
            .icon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_export_log,
                  themeContext != null ? themeContext.getTheme() : null))
            .setOnClickAction(() -> onExportLogClick(this)).build());
      // Redraws the current list before the last card is added. The returned list holds all five
      // cards.
      refreshMaterialAboutList();

      MaterialAboutCard.Builder moreInfoSection = new MaterialAboutCard.Builder();
      moreInfoSection.title(R.string.about_title_moreInfo);
      themeContext = getContext();
      moreInfoSection.addItem(new MaterialAboutActionItem.Builder().text(R.string.about_text_licenses)
            .icon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_open_source,
                  themeContext != null ? themeContext.getTheme() : null))
            .setOnClickAction(ConvenienceBuilder.createWebViewDialogOnClickAction(context, getString(R.string.about_text_licenses),
                  qq.llIII(-65218268729013L), true, true)).build());
      themeContext = getContext();
      moreInfoSection.addItem(new MaterialAboutActionItem.Builder().text(R.string.about_text_agreement)
            .icon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_agreement,
                  themeContext != null ? themeContext.getTheme() : null))
            .setOnClickAction(ConvenienceBuilder.createWebViewDialogOnClickAction(context, getString(R.string.about_text_agreement),
                  qq.llIII(-65385772453557L), true, true)).build());
      themeContext = getContext();
      moreInfoSection.addItem(new MaterialAboutActionItem.Builder().text(R.string.about_text_privacy)
            .icon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_privacy,
                  themeContext != null ? themeContext.getTheme() : null))
            .setOnClickAction(ConvenienceBuilder.createWebViewDialogOnClickAction(context, getString(R.string.about_dialog_title_privacy),
                  qq.llIII(-65557571145397L), true, true)).build());
      themeContext = getContext();
      moreInfoSection.addItem(new MaterialAboutActionItem.Builder().text(R.string.about_text_thanks)
            .icon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_thanks,
                  themeContext != null ? themeContext.getTheme() : null))
            .setOnClickAction(ConvenienceBuilder.createWebViewDialogOnClickAction(context, getString(R.string.about_text_thanks),
                  getString(R.string.about_thanks_text), false, true)).build());
      // Card order here is the order on screen.
      return new MaterialAboutList(appSection.build(), userSection.build(), settingsSection.build(), this.supportSection.build(),
            moreInfoSection.build());
   }

   @Override
   public void onDestroy() {
      Job job = this.checkJob;
      if (job != null) {
         job.cancel((CancellationException) null);
      }
      super.onDestroy();
   }

   /**
    * Uses the cached loggedIn. When logged in and all three uu0.llIII values are non-empty, a
    * cancelable dialog offers the activation action. In every other case, including a null or
    * empty value, UnlockActivity opens. The result is also stored in activated.
    */
   public final void openActivation() {
      boolean isLoggedIn = loggedIn;
      boolean isActivated = false;
      if (isLoggedIn) {
         Context context = requireContext();
         uu0 userStore = uu0.llIII;
         CharSequence firstValue = userStore.llIII(context, qq.llIII(-66635607936693L));
         CharSequence secondValue = userStore.llIII(context, qq.llIII(-66661377740469L));
         CharSequence thirdValue = userStore.llIII(context, qq.llIII(-66700032446133L));
         // All three must be non-null and non-empty. For example, values "a", "" and "b" leave
         // isActivated false.
         if (firstValue != null && firstValue.length() != 0
               && secondValue != null && secondValue.length() != 0
               && thirdValue != null && thirdValue.length() != 0) {
            isActivated = true;
         }
      }
      activated = isActivated;
      if (isActivated) {
         Dialog dialog = new AlertDialog.Builder(requireContext()).setCancelable(true)
               .setTitle(R.string.about_dialog_title_Activation)
               .setMessage(R.string.about_dialog_message_Activation)
               .setPositiveButton(R.string.main_dialog_btn_ok, (di, which) -> onActivationConfirm(this, di, which))
               .setNegativeButton(R.string.main_dialog_btn_cancel, (di, which) -> onDialogCancelled(di, which)).create();
         dialog.show();
      } else {
         startActivity(new Intent(requireContext(), UnlockActivity.class));
      }
   }

   /**
    * Reads the login state fresh and caches it in loggedIn. If logged in, a dialog offers logout
    * on its positive button; otherwise LoginActivity opens.
    */
   public final void showUserInfo() {
      uu0 userStore = uu0.llIII;
      Context context = requireContext();
      loggedIn = userStore.l1l1(context);
      if (loggedIn) {
         new AlertDialog.Builder(requireContext())
               .setTitle(R.string.about_dialog_title_userInfo)
               .setMessage(R.string.about_dialog_message_userInfo)
               .setPositiveButton(getText(R.string.about_dialog_btn_userInfo_logout),
                     (di, which) -> onLogoutConfirm(this, di, which))
               .setNegativeButton(getText(R.string.about_dialog_btn_userInfo_cancel),
                     (di, which) -> onDialogDismissed(di, which)).show();
      } else {
         startActivity(new Intent(requireContext(), LoginActivity.class));
      }
   }

   /**
    * Launches CheckStatus on Main in a new scope and keeps the job for onDestroy. Because onResume
    * calls this, every return to the screen re-reads the store.
    */
   public final void checkStatus() {
      // Reads the saved login state and updates the user and activation items
      @DebugMetadata(c = "com.lorvonex.videoshotpro.fragment.mainNav.MainInfoFragment$checkStatus$1", f = "MainInfoFragment.kt", l = {}, m = "invokeSuspend")
      final class CheckStatus extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
         // This lambda never suspends, so only label 0 is valid.
         public int label;

         @Override
         public final Object invokeSuspend(Object o) {
            IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (label != 0) {
               throw new IllegalStateException(qq.llIII(-70260560334517L));
            }
            ResultKt.throwOnFailure(o);
            MainInfoFragment fragment = MainInfoFragment.this;
            uu0 userStore = uu0.llIII;
            Context context = fragment.requireContext();
            // loggedIn is refreshed before the isAdded check, so the cache changes even when the
            // items are left alone.
            MainInfoFragment.setLoggedIn(fragment, userStore.l1l1(context));
            if (!MainInfoFragment.this.isAdded()) {
               return Unit.INSTANCE;
            }
            MainInfoFragment target = MainInfoFragment.this;
            boolean isLoggedIn = MainInfoFragment.isLoggedIn(target);
            boolean isActivated = false;
            // Same rule as openActivation: activation needs all three stored values non-empty.
            if (isLoggedIn) {
               Context storeContext = MainInfoFragment.this.requireContext();
               CharSequence firstValue = userStore.llIII(storeContext, qq.llIII(-69981387460277L));
               CharSequence secondValue = userStore.llIII(storeContext, qq.llIII(-70007157264053L));
               CharSequence thirdValue = userStore.llIII(storeContext, qq.llIII(-70045811969717L));
               if (firstValue != null && firstValue.length() != 0
                     && secondValue != null && secondValue.length() != 0
                     && thirdValue != null && thirdValue.length() != 0) {
                  isActivated = true;
               }
            }
            MainInfoFragment.setActivated(target, isActivated);
            if (MainInfoFragment.isLoggedIn(MainInfoFragment.this)) {
               if (!MainInfoFragment.this.isAdded()) {
                  return Unit.INSTANCE;
               }
               MaterialAboutActionItem item = MainInfoFragment.getUserItem(MainInfoFragment.this);
               if (item != null) {
                  Context itemContext = MainInfoFragment.this.requireContext();
                  // The item's text and sub-text come from stored values read through uu0.llIII
                  // with qq.llIII keys.
                  item.setText(userStore.llIII(itemContext, qq.llIII(-70140301250229L)));
               }
               MaterialAboutActionItem itemAgain = MainInfoFragment.getUserItem(MainInfoFragment.this);
               if (itemAgain != null) {
                  Context itemContext = MainInfoFragment.this.requireContext();
                  itemAgain.setSubText(userStore.llIII(itemContext, qq.llIII(-70234790530741L)));
               }
               MainInfoFragment.refreshAboutList(MainInfoFragment.this);
            }
            // Only ever moves the status to true. A false result leaves the sub-text as it was,
            // which is the false text after a fresh build or a logout.
            if (MainInfoFragment.isActivated(MainInfoFragment.this)) {
               MaterialAboutActionItem activation = MainInfoFragment.getActivationItem(MainInfoFragment.this);
               if (activation != null) {
                  activation.setSubText(MainInfoFragment.this.getText(R.string.about_text_activation_status_true));
               }
               MainInfoFragment.refreshAboutList(MainInfoFragment.this);
            }
            return Unit.INSTANCE;
         }

         public CheckStatus(Continuation<? super CheckStatus> completion) {
            super(2, (Continuation) completion);
         }

         @Override
         public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
            return ((CheckStatus) (Object) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
         }

         @Override
         public final Continuation<Unit> create(Object o, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new CheckStatus((Continuation) completion);
         }
      }
      // On Main: the job changes the list's items and redraws the list
      checkJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), Dispatchers.getMain(), CoroutineStart.DEFAULT, new CheckStatus(null));
   }

   // True when the log folder holds a file whose extension differs from the packed log's
   public final boolean hasLogFile() {
      // A null folder from getExternalFilesDir, a null listing or an empty folder all give false.
      File logDir = requireContext().getExternalFilesDir(qq.llIII(-67013565058741L));
      String[] names = logDir != null ? logDir.list() : null;
      if (names != null) {
         for (String name : names) {
            // The separator stays in the compared suffix, as in exportLog.
            String extension = name.substring(name.lastIndexOf(qq.llIII(-67069399633589L)), name.length());
            if (!Intrinsics.areEqual(extension, qq.llIII(-67297032900277L))) {
               return true;
            }
         }
      }
      return false;
   }

   @Override
   public void onResume() {
      super.onResume();
      // Runs on every resume, so coming back from LoginActivity or UnlockActivity shows the new
      // state.
      checkStatus();
   }

   /**
    * Cancelable second dialog. Only the positive button leads on, to CommandActivity.
    */
   public final void showEasterEggFfmpegDialog() {
      new AlertDialog.Builder(requireContext()).setCancelable(true)
            .setMessage(R.string.about_dialog_message_EaterEggs_ffmpeg)
            .setPositiveButton(R.string.about_dialog_btn_EaterEggs_sure,
                  (dialog, which) -> onCommandConfirm(this, dialog, which))
            .setNegativeButton(R.string.about_dialog_btn_EaterEggs_cancel, (dialog, which) -> onEasterEggCancelled(dialog, which))
            .show();
   }

   // Accessors used by the coroutine classes
   public static final MaterialAboutActionItem getUserItem(MainInfoFragment fragment) {
      return fragment.userItem;
   }

   public static final void setActivated(MainInfoFragment fragment, boolean activated) {
      fragment.activated = activated;
   }

   /**
    * Empty listener for the activation dialog's cancel button; the dialog closes by itself.
    */
   public static final void onDialogCancelled(DialogInterface dialog, int which) {}

   public static final void setLoggedIn(MainInfoFragment fragment, boolean loggedIn) {
      fragment.loggedIn = loggedIn;
   }

   public static final boolean isLoggedIn(MainInfoFragment fragment) {
      return fragment.loggedIn;
   }

   // Bit 0 of the mask selects the default group key
   public static boolean joinQQGroupWithDefault(MainInfoFragment fragment, String key, int mask, Object unused) {
      return fragment.joinQQGroup((mask & 1) != 0 ? qq.llIII(-66420859571893L) : key);
   }

   /**
    * Empty listener for the user dialog's cancel button.
    */
   public static final void onDialogDismissed(DialogInterface dialog, int which) {}

   public static final boolean isActivated(MainInfoFragment fragment) {
      return fragment.activated;
   }

   /**
    * Static entry to shareLogFile that takes the fragment as an explicit argument.
    */
   public static final void callShareLog(MainInfoFragment fragment, File file) {
      fragment.shareLogFile(file);
   }

   /**
    * Empty listener for the command dialog's cancel button.
    */
   public static final void onEasterEggCancelled(DialogInterface dialog, int which) {}

   /**
    * Static entry to refreshMaterialAboutList, used after items are changed in place.
    */
   public static final void refreshAboutList(MainInfoFragment fragment) {
      fragment.refreshMaterialAboutList();
   }

   public static final MaterialAboutActionItem getActivationItem(MainInfoFragment fragment) {
      return fragment.activationItem;
   }
}
