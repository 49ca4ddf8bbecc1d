package com.gardenor.util.thread

import android.os.Handler
import android.os.Looper

object ThreadUtil {

    /** Handler of the main (UI) thread. */
    @JvmStatic
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Queues [runnable] on the main thread. It always runs later, even when called from the main
     * thread.
     */
    @JvmStatic
    fun postInMainThread(runnable: Runnable) {
        mainHandler.post(runnable)
    }
}
