// Stand-in for the app's backend, which can't be had here: a small HTTP + WebSocket server on this machine
// (OkHttp's MockWebServer) that keeps its state in memory, loaded from stubs/server/seed.json, computes
// each answer from it, and relays call signals between the two sides of a room.
package stubserver

import java.io.File
import java.net.InetAddress
import kotlin.math.ceil
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject

object StubServer : Dispatcher() {
    private var server: MockWebServer? = null
    lateinit var db: JSONObject
    private val rooms = mutableMapOf<String, MutableList<WebSocket>>()

    /** Starts the server once per JVM, points the app's api.base.url setting at it, and (re)loads the seed. */
    @Synchronized
    fun start(): String {
        db = JSONObject(File("stubs/server/seed.json").readText())
        val s = server ?: MockWebServer().also {
            it.dispatcher = this
            it.start(InetAddress.getByName("127.0.0.1"), 0)
            server = it
        }
        return s.url("/").toString().also { System.setProperty("api.base.url", it) }
    }

    private fun JSONObject.list(name: String) = getJSONArray(name).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
    private fun find(name: String, key: String, value: Any?) = db.list(name).firstOrNull { it.opt(key)?.toString() == value?.toString() }
    private fun json(body: Any, code: Int = 200) = MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString())
    private fun notFound() = json(JSONObject().put("error", "not found"), 404)

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val p = url.pathSegments
        val body = request.body.readUtf8().let { if (it.isBlank()) JSONObject() else JSONObject(it) }
        return when {
            p[0] == "signal" -> MockResponse().withWebSocketUpgrade(Relay(url.queryParameter("room") ?: ""))
            p[0] == "astrologers" -> json(db.getJSONArray("astrologers"))
            p[0] == "banners" -> json(db.getJSONArray("banners"))
            p[0] == "rasipalan" -> find("rasipalan", "signId", p[1])?.let { json(JSONObject(it.toString()).put("date", java.time.LocalDate.now().toString())) } ?: notFound()
            p[0] == "coupons" -> {
                val amount = url.queryParameter("amount")?.toDoubleOrNull() ?: 0.0
                find("coupons", "code", p[1].uppercase())?.let {
                    val bonus = amount * it.getInt("percent") / 100
                    json(JSONObject().put("valid", true).put("bonus", bonus).put("message", "Coupon applied: ₹${bonus.toInt()} bonus"))
                } ?: json(JSONObject().put("valid", false).put("message", "Invalid coupon code"))
            }
            p[0] == "chat-requests" -> {
                val req = body.put("requestId", "c${db.getJSONArray("chatRequests").length() + 1}").put("status", "requested")
                db.getJSONArray("chatRequests").put(req)
                json(req)
            }
            p[0] == "sessions" -> endSession(body)
            p[0] == "users" -> {
                val user = find("users", "userId", p[1]) ?: return notFound()
                when (p.getOrNull(2)) {
                    null -> json(user)
                    "sessions" -> json(JSONArray(db.list("sessions").filter { it.getString("userId") == p[1] }))
                    "transactions" -> json(JSONArray(db.list("transactions").filter { it.getString("userId") == p[1] }.reversed()))
                    "credit" -> {
                        val amount = body.getDouble("amount") + body.optDouble("bonus", 0.0)
                        user.put("walletBalance", user.getDouble("walletBalance") + amount)
                        record(p[1], "credit", amount, "Wallet recharge" + body.optString("coupon").let { if (it.isEmpty()) "" else " ($it)" })
                        json(user)
                    }
                    else -> notFound()
                }
            }
            else -> notFound()
        }
    }

    private fun record(userId: String, type: String, amount: Double, description: String) {
        val t = db.getJSONArray("transactions")
        t.put(JSONObject().put("id", "t${t.length() + 1}").put("userId", userId).put("type", type)
            .put("amount", amount).put("description", description).put("time", System.currentTimeMillis()))
    }

    /** Charges the user for every started minute at the consultant's price and records the session. */
    private fun endSession(body: JSONObject): MockResponse {
        val user = find("users", "userId", body.optString("userId")) ?: return notFound()
        val astrologer = find("astrologers", "id", body.optString("astrologerId")) ?: return notFound()
        val seconds = ((body.getLong("endTime") - body.getLong("startTime")) / 1000).toInt()
        val charge = minOf(ceil(seconds / 60.0) * astrologer.getDouble("pricePerMinute"), user.getDouble("walletBalance"))
        user.put("walletBalance", user.getDouble("walletBalance") - charge)
        val sessions = db.getJSONArray("sessions")
        sessions.put(JSONObject().put("id", "s${sessions.length() + 1}").put("userId", user.getString("userId"))
            .put("partnerName", astrologer.getString("name")).put("type", body.optString("type"))
            .put("startTime", body.getLong("startTime")).put("endTime", body.getLong("endTime"))
            .put("duration", seconds).put("amount", charge).put("isEarned", false))
        record(user.getString("userId"), "debit", charge, "${body.optString("type")} call with ${astrologer.getString("name")}")
        return json(JSONObject().put("amount", charge).put("walletBalance", user.getDouble("walletBalance")))
    }

    /** Passes each message of a room's socket on to the room's other sockets. */
    private class Relay(val room: String) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(rooms) { rooms.getOrPut(room) { mutableListOf() }.add(webSocket) }
        }
        override fun onMessage(webSocket: WebSocket, text: String) {
            synchronized(rooms) { rooms[room].orEmpty().filter { it !== webSocket } }.forEach { it.send(text) }
        }
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
            synchronized(rooms) { rooms[room]?.remove(webSocket) }
        }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            synchronized(rooms) { rooms[room]?.remove(webSocket) }
        }
    }
}
