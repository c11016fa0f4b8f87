/*
 * Holds read-only code, Int id, img and name; data-class equality compares all four.
 */
package io.nekohasekai.sagernet.logic.model

data class RecommendCountry(
    val code: String,
    val id: Int,
    val img: String,
    val name: String
)
