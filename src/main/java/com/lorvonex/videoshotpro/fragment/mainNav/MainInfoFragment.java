package com.lorvonex.videoshotpro.fragment.mainNav;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.b02;
import androidx.core.bm0;
import androidx.core.bo2;
import androidx.core.content.FileProvider;
import androidx.core.dm0;
import androidx.core.e90;
import androidx.core.el;
import androidx.core.fc2;
import androidx.core.fn2;
import androidx.core.gs;
import androidx.core.h20;
import androidx.core.hy0;
import androidx.core.np2;
import androidx.core.p9;
import androidx.core.q01;
import androidx.core.qo;
import androidx.core.qq;
import androidx.core.r01;
import androidx.core.rz1;
import androidx.core.uu0;
import androidx.core.w01;
import androidx.core.wl;
import androidx.core.xl;
import androidx.core.y01;
import androidx.core.yd2;
import androidx.core.yk;
import androidx.core.zm0;

import com.danielstone.materialaboutlibrary.MaterialAboutFragment;
import com.lorvonex.videoshotpro.R;
import com.lorvonex.videoshotpro.activity.CommandActivity;
import com.lorvonex.videoshotpro.activity.FeedbackActivity;
import com.lorvonex.videoshotpro.activity.LoginActivity;
import com.lorvonex.videoshotpro.activity.SettingsActivity;
import com.lorvonex.videoshotpro.activity.UnlockActivity;

import java.io.File;
import java.util.Arrays;

public final class MainInfoFragment extends MaterialAboutFragment {
   public boolean activated;
   public int eggClickCount;
   public q01 userItem;
   public boolean loggedIn;
   public zm0 checkJob;
   public q01 activationItem;
   public final r01.lIllI supportSection = new r01.lIllI();

   public static final void onUserClick(MainInfoFragment fragment) {
      fragment.showUserInfo();
   }

   public static final void onActivationConfirm(MainInfoFragment fragment, DialogInterface dialog, int which) {
      Uri uri = Uri.parse(qq.llIII(-69272717856437L));
      fragment.startActivity(new Intent(qq.llIII(-69405861842613L), uri));
   }

   public static final void onJoinGroupClick(MainInfoFragment fragment) {
      if (!joinQQGroupWithDefault(fragment, null, 1, null)) {
         Toast.makeText(fragment.ll1I(), R.string.about_toast_jointGroup_fail, 0).show();
      }
   }

   public static final void onFeedbackClick(MainInfoFragment fragment) {
      fragment.startActivity(new Intent(fragment.ll1I(), FeedbackActivity.class));
   }

   public static final void onCommandConfirm(MainInfoFragment fragment, DialogInterface dialog, int which) {
      fragment.startActivity(new Intent(fragment.ll1I(), CommandActivity.class));
   }

   public static final void onCheckUpdateClick(MainInfoFragment fragment) {
      Toast.makeText(fragment.ll1I(), R.string.about_toast_checkUpdate, 0).show();
      bo2 updater = bo2.llIII;
      Context context = fragment.ll1I();
      updater.lIllI(context, true);
   }

   public static final void onActivationClick(MainInfoFragment fragment) {
      fragment.openActivation();
   }

   public static final void onAppTitleClick(MainInfoFragment fragment) {
      Intent intent = new Intent();
      intent.setAction(qq.llIII(-68546868383413L));
      intent.setData(Uri.parse(qq.llIII(-68662832500405L)));
      fragment.ll1I().startActivity(intent);
   }

   public static final void onRateAppClick(MainInfoFragment fragment) {
      np2 appInfo = np2.llIII;
      Context context = fragment.ll1I();
      appInfo.II11I(context);
   }

   public static final void onSettingsClick(MainInfoFragment fragment) {
      fragment.startActivity(new Intent(fragment.ll1I(), SettingsActivity.class));
   }

   public static final void onExportLogClick(MainInfoFragment fragment) {
      fragment.exportLog();
   }

   public static final void onLogoutConfirm(MainInfoFragment fragment, DialogInterface dialog, int which) {
      uu0 userStore = uu0.llIII;
      Context context = fragment.ll1I();
      userStore.lIllI(context);
      q01 item = fragment.userItem;
      if (item != null) {
         item.lI1lI(fragment.IlIIl(R.string.about_text_user_notLogin));
      }
      q01 itemAgain = fragment.userItem;
      if (itemAgain != null) {
         itemAgain.lll11(qq.llIII(-69624905174709L));
      }
      q01 activation = fragment.activationItem;
      if (activation != null) {
         activation.lll11(fragment.IlIIl(R.string.about_text_activation_status_false));
      }
      fragment.llIll();
   }

   public static final void onEasterEggClick(MainInfoFragment fragment) {
      fragment.showEaterEggDialog();
   }

   public static final void onEasterEggConfirm(MainInfoFragment fragment, DialogInterface dialog, int which) {
      int count = fragment.eggClickCount;
      if (count < 3) {
         count++;
         fragment.eggClickCount = count;
         fragment.showEaterEggDialog();
      } else {
         fragment.showEaterEggFfmpegDialog();
      }
   }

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

   public final void exportLog() {
      boolean hasLogFile = hasLogFile();
      File[] files = null;
      if (!hasLogFile) {
         File logDir = ll1I().getExternalFilesDir(qq.llIII(-67318507736757L));
         if (logDir != null) {
            files = logDir.listFiles();
         }
         if (files != null && files.length == 1) {
            File file = files[0];
            String name = file.getName();
            String nameForIndex = file.getName();
            String extension = name.substring(fc2.IIIlI(nameForIndex, qq.llIII(-67473126559413L), 0, false, 6, null),
                  file.getName().length());
            if (bm0.llIII(extension, qq.llIII(-67700759826101L))) {
               shareLogFile(file);
            }
         } else {
            Toast.makeText(ll1I(), R.string.about_toast_exportLog_logHasDeleted, 0).show();
         }
         return;
      }
      wl scope = xl.llIII(gs.II11l());
      // Shows the progress dialog, then zips the logs in the background
      @qo(c = "com.lorvonex.videoshotpro.fragment.mainNav.MainInfoFragment$exportLog$1", f = "MainInfoFragment.kt", l = {}, m = "invokeSuspend")
      final class ExportLog extends yd2 implements e90<wl, yk<? super fn2>, Object> {
         public int label;

         @Override
         public final Object I1III(Object o) {
            dm0.II11l();
            if (label != 0) {
               throw new IllegalStateException(qq.llIII(-64178886643381L));
            }
            b02.lIllI(o);
            AlertDialog dialog = new AlertDialog.Builder(MainInfoFragment.this.ll1I())
                  .lI1I1(R.string.about_dialog_message_exportLog_start).l1l1(false)
                  .l1I1();
            p9.l1l1(scope, gs.lIllI(), null,
                  new MainInfoFragment$ExportLog$Zip(MainInfoFragment.this, scope, dialog, null), 2, null);
            return fn2.llIII;
         }

         public ExportLog(yk<? super ExportLog> completion) {
            super(2, (yk) completion);
         }

         @Override
         public final Object II11I(wl coroutineScope, yk<? super fn2> completion) {
            return ((ExportLog) (Object) lI1lI(coroutineScope, completion)).I1III(fn2.llIII);
         }

         @Override
         public final yk<fn2> lI1lI(Object o, yk<?> completion) {
            return (yk<fn2>) (yk) new ExportLog((yk) completion);
         }
      }
      p9.l1l1(scope, gs.II11l(), null, new ExportLog(null), 2, null);
   }

   public final void shareLogFile(File file) {
      Uri uri = FileProvider.getUriForFile(ll1I(), ll1I().getPackageName() + qq.llIII(-67756594400949L), file);
      Intent intent = new Intent();
      intent.setAction(qq.llIII(-68246220672693L));
      intent.putExtra(qq.llIII(-68362184789685L), uri);
      intent.setType(qq.llIII(-68482443873973L));
      ll1I().startActivity(Intent.createChooser(intent, qq.llIII(-68499623743157L)));
   }

   public final void showEaterEggDialog() {
      new AlertDialog.Builder(ll1I()).l1l1(false)
            .lII1l(getString(R.string.about_dialog_message_EaterEggs_fake, l1IlI(R.string.app_name)))
            .lI1lI(R.string.about_dialog_btn_EaterEggs_sure, (dialog, which) -> onEasterEggConfirm(this, dialog, which))
            .l1I1();
   }

   @Override
   public w01 getMaterialAboutList(Context context) {
      r01.lIllI appSection = new r01.lIllI();
      appSection.II1II(new y01.lIllI().I1Ill(R.string.app_name)
            .I111(R.string.about_text_right).lII1l(() -> onAppTitleClick(this))
            .I1l1I(() -> onEasterEggClick(this)).lI1I1(R.mipmap.ic_launcher).II1II());
      if (!llII()) {
         return new w01();
      }
      q01.lIllI versionBuilder = new q01.lIllI().ll1Il(R.string.about_text_appVersion);
      Object[] versionArgs = new Object[2];
      np2 appInfo = np2.llIII;
      versionArgs[0] = appInfo.l1lI(ll1I());
      versionArgs[1] = appInfo.ll1Il(ll1I());
      String versionText = String.format(qq.llIII(-64591203503797L), Arrays.copyOf(versionArgs, 2));
      Context themeContext = IIII();
      appSection.II1II(versionBuilder.l1lI(versionText)
            .lII1l(rz1.lll1l(l111I(), R.drawable.ic_version_info,
                  themeContext != null ? themeContext.getTheme() : null))
            .I1l1I(() -> onCheckUpdateClick(this)).lI1I1());
      themeContext = IIII();
      appSection.II1II(new q01.lIllI().ll1Il(R.string.about_text_history)
            .lII1l(rz1.lll1l(l111I(), R.drawable.ic_update_history,
                  themeContext != null ? themeContext.getTheme() : null))
            .I1l1I(el.lIllI(context, l1IlI(R.string.about_dialog_title_history),
                  qq.llIII(-64878966312629L), true, true)).lI1I1());

      r01.lIllI userSection = new r01.lIllI();
      userSection.lI1I1(R.string.about_title_user);
      themeContext = IIII();
      this.userItem = new q01.lIllI().ll1Il(R.string.about_text_user_notLogin)
            .lII1l(rz1.lll1l(l111I(), R.drawable.ic_login,
                  themeContext != null ? themeContext.getTheme() : null)).lI1I1();
      this.userItem.IIII(() -> onUserClick(this));
      userSection.II1II(this.userItem);
      themeContext = IIII();
      userSection.II1II(this.activationItem = new q01.lIllI().ll1Il(R.string.about_text_activation_status)
            .lII1l(rz1.lll1l(l111I(), R.drawable.ic_level,
                  themeContext != null ? themeContext.getTheme() : null))
            .I1Ill(R.string.about_text_activation_status_false)
            .I1l1I(() -> onActivationClick(this)).lI1I1());

      r01.lIllI settingsSection = new r01.lIllI();
      settingsSection.lI1I1(R.string.about_title_settingAndHelp);
      themeContext = IIII();
      settingsSection.II1II(new q01.lIllI().ll1Il(R.string.about_text_setting)
            .lII1l(rz1.lll1l(l111I(), R.drawable.ic_setting,
                  themeContext != null ? themeContext.getTheme() : null))
            .I1l1I(() -> onSettingsClick(this)).lI1I1());
      themeContext = IIII();
      settingsSection.II1II(new q01.lIllI().ll1Il(R.string.about_text_guide)
            .lII1l(rz1.lll1l(l111I(), R.drawable.ic_help,
                  themeContext != null ? themeContext.getTheme() : null))
            .I1l1I(el.lIllI(context, l1IlI(R.string.about_text_guide),
                  qq.llIII(-65059354939061L), true, true)).lI1I1());

      this.supportSection.lI1I1(R.string.about_title_feedback);
      themeContext = IIII();
      q01 feedbackItem = new q01.lIllI().ll1Il(R.string.about_text_feedback)
            .lII1l(rz1.lll1l(l111I(), R.drawable.ic_feed_back,
                  themeContext != null ? themeContext.getTheme() : null))
            .I1l1I(() -> onFeedbackClick(this)).lI1I1();
      this.supportSection.II1II(feedbackItem);
      // Loads the count of new feedback messages and marks the feedback item when there are any
      @qo(c = "com.lorvonex.videoshotpro.fragment.mainNav.MainInfoFragment$getMaterialAboutList$7", f = "MainInfoFragment.kt", l = {167,
            169}, m = "invokeSuspend")
      final class FeedbackBadge extends yd2 implements e90<wl, yk<? super fn2>, Object> {
         public int label;

         @Override
         public final Object I1III(Object o) {
            Object suspended = dm0.II11l();
            int state = this.label;
            if (state != 0) {
               if (state != 1) {
                  if (state != 2) {
                     throw new IllegalStateException(qq.llIII(-69629200142005L));
                  }
                  b02.lIllI(o);
                  return fn2.llIII;
               }
               b02.lIllI(o);
            } else {
               b02.lIllI(o);
               h20 messages = h20.lll1l.llIII();
               this.label = 1;
               o = messages.I1l1I(this);
               if (o == suspended) {
                  return suspended;
               }
            }
            int messageCount = ((Number) o).intValue();
            if (messageCount > 0) {
               hy0 mainDispatcher = gs.II11l();
               MainInfoFragment$FeedbackBadge$Update update = new MainInfoFragment$FeedbackBadge$Update(
                     MainInfoFragment.this, feedbackItem, messageCount, null);
               this.label = 2;
               if (p9.lll1l(mainDispatcher, update, this) == suspended) {
                  return suspended;
               }
            }
            return fn2.llIII;
         }

         public FeedbackBadge(yk<? super FeedbackBadge> completion) {
            super(2, (yk) completion);
         }

         @Override
         public final Object II11I(wl coroutineScope, yk<? super fn2> completion) {
            return ((FeedbackBadge) (Object) lI1lI(coroutineScope, completion)).I1III(fn2.llIII);
         }

         @Override
         public final yk<fn2> lI1lI(Object o, yk<?> completion) {
            return (yk<fn2>) (yk) new FeedbackBadge((yk) completion);
         }
      }
      p9.l1l1(xl.llIII(gs.lIllI()), null, null, new FeedbackBadge(null), 3, null);
      if (!llII()) {
         return new w01();
      }
      themeContext = IIII();
      this.supportSection.II1II(new q01.lIllI().ll1Il(R.string.about_text_rateApp)
            .lII1l(rz1.lll1l(l111I(), R.drawable.ic_firework,
                  themeContext != null ? themeContext.getTheme() : null))
            .I1l1I(() -> onRateAppClick(this)).lI1I1());
      themeContext = IIII();
      this.supportSection.II1II(new q01.lIllI().ll1Il(R.string.about_text_qq)
            .lII1l(rz1.lll1l(l111I(), R.drawable.ic_qq,
                  themeContext != null ? themeContext.getTheme() : null))
            .I1l1I(() -> onJoinGroupClick(this)).lI1I1());
      themeContext = IIII();
      this.supportSection.II1II(new q01.lIllI().ll1Il(R.string.about_text_exportCrashLog)
            .lII1l(rz1.lll1l(l111I(), R.drawable.ic_export_log,
                  themeContext != null ? themeContext.getTheme() : null))
            .I1l1I(() -> onExportLogClick(this)).lI1I1());
      llIll();

      r01.lIllI moreInfoSection = new r01.lIllI();
      moreInfoSection.lI1I1(R.string.about_title_moreInfo);
      themeContext = IIII();
      moreInfoSection.II1II(new q01.lIllI().ll1Il(R.string.about_text_licenses)
            .lII1l(rz1.lll1l(l111I(), R.drawable.ic_open_source,
                  themeContext != null ? themeContext.getTheme() : null))
            .I1l1I(el.lIllI(context, l1IlI(R.string.about_text_licenses),
                  qq.llIII(-65218268729013L), true, true)).lI1I1());
      themeContext = IIII();
      moreInfoSection.II1II(new q01.lIllI().ll1Il(R.string.about_text_agreement)
            .lII1l(rz1.lll1l(l111I(), R.drawable.ic_agreement,
                  themeContext != null ? themeContext.getTheme() : null))
            .I1l1I(el.lIllI(context, l1IlI(R.string.about_text_agreement),
                  qq.llIII(-65385772453557L), true, true)).lI1I1());
      themeContext = IIII();
      moreInfoSection.II1II(new q01.lIllI().ll1Il(R.string.about_text_privacy)
            .lII1l(rz1.lll1l(l111I(), R.drawable.ic_privacy,
                  themeContext != null ? themeContext.getTheme() : null))
            .I1l1I(el.lIllI(context, l1IlI(R.string.about_dialog_title_privacy),
                  qq.llIII(-65557571145397L), true, true)).lI1I1());
      themeContext = IIII();
      moreInfoSection.II1II(new q01.lIllI().ll1Il(R.string.about_text_thanks)
            .lII1l(rz1.lll1l(l111I(), R.drawable.ic_thanks,
                  themeContext != null ? themeContext.getTheme() : null))
            .I1l1I(el.lIllI(context, l1IlI(R.string.about_text_thanks),
                  l1IlI(R.string.about_thanks_text), false, true)).lI1I1());
      return new w01(appSection.I111(), userSection.I111(), settingsSection.I111(), this.supportSection.I111(),
            moreInfoSection.I111());
   }

   @Override
   public void IlII1() {
      zm0 job = this.checkJob;
      if (job != null) {
         zm0.llIII.llIII(job, null, 1, null);
      }
      super.IlII1();
   }

   public final void openActivation() {
      boolean isLoggedIn = loggedIn;
      boolean isActivated = false;
      if (isLoggedIn) {
         Context context = ll1I();
         uu0 userStore = uu0.llIII;
         CharSequence firstValue = userStore.llIII(context, qq.llIII(-66635607936693L));
         CharSequence secondValue = userStore.llIII(context, qq.llIII(-66661377740469L));
         CharSequence thirdValue = userStore.llIII(context, qq.llIII(-66700032446133L));
         if (firstValue != null && firstValue.length() != 0
               && secondValue != null && secondValue.length() != 0
               && thirdValue != null && thirdValue.length() != 0) {
            isActivated = true;
         }
      }
      activated = isActivated;
      if (isActivated) {
         Dialog dialog = new AlertDialog.Builder(ll1I()).l1l1(true)
               .I1III(R.string.about_dialog_title_Activation)
               .lI1I1(R.string.about_dialog_message_Activation)
               .lI1lI(R.string.main_dialog_btn_ok, (di, which) -> onActivationConfirm(this, di, which))
               .l1lI(R.string.main_dialog_btn_cancel, (di, which) -> onDialogCancelled(di, which)).llIII();
         dialog.show();
      } else {
         startActivity(new Intent(ll1I(), UnlockActivity.class));
      }
   }

   public final void showUserInfo() {
      uu0 userStore = uu0.llIII;
      Context context = ll1I();
      loggedIn = userStore.l1l1(context);
      if (loggedIn) {
         new AlertDialog.Builder(ll1I())
               .I1III(R.string.about_dialog_title_userInfo)
               .lI1I1(R.string.about_dialog_message_userInfo)
               .llIIl(IlIIl(R.string.about_dialog_btn_userInfo_logout),
                     (di, which) -> onLogoutConfirm(this, di, which))
               .ll1Il(IlIIl(R.string.about_dialog_btn_userInfo_cancel),
                     (di, which) -> onDialogDismissed(di, which)).l1I1();
      } else {
         startActivity(new Intent(ll1I(), LoginActivity.class));
      }
   }

   public final void checkStatus() {
      // Reads the saved login state and updates the user and activation items
      @qo(c = "com.lorvonex.videoshotpro.fragment.mainNav.MainInfoFragment$checkStatus$1", f = "MainInfoFragment.kt", l = {}, m = "invokeSuspend")
      final class CheckStatus extends yd2 implements e90<wl, yk<? super fn2>, Object> {
         public int label;

         @Override
         public final Object I1III(Object o) {
            dm0.II11l();
            if (label != 0) {
               throw new IllegalStateException(qq.llIII(-70260560334517L));
            }
            b02.lIllI(o);
            MainInfoFragment fragment = MainInfoFragment.this;
            uu0 userStore = uu0.llIII;
            Context context = fragment.ll1I();
            MainInfoFragment.setLoggedIn(fragment, userStore.l1l1(context));
            if (!MainInfoFragment.this.llII()) {
               return fn2.llIII;
            }
            MainInfoFragment target = MainInfoFragment.this;
            boolean isLoggedIn = MainInfoFragment.isLoggedIn(target);
            boolean isActivated = false;
            if (isLoggedIn) {
               Context storeContext = MainInfoFragment.this.ll1I();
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
               if (!MainInfoFragment.this.llII()) {
                  return fn2.llIII;
               }
               q01 item = MainInfoFragment.getUserItem(MainInfoFragment.this);
               if (item != null) {
                  Context itemContext = MainInfoFragment.this.ll1I();
                  item.lI1lI(userStore.llIII(itemContext, qq.llIII(-70140301250229L)));
               }
               q01 itemAgain = MainInfoFragment.getUserItem(MainInfoFragment.this);
               if (itemAgain != null) {
                  Context itemContext = MainInfoFragment.this.ll1I();
                  itemAgain.lll11(userStore.llIII(itemContext, qq.llIII(-70234790530741L)));
               }
               MainInfoFragment.refreshAboutList(MainInfoFragment.this);
            }
            if (MainInfoFragment.isActivated(MainInfoFragment.this)) {
               q01 activation = MainInfoFragment.getActivationItem(MainInfoFragment.this);
               if (activation != null) {
                  activation.lll11(MainInfoFragment.this.IlIIl(R.string.about_text_activation_status_true));
               }
               MainInfoFragment.refreshAboutList(MainInfoFragment.this);
            }
            return fn2.llIII;
         }

         public CheckStatus(yk<? super CheckStatus> completion) {
            super(2, (yk) completion);
         }

         @Override
         public final Object II11I(wl coroutineScope, yk<? super fn2> completion) {
            return ((CheckStatus) (Object) lI1lI(coroutineScope, completion)).I1III(fn2.llIII);
         }

         @Override
         public final yk<fn2> lI1lI(Object o, yk<?> completion) {
            return (yk<fn2>) (yk) new CheckStatus((yk) completion);
         }
      }
      checkJob = p9.l1l1(xl.llIII(gs.lIllI()), gs.lIllI(), null, new CheckStatus(null), 2, null);
   }

   // True when the log folder holds a file whose extension differs from the packed log's
   public final boolean hasLogFile() {
      File logDir = ll1I().getExternalFilesDir(qq.llIII(-67013565058741L));
      String[] names = logDir != null ? logDir.list() : null;
      if (names != null) {
         for (String name : names) {
            String extension = name.substring(fc2.IIIlI(name, qq.llIII(-67069399633589L), 0, false, 6, null), name.length());
            if (!bm0.llIII(extension, qq.llIII(-67297032900277L))) {
               return true;
            }
         }
      }
      return false;
   }

   @Override
   public void lllII() {
      super.lllII();
      checkStatus();
   }

   public final void showEaterEggFfmpegDialog() {
      new AlertDialog.Builder(ll1I()).l1l1(true)
            .lI1I1(R.string.about_dialog_message_EaterEggs_ffmpeg)
            .lI1lI(R.string.about_dialog_btn_EaterEggs_sure,
                  (dialog, which) -> onCommandConfirm(this, dialog, which))
            .l1lI(R.string.about_dialog_btn_EaterEggs_cancel, (dialog, which) -> onEasterEggCancelled(dialog, which))
            .l1I1();
   }

   // Accessors used by the coroutine classes
   public static final q01 getUserItem(MainInfoFragment fragment) {
      return fragment.userItem;
   }

   public static final void setActivated(MainInfoFragment fragment, boolean activated) {
      fragment.activated = activated;
   }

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

   public static final void onDialogDismissed(DialogInterface dialog, int which) {}

   public static final boolean isActivated(MainInfoFragment fragment) {
      return fragment.activated;
   }

   public static final void callShareLog(MainInfoFragment fragment, File file) {
      fragment.shareLogFile(file);
   }

   public static final void onEasterEggCancelled(DialogInterface dialog, int which) {}

   public static final void refreshAboutList(MainInfoFragment fragment) {
      fragment.llIll();
   }

   public static final q01 getActivationItem(MainInfoFragment fragment) {
      return fragment.activationItem;
   }
}
