/*
 * Declares Koin factory bindings, so each injection builds a new ReportSender or
 * ConnectionsViewModel, with every constructor argument resolved by get().
 */
package app.di

import connections.ConnectionsViewModel
import org.koin.dsl.module.module
import report2.ReportSender

val cacheModule = module {

    factory { ReportSender(get()) }

    factory { ConnectionsViewModel(session = get(), repository = get(), preferences = get(), postUserContact = get(), deleteUserContact = get(), getProfileMarker = get(), postReportUser = get(), dispatchers = get()) }
}
