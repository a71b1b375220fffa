package com.lorvonex.videoshotpro.service
import android.content.Intent
class ScreenShotService : android.app.Service() { override fun onBind(i: Intent?) = null
 companion object { fun setMediaProjectionData(i: Intent?, id: Int) {} } }
