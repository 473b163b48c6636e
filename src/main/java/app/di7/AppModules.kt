/*
 * Declares a dependency-injection module that binds each repository, API and dispatcher interface
 * to an implementation class. Every factory block builds a new instance each time its type is
 * requested, while the single block builds one PusherRepository and hands out that same instance.
 * Each get() argument is looked up by type in the same container when the object is created, so a
 * missing binding fails only at that point.
 */
package app.di7

import api.ApiService
import api.ApiServiceImpl
import app.chat.ChatRepository
import app.chat.ChatRepositoryImpl
import api.ApiClient
import api.ApiClientImpl
import user.onboarding.repository.ProfileMarkerRepository
import user.onboarding.repository.ProfileRepositoryImpl as ConfigSourceImpl
import contacts3.ConexionsRepository
import contacts3.ConexionsRepositoryImpl
import coroutines.DispatcherProvider
import org.koin.dsl.module.module
import profile.repo.ProfileRepository
import profile.repo.ProfileRepositoryImpl
import app.pusher.PusherRepository
import app.pusher.PusherRepositoryImp
import review.repo.ReviewRepository
import review.repo.ReviewRepositoryImpl
import app.sync.session.AuthRepository
import app.sync.session.SessionSyncerImpl
import report.ReportRepository
import report.ReportRepositoryImpl
import contextdsl.androidContext
import kotlinx.coroutines.Dispatchers

val appModule = module {

    factory<DispatcherProvider> {
        DispatcherProvider(Dispatchers.IO, Dispatchers.Main)
    }

    factory<ProfileRepository> {
        // The three get() calls are resolved by type when a ProfileRepository is requested.
        ProfileRepositoryImpl(get(), get(), get())
    }

        // ConfigSourceImpl is an import alias for
        // user.onboarding.repository.ProfileRepositoryImpl, not the
        // profile.repo.ProfileRepositoryImpl bound above.
        factory<ProfileMarkerRepository> { ConfigSourceImpl(get()) }

        factory<ConexionsRepository> { ConexionsRepositoryImpl(get()) }

        factory<ApiService> { ApiServiceImpl(get()) }

        factory<ChatRepository> { ChatRepositoryImpl(get()) }

        factory<ReportRepository> { ReportRepositoryImpl(get()) }

        factory<ApiClient> { ApiClientImpl(get()) }


        factory<ReviewRepository> { ReviewRepositoryImpl(get(), get()) }

        // Callers asking for AuthRepository get SessionSyncerImpl, which takes the app's Context from
        // androidContext() instead of from get().
        factory<AuthRepository> {
            SessionSyncerImpl(
                androidContext()
            )
        }



        // Using single instead of factory keeps one PusherRepositoryImp, so every caller shares
        // its state.
        single<PusherRepository> { PusherRepositoryImp(androidContext()) }

}
