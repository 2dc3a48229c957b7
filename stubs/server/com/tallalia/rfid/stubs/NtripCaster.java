package com.tallalia.rfid.stubs;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for an NTRIP caster (NTRIP 1.0 over TCP), the differential-correction server that
 * Albert.Ntrip.NtripClient, com.cyroto.difflib (CorsConnect, ThreadGetSourceList),
 * utils.cors.NetWorkService4Serial and com.melroza's RTCMManager log in to. It listens on
 * loopback on an ephemeral port and serves the mount table it is given:
 * <ul>
 * <li>{@code GET /} (or an unknown mount point): {@code SOURCETABLE 200 OK}, the STR lines,
 * {@code ENDSOURCETABLE}, then closes;</li>
 * <li>{@code GET /<mount>} with the mount's Basic credentials: {@code ICY 200 OK}, then the
 * mount's correction stream in chunks at a fixed rate (repeated) until the client leaves;
 * GGA lines the client sends meanwhile are recorded;</li>
 * <li>wrong or missing credentials: {@code HTTP/1.0 401 Unauthorized}, then closes.</li>
 * </ul>
 */
public class NtripCaster implements Closeable {

    private static class Mount {
        final String strLine;
        final String user;
        final String password;
        final byte[] stream;

        Mount(String strLine, String user, String password, byte[] stream) {
            this.strLine = strLine;
            this.user = user;
            this.password = password;
            this.stream = stream;
        }
    }

    private final Map<String, Mount> mounts = new LinkedHashMap<String, Mount>();
    private final List<String> ggaLines = new ArrayList<String>();
    private final List<Socket> clients = new ArrayList<Socket>();
    private final int chunkSize;
    private final long chunkIntervalMs;
    private ServerSocket server;

    /** Streams 64-byte chunks every 100 ms. */
    public NtripCaster() {
        this(64, 100);
    }

    public NtripCaster(int chunkSize, long chunkIntervalMs) {
        this.chunkSize = chunkSize;
        this.chunkIntervalMs = chunkIntervalMs;
    }

    /**
     * Adds a mount point. {@code strLine} is its source-table line (STR;mountpoint;identifier;
     * format;...); field 1 names the mount. {@code user} null means the mount is open.
     */
    public synchronized NtripCaster addMount(String strLine, String user, String password, byte[] stream) {
        mounts.put(strLine.split(";")[1], new Mount(strLine, user, password, stream));
        return this;
    }

    /** Starts listening and returns the port. */
    public int start() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    try {
                        final Socket client = server.accept();
                        synchronized (clients) {
                            clients.add(client);
                        }
                        Thread t = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(client);
                            }
                        }, "ntrip-caster-client");
                        t.setDaemon(true);
                        t.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }, "ntrip-caster");
        acceptor.setDaemon(true);
        acceptor.start();
        return server.getLocalPort();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** The GGA sentences clients sent while logged in to a mount point, oldest first. */
    public List<String> getGgaLines() {
        synchronized (ggaLines) {
            return new ArrayList<String>(ggaLines);
        }
    }

    @Override
    public void close() throws IOException {
        if (server != null) {
            server.close();
        }
        synchronized (clients) {
            for (Socket s : clients) {
                s.close();
            }
            clients.clear();
        }
    }

    private void serve(Socket client) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(),
                    StandardCharsets.ISO_8859_1));
            OutputStream out = client.getOutputStream();
            String requestLine = in.readLine();
            String authorization = null;
            String line;
            while ((line = in.readLine()) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Authorization")) {
                    authorization = line.substring(colon + 1).trim();
                }
            }
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            if (parts.length < 2 || !parts[0].equals("GET") || !parts[1].startsWith("/")) {
                write(out, "HTTP/1.0 400 Bad Request\r\n\r\n");
                finish(client, in);
                return;
            }
            Mount mount;
            synchronized (this) {
                mount = mounts.get(parts[1].substring(1));
            }
            if (mount == null) {
                write(out, sourceTable());
                finish(client, in);
                return;
            }
            if (mount.user != null && !(mount.user + ":" + mount.password).equals(credentials(authorization))) {
                write(out, "HTTP/1.0 401 Unauthorized\r\n"
                        + "Server: NTRIP Caster stand-in\r\n"
                        + "WWW-Authenticate: Basic realm=\"/" + parts[1].substring(1) + "\"\r\n"
                        + "Content-Type: text/html\r\n"
                        + "Connection: close\r\n\r\n"
                        + "<html><head><title>401 Unauthorized</title></head></html>\r\n");
                finish(client, in);
                return;
            }
            write(out, "ICY 200 OK\r\n");
            recordGgaInBackground(in);
            int pos = 0;
            // Unlike a real caster, which relays live corrections, this starts the mount's bytes
            // over from byte 0 once all are sent. The chunk before the wrap is cut short, so a
            // 150-byte stream at 64 per chunk goes 64, 64, 22, then 64 again. An empty stream
            // sends nothing after ICY 200 OK and the connection is closed.
            while (!client.isClosed() && mount.stream.length > 0) {
                Thread.sleep(chunkIntervalMs);
                int len = Math.min(chunkSize, mount.stream.length - pos);
                out.write(mount.stream, pos, len);
                out.flush();
                pos = (pos + len) % mount.stream.length;
            }
        } catch (IOException e) {
            // the client left
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private synchronized String sourceTable() {
        StringBuilder body = new StringBuilder();
        for (Mount m : mounts.values()) {
            body.append(m.strLine).append("\r\n");
        }
        body.append("ENDSOURCETABLE\r\n");
        return "SOURCETABLE 200 OK\r\n"
                + "Server: NTRIP Caster stand-in\r\n"
                + "Content-Type: text/plain\r\n"
                + "Content-Length: " + body.length() + "\r\n\r\n"
                + body;
    }

    /** "user:password" from a Basic Authorization value, or null. */
    private static String credentials(String authorization) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Basic ", 0, 6)) {
            return null;
        }
        try {
            return new String(Base64.getDecoder().decode(authorization.substring(6).trim()),
                    StandardCharsets.ISO_8859_1);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private void recordGgaInBackground(final BufferedReader in) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String line;
                    while ((line = in.readLine()) != null) {
                        line = line.trim();
                        if (line.startsWith("$") && line.startsWith("GGA,", 3)) {
                            synchronized (ggaLines) {
                                ggaLines.add(line);
                            }
                        }
                    }
                } catch (IOException e) {
                    // connection closed
                }
            }
        }, "ntrip-caster-gga");
        t.setDaemon(true);
        t.start();
    }

    /**
     * Ends a reply: half-closes, then waits (at most 3 s) for the client to close, so that
     * unread request bytes never turn the close into a reset that loses the reply.
     */
    private static void finish(Socket client, BufferedReader in) throws IOException {
        client.shutdownOutput();
        client.setSoTimeout(3000);
        try {
            while (in.read() != -1) {
                // discard
            }
        } catch (IOException e) {
            // timeout or reset: close anyway
        }
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }
}
