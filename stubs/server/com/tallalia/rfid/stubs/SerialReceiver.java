package com.tallalia.rfid.stubs;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stands in for a GNSS receiver on a serial line: a pseudo-terminal (made by a short python3 pty
 * relay, in raw mode) whose slave {@link #path()} the app opens as its serial device, while the
 * receiver ({@link GnssReceiver}) talks on the master: NMEA out, commands and corrections kept.
 */
public class SerialReceiver extends GnssReceiver {
    private static final String RELAY = "import os, pty, select, tty\n"
            + "m, s = pty.openpty()\n"
            + "tty.setraw(s)\n"
            + "print(os.ttyname(s), flush=True)\n"
            + "while True:\n"
            + "    r = select.select([m, 0], [], [])[0]\n"
            + "    if m in r:\n"
            + "        os.write(1, os.read(m, 4096))\n"
            + "    if 0 in r:\n"
            + "        d = os.read(0, 4096)\n"
            + "        if not d:\n"
            + "            break\n"
            + "        os.write(m, d)\n";
    private final Process relay;
    private final String path;

    public SerialReceiver() throws IOException {
        relay = new ProcessBuilder("python3", "-c", RELAY).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        InputStream in = relay.getInputStream();
        StringBuilder name = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            name.append((char) c);
        }
        path = name.toString();
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    serve(relay.getInputStream(), relay.getOutputStream(), new Link() {
                        @Override
                        public boolean isUp() {
                            return relay.isAlive();
                        }
                    });
                } catch (IOException e) {
                    // the relay ended
                }
            }
        }, "serial-receiver");
        t.setDaemon(true);
        t.start();
    }

    /** The serial device the app opens. */
    public String path() {
        return path;
    }

    /** Switches the receiver off: the line closes, the app's reads end. */
    @Override
    public void close() throws IOException {
        super.close();
        relay.getOutputStream().close();
        relay.destroy();
    }
}
