/*
 * A FloatingActionButton with no behaviour of its own; @JvmOverloads lets XML layouts inflate it.
 */
package io.nekohasekai.sagernet.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.floatingactionbutton.FloatingActionButton

class ServiceButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FloatingActionButton(context, attrs)
