/*
 * Registers Koin factory definitions. Each injection builds a new GetUserVieweds from the
 * ApiClient, and a new ProfileViewedsViewModel whose five arguments Koin resolves by type.
 */
package app.module

import app.viewmodel.ProfileViewedsViewModel
import api.ApiClient
import core.ModuleContext
import usecase.GetUserVieweds
import modules.ModuleBuilder
import org.koin.dsl.module.module

object AppModules {

    val module: ModuleContext.() -> ModuleBuilder = module {
        factory {
            GetUserVieweds(get<ApiClient>())
        }

        factory {
            ProfileViewedsViewModel(
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }
}
