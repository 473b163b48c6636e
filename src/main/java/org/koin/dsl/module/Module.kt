/*
 * A module is a function from context to builder; module runs the given block on a fresh
 * ModuleBuilder for each context.
 */
package org.koin.dsl.module

import core.ModuleContext
import modules.ModuleBuilder

/** A module: given the context, the definitions it declares. */
typealias Module = (ModuleContext) -> ModuleBuilder

fun module(block: ModuleBuilder.() -> Unit): Module = { context -> ModuleBuilder(context).apply(block) }
