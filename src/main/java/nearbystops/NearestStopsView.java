/*
 * Callbacks the presenter uses to show stops, errors and the end of loading.
 */
package nearbystops;

import java.util.List;

import errors.RuterError;

import no.calvadex.reise.model.entur.StopPlace;

public interface NearestStopsView {
    void showStopPlaces(List<StopPlace> stopPlaces);

    void hideLoading();

    void showError(RuterError error);
}
