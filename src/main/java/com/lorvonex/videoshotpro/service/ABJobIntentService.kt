/*
 * Runs on JobIntentService's background thread, which is why the blocking FFmpeg call can run
 * here. The work creates the project, has FFmpeg write every frame of the range as a numbered
 * image into the project's sources folder, then lists those images and records them in the
 * project's sources config. Any failed step ends the work early; only a missing folder or a failed
 * FFmpeg run is logged.
 */
package com.lorvonex.videoshotpro.service

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.ProjectUtils
import androidx.core.app.JobIntentService
import androidx.core.FFmpegCommandBuilder
import androidx.core.SourceData
import androidx.preference.PreferenceManager
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import com.lorvonex.videoshotpro.project.data.ProjectTypeData
import com.lorvonex.videoshotpro.project.data.SourcesDataType

/**
 * Auto build: makes a project of origin AutoBuild from the range (extra "mark_time", start and end
 * in ms) of the video (extra "video_path"), with the range's frames as its sources, extracted the
 * way PlayerForDataActivity's frame by frame does.
 */
class ABJobIntentService : JobIntentService() {
    override fun onHandleWork(intent: Intent) {
        // Both extras are required; without either the work ends silently, and markTime must hold
        // at least a start and an end.
        val markTime = intent.getIntArrayExtra("mark_time") ?: return
        val videoPath = intent.getStringExtra("video_path") ?: return

        val projectId = ProjectUtils.createProject(this, ProjectTypeData.SUBTITLES, ProjectUtils.ProjectOrigin.AutoBuild)
        val sourcesPath = ProjectUtils.getProjectSourcePath(this, projectId)
        if (sourcesPath == null) {
            Log.e(TAG, "onHandleWork: get sources dir fail")
            return
        }

        // FFmpeg gets the times in seconds: mark_time [1500, 4000] gives a start of 1.5 and a
        // duration of 2.5.
        val builder = FFmpegCommandBuilder.create()
            .setStartTime((markTime[0] / 1000.0).toString())
            .setDuration(((markTime[1] - markTime[0]) / 1000.0).toString())
            .addInput(videoPath)
        // The preference defaults to JPEG; FFmpeg replaces %d in the pattern with each frame's
        // number.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isShotToJpg", true)) {
            builder.setOutput("$sourcesPath/%d.jpg")
            builder.addOption("-vcodec", "mjpeg")
        } else {
            builder.setOutput("$sourcesPath/%d.png")
        }
        val session = FFmpegKit.executeWithArguments(builder.build().toArgs())
        if (!ReturnCode.isSuccess(session.returnCode)) {
            Log.e(TAG, "onHandleWork: rc ${session.returnCode}. ${session.failStackTrace}")
            return
        }

        val sourcesData = ProjectUtils.readProjectInfoFromConfig(this, projectId) ?: return
        // Sorted by frame number, so the sources keep the video's order.
        val files = sourcesPath.listFiles()?.sortedBy { it.nameWithoutExtension.toIntOrNull() } ?: return
        // Numeric order puts 10.jpg after 9.jpg, where sorting by name would not; the ids then run
        // from 1, so three frames get 1, 2 and 3.
        files.forEachIndexed { index, file ->
            sourcesData.sourceFileList.add(SourceData(index + 1, file.name, file.absolutePath, SourcesDataType.ORIGINAL))
        }
        // maxId equals the frame count because the ids run from 1 without gaps.
        sourcesData.maxId = files.size
        ProjectUtils.saveSourcesConfig(this, projectId, sourcesData)
    }

    companion object {
        private const val TAG = "EL, in ABJobService"
        /**
         * enqueueWork needs the same job id on every call for this service class.
         */
        private const val JOB_ID = 1001

        @JvmStatic
        fun enqueueWork(context: Context, work: Intent) {
            enqueueWork(context, ABJobIntentService::class.java, JOB_ID, work)
        }
    }
}
