/*
 * Shows a bubble popup anchored to another view that lists ISPs in the same
 * custom_bubble_attach_popup layout as the province picker. onCreate submits the constructor's
 * list to IspListAdapter, and a tap on a row stores the matching item from that same list and
 * dismisses the popup. getIsp then returns that item.
 */
package io.nekohasekai.sagernet.ui.search.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.AttachPopupView
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.logic.model.ISPBean
import io.nekohasekai.sagernet.ui.search.adapter.IspListAdapter

@SuppressLint("ViewConstructor")
class ISPListPopup(
    context: Context,
    keyList: List<ISPBean>
) :
    AttachPopupView(context) {
    /**
     * Null until a row is tapped, so getIsp returns null when the popup closes without a choice.
     */
    private var area: ISPBean? = null
    private lateinit var rvArea: RecyclerView
    private var msgList: List<ISPBean> = keyList


    private val areaAdapter by lazy {
        IspListAdapter().apply {

            animationEnable = false
            setOnItemClickListener { _, _, position ->
                if (position < msgList.size) {
                    area = msgList[position]
                    this@ISPListPopup.dismiss()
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

    fun getIsp(): ISPBean? {
        return area
    }
}
