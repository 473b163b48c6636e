package contextdsl

import android.content.Context
import modules.ModuleBuilder

/** The application's Context, which the Android start declares. */
fun ModuleBuilder.androidContext(): Context = get()
