/*
 * Starts one activity under Robolectric and dumps what it shows. It first puts native libs and a
 * fake key store in place, then picks the intent: the package's launcher, or a component built
 * from the activity property. It builds that activity and idles the main looper for about a
 * second. It walks the view tree printing every visible text, draws the window into a PNG, and
 * repeats both for a dialog that is still showing.
 */
package com.lorvonex.videoshotpro;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.text.Html;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): launches the manifest's launcher activity, or the one named by
 * -Dactivity=, under Robolectric, saves its screen as a PNG (-Dscreenshot=, default target/screen.png)
 * and prints the texts shown. Not part of the test suite (surefire runs it only when named).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Done before the activity is built, so its startup finds both in place.
        NativeLibs.install(context);
        FakeAndroidKeyStore.INSTANCE.register();
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } else {
            // A name starting with a dot is taken relative to the package, so ".x.Main" becomes
            // the package name followed by that suffix; other names are used whole.
            intent = new Intent().setComponent(new ComponentName(context,
                    name.startsWith(".") ? context.getPackageName() + name : name));
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Twenty rounds of idling with 50 ms sleeps, about one second, let posted and background
        // work settle before capture.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView().getRootView();
        // Fetched before printing; below it is used only if it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Activity: " + type.getName());
        printTexts(root);
        File png = new File(System.getProperty("screenshot", "target/screen.png"));
        save(root, png);
        if (dialog != null && dialog.isShowing()) {
            View dialogRoot = dialog.getWindow().getDecorView();
            System.out.println("Dialog:");
            printTexts(dialogRoot);
            // Strips a trailing .png, so target/screen.png gives target/screen-dialog.png; a name
            // without .png just gets -dialog.png appended.
            save(dialogRoot, new File(png.getPath().replaceAll("\\.png$", "") + "-dialog.png"));
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Invisible or gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof WebView && Shadows.shadowOf((WebView) view).getLastLoadData() != null) {
            // Robolectric draws no web page: print the text of the HTML it was given
            String html = Shadows.shadowOf((WebView) view).getLastLoadData().data;
            System.out.println("  " + Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void save(View view, File file) throws Exception {
        // Forced to at least 1 by 1, since createBitmap rejects a zero size, as for a view that
        // was never laid out.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // getAbsoluteFile gives even a bare file name a parent folder to create.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
