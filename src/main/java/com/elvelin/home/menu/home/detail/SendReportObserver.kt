package com.elvelin.home.menu.home.detail

import androidx.lifecycle.Observer
import com.elvelin.model.networking.home.report.SendReport

/**
 * Stateless, so one shared instance can observe any SendReport source.
 */
internal object SendReportObserver : Observer<SendReport?> {
    override fun onChanged(result: SendReport?) {
        // The report result is not used.
    }
}
