// Stand-in for the school's password verification API, a server this project can't have: a JDK HTTP server on a
// free loopback port that answers 200 when the posted form field `password` equals the one it was started with,
// and 401 otherwise. Tests and tries start it and point the kiosk's password_api_url at `url`.
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class PasswordApiStub(private val password: String) {
    @Volatile
    var requests = 0
        private set

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            requests++
            val sent = exchange.requestBody.readBytes().decodeToString().split('&')
                .firstOrNull { it.startsWith("password=") }
                ?.let { URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            exchange.sendResponseHeaders(if (sent == password) 200 else 401, -1)
            exchange.close()
        }
        start()
    }

    val url = "http://${server.address.hostString}:${server.address.port}/"

    fun stop() = server.stop(0)
}
