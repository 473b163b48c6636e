package util2

object Providers {
    /**
     * Returns a function that creates a new [ParametersHolder].
     */
    @JvmStatic
    fun provider(): () -> ParametersHolder = {
     ParametersHolder()
    }
}
