package app.pusher

/**
 * Where the realtime server is: the JVM system properties elvelin.pusherHost, elvelin.pusherPort
 * and elvelin.pusherKey, else the replacement server (stubs/pusher) on this machine. Channels are
 * authorized by the backend's POST /api/messages/auth, under its base URL elvelin.baseUrl. Read at
 * each connect.
 */
object PusherSettings {
    val host: String get() = System.getProperty("elvelin.pusherHost") ?: "127.0.0.1"
    val port: Int get() = System.getProperty("elvelin.pusherPort")?.toInt() ?: 6001
    val key: String get() = System.getProperty("elvelin.pusherKey") ?: "app-key"
    val authUrl: String get() = (System.getProperty("elvelin.baseUrl") ?: "http://127.0.0.1:8080") + "/api/messages/auth"
}
