/*
 * Shows a bubble popup anchored to another view listing ZIP entries and keeps the tapped one for
 * getZip. It reuses the custom_bubble_attach_popup layout but reaches the list through a data
 * binding on popupImplView instead of findViewById. onCreate submits the constructor's list, and a
 * tap stores the matching item and dismisses the popup.
 */
package io.nekohasekai.sagernet.ui.search.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.lxj.xpopup.core.AttachPopupView
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.databinding.CustomBubbleAttachPopupBinding
import io.nekohasekai.sagernet.logic.model.ZIPBean
import io.nekohasekai.sagernet.ui.search.adapter.ZipListAdapter

@SuppressLint("ViewConstructor")
class ZIPListPopup(
    context: Context,
    keyList: List<ZIPBean>
) :
    AttachPopupView(context) {
    /**
     * Null until a row is tapped.
     */
    private var area: ZIPBean? = null
    private var msgList: List<ZIPBean> = keyList


    private val areaAdapter by lazy {
        ZipListAdapter().apply {

            animationEnable = false
            setOnItemClickListener { _, _, position ->
                if (position < msgList.size) {
                    area = msgList[position]
                    this@ZIPListPopup.dismiss()
                }
                return@setOnItemClickListener
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.custom_bubble_attach_popup

    override fun onCreate() {
        super.onCreate()

        // The !! turns a null result from bind into an exception during onCreate.
        val binding = DataBindingUtil.bind<CustomBubbleAttachPopupBinding>(
            popupImplView
        )!!
        binding.apply {
            rvArea.itemAnimator?.changeDuration = 0
            rvArea.itemAnimator = null
            rvArea.adapter = areaAdapter
            areaAdapter.submitList(msgList)
        }

    }

    fun getZip(): ZIPBean? {
        return area
    }
}
