package io.nekohasekai.sagernet.fmt

/**
 * Plugins that a profile may need. The SOCKS profiles that this app runs need none.
 */
enum class PluginEntry(val packageName: String, val displayName: String, val downloadSource: DownloadSource) {
    /**
     * There are no constants, so find always returns null.
     */
    ;

    class DownloadSource(val playStore: Boolean, val fdroid: Boolean, val downloadLink: String)

    companion object {
        /**
         * Matches the enum constant name, not packageName.
         */
        fun find(name: String): PluginEntry? = entries.find { it.name == name }
    }
}
