/*
 * Lifecycle observer that logs pause, resume, start and stop, and passes only start and stop on as
 * LifecycleEvent values to one ForegroundListener held in the companion.
 */
package com.elvelin.home.utils

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.review.diff.ForegroundListener

class ForegroundBackgroundListener: LifecycleObserver {

    /**
     * The listener is static, so every instance shares it; it stays set until setListener(null) is
     * called, and each new call replaces the previous one.
     */
    companion object {
        private var listener: ForegroundListener? = null
        fun setListener(listener: ForegroundListener?) {
            this.listener = listener
        }
    }

    private val TAG = "TAG.ForegroundBackgroundListener"

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @SuppressLint("LongLogTag")
    fun onPauseCalled() {
        Log.i(TAG, "APP IS IN ON PAUSE")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @SuppressLint("LongLogTag")
    fun onResumeCalled() {
        Log.i(TAG, "APP IS IN ON RESUME")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @SuppressLint("LongLogTag")
    fun onStartCalled() {
        Log.i(TAG, "APP IS ON FOREGROUND")
        listener?.onStatusChanged(LifecycleEvent.ON_START)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @SuppressLint("LongLogTag")
    fun onStopCalled() {
        Log.i(TAG, "APP IS IN BACKGROUND")
        listener?.onStatusChanged(LifecycleEvent.ON_STOP)
    }
}
