/*
 * Holds a single name; AppMgr.getZip parses a JSON list of these into allZip.
 */
package io.nekohasekai.sagernet.logic.model

data class ZIPBean(
    val name: String
)
