/*
 * Final interceptor that carries one request through the chain's Exchange and returns the response
 * built from the reply. It requires the chain to be a RealChain holding a non-null Exchange. A
 * request body is sent only when HttpMethods.permitsRequestBody allows the method and a body
 * exists. A separate path handles an Expect: 100-continue request whose early read returns a
 * builder. A 100 status causes a second header read, a 101 reply on a WebSocket interceptor gets
 * Util.c as its body, and a 204 or 205 reply with a positive content length is rejected.
 */
package app.network.http;

import java.net.ProtocolException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import net.jalvovia.core.Request;
import okhttp3.RequestBody;
import net.jalvovia.core.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okhttp3.internal.connection.Exchange;

import okio.BufferedSink;
import okio.Okio;

public final class HttpExchangeInterceptor implements Interceptor {
    /**
     * When true, a 101 reply gets Util.c as its body instead of the body from
     * exchange.p(response).
     */
    private final boolean forWebSocket;

    public HttpExchangeInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        try {
            Intrinsics.f(chain, "chain");
            // The cast throws ClassCastException for any other Chain implementation; it is the
            // only way here to reach getExchange.
            RealChain realChain = (RealChain) chain;
            Exchange exchange = realChain.getExchange();
            Intrinsics.checkNotNull(exchange);
            Request request = realChain.getRequest();
            RequestBody requestBody = request.a();
            // Taken before any exchange call, so the built response carries this start time next
            // to the time read after its headers arrive.
            long startMillis = System.currentTimeMillis();
            exchange.v(request);
            // Keeps exchange.s() from running more than once: each branch that calls it clears the
            // flag.
            boolean notifyHeadersStart = true;
            Response.Builder builder = null;
            // GET and HEAD, and any request without a body, skip all body handling.
            if (!HttpMethods.permitsRequestBody(request.g()) || requestBody == null) {
                exchange.o();
            } else {
                // For an Expect: 100-continue request a builder is requested before any body goes
                // out; if it comes back non-null, the body is not written at all.
                if (StringsKt.r("100-continue", request.d("Expect"), true)) {
                    exchange.f();
                    builder = exchange.q(true);
                    exchange.s();
                    notifyHeadersStart = false;
                }
                if (builder == null) {
                    // When requestBody.f() is true, the buffered sink is left open after h writes
                    // to it; otherwise it is closed right after writing.
                    if (requestBody.f()) {
                        exchange.f();
                        requestBody.h(Okio.buffer(exchange.c(request, true)));
                    } else {
                        BufferedSink sink = Okio.buffer(exchange.c(request, false));
                        requestBody.h(sink);
                        sink.close();
                    }
                } else {
                    exchange.o();
                    if (!exchange.h().w()) {
                        exchange.n();
                    }
                }
            }
            // exchange.e() is skipped only when a body exists and requestBody.f() is true, the
            // same case whose sink was left open above.
            if (requestBody == null || !requestBody.f()) {
                exchange.e();
            }
            // Reached when the Expect path produced no builder; this read must return one, or
            // checkNotNull throws.
            if (builder == null) {
                builder = exchange.q(false);
                Intrinsics.checkNotNull(builder);
                if (notifyHeadersStart) {
                    exchange.s();
                    notifyHeadersStart = false;
                }
            }
            Response response = builder.r(request).i(exchange.h().s()).s(startMillis).q(System.currentTimeMillis()).c();
            int code = response.l();
            // A 100 status is read past: headers are read a second time, the response is rebuilt
            // with the same startMillis, and code is refreshed so the later checks see the second
            // status.
            if (code == 100) {
                Response.Builder builder2 = exchange.q(false);
                Intrinsics.checkNotNull(builder2);
                if (notifyHeadersStart) {
                    exchange.s();
                }
                response = builder2.r(request).i(exchange.h().s()).s(startMillis).q(System.currentTimeMillis()).c();
                code = response.l();
            }
            exchange.r(response);
            // Both conditions must hold: with forWebSocket false, a 101 reply still takes the
            // exchange.p(response) branch.
            Response finalResponse = (this.forWebSocket && code == 101) ? response.M0().b(Util.c).c() : response.M0().b(exchange.p(response)).c();
            // A close value in either the Connection header from finalResponse.f1() or the
            // response's own Connection header leads to exchange.n().
            if (StringsKt.r("close", finalResponse.f1().d("Connection"), true) || StringsKt.r("close", Response.n0(finalResponse, "Connection", null, 2, null), true)) {
                exchange.n();
            }
            // A 204 or 205 reply must have no body: a missing body counts as -1 and passes, while
            // a 204 with contentLength 12 throws a ProtocolException naming 12.
            if (code == 204 || code == 205) {
                ResponseBody body = finalResponse.d();
                if ((body != null ? body.contentLength() : -1L) > 0) {
                    ResponseBody reportedBody = finalResponse.d();
                    throw new ProtocolException("HTTP " + code + " had non-zero Content-Length: " + (reportedBody != null ? Long.valueOf(reportedBody.contentLength()) : null));
                }
            }
            return finalResponse;
        } catch (Throwable thrown) {
            // Every failure, checked or not, leaves unchanged through sneakyThrow, so intercept
            // needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions that the overridden method does not declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so the original exception object escapes; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
