package errors;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Error identified only by its integer code. equals and hashCode use the code alone, so two
 * instances with the same code are equal whatever their stack traces.
 */
public final class RuterError extends Throwable {

    private final int code;

    public RuterError(int code) {
        this.code = code;
    }

    // Default-argument bridge: bit 2 of the mask means the argument was omitted.
    public static String getErrorBody$default(RuterError error, Context context, String bodyArg, int mask, Object marker) {
        // The marker argument is never read.
        return error.getErrorBody(context, (mask & 2) != 0 ? null : bodyArg);
    }

    // Default-argument bridge: bit 2 of the mask means the argument was omitted.
    public static String getErrorHeader$default(RuterError error, Context context, String headerArg, int mask, Object marker) {
        return error.getErrorHeader(context, (mask & 2) != 0 ? null : headerArg);
    }

    public int getCode() {
        return code;
    }

    /**
     * When you don't want to specify a bodyArg, ie there are no parameterized strings
     * @param context Must be a Context
     */
    public String getErrorBody(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String bodyArg = null;
        return getErrorBody(context, bodyArg);
    }

    public String getErrorBody(Context context, String bodyArg) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A null bodyArg suits codes without a placeholder. For 204 and 205, formatting turns it
        // into the text "null".
        String body = ErrorMessages.getErrorBody(context, code, bodyArg);
        Intrinsics.checkNotNullExpressionValue(body, "getErrorBody(context, code, bodyArg)");
        return body;
    }



    /**
     * Default error header
     * @param context Must be a context
     */
    public String getErrorHeader(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String headerArg = null;
        return getErrorHeader(context, headerArg);
    }

    public String getErrorHeader(Context context, String headerArg) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Throws IllegalArgumentException for codes 203, 214, 237 and 555, which have no header.
        String header = ErrorMessages.getErrorHeader(context, code, headerArg);
        Intrinsics.checkNotNullExpressionValue(header, "getErrorHeader(context, code, headerArg)");
        return header;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        else if (!(other instanceof RuterError)) {
            return false;
        }
        else {
            RuterError error = (RuterError)other;
            if (this.code != error.code) {
                return false;
            }
            else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // The code itself is the hash, consistent with equals comparing only codes.
        return this.code;
    }

    @Override
    public String toString() {
        return "RuterError(code=" + this.code + ')';
    }
}
