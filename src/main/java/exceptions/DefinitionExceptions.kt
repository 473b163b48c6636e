/*
 * Declares the unchecked failures that the container's definition lookups and registrations can
 * raise, each carrying only a message.
 */
package exceptions

class NoDefinitionException(msg: String) : RuntimeException(msg)

class MultipleDefinitionsException(msg: String) : RuntimeException(msg)

class DefinitionOverrideException(msg: String) : RuntimeException(msg)

class DefinitionVisibilityException(msg: String) : RuntimeException(msg)
