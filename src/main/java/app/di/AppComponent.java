/*
 * Builds the app's object graph and fills dependencies into objects that are created elsewhere,
 * through the AppInjector methods. Builder.build() supplies default modules and constructs
 * ComponentImpl, whose constructor runs initialize() once to create the long-lived providers: the
 * application context, the interceptors, three OkHttpClient variants, RxLocation and two converter
 * factories. Each public inject method hands its argument to a private helper, which calls static
 * setter classes with values from the provide methods. The provide methods ask their module again
 * on every call and keep no result themselves; the clients, context and RxLocation they draw on
 * come from the providers cached in initialize().
 */
package app.di;

import android.content.Context;

import api.EnturClientApi;
import api.SirisClientApi;
import api.ReisetjekClientApi;

import com.apollographql.apollo3.ApolloClient;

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

import app.network.CapacityApi;

import app.shortcuts.AppShortcutUpdater;
import app.shortcuts.AppShortcutUpdaterInjector;
import app.shortcuts.AppVersionApi;

import app.stops.FavoriteDeparturesPresenter;
import app.stops.FavoriteDeparturesPresenterInjector;
import app.stops.FavoriteDeparturesRepository;
import app.stops.FavoriteDeparturesRepositoryInjector;

import app.travel.TravelResultsViewModel;
import app.travel.TravelResultsViewModelInjector;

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

import retrofit2.Converter;

import departure.ui.DeparturesViewModel;
import departure.ui.DeparturesViewModelInjector;

import di.ApiClientFactoryModule;
import di.ApolloClientModule;
import di.AppModule;
import di.ApplicationContextSource;
import di.ConnectivityManagerProvider;
import di.ContextProvider;
import di.DatabaseModule;
import di.EnturClientApiModule;
import di.SecondaryHttpClientProvider;
import di.FavoritesUseCaseProvider;
import di.PrimaryHttpClientProvider;
import di.NotificationApiModule;
import di.PrimarySourceProvider;
import di.RxLocationProvider;
import di.SecondarySourceProvider;
import di.SirisClientApiModule;
import di.PlainHttpClientProvider;
import di.SocketFactoryProvider;
import di.ReisetjekClientApiModule;

import http.ConnectivityInterceptorFactory;
import http.HeaderInterceptorFactory;
import http.InterceptorContextFactory;

import okhttp3.OkHttpClient;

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

import app.settings.notifications.NoOpNotificationService;
import app.settings.notifications.NotificationApi;
import app.settings.notifications.NotificationsSettingsInjector;
import app.settings.notifications.RemoteNotificationService;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

import search2.SearchPresenter;
import search.SearchPresenterInjector;

import ui.myplace.MyPlacePresenter;

public abstract class AppComponent implements AppInjector {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private AppModule appModule;

        private ApplicationContextSource applicationContextSource;

        /**
         * Replaces any module still null with a new default instance, so ComponentImpl never
         * receives null; each call returns a new component with its own providers, so cached
         * clients are not shared between two built components.
         */
        public AppComponent build() {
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
     * Concrete component made by Builder; all of its state lives in the provider fields, set once
     * by initialize() from the constructor and only read afterwards by the provide and inject
     * methods.
     */
    private static final class ComponentImpl extends AppComponent {

        /**
         * Caches the application Context; the header, connectivity-manager, interceptor-context
         * and RxLocation providers take it as input, and the database and API modules read it on
         * each call.
         */
        private Provider contextProvider;

        private Provider headerInterceptorProvider;

        private Provider connectivityManagerProvider;

        private Provider connectivityInterceptorProvider;

        private Provider interceptorContextProvider;

        private Provider socketFactoryProvider;

        /**
         * Cached primary OkHttpClient; the capacity, app-version, Reisetjek and Apollo clients are
         * all built on it.
         */
        private Provider httpClientProvider;

        /**
         * One RxLocation per component, handed to the map, search, ValraFen and
         * favorite-departures objects alike.
         */
        private Provider rxLocationProvider;

        /**
         * Converter factory used by both the Reisetjek and the Siris client APIs.
         */
        private Provider primaryConverterFactoryProvider;

        /**
         * Cached client from SecondaryHttpClientProvider, built from the same four inputs as the
         * primary client; only the Entur client API reads it.
         */
        private Provider enturHttpClientProvider;

        /**
         * Converter factory read only by the Entur client API.
         */
        private Provider secondaryConverterFactoryProvider;

        /**
         * Cached client built without the interceptor-context provider; only the Siris client API
         * reads it.
         */
        private Provider sirisHttpClientProvider;

        private final ComponentImpl self = this;

        /**
         * Kept for the provide methods, which pass it to each module's static factory; it is
         * assigned in the constructor before initialize() runs.
         */
        private final AppModule appModule;

        /**
         * The capacity client, on the shared HTTP client.
         */
        private CapacityApi provideCapacityApi() {
            return appModule.capacityApi((OkHttpClient) httpClientProvider.get());
        }

        /**
         * Combines the Entur client, the secondary converter factory and the context; the
         * DoubleCheck providers build their object on the first get(), so the first call here may
         * create the Entur OkHttpClient.
         */
        private EnturClientApi provideEnturClientApi() {
            return EnturClientApiModule.provideEnturClientApi(appModule, (OkHttpClient) enturHttpClientProvider.get(), (Converter.Factory) secondaryConverterFactoryProvider.get(), (Context) contextProvider.get());
        }

        // Creates the shared providers; the ones wrapped by DoubleCheck.provider are built only once.
        private void initialize(final AppModule appModuleParam, final ApplicationContextSource applicationContextSourceParam) {
            // Must be created first: later providers receive the value of this field when they are
            // made, and reading it before this assignment would hand them null.
            this.contextProvider = DoubleCheck.provider(ContextProvider.create(applicationContextSourceParam));
            this.headerInterceptorProvider = DoubleCheck.provider(HeaderInterceptorFactory.create(this.contextProvider));
            // Not wrapped in DoubleCheck.provider, unlike its neighbours.
            this.connectivityManagerProvider = ConnectivityManagerProvider.create(applicationContextSourceParam, this.contextProvider);
            // Takes the connectivity-manager provider, so it has to be created after that provider
            // is assigned.
            this.connectivityInterceptorProvider = DoubleCheck.provider(ConnectivityInterceptorFactory.create(this.connectivityManagerProvider));
            this.interceptorContextProvider = DoubleCheck.provider(InterceptorContextFactory.create(this.contextProvider));
            // Stores the socket-factory provider in the field and keeps a typed local for the
            // primary client; the Entur and Siris clients receive the same provider through the
            // field.
            SocketFactoryProvider socketFactory = (SocketFactoryProvider) (this.socketFactoryProvider = SocketFactoryProvider.create(appModuleParam));
            // The primary client takes the header, connectivity and interceptor-context providers
            // plus the socket factory, all of which must already be assigned above.
            this.httpClientProvider = DoubleCheck.provider(PrimaryHttpClientProvider.create(appModuleParam, this.headerInterceptorProvider, this.connectivityInterceptorProvider, this.interceptorContextProvider, socketFactory));
            this.rxLocationProvider = DoubleCheck.provider(RxLocationProvider.create(appModuleParam, this.contextProvider));
            this.primaryConverterFactoryProvider = DoubleCheck.provider(PrimarySourceProvider.create(appModuleParam));
            this.enturHttpClientProvider = DoubleCheck.provider(SecondaryHttpClientProvider.create(appModuleParam, this.headerInterceptorProvider, this.connectivityInterceptorProvider, this.interceptorContextProvider, this.socketFactoryProvider));
            this.secondaryConverterFactoryProvider = DoubleCheck.provider(SecondarySourceProvider.create(appModuleParam));
            // The Siris client is the one variant that leaves out the interceptor-context
            // provider.
            this.sirisHttpClientProvider = DoubleCheck.provider(PlainHttpClientProvider.create(appModuleParam, this.headerInterceptorProvider, this.connectivityInterceptorProvider, this.socketFactoryProvider));
        }

        /**
         * Each private helper sets dependencies through a static setter class and returns the same
         * instance; the public inject methods ignore that return value.
         */
        private DepartureViewModel injectDepartureViewModel(DepartureViewModel instance) {
            DepartureViewModelInjector.setCapacityApi(instance, provideCapacityApi());
            return instance;
        }

        private DeparturesViewModel injectDeparturesViewModel(DeparturesViewModel instance) {
            DeparturesViewModelInjector.setCapacityApi(instance, provideCapacityApi());
            return instance;
        }

        /**
         * The widget presenter gets a database handle and an Apollo client, both requested anew
         * for this call; the Apollo client runs on the shared primary OkHttpClient.
         */
        private DeparturesWidgetPresenter injectDeparturesWidgetPresenter(DeparturesWidgetPresenter instance) {
            DeparturesWidgetInjector.setDatabase(instance, provideDatabase());
            DeparturesWidgetInjector.setApolloClient(instance, provideApolloClient());
            return instance;
        }

        /**
         * Public because AppInjector also exposes this returning form;
         * inject(PlannedTravelPresenter) calls it too, so both entry points set the same database.
         */
        @Override
        public PlannedTravelPresenter injectPlannedTravelPresenter(PlannedTravelPresenter instance) {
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

        /**
         * Receives the cached RxLocation, so this presenter and the other location users share one
         * object within this component.
         */
        private ValraFenPresenter injectValraFenPresenter(ValraFenPresenter instance) {
            ValraFenPresenterInjector.setApolloClient(instance, provideApolloClient());
            ValraFenPresenterInjector.setRxLocation(instance, (RxLocation) rxLocationProvider.get());
            ValraFenPresenterInjector.setDatabase(instance, provideDatabase());
            return instance;
        }

        private AppShortcutUpdater injectAppShortcutUpdater(AppShortcutUpdater instance) {
            AppShortcutUpdaterInjector.setDatabase(instance, provideDatabase());
            AppShortcutUpdaterInjector.setAppVersionApi(instance, provideAppVersionApi());
            return instance;
        }

        /**
         * The map's ApiClientFactory is chosen by ApiClientFactoryModule; building it creates the
         * Entur client API and may trigger its HTTP client, even when the module returns the empty
         * factory.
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
            // Full package names are needed because the favorites and ui.myplace packages each
            // have a DatabaseInjector, and Java cannot import two classes with the same simple
            // name.
            favorites.DatabaseInjector.injectDatabase(instance, provideDatabase());
            return instance;
        }

        /**
         * NotificationApiModule chooses between a remote service and a no-op one; the remote
         * candidate, with its Reisetjek client, is built before that choice either way.
         */
        private NotificationsSettingsJobService injectNotificationsSettingsJobService(NotificationsSettingsJobService instance) {
            NotificationsSettingsInjector.setApi(instance, provideNotificationApi());
            return instance;
        }

        private RecentPlaceRecorder injectRecentPlaceRecorder(RecentPlaceRecorder instance) {
            RecentPlaceRecorderInjector.injectDatabase(instance, provideDatabase());
            return instance;
        }

        /**
         * Search gets the Entur API (secondary client and converter), a database handle and the
         * shared RxLocation.
         */
        private SearchPresenter injectSearchPresenter(SearchPresenter instance) {
            SearchPresenterInjector.setEnturApi(instance, provideEnturClientApi());
            SearchPresenterInjector.injectDatabase(instance, provideDatabase());
            SearchPresenterInjector.setRxLocation(instance, (RxLocation) rxLocationProvider.get());
            return instance;
        }

        /**
         * The use case's repository talks to the Siris API over the plain client.
         */
        private SituationsPresenter injectSituationsPresenter(SituationsPresenter instance) {
            SituationsPresenterInjector.setFavoritesUseCase(instance, provideFavoritesUseCase());
            return instance;
        }

        private NearestStopsPresenter injectNearestStopsPresenter(NearestStopsPresenter instance) {
            NearestStopsBinder.injectApollo(instance, provideApolloClient());
            return instance;
        }

        /**
         * The widest injection: Apollo, database, RxLocation and capacity client; the Apollo and
         * capacity clients share the primary OkHttpClient.
         */
        private FavoriteDeparturesPresenter injectFavoriteDeparturesPresenter(FavoriteDeparturesPresenter instance) {
            FavoriteDeparturesPresenterInjector.setApolloClient(instance, provideApolloClient());
            FavoriteDeparturesPresenterInjector.setDatabase(instance, provideDatabase());
            FavoriteDeparturesPresenterInjector.setRxLocation(instance, (RxLocation) rxLocationProvider.get());
            FavoriteDeparturesPresenterInjector.setCapacityApi(instance, provideCapacityApi());
            return instance;
        }

        private FavoriteDeparturesRepository injectFavoriteDeparturesRepository(FavoriteDeparturesRepository instance) {
            FavoriteDeparturesRepositoryInjector.setApolloClient(instance, provideApolloClient());
            FavoriteDeparturesRepositoryInjector.setDatabase(instance, provideDatabase());
            return instance;
        }

        private MyPlacePresenter injectMyPlacePresenter(MyPlacePresenter instance) {
            ui.myplace.DatabaseInjector.injectDatabase(instance, provideDatabase());
            return instance;
        }

        /**
         * Goes to DatabaseModule on every call with the cached context; this component keeps no
         * database instance, so whether callers share one is up to that module.
         */
        private KKReiseDatabase provideDatabase() {
            return DatabaseModule.provideDatabase(appModule, (Context) contextProvider.get());
        }

        private ApiClientFactory provideApiClientFactory() {
            // Both candidates are built before the module chooses: provideEnturApiClientFactory
            // leads to provideEnturClientApi, which reads the Entur client, the secondary
            // converter and the context.
            return ApiClientFactoryModule.provideApiClientFactory(appModule, provideEnturApiClientFactory(), new EmptyApiClientFactory());
        }

        private NotificationApi provideNotificationApi() {
            return NotificationApiModule.provideNotificationApi(appModule, provideRemoteNotificationApi(), new NoOpNotificationService());
        }

        private EnturApiClientFactory provideEnturApiClientFactory() {
            return new EnturApiClientFactory(provideEnturClientApi());
        }

        private RemoteNotificationService provideRemoteNotificationApi() {
            // Chain: RemoteNotificationService, then the Reisetjek client API on the primary
            // client, context and primary converter.
            return new RemoteNotificationService(provideTravelClientApi());
        }

        private FavoritesRepository provideFavoritesRepository() {
            // Wraps the Siris client API, so each FavoritesUseCase built by
            // provideFavoritesUseCase gets its own repository and API client.
            return new FavoritesRepository(provideSirisClientApi());
        }

        private ReisetjekClientApi provideTravelClientApi() {
            return ReisetjekClientApiModule.provideReisetjekClientApi(appModule, (OkHttpClient) httpClientProvider.get(), (Context) contextProvider.get(), (Converter.Factory) primaryConverterFactoryProvider.get());
        }

        /**
         * The version check's client, on the shared HTTP client.
         */
        private AppVersionApi provideAppVersionApi() {
            return appModule.appVersionApi((OkHttpClient) httpClientProvider.get());
        }

        private FavoritesUseCase provideFavoritesUseCase() {
            return FavoritesUseCaseProvider.provideFavoritesUseCase(appModule, provideFavoritesRepository(), new FavoritesLocalSource());
        }

        private SirisClientApi provideSirisClientApi() {
            // Unlike the Entur API, Siris pairs the plain client with the primary converter
            // factory.
            return SirisClientApiModule.provideSirisClientApi(appModule, (OkHttpClient) sirisHttpClientProvider.get(), (Context) contextProvider.get(), (Converter.Factory) primaryConverterFactoryProvider.get());
        }

        private ApolloClient provideApolloClient() {
            // Each call asks ApolloClientModule again, so any reuse of an ApolloClient is decided
            // there; only the underlying OkHttpClient is cached here.
            return ApolloClientModule.provideApolloClient(appModule, (Context) contextProvider.get(), (OkHttpClient) httpClientProvider.get());
        }

        @Override
        public void inject(final FavoriteDeparturesPresenter presenter) {
            // Every public overload delegates to its private helper; which overload runs is fixed
            // by the argument's static type at compile time.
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
        public void inject(final AppShortcutUpdater updater) {
            injectAppShortcutUpdater(updater);
        }

        @Override
        public void inject(final DepartureViewModel viewModel) {
            injectDepartureViewModel(viewModel);
        }

        /**
         * Sets nothing on the application; injectMainApplication forwards here, so both entry
         * points have the same effect.
         */
        @Override
        public void inject(final MainApplication application) {
        }

        @Override
        public void injectMainApplication(final MainApplication application) {
            inject(application);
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
        public void inject(final RecentPlaceRecorder recorder) {
            injectRecentPlaceRecorder(recorder);
        }

        /**
         * Like the MainApplication overload, makes no change to the activity.
         */
        @Override
        public void inject(final DeparturesActivity activity) {
        }

        @Override
        public void inject(final FavoriteDeparturesRepository repository) {
            injectFavoriteDeparturesRepository(repository);
        }

        private ComponentImpl(final AppModule appModuleParam, final ApplicationContextSource applicationContextSourceParam) {
            // The provide methods read this field while initialize() uses the parameter; assigning
            // first means both see the same module once any provide method runs.
            this.appModule = appModuleParam;
            initialize(appModuleParam, applicationContextSourceParam);
        }
    }
}
