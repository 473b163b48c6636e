/*
 * Supplies the pages of a fragment pager whose page count is fixed by the caller.
 * FragmentStatePagerAdapter may destroy and later recreate pages, so getItem builds a fresh
 * fragment on each call.
 */
package ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.club.labels.HomeMapFragment
import app.club.labels.ProfileListFragment

class ProfilePagerAdapter(fm: FragmentManager, private val pageCount: Int): FragmentStatePagerAdapter(fm) {
    /**
     * With pageCount 1 only the map page exists, and with 3 there are two list pages.
     */
    override fun getCount(): Int = pageCount

    override fun getItem(position: Int): Fragment {
        // Position 0 gets HomeMapFragment; every other position gets a new ProfileListFragment.
        return when (position) {
            0 -> HomeMapFragment()
            else -> {
                ProfileListFragment()
            }
        }
    }
}
