package profileheader

/** Bound by networkModule; nothing calls it yet. */
class ProfileHeaderRepository(private val api: ProfileHeaderApi)
