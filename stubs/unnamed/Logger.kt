/*
 * A small stand-in for WorkManager's Logger: `error` logs an error through android.util.Log.
 */
package unnamed

import android.util.Log

class Logger private constructor() {
    fun error(tag: String, msg: String, t: Throwable) {
        Log.e(tag, msg, t)
    }

    companion object {
        private val instance = Logger()

        @JvmStatic
        fun get(): Logger = instance
    }
}
