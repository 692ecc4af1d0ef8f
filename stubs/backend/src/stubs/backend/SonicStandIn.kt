/*
 * Stand-in for the Sonic JSON:API backend (stubs/backend), for tests and local runs on a loopback port.
 * It serves the small catalog in backend/catalog.json (a test resource) and keeps its own users, tokens,
 * favorites, playback reports, consents and subscriptions in memory. It also serves the media (a tone made
 * on each request) and the image its answers point at. Not the real service: only the endpoints the app calls.
 * Run on its own: see stubs/backend/README.md.
 */
package stubs.backend

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class SonicStandIn(catalogResource: String = "/backend/catalog.json") {

    class User(val id: String, val username: String?, var password: String?) {
        val anonymous get() = username == null
        val favoriteShows = LinkedHashSet<String>()
        val favoriteVideos = LinkedHashSet<String>()
        /** video id -> position in ms, most recent report last */
        val positions = LinkedHashMap<String, Long>()
        val consents = HashMap<String, List<Map<String, Any?>>>()
        val subscriptions = ArrayList<Subscription>()
        var resetRequested = false
    }

    class Subscription(val id: String, val planId: String, val token: String, val campaignCode: String?,
                       val start: Date, var status: String = "ACTIVE")

    /** An error answer. Its meta is always sent (the app reads meta of payment errors without a null check). */
    class Failure(val status: Int, val code: String, val detail: String = code, val hint: String? = null) : RuntimeException(code)

    private class Doc {
        val included = LinkedHashMap<String, Map<String, Any?>>()
        fun include(res: Map<String, Any?>) { included.putIfAbsent("${res["type"]}:${res["id"]}", res) }
    }

    private val mapper = jacksonObjectMapper()
    private val catalog: JsonNode = mapper.readTree(javaClass.getResourceAsStream(catalogResource)
        ?: error("no catalog at $catalogResource"))
    /** The catalog's existing accounts, then those registered here. */
    private val users = ConcurrentHashMap<String, User>().apply {
        catalog["users"]?.forEach { put(it["id"].asText(), User(it["id"].asText(), it["username"].asText(), it["password"].asText())) }
    }
    private val tokens = ConcurrentHashMap<String, User>()
    /** purchase token -> the user whose subscription it paid for */
    private val usedPurchaseTokens = ConcurrentHashMap<String, User>()
    private val startedAt = System.currentTimeMillis()
    private var server: HttpServer? = null
    lateinit var baseUrl: String
        private set

    /** The SKUs the store sells: the billing stand-in's catalog (stubs/billing), on the same class path. */
    private val storeSkus: List<String> = javaClass.getResourceAsStream("/billing/catalog.json")
        ?.let { mapper.readTree(it).map { sku -> sku["productId"].asText() } } ?: emptyList()
    private val shows get() = catalog["shows"].toList()
    private val videos get() = catalog["videos"].toList()
    private val freePackage get() = catalog["freePackage"].asText()

    fun start(port: Int = 0): SonicStandIn {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { ex -> handle(ex) }
        http.start()
        server = http
        baseUrl = "http://127.0.0.1:${http.address.port}/"
        return this
    }

    /** Starts on a free port and points the app at it: the setting DebugModeSupport reads; stop() takes it back. */
    fun startForTheApp(): SonicStandIn = start().also { System.setProperty(APP_URL_SETTING, baseUrl) }

    fun stop() {
        server?.stop(0) ?: return
        if (System.getProperty(APP_URL_SETTING) == baseUrl) System.clearProperty(APP_URL_SETTING)
    }

    /** Ends every session, as when the tokens expire: their next use gets invalid.token. */
    fun expireTokens() = tokens.clear()

    /** The account with this username (its favorites, consents...), if there is one. */
    fun user(username: String): User? = users.values.firstOrNull { it.username.equals(username, true) }

    /** The price plans of this account's active subscriptions. */
    fun activePlans(username: String): List<String> = users.values.filter { it.username.equals(username, true) }
        .flatMap { user -> user.subscriptions.filter { it.status == "ACTIVE" }.map { it.planId } }

    /** The resume points that users with a session have stored for this video (playback/report). */
    fun resumePoints(videoId: String): List<Long> =
        tokens.values.distinct().mapNotNull { synchronized(it.positions) { it.positions[videoId] } }

    // ---- HTTP ----

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.rawPath.trimStart('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
            val query = parseQuery(ex.requestURI.rawQuery)
            val method = ex.requestMethod
            when (path.first()) {
                "media" -> return sendClip(ex, video(path.last().removeSuffix(".wav")))
                "images" -> return sendFile(ex, "/backend/image.png", "image/png")
            }
            if (path == listOf("token") && method == "GET") {
                return send(ex, 200, document(tokenRes(newSession(newAnonymous())), Doc()))
            }
            val user = bearer(ex)?.let { tokens[it] } ?: throw Failure(400, "invalid.token", "missing or expired token")
            val body = ex.requestBody.readBytes().let { if (it.isEmpty()) null else mapper.readTree(it) }
            val answer = route(method, path, query, body, user, ex)
            if (answer == null) send(ex, 204, null) else send(ex, 200, answer)
        } catch (f: Failure) {
            val meta: Map<String, String> = f.hint?.let { mapOf("hint" to it) } ?: emptyMap()
            send(ex, f.status, mapOf("errors" to listOf(mapOf("status" to f.status.toString(), "code" to f.code, "detail" to f.detail, "meta" to meta))))
        } catch (e: Exception) {
            send(ex, 500, mapOf("errors" to listOf(mapOf("status" to "500", "code" to "internal.error", "detail" to e.toString()))))
        }
    }

    private fun route(method: String, p: List<String>, q: Map<String, String>, body: JsonNode?, user: User, ex: HttpExchange): Any? {
        val doc = Doc()
        val route = "$method ${p.joinToString("/")}"
        return when {
            route == "POST login" -> login(body?.get("credentials"))
            route == "POST logout" -> {
                tokens.remove(bearer(ex)); document(tokenRes(newSession(newAnonymous())), doc)
            }
            route == "POST users/registration/registerAndLogin" -> register(body)
            route == "POST users/registration/resetPassword" -> {
                val u = users.values.firstOrNull { it.username.equals(body?.get("username")?.asText(), true) }
                    ?: throw Failure(404, "not.found", "no such user")
                u.resetRequested = true; null
            }
            route == "POST users/registration/changePassword" -> {
                if (user.anonymous) throw Failure(401, "unauthorized")
                if (body?.get("currentPassword")?.asText() != user.password) throw Failure(400, "invalid.payload", "current password is wrong")
                user.password = checkPassword(body?.get("password")?.asText(), "invalid.password"); null
            }
            route == "GET users/me" -> document(userRes(user), doc)
            route == "GET legal/terms" -> document(terms(user, false), doc)
            route == "GET legal/pendingTerms" -> document(terms(user, true), doc)
            route == "POST legal/consents" -> consent(user, body?.get("data"), doc)
            p.size == 3 && p[0] == "cms" && p[1] == "configs" && method == "GET" -> {
                val config = catalog["configs"][p[2]] ?: throw Failure(404, "not.found", "no config ${p[2]}")
                document(res("config", p[2], mapOf("alias" to p[2], "name" to p[2], "config" to absolute(config))), doc)
            }
            p.size == 3 && p[0] == "cms" && p[1] == "articles" && method == "GET" -> {
                val article = catalog["articles"].firstOrNull { it["id"].asText() == p[2] } ?: throw Failure(404, "not.found")
                document(res("article", p[2], mapOf("description" to article["description"].asText())), doc)
            }
            p.size == 3 && p[0] == "cms" && p[1] == "routes" && method == "GET" -> document(routeRes(p[2], user, doc), doc)
            p.size == 3 && p[0] == "cms" && p[1] == "collections" && method == "GET" -> {
                val size = q["page[items.size]"]?.toInt() ?: 20
                document(collectionRes(p[2], user, q["page[items.number]"]?.toInt() ?: 1, size, doc), doc)
            }
            route == "GET cms/recommendations/nextVideos" -> {
                val list = nextVideos(q["videoId"] ?: throw Failure(400, "invalid.parameter"), q["collectionId"])
                document(list.take(q["page[size]"]?.toInt() ?: 5).map { videoRes(it, user, doc) }, doc)
            }
            p.size == 3 && p[0] == "content" && p[1] == "shows" && method == "GET" -> document(showRes(show(p[2]), user, doc), doc)
            route == "GET content/shows" -> {
                val found = shows.filter { matches(it, q) }
                document(page(found, q).map { showRes(it, user, doc) }, doc, mapOf("totalPages" to pages(found, q)))
            }
            p.size == 3 && p[0] == "content" && p[1] == "videos" && method == "GET" -> document(videoRes(video(p[2]), user, doc), doc)
            p.size == 4 && p[0] == "content" && p[1] == "videos" && p[3] == "activeVideoForShow" ->
                document(videoRes(activeVideo(show(p[2]), user), user, doc), doc)
            route == "GET content/videos" -> {
                var found = videos.filter { matches(it, q) }
                q["filter[show.id]"]?.let { id -> found = found.filter { it["show"].asText() == show(id)["id"].asText() } }
                q["filter[seasonNumber]"]?.let { n -> found = found.filter { it["season"].asInt() == n.toInt() } }
                when (q["sort"]) {
                    "episodeNumber" -> found = found.sortedBy { it["episode"].asInt() }
                    "-episodeNumber" -> found = found.sortedByDescending { it["episode"].asInt() }
                }
                document(page(found, q).map { videoRes(it, user, doc) }, doc, mapOf("totalPages" to pages(found, q)))
            }
            p.size == 3 && p[0] == "playback" && p[1] == "videoPlaybackInfo" -> document(playbackInfo(video(p[2]), user), doc)
            p.size == 4 && p[0] == "playback" && p[1] == "report" && p[2] == "video" -> {
                val id = video(p[3])["id"].asText()
                synchronized(user.positions) {
                    if (method == "DELETE") user.positions.remove(id)
                    else {
                        val position = q["position"]?.toLong() ?: throw Failure(400, "invalid.parameter", "position")
                        user.positions.remove(id); user.positions[id] = position
                    }
                }
                null
            }
            p.size == 5 && p[0] == "users" && p[1] == "me" && p[2] == "favorites" -> {
                val set = when (p[3]) {
                    "shows" -> { show(p[4]); user.favoriteShows }
                    "videos" -> { video(p[4]); user.favoriteVideos }
                    else -> throw Failure(404, "not.found")
                }
                val id = if (p[3] == "shows") show(p[4])["id"].asText() else p[4]
                if (method == "DELETE") set.remove(id) else set.add(id)
                null
            }
            route == "GET monetization/products" -> products(q, doc)
            route == "GET monetization/subscriptions" -> document(user.subscriptions.map { subscriptionRes(it, doc) }, doc)
            route == "POST monetization/subscriptions" -> subscribe(user, body?.get("data"), doc)
            route == "GET monetization/campaigns" -> campaign(user, q, doc)
            else -> throw Failure(404, "not.found", "no route $route")
        }
    }

    // ---- sessions and users ----

    private fun bearer(ex: HttpExchange) = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()

    private fun newAnonymous() = User("anon-" + UUID.randomUUID(), null, null)

    private fun newSession(user: User): String = UUID.randomUUID().toString().also { tokens[it] = user }

    private fun tokenRes(token: String) =
        res("token", token, mapOf("token" to token, "realm" to catalog["realm"].asText(), "lastLoginTime" to iso(Date())))

    private fun checkPassword(password: String?, code: String): String {
        if (password == null || password.length < 6) throw Failure(400, code, "password needs at least 6 characters")
        return password
    }

    private fun register(body: JsonNode?): Any {
        val username = body?.get("username")?.asText()?.trim()
        if (username.isNullOrEmpty() || !username.contains('@')) throw Failure(400, "invalid.payload", "username must be an email")
        val password = checkPassword(body["password"]?.asText(), "invalid.password")
        return document(tokenRes(newSession(addUser(username, password))), Doc())
    }

    /** A new account; tests make one this way for a user who signed up earlier. */
    fun addUser(username: String, password: String): User = synchronized(users) {
        if (users.values.any { it.username.equals(username, true) }) throw Failure(409, "conflict.2", "email already registered")
        User("user-" + (users.size + 1), username, password).also { users[it.id] = it }
    }

    private fun login(credentials: JsonNode?): Any {
        val username = credentials?.get("username")?.asText() ?: throw Failure(400, "invalid.parameter", "credentials")
        val user = users.values.firstOrNull { it.username.equals(username, true) }
            ?: throw Failure(404, "unauthorized.username.unknown", "no such user")
        if (user.password != credentials["password"]?.asText()) throw Failure(401, "unauthorized", "wrong password")
        return document(tokenRes(newSession(user)), Doc())
    }

    private fun activeProducts(user: User) = user.subscriptions.filter { it.status == "ACTIVE" }
        .mapNotNull { s -> catalog["products"].firstOrNull { p -> p["pricePlans"].any { it["id"].asText() == s.planId } } }

    private fun userRes(user: User): Map<String, Any?> {
        val products = activeProducts(user)
        return res("user", user.id, mapOf(
            "realm" to catalog["realm"].asText(),
            "currentLocationTerritory" to catalog["territory"].asText(),
            "username" to user.username,
            "currentlyLocatedInEU" to false,
            "anonymous" to user.anonymous,
            "packages" to listOf(freePackage) + products.map { it["package"].asText() },
            "products" to products.map { it["alias"].asText() }.distinct()))
    }

    // ---- legal ----

    private fun terms(user: User, pendingOnly: Boolean) = catalog["terms"]
        .filter { !pendingOnly || !user.consents.containsKey(it["id"].asText()) }
        .map { term ->
            val given = user.consents[term["id"].asText()].orEmpty()
            res("term", term["id"].asText(), mapOf("version" to term["version"].asText(), "mandatory" to term["mandatory"].asBoolean(),
                "lang" to term["lang"].asText(), "options" to term["options"].map { o ->
                    val alias = o["alias"].asText()
                    mapOf("alias" to alias, "text" to o["text"].asText(), "approved" to (given.firstOrNull { it["alias"] == alias }?.get("approved") ?: false))
                }))
        }

    private fun consent(user: User, data: JsonNode?, doc: Doc): Any {
        val termId = data?.at("/relationships/term/data/id")?.asText()
        val term = catalog["terms"].firstOrNull { it["id"].asText() == termId } ?: throw Failure(400, "invalid.payload", "unknown term")
        val known = term["options"].map { it["alias"].asText() }
        val options = data!!["attributes"]?.get("consentOptions")?.filter { it["alias"]?.asText() in known }
            ?.map { mapOf("alias" to it["alias"].asText(), "approved" to it["approved"].asBoolean()) }
            ?: throw Failure(400, "invalid.payload", "consentOptions")
        val merged = user.consents[termId!!].orEmpty().filter { old -> options.none { it["alias"] == old["alias"] } } + options
        user.consents[termId] = merged
        return document(res("consent", "$termId-${user.id}", mapOf("consentOptions" to merged)), doc)
    }

    // ---- content ----

    private fun show(id: String) = shows.firstOrNull { it["id"].asText() == id || it["alternateId"].asText() == id }
        ?: throw Failure(404, "not.found", "no show $id")

    private fun video(id: String) = videos.firstOrNull { it["id"].asText() == id } ?: throw Failure(404, "not.found", "no video $id")

    private fun episodesOf(showId: String) = videos.filter { it["show"].asText() == showId }
        .sortedWith(compareBy({ it["season"].asInt() }, { it["episode"].asInt() }))

    private fun matches(node: JsonNode, q: Map<String, String>): Boolean {
        val name = node["name"].asText()
        q["query[name]"]?.let { if (!name.contains(it, true)) return false }
        q["query"]?.let { if (!name.contains(it, true) && !node["description"].asText().contains(it, true)) return false }
        return true
    }

    private fun <T> page(list: List<T>, q: Map<String, String>): List<T> {
        val size = q["page[size]"]?.toInt() ?: 20
        val number = q["page[number]"]?.toInt() ?: 1
        return list.drop((number - 1) * size).take(size)
    }

    private fun pages(list: List<*>, q: Map<String, String>) = (list.size + (q["page[size]"]?.toInt() ?: 20) - 1) / (q["page[size]"]?.toInt() ?: 20)

    private fun images(owner: String, kinds: List<String>, doc: Doc) = kinds.map { kind ->
        res("image", "$owner-$kind", mapOf("src" to "${baseUrl}images/$owner-$kind.png", "kind" to kind, "width" to 64, "height" to 36))
            .also { doc.include(it) }.let { ref(it) }
    }

    private fun showRes(show: JsonNode, user: User, doc: Doc): Map<String, Any?> {
        val id = show["id"].asText()
        val episodes = episodesOf(id)
        val seasons = episodes.map { it["season"].asInt() }.distinct()
        val channel = catalog["channels"].first { it["id"] == show["channel"] }
        doc.include(res("channel", channel["id"].asText(), mapOf("name" to channel["name"].asText(), "description" to channel["description"].asText())))
        val seasonRefs = seasons.map { n -> res("season", "$id-season-$n", mapOf("seasonNumber" to n)).also { doc.include(it) }.let { ref(it) } }
        return res("show", id, mapOf(
            "name" to show["name"].asText(), "alternateId" to show["alternateId"].asText(),
            "description" to show["description"].asText(), "longDescription" to show["longDescription"].asText(),
            "videoCount" to episodes.size, "seasonNumbers" to seasons, "isFavorite" to (id in user.favoriteShows), "hasNewEpisodes" to false),
            mapOf("primaryChannel" to mapOf("data" to mapOf("type" to "channel", "id" to channel["id"].asText())),
                "seasons" to mapOf("data" to seasonRefs),
                "images" to mapOf("data" to images(id, listOf("default", "poster", "verticalCard", "squareAvatar", "logo"), doc))))
    }

    /** A live video's window: from startsInMinutes after the stand-in's start (ten minutes before it if unset), 130 minutes long. */
    private fun window(video: JsonNode): Map<String, Any?> = if (video["live"]?.asBoolean() == true)
        (startedAt + (video["startsInMinutes"]?.asLong() ?: -10) * 60_000).let { start ->
            mapOf("package" to video["package"].asText(), "playableStart" to iso(Date(start)), "playableEnd" to iso(Date(start + 7_800_000)))
        }
    else mapOf("package" to video["package"].asText(), "playableStart" to "2020-01-01T00:00:00Z", "playableEnd" to null)

    private fun videoRes(video: JsonNode, user: User, doc: Doc): Map<String, Any?> {
        val id = video["id"].asText()
        val show = show(video["show"].asText())
        doc.include(showRes(show, user, doc))
        val attributes = mutableMapOf<String, Any?>(
            "name" to video["name"].asText(), "videoType" to if (video["live"]?.asBoolean() == true) "LIVE" else "EPISODE",
            "description" to video["description"].asText(), "longDescription" to video["description"].asText(),
            "videoDuration" to video["durationMs"].asLong(), "episodeNumber" to video["episode"].asInt(), "seasonNumber" to video["season"].asInt(),
            "availabilityWindows" to listOf(window(video)), "alternateId" to id, "identifiers" to mapOf("analyticsId" to "analytics-$id"),
            "sourceSystemId" to id, "isFavorite" to (id in user.favoriteVideos), "packages" to listOf(video["package"].asText()))
        user.positions[id]?.let { attributes["viewingHistory"] = mapOf("position" to it, "completed" to isCompleted(video, it)) }
        return res("video", id, attributes, mapOf(
            "images" to mapOf("data" to images(id, listOf("default"), doc)),
            "show" to mapOf("data" to mapOf("type" to "show", "id" to show["id"].asText()))))
    }

    private fun isCompleted(video: JsonNode, position: Long) = video["durationMs"].asLong().let { it > 0 && position >= it * 95 / 100 }

    private fun continueWatching(user: User) = user.positions.entries.reversed()
        .map { video(it.key) to it.value }.filter { (v, pos) -> !isCompleted(v, pos) }.map { it.first }

    private fun activeVideo(show: JsonNode, user: User): JsonNode =
        continueWatching(user).firstOrNull { it["show"] == show["id"] } ?: episodesOf(show["id"].asText()).first()

    private fun nextVideos(videoId: String, collectionId: String?): List<JsonNode> {
        val current = video(videoId)
        val inCollection = catalog["collections"].firstOrNull { it["id"].asText() == collectionId }?.get("items")
            ?.map { it.asText() }?.filter { it.startsWith("video:") }?.map { video(it.removePrefix("video:")) }
        val order = if (inCollection != null && current in inCollection) inCollection else episodesOf(current["show"].asText())
        return order.drop(order.indexOf(current) + 1)
    }

    private fun collectionItems(id: String, user: User): List<Pair<String, JsonNode>> = when (id) {
        "saved-shows" -> user.favoriteShows.map { "show" to show(it) }
        "saved-videos" -> user.favoriteVideos.map { "video" to video(it) }
        "carousel-continue-watching" -> continueWatching(user).map { "video" to it }
        else -> (catalog["collections"].firstOrNull { it["id"].asText() == id } ?: throw Failure(404, "not.found", "no collection $id"))["items"]
            .map { it.asText().split(':').let { (type, ref) -> type to if (type == "show") show(ref) else video(ref) } }
    }

    private fun collectionRes(id: String, user: User, number: Int, size: Int, doc: Doc): Map<String, Any?> {
        val all = collectionItems(id, user)
        val title = catalog["collections"].firstOrNull { it["id"].asText() == id }?.get("title")?.asText()
            ?: id.split('-').joinToString(" ") { it.replaceFirstChar(Char::uppercase) }
        val items = all.withIndex().drop((number - 1) * size).take(size).map { (i, item) ->
            val (type, node) = item
            val target = if (type == "show") showRes(node, user, doc) else videoRes(node, user, doc)
            doc.include(target)
            res("collectionItem", "$id-item-$i", mapOf("title" to node["name"].asText()),
                mapOf(type to mapOf("data" to ref(target)))).also { doc.include(it) }.let { ref(it) }
        }
        return res("collection", id, mapOf("alias" to id, "name" to title, "title" to title),
            mapOf("items" to mapOf("data" to items)),
            meta = mapOf("itemsCurrentPage" to number, "itemsPageSize" to size, "itemsTotalPages" to (all.size + size - 1) / size))
    }

    private fun routeRes(name: String, user: User, doc: Doc): Map<String, Any?> {
        val route = catalog["routes"].firstOrNull { it["id"].asText() == name } ?: throw Failure(404, "not.found", "no route $name")
        val pageItems = route["collections"].mapIndexed { i, c ->
            val collection = collectionRes(c.asText(), user, 1, 20, doc).also { doc.include(it) }
            res("pageItem", "$name-item-$i", emptyMap(), mapOf("collection" to mapOf("data" to ref(collection)))).also { doc.include(it) }.let { ref(it) }
        }
        val page = res("page", "$name-page", mapOf("alias" to name, "name" to route["name"].asText()),
            mapOf("items" to mapOf("data" to pageItems))).also { doc.include(it) }
        return res("route", name, mapOf("url" to "/$name"), mapOf("target" to mapOf("data" to ref(page))))
    }

    private fun playbackInfo(video: JsonNode, user: User): Map<String, Any?> {
        val id = video["id"].asText()
        val now = System.currentTimeMillis()
        val window = window(video)
        if (parseIso(window["playableStart"] as String) > now) throw Failure(403, "access.denied.before.playable.windows")
        (window["playableEnd"] as String?)?.let { if (parseIso(it) < now) throw Failure(403, "access.denied.after.playable.windows") }
        val packages = listOf(freePackage) + activeProducts(user).map { it["package"].asText() }
        if (video["package"].asText() !in packages) throw Failure(403, "access.denied.missingpackage", "this video needs a subscription")
        val url = "${baseUrl}media/$id.wav"
        // In milliseconds, as ContinueWatchingSupport posts its next check after it.
        return res("videoPlaybackInfo", id, mapOf("streaming" to mapOf("hls" to mapOf("url" to url), "dash" to mapOf("url" to url)),
            "reportProgressInterval" to 30_000))
    }

    // ---- monetization ----

    private fun planRes(plan: JsonNode) = res("pricePlan", plan["id"].asText(),
        listOf("inAppStoreId", "price", "currency", "currencyDecimalPoints", "title", "period", "label", "postponedDays")
            .filter { plan.has(it) }.associateWith { mapper.treeToValue(plan[it], Any::class.java) } + ("provider" to "Google"))

    private fun plan(id: String?) = catalog["products"].flatMap { it["pricePlans"].toList() }.firstOrNull { it["id"].asText() == id }

    private fun products(q: Map<String, String>, doc: Doc): Any {
        if (q["filter[pricePlan.provider]"]?.let { it != "Google" } == true) return document(emptyList<Any>(), doc)
        val skus = q["filter[pricePlan.inAppStoreId]"]?.split(',')?.map { it.trim() }
        val list = catalog["products"].mapNotNull { product ->
            val plans = product["pricePlans"].filter { skus == null || it["inAppStoreId"].asText() in skus }
            if (plans.isEmpty()) return@mapNotNull null
            val pkg = res("package", product["package"].asText(), mapOf("name" to product["package"].asText())).also { doc.include(it) }
            res("product", product["id"].asText(), mapOf("alias" to product["alias"].asText(), "name" to product["name"].asText(),
                "description" to product["description"].asText()),
                mapOf("package" to mapOf("data" to listOf(ref(pkg))),
                    "pricePlan" to mapOf("data" to plans.map { ref(planRes(it).also { r -> doc.include(r) }) })))
        }
        return document(list, doc)
    }

    private fun subscriptionRes(s: Subscription, doc: Doc): Map<String, Any?> {
        val plan = planRes(plan(s.planId)!!).also { doc.include(it) }
        val period = plan(s.planId)!!["period"]?.asText()
        val renewal = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            time = s.start; add(if (period == "Year") java.util.Calendar.YEAR else java.util.Calendar.MONTH, 1)
        }.time
        return res("subscription", s.id, mapOf("status" to s.status, "startDate" to iso(s.start), "nextRenewalDate" to iso(renewal),
            "type" to "IAP"), mapOf("pricePlan" to mapOf("data" to ref(plan))))
    }

    private fun subscribe(user: User, data: JsonNode?, doc: Doc): Any {
        if (user.anonymous) throw Failure(401, "unauthorized", "log in first")
        val iap = data?.at("/attributes/paymentInfo/iap")
        val token = iap?.get("token")?.asText()
        val plan = plan(data?.at("/relationships/pricePlan/data/id")?.asText())
        if (iap?.get("provider")?.asText() != "Google" || token.isNullOrBlank() || plan == null) throw Failure(400, "invalid.payload")
        if (plan["inAppStoreId"].asText() !in storeSkus) throw Failure(400, "payment.refused", "not sold in the store")
        val code = data.at("/attributes/campaignCode").takeIf { it.isTextual }?.asText()
        if (code != null) checkCampaign(user, code, plan["id"].asText())
        usedPurchaseTokens.putIfAbsent(token, user)?.let { owner ->
            val name = owner.username ?: ""
            throw Failure(400, "payment.iap.duplicate.token", "purchase token already used", name.take(1) + "***" + name.substringAfter('@', "").let { if (it.isEmpty()) "" else "@$it" })
        }
        val subscription = Subscription("sub-" + UUID.randomUUID(), plan["id"].asText(), token, code, Date())
        user.subscriptions.add(subscription)
        return document(subscriptionRes(subscription, doc), doc)
    }

    private fun checkCampaign(user: User, code: String, planId: String?): JsonNode {
        val campaign = catalog["campaigns"].firstOrNull { it["code"].asText().equals(code, true) }
            ?: throw Failure(404, "campaign.code.not.valid")
        if (user.subscriptions.any { it.campaignCode.equals(code, true) }) throw Failure(400, "campaign.already.used")
        if (planId != null && campaign["pricePlans"].none { it.asText() == planId }) throw Failure(400, "campaign.code.wrong.price.plan")
        return campaign
    }

    private fun campaign(user: User, q: Map<String, String>, doc: Doc): Any {
        val campaign = checkCampaign(user, q["campaignCode"] ?: throw Failure(400, "invalid.parameter"), q["currentPricePlanId"])
        val plans = campaign["pricePlans"].map { ref(planRes(plan(it.asText())!!).also { r -> doc.include(r) }) }
        return document(res("campaign", campaign["id"].asText(), mapOf("code" to campaign["code"].asText()),
            mapOf("pricePlans" to mapOf("data" to plans))), doc)
    }

    // ---- JSON:API and HTTP helpers ----

    private fun res(type: String, id: String, attributes: Map<String, Any?>, relationships: Map<String, Any?> = emptyMap(),
                    meta: Map<String, Any?>? = null): Map<String, Any?> =
        linkedMapOf("type" to type, "id" to id, "attributes" to attributes).apply {
            if (relationships.isNotEmpty()) put("relationships", relationships)
            if (meta != null) put("meta", meta)
        }

    private fun ref(res: Map<String, Any?>) = mapOf("type" to res["type"], "id" to res["id"])

    private fun document(data: Any, doc: Doc, meta: Map<String, Any?>? = null): Map<String, Any?> {
        val ids = (if (data is List<*>) data else listOf(data)).map { "${(it as Map<*, *>)["type"]}:${it["id"]}" }.toSet()
        return linkedMapOf<String, Any?>("data" to data).apply {
            val included = doc.included.filterKeys { it !in ids }.values
            if (included.isNotEmpty()) put("included", included)
            if (meta != null) put("meta", meta)
        }
    }

    /** Paths in the catalog's configs that start with "/" are made absolute on this server. */
    private fun absolute(node: JsonNode): Any? {
        val text = mapper.writeValueAsString(node).replace("\"/images/", "\"${baseUrl}images/").replace("\"/media/", "\"${baseUrl}media/")
        return mapper.readValue(text, Any::class.java)
    }

    private fun iso(date: Date) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    private fun parseIso(text: String) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(text)!!.time

    private fun parseQuery(raw: String?): Map<String, String> = raw?.split('&')?.filter { it.isNotEmpty() }?.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    } ?: emptyMap()

    private fun send(ex: HttpExchange, status: Int, body: Any?) {
        val bytes = body?.let { mapper.writeValueAsBytes(it) }
        if (bytes != null) ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes?.size?.toLong() ?: -1)
        bytes?.let { ex.responseBody.write(it) }
        ex.close()
    }

    /**
     * The video's media: a quiet 440 Hz tone as 8 kHz 16-bit mono WAV, as long as the video
     * (a minute for a live one, which has no duration), made on each request.
     */
    private fun sendClip(ex: HttpExchange, video: JsonNode) {
        val frames = (video["durationMs"].asLong().takeIf { it > 0 } ?: 60_000L).toInt() * 8
        val wav = java.nio.ByteBuffer.allocate(44 + frames * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        wav.put("RIFF".toByteArray()).putInt(36 + frames * 2).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(frames * 2)
        for (i in 0 until frames) wav.putShort((2000 * Math.sin(2 * Math.PI * 440 * i / 8000)).toInt().toShort())
        ex.responseHeaders.add("Content-Type", "audio/wav")
        ex.sendResponseHeaders(200, wav.capacity().toLong())
        ex.responseBody.write(wav.array())
        ex.close()
    }

    private fun sendFile(ex: HttpExchange, resource: String, type: String) {
        val bytes = javaClass.getResourceAsStream(resource)?.readBytes() ?: return send(ex, 404, null)
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.write(bytes)
        ex.close()
    }

    companion object {
        const val APP_URL_SETTING = "mtodplay.sonicUrl"

        /** Runs the stand-in on its own: the port is the first argument or system property standin.port, else 8080. */
        @JvmStatic
        fun main(args: Array<String>) {
            val standIn = SonicStandIn().start((args.firstOrNull() ?: System.getProperty("standin.port"))?.toInt() ?: 8080)
            println("Sonic stand-in at ${standIn.baseUrl} (run the app with -Dmtodplay.sonicUrl=${standIn.baseUrl})")
        }
    }
}
