/*
 * Holds the joint picture pages in one frame. The first page goes in without a back stack entry,
 * and only on first creation, because the manager restores it after that. replaceFragment swaps in
 * the next page and records the swap, so back undoes it.
 */
package com.lorvonex.videoshotpro.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.lorvonex.videoshotpro.R
import com.lorvonex.videoshotpro.fragment.jointPicture.JointPictureHomeFragment

/**
 * Joint picture screen opened from the start tab's menu: starts on the choice of normal or square
 * joint; each next page replaces the shown one and back returns to it.
 */
class JointPictureActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_joint_picture)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.jointPicture_frame, JointPictureHomeFragment())
                .commit()
        }
    }

    /**
     * The first page is not on the back stack, so back from it leaves the activity, while back
     * from any later page returns one step.
     */
    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.jointPicture_frame, fragment)
            .addToBackStack(null)
            .commit()
    }
}
