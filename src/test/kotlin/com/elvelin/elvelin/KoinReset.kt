package com.elvelin.elvelin

import app.koin2.StandAloneKoin

/** Robolectric starts a new App for each test in one class loader: drop the container it started. */
fun resetKoin() {
    StandAloneKoin::class.java.getDeclaredField("koinInstance").apply { isAccessible = true }.set(StandAloneKoin, null)
}
