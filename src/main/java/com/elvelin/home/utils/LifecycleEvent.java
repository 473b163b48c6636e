package com.elvelin.home.utils;

/**
 * Lifecycle events that are handled here. They mirror the matching values of
 * {@link androidx.lifecycle.Lifecycle.Event}: {@link LifecycleEvent#ON_START}, {@link LifecycleEvent#ON_STOP},
 * {@link LifecycleEvent#ON_RESUME} and {@link LifecycleEvent#ON_PAUSE}. There are no create or destroy events.
 */
public enum LifecycleEvent {
    /**
     * As per the android lifecycle event {@link androidx.lifecycle.Lifecycle.Event#ON_START}
     */
    ON_START,

    /**
     * As per the android lifecycle event {@link androidx.lifecycle.Lifecycle.Event#ON_STOP}
     */
    ON_STOP,

    /**
     * As per the android lifecycle event {@link androidx.lifecycle.Lifecycle.Event#ON_RESUME}
     */
    ON_RESUME,

    /**
     * As per the android lifecycle event {@link androidx.lifecycle.Lifecycle.Event#ON_PAUSE}
     */
    ON_PAUSE;
}
