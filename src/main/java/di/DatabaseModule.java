/*
 * Supplies the KKReiseDatabase binding by asking AppComponent.database for it with the application
 * context; a null database makes checkNotNullFromProvides throw.
 */
package di;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.calvadex.reise.persistence.room.database.KKReiseDatabase;

public abstract class DatabaseModule implements Provider<KKReiseDatabase> {
    public static KKReiseDatabase provideDatabase(AppComponent component, Context appContext) {
        return Preconditions.checkNotNullFromProvides(component.database(appContext));
    }
}
