/*
 * Checks how RuterError maps numeric error codes to header and body texts, comparing each result
 * with the resource string it should equal, formatted with the same argument where the text has a
 * placeholder. The test runs under a plain Application, so no app startup code runs.
 */
package errors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Context;
import no.calvadex.ostfoldkollektivtrafikk.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An error code picks its header and body texts; some are formatted, some codes have no header. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RuterErrorTest {

    /**
     * Expected and actual strings are both resolved through this context, so they come from the
     * same locale and configuration.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void codesPickTheirTexts() {
        String appName = context.getString(R.string.app_name);
        assertEquals(context.getString(R.string.no_network_error_header), new RuterError(101).getErrorHeader(context));
        // The no-network body is formatted with the app's name.
        assertEquals(context.getString(R.string.no_network_error_body, appName), new RuterError(101).getErrorBody(context));
        // codes that share a text, and an argument filling the placeholder
        assertEquals(new RuterError(1001).getErrorBody(context), new RuterError(1002).getErrorBody(context));
        assertEquals(context.getString(R.string.stop_list_empty_body, "Torget"), new RuterError(204).getErrorBody(context, "Torget"));
        assertEquals(context.getString(R.string.stop_list_error_header, "Torget"), new RuterError(222).getErrorHeader(context, "Torget"));
        // Code 224's body gets the website string filled in with no argument passed by the caller.
        assertEquals(context.getString(R.string.departures_error_body, context.getString(R.string.website)),
                new RuterError(224).getErrorBody(context));
        // an unknown code gets the generic texts
        assertEquals(context.getString(R.string.generic_error_header), new RuterError(4711).getErrorHeader(context));
        assertEquals(context.getString(R.string.generic_error_body), new RuterError(4711).getErrorBody(context));
    }

    @Test
    public void someCodesHaveABodyButNoHeader() {
        RuterError error = new RuterError(203);
        assertEquals(context.getString(R.string.closest_stops_error), error.getErrorBody(context));
        // For this code no header exists: asking for one throws IllegalArgumentException rather
        // than falling back to the generic header.
        assertThrows(IllegalArgumentException.class, () -> error.getErrorHeader(context));
    }
}
