/*
 * Holds two proxy rates, txRateProxy and rxRateProxy, each defaulting to 0.
 */
package io.nekohasekai.sagernet.aidl

data class SpeedDisplayData(
    val txRateProxy: Long = 0L,
    val rxRateProxy: Long = 0L
)
