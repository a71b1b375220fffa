/*
 * Runs ffmpeg with the arguments the user types and shows the result. A click splits the input on
 * whitespace, disables the button and runs FFmpegKit on the IO dispatcher. It then writes the
 * return code with ffmpeg's output, or the failure stack trace, back to the screen on the main
 * thread and enables the button again.
 */
package com.lorvonex.videoshotpro.activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.arthenica.ffmpegkit.FFmpegKit
import com.lorvonex.videoshotpro.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Command screen opened from the info tab's easter egg: runs the typed ffmpeg arguments through
 * ffmpeg-kit and shows the return code and what ffmpeg printed.
 */
class CommandActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_command)
        val input = findViewById<EditText>(R.id.command_edit_input)
        val runButton = findViewById<Button>(R.id.command_btn_run)
        val output = findViewById<TextView>(R.id.command_text_output)
        runButton.setOnClickListener {
            // Trimming and dropping empty pieces keeps blank input from becoming an empty-string
            // argument; "  -i  a.mp4 " becomes ["-i", "a.mp4"]. Quotes are not understood, so an
            // argument containing a space splits in two.
            val arguments = input.text.toString().trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.toTypedArray()
            // The button stays disabled until the result is shown, so a second run can't start
            // while one is going.
            runButton.isEnabled = false
            output.setText(R.string.command_text_running)
            lifecycleScope.launch(Dispatchers.IO) {
                val session = FFmpegKit.executeWithArguments(arguments)
                val returnCode = session.returnCode
                // A null return code means the session did not end with a code, so only the
                // failure stack trace is shown.
                val result = if (returnCode == null) {
                    session.failStackTrace
                } else {
                    getString(R.string.command_text_returnCode, returnCode.value) + "\n" + session.output
                }
                // Views may only be changed on the main thread, so the text and the button are
                // updated there.
                withContext(Dispatchers.Main) {
                    output.text = result
                    runButton.isEnabled = true
                }
            }
        }
    }
}
