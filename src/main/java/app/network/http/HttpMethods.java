/*
 * Checks on HTTP method names that decide body and redirect handling; comparisons use exact
 * equals, so a lower-case "post" matches none of them.
 */
package app.network.http;

import kotlin.jvm.internal.Intrinsics;

public final class HttpMethods {
    public static final HttpMethods INSTANCE = new HttpMethods();

    private HttpMethods() {
    }

    public final boolean isPropfind(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        return Intrinsics.areEqual(method, "PROPFIND");
    }

    public final boolean permitsRedirectBody(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        // XOR with true negates the match: every method except PROPFIND permits a redirect body.
        return Intrinsics.areEqual(method, "PROPFIND") ^ true;
    }

    public static final boolean permitsRequestBody(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        // Only GET and HEAD are refused; any other string, including unknown methods, returns
        // true.
        return (Intrinsics.areEqual(method, "GET") || Intrinsics.areEqual(method, "HEAD")) ? false : true;
    }

    public static final boolean requiresRequestBody(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        return Intrinsics.areEqual(method, "POST") || Intrinsics.areEqual(method, "PUT") || Intrinsics.areEqual(method, "PATCH") || Intrinsics.areEqual(method, "PROPPATCH") || Intrinsics.areEqual(method, "REPORT");
    }
}
