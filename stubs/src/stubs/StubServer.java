// Replacement for the app's server (stubs/), not the real one: see README.md.
package stubs;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import io.socket.engineio.server.EngineIoServer;
import io.socket.engineio.server.JettyWebSocketHandler;
import io.socket.socketio.server.SocketIoNamespace;
import io.socket.socketio.server.SocketIoServer;
import io.socket.socketio.server.SocketIoSocket;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.websocket.server.NativeWebSocketServletContainerInitializer;
import org.eclipse.jetty.websocket.server.WebSocketUpgradeFilter;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Replacement for the app's server (not the real one). One process on 127.0.0.1, one port: REST
 * under /api/ (Backend), files under /api/storage (from stubs/storage, and a small solid-colour PNG
 * for any other image path), the ticket QR at /api/sympos/tickets/generate and the Socket.IO Q&A
 * chat at the root. Run: StubServer [port]; port 0 or none takes a free one, printed at start.
 */
public class StubServer {

    private final Server jetty;
    private final String url;

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Replacement server listening on " + server.url());
        server.jetty.join();
    }

    public static StubServer start(int port) throws Exception {
        return new StubServer(port, System.getProperty("stubs.dir", "stubs"));
    }

    private StubServer(int port, String dir) throws Exception {
        System.setProperty("java.awt.headless", "true");
        jetty = new Server();
        ServerConnector connector = new ServerConnector(jetty);
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        jetty.addConnector(connector);
        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath("/");
        jetty.setHandler(context);

        Backend backend = new Backend(dir + "/data.json");
        context.addServlet(new ServletHolder(servlet(backend::handle)), "/api/*");
        context.addServlet(new ServletHolder(servlet((req, resp) -> storage(new File(dir, "storage"), req, resp))), "/api/storage/*");
        context.addServlet(new ServletHolder(servlet((req, resp) -> ticket(backend, req, resp))), "/api/sympos/tickets/generate");

        EngineIoServer engineIo = new EngineIoServer();
        context.addServlet(new ServletHolder(servlet(engineIo::handleRequest)), "/socket.io/*");
        NativeWebSocketServletContainerInitializer.configure(context, (servletContext, websockets) ->
                websockets.addMapping("/socket.io/*", (req, resp) -> new JettyWebSocketHandler(engineIo)));
        WebSocketUpgradeFilter.configure(context);
        SocketIoNamespace chat = new SocketIoServer(engineIo).namespace("/");
        chat.on("connection", args -> connect(backend, chat, (SocketIoSocket) args[0]));
        jetty.start();
        url = "http://127.0.0.1:" + connector.getLocalPort();
    }

    public String url() {
        return url;
    }

    public void stop() throws Exception {
        jetty.stop();
    }

    /**
     * Q&A: a user (role "usr") and a speaker (its own token) each join a room of their own; addMess
     * from either is stored and reaches the other side's room as messFROM {sender, body, date}.
     */
    private void connect(Backend backend, SocketIoNamespace chat, SocketIoSocket socket) {
        try {
            String token = ((JSONObject) socket.getConnectData()).optString("Tok");
            String userId = backend.userOf(token);
            String[] orator = backend.oratorOf(token);
            if (userId == null && orator == null) {
                socket.disconnect(true);
                return;
            }
            socket.joinRoom(userId != null ? "usr:" + userId : "orator:" + orator[0]);
            socket.on("addMess", args -> {
                try {
                    JSONObject message = (JSONObject) args[0];
                    String sympoid = message.getString("sympoid");
                    JSONObject line = userId != null
                            ? backend.chat(userId, sympoid, message.getString("orid"), "0", message.getString("message"))
                            : backend.chat(message.getString("usrid"), sympoid, orator[0], "1", message.getString("message"));
                    JSONObject relayed = new JSONObject().put("sender", userId != null ? userId : orator[0])
                            .put("sympoid", sympoid).put("body", line.getString("message")).put("date", line.getString("createdat"));
                    chat.broadcast(userId != null ? "orator:" + message.getString("orid") : "usr:" + message.getString("usrid"),
                            "messFROM", relayed);
                } catch (JSONException | ClassCastException e) {
                    System.out.println("[stub Q&A] refused message: " + e);
                }
            });
        } catch (JSONException e) {
            socket.disconnect(true);
        }
    }

    private static void storage(File root, HttpServletRequest req, HttpServletResponse resp) throws IOException {
        String path = req.getPathInfo() == null ? "" : req.getPathInfo();
        File file = new File(root, path);
        if (!file.getCanonicalPath().startsWith(root.getCanonicalPath())) {
            resp.sendError(403);
        } else if (file.isFile()) {
            String type = Files.probeContentType(file.toPath());
            resp.setContentType(type != null ? type : "application/octet-stream");
            Files.copy(file.toPath(), resp.getOutputStream());
        } else if (path.endsWith(".png") || path.endsWith(".jpg")) {
            // Placeholder picture: one solid colour, told apart by the path.
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Color colour = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, colour.getRGB());
            png(image, resp);
        } else
            resp.sendError(404);
    }

    private static void ticket(Backend backend, HttpServletRequest req, HttpServletResponse resp) throws IOException {
        try {
            String ticket = backend.ticket(String.valueOf(req.getHeader("authorization")), req.getParameter("sympoid"));
            if (ticket == null) {
                resp.sendError(404, "no ticket");
                return;
            }
            BitMatrix matrix = new QRCodeWriter().encode(ticket, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++)
                for (int y = 0; y < matrix.getHeight(); y++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            png(image, resp);
        } catch (JSONException | WriterException e) {
            resp.sendError(500, e.toString());
        }
    }

    private static void png(BufferedImage image, HttpServletResponse resp) throws IOException {
        resp.setContentType("image/png");
        ImageIO.write(image, "png", resp.getOutputStream());
    }

    interface Handler {
        void handle(HttpServletRequest req, HttpServletResponse resp) throws IOException, JSONException;
    }

    private static HttpServlet servlet(Handler handler) {
        return new HttpServlet() {
            @Override
            protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
                try {
                    handler.handle(req, resp);
                } catch (JSONException e) {
                    resp.sendError(400, e.toString());
                }
            }
        };
    }
}
