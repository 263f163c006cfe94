package no.calvadex.reise.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import testing.Screens;

/**
 * The start command (start.sh): the stand-in server, then MainApplication and the launcher
 * MainActivity under Robolectric; prints the texts the screen shows, one a line, and where the
 * machine renders (native graphics), writes the screen to target/screens/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server at " + Screens.server());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Screens.waitFor(() -> false);
        System.out.println("== The screen shows:");
        for (String text : Screens.texts(activity)) System.out.println(text);
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/screens/start.png");
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("== Screen written to " + out.getPath());
        }
    }
}
