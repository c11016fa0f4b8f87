package io.nekohasekai.sagernet.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color

object ImageAssets {
    /**
     * A country's flag by its code. No flag art ships with the app: each code gets a plain
     * placeholder, one solid colour of its own.
     */
    fun fetchBitmap(context: Context, code: String): Bitmap? {
        // "and Int.MAX_VALUE" clears the sign bit, so the hue is 0 to 359. Upper-casing first
        // gives "us" and "US" one colour.
        val hue = ((code.uppercase().hashCode() and Int.MAX_VALUE) % 360).toFloat()
        // A new 48 by 32 bitmap on every call, never null.
        return Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.HSVToColor(floatArrayOf(hue, 0.55f, 0.85f)))
        }
    }
}
