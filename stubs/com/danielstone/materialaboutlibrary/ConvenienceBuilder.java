/*
 * Stand-in for material-about-library, which no registry here serves: ready-made item actions.
 */
package com.danielstone.materialaboutlibrary;

import android.content.Context;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.danielstone.materialaboutlibrary.items.MaterialAboutItemOnClickAction;

public final class ConvenienceBuilder {
    private ConvenienceBuilder() {
    }

    /**
     * An action that opens a dialog titled dialogTitle with a web view: it loads htmlString as an
     * address when isStringUrl is set, else shows it as an HTML page.
     */
    public static MaterialAboutItemOnClickAction createWebViewDialogOnClickAction(Context context,
            CharSequence dialogTitle, String htmlString, boolean isStringUrl, boolean supportZoom) {
        return () -> {
            WebView webView = new WebView(context);
            webView.getSettings().setSupportZoom(supportZoom);
            webView.getSettings().setBuiltInZoomControls(supportZoom);
            webView.getSettings().setDisplayZoomControls(false);
            if (isStringUrl) {
                webView.loadUrl(htmlString);
            } else {
                webView.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8", null);
            }
            new AlertDialog.Builder(context)
                    .setTitle(dialogTitle)
                    .setView(webView)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        };
    }
}
