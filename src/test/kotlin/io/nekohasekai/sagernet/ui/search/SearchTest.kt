/*
 * Robolectric tests that drive the search screens: the newer SearchNewActivity with its region,
 * ISP, postal-code and IP tabs, and the older SearchActivity. Before each test a logged-in session
 * is set up and AppMgr's country, ISP and postal lists are loaded. After each test the process is
 * ended. The helpers find a tab's fragment, read the rows an adapter holds, drag a refresh layout
 * as a finger would, and pick a city in the filter's popup. Each test types or taps, uses runUntil
 * to wait for rows to arrive, and then checks that every row matches what was asked for.
 */
package io.nekohasekai.sagernet.ui.search

import android.os.SystemClock
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.StandIns
import io.nekohasekai.sagernet.StandIns.row
import io.nekohasekai.sagernet.StandIns.runUntil
import io.nekohasekai.sagernet.logic.model.IpInfoBean
import io.nekohasekai.sagernet.mgr.AppMgr
import io.nekohasekai.sagernet.ui.search.fragment.ISPFragment
import io.nekohasekai.sagernet.ui.search.fragment.IpListFragment
import io.nekohasekai.sagernet.ui.search.fragment.IpListNewFragment
import io.nekohasekai.sagernet.ui.search.fragment.RegionFragment
import io.nekohasekai.sagernet.ui.search.fragment.ZIPFragment
import io.nekohasekai.sagernet.utils.StringUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @Before
    fun loggedInWithTheInitLists() {
        // newProcess comes before loggedIn, so the login lands in the fresh process that the lists
        // below are loaded into.
        StandIns.newProcess()
        StandIns.loggedIn()
        val init = AppMgr.getInit()
        // Each list is loaded from its init field only while it is still empty, so a list that is
        // already filled is not loaded a second time.
        if (AppMgr.allCountry.isEmpty()) AppMgr.getCountry(init.area_json)
        if (AppMgr.allIsp.isEmpty()) AppMgr.getIsp(init.isp_json)
        if (AppMgr.allZip.isEmpty()) AppMgr.getZip(init.postal_json)
    }

    private fun search() = StandIns.open(SearchNewActivity::class.java)

    /**
     * single() throws when the activity holds no fragment of type F or more than one, so a missing
     * or doubled tab fails the test here rather than later.
     */
    private inline fun <reified F> FragmentActivity.page(): F = supportFragmentManager.fragments.filterIsInstance<F>().single()

    /**
     * Generics are erased, so the cast checks only for BaseQuickAdapter, and a list of other beans
     * fails only when its items are read as IpInfoBean.
     */
    @Suppress("UNCHECKED_CAST")
    private fun lines(list: RecyclerView) = (list.adapter as BaseQuickAdapter<IpInfoBean, *>).items

    /** Pulls the list down for a refresh or up for more as a user would, and waits until its answer has ended the pull. */
    private fun SmartRefreshLayout.pull(more: Boolean) {
        // The listener is attached before the first touch, so a pull that finishes quickly still
        // sets ended.
        var ended = false
        setOnMultiListener(object : SimpleMultiListener() {
            override fun onStateChanged(layout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
                if (newState.isFinishing) ended = true
            }
        })
        // The drag starts in the middle of the layout and moves 300 px. Upward, a negative
        // distance, is a load-more. Downward is a refresh. For a layout 1000 px high and more =
        // true, the drag runs from y = 500 to y = 200.
        val x = width / 2f
        val from = height / 2f
        val by = if (more) -300f else 300f
        val down = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0))
        // Ten moves, 16 ms apart, each cover a tenth of the distance. Step 5 of a refresh is at y
        // = from + 150, at time down + 80.
        for (step in 1..10) dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE, x, from + by * step / 10, 0))
        // The finger lifts at the full distance, 200 ms after it went down, which lets the layout
        // act on the pull.
        dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, from + by, 0))
        runUntil("the end of the pull") { ended }
    }

    /** Picks Los Angeles (US, California) in the city picker that the filter opens. */
    private fun pickLosAngeles(filter: View) {
        filter.performClick()
        // The city list lives in a popup window, not in the activity's views, so it is reached
        // through the application shadow's latest popup.
        runUntil("the city picker") { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<ListView>(R.id.city_listview)
        // The position clicked is US's index in AppMgr.allCountry, so this relies on the popup
        // listing countries in that order. If US were absent, indexOfFirst would give -1.
        list.performItemClick(null, AppMgr.allCountry.indexOfFirst { it.code == "US" }, 0)
        // The same ListView is clicked three times, so the test relies on it showing the next
        // level of places after each choice.
        list.performItemClick(null, 0, 0) // California
        list.performItemClick(null, 0, 0) // Los Angeles
    }

    /** A tap on the row that the list shows. */
    private fun RecyclerView.tap(position: Int) = row(position).performClick()

    @After
    fun endProcess() = StandIns.endProcess()

    @Test
    fun regionListsTheLinesOfARecommendedOrTypedCountry() {
        val activity = search()
        val region = activity.page<RegionFragment>()
        // The recommendations load asynchronously, so the test waits for them before checking that
        // there are at most ten.
        runUntil("the recommended countries") { region.recommendCountryAdapter.items.isNotEmpty() }
        assertTrue(region.recommendCountryAdapter.items.size <= 10)
        val japan = region.recommendCountryAdapter.items.indexOfFirst { it.code == "JP" }
        // If JP were not recommended, indexOfFirst would give -1 and the tap would go to an
        // invalid row.
        region.binding.rvRecommend.tap(japan)
        runUntil("Japan's lines") { lines(region.binding.rvIp).isNotEmpty() }
        assertTrue(lines(region.binding.rvIp).all { it.code == "JP" })
        // Once a country is chosen, the recommendation block is hidden.
        assertEquals(View.GONE, region.binding.llRecommend.visibility)

        // Closing clears the chosen country, so the typed "Germ" opens the suggestion list
        // rv_area, which is found through the activity's decor view.
        region.binding.ivClose.performClick()
        region.binding.etSearch.setText("Germ")
        val suggestions = activity.window.decorView.findViewById<RecyclerView>(R.id.rv_area)
        suggestions.tap(0)
        // The wait is for any DE row, because Japan's rows may still be shown until the new answer
        // replaces them. The next line then requires every row to be DE.
        runUntil("Germany's lines") { lines(region.binding.rvIp).any { it.code == "DE" } }
        assertTrue(lines(region.binding.rvIp).all { it.code == "DE" })
    }

    @Test
    fun ispTabListsTheLinesOfAnIspAndATappedLineBecomesTheRoute() {
        val activity = search()
        val isp = activity.page<ISPFragment>()
        isp.binding.etSearch.setText("NTT")
        isp.binding.tvSearch.performClick()
        runUntil("NTT's lines") { lines(isp.binding.rvIp).isNotEmpty() }
        assertTrue(lines(isp.binding.rvIp).all { it.isp == "NTT" })
        val chosen = lines(isp.binding.rvIp)[0]
        // Tapping a row stores that row's bean as AppMgr.ipInfo, checked with equals, and then
        // closes the search screen.
        isp.binding.rvIp.tap(0)
        assertEquals(chosen, AppMgr.ipInfo)
        runUntil("the search screen closing") { activity.isFinishing }
    }

    @Test
    fun zipTabListsTheLinesOfAPostalCode() {
        val zip = search().page<ZIPFragment>()
        zip.binding.etSearch.setText("10001")
        zip.binding.tvSearch.performClick()
        runUntil("the postal code's lines") { lines(zip.binding.rvIp).isNotEmpty() }
        assertTrue(lines(zip.binding.rvIp).all { it.postal == "10001" })
    }

    @Test
    fun ipTabListsTheLineOfAnAddress() {
        val ip = search().page<IpListNewFragment>()
        // Masking with TYPE_MASK_CLASS keeps only the input class, so the field must be plain text
        // rather than numeric, whatever flags are set on top.
        assertEquals(InputType.TYPE_CLASS_TEXT, ip.binding.etSearch.inputType and InputType.TYPE_MASK_CLASS)
        ip.binding.etSearch.setText("203.0.113.21")
        ip.binding.tvSearch.performClick()
        runUntil("the address's line") { lines(ip.binding.rvIp).isNotEmpty() }
        // Row addresses are held encoded, so they are decoded with StringUtil.mdDecrypt before
        // being compared.
        assertEquals("203.0.113.21", StringUtil.mdDecrypt(lines(ip.binding.rvIp).single().ip))

        // A load-more on a single-address answer must not append rows: the list stays at exactly
        // one.
        ip.binding.smRefresh.pull(more = true)
        assertEquals(1, lines(ip.binding.rvIp).size)
        ip.binding.etSearch.setText("198.51")
        ip.binding.tvSearch.performClick()
        runUntil("only the range's lines") { lines(ip.binding.rvIp).run { isNotEmpty() && all { StringUtil.mdDecrypt(it.ip).startsWith("198.51.") } } }
    }

    @Test
    fun anEmptyFieldIsToldAndASearchWithNoLinesShowsTheEmptyView() {
        val ip = search().page<IpListNewFragment>()
        // Tapping search with an empty field only shows the prompt toast.
        ip.binding.tvSearch.performClick()
        runUntil("the prompt") { StandIns.latestToast() == "Please enter search content" }
        ip.binding.etSearch.setText("192.0.2.1")
        // The second tap comes after StandIns.aSecondLater(), so it is not made at the same clock
        // time as the first.
        StandIns.aSecondLater()
        ip.binding.tvSearch.performClick()
        val adapter = ip.binding.rvIp.adapter as BaseQuickAdapter<*, *>
        // An address with no lines gives no rows, and the adapter's empty view is set instead.
        runUntil("the empty view") { adapter.emptyView != null }
        assertTrue(adapter.items.isEmpty())
    }

    @Test
    fun theCityPickersChoiceReachesTheRegionSearch() {
        val activity = search()
        val region = activity.page<RegionFragment>()
        // The filter belongs to the activity, but its choice must reach the region tab's list and
        // set that tab's search text to "LAX".
        pickLosAngeles(activity.binding.tvFilter)
        runUntil("the city's lines") { lines(region.binding.rvIp).isNotEmpty() }
        assertTrue(lines(region.binding.rvIp).all { it.city == "Los Angeles" })
        assertEquals("LAX", region.binding.etSearch.text.toString())
    }

    @Test
    fun theOlderSearchScreenStillSearches() {
        val activity = StandIns.open(SearchActivity::class.java)
        // The older screen gets no fragment lookup: its recommendations are read through the
        // activity's own binding.
        runUntil("the recommended countries") { activity.binding.rvRecommend.adapter!!.itemCount > 0 }
        assertEquals(View.GONE, activity.binding.ivClose.visibility)
        activity.binding.etSearch.setText("United Kingdom")
        activity.binding.tvSearch.performClick()
        // The fragment list is captured once, so pages[0] and pages[3] refer to the fragments
        // present at this moment. pages[3] requires at least four of them.
        val pages = activity.supportFragmentManager.fragments.filterIsInstance<IpListFragment>()
        runUntil("the country's lines") { pages.any { lines(it.binding.rvIp).isNotEmpty() } }
        // The rows of every page are joined, and every row must be GB.
        assertTrue(pages.flatMap { lines(it.binding.rvIp) }.all { it.code == "GB" })

        pickLosAngeles(activity.binding.tvFilter)
        val region = pages[0]
        runUntil("the city's lines") { lines(region.binding.rvIp).run { isNotEmpty() && all { it.city == "Los Angeles" } } }
        // A refresh of the region page must keep the Los Angeles filter rather than fall back to
        // the whole country.
        region.binding.smRefresh.pull(more = false)
        assertTrue(lines(region.binding.rvIp).run { isNotEmpty() && all { it.city == "Los Angeles" } })
        pages[3].binding.smRefresh.pull(more = false)

        // Closing brings the recommendation block back into view.
        activity.binding.ivClose.performClick()
        assertEquals(View.VISIBLE, activity.binding.llRecommend.visibility)
    }
}
