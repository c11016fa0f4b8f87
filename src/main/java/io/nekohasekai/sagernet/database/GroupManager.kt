package io.nekohasekai.sagernet.database

/**
 * A plain holder: nothing here sets or clears the reference.
 */
object GroupManager {
    /** The screen that shows profile groups, while one is open. */
    var userInterface: Any? = null
}
