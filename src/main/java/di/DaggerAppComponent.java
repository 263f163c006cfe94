package di;

/**
 * The app's component, as Dagger would name it: builder().build() gives the app.di.AppComponent
 * that MainApplication keeps. The graph itself (its providers and injectors) is that class's own
 * hand-written implementation. (The names are written out in full: this package has an
 * AppComponent of its own, the module.)
 */
public final class DaggerAppComponent {

    private DaggerAppComponent() {
    }

    public static app.di.AppComponent.Builder builder() {
        return app.di.AppComponent.builder();
    }
}
