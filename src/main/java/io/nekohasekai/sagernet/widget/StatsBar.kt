/*
 * A BottomAppBar with no behaviour of its own; @JvmOverloads lets layouts inflate it.
 */
package io.nekohasekai.sagernet.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomappbar.BottomAppBar

class StatsBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BottomAppBar(context, attrs)
