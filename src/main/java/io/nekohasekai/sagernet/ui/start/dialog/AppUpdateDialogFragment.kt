/*
 * Shows an app-update dialog built from a serialized CheckAppBean and takes the user from a
 * permission request through an APK download to the system installer. newInstance stores the bean
 * in the fragment arguments, and initView reads it back and wires the two buttons. An update tap
 * calls requestPermission, whose granted callback starts downApk; a successful download calls
 * install with a FileProvider URI. Network callbacks run off the main thread, so they touch views
 * only through mMainHandler or ViewUtils.runOnUiThread. Every failure or denial path calls
 * showUpdateAgain so the user can retry.
 */
package io.nekohasekai.sagernet.ui.start.dialog

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View

import androidx.core.content.FileProvider

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ViewUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.PermissionUtils
import com.hjq.permissions.StartActivityManager
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus

import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.base.BaseDialogFragment
import io.nekohasekai.sagernet.databinding.DialogAppUpdateBinding
import io.nekohasekai.sagernet.logic.common.SysConstant
import io.nekohasekai.sagernet.logic.model.CheckAppBean

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class AppUpdateDialogFragment : BaseDialogFragment<DialogAppUpdateBinding>() {
    /**
     * Set in initView and read later by the permission callback to get down_url, so nothing may
     * use it before initView runs.
     */
    private lateinit var checkApp: CheckAppBean
    /**
     * Bound to the main looper so that code on OkHttp worker threads can post view changes.
     */
    private val mMainHandler: Handler = Handler(Looper.getMainLooper())

    companion object {
        // Keeping the bean in arguments, rather than in a field, lets it come back when the system
        // recreates the fragment.
        fun newInstance(checkApp: CheckAppBean): AppUpdateDialogFragment {
            val args = Bundle()
            args.putSerializable("bean",checkApp)
            val fragment = AppUpdateDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_app_update
    }

    override fun initView() {
        checkApp = arguments?.getSerializable("bean") as CheckAppBean
        binding.app = checkApp
        //是否强制更新
        binding.tvCancel.visibility = if (checkApp.force_update == "true") View.GONE else View.VISIBLE
        binding.tvContent.text = checkApp.desc
        binding.tvVis.text = "V" + checkApp.show_version
        binding.tvUpdate.setOnClickListener {
            // The button label doubles as state: it reads "Install" only after a finished
            // download, and tapping it then reinstalls the saved file without downloading again.
            if (binding.tvUpdate.text == "Install") {
                install(
                    requireContext(),
                    SysConstant.DEFAULT_SAVE_FILE_PATH,
                    resources.getString(
                        R.string.app_name
                    ) + ".apk"
                )
                return@setOnClickListener
            }
            // Shown before the permission prompt; showUpdateAgain reverses this when the request
            // or the download fails.
            binding.llUpdateProgress.visibility = View.VISIBLE
            binding.tvUpdate.visibility = View.GONE
            requestPermission()
        }

        binding.tvCancel.setOnClickListener {
            // Tells listeners on the event bus that the user declined the update before the dialog
            // closes.
            LiveEventBus.get<Any>("event_cancel_update").post(true)
            dismiss()
        }
    }

    /**
     * Streams the response at path into apkPath/name on an OkHttp thread, reporting whole-percent
     * progress and triggering install when the file is complete.
     */
    private fun downApk(path: String?,apkPath: String?,name: String?)
    {
        // A one-element array lets the anonymous callback keep the last shown percentage between
        // loop passes.
        val progressMark = arrayOf(0)
        val okHttpClient: OkHttpClient =
            OkHttpClient().newBuilder().connectTimeout(15000, TimeUnit.MILLISECONDS)
                .readTimeout(15000, TimeUnit.MILLISECONDS).build()
        val requestBuilder = Request.Builder().url(path!!)
        requestBuilder.addHeader("Connection", "close")
        val request: Request = requestBuilder.build()
        okHttpClient.newCall(request)
            .enqueue(object : Callback {
                override fun onFailure(
                    call: Call,
                    e: IOException
                ) {
                    e.printStackTrace()
                    LogUtils.i("download failed")
                    ToastUtils.showShort("download failed")
                    showUpdateAgain()
                }

                override fun onResponse(
                    call: Call,
                    response: Response
                ) ///下载
                {
                    val buf = ByteArray(2048)
                    var len = 0
                    var fos: FileOutputStream? = null
                    var inputStream: InputStream? = null
                    FileUtils.createOrExistsDir(apkPath)
                    try {
                        // A non-2xx status is thrown into the catch below so it is handled exactly
                        // like a network or file error.
                        if (!response.isSuccessful) throw IOException("HTTP " + response.code)
                        inputStream = response.body?.byteStream()
                        val total =
                            response.body?.contentLength()
                        var sum = 0
                        val file: File = File(apkPath, name!!)
                        fos = FileOutputStream(file)
                        // Each read returns the byte count, or -1 at end of stream; also copies
                        // that count into len so the write uses only the filled part of buf.
                        while (inputStream?.read(buf)
                                .also {
                                    if (it != null) len = it
                                } != -1
                        ) {
                            fos.write(buf, 0, len)
                            sum += len
                            // Float math avoids integer division: 512000 bytes of a 1024000 byte
                            // body gives 0.5 × 100 = 50.
                            val progress =
                                (sum * 1.0f / total!! * 100).toInt()
                            // an unknown length (-1) shows no progress until the end
                            if (total!! > 0 && progress != progressMark[0]) {
                                // Posting only when the whole percent changes caps UI updates at
                                // about one per percent, not one per 2 KB chunk.
                                mMainHandler.post {
                                    binding.tvUpdateProgress.text = "Updating (" + progress + "%)"
                                    binding.pbUpdateProgress.progress = progress
                                }
                                progressMark[0] = progress
                            }
                        }
                        fos.flush()
                        // Runs after the flush, so the installer never sees a partly written file.
                        ViewUtils.runOnUiThread(Runnable {
                            binding.llUpdateProgress.visibility = View.GONE
                            binding.tvCancel.visibility = View.GONE
                            binding.tvUpdate.visibility = View.VISIBLE
                            binding.tvUpdate.text = "Install"
                            // a dialog cancelled while downloading installs nothing
                            install(
                                context ?: return@Runnable,
                                apkPath,
                                name
                            )
                        })
                        LogUtils.e("download success")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogUtils.e("download failed : " + e.message)
                        ToastUtils.showShort("download failed")
                        // Also reached when the file cannot be created or written, not only on
                        // HTTP errors.
                        showUpdateAgain()
                    } finally {
                        // Each stream is closed in its own try so a failure closing one still
                        // closes the other; close errors are ignored.
                        try {
                            inputStream?.close()
                        } catch (e: IOException) {
                        }
                        try {
                            fos?.close()
                        } catch (e: IOException) {
                        }
                    }
                }
            })
    }

    /** Brings the update button back after a download that did not finish, so it can be tried again. */
    private fun showUpdateAgain() {
        // Goes through the main handler because callers include OkHttp threads.
        mMainHandler.post {
            binding.llUpdateProgress.visibility = View.GONE
            binding.tvUpdate.visibility = View.VISIBLE
        }
    }

    /**
     * Opens the package installer on apkPath/apkName through a content URI; the file must already
     * exist and lie in a directory that the FileProvider with this authority exposes, or
     * getUriForFile throws.
     */
    fun install(context: Context, apkPath: String?, apkName: String?) {
        val apkFile = File(apkPath, apkName!!)
        val install = Intent(Intent.ACTION_VIEW)
        // NEW_TASK lets this start from any Context, not only an Activity.
        install.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val contentUri: Uri =
            FileProvider.getUriForFile(context, "com.firenet.proxy922.fileprovider", apkFile)
        // The read grant is what lets the installer open the content URI it receives.
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        install.setDataAndType(contentUri, "application/vnd.android.package-archive")
        context.startActivity(install)
    }

    /**
     * Requests READ_MEDIA_IMAGES through XXPermissions and starts the download only when every
     * requested permission is granted.
     */
    private fun requestPermission() {
        val mContext: Context? = activity
        val list: MutableList<String> = ArrayList()
        // The list is newly created and empty, so this check always passes and the permission is
        // always added.
        if (!PermissionUtils.containsPermission(
                list,
                Permission.READ_MEDIA_IMAGES
            )
        ) {
            list.add(Permission.READ_MEDIA_IMAGES)
        }
        val call: OnPermissionCallback = object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                // A partial grant is treated as a denial and leaves the download unstarted.
                if (!allGranted) {
                    ToastUtils.showShort("permission request denied")
                    showUpdateAgain()
                    return
                }
                downApk(
                    checkApp.down_url,
                    SysConstant.DEFAULT_SAVE_FILE_PATH,
                    resources.getString(
                        R.string.app_name
                    ) + ".apk"
                )

            }

            override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                // When the system will no longer prompt, the user is sent to the matching settings
                // page with request code 1025.
                if (doNotAskAgain) {
                    val activity: Activity = requireActivity()
                    val intent: Intent = PermissionUtils.getSmartPermissionIntent(
                        activity,
                        permissions
                    )
                    StartActivityManager.startActivityForResult(
                        StartActivityManager.StartActivityDelegateActivityImpl(
                            activity
                        ), intent, 1025
                    )
                } else {
                    ToastUtils.showShort("permission request denied")

                }
                // Runs on both denial paths so the update button is available again.
                showUpdateAgain()
            }
        }

        // When the fragment is detached from its activity, no request is made.
        if (mContext == null) {
            return
        }
        XXPermissions.with(mContext).permission(list).request(call)
    }

}
