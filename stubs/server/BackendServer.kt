// Stands in for the app's backend (its REST API and media host), which can't be had here: a small
// HTTP server on this machine with the endpoints the app calls, in-memory state and real rules.
// Start it with `main` (port 8080, or the first argument; with the realtime replacement of stubs/pusher
// on 6001, or the second); the tests start them on free ports. It authorizes the realtime channels
// and publishes to them.
package server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import pusher.PusherServer
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The user is the Bearer token's value. Profiles are kept as the JSON the app reads (ProfileUser);
 * other profiles are named by their profile `id`. Media (pictures, intro videos) are served under
 * any path ending in `/profiles/{name}`. With a [pusher] server, a sent message goes to the
 * recipient's channel `presence-{id}` and to the chat's `presence-{a}-{b}` as "chat-message", and a
 * follow to the followed profile's channel as "new-follower".
 */
class BackendServer(port: Int = 0, private val pusher: PusherServer? = null) {
    private class HttpError(val code: Int, message: String) : Exception(message)

    private class Message(val id: String, val from: String, val to: String, val content: String, val sentOn: String)

    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    private val profiles = LinkedHashMap<String, JsonObject>()          // userId -> profile
    private val media = HashMap<String, ByteArray>()
    private val following = HashMap<String, MutableSet<String>>()       // profile id -> followed ids
    private val blocks = HashMap<String, MutableSet<String>>()          // profile id -> blocked ids
    private val reports = ArrayList<JsonObject>()
    private val ratings = ArrayList<JsonObject>()
    private val views = ArrayList<Pair<String, JsonObject>>()           // viewed id -> {viewer, on}
    private val messages = ArrayList<Message>()
    private val readUpTo = HashMap<Pair<String, String>, Int>()         // (reader, partner) -> count read
    private val beamsSecret = UUID.randomUUID().toString().toByteArray()

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            val (code, body) = try {
                synchronized(this) { 200 to route(exchange) }
            } catch (e: HttpError) {
                e.code to JsonObject().apply { addProperty("message", e.message) }
            } catch (e: Exception) {
                400 to JsonObject().apply { addProperty("message", e.toString()) }
            }
            val bytes = if (body is ByteArray) body else gson.toJson(body as JsonElement).toByteArray()
            exchange.responseHeaders.add("Content-Type", if (body is ByteArray) "application/octet-stream" else "application/json")
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun route(ex: HttpExchange): Any {
        val method = ex.requestMethod
        val path = ex.requestURI.path.trimEnd('/')
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val parts = path.split('/').drop(1)
        if (method == "GET" && parts.size >= 2 && parts[parts.size - 2] == "profiles" && parts[0] != "api")
            return media[parts.last()] ?: throw HttpError(404, "no media ${parts.last()}")
        val user = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
            ?.takeIf { it.isNotEmpty() } ?: throw HttpError(401, "no Bearer token")
        val body = ex.requestBody.readBytes()
        fun json() = JsonParser.parseString(String(body)).asJsonObject
        return when ("$method ${parts.joinToString("/")}") {
            "POST api/profiles" -> createProfile(user, json())
            "GET api/profiles" -> own(user)
            "PUT api/profiles" -> applyFields(own(user), json())
            "DELETE api/profiles" -> deleteProfile(user)
            "POST api/profiles/upload_intro_video" -> uploadIntroVideo(own(user), ex.requestHeaders.getFirst("Content-Type"), body)
            "DELETE api/profiles/delete_intro_video" -> deleteIntroVideo(own(user))
            "POST api/profiles/markers" -> searchMarkers(own(user), json())
            "POST api/profiles/reports" -> json().also { reports.add(it.deepCopy().apply { addProperty("by", idOf(own(user))) }) }
            "POST api/profiles/blocks" -> json().also { blocks.getOrPut(idOf(own(user))) { HashSet() }.add(it.get("id").asString) }
            "POST api/profiles/rate" -> rate(own(user), json())
            "GET api/profiles/views" -> viewsOf(own(user))
            "GET api/messages" -> conversations(own(user), query["viewed"]?.toBoolean())
            "POST api/messages/auth" -> channelAuth(idOf(own(user)), String(body))
            "GET api/messages/beams-auth" -> beamsToken(idOf(own(user)), query["user_id"])
            "GET api/connections" -> connections(idOf(own(user)))
            else -> when {
                method == "GET" && path.startsWith("/api/profiles/markers/") -> marker(own(user), parts.last())
                method == "GET" && path.startsWith("/api/profiles/ratings/") -> ratingsOf(parts.last())
                path.startsWith("/api/messages/") && method == "GET" -> chat(idOf(own(user)), parts.last(), true)
                path.startsWith("/api/messages/") && method == "POST" -> send(idOf(own(user)), parts.last(), json())
                path.startsWith("/api/connections/") && (method == "POST" || method == "DELETE") ->
                    follow(idOf(own(user)), parts.last(), method == "POST")
                else -> throw HttpError(404, "no endpoint $method $path")
            }
        }
    }

    // Profiles

    private fun own(user: String) = profiles[user] ?: throw HttpError(404, "no profile for this user")

    /** Marks the user's profile verified, as the backend's staff do. */
    fun verify(user: String) = own(user).addProperty("verified", true)

    /** What [user]'s profile has reported (each report as received) and blocked (profile ids), as the backend's staff see it. */
    fun reportsBy(user: String) = synchronized(this) { reports.filter { it.get("by").asString == idOf(own(user)) }.map { it.deepCopy() } }

    fun blockedBy(user: String) = synchronized(this) { blocks[idOf(own(user))].orEmpty().toSet() }

    private fun idOf(profile: JsonObject) = profile.get("id").asString

    private fun byId(id: String) = profiles.values.firstOrNull { idOf(it) == id } ?: throw HttpError(404, "no profile $id")

    private fun createProfile(user: String, send: JsonObject): JsonObject {
        if (user in profiles) throw HttpError(409, "this user has a profile")
        val profile = JsonObject().apply {
            addProperty("userId", user)
            addProperty("id", UUID.randomUUID().toString())
            addProperty("type", 0)
            add("videos", JsonArray())
            addProperty("registeredOn", Instant.now().toString())
            addProperty("verified", false)
            addProperty("rate", 0f)
            addProperty("ratedCount", 0)
            RATE_KEYS.forEach { addProperty(it, 0f) }
        }
        profiles[user] = profile
        return applyFields(profile, send)
    }

    /** The fields a SendProfileUser carries; a picture comes as base64 and is kept as a media file. */
    private fun applyFields(profile: JsonObject, send: JsonObject): JsonObject {
        for ((key, value) in send.entrySet()) {
            if (key !in SEND_KEYS || value.isJsonNull) continue
            if (key == "profilePicture") {
                // A screen that saves other fields sends the stored picture's id back: it stays.
                if (value.asString == profile.get("profilePicture")?.takeIf { !it.isJsonNull }?.asString) continue
                profile.get("profilePicture")?.takeIf { !it.isJsonNull }?.let { media.remove(it.asString) }
                profile.addProperty(key, store(Base64.getMimeDecoder().decode(value.asString)))
            } else profile.add(key, value)
        }
        return profile
    }

    private fun deleteProfile(user: String): JsonObject {
        val profile = own(user)
        deleteIntroVideo(profile)
        profile.get("profilePicture")?.takeIf { !it.isJsonNull }?.let { media.remove(it.asString) }
        profiles.remove(user)
        following.remove(idOf(profile))
        following.values.forEach { it.remove(idOf(profile)) }
        return profile
    }

    private fun store(bytes: ByteArray) = UUID.randomUUID().toString().also { media[it] = bytes }

    /** Multipart: the "Video" file, "Thumbnail" (base64 image) and "Duration" (seconds). */
    private fun uploadIntroVideo(profile: JsonObject, contentType: String?, body: ByteArray): JsonObject {
        val boundary = contentType?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() }
            ?: throw HttpError(400, "not multipart")
        val form = multipart(body, boundary)
        val video = form["Video"] ?: throw HttpError(400, "no Video part")
        deleteIntroVideo(profile)
        profile.addProperty("introVideo", store(video))
        form["Thumbnail"]?.let { profile.addProperty("introVideoThumbnail", store(Base64.getMimeDecoder().decode(String(it).trim()))) }
        form["Duration"]?.let { profile.addProperty("introVideoDuration", String(it).trim().toDouble()) }
        return profile
    }

    private fun deleteIntroVideo(profile: JsonObject): JsonObject {
        for (key in listOf("introVideo", "introVideoThumbnail")) {
            profile.get(key)?.takeIf { !it.isJsonNull }?.let { media.remove(it.asString) }
            profile.add(key, JsonNull.INSTANCE)
        }
        profile.add("introVideoDuration", JsonNull.INSTANCE)
        return profile
    }

    private fun multipart(body: ByteArray, boundary: String): Map<String, ByteArray> {
        val text = String(body, Charsets.ISO_8859_1)   // one char a byte, so the parts' bytes survive
        return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.associate { part ->
            val head = part.substringBefore("\r\n\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: ""
            name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
    }

    /** A profile as the other endpoints show it (ProfileMarkerUser): without the owner's userId. */
    private fun public(profile: JsonObject) = profile.deepCopy().apply { remove("userId") }

    // Markers

    private fun searchMarkers(me: JsonObject, filter: JsonObject): JsonArray {
        val blocked = blocks[idOf(me)].orEmpty()
        val from = filter.obj("location")
        val maxDistance = filter.num("distanceInMeters")
        val result = JsonArray()
        for (profile in profiles.values) {
            if (profile === me || idOf(profile) in blocked) continue
            val data = profile.get("profileData")?.takeIf { !it.isJsonNull }
                ?.let { JsonParser.parseString(it.asString) }?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            val personal = data.obj("personalData") ?: JsonObject()
            if (!filter.accepts("profileTypes", profile.num("type")) ||
                !filter.accepts("teamTypes", data.num("teamType")) ||
                !filter.accepts("divisions", data.obj("teamData")?.num("division")) ||
                !filter.accepts("lateralities", personal.num("laterality")) ||
                !filter.accepts("personalStatus", data.num("status")) ||
                !filter.accepts("playerPositions", data.num("mainPosition")) ||
                !filter.accepts("staffPositions", data.num("position"))) continue
            if (filter.bool("verified") == true && profile.bool("verified") != true) continue
            val text = filter.str("searchText")?.trim()?.lowercase()
            if (!text.isNullOrEmpty() && listOf("name", "lastName", "alias").none { personal.str(it)?.lowercase()?.contains(text) == true }) continue
            val years = filter.obj("yearRange")
            if (years != null) {
                val born = personal.str("dateOfBirth")?.take(4)?.toIntOrNull()
                if (years.num("from")?.let { born == null || born < it.toInt() } == true ||
                    years.num("to")?.let { born == null || born > it.toInt() } == true) continue
            }
            val at = profile.obj("location")
            val distance = if (from != null && at != null) meters(from, at) else null
            if (maxDistance != null && (distance == null || distance > maxDistance)) continue
            result.add(JsonObject().apply { addProperty("distance", distance); add("profile", public(profile)) })
        }
        return result
    }

    /** One profile's marker; looking at it counts as a view of that profile. */
    private fun marker(me: JsonObject, id: String): JsonObject {
        val profile = byId(id)
        if (profile !== me) {
            views.removeAll { it.first == id && it.second.str("viewer") == idOf(me) }
            views.add(id to JsonObject().apply { addProperty("viewer", idOf(me)); addProperty("viewedOn", Instant.now().toString()) })
        }
        val distance = me.obj("location")?.let { from -> profile.obj("location")?.let { meters(from, it) } }
        return JsonObject().apply { addProperty("distance", distance); add("profile", public(profile)) }
    }

    /** Great-circle distance between two locations (x = longitude, y = latitude). */
    private fun meters(a: JsonObject, b: JsonObject): Double {
        val (lat1, lat2) = Math.toRadians(a.num("y")!!) to Math.toRadians(b.num("y")!!)
        val dLon = Math.toRadians(b.num("x")!! - a.num("x")!!)
        val h = sin((lat2 - lat1) / 2).pow(2) + cos(lat1) * cos(lat2) * sin(dLon / 2).pow(2)
        return 2 * 6_371_000 * asin(sqrt(h))
    }

    private fun viewsOf(me: JsonObject) = JsonArray().apply {
        views.filter { it.first == idOf(me) }.reversed().forEach { (_, view) ->
            val viewer = profiles.values.firstOrNull { idOf(it) == view.str("viewer") } ?: return@forEach
            add(JsonObject().apply { add("profile", public(viewer)); add("viewedOn", view.get("viewedOn")) })
        }
    }

    // Ratings: one per rater and profile, a new one replaces the old; the profile carries the
    // averages and the count.

    private fun rate(me: JsonObject, review: JsonObject): JsonObject {
        val rated = byId(review.str("profileId") ?: throw HttpError(400, "no profileId"))
        if (rated === me) throw HttpError(400, "a profile can't rate itself")
        ratings.removeAll { it.str("ratedBy") == idOf(me) && it.str("profileId") == idOf(rated) }
        val stored = JsonObject().apply {
            addProperty("id", UUID.randomUUID().toString())
            addProperty("profileId", idOf(rated))
            addProperty("ratedBy", idOf(me))
            RATE_KEYS.forEach { addProperty(it, review.num(it)) }
            addProperty("comment", review.str("comment"))
            addProperty("createdOn", Instant.now().toString())
        }
        ratings.add(stored)
        val mine = ratings.filter { it.str("profileId") == idOf(rated) }
        RATE_KEYS.forEach { key -> rated.addProperty(key, mine.map { it.num(key) ?: 0.0 }.average().toFloat()) }
        rated.addProperty("rate", mine.map { r -> RATE_KEYS.sumOf { r.num(it) ?: 0.0 } / RATE_KEYS.size }.average().toFloat())
        rated.addProperty("ratedCount", mine.size)
        return stored.deepCopy().apply { add("profileRated", public(rated)) }
    }

    /** A profile's ratings, each with the profile of whoever gave it. */
    private fun ratingsOf(id: String) = JsonArray().apply {
        ratings.filter { it.str("profileId") == id }.forEach { r ->
            add(r.deepCopy().apply {
                profiles.values.firstOrNull { idOf(it) == r.str("ratedBy") }?.let { add("profileRated", public(it)) }
            })
        }
    }

    // Connections

    private fun connections(me: String) = JsonObject().apply {
        add("following", JsonArray().apply { following[me].orEmpty().forEach { id -> add(public(byId(id))) } })
        add("followers", JsonArray().apply {
            following.filter { me in it.value }.keys.forEach { id -> add(public(byId(id))) }
        })
    }

    private fun follow(me: String, other: String, on: Boolean): JsonObject {
        byId(other)
        if (other == me) throw HttpError(400, "a profile can't follow itself")
        if (on && following.getOrPut(me) { LinkedHashSet() }.add(other))
            pusher?.publish("presence-$other", "new-follower", gson.toJson(public(byId(me))))
        if (!on) following[me]?.remove(other)
        return connections(me)
    }

    // Messages

    private fun between(a: String, b: String) = messages.filter { (it.from == a && it.to == b) || (it.from == b && it.to == a) }

    /** Both sides of a chat name it the same: its two ids in order. */
    private fun chatIds(a: String, b: String) = if (a < b) a to b else b to a

    private fun chat(me: String, other: String, read: Boolean): JsonObject {
        byId(other)
        val history = between(me, other)
        if (read) readUpTo[me to other] = history.size
        return JsonObject().apply {
            addProperty("profile1Id", chatIds(me, other).first)
            addProperty("profile2Id", chatIds(me, other).second)
            add("chatMessages", JsonArray().apply { history.forEach { add(messageJson(it)) } })
        }
    }

    private fun send(me: String, other: String, body: JsonObject): JsonObject {
        if (other in blocks[me].orEmpty() || me in blocks[other].orEmpty()) throw HttpError(403, "blocked")
        val content = body.str("content")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "no content")
        byId(other)
        val message = Message(UUID.randomUUID().toString(), me, other, content, Instant.now().toString())
        messages.add(message)
        pusher?.let {
            val data = gson.toJson(messageJson(message).apply { addProperty("fromName", nameOf(byId(me))) })
            it.publish("presence-$other", "chat-message", data)
            it.publish(chatIds(me, other).let { (a, b) -> "presence-$a-$b" }, "chat-message", data)
        }
        return chat(me, other, true)
    }

    /** The sender's name as the app shows it: personal name and last name, else the team's name. */
    private fun nameOf(profile: JsonObject): String {
        val data = profile.str("profileData")?.let { JsonParser.parseString(it).asJsonObject } ?: return ""
        val personal = data.obj("personalData")
        val name = listOfNotNull(personal?.str("name"), personal?.str("lastName")).joinToString(" ")
        return name.ifBlank { data.obj("teamData")?.str("teamName").orEmpty() }
    }

    /** The realtime server's signature for a channel the user joins, as its client asks for it (a form). */
    private fun channelAuth(me: String, form: String): JsonElement {
        val pusher = pusher ?: throw HttpError(404, "no realtime server")
        val fields = form.split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val channel = fields["channel_name"] ?: throw HttpError(400, "no channel_name")
        val data = if (channel.startsWith("presence-")) JsonObject().apply { addProperty("user_id", me) }.toString() else null
        return JsonParser.parseString(pusher.authenticate(fields["socket_id"] ?: throw HttpError(400, "no socket_id"), channel, data))
    }

    /** The user's Beams token: a JWT for their profile id, signed (HMAC-SHA256) with this server's Beams secret. */
    private fun beamsToken(me: String, userId: String?): JsonObject {
        if (userId != me) throw HttpError(403, "user_id is not this user's profile")
        fun base64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
        val claims = JsonObject().apply { addProperty("sub", me); addProperty("exp", Instant.now().epochSecond + 86_400) }
        val unsigned = base64("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." + base64(claims.toString().toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(beamsSecret, "HmacSHA256")) }
        return JsonObject().apply { addProperty("token", unsigned + "." + base64(mac.doFinal(unsigned.toByteArray()))) }
    }

    /** One entry a partner, newest first: the last message, and whether all of it has been read. */
    private fun conversations(me: JsonObject, viewed: Boolean?) = JsonArray().apply {
        val id = idOf(me)
        val partners = messages.filter { it.from == id || it.to == id }.map { if (it.from == id) it.to else it.from }.distinct()
        partners.map { it to between(id, it) }.sortedByDescending { it.second.last().sentOn }.forEach { (other, history) ->
            val partner = profiles.values.firstOrNull { idOf(it) == other } ?: return@forEach
            val read = history.drop(readUpTo[id to other] ?: 0).none { it.to == id }
            if (viewed != null && viewed != read) return@forEach
            add(JsonObject().apply {
                addProperty("profileId", other)
                add("type", partner.get("type"))
                add("profileData", partner.get("profileData"))
                add("profilePicture", partner.get("profilePicture"))
                add("lastChatMessage", messageJson(history.last()))
                addProperty("viewed", read)
                add("profileVerified", partner.get("verified"))
            })
        }
    }

    private fun messageJson(m: Message) = JsonObject().apply {
        addProperty("id", m.id); addProperty("content", m.content); addProperty("sentBy", m.from); addProperty("sentOn", m.sentOn)
    }

    // Reading the JSON the app sends

    private fun JsonObject.field(key: String) = get(key)?.takeIf { !it.isJsonNull }
    private fun JsonObject.obj(key: String) = field(key)?.takeIf { it.isJsonObject }?.asJsonObject
    private fun JsonObject.num(key: String) = field(key)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asDouble
    private fun JsonObject.str(key: String) = field(key)?.asString
    private fun JsonObject.bool(key: String) = field(key)?.asBoolean

    /** An empty or absent list accepts anything; otherwise the value must be one of its codes. */
    private fun JsonObject.accepts(key: String, value: Double?): Boolean {
        val codes = field(key)?.asJsonArray?.map { it.asDouble } ?: return true
        return codes.isEmpty() || value in codes
    }

    companion object {
        private val RATE_KEYS = listOf("rateTactic", "ratePhysic", "rateTechnique", "rateMental", "rateCompromise")
        private val SEND_KEYS = setOf("type", "profilePicture", "profileData", "location", "city", "country",
            "description", "additionalInformation", "videos")

        @JvmStatic
        fun main(args: Array<String>) {
            val pusher = PusherServer(port = args.getOrNull(1)?.toInt() ?: 6001).start()
            val server = BackendServer(args.firstOrNull()?.toInt() ?: 8080, pusher).start()
            println("Replacement backend on ${server.url}, its realtime server on port ${pusher.port}")
        }
    }
}
