package bootstrap

import android.content.ComponentCallbacks
import android.content.Context
import org.koin.dsl.module.Module

/**
 * The Kotlin form of [SdkInitKt.startKoin], with its defaults: no extra properties, no properties
 * file, the Android logger.
 */
fun ComponentCallbacks.startKoin(context: Context, modules: List<Module>) =
    SdkInitKt.`startKoin$default`(this, context, modules, null, false, null, 0x1C, null)
