package app.di

import connections.ConnectionsViewModel
import org.koin.dsl.module.module
import report2.ReportSender

val cacheModule = module {

    factory { ReportSender(get()) }

    // A factory builds a new instance on every request, so no ConnectionsViewModel state is
    // shared.
    factory { ConnectionsViewModel(sessionDao = get(), profileRepository = get(), prefs = get(), filterLoader = get(), conexionsLoader = get(), analytics = get(), reportSender = get(), dispatchers = get()) }
}
