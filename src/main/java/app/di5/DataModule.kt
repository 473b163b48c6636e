/*
 * Registers Koin factories that build a new MessagesLoader or MessagesViewModel per request,
 * resolving arguments with get().
 */
package app.di5

import app.messages.MessagesViewModel
import org.koin.dsl.module.Module
import org.koin.dsl.module.module
import repository.MessagesLoader

val module: Module = module {
    factory {
        MessagesLoader(get())
    }
    factory {
        MessagesViewModel(get(), get(), get(), get(), get())
    }
}
