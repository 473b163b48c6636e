package pages

/** The intro's pages, in order. */
enum class OnboardingPage { ONE, TWO, THREE }
