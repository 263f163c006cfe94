/*
 * Wraps an already open BufferedSource as an OkHttp ResponseBody. The length it reports is fixed
 * at construction, and the content type is parsed from a string on each request.
 */
package app.network.http;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public final class RealResponseBody extends ResponseBody {
    private final BufferedSource bodySource;
    /**
     * May be null, and contentType() then returns null.
     */
    private final String contentTypeString;
    private final long contentLengthValue;

    public RealResponseBody(String contentTypeString, long contentLength, BufferedSource source) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.contentTypeString = contentTypeString;
        this.contentLengthValue = contentLength;
        this.bodySource = source;
    }

    @Override
    public long contentLength() {
        return this.contentLengthValue;
    }

    @Override
    public MediaType contentType() {
        // Parsed on every call; MediaType.parse yields null for a malformed string rather than
        // throwing.
        String str = this.contentTypeString;
        if (str != null) {
            return MediaType.Companion.parse(str);
        }
        return null;
    }

    @Override
    public BufferedSource source() {
        return this.bodySource;
    }
}
