/*
 * Defines the steps of one HTTP exchange on a RealConnection: write the request headers, stream an
 * optional body through a Sink, flush or finish, read the response headers, then open the body as
 * a Source.
 */
package app.network.http;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;

import okio.Sink;
import okio.Source;

public interface HttpCodec {
    Sink createRequestBody(Request request, long contentLength);

    RealConnection connection();

    void cancel();

    void finishRequest();

    void flushRequest();

    Source openResponseBody(Response response);

    Response.Builder readResponseHeaders(boolean expectContinue);

    long reportedContentLength(Response response);

    void writeRequestHeaders(Request request);
}
