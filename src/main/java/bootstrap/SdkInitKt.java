/*
 * Starts the dependency-injection container from a list of module builders, optionally attaching
 * the Android context and a property map, and reads back its shared context; both go through the
 * StandAloneKoin singleton.
 */
package bootstrap;

import android.content.ComponentCallbacks;
import android.content.Context;

import androidext.AndroidKoin;

import core.ModuleContext;
import core.KoinApplication;

import logging.AndroidLogger;

import logger.Logger;

import modules.ModuleBuilder;

import app.koin2.StandAloneKoin;

import util2.Providers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class SdkInitKt {
    /**
     * The result comes from the standalone singleton, whatever componentCallbacks is passed.
     */
    public static final ModuleContext currentKoin(ComponentCallbacks componentCallbacks) {
        return StandAloneKoin.INSTANCE.getKoin().getKoinContext();
    }

    public static final void startKoin(ComponentCallbacks componentCallbacks, Context context, List<? extends Function1<? super ModuleContext, ModuleBuilder>> modules, Map<String, ? extends Object> properties, boolean useAndroidContext, Logger logger) {
        // The logger is set on the companion, process-wide, before the app is created.
        KoinApplication.Companion.setLogger(logger);
        KoinApplication koin = AndroidKoin.createKoin(StandAloneKoin.INSTANCE.startKoinFromList(modules), context);
        if (useAndroidContext) {
            AndroidKoin.androidContext(koin, context);
        }
        // An empty map skips the properties call entirely.
        if (!properties.isEmpty()) {
            koin.properties(properties);
        }
        koin.load(Providers.provider());
    }

    // Fills in the defaults for the properties (empty map), the flag (false) and the logger, selected by the mask bits.
    public static void startKoin$default(ComponentCallbacks componentCallbacks, Context context, List modules, Map properties, boolean useAndroidContext, Logger logger, int mask, Object handler) {
        // Example: mask 0x18 keeps the caller's properties but forces the flag to false and uses a
        // new AndroidLogger(false); mask values 1 and 2 are never tested.
        startKoin(componentCallbacks, context, modules, (mask & 4) != 0 ? new HashMap<>() : properties, (mask & 8) != 0 ? false : useAndroidContext,
                (mask & 0x10) != 0 ? new AndroidLogger(false) : logger);
    }
}
