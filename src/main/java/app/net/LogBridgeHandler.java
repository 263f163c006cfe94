/*
 * A java.util.logging Handler that forwards each LogRecord to AppLogger. It passes the logger
 * name, a priority from LogLevelMapper, the raw message and any throwable. flush and close do
 * nothing, and INSTANCE is the single instance.
 */
package app.net;

import java.util.logging.Handler;
import java.util.logging.LogRecord;

import kotlin.jvm.internal.Intrinsics;

public final class LogBridgeHandler extends Handler {
    public static final LogBridgeHandler INSTANCE = new LogBridgeHandler();

    private LogBridgeHandler() {
    }

    @Override
    public void publish(LogRecord record) {
        Intrinsics.checkNotNullParameter(record, "record");
        AppLogger logger = AppLogger.INSTANCE;
        String loggerName = record.getLoggerName();
        // A record with no logger name, or below with no message, throws here instead of passing
        // null on.
        Intrinsics.checkNotNullExpressionValue(loggerName, "record.loggerName");
        int priority = LogLevelMapper.toPriority(record);
        String message = record.getMessage();
        Intrinsics.checkNotNullExpressionValue(message, "record.message");
        // getMessage returns the unformatted message, so the record's parameters are not
        // substituted.
        logger.log(loggerName, priority, message, record.getThrown());
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
