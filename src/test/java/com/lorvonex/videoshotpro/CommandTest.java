/*
 * A Robolectric test that types an FFmpeg argument line into CommandActivity, taps run, and waits
 * for the output view to show a zero return code followed by FFmpeg's version text.
 */
package com.lorvonex.videoshotpro;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.lorvonex.videoshotpro.activity.CommandActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CommandTest {
    @Test
    public void runsTheTypedCommandAndShowsItsOutput() throws Exception {
        CommandActivity activity = Robolectric.buildActivity(CommandActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.command_edit_input)).setText("-hide_banner -version");
        activity.findViewById(R.id.command_btn_run).performClick();
        TextView output = activity.findViewById(R.id.command_text_output);
        // The loop polls up to 100 times at 50 ms, about five seconds, and idles the main looper
        // each time so that results posted to it reach the view. It ends once "Return code"
        // appears.
        for (int i = 0; i < 100 && !output.getText().toString().contains("Return code"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(output.getText().toString().startsWith("Return code: 0"));
        assertTrue(output.getText().toString().contains("ffmpeg version"));
    }
}
