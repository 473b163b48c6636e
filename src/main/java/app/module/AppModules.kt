package app.module

import app.viewmodel.ProfileViewedsViewModel
import api.ApiClient
import core.ModuleContext
import usecase.GetUserVieweds
import moduledefinition.ModuleBuilder
import moduledsl.createModule

object AppModules {

    val module: ModuleContext.() -> ModuleBuilder = createModule {
        definition {
            // ApiClient is resolved by type from the registered definitions.
            GetUserVieweds(get<ApiClient>())
        }

        definition {
            // Each of the five arguments is resolved by its inferred parameter type.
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
