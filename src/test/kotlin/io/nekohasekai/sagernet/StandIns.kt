package io.nekohasekai.sagernet

import apistub.ApiServer

/** The host-side stand-ins, started once per test run on the ports of the app's settings. */
object StandIns {
    val api: ApiServer by lazy { ApiServer().start(18922) }
}
