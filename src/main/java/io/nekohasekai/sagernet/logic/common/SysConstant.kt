package io.nekohasekai.sagernet.logic.common

import io.nekohasekai.sagernet.SagerNet

object SysConstant {
    /** Set once the PC program reports that it is connecting. */
    @Volatile
    var IS_CAN_SEND = false

    /** Where an app update is downloaded (shared through the FileProvider, res/xml/file_paths.xml). */
    val DEFAULT_SAVE_FILE_PATH: String
        get() = SagerNet.application.getExternalFilesDir("download")!!.absolutePath
}
