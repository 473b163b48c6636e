/*
 * Koin module: one shared StringPairCallback backed by NotificationPoster, and a new HomeViewModel
 * with eight resolved dependencies per request.
 */
package app.di2

import app.callback.NotificationPoster
import app.callback.StringPairCallback
import app.home.viewmodel.HomeViewModel
import org.koin.dsl.module.module
import contextdsl.androidContext

val appModule = module {

    single<StringPairCallback> {
        NotificationPoster(androidContext())
    }

    factory {
        HomeViewModel(get(),get(),get(),get(),get(),get(),get(),get())
    }

}
