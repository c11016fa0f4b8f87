/*
 * A RecyclerView with no behaviour of its own; @JvmOverloads lets layouts inflate it.
 */
package moe.matsuri.nb4a.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class ExtendedKeyboard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs)
