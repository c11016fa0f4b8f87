package io.nekohasekai.sagernet.utils

import android.util.Base64

/**
 * mdEncrypt/mdDecrypt are the encoding that the API uses for addresses and names (Base64 of UTF-8).
 */
object StringUtil {
    private val IPV4 = Regex("""^((25[0-5]|2[0-4]\d|1\d\d|[1-9]?\d)\.){3}(25[0-5]|2[0-4]\d|1\d\d|[1-9]?\d)$""")

    fun mdEncrypt(text: String): String = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)

    fun mdDecrypt(text: String): String = String(Base64.decode(text, Base64.NO_WRAP))

    fun isIP(text: String): Boolean = IPV4.matches(text)
}
