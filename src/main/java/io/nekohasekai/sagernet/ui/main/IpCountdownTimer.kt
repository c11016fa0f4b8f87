/*
 * Counts down the lifetime of the current IP in one-second ticks. When time runs out it stops the
 * proxy service if the service state permits, then, three seconds later on the UI thread, hides
 * the loading indicator and switches MainV2Activity's main button and status text to the expired,
 * change-IP state.
 */
package io.nekohasekai.sagernet.ui.main

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View

import com.blankj.utilcode.util.ThreadUtils

import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.SagerNet
import io.nekohasekai.sagernet.database.DataStore

import java.util.concurrent.TimeUnit

class IpCountdownTimer(val millisInFuture: Long,private  val activity: MainV2Activity) : CountDownTimer( millisInFuture, 1000) {
    override fun onFinish() {
        val service = DataStore.serviceState
        // Stopping is skipped when the service is not in a stoppable state; the UI reset below
        // still runs either way.
        if (service.canStop) {
            println("主动停止2")
            SagerNet.stopService()
        }
        ThreadUtils.runOnUiThreadDelayed({
            activity.binding.run {
                ivLoad.clearAnimation()
                ivLoad.visibility = View.GONE
                clMainProxy.isSelected = false
                clMainProxy.setBackgroundResource(R.drawable.shape_con_yellow_25)
                stvMainProxy.text = "Change IP"
                llState.visibility = View.VISIBLE
                ivState.isSelected = false
                tvMainProxyStatus.text = "Current IP has expired, please change IP"
            }
        },3000)
    }
    @SuppressLint("DefaultLocale")
    override fun onTick(millisUntilFinished: Long) {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
        val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24
        String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }
}
