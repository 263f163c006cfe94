/*
 * Supplies the SituationsService binding from AppComponent.situationsService using the given
 * SituationsRepository and SituationsSettings; a null service makes checkNotNullFromProvides
 * throw.
 */
package di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import situations.SituationsRepository;
import situations.SituationsService;
import situations.SituationsSettings;

public abstract class SituationsServiceModule implements Provider<SituationsService> {
    public static SituationsService provideSituationsService(AppComponent component, SituationsRepository repos, SituationsSettings settings) {
        return Preconditions.checkNotNullFromProvides(component.situationsService(repos, settings));
    }
}
