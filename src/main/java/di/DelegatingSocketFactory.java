/*
 * Wraps another SocketFactory so that every socket from any of the five createSocket overloads is
 * first made by the delegate and then passed through the subclass hook configureSocket, whose
 * return value is what the caller gets. Each overload rejects null reference arguments through
 * Kotlin Intrinsics before touching the delegate, then checks that the delegate did not return
 * null.
 */
package di;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.net.SocketFactory;

import kotlin.jvm.internal.Intrinsics;

public abstract class DelegatingSocketFactory extends SocketFactory {
    /**
     * Set once in the constructor; all socket creation is forwarded to it.
     */
    private final SocketFactory delegate;

    public DelegatingSocketFactory( SocketFactory delegate) {
        super();
        Intrinsics.checkNotNullParameter(delegate, "delegate");

        this.delegate = delegate;
    }


    @Override
    public Socket createSocket() throws IOException {
        // The no-argument form gives an unconnected socket, so options set in configureSocket are
        // in place before the caller connects.
        Socket socket = this.delegate.createSocket();
        Intrinsics.checkNotNullExpressionValue(socket, "socket");
        return this.configureSocket(socket);
    }


    @Override
    public Socket createSocket( String host,  int port) throws IOException {
        Intrinsics.checkNotNullParameter(host, "host");

        // Forms that take a host and port return a socket the delegate has already connected, so
        // configureSocket acts on a live connection.
        Socket socket = this.delegate.createSocket(host, port);
        Intrinsics.checkNotNullExpressionValue(socket, "socket");
        return this.configureSocket(socket);
    }


    @Override
    public Socket createSocket( String host,  int port,  InetAddress localAddress,  int localPort) throws IOException {
        Intrinsics.checkNotNullParameter(host, "host");Intrinsics.checkNotNullParameter(localAddress, "localAddress");

        Socket socket = this.delegate.createSocket(host, port, localAddress, localPort);
        Intrinsics.checkNotNullExpressionValue(socket, "socket");
        return this.configureSocket(socket);
    }


    @Override
    public Socket createSocket( InetAddress host,  int port) throws IOException {
        Intrinsics.checkNotNullParameter(host, "host");

        Socket socket = this.delegate.createSocket(host, port);
        Intrinsics.checkNotNullExpressionValue(socket, "socket");
        return this.configureSocket(socket);
    }


    @Override
    public Socket createSocket( InetAddress host,  int port,  InetAddress localAddress,  int localPort) throws IOException {
        Intrinsics.checkNotNullParameter(host, "host");Intrinsics.checkNotNullParameter(localAddress, "localAddress");

        Socket socket = this.delegate.createSocket(host, port, localAddress, localPort);
        Intrinsics.checkNotNullExpressionValue(socket, "socket");
        return this.configureSocket(socket);
    }

    /**
     * Subclasses set socket options here; a SocketException thrown while doing so propagates out
     * of createSocket, since it is a kind of IOException, and no socket is returned.
     */
    protected abstract Socket configureSocket(Socket socket) throws SocketException;
}
