/*
 * Shows an app-update prompt in a centered popup and, once the user confirms, downloads the new
 * package and opens the system installer. onCreate binds the layout, fills in the text, hides
 * cancel for forced updates and sets the file name. The update button then calls
 * requestPermission, which calls downApk, which hands off to install. The download callbacks run
 * off the main thread, so they post UI changes through mMainHandler. A denied permission, a
 * network error or a stream error calls showUpdateAgain, which puts the update button back so the
 * user can retry.
 */
package io.nekohasekai.sagernet.ui.start.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ViewUtils
import com.lxj.xpopup.core.CenterPopupView
import io.nekohasekai.sagernet.R
import io.nekohasekai.sagernet.databinding.DialogAppUpdateBinding
import io.nekohasekai.sagernet.logic.common.SysConstant
import io.nekohasekai.sagernet.logic.model.CheckAppBean
import io.nekohasekai.sagernet.utils.HttpsUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * @description  版本更新
 */
@SuppressLint("ViewConstructor")
class UpDatePop(context: Context, mCheck: CheckAppBean) : CenterPopupView(context) {

    lateinit var binding : DialogAppUpdateBinding
    /**
     * Set to true only by the cancel button; a dismiss from install leaves it false.
     */
    private var isCancel = false

    /**
     * Assigned in init, so it is non-null for the !! uses in install.
     */
    private var mContext: Context? = null

    @SuppressLint("NonConstantResourceId")
    private val mDialogClick = View.OnClickListener { v ->
        when (v.id) {
            // Unreachable for forced updates, because onCreate hides this button when force_update
            // is "true".
            R.id.tv_cancel -> {
                isCancel = true
                dismiss()
            }
            R.id.tv_update -> {
                // Swaps the button for the progress row before anything starts, so a second tap
                // cannot launch a parallel download; showUpdateAgain reverses this.
                binding.llUpdateProgress.visibility = View.VISIBLE
                binding.tvUpdate.visibility = View.GONE
                requestPermission()
            }
            else -> {}
        }
    }

    private var checkAppBean: CheckAppBean = mCheck

    /**
     * 下载安装包所需的存储权限
     */
    private val mPermissions: Array<String> = arrayOf(
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_EXTERNAL_STORAGE"
    )

    /**
     * Set at the end of onCreate; it is read only after a click on a listener wired there, so it
     * is initialized by then.
     */
    private lateinit var mApkName: String
    /**
     * Bound to the main looper, so Runnables posted from OkHttp's worker thread can touch views.
     */
    var mMainHandler: Handler = Handler(Looper.getMainLooper())

    init {
        mContext = context
    }

    fun getIsCancel(): Boolean {
        return isCancel
    }

    /**
     * 下载内容
     *
     * @param downUrl 路径
     * @param path    保存文件的路径
     * @param name    保存的文件名
     */
    private fun downApk(downUrl: String, path: String, name: String) {
        // 记录上次显示的进度，进度变化时才刷新界面
        val mProgressMark = intArrayOf(0)

        HttpsUtils.getSslSocketFactory()
        // The read timeout limits each socket read, not the whole transfer, so a slow but steady
        // download is not cut off.
        val mOkHttpClient = OkHttpClient().newBuilder()
            .connectTimeout(15000, TimeUnit.MILLISECONDS)
            .readTimeout(15000, TimeUnit.MILLISECONDS)
            .build()
        val request = Request.Builder().url(downUrl).build()
        LogUtils.e("地址", downUrl)
        // enqueue runs both callbacks on OkHttp's dispatcher thread, not the UI thread.
        mOkHttpClient.newCall(request).enqueue(object : Callback {
            /**
             * 发送请求失败回调
             * @param call 当前请求
             * @param e 异常的详细信息
             */
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                LogUtils.i("download failed")
                ToastUtils.showShort("download failed")
                showUpdateAgain()
            }

            /**
             * 发送请求成功回调
             * @param call 当前请求
             * @param response 响应的结果集
             */
            override fun onResponse(call: Call, response: Response) {
                val buf = ByteArray(2048)
                var len: Int
                var fos: FileOutputStream? = null
                var inputStream: InputStream? = null
                FileUtils.createOrExistsDir(path)
                try {
                    // A non-2xx status is thrown into the catch block, so an error page is never
                    // saved as the package.
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    inputStream = response.body!!.byteStream()
                    // 获取到文件的长度
                    val total = response.body!!.contentLength()
                    val file = File(path, name)
                    fos = FileOutputStream(file)
                    // Running byte count, compared with contentLength to compute the percentage.
                    var sum: Long = 0
                    /* 循环读取下载流，把下载的内容写入文件 */
                    while (inputStream.read(buf).also { len = it } != -1) {
                        fos.write(buf, 0, len)
                        sum += len.toLong()
                        // 计算出进度在整个进度中的百分之多少。
                        val progress = (sum * 1.0f / total * 100).toInt()

                        // 长度未知（-1）时不显示进度
                        if (total > 0 && progress != mProgressMark[0]) {
                            // Example: with total = 1,000,000, after 5,120 bytes progress is 0 and
                            // equals the mark, so nothing is posted; at 10,240 it becomes 1 and is
                            // posted once. This limits updates to about one per percent instead of
                            // one per 2 KB read. When the length is unknown (-1), the total > 0
                            // check skips posting.
                            mMainHandler.post {
                                binding.tvUpdateProgress.text = "Updating (${progress}%)"
                                binding.pbUpdateProgress.progress = progress
                            }
                            mProgressMark[0] = progress
                        }
                    }

                    // The written data is flushed before install is queued on the UI thread; the
                    // stream itself is closed later, in finally.
                    fos.flush()
                    ViewUtils.runOnUiThread(Runnable {
                        install(path, name)
                    })

                    LogUtils.e("download success")
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtils.e("download failed : ${e.message}")
                    ToastUtils.showShort("download failed")
                    // Also reached by a null body (!!) and by file-open or write errors.
                    showUpdateAgain()
                } finally {
                    // Each stream is closed in its own try, so a failure closing one still lets
                    // the other close; close errors are ignored.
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

    /**
     * 下载未完成时重新显示更新按钮，以便重试
     */
    private fun showUpdateAgain() {
        // Posted because callers include OkHttp's worker thread.
        mMainHandler.post {
            binding.llUpdateProgress.visibility = View.GONE
            binding.tvUpdate.visibility = View.VISIBLE
        }
    }

    /**
     * 安装APk
     * @param path 路径
     * @param name 保存的文件名
     */
    internal fun install(path: String, name: String) {
        val file = File(path, name)
        //跳转到安装界面
        val intent = Intent(Intent.ACTION_VIEW)

        // NEW_TASK lets startActivity work from a non-Activity Context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The authority must match a provider declared for the app, and the file must lie under a
        // path that provider exposes, or getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(mContext!!, "com.firenet.proxy922.fileprovider", file);
        // Lets the installer read the content URI without its own storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        mContext!!.startActivity(intent)
        dismiss()
    }

    /**
     * 动态权限申请
     */
    private fun requestPermission() {
        // Only full success of the callback starts the download; any denial shows a toast and
        // restores the button.
        PermissionUtils.permission(*mPermissions)
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(permissionsGranted: List<String>) {
                    //链接下载
                    downApk(
                        checkAppBean.down_url,
                        SysConstant.DEFAULT_SAVE_FILE_PATH,
                        mApkName
                    )
                }

                override fun onDenied(
                    permissionsDeniedForever: List<String>,
                    permissionsDenied: List<String>
                ) {
                    ToastUtils.showShort("permission request denied")
                    showUpdateAgain()
                }
            }).request()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_app_update
    }

    override fun onCreate() {
        super.onCreate()

        //DataBinding
        binding = DataBindingUtil.bind(popupImplView)!!


        binding.tvContent.text = checkAppBean.desc
        //是否强制
        val mIsForce: Boolean = "true" == checkAppBean.force_update
        if (mIsForce) {
            binding.tvCancel.visibility = View.GONE
        } else {
            binding.tvCancel.visibility = View.VISIBLE
        }
        binding.tvUpdate.setOnClickListener(mDialogClick)
        binding.tvCancel.setOnClickListener(mDialogClick)
        binding.tvVis.text= "V${checkAppBean.show_version}"

        //用App名称作为安装包文件名
        mApkName = "${resources.getString(R.string.app_name)}.apk"
    }
}
