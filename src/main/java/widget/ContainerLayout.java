package widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A plain frame that holds the views built into it.
 */
public class ContainerLayout extends FrameLayout {
    public ContainerLayout(Context ctx) {
        super(ctx);
    }
}
