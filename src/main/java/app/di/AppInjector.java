/*
 * Lists the object types that can receive dependencies from the app component, with one inject
 * overload for each target type; AppComponent's ComponentImpl implements all of them. Callers pass
 * an object that is already constructed, and only injectPlannedTravelPresenter hands anything
 * back.
 */
package app.di;

import app.departures.DepartureViewModel;

import app.favorites.FavoritesLoader;
import app.favorites.RecentPlaceRecorder;

import app.valrafen.ValraFenPresenter;

import app.map.MapPresenter;

import app.shortcuts.AppShortcutUpdater;

import app.stops.FavoriteDeparturesPresenter;
import app.stops.FavoriteDeparturesRepository;

import app.travel.TravelResultsViewModel;

import app.travel.planned.PlannedTravelPresenter;

import app.ui.situations.SituationsPresenter;

import app.widget.DeparturesWidgetPresenter;

import departure.ui.DeparturesViewModel;

import myplaces.MyPlacesPresenter;

import nearbystops.NearestStopsPresenter;

import search2.SearchPresenter;

import ui.myplace.MyPlacePresenter;

import no.calvadex.reise.MainApplication;
import no.calvadex.reise.departures.DeparturesActivity;
import no.calvadex.reise.persistence.Favorites;
import no.calvadex.reise.settings.notifications.NotificationsSettingsJobService;
import no.calvadex.reise.ui.notifications.NotificationHandler;

public interface AppInjector {

    /**
     * Overloads resolve by the argument's static type, so a variable declared as an unrelated
     * supertype matches no overload and fails to compile.
     */
    void inject(FavoriteDeparturesPresenter presenter);

    void inject(MyPlacePresenter presenter);

    void inject(NearestStopsPresenter presenter);

    void inject(DeparturesViewModel viewModel);

    void inject(MapPresenter presenter);

    void inject(NotificationsSettingsJobService service);

    void inject(Favorites favorites);

    void inject(DeparturesWidgetPresenter presenter);

    void inject(AppShortcutUpdater updater);

    void inject(DepartureViewModel viewModel);

    void inject(MainApplication application);

    /**
     * Named alternative to inject(MainApplication); the implementation just forwards to that
     * overload.
     */
    void injectMainApplication(MainApplication application);

    void inject(SearchPresenter presenter);

    void inject(NotificationHandler handler);

    void inject(PlannedTravelPresenter presenter);

    /**
     * Returns the presenter it was given, so a caller can set it up and use it in one expression;
     * inject(PlannedTravelPresenter) performs the same setup.
     */
    PlannedTravelPresenter injectPlannedTravelPresenter(PlannedTravelPresenter presenter);

    void inject(SituationsPresenter presenter);

    void inject(ValraFenPresenter presenter);

    void inject(TravelResultsViewModel viewModel);

    void inject(MyPlacesPresenter presenter);

    void inject(FavoritesLoader loader);

    void inject(RecentPlaceRecorder recorder);

    void inject(DeparturesActivity activity);

    void inject(FavoriteDeparturesRepository repository);
}
