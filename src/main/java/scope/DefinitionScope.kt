package scope

/**
 * A named scope: a request made in it only sees the definitions declared under its id.
 */
class DefinitionScope(val id: String)
