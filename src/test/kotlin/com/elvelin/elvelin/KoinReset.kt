package com.elvelin.elvelin

import app.di.request.InstanceRequest
import app.koin2.StandAloneKoin

/** Robolectric starts a new App for each test in one class loader: drop the container it started. */
fun resetKoin() {
    StandAloneKoin::class.java.getDeclaredField("koinInstance").apply { isAccessible = true }.set(StandAloneKoin, null)
}

/** The instance the container App started holds for T. */
inline fun <reified T : Any> get(): T =
    StandAloneKoin.koin.koinContext.instanceRegistry.resolve(InstanceRequest("", T::class, null, null))
