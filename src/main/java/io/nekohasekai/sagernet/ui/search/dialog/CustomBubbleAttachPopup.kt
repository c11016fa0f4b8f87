/*
 * Shows a bubble popup anchored to another view that lists provinces and remembers the one tapped.
 * The constructor's list is submitted to AreaListAdapter in onCreate and is also used to turn a
 * tapped position back into its item. A tap stores that item and dismisses the popup, after which
 * the caller reads it through getArea.
 */
package io.nekohasekai.sagernet.ui.search.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.AttachPopupView
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.logic.model.ProvinceBean
import io.nekohasekai.sagernet.ui.search.adapter.AreaListAdapter

@SuppressLint("ViewConstructor")
class CustomBubbleAttachPopup(
    context: Context,
    keyList: List<ProvinceBean>
) :
    AttachPopupView(context) {
    /**
     * Stays null until a row is tapped, so dismissing without a choice makes getArea return null.
     */
    private var area: ProvinceBean? = null
    private lateinit var rvArea: RecyclerView
    private var msgList: List<ProvinceBean> = keyList


    private val areaAdapter by lazy {
        AreaListAdapter().apply {

            animationEnable = false
            setOnItemClickListener { _, _, position ->
                if (position < msgList.size) {
                    area = msgList[position]
                    this@CustomBubbleAttachPopup.dismiss()
                }
                return@setOnItemClickListener
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.custom_bubble_attach_popup

    override fun onCreate() {
        super.onCreate()
        rvArea = findViewById(R.id.rv_area)
        rvArea.itemAnimator?.changeDuration = 0
        rvArea.itemAnimator = null
        rvArea.adapter = areaAdapter
        areaAdapter.submitList(msgList)
    }

    fun getArea(): ProvinceBean? {
        return area
    }
}
