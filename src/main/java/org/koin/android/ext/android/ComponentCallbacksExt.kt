/*
 * Gives any Android component the one shared container context. inject defers lookup until first
 * access, resolving T's class under an empty name. The Lazy then caches the result.
 */
package org.koin.android.ext.android

import android.content.ComponentCallbacks
import app.di.request.InstanceRequest
import app.koin2.StandAloneKoin
import core.ModuleContext
import util2.Providers

fun ComponentCallbacks.getKoin(): ModuleContext = StandAloneKoin.koin.koinContext

inline fun <reified T : Any> ComponentCallbacks.inject(): Lazy<T> = lazy {
    getKoin().instanceRegistry.resolve<T>(InstanceRequest("", T::class, null, Providers.provider()))
}
