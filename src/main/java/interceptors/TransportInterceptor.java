package interceptors;

import runtime.Intrinsics;

import transport.NetworkTransport;

import kotlinx.coroutines.CoroutineDispatcher;

import api.EnturApi;
import api.Subscription;

import flows.Response;
import flows.ResponseFlows;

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
    public Response intercept(EnturApi enturApi, LinearRow linearRow) {
        Intrinsics.checkNotNullParameter(enturApi, "request");
        Intrinsics.checkNotNullParameter(linearRow, "chain");
        if (enturApi.getOperation() instanceof Subscription) {
            return ResponseFlows.flowOn(
                this.networkTransport.execute(enturApi), dispatcher
            );
        }
        throw new IllegalStateException("");
    }
}
