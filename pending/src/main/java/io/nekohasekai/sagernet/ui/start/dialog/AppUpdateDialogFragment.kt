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
import com.hjq.permissions.AndroidManifestInfo
import com.hjq.permissions.AndroidVersion
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.PermissionApi
import com.hjq.permissions.PermissionChecker
import com.hjq.permissions.PermissionDelegateImplV26
import com.hjq.permissions.PermissionFragment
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
    private lateinit var checkApp: CheckAppBean
    private val mMainHandler: Handler = Handler(Looper.getMainLooper())

    companion object {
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
            binding.llUpdateProgress.visibility = View.VISIBLE
            binding.tvUpdate.visibility = View.GONE
            requestPermission()
        }

        binding.tvCancel.setOnClickListener {
            LiveEventBus.get("event_cancel_update").post(true)
            dismiss()
        }
    }

    private fun downApk(path: String?,apkPath: String?,name: String?)
    {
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
                        inputStream = response.body?.byteStream()
                        val total =
                            response.body?.contentLength()
                        var sum = 0
                        val file: File = File(apkPath, name!!)
                        fos = FileOutputStream(file)
                        while (inputStream?.read(buf)
                                .also {
                                    if (it != null) len = it
                                } != -1
                        ) {
                            fos.write(buf, 0, len)
                            sum += len
                            val progress =
                                (sum * 1.0f / total!! * 100).toInt()
                            if (progress != progressMark[0]) {
                                mMainHandler.post {
                                    binding.tvUpdateProgress.text = "Updating (" + progress + "%)"
                                    binding.pbUpdateProgress.progress = progress
                                }
                                progressMark[0] = progress
                            }
                        }
                        fos.flush()
                        ViewUtils.runOnUiThread(Runnable {
                            binding.llUpdateProgress.visibility = View.GONE
                            binding.tvCancel.visibility = View.GONE
                            binding.tvUpdate.visibility = View.VISIBLE
                            binding.tvUpdate.text = "Install"
                            install(
                                requireContext(),
                                apkPath,
                                name
                            )
                        })
                        LogUtils.e("download success")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogUtils.e("download failed : " + e.message)
                    } finally {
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

    fun install(context: Context, apkPath: String?, apkName: String?) {
        val apkFile = File(apkPath, apkName!!)
        val install = Intent(Intent.ACTION_VIEW)
        install.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val contentUri: Uri =
            FileProvider.getUriForFile(context, "com.firenet.proxy922.fileprovider", apkFile)
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        install.setDataAndType(contentUri, "application/vnd.android.package-archive")
        context.startActivity(install)
    }

    private fun requestPermission() {
        val mContext: Context? = activity
        val list: MutableList<String> = ArrayList()
        if (!PermissionUtils.containsPermission(
                list,
                Permission.READ_MEDIA_IMAGES
            )
        ) {
            list.add(Permission.READ_MEDIA_IMAGES)
        }
        val call: OnPermissionCallback = object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                if (!allGranted) {
                    ToastUtils.showShort("permission request denied")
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
            }
        }

        if (mContext == null) {
            return
        }
        if (XXPermissions.sInterceptor == null) {
            XXPermissions.sInterceptor = object : IPermissionInterceptor {}
        }
        val interceptor = XXPermissions.sInterceptor
        val permissions: MutableList<String> = ArrayList(list)
        // 检查模式默认跟随 App 是否可调试
        if (XXPermissions.sCheckMode == null) {
            XXPermissions.sCheckMode =
                (mContext.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0
        }
        val checkMode: Boolean = XXPermissions.sCheckMode
        var context: Context? = mContext
        var activity: Activity? = null
        while (true) {
            if (context is Activity) {
                activity = context
                break
            } else if (context is ContextWrapper) {
                val wrapper =
                    context
                if (wrapper.baseContext != null) {
                    context = wrapper.baseContext
                    continue
                }
            }
            break
        }
        if (activity == null) {
            if (checkMode) {
                throw java.lang.IllegalArgumentException("The instance of the context must be an activity object")
            } else {
                return
            }
        } else if (activity.isFinishing) {
            if (checkMode) {
                throw java.lang.IllegalStateException("The activity has been finishing, please manually determine the status of the activity")
            } else {
                return
            }
        } else if (activity.isDestroyed) {
            if (checkMode) {
                throw java.lang.IllegalStateException("The activity has been destroyed, please manually determine the status of the activity")
            } else {
                return
            }
        }
        if (permissions.isEmpty()) {
            if (checkMode) {
                throw IllegalArgumentException("The requested permission cannot be empty")
            } else {
                return
            }
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU && checkMode) {
            val dangerousPermissions: MutableList<String> = ArrayList()
            val fields: Array<Field> = Permission::class.java.getDeclaredFields()
            if (fields.isNotEmpty()) {
                for (field in fields) {
                    if (String::class.java == field.type) {
                        try {
                            dangerousPermissions.add(field[null] as String)
                        } catch (e: IllegalAccessException) {
                            e.printStackTrace()
                        }
                    }
                }
                for (permission in permissions) {
                    if (!PermissionUtils.containsPermission(
                            dangerousPermissions,
                            permission
                        )
                    ) {
                        throw IllegalArgumentException("The " + permission + " is not a dangerous permission or special permission, please do not request dynamically")
                    }
                }
            }
        }

        if (checkMode) {
            val androidManifestInfo: AndroidManifestInfo? =
                PermissionUtils.getAndroidManifestInfo(mContext)
            if (PermissionUtils.containsPermission(
                    permissions,
                    Permission.ACCESS_MEDIA_LOCATION
                )
            ) {
                for (permission in permissions) {
                    if (!PermissionUtils.containsPermission(
                            arrayOf(
                                Permission.ACCESS_MEDIA_LOCATION,
                                Permission.READ_MEDIA_IMAGES,
                                Permission.READ_MEDIA_VIDEO,
                                Permission.READ_EXTERNAL_STORAGE,
                                Permission.WRITE_EXTERNAL_STORAGE,
                                Permission.MANAGE_EXTERNAL_STORAGE
                            ),
                            permission
                        )
                    ) {
                        throw IllegalArgumentException("Because it includes access media location permissions, do not apply for permissions unrelated to access media location")
                    }
                }
                if (mContext.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionUtils.containsPermission(
                            permissions,
                            Permission.READ_MEDIA_IMAGES
                        ) && !PermissionUtils.containsPermission(
                            permissions,
                            Permission.READ_MEDIA_VIDEO
                        ) && !PermissionUtils.containsPermission(
                            permissions,
                            Permission.MANAGE_EXTERNAL_STORAGE
                        )
                    ) {
                        throw IllegalArgumentException("You must add android.permission.READ_MEDIA_IMAGES or android.permission.READ_MEDIA_VIDEO or android.permission.MANAGE_EXTERNAL_STORAGE rights to apply for android.permission.ACCESS_MEDIA_LOCATION rights")
                    }
                } else {
                    if (!PermissionUtils.containsPermission(
                            permissions,
                            Permission.READ_EXTERNAL_STORAGE
                        ) && !PermissionUtils.containsPermission(
                            permissions,
                            Permission.MANAGE_EXTERNAL_STORAGE
                        )
                    ) {
                        throw IllegalArgumentException("You must add android.permission.READ_EXTERNAL_STORAGE or android.permission.MANAGE_EXTERNAL_STORAGE rights to apply for android.permission.ACCESS_MEDIA_LOCATION rights")
                    }
                }
            }
            if (PermissionUtils.containsPermission(
                    permissions,
                    Permission.READ_MEDIA_IMAGES
                ) || PermissionUtils.containsPermission(
                    permissions,
                    Permission.READ_MEDIA_VIDEO
                ) ||
                PermissionUtils.containsPermission(permissions, Permission.READ_MEDIA_AUDIO) || PermissionUtils.containsPermission(
                    permissions,
                    Permission.MANAGE_EXTERNAL_STORAGE
                ) ||
                PermissionUtils.containsPermission(
                    permissions,
                    Permission.READ_EXTERNAL_STORAGE
                ) ||
                PermissionUtils.containsPermission(
                    permissions,
                    Permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                if (mContext.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU &&
                    PermissionUtils.containsPermission(permissions, Permission.READ_EXTERNAL_STORAGE)
                ) {
                    throw IllegalArgumentException("When targetSdkVersion >= 33 should use android.permission.READ_MEDIA_IMAGES, android.permission.READ_MEDIA_VIDEO, android.permission.READ_MEDIA_AUDIO, rather than android.permission.READ_EXTERNAL_STORAGE")
                }
                if (!PermissionUtils.containsPermission(
                        permissions,
                        Permission.READ_MEDIA_IMAGES
                    )
                    && !PermissionUtils.containsPermission(permissions, Permission.READ_MEDIA_VIDEO) &&
                    !PermissionUtils.containsPermission(permissions, Permission.READ_MEDIA_AUDIO)
                ) {
                    if (PermissionUtils.containsPermission(
                            permissions,
                            Permission.MANAGE_EXTERNAL_STORAGE
                        ) && (PermissionUtils.containsPermission(
                            permissions,
                            Permission.READ_EXTERNAL_STORAGE
                        ) ||
                        PermissionUtils.containsPermission(
                            permissions,
                            Permission.WRITE_EXTERNAL_STORAGE
                        ))
                    ) {
                        throw IllegalArgumentException("If you have applied for MANAGE_EXTERNAL_STORAGE permissions, do not apply for the READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE permissions")
                    }
                    if (!PermissionUtils.containsPermission(
                            permissions,
                            Permission.ACCESS_MEDIA_LOCATION
                        ) && androidManifestInfo != null
                    ) {
                        val applicationInfo: AndroidManifestInfo.ApplicationInfo? =
                            androidManifestInfo.applicationInfo
                        if (applicationInfo != null) {
                            // 标记是否使用了分区存储特性，如果没有使用分区存储，则请设置 ScopedStorage 的值为 false
                            var usedScopedStorage = false
                            try {
                                val packageManager: PackageManager = mContext.getPackageManager()
                                val app: android.content.pm.ApplicationInfo =
                                    packageManager.getApplicationInfo(
                                        mContext.getPackageName(),
                                        PackageManager.GET_META_DATA
                                    )
                                val appMetaData: Bundle? = app.metaData
                                if (appMetaData != null && appMetaData.containsKey(
                                        "ScopedStorage"
                                    )
                                ) {
                                    usedScopedStorage = appMetaData.getBoolean("ScopedStorage")
                                }
                            } catch (e: PackageManager.NameNotFoundException) {
                                e.printStackTrace()
                            }
                            val targetSdkVersion: Int = mContext.applicationInfo.targetSdkVersion
                            val requestLegacyExternalStorage: Boolean =
                                applicationInfo.requestLegacyExternalStorage
                            // 当前的 App 需要适配分区存储，那么 App 应该设置 android:requestLegacyExternalStorage="true"，否则可能会出现存储权限的兼容问题
                            if (targetSdkVersion >= Build.VERSION_CODES.Q &&
                                !requestLegacyExternalStorage && (PermissionUtils.containsPermission(
                                    permissions,
                                    Permission.MANAGE_EXTERNAL_STORAGE
                                ) || !usedScopedStorage)
                            ) {
                                throw IllegalStateException("Please register the android:requestLegacyExternalStorage=\"true\" attribute in the AndroidManifest.xml file, otherwise it will cause incompatibility with the old version")
                            }
                            // 没有适配分区存储时必须使用 MANAGE_EXTERNAL_STORAGE 权限
                            if (targetSdkVersion >= Build.VERSION_CODES.R &&
                                !PermissionUtils.containsPermission(
                                    permissions,
                                    Permission.MANAGE_EXTERNAL_STORAGE
                                ) && !usedScopedStorage
                            ) {
                                throw IllegalArgumentException("The storage permission application is abnormal. If you have adapted the scope storage, please register the <meta-data android:name=\"ScopedStorage\" android:value=\"true\" /> attribute in the AndroidManifest.xml file. If there is no adaptation scope storage, please use android.permission.MANAGE_EXTERNAL_STORAGE to apply for permission")
                            }
                        }
                    }
                } else {
                    if (PermissionUtils.containsPermission(permissions, Permission.READ_EXTERNAL_STORAGE)) {
                        throw IllegalArgumentException("If you have applied for media permissions, do not apply for the READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE permissions")
                    }
                    // MANAGE_EXTERNAL_STORAGE 权限范围很大，既可以读取媒体文件，也可以读取非媒体文件，所以不需要再去申请 READ_MEDIA_IMAGES、READ_MEDIA_VIDEO、READ_MEDIA_AUDIO 权限
                    if (PermissionUtils.containsPermission(
                            permissions,
                            Permission.MANAGE_EXTERNAL_STORAGE
                        )
                    ) {
                        throw IllegalArgumentException("Because the MANAGE_EXTERNAL_STORAGE permission range is very large, you can read media files with it, and there is no need to apply for additional media permissions.")
                    }
                }
            }
            if (PermissionUtils.containsPermission(
                    permissions,
                    Permission.BODY_SENSORS_BACKGROUND
                )
            ) {
                if (PermissionUtils.containsPermission(
                        permissions,
                        Permission.BODY_SENSORS_BACKGROUND
                    ) &&
                    !PermissionUtils.containsPermission(permissions, Permission.BODY_SENSORS)
                ) {
                    throw IllegalArgumentException("Applying for background sensor permissions must contain android.permission.BODY_SENSORS")
                }
                for (permission in permissions) {
                    if (PermissionUtils.equalsPermission(
                            permission,
                            Permission.ACCESS_BACKGROUND_LOCATION
                        )
                    ) {
                        throw IllegalArgumentException("Applying for permissions android.permission.BODY_SENSORS_BACKGROUND and android.permission.ACCESS_BACKGROUND_LOCATION at the same time is not supported")
                    }
                    if (PermissionUtils.equalsPermission(
                            permission,
                            Permission.ACCESS_MEDIA_LOCATION
                        )
                    ) {
                        throw IllegalArgumentException("Applying for permissions android.permission.BODY_SENSORS_BACKGROUND and android.permission.ACCESS_MEDIA_LOCATION at the same time is not supported")
                    }
                }
            }
            if (PermissionUtils.containsPermission(
                    permissions,
                    Permission.ACCESS_BACKGROUND_LOCATION
                )
            ) {
                if (PermissionUtils.containsPermission(
                        permissions,
                        Permission.ACCESS_COARSE_LOCATION
                    ) &&
                    !PermissionUtils.containsPermission(
                        permissions,
                        Permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    throw IllegalArgumentException("Applying for background positioning permissions must include android.permission.ACCESS_FINE_LOCATION")
                }
                for (permission in permissions) {
                    if (!PermissionUtils.containsPermission(
                            arrayOf(
                                Permission.ACCESS_FINE_LOCATION,
                                Permission.ACCESS_COARSE_LOCATION,
                                Permission.ACCESS_BACKGROUND_LOCATION
                            ),
                            permission
                        )
                    ) {
                        throw IllegalArgumentException("Because it includes background location permissions, do not apply for permissions unrelated to location")
                    }
                }
            }

            // 画中画权限检测
            if (PermissionUtils.containsPermission(
                    permissions,
                    Permission.PICTURE_IN_PICTURE
                )
                && androidManifestInfo != null
            ) {
                var registered = false
                for (activityInfo in androidManifestInfo.activityInfoList) {
                    if (activityInfo.supportsPictureInPicture) {
                        registered = true
                        break
                    }
                }
                if (!registered) {
                    val pipActivityName: String = activity.javaClass.getName().replace(
                        activity.getPackageName(),
                        ""
                    )
                    throw IllegalArgumentException(
                        "No activity registered supportsPictureInPicture attribute, please register \n" +
                                "<activity android:name=\"" + pipActivityName + "\" android:supportsPictureInPicture=\"true\" > in AndroidManifest.xml"
                    )
                }
            }

            // 通知使用权权限检测
            if (PermissionUtils.containsPermission(
                    permissions,
                    Permission.BIND_NOTIFICATION_LISTENER_SERVICE
                ) && androidManifestInfo != null) {
                var registered = false
                for (serviceInfo in androidManifestInfo.serviceInfoList) {
                    if (TextUtils.equals(serviceInfo.permission, Permission.BIND_NOTIFICATION_LISTENER_SERVICE)) {
                        registered = true
                        break
                    }
                }
                if (!registered) {
                    throw IllegalArgumentException(
                        "No service registered permission attribute, please register " +
                                "<service android:permission=\"" +
                                Permission.BIND_NOTIFICATION_LISTENER_SERVICE +
                                "\" > in AndroidManifest.xml"
                    )
                }
            }

            /**
             * 申请 android.permission.BLUETOOTH_SCAN、android.permission.NEARBY_WIFI_DEVICES 但没有申请 android.permission.ACCESS_FINE_LOCATION 时，
             * 清单中的对应权限必须添加 android:usesPermissionFlags="neverForLocation" 属性
             */
            if ((PermissionUtils.containsPermission(permissions, Permission.BLUETOOTH_SCAN)
                        || PermissionUtils.containsPermission(
                    permissions,
                    Permission.NEARBY_WIFI_DEVICES
                )
                        ) &&
                !PermissionUtils.containsPermission(permissions, Permission.ACCESS_FINE_LOCATION) &&
                androidManifestInfo != null
            ) {
                for (permissionInfo in androidManifestInfo.permissionInfoList) {
                    if (PermissionUtils.containsPermission(
                            arrayOf(Permission.BLUETOOTH_SCAN, Permission.NEARBY_WIFI_DEVICES),
                            permissionInfo.name
                        )
                    ) {
                        if ((permissionInfo.usesPermissionFlags and AndroidManifestInfo.PermissionInfo.REQUESTED_PERMISSION_NEVER_FOR_LOCATION) == 0) {
                            val maxSdkVersion: String =
                                if (permissionInfo.maxSdkVersion != Int.MAX_VALUE) "android:maxSdkVersion=\"" + permissionInfo.maxSdkVersion + "\" " else ""
                            val error = StringBuilder()
                                .append("If your app doesn't use ")
                                .append(permissionInfo.name)
                                .append(" to get physical location, please change the <uses-permission android:name=\"")
                                .append(permissionInfo.name)
                                .append("\" ").append(maxSdkVersion)
                                .append("/> node in the manifest file to <uses-permission android:name=\"")
                                .append(permissionInfo.name)
                                .append("\" android:usesPermissionFlags=\"neverForLocation\" ")
                                .append(maxSdkVersion)
                                .append("/> node, if your app need use ")
                                .append(permissionInfo.name)
                                .append(" to get physical location, also need to add android.permission.ACCESS_FINE_LOCATION permissions")
                                .toString()
                            throw IllegalArgumentException(error.toString())
                        }
                    }
                }
            }

            /**
             * 判断是否申请了部分图片访问权限
             */
            if (PermissionUtils.containsPermission(
                    permissions,
                    Permission.READ_MEDIA_VISUAL_USER_SELECTED
                )
            ) {
                // 如果在没有 READ_MEDIA_IMAGES 或者 READ_MEDIA_VIDEO 权限的情况下去单独申请一个 READ_MEDIA_VISUAL_USER_SELECTED（部分图片访问权限）
                if (!PermissionUtils.containsPermission(permissions, Permission.READ_MEDIA_IMAGES) &&
                    !PermissionUtils.containsPermission(permissions, Permission.READ_MEDIA_VIDEO)
                ) {
                    throw IllegalArgumentException("You cannot request the android.permission.READ_MEDIA_VISUAL_USER_SELECTED permission alone. must add either android.permission.READ_MEDIA_IMAGES or android.permission.READ_MEDIA_VIDEO permission, or maybe both")
                }
            }
            for (permission in permissions) {
                // 获取当前危险权限对应的最小 sdk 版本
                val minSdkVersion: Int = when {
                    PermissionUtils.equalsPermission(
                        permission,
                        Permission.READ_MEDIA_VISUAL_USER_SELECTED
                    ) -> {
                        Build.VERSION_CODES.TIRAMISU
                    }
                    PermissionUtils.containsPermission(
                        arrayOf(
                            Permission.BLUETOOTH_SCAN,
                            Permission.BLUETOOTH_CONNECT,
                            Permission.BLUETOOTH_ADVERTISE
                        ),
                        permission
                    ) -> {
                        Build.VERSION_CODES.M
                    }
                    else -> {
                        Permission.getPermissionFromAndroidVersion(permission)
                    }
                }
                if (mContext.applicationInfo.targetSdkVersion < minSdkVersion) {
                    throw IllegalStateException("Request " + permission + " permission, The targetSdkVersion SDK must be " + minSdkVersion +
                            " or more, if you do not want to upgrade targetSdkVersion, please apply with the old permission")
                }
            }
            if (androidManifestInfo != null) {
                val permissionInfoList: List<AndroidManifestInfo.PermissionInfo> =
                    androidManifestInfo.permissionInfoList
                if (permissionInfoList.isEmpty()) {
                    throw IllegalStateException("No permissions are registered in the AndroidManifest.xml file")
                }
                val minSdkVersion: Int = mContext.applicationInfo.minSdkVersion
                for (permission in permissions) {
                    // 跳过特殊权限
                    if (PermissionUtils.containsPermission(
                            arrayOf(
                                Permission.NOTIFICATION_SERVICE,
                                Permission.BIND_NOTIFICATION_LISTENER_SERVICE,
                                Permission.BIND_VPN_SERVICE,
                                Permission.PICTURE_IN_PICTURE
                            ),
                            permission
                        )
                    ) {
                        continue
                    }
                    PermissionChecker.checkManifestPermission(
                        permissionInfoList,
                        permission, Int.MAX_VALUE
                    )

                    // 检测特殊权限是否注册
                    if (PermissionUtils.equalsPermission(
                            permission,
                            Permission.BODY_SENSORS_BACKGROUND
                        )
                    ) {
                        PermissionChecker.checkManifestPermission(
                            permissionInfoList,
                            Permission.BODY_SENSORS,
                            Int.MAX_VALUE
                        )
                    } else if (PermissionUtils.equalsPermission(
                            permission,
                            Permission.ACCESS_BACKGROUND_LOCATION
                        )
                    ) {
                        if (mContext.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.S) {
                            PermissionChecker.checkManifestPermission(
                                permissionInfoList,
                                Permission.ACCESS_FINE_LOCATION, Build.VERSION_CODES.R
                            )
                            PermissionChecker.checkManifestPermission(
                                permissionInfoList,
                                Permission.ACCESS_COARSE_LOCATION, Int.MAX_VALUE
                            )
                        } else {
                            PermissionChecker.checkManifestPermission(
                                permissionInfoList,
                                Permission.ACCESS_FINE_LOCATION, Int.MAX_VALUE
                            )
                        }
                    } else if (PermissionUtils.equalsPermission(
                            permission,
                            Permission.GET_INSTALLED_APPS
                        )
                    ) {
                        PermissionChecker.checkManifestPermission(
                            permissionInfoList,
                            Manifest.permission.QUERY_ALL_PACKAGES, Int.MAX_VALUE
                        )
                    } else {
                        if (minSdkVersion >= Permission.getPermissionFromAndroidVersion(permission)) {
                            break
                        }
                        if (PermissionUtils.containsPermission(
                                arrayOf(
                                    Permission.READ_MEDIA_IMAGES,
                                    Permission.READ_MEDIA_VIDEO,
                                    Permission.READ_MEDIA_AUDIO
                                ),
                                permission
                            )
                        ) {
                            PermissionChecker.checkManifestPermission(
                                permissionInfoList,
                                Permission.READ_EXTERNAL_STORAGE, Build.VERSION_CODES.S_V2
                            )
                        } else if (PermissionUtils.equalsPermission(
                                permission,
                                Permission.NEARBY_WIFI_DEVICES
                            )
                        ) {
                            PermissionChecker.checkManifestPermission(
                                permissionInfoList,
                                Permission.ACCESS_FINE_LOCATION, Build.VERSION_CODES.S_V2
                            )
                        } else if (PermissionUtils.equalsPermission(
                                permission,
                                Permission.BLUETOOTH_SCAN
                            )
                        ) {
                            PermissionChecker.checkManifestPermission(
                                permissionInfoList,
                                Manifest.permission.BLUETOOTH_ADMIN, Build.VERSION_CODES.R
                            )
                            PermissionChecker.checkManifestPermission(
                                permissionInfoList,
                                Permission.ACCESS_FINE_LOCATION, Build.VERSION_CODES.R
                            )
                        } else if (PermissionUtils.equalsPermission(
                                permission,
                                Permission.BLUETOOTH_CONNECT
                            )
                        ) {
                            PermissionChecker.checkManifestPermission(
                                permissionInfoList,
                                Manifest.permission.BLUETOOTH, Build.VERSION_CODES.R
                            )
                        } else if (PermissionUtils.equalsPermission(
                                permission,
                                Permission.BLUETOOTH_ADVERTISE
                            )
                        ) {
                            PermissionChecker.checkManifestPermission(
                                permissionInfoList,
                                Manifest.permission.BLUETOOTH_ADMIN, Build.VERSION_CODES.R
                            )
                        } else if (PermissionUtils.equalsPermission(
                                permission,
                                Permission.MANAGE_EXTERNAL_STORAGE
                            )
                        ) {
                            // MANAGE_EXTERNAL_STORAGE 和 READ_EXTERNAL_STORAGE、WRITE_EXTERNAL_STORAGE 的组合
                            PermissionChecker.checkManifestPermission(
                                permissionInfoList,
                                Permission.READ_EXTERNAL_STORAGE, Build.VERSION_CODES.Q
                            )
                            PermissionChecker.checkManifestPermission(
                                permissionInfoList,
                                Permission.WRITE_EXTERNAL_STORAGE, Build.VERSION_CODES.Q
                            )
                        } else if (PermissionUtils.equalsPermission(
                                permission,
                                Permission.READ_PHONE_NUMBERS
                            )
                        ) {
                            PermissionChecker.checkManifestPermission(
                                permissionInfoList,
                                Permission.READ_PHONE_STATE, Build.VERSION_CODES.N_MR1
                            )
                        }
                    }
                }
            }
        }

        // 如果当前不是安卓 13，并且有通知权限申请，则自动将旧版的通知权限一起添加上
        if (!AndroidVersion.isAndroid13()) {
            if (PermissionUtils.containsPermission(
                    permissions,
                    Permission.POST_NOTIFICATIONS
                ) && !PermissionUtils.containsPermission(permissions, Permission.NOTIFICATION_SERVICE)
            ) {
                permissions.add(Permission.NOTIFICATION_SERVICE)
            }

            // 如果当前需要申请设备附近的 WiFi 设备权限，则自动将定位权限一起添加上
            if (PermissionUtils.containsPermission(
                    permissions,
                    Permission.NEARBY_WIFI_DEVICES
                ) && !PermissionUtils.containsPermission(permissions, Permission.ACCESS_FINE_LOCATION)
            ) {
                permissions.add(Permission.ACCESS_FINE_LOCATION)
            }

            // 如果当前需要申请媒体图片音频权限，则自动将 Android 13 以下的存储读取权限一起添加上
            if ((PermissionUtils.containsPermission(
                    permissions,
                    Permission.READ_MEDIA_IMAGES
                ) || PermissionUtils.containsPermission(permissions, Permission.READ_MEDIA_VIDEO) || PermissionUtils.containsPermission(
                    permissions,
                    Permission.READ_MEDIA_AUDIO
                )) &&
                !PermissionUtils.containsPermission(permissions, Permission.READ_EXTERNAL_STORAGE)
            ) {
                permissions.add(Permission.READ_EXTERNAL_STORAGE)
            }
        }

        // 如果当前是安卓 12 以下，并且有扫描蓝牙权限申请，则自动将定位权限一起添加上
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S &&
            PermissionUtils.containsPermission(permissions, Permission.BLUETOOTH_SCAN) &&
            !PermissionUtils.containsPermission(permissions, Permission.ACCESS_FINE_LOCATION)
        ) {
            permissions.add(Permission.ACCESS_FINE_LOCATION)
        }

        // 如果当前需要申请所有文件管理权限，并且是安卓 11 以下，则自动将存储读写权限一起添加上
        if (PermissionUtils.containsPermission(
                permissions,
                Permission.MANAGE_EXTERNAL_STORAGE
            ) && !AndroidVersion.isAndroid11()
        ) {
            // MANAGE_EXTERNAL_STORAGE 和 READ_EXTERNAL_STORAGE、WRITE_EXTERNAL_STORAGE 的组合
            if (!PermissionUtils.containsPermission(
                    permissions,
                    Permission.READ_EXTERNAL_STORAGE
                )
            ) {
                permissions.add(Permission.READ_EXTERNAL_STORAGE)
            }
            if (!PermissionUtils.containsPermission(
                    permissions,
                    Permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                permissions.add(Permission.WRITE_EXTERNAL_STORAGE)
            }
        }

        // 如果当前需要申请活动识别权限，则自动将传感器权限一起添加上
        if (!AndroidVersion.isAndroid10() && PermissionUtils.containsPermission(
                permissions,
                Permission.ACTIVITY_RECOGNITION
            ) &&
            !PermissionUtils.containsPermission(permissions, Permission.BODY_SENSORS)
        ) {
            permissions.add(Permission.BODY_SENSORS)
        }
        // 如果传入的权限全部被授予了，直接回调成功即可
        val delegate: PermissionDelegateImplV26 = PermissionApi.DELEGATE
        val allGranted = permissions.isNotEmpty() && permissions.all {
            PermissionApi.DELEGATE.isGrantedPermission(
                mContext, it
            )
        }
        if (allGranted) {
            call.onGranted(permissions, true)
            return
        }

        // 申请没有被授予过的权限或者被拒绝过的权限
        PermissionFragment.launch(activity, permissions, interceptor, call)
    }

}
