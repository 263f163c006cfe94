/*
 * OkHttp interceptor that stamps every outgoing request with a set of headers and then feeds the
 * server's Date from each response into the app Clock. The user agent is built once in the
 * constructor from the package name, fixed build text and the device manufacturer and model. The
 * time and message id are fresh for each request.
 */
package http;

import android.content.Context;
import android.os.Build;

import app.format.Clock;

import java.util.Date;
import java.util.UUID;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import no.calvadex.ostfoldkollektivtrafikk.R;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.anko.AnkoLogger;
import org.joda.time.DateTime;

public final class HeaderInterceptor implements Interceptor, AnkoLogger {
    private final Context context;
    private final String userAgent;

    public HeaderInterceptor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("android:");
        stringBuilder.append(context.getPackageName());
        stringBuilder.append("/6.1.3 (build:415, model:");
        stringBuilder.append(Build.MANUFACTURER);
        stringBuilder.append(" ");
        stringBuilder.append(Build.MODEL);
        stringBuilder.append(')');
        this.userAgent = stringBuilder.toString();
    }

    private final String getClientName() {
        return "example-client-name";
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        // Whole seconds since the epoch, truncated by integer division: 1234567 ms becomes "1234".
        String timeInSeconds = String.valueOf(System.currentTimeMillis() / 1000);
        String logMessageId = UUID.randomUUID().toString();
        // header() replaces any value of the same name already on the request, and the method and
        // body are carried across so the rebuilt request sends the same payload; X-AppLanguage is
        // read from a string resource.
        Request newRequest = request.newBuilder().header("Accept", "application/json").header("User-Agent", this.userAgent).header("X-AppLanguage", this.context.getString(R.string.api_language_header_value)).header("LogMessageId", logMessageId).header("Time", timeInSeconds).header("ET-Client-Name", getClientName()).method(request.method(), request.body()).build();
        Response response = chain.proceed(newRequest);
        // Use the server's Date header as the app's reference time
        Date serverDate = response.headers().getDate("Date");
        // A missing or unparsable Date header gives null and leaves the clock as it was.
        if (serverDate != null) {
            Clock.setOverrideTime(new DateTime(serverDate));
        }
        return response;
    }

    @Override
    public String getLoggerTag() {
        return AnkoLogger.DefaultImpls.getLoggerTag(this);
    }
}
