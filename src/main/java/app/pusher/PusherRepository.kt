/*
 * connect takes a token and a profile id and reports success through completion. setScreen routes
 * events to one screen's listener, and the chat and principal channels are disconnected
 * separately.
 */
package app.pusher

/** The app's realtime connection (PusherRepositoryImp): one client, the own channel and a chat channel. */
interface PusherRepository {
    fun connect(token: String, profileId: String, completion: (Boolean) -> Unit)
    fun subscribePrincipal()
    fun connectToChat(id1: String, id2: String)
    fun setScreen(screen: PusherChannel, listener: (EventType, Any) -> Unit)
    fun setScreenChangeListener(listener: (EventType, PusherChannel, Pair<String, String>) -> Unit)
    fun disconnectChat()
    fun disconnectPrincipal()
}
