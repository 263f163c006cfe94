package app.format;

import kotlin.jvm.internal.Intrinsics;

public final class Logger {
    public static final Logger INSTANCE = new Logger();

    private Logger() {}

    public final void log(String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        // The tag is only null-checked; only the message is passed on.
        k4.a_2.a(a5.a_2.a).c(message);
    }

    /**
     * Both arguments are null-checked, and nothing else happens.
     */
    public final void debugLog(String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
