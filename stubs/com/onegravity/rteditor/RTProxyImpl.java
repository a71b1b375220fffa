/*
 * Stand-in for the rich-text editor library (not served): lets the editor show dialogs and toasts
 * and start activities through the activity it runs in.
 */
package com.onegravity.rteditor;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.UiProxy;

public class RTProxyImpl implements UiProxy {
    private final Activity activity;

    public RTProxyImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showDialog(String tag, DialogFragment dialog) {
        dialog.show(activity.getFragmentManager(), tag);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Toast makeToast(int resId, int duration) {
        return Toast.makeText(activity, resId, duration);
    }
}
