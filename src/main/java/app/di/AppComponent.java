package app.di;

import android.content.Context;

import api.EnturClientApi;
import api.SirisClientApi;
import api.TravelClientApi;

import apollo.ApolloClient;

import app.departures.DepartureViewModel;
import app.departures.DepartureViewModelInjector;

import app.favorites.FavoritesInjector;
import app.favorites.FavoritesLoader;
import app.favorites.FavoritesLoaderInjector;
import app.favorites.RecentPlaceRecorder;
import app.favorites.RecentPlaceRecorderInjector;

import app.valrafen.ValraFenPresenter;
import app.valrafen.ValraFenPresenterInjector;

import app.map.ApiClientFactory;
import app.map.EmptyApiClientFactory;
import app.map.EnturApiClientFactory;
import app.map.FieldInjector;
import app.map.MapPresenter;

import app.network.LocationApi;
import app.network.LocationRepository;
import app.network.RoutingService;

import app.shortcuts.AppShortcutUpdater;
import app.shortcuts.AppShortcutUpdaterInjector;
import app.shortcuts.StopRepository;
import app.shortcuts.TripInteractor;
import app.shortcuts.TripRepository;

import app.stops.FavoriteDeparturesPresenter;
import app.stops.FavoriteDeparturesPresenterInjector;

import app.travel.TravelResultsViewModel;
import app.travel.TravelResultsViewModelInjector;
import app.travel.TravelSearchPresenter;
import app.travel.TravelSearchPresenterInjector;

import app.travel.planned.DatabaseBinder;
import app.travel.planned.PlannedTravelPresenter;

import app.ui.situations.FavoritesLocalSource;
import app.ui.situations.FavoritesRepository;
import app.ui.situations.FavoritesUseCase;
import app.ui.situations.SituationsPresenter;
import app.ui.situations.SituationsPresenterInjector;

import app.widget.DeparturesWidgetInjector;
import app.widget.DeparturesWidgetPresenter;

import com.patloew.rxlocation.RxLocation;

import converter.Converter;

import departure.ui.DeparturesViewModel;
import departure.ui.DeparturesViewModelInjector;

import di.ApiClientFactoryProvider;
import di.ApolloClientProvider;
import di.AppModule;
import di.ApplicationContextSource;
import di.ConnectivityManagerProvider;
import di.ContextProvider;
import di.DatabaseProvider;
import di.EnturClientApiProvider;
import di.EnturHttpClientProvider;
import di.FavoritesUseCaseProvider;
import di.HttpClientProvider;
import di.LocationApiProvider;
import di.NotificationApiProvider;
import di.PrimaryConverterFactoryProvider;
import di.RoutingServiceProvider;
import di.RxLocationProvider;
import di.SecondaryConverterFactoryProvider;
import di.SirisClientApiProvider;
import di.SirisHttpClientProvider;
import di.SocketFactoryProvider;
import di.TravelClientApiProvider;
import di.TripInteractorProvider;
import di.TripUseCaseImplProvider;

import http.ConnectivityInterceptor;
import http.ConnectivityInterceptorFactory;
import http.HeaderInterceptor;
import http.HeaderInterceptorFactory;
import http.InterceptorContext;
import http.InterceptorContextFactory;

import httpclient.HttpClient;

import inject.ApiClientBinder;
import inject.ApiClientHolder;

import myplaces.MyPlacesInjector;
import myplaces.MyPlacesPresenter;

import nearbystops.NearestStopsBinder;
import nearbystops.NearestStopsPresenter;

import no.calvadex.reise.MainApplication;
import no.calvadex.reise.departures.DeparturesActivity;
import no.calvadex.reise.persistence.Favorites;
import no.calvadex.reise.persistence.room.database.KKReiseDatabase;
import no.calvadex.reise.settings.notifications.NotificationsSettingsJobService;
import no.calvadex.reise.ui.notifications.NotificationHandler;

import notifications.NotificationHandlerInjector;

import notificationsettings.LocalNotificationApi;
import app.settings.notifications.NotificationApi;
import app.settings.notifications.NotificationsSettingsInjector;
import notificationsettings.RemoteNotificationApi;

import provider.Provider;

import scope.Providers;

import search.RouteRepository;
import search2.SearchPresenter;
import search.SearchPresenterInjector;
import search.TripUseCase;
import search.TripUseCaseImpl;

import settings.SettingsClientBinder;
import settings.SettingsClientHolder;

import ui.myplace.MyPlaceInjector;
import ui.myplace.MyPlacePresenter;

/**
 * Object graph for the app. Long-lived dependencies are kept as providers created once per
 * component. Everything else is resolved again each time an inject method runs.
 */
public abstract class AppComponent {

    /**
     * Entry point. Build the injector with builder().build() rather than instantiating the
     * component.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the two inputs the component needs. Any input left null is replaced in build().
     */
    public static final class Builder {

        private AppModule appModule;

        private ApplicationContextSource applicationContextSource;

        /**
         * Can be called with nothing set: a missing AppModule or ApplicationContextSource becomes
         * a fresh default instance. Each call returns a new component with its own singletons, so
         * two components share nothing.
         */
        public AppInjector build() {
            if (this.appModule == null) {
                this.appModule = new AppModule();
            }

            if (this.applicationContextSource == null) {
                this.applicationContextSource = new ApplicationContextSource();
            }

            return new ComponentImpl(this.appModule, this.applicationContextSource);
        }

        private Builder() {
        }
    }

    /**
     * Holds the providers created in initialize() and the module used by the provide* methods.
     * Dependencies without a provider field are created again on every request.
     */
    private static final class ComponentImpl implements AppInjector {

        /**
         * Providers are stored untyped, so each get() result is cast at the point of use. Passing
         * the wrong provider shows up only as a ClassCastException at runtime.
         */
        private Provider contextProvider;

        private Provider headerInterceptorProvider;

        private Provider connectivityManagerProvider;

        private Provider connectivityInterceptorProvider;

        private Provider interceptorContextProvider;

        private Provider socketFactoryProvider;

        private Provider httpClientProvider;

        private Provider rxLocationProvider;

        private Provider primaryConverterFactoryProvider;

        private Provider enturHttpClientProvider;

        private Provider secondaryConverterFactoryProvider;

        private Provider sirisHttpClientProvider;

        private final ComponentImpl self = this;

        private final AppModule appModule;

        /**
         * Builds a new LocationRepository and LocationApi on every call. Callers asking twice do
         * not share them.
         */
        private RoutingService provideRoutingService() {
            return RoutingServiceProvider.provideRoutingService(appModule, provideLocationRepository());
        }

        /**
         * The Entur client uses its own HTTP client and the secondary converter factory. The
         * Travel and Siris clients use the primary one.
         */
        private EnturClientApi provideEnturClientApi() {
            return EnturClientApiProvider.provideEnturClientApi(appModule, (HttpClient) enturHttpClientProvider.get(), (Converter.Factory) secondaryConverterFactoryProvider.get(), (Context) contextProvider.get());
        }

        /**
         * A new repository and a new provideTravelClientApi() call on every request.
         */
        private TripRepository provideTripRepository() {
            return new TripRepository(provideTravelClientApi());
        }

        private TripUseCase provideTripUseCase() {
            return new TripUseCase(provideEnturClientApi());
        }

        // Creates the shared providers; the ones wrapped by Providers.singleton are built only once.
        private void initialize(final AppModule appModuleParam, final ApplicationContextSource applicationContextSourceParam) {
            // Order matters. Each provider reads fields assigned above it, and a field read before
            // its assignment would be passed as null. The context provider must come first.
            this.contextProvider = Providers.singleton(ContextProvider.create(applicationContextSourceParam));
            this.headerInterceptorProvider = Providers.singleton(HeaderInterceptorFactory.create(this.contextProvider));
            // Not wrapped in Providers.singleton, unlike its neighbours.
            this.connectivityManagerProvider = ConnectivityManagerProvider.create(applicationContextSourceParam, this.contextProvider);
            this.connectivityInterceptorProvider = Providers.singleton(ConnectivityInterceptorFactory.create(this.connectivityManagerProvider));
            this.interceptorContextProvider = Providers.singleton(InterceptorContextFactory.create(this.contextProvider));
            // Stored unwrapped and also kept in a typed local. The local and the field are the
            // same object, so all three HTTP clients receive one socket factory provider.
            SocketFactoryProvider socketFactory = (SocketFactoryProvider) (this.socketFactoryProvider = SocketFactoryProvider.create(appModuleParam));
            // Shares the header, connectivity and interceptor-context providers with the Entur
            // client built below.
            this.httpClientProvider = Providers.singleton(HttpClientProvider.create(appModuleParam, this.headerInterceptorProvider, this.connectivityInterceptorProvider, this.interceptorContextProvider, socketFactory));
            this.rxLocationProvider = Providers.singleton(RxLocationProvider.create(appModuleParam, this.contextProvider));
            this.primaryConverterFactoryProvider = Providers.singleton(PrimaryConverterFactoryProvider.create(appModuleParam));
            this.enturHttpClientProvider = Providers.singleton(EnturHttpClientProvider.create(appModuleParam, this.headerInterceptorProvider, this.connectivityInterceptorProvider, this.interceptorContextProvider, this.socketFactoryProvider));
            this.secondaryConverterFactoryProvider = Providers.singleton(SecondaryConverterFactoryProvider.create(appModuleParam));
            // Built without interceptorContextProvider, so only this HTTP client lacks that input.
            this.sirisHttpClientProvider = Providers.singleton(SirisHttpClientProvider.create(appModuleParam, this.headerInterceptorProvider, this.connectivityInterceptorProvider, this.socketFactoryProvider));
        }

        /**
         * Each inject* helper returns its argument so calls could be chained. The public inject
         * methods ignore the result.
         */
        private ApiClientHolder injectApiClientHolder(ApiClientHolder instance) {
            ApiClientBinder.setClient(instance, provideApolloClient());
            return instance;
        }

        private DepartureViewModel injectDepartureViewModel(DepartureViewModel instance) {
            DepartureViewModelInjector.setRoutingService(instance, provideRoutingService());
            return instance;
        }

        private SettingsClientHolder injectSettingsClientHolder(SettingsClientHolder instance) {
            SettingsClientBinder.setClient(instance, provideApolloClient());
            return instance;
        }

        private DeparturesViewModel injectDeparturesViewModel(DeparturesViewModel instance) {
            DeparturesViewModelInjector.setRoutingService(instance, provideRoutingService());
            return instance;
        }

        private DeparturesWidgetPresenter injectDeparturesWidgetPresenter(DeparturesWidgetPresenter instance) {
            DeparturesWidgetInjector.setDatabase(instance, provideDatabase());
            DeparturesWidgetInjector.setApolloClient(instance, provideApolloClient());
            return instance;
        }

        private PlannedTravelPresenter injectPlannedTravelPresenter(PlannedTravelPresenter instance) {
            DatabaseBinder.setDatabase(instance, provideDatabase());
            return instance;
        }

        private Favorites injectFavorites(Favorites instance) {
            FavoritesInjector.injectDatabase(instance, provideDatabase());
            return instance;
        }

        private FavoritesLoader injectFavoritesLoader(FavoritesLoader instance) {
            FavoritesLoaderInjector.injectDatabase(instance, provideDatabase());
            return instance;
        }

        private TravelResultsViewModel injectTravelResultsViewModel(TravelResultsViewModel instance) {
            TravelResultsViewModelInjector.setApolloClient(instance, provideApolloClient());
            TravelResultsViewModelInjector.setDatabase(instance, provideDatabase());
            return instance;
        }

        private ValraFenPresenter injectValraFenPresenter(ValraFenPresenter instance) {
            ValraFenPresenterInjector.setApolloClient(instance, provideApolloClient());
            ValraFenPresenterInjector.setRxLocation(instance, (RxLocation) rxLocationProvider.get());
            ValraFenPresenterInjector.setDatabase(instance, provideDatabase());
            return instance;
        }

        /**
         * provideTripInteractor() builds a StopRepository and a TripRepository, each with its own
         * provideTravelClientApi() call.
         */
        private AppShortcutUpdater injectAppShortcutUpdater(AppShortcutUpdater instance) {
            AppShortcutUpdaterInjector.setDatabase(instance, provideDatabase());
            AppShortcutUpdaterInjector.setTripInteractor(instance, provideTripInteractor());
            return instance;
        }

        /**
         * provideApiClientFactory() builds the Entur client chain even when the Empty factory is
         * the one returned. All four dependencies are set before the method returns.
         */
        private MapPresenter injectMapPresenter(MapPresenter instance) {
            FieldInjector.injectApiFactory(instance, provideApiClientFactory());
            FieldInjector.injectLocationProvider(instance, (RxLocation) rxLocationProvider.get());
            FieldInjector.injectApolloClient(instance, provideApolloClient());
            FieldInjector.injectDatabase(instance, provideDatabase());
            return instance;
        }

        private MyPlacesPresenter injectMyPlacesPresenter(MyPlacesPresenter instance) {
            MyPlacesInjector.injectDatabase(instance, provideDatabase());
            return instance;
        }

        private NotificationHandler injectNotificationHandler(NotificationHandler instance) {
            NotificationHandlerInjector.injectDatabase(instance, provideDatabase());
            return instance;
        }

        private NotificationsSettingsJobService injectNotificationsSettingsJobService(NotificationsSettingsJobService instance) {
            NotificationsSettingsInjector.setApi(instance, provideNotificationApi());
            return instance;
        }

        private RecentPlaceRecorder injectRecentPlaceRecorder(RecentPlaceRecorder instance) {
            RecentPlaceRecorderInjector.injectDatabase(instance, provideDatabase());
            return instance;
        }

        /**
         * The trip use case pulls in a RouteRepository and a TripUseCase, each backed by a
         * separate provideEnturClientApi() call.
         */
        private SearchPresenter injectSearchPresenter(SearchPresenter instance) {
            SearchPresenterInjector.setTripUseCase(instance, provideTripUseCaseImpl());
            SearchPresenterInjector.injectDatabase(instance, provideDatabase());
            SearchPresenterInjector.setRxLocation(instance, (RxLocation) rxLocationProvider.get());
            return instance;
        }

        private SituationsPresenter injectSituationsPresenter(SituationsPresenter instance) {
            SituationsPresenterInjector.setFavoritesUseCase(instance, provideFavoritesUseCase());
            return instance;
        }

        private NearestStopsPresenter injectNearestStopsPresenter(NearestStopsPresenter instance) {
            NearestStopsBinder.setApollo(instance, provideApolloClient());
            return instance;
        }

        /**
         * provideRoutingService() here creates a new LocationApi chain per presenter.
         */
        private TravelSearchPresenter injectTravelSearchPresenter(TravelSearchPresenter instance) {
            TravelSearchPresenterInjector.setApolloClient(instance, provideApolloClient());
            TravelSearchPresenterInjector.setDatabase(instance, provideDatabase());
            TravelSearchPresenterInjector.setRxLocation(instance, (RxLocation) rxLocationProvider.get());
            TravelSearchPresenterInjector.setRoutingService(instance, provideRoutingService());
            return instance;
        }

        private FavoriteDeparturesPresenter injectFavoriteDeparturesPresenter(FavoriteDeparturesPresenter instance) {
            FavoriteDeparturesPresenterInjector.setApolloClient(instance, provideApolloClient());
            FavoriteDeparturesPresenterInjector.setDatabase(instance, provideDatabase());
            return instance;
        }

        private MyPlacePresenter injectMyPlacePresenter(MyPlacePresenter instance) {
            MyPlaceInjector.injectDatabase(instance, provideDatabase());
            return instance;
        }

        /**
         * The component caches nothing here. Every injection that needs the database calls
         * DatabaseProvider.provideDatabase again, so sharing depends on that method.
         */
        private KKReiseDatabase provideDatabase() {
            return DatabaseProvider.provideDatabase(appModule, (Context) contextProvider.get());
        }

        /**
         * Both candidate factories are constructed before the module chooses between them.
         */
        private ApiClientFactory provideApiClientFactory() {
            return ApiClientFactoryProvider.provideApiClientFactory(appModule, provideEnturApiClientFactory(), new EmptyApiClientFactory());
        }

        /**
         * As with the API client factory, both the remote and the local notification API are
         * constructed on every call.
         */
        private NotificationApi provideNotificationApi() {
            return NotificationApiProvider.provideNotificationApi(appModule, provideRemoteNotificationApi(), new LocalNotificationApi());
        }

        private StopRepository provideStopRepository() {
            return new StopRepository(provideTravelClientApi());
        }

        private LocationRepository provideLocationRepository() {
            return new LocationRepository(provideLocationApi());
        }

        private EnturApiClientFactory provideEnturApiClientFactory() {
            return new EnturApiClientFactory(provideEnturClientApi());
        }

        private RemoteNotificationApi provideRemoteNotificationApi() {
            return new RemoteNotificationApi(provideTravelClientApi());
        }

        private RouteRepository provideRouteRepository() {
            return new RouteRepository(provideEnturClientApi());
        }

        private FavoritesRepository provideFavoritesRepository() {
            return new FavoritesRepository(provideSirisClientApi());
        }

        /**
         * Uses the shared HTTP client singleton and the primary converter factory.
         */
        private TravelClientApi provideTravelClientApi() {
            return TravelClientApiProvider.provideTravelClientApi(appModule, (HttpClient) httpClientProvider.get(), (Context) contextProvider.get(), (Converter.Factory) primaryConverterFactoryProvider.get());
        }

        /**
         * The socket factory comes straight from SocketFactoryProvider.provideSocketFactory rather
         * than through socketFactoryProvider. The interceptors are the shared singletons.
         */
        private LocationApi provideLocationApi() {
            return LocationApiProvider.provideLocationApi(appModule, (HeaderInterceptor) headerInterceptorProvider.get(), (ConnectivityInterceptor) connectivityInterceptorProvider.get(), (InterceptorContext) interceptorContextProvider.get(), SocketFactoryProvider.provideSocketFactory(appModule));
        }

        private TripUseCaseImpl provideTripUseCaseImpl() {
            return TripUseCaseImplProvider.provideTripUseCaseImpl(appModule, provideRouteRepository(), provideTripUseCase());
        }

        private FavoritesUseCase provideFavoritesUseCase() {
            return FavoritesUseCaseProvider.provideFavoritesUseCase(appModule, provideFavoritesRepository(), new FavoritesLocalSource());
        }

        /**
         * Pairs the Siris HTTP client with the primary converter factory.
         */
        private SirisClientApi provideSirisClientApi() {
            return SirisClientApiProvider.provideSirisClientApi(appModule, (HttpClient) sirisHttpClientProvider.get(), (Context) contextProvider.get(), (Converter.Factory) primaryConverterFactoryProvider.get());
        }

        /**
         * Called by many inject helpers. Each call asks the module again, while the underlying
         * HTTP client is the shared singleton.
         */
        private ApolloClient provideApolloClient() {
            return ApolloClientProvider.provideApolloClient(appModule, (Context) contextProvider.get(), (HttpClient) httpClientProvider.get());
        }

        /**
         * Both repositories receive separate TravelClientApi instances from
         * provideTravelClientApi().
         */
        private TripInteractor provideTripInteractor() {
            return TripInteractorProvider.provideTripInteractor(appModule, provideStopRepository(), provideTripRepository());
        }

        /**
         * Each public inject delegates to a private helper that writes the dependencies into the
         * given object through its injector class.
         */
        @Override
        public void inject(final FavoriteDeparturesPresenter presenter) {
            injectFavoriteDeparturesPresenter(presenter);
        }

        @Override
        public void inject(final MyPlacePresenter presenter) {
            injectMyPlacePresenter(presenter);
        }

        @Override
        public void inject(final NearestStopsPresenter presenter) {
            injectNearestStopsPresenter(presenter);
        }

        @Override
        public void inject(final DeparturesViewModel viewModel) {
            injectDeparturesViewModel(viewModel);
        }

        @Override
        public void inject(final MapPresenter presenter) {
            injectMapPresenter(presenter);
        }

        @Override
        public void inject(final NotificationsSettingsJobService service) {
            injectNotificationsSettingsJobService(service);
        }

        @Override
        public void inject(final Favorites favorites) {
            injectFavorites(favorites);
        }

        @Override
        public void inject(final DeparturesWidgetPresenter presenter) {
            injectDeparturesWidgetPresenter(presenter);
        }

        @Override
        public void inject(final ApiClientHolder holder) {
            injectApiClientHolder(holder);
        }

        @Override
        public void inject(final AppShortcutUpdater updater) {
            injectAppShortcutUpdater(updater);
        }

        @Override
        public void inject(final SettingsClientHolder holder) {
            injectSettingsClientHolder(holder);
        }

        @Override
        public void inject(final DepartureViewModel viewModel) {
            injectDepartureViewModel(viewModel);
        }

        @Override
        public void inject(final MainApplication application) {
        }

        @Override
        public void inject(final SearchPresenter presenter) {
            injectSearchPresenter(presenter);
        }

        @Override
        public void inject(final NotificationHandler handler) {
            injectNotificationHandler(handler);
        }

        @Override
        public void inject(final PlannedTravelPresenter presenter) {
            injectPlannedTravelPresenter(presenter);
        }

        @Override
        public void inject(final SituationsPresenter presenter) {
            injectSituationsPresenter(presenter);
        }

        @Override
        public void inject(final ValraFenPresenter presenter) {
            injectValraFenPresenter(presenter);
        }

        @Override
        public void inject(final TravelResultsViewModel viewModel) {
            injectTravelResultsViewModel(viewModel);
        }

        @Override
        public void inject(final MyPlacesPresenter presenter) {
            injectMyPlacesPresenter(presenter);
        }

        @Override
        public void inject(final FavoritesLoader loader) {
            injectFavoritesLoader(loader);
        }

        @Override
        public void inject(final TravelSearchPresenter presenter) {
            injectTravelSearchPresenter(presenter);
        }

        @Override
        public void inject(final RecentPlaceRecorder recorder) {
            injectRecentPlaceRecorder(recorder);
        }

        @Override
        public void inject(final DeparturesActivity activity) {
        }

        /**
         * appModule must be stored because the provide* methods read the field. initialize()
         * itself only uses the parameters.
         */
        private ComponentImpl(final AppModule appModuleParam, final ApplicationContextSource applicationContextSourceParam) {
            this.appModule = appModuleParam;
            initialize(appModuleParam, applicationContextSourceParam);
        }
    }
}
