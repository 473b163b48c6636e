package com.elvelin.elvelin

import app.di.request.InstanceRequest
import app.koin2.StandAloneKoin
import pusher.PusherServer
import server.BackendServer

/** Robolectric starts a new App for each test in one class loader: drop the container it started. */
fun resetKoin() {
    StandAloneKoin::class.java.getDeclaredField("koinInstance").apply { isAccessible = true }.set(StandAloneKoin, null)
}

/** The instance the container App started holds for T. */
inline fun <reified T : Any> get(): T =
    StandAloneKoin.koin.koinContext.instanceRegistry.resolve(InstanceRequest("", T::class, null, null))

/** From @BeforeClass: the replacement backend on a free loopback port, with the app's base URL at it. */
fun startBackend(pusher: PusherServer? = null): BackendServer =
    BackendServer(pusher = pusher).start().also { System.setProperty("elvelin.baseUrl", it.url) }

/** From @AfterClass: stops it and drops the base URL. */
fun BackendServer.stopBackend() {
    stop()
    System.clearProperty("elvelin.baseUrl")
}
