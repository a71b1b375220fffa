/*
 * Tests for FFmpegCommandBuilder's argument order and for FFmpegKit under Robolectric. One test
 * builds a clip with FFmpeg's own test source and reads it back with FFprobe. Another runs a
 * command on a file that does not exist and checks how the failure is reported.
 */
package com.lorvonex.videoshotpro

import androidx.core.FFmpegCommandBuilder
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.FFprobeKit
import com.arthenica.ffmpegkit.ReturnCode
import com.arthenica.ffmpegkit.SessionState
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class FFmpegKitTest {

    @Test
    fun builderLaysOutOptionsInFfmpegOrder() {
        // Options are given out of order on purpose; build puts them in FFmpeg's order: -y, -ss,
        // -t, the inputs, -r, extra options, -vf, -s and the output.
        val args = FFmpegCommandBuilder.create()
            .setOutput("out.gif").setSize("320x240").setVideoFilter("fps=10").addOption("-b", "100k").setFrameRate("12")
            .addInput("in.mp4").addInput("palette.png").setDuration("2.5").setStartTime("1.5").setOverwrite(true)
            .build().toArgs()
        assertArrayEquals(arrayOf("-y", "-ss", "1.5", "-t", "2.5", "-i", "in.mp4", "-i", "palette.png",
            "-r", "12", "-b", "100k", "-vf", "fps=10", "-s", "320x240", "out.gif"), args)
    }

    @Test
    fun runsFfmpegAndReadsMediaInformation() {
        val dir = Files.createTempDirectory("ffmpeg").toFile()
        val video = File(dir, "in.mp4")
        val lines = ArrayList<String>()
        // The callback collects FFmpeg's log lines and is removed right after the run, so later
        // tests do not add to the list.
        FFmpegKitConfig.enableLogCallback { lines.add(it.message) }
        // lavfi's testsrc makes a 2 second, 160 by 120 clip at 10 frames per second, so no input
        // file is needed.
        val session = FFmpegKit.executeWithArguments(arrayOf("-f", "lavfi", "-i",
            "testsrc=duration=2:size=160x120:rate=10", video.absolutePath))
        FFmpegKitConfig.enableLogCallback(null)

        assertTrue(ReturnCode.isSuccess(session.returnCode))
        assertEquals(SessionState.COMPLETED, session.state)
        assertNull(session.failStackTrace)
        assertTrue(lines.isNotEmpty())

        val info = FFprobeKit.getMediaInformation(video.absolutePath).mediaInformation.allProperties
        // The measured duration may be off by up to 0.05 seconds from 2.
        assertEquals(2.0, info.getJSONObject("format").getString("duration").toDouble(), 0.05)
        assertEquals(160, info.getJSONArray("streams").getJSONObject(0).getInt("width"))
    }

    @Test
    fun failedRunGivesErrorCodeAndTrace() {
        val missing = File(Files.createTempDirectory("ffmpeg").toFile(), "missing.mp4").absolutePath
        // Only the input is missing, so the failure comes from opening it and not from writing the
        // output.
        val session = FFmpegKit.executeWithArguments(FFmpegCommandBuilder.create().setOverwrite(true).addInput(missing).setOutput("$missing.gif").build().toArgs())

        assertFalse(ReturnCode.isSuccess(session.returnCode))
        assertFalse(ReturnCode.isCancel(session.returnCode))
        // The trace carries the system's error text for the missing file, and FFprobe gives no
        // media information for it.
        assertTrue(session.failStackTrace!!.contains("No such file or directory"))
        assertNull(FFprobeKit.getMediaInformation(missing).mediaInformation)
    }
}
