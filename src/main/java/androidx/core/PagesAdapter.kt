/*
 * Gives ViewPager2 its fragments straight from the given list, so each position always gets the
 * same fragment instance rather than a freshly built one.
 */
package androidx.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of a ViewPager2: the given fragments, in order.
 */
class PagesAdapter(activity: FragmentActivity, private val pages: List<Fragment>) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = pages[position]
}
