/*
 * Connects the container to the ViewModel store. The returned Lazy builds nothing until it is
 * first read; it then asks a ViewModelProvider, whose factory resolves the class through the
 * shared StandAloneKoin registry. The Lazy uses LazyThreadSafetyMode.NONE, so it must be read from
 * a single thread.
 */
package injection

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.di.request.InstanceRequest
import app.koin2.StandAloneKoin
import util2.ParametersHolder
import kotlin.reflect.KClass

object KoinInjector {
    /**
     * A view model kept in the store of [from] (the owner itself when null), built on first use
     * by the container from its definition of [clazz], under [name] where given.
     */
    fun <T : ViewModel> lazyViewModel(
        owner: LifecycleOwner,
        clazz: KClass<T>,
        key: String?,
        name: String?,
        from: (() -> ViewModelStoreOwner)?,
        parameters: () -> ParametersHolder
    ): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
        // When from is null, owner is cast to ViewModelStoreOwner, so such an owner must implement
        // it or a ClassCastException follows.
        val store = (from?.invoke() ?: owner as ViewModelStoreOwner).viewModelStore
        val factory = object : ViewModelProvider.Factory {
            // modelClass is not consulted; clazz is resolved instead. A null name becomes empty,
            // so the lookup goes by type alone.
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
                StandAloneKoin.koin.koinContext.instanceRegistry.resolve(InstanceRequest(name ?: "", clazz, null, parameters))
        }
        val provider = ViewModelProvider(store, factory)
        // A key lets several instances of one class live in the same store; without one, the
        // provider keys by class.
        if (key == null) provider[clazz.java] else provider[key, clazz.java]
    }
}
