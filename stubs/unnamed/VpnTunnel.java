/*
 * Stand-in (VPN tunnel): where the app would run its VpnService and a real tunnel, this opens a
 * plain TCP connection to the server's address ("host:port") and counts the bytes the server
 * sends, so the connection's state follows real events: the connect, the bytes, the close. No
 * device traffic is routed into it, so nothing is sent.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public final class VpnTunnel {
    private final Socket socket = new Socket();
    public volatile long bytesIn;

    /** Connects, blocking for at most 10 s; a malformed address fails like an unreachable one. */
    public void open(String address) throws IOException {
        InetSocketAddress target;
        try {
            target = ConnectivityHelper.socketAddress(address);
        } catch (Exception e) {
            throw new IOException("bad address " + address, e);
        }
        socket.connect(target, 10_000);
    }

    /** The tunnel's own end, as a VPN interface's address would be shown. */
    public String localAddress() {
        return socket.getLocalAddress().getHostAddress();
    }

    /** Reads until the server closes the connection, calling onBytes after every read. */
    public void pump(Runnable onBytes) throws IOException {
        InputStream in = socket.getInputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) >= 0; ) {
            bytesIn += n;
            onBytes.run();
        }
    }

    public void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // Already closed.
        }
    }
}
