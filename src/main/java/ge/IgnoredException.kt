package ge

/** A failure the sign-in neither counts nor shows. */
class IgnoredException : Exception()
