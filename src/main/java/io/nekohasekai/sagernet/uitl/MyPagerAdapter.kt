/*
 * Serves a fixed list of fragments as pages. With this behavior, only the page on screen is
 * resumed.
 */
package io.nekohasekai.sagernet.uitl

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of fragments with their tab titles.
 */
class MyPagerAdapter(
    fm: FragmentManager,
    private val fragments: ArrayList<Fragment>,
    private val titles: Array<String>
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * titles needs at least as many entries as fragments, or this call throws.
     */
    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
