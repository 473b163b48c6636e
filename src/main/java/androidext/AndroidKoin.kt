/*
 * Seeds a KoinApplication for Android: one helper registers the Context, and the other loads
 * properties from an assets file. Both return the koin they were given, so calls can be chained.
 */
@file:JvmName("AndroidKoin")

package androidext

import android.app.Application
import android.content.Context
import core.KoinApplication
import org.koin.dsl.definition.BeanDefinition
import java.util.Properties

/** Declares the application's Context (and Application) in the container. */
fun createKoin(koin: KoinApplication, context: Context): KoinApplication {
    val registry = koin.koinContext.instanceRegistry.definitionRegistry
    registry.addDefinition(BeanDefinition(clazz = Context::class, allowOverride = true) { context })
    // An Application is registered under both types, so a lookup of either type resolves to this
    // same object.
    if (context is Application) registry.addDefinition(BeanDefinition(clazz = Application::class, allowOverride = true) { context })
    return koin
}

/** Adds the properties of the assets file, where the app ships one. */
@JvmOverloads
fun androidContext(koin: KoinApplication, context: Context, fileName: String = "koin.properties"): KoinApplication {
    val properties = Properties()
    // list("") lists the assets root. When the file is absent, the empty Properties is still
    // handed to koin, and use closes the stream after loading.
    if (context.assets.list("")?.contains(fileName) == true) {
        context.assets.open(fileName).use { properties.load(it) }
    }
    koin.properties.load(properties)
    return koin
}
