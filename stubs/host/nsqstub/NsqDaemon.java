/*
 * Stand-in for an NSQ daemon (nsqd), which no registry serves here. It speaks the subset of the NSQ
 * V2 TCP protocol that the app's client uses (magic, IDENTIFY, PUB, SUB, RDY, FIN, REQ, NOP, CLS,
 * heartbeats) on loopback, and keeps each topic's messages for its channels: a message published
 * before any channel exists waits for the first one; each channel hands every message to one ready
 * subscriber and keeps it in flight until FIN. Its HTTP port takes POST /pub?topic=NAME with the
 * message as the body, so the PC side of control mode can be played by a plain command (README).
 */
package nsqstub;

import com.sun.net.httpserver.HttpServer;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Unlike nsqd, nothing here times out: an in-flight message stays with its client until FIN, REQ
 * or that client's disconnect, whereas nsqd requeues it after the message timeout, 60 seconds by
 * default.
 */
public class NsqDaemon {
    private static final Pattern NAME = Pattern.compile("[.a-zA-Z0-9_-]+(#ephemeral)?");

    private final Map<String, Topic> topics = new HashMap<>();
    private final List<Client> clients = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong();
    private final ScheduledExecutorService heartbeats = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "nsqd-heartbeat");
        t.setDaemon(true);
        return t;
    });
    private ServerSocket tcp;
    private HttpServer http;

    static final class Msg {
        final String id;
        final byte[] body;
        final long timestamp = System.currentTimeMillis() * 1_000_000L;
        int attempts;
        Client owner;

        Msg(String id, byte[] body) {
            this.id = id;
            this.body = body;
        }
    }

    static final class Channel {
        final ArrayDeque<Msg> queue = new ArrayDeque<>();
        final List<Client> subscribers = new ArrayList<>();
        final Map<String, Msg> inFlight = new LinkedHashMap<>();
    }

    static final class Topic {
        final Map<String, Channel> channels = new LinkedHashMap<>();
        final List<byte[]> waiting = new ArrayList<>();
    }

    final class Client {
        final Socket socket;
        final DataOutputStream out;
        Channel channel;
        int ready;
        int inFlight;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        synchronized void frame(int type, byte[] data) throws IOException {
            out.writeInt(data.length + 4);
            out.writeInt(type);
            out.write(data);
            out.flush();
        }

        void respond(String text) throws IOException {
            frame(0, text.getBytes(StandardCharsets.UTF_8));
        }

        void error(String text) throws IOException {
            frame(1, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public NsqDaemon start(int tcpPort, int httpPort) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        tcp = new ServerSocket(tcpPort, 50, loopback);
        Thread accept = new Thread(this::acceptLoop, "nsqd-accept");
        accept.setDaemon(true);
        accept.start();
        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        http.createContext("/pub", ex -> {
            String topic = "";
            String query = ex.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("topic=")) topic = URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8);
            }
            byte[] reply;
            int status = 200;
            if (!NAME.matcher(topic).matches()) {
                status = 400;
                reply = "INVALID_TOPIC".getBytes(StandardCharsets.UTF_8);
            } else {
                publish(topic, ex.getRequestBody().readAllBytes());
                reply = "OK".getBytes(StandardCharsets.UTF_8);
            }
            ex.sendResponseHeaders(status, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        http.start();
        return this;
    }

    public void stop() throws IOException {
        heartbeats.shutdownNow();
        http.stop(0);
        tcp.close();
        dropClients();
    }

    /** Closes every client's connection, as a dropped network would; a running daemon goes on listening. */
    public synchronized void dropClients() throws IOException {
        for (Client c : clients) c.socket.close();
    }

    private void acceptLoop() {
        while (!tcp.isClosed()) {
            try {
                Socket socket = tcp.accept();
                Thread t = new Thread(() -> serve(socket), "nsqd-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        Client client = null;
        try (socket) {
            client = new Client(socket);
            synchronized (this) {
                clients.add(client);
            }
            DataInputStream in = new DataInputStream(socket.getInputStream());
            byte[] magic = new byte[4];
            in.readFully(magic);
            if (!"  V2".equals(new String(magic, StandardCharsets.US_ASCII))) {
                client.error("E_BAD_PROTOCOL unsupported protocol version");
                return;
            }
            String line;
            while ((line = readLine(in)) != null) {
                if (!command(client, line, in)) return;
            }
        } catch (IOException e) {
            // the connection ended
        } finally {
            if (client != null) drop(client);
        }
    }

    private boolean command(Client client, String line, DataInputStream in) throws IOException {
        String[] p = line.split(" ");
        switch (p[0]) {
            case "IDENTIFY": {
                String json = new String(body(in), StandardCharsets.UTF_8);
                Matcher m = Pattern.compile("\"heartbeat_interval\"\\s*:\\s*(\\d+)").matcher(json);
                long interval = m.find() ? Long.parseLong(m.group(1)) : 30_000;
                final Client c = client;
                // Heartbeats start only after IDENTIFY and unanswered ones are never counted,
                // while nsqd sends them from connect on and closes a client that misses two; a
                // heartbeat_interval of -1, which turns them off in nsqd, doesn't match the
                // pattern here and gives 30 seconds.
                heartbeats.scheduleAtFixedRate(() -> {
                    try {
                        c.respond("_heartbeat_");
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }, interval, interval, TimeUnit.MILLISECONDS);
                // nsqd answers with its settings as JSON when the client asks for
                // feature_negotiation; this always answers OK.
                client.respond("OK");
                return true;
            }
            case "PUB": {
                byte[] body = body(in);
                if (p.length != 2 || !NAME.matcher(p[1]).matches()) {
                    client.error("E_BAD_TOPIC PUB topic name is not valid");
                    return false;
                }
                publish(p[1], body);
                client.respond("OK");
                return true;
            }
            case "SUB":
                if (p.length != 3 || !NAME.matcher(p[1]).matches() || !NAME.matcher(p[2]).matches()) {
                    client.error("E_BAD_TOPIC SUB topic or channel name is not valid");
                    return false;
                }
                subscribe(client, p[1], p[2]);
                client.respond("OK");
                return true;
            case "RDY":
                synchronized (this) {
                    client.ready = Integer.parseInt(p[1]);
                    if (client.channel != null) dispatch(client.channel);
                }
                return true;
            case "FIN":
            // REQ's timeout argument is ignored: the message goes back to the end of the queue at
            // once, where nsqd defers it for that time; a REQ for an id not in flight gets
            // E_FIN_FAILED here rather than nsqd's E_REQ_FAILED.
            case "REQ":
                synchronized (this) {
                    Msg msg = client.channel == null ? null : client.channel.inFlight.remove(p[1]);
                    if (msg == null) {
                        client.error("E_FIN_FAILED " + p[1] + " is not in flight");
                        return true;
                    }
                    client.inFlight--;
                    if (p[0].equals("REQ")) client.channel.queue.addLast(msg);
                    dispatch(client.channel);
                }
                return true;
            case "NOP":
                return true;
            case "CLS":
                // nsqd keeps the connection open after CLOSE_WAIT until the client closes it; here
                // it closes at once and the client's in-flight messages go back to the queue.
                client.respond("CLOSE_WAIT");
                return false;
            default:
                // MPUB, DPUB, TOUCH and AUTH, which nsqd serves, land here and end the connection.
                client.error("E_INVALID invalid command " + p[0]);
                return false;
        }
    }

    public synchronized void publish(String topicName, byte[] body) {
        Topic topic = topics.computeIfAbsent(topicName, k -> new Topic());
        if (topic.channels.isEmpty()) {
            topic.waiting.add(body);
            return;
        }
        for (Channel channel : topic.channels.values()) {
            channel.queue.addLast(new Msg(nextId(), body));
            dispatch(channel);
        }
    }

    private synchronized void subscribe(Client client, String topicName, String channelName) {
        Topic topic = topics.computeIfAbsent(topicName, k -> new Topic());
        Channel channel = topic.channels.computeIfAbsent(channelName, k -> new Channel());
        for (byte[] body : topic.waiting) channel.queue.addLast(new Msg(nextId(), body));
        topic.waiting.clear();
        client.channel = channel;
        channel.subscribers.add(client);
    }

    private void dispatch(Channel channel) {
        while (!channel.queue.isEmpty()) {
            Client target = null;
            for (Client c : channel.subscribers) if (c.ready > c.inFlight) target = c;
            if (target == null) return;
            Msg msg = channel.queue.pollFirst();
            msg.attempts++;
            msg.owner = target;
            channel.inFlight.put(msg.id, msg);
            target.inFlight++;
            ByteBuffer frame = ByteBuffer.allocate(26 + msg.body.length);
            frame.putLong(msg.timestamp).putShort((short) msg.attempts).put(msg.id.getBytes(StandardCharsets.US_ASCII)).put(msg.body);
            try {
                target.frame(2, frame.array());
            } catch (IOException e) {
                channel.inFlight.remove(msg.id);
                channel.queue.addFirst(msg);
                drop(target);
            }
        }
    }

    private synchronized void drop(Client client) {
        clients.remove(client);
        Channel channel = client.channel;
        // An ephemeral channel stays after its last subscriber leaves, unlike nsqd, which deletes
        // it.
        if (channel == null || !channel.subscribers.remove(client)) return;
        channel.inFlight.values().removeIf(msg -> {
            if (msg.owner != client) return false;
            channel.queue.addFirst(msg);
            return true;
        });
        dispatch(channel);
    }

    private String nextId() {
        return String.format("%016x", ids.incrementAndGet());
    }

    private static byte[] body(DataInputStream in) throws IOException {
        byte[] body = new byte[in.readInt()];
        in.readFully(body);
        return body;
    }

    private static String readLine(DataInputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int b;
        while ((b = in.read()) != '\n') {
            if (b < 0) return null;
            sb.append((char) b);
        }
        return sb.toString();
    }

    public static void main(String[] args) throws IOException {
        int tcpPort = Integer.getInteger("nsqstub.tcp", 4150), httpPort = Integer.getInteger("nsqstub.http", 4151);
        new NsqDaemon().start(tcpPort, httpPort);
        System.out.println("[nsqd stand-in] TCP 127.0.0.1:" + tcpPort + ", HTTP 127.0.0.1:" + httpPort);
        Object forever = new Object();
        synchronized (forever) {
            try {
                forever.wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
