package no.calvadex.ostfoldkollektivtrafikk;

/**
 * The build's constants, as the Android build generates them; written by hand here. The version
 * is the manifest's versionName.
 */
public final class BuildConfig {
    public static final String VERSION_NAME = "6.1.3";

    private BuildConfig() {
    }
}
