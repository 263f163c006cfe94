/*
 * Implements SocketProvider by handing TLS work to a delegate that a SocketAdapterFactory builds.
 * isSupported asks the factory directly. getSelectedProtocol and configureTls first obtain the
 * delegate, which is created on the first socket the factory matches. Until a delegate exists,
 * they return null or do nothing.
 */
package app.net;

import java.util.List;

import javax.net.ssl.SSLSocket;

import kotlin.jvm.internal.Intrinsics;

public final class DelegatingSocketProvider implements SocketProvider {
    /**
     * Null until a matching socket arrives. Once set, it is reused for every later socket,
     * including ones the factory would not match.
     */
    private SocketProvider delegate;
    private final SocketAdapterFactory socketAdapterFactory;

    public DelegatingSocketProvider(SocketAdapterFactory socketAdapterFactory) {
        Intrinsics.checkNotNullParameter(socketAdapterFactory, "socketAdapterFactory");
        this.socketAdapterFactory = socketAdapterFactory;
    }

    // Creates the delegate lazily from the first socket the factory accepts
    private final synchronized SocketProvider getDelegate(SSLSocket sslSocket) {
        // synchronized, so two threads reaching this together create at most one delegate.
        if (this.delegate == null && this.socketAdapterFactory.matchesSocket(sslSocket)) {
            this.delegate = this.socketAdapterFactory.createDelegate(sslSocket);
        }

        return this.delegate;
    }

    @Override
    public boolean isSupported(SSLSocket sslSocket) {
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        return this.socketAdapterFactory.matchesSocket(sslSocket);
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        SocketProvider provider = this.getDelegate(sslSocket);
        // Null while no socket has matched yet.
        String protocol = provider != null ? provider.getSelectedProtocol(sslSocket) : null;
        return protocol;
    }

    @Override
    public boolean isAvailable() {
        // Reports true whether or not a delegate exists.
        return true;
    }

    @Override
    public void configureTls(SSLSocket sslSocket, String hostname, List protocols) {
        Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        SocketProvider provider = this.getDelegate(sslSocket);
        // Without a delegate, the socket is left unconfigured.
        if (provider != null) {
            provider.configureTls(sslSocket, hostname, protocols);
        }

    }

    public interface SocketAdapterFactory {
        SocketProvider createDelegate(SSLSocket sslSocket);

        boolean matchesSocket(SSLSocket sslSocket);
    }
}
