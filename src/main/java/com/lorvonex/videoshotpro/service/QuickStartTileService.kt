/*
 * A Quick Settings tile that shows and toggles whether ScreenShotService is running.
 * onStartListening sets the tile active or inactive from the running check. A click stops a
 * running service and marks the tile inactive. Otherwise it opens QuickStartActivity in a new
 * task, and the tile ends up active.
 */
package com.lorvonex.videoshotpro.service

import android.app.ActivityManager
import android.content.Intent
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import android.util.Log

import com.lorvonex.videoshotpro.activity.QuickStartActivity

/**
 * 通知栏快捷启动动Service
 */
class QuickStartTileService : TileService() {
    companion object {
        private const val TAG = "el,In Tile"
    }

    override fun onClick() {
        super.onClick()
        Log.i(TAG, "onClick: ")

        val tile = qsTile
        Log.i(TAG, "onStartListening: ")
        if (isServiceRunning()) {
            stopService(Intent(this, ScreenShotService::class.java))
            tile.state = Tile.STATE_INACTIVE
            tile.updateTile()
        }
        else {
            // The tile is marked unavailable first, and launchQuickStartActivity then sets it
            // active.
            tile.state = Tile.STATE_UNAVAILABLE
            tile.updateTile()
            launchQuickStartActivity()
        }
    }

    override fun onStartListening() {
        super.onStartListening()
        Log.i(TAG, "onStartListening: ")

        val tile = qsTile

        if (isServiceRunning()) {
            tile.state = Tile.STATE_ACTIVE
        }
        else {
            tile.state = Tile.STATE_INACTIVE
        }

        tile.updateTile()
    }

    override fun onStopListening() {
        super.onStopListening()
        Log.i(TAG, "onStopListening: ")
    }

    override fun onTileAdded() {
        super.onTileAdded()

        Log.i(TAG, "onTileAdded:")
    }

    override fun onTileRemoved() {
        super.onTileRemoved()
        Log.i(TAG, "onTileRemoved: ")
    }

    /**
     * Scans at most 30 running services reported by ActivityManager and matches the fully
     * qualified class name of ScreenShotService. A service outside that list counts as not
     * running.
     */
    fun isServiceRunning(): Boolean{
        val serviceName =  ScreenShotService::class.qualifiedName
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val serviceList = activityManager.getRunningServices(30)
        for (serviceInfo in serviceList) {
            if (serviceInfo.service.className == serviceName) {
                Log.d(TAG, "isServiceRunning: is Running!")
                return true
            }
        }
        Log.d(TAG, "isServiceRunning: Not Running!")
        return false
    }

    fun launchQuickStartActivity(){
        val tile = qsTile
        val intent = Intent(this, QuickStartActivity::class.java)
        // NEW_TASK is needed to start an activity from a service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        startActivity(intent)

        // The tile shows active as soon as the activity is launched, without checking that the
        // service has started.
        tile.state = Tile.STATE_ACTIVE
        tile.updateTile()
    }
}
