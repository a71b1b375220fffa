/*
 * Shows the preference screen defined in settings_preferences as the activity's whole content; the
 * preference library saves each changed value under its key. The fragment is added only on first
 * creation, since after recreation the manager restores it.
 */
package com.lorvonex.videoshotpro.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceFragmentCompat

import com.lorvonex.videoshotpro.R

/**
 * Settings screen opened from the info tab. It writes the default shared preferences under the keys
 * that the capture and player code read (gifRP_value, gifFrameRate_value, isShotHighQualityGif,
 * isShotToJpg, isHideButton, isRemoveLRBlackLines); each default here is the one its reader uses.
 */
class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SettingsFragment())
                .commit()
        }
    }

    class SettingsFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // rootKey lets the same XML open at a nested preference screen when one is asked for;
            // null shows the top level.
            setPreferencesFromResource(R.xml.settings_preferences, rootKey)
        }
    }
}
