/*
 * Holds the two GIF tool hosts in one frame and switches between them by hiding one and showing
 * the other, so a hidden tool keeps its state and its child back stack. The hosts are created and
 * tagged only on first creation; after recreation, the same tags find the instances the fragment
 * manager restored. Back goes to the child fragment manager of whichever host is visible.
 */
package com.lorvonex.videoshotpro.activity

import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorvonex.videoshotpro.R
import com.lorvonex.videoshotpro.fragment.gifTools.CompressGifHostFragment
import com.lorvonex.videoshotpro.fragment.gifTools.JointGifHostFragment

/**
 * The GIF tools: compress (CompressGifHostFragment) and join (JointGifHostFragment), one shown at a time and
 * switched with the bottom bar. Back steps back through the shown tool's screens and leaves at its first.
 */
class GifToolsActivity : AppCompatActivity() {
    private lateinit var compressHost: Fragment
    private lateinit var jointHost: Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gif_tools)

        // After recreation the fragment manager restores both hosts itself, so adding new ones
        // then would stack duplicates in the frame.
        if (savedInstanceState == null) {
            compressHost = CompressGifHostFragment()
            jointHost = JointGifHostFragment()
            // commitNow applies the adds at once, so both hosts are in the manager before onCreate
            // goes on.
            supportFragmentManager.beginTransaction()
                .add(R.id.gifTools_frame, compressHost, "compress")
                .add(R.id.gifTools_frame, jointHost, "joint")
                .hide(jointHost)
                .commitNow()
        } else {
            // The !! relies on the tags set on first creation; a restored state without them
            // throws here.
            compressHost = supportFragmentManager.findFragmentByTag("compress")!!
            jointHost = supportFragmentManager.findFragmentByTag("joint")!!
        }

        findViewById<BottomNavigationView>(R.id.gifTools_bottomNav).setOnItemSelectedListener {
            // Any item other than the joint one selects the compress host.
            val show = if (it.itemId == R.id.gifTools_nav_joint) jointHost else compressHost
            // Hide and show are used rather than replace, so switching tools does not destroy the
            // hidden tool's screens.
            supportFragmentManager.beginTransaction()
                .hide(if (show === jointHost) compressHost else jointHost)
                .show(show)
                .commit()
            // Returning true lets the bar mark the item as selected.
            true
        }

        onBackPressedDispatcher.addCallback(this) {
            // There are only two hosts, so the visible one is jointHost unless jointHost is
            // hidden.
            val shown = if (jointHost.isHidden) compressHost else jointHost
            // Each tool keeps its first screen on its back stack too.
            if (shown.childFragmentManager.backStackEntryCount > 1) {
                // With more than one entry, popping goes back one screen inside the tool. With one
                // entry, popping would empty the tool, so the activity finishes instead.
                shown.childFragmentManager.popBackStack()
            } else {
                finish()
            }
        }
    }
}
