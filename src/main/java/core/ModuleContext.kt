/*
 * Owns the one InstanceRegistry, and through it the DefinitionRegistry, that module building and
 * lookups share.
 */
package core

import app.koin.DefinitionRegistry

/**
 * What the modules resolve their dependencies through.
 */
class ModuleContext {
    val instanceRegistry = InstanceRegistry(DefinitionRegistry())
}
