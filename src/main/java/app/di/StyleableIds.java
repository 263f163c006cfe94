package app.di;

import no.calvadex.ostfoldkollektivtrafikk.R;

/**
 * Attribute sets that views read by index (see each reader for the order).
 */
public final class StyleableIds {
    /** 0 bodyPrimary, 1 buttonVisible, 2 codeVisible. */
    public static final int[] ErrorViewAttributes = R.styleable.ErrorView;
    /** 0 transportType (a TransportationType code). */
    public static final int[] TransportModeCheckableView = R.styleable.TransportModeCheckableView;

    private StyleableIds() {
    }
}
