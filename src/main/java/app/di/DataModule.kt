package app.di

import connections.ConnectionsViewModel
import org.koin.dsl.module.module
import report2.ReportSender
import report.ReportRepository
import report.ReportRepositoryImpl
import user.onboarding.repository.ConfigSource
import user.onboarding.repository.ProfileRepositoryImpl as ConfigSourceImpl

val cacheModule = module {

    factory { ReportSender(get()) }

    // app/di7 binds these too; they stay here until that module joins the build.
    factory<ReportRepository> { ReportRepositoryImpl(get()) }
    factory<ConfigSource> { ConfigSourceImpl(get()) }

    // A factory builds a new instance on every request, so no ConnectionsViewModel state is
    // shared.
    factory { ConnectionsViewModel(session = get(), repository = get(), preferences = get(), postUserContact = get(), deleteUserContact = get(), getProfileMarker = get(), postReportUser = get(), dispatchers = get()) }
}
