package di;

import app.di.AppComponent;

/**
 * The app's component, as Dagger would name it: builder().build() gives the AppComponent that
 * MainApplication keeps. The graph itself (its providers and injectors) is AppComponent's own
 * hand-written implementation.
 */
public final class DaggerAppComponent {

    private DaggerAppComponent() {
    }

    public static AppComponent.Builder builder() {
        return AppComponent.builder();
    }
}
