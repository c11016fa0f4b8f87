/*
 * Wraps a single name; data class equality and hashing use only that string.
 */
package io.nekohasekai.sagernet.logic.model

data class ISPBean(
    val name: String
)
