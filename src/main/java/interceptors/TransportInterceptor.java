/*
 * Ends the interceptor chain by sending each request over the network. Subscriptions go through a
 * separate transport and all other operations through the main one, and in both cases the
 * resulting flow runs on the given dispatcher. It never calls the chain, so it belongs last in the
 * interceptor list.
 */
package interceptors;

import kotlin.jvm.internal.Intrinsics;

import com.apollographql.apollo3.network.NetworkTransport;

import kotlinx.coroutines.CoroutineDispatcher;

import com.apollographql.apollo3.api.ApolloRequest;
import com.apollographql.apollo3.api.Subscription;
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class TransportInterceptor implements Interceptor {
    private final NetworkTransport networkTransport;
    private final NetworkTransport subscriptionNetworkTransport;
    private final CoroutineDispatcher dispatcher;

    public TransportInterceptor(NetworkTransport networkTransport, NetworkTransport networkTransport2, CoroutineDispatcher coroutineDispatcher) {
        Intrinsics.checkNotNullParameter(networkTransport, "networkTransport");
        Intrinsics.checkNotNullParameter(networkTransport2, "subscriptionNetworkTransport");
        Intrinsics.checkNotNullParameter(coroutineDispatcher, "dispatcher");
        this.networkTransport = networkTransport;
        this.subscriptionNetworkTransport = networkTransport2;
        this.dispatcher = coroutineDispatcher;
    }

    @Override
    public Flow intercept(ApolloRequest enturApi, ApolloInterceptorChain linearRow) {
        Intrinsics.checkNotNullParameter(enturApi, "request");
        Intrinsics.checkNotNullParameter(linearRow, "chain");
        // Only the operation's type picks the transport, and the request is passed on unchanged.
        if (enturApi.getOperation() instanceof Subscription) {
            // flowOn moves the upstream execution, including the network work, onto the
            // dispatcher, while collection stays in the collector's own context.
            return FlowKt.flowOn(
                this.subscriptionNetworkTransport.execute(enturApi), dispatcher
            );
        }
        return FlowKt.flowOn(this.networkTransport.execute(enturApi), dispatcher);
    }
}
