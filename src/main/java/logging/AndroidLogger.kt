/*
 * Sends log messages to Logcat under one fixed tag; debug output is dropped unless enabled at
 * construction, and errors get a prefix.
 */
package logging

import android.util.Log
import logger.Logger

internal class AndroidLogger(private val debugEnabled: Boolean = false) : Logger {
    private val tag = "KOIN"

    override fun debug(msg: String) {
        if (debugEnabled) {
            Log.d(tag, msg)
        }
    }

    override fun error(msg: String) {
        Log.e(tag, "[ERROR] - $msg")
    }

    override fun info(msg: String) {
        Log.i(tag, msg)
    }
}
