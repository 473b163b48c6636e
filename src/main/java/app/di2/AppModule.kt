package app.di2

import app.callback.NotificationPoster
import app.callback.StringPairCallback
import app.database.ArchAppDatabaseProvider
import app.home.viewmodel.HomeViewModel
import org.koin.dsl.module.module

val appModule = module {

    // Registered as single, so every injection of StringPairCallback shares one
    // NotificationPoster.
    single<StringPairCallback> {
        NotificationPoster(ArchAppDatabaseProvider.getContext(this))
    }

    factory {
        HomeViewModel(get(),get(),get(),get(),get(),get(),get(),get())
    }

}
