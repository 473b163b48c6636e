/*
 * Exercises the dependency container: App starts it with every declared module, injection into
 * Android components resolves from it, and single, factory, named and duplicate definitions behave
 * as tested. koinOf builds a separate container from the given modules, and the get extension
 * resolves from it by type and an optional name, so most tests never touch the app's container.
 * resetKoin after each test drops the container that App started.
 */
package com.elvelin.elvelin

import android.content.Context
import android.content.SharedPreferences
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import app.di.request.InstanceRequest
import app.koin2.StandAloneKoin
import core.KoinApplication
import di.appModules
import exceptions.DefinitionOverrideException
import exceptions.MultipleDefinitionsException
import exceptions.NoDefinitionException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.dsl.module.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DependencyInjectionTest {
    class Counter
    class Screen : ViewModel()

    @After
    fun tearDown() = resetKoin()

    private fun koinOf(vararg modules: org.koin.dsl.module.Module) = KoinApplication.create().loadModules(modules.toList())

    private inline fun <reified T : Any> KoinApplication.get(name: String = ""): T =
        koinContext.instanceRegistry.resolve(InstanceRequest(name, T::class, null, null))

    @Test
    fun appStartsTheContainerWithItsModules() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        val definitions = StandAloneKoin.koin.koinContext.instanceRegistry.definitionRegistry.definitions
        /**
         * Each entry of appModules is a function of the context that yields a module, and its
         * definitions are counted the same way the container registered them.
         */
        val declared = appModules.sumOf { it(StandAloneKoin.koin.koinContext).definitions.size }
        assertEquals(declared + 2, definitions.size) // the modules, plus Context and Application

        val context: Context by app.inject()
        assertSame(app, context)
        val preferences: SharedPreferences by app.inject()
        /**
         * commit() writes synchronously, so the read right after sees the value, which shows the
         * injected preferences are the package-named private file.
         */
        preferences.edit().putString("seen", "yes").commit()
        assertEquals("yes", app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).getString("seen", null))
    }

    @Test
    fun aViewModelComesFromTheContainerAndStaysInItsOwnersStore() {
        // Screen is added to the container that App already started, because activity.viewModel()
        // resolves from that container.
        StandAloneKoin.koin.loadModules(listOf(module { factory { Screen() } }))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val first: Screen by activity.viewModel()
        val second: Screen by activity.viewModel()
        // The definition is a factory, yet both delegates give one instance, because the
        // activity's ViewModelStore keeps the first and returns it again.
        assertSame(first, second)
    }

    @Test
    fun singleIsSharedAndFactoryIsNew() {
        val koin = koinOf(module { single { Counter() } }, module { factory { StringBuilder() } })
        assertSame(koin.get<Counter>(), koin.get<Counter>())
        assertNotSame(koin.get<StringBuilder>(), koin.get<StringBuilder>())
    }

    @Test(expected = NoDefinitionException::class)
    fun aMissingDefinitionFails() {
        koinOf(module { single { Counter() } }).get<StringBuilder>()
    }

    @Test
    fun severalDefinitionsFailUnlessNamed() {
        val koin = koinOf(module { single("a") { Counter() }; single("b") { Counter() } })
        assertNotSame(koin.get<Counter>("a"), koin.get<Counter>("b"))
        try {
            koin.get<Counter>()
            // This line runs only if the unnamed request resolved; when the expected exception is
            // caught instead, the test passes.
            throw AssertionError("an ambiguous request resolved")
        } catch (expected: MultipleDefinitionsException) {
        }
    }

    @Test(expected = DefinitionOverrideException::class)
    fun anOverrideIsRefusedWithoutItsFlag() {
        // Two unnamed Counter singles go into one container, so loading the second module throws.
        koinOf(module { single { Counter() } }, module { single { Counter() } })
    }
}
