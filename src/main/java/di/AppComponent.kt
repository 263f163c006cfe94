package di

import android.content.Context
import api.EnturClientApi
import api.ReisetjekClient
import api.ReisetjekClientApi
import api.SirisClientApi
import app.map.ApiClientFactory
import app.map.EmptyApiClientFactory
import app.map.EnturApiClientFactory
import app.network.CapacityApi
import app.settings.notifications.NoOpNotificationService
import app.settings.notifications.NotificationApi
import app.settings.notifications.RemoteNotificationService
import app.shortcuts.AppVersionApi
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import com.patloew.rxlocation.RxLocation
import com.squareup.moshi.Moshi
import http.ConnectivityInterceptor
import http.HeaderInterceptor
import http.UpgradeInterceptor
import java.net.Socket
import javax.net.SocketFactory
import no.calvadex.reise.network.converters.CapacityAdapter
import no.calvadex.reise.network.converters.CapacityQualityAdapter
import no.calvadex.reise.network.converters.DateTimeMoshiTypeAdapter
import no.calvadex.reise.network.converters.EncodedLatLngsTypeAdapter
import no.calvadex.reise.persistence.room.database.KKReiseDatabase
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The app's module: the socket factory, the JSON converters, the three HTTP clients and the clients
 * of every server, which the providers in this package hand out.
 *
 * All servers are reached below one base URL, the system property [SERVER_URL_PROPERTY] (by
 * default [DEFAULT_SERVER_URL], this machine), each at its own fixed path.
 *
 * The members that need the place and situation models (the geocoder client and its converter, the
 * situations client) are in AppModule.
 */
abstract class AppComponent {

    /**
     * Sockets are taken from the platform's factory as they are.
     */
    open fun socketFactory(): SocketFactory = object : DelegatingSocketFactory(SocketFactory.getDefault()) {
        override fun configureSocket(socket: Socket): Socket = socket
    }

    /**
     * JSON with the app's own type adapters: times, capacities and encoded polylines.
     */
    open fun primarySource(): Converter.Factory = MoshiConverterFactory.create(moshiBuilder().build())

    /**
     * The geocoder's JSON: the primary adapters plus the one that turns each feature into a place.
     */
    abstract fun secondarySource(): Converter.Factory

    protected fun moshiBuilder(): Moshi.Builder = Moshi.Builder()
        .add(DateTimeMoshiTypeAdapter())
        .add(CapacityAdapter())
        .add(CapacityQualityAdapter())
        .add(EncodedLatLngsTypeAdapter())

    /**
     * For the journey planner, the notification server, capacity and the version check.
     */
    open fun primaryHttpClient(headerInterceptor: HeaderInterceptor, connectivityInterceptor: ConnectivityInterceptor,
                               upgradeInterceptor: UpgradeInterceptor, socketFactory: SocketFactory): OkHttpClient =
        plainHttpClient(headerInterceptor, connectivityInterceptor, socketFactory).newBuilder()
            .addInterceptor(upgradeInterceptor)
            .build()

    /**
     * For the geocoder.
     */
    open fun secondaryHttpClient(headerInterceptor: HeaderInterceptor, connectivityInterceptor: ConnectivityInterceptor,
                                 upgradeInterceptor: UpgradeInterceptor, socketFactory: SocketFactory): OkHttpClient =
        primaryHttpClient(headerInterceptor, connectivityInterceptor, upgradeInterceptor, socketFactory)

    /**
     * For the situations feed: no upgrade prompt.
     */
    open fun plainHttpClient(headerInterceptor: HeaderInterceptor, connectivityInterceptor: ConnectivityInterceptor,
                             socketFactory: SocketFactory): OkHttpClient = OkHttpClient.Builder()
        .socketFactory(socketFactory)
        .addInterceptor(connectivityInterceptor)
        .addInterceptor(headerInterceptor)
        .build()

    open fun apolloClient(context: Context, httpClient: OkHttpClient): ApolloClient = ApolloClient.Builder()
        .serverUrl(serverUrl(GRAPHQL_PATH))
        .okHttpClient(httpClient)
        .build()

    open fun rxLocation(context: Context): RxLocation = RxLocation(context)

    /**
     * The app's one database (file ruterreise.db).
     */
    open fun database(context: Context): KKReiseDatabase = KKReiseDatabase.getDatabase(context)

    abstract fun enturClientApi(httpClient: OkHttpClient, sourceFactory: Converter.Factory, context: Context): EnturClientApi

    abstract fun sirisClientApi(httpClient: OkHttpClient, context: Context, sourceFactory: Converter.Factory): SirisClientApi

    open fun reisetjekClientApi(httpClient: OkHttpClient, context: Context, sourceFactory: Converter.Factory): ReisetjekClientApi =
        ReisetjekClient(httpClient, sourceFactory, serverUrl(NOTIFICATIONS_PATH))

    /**
     * The capacity server takes the query's JSON text as the body and answers in JSON.
     */
    open fun capacityApi(httpClient: OkHttpClient): CapacityApi = Retrofit.Builder()
        .baseUrl(serverUrl(CAPACITY_PATH))
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(primarySource())
        .client(httpClient)
        .build()
        .create(CapacityApi::class.java)

    open fun appVersionApi(httpClient: OkHttpClient): AppVersionApi = Retrofit.Builder()
        .baseUrl(serverUrl(APP_VERSION_PATH))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(httpClient)
        .build()
        .create(AppVersionApi::class.java)

    /**
     * Subscriptions go to the notification server.
     */
    open fun notificationApi(remote: RemoteNotificationService, noOp: NoOpNotificationService): NotificationApi = remote

    /**
     * Sale points come from the geocoder's server.
     */
    open fun apiClientFactory(entur: EnturApiClientFactory, empty: EmptyApiClientFactory): ApiClientFactory = entur

    companion object {
        /** The system property that holds the base URL of all servers. */
        const val SERVER_URL_PROPERTY = "reise.server.url"

        /** The base URL when the property is not set: this machine. */
        const val DEFAULT_SERVER_URL = "http://localhost:8080/"

        const val GRAPHQL_PATH = "journey-planner/graphql"
        const val GEOCODER_PATH = "geocoder/"
        const val SITUATIONS_PATH = "siri-sx/"
        const val CAPACITY_PATH = "capacity/"
        const val NOTIFICATIONS_PATH = "notifications/"
        const val APP_VERSION_PATH = "app-version/"

        /**
         * The URL of [path] below the configured base URL.
         */
        @JvmStatic
        fun serverUrl(path: String): String =
            System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL).trimEnd('/') + "/" + path
    }
}
