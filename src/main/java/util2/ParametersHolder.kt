package util2

/**
 * The parameters a definition is built with.
 */
class ParametersHolder(vararg val values: Any?)
