package di

import android.content.Context
import api.EnturClient
import api.EnturClientApi
import api.SirisClient
import api.SirisClientApi
import no.calvadex.reise.network.converters.PlaceTypeAdapter
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The app's module with the members that need the place and situation models: the geocoder's
 * converter and client, and the situations client.
 */
open class AppModule : AppComponent() {

    override fun secondarySource(): Converter.Factory =
        MoshiConverterFactory.create(moshiBuilder().add(PlaceTypeAdapter()).build())

    override fun enturClientApi(httpClient: OkHttpClient, sourceFactory: Converter.Factory, context: Context): EnturClientApi =
        EnturClient(httpClient, sourceFactory, serverUrl(GEOCODER_PATH))

    override fun sirisClientApi(httpClient: OkHttpClient, context: Context, sourceFactory: Converter.Factory): SirisClientApi =
        SirisClient(httpClient, sourceFactory, serverUrl(SITUATIONS_PATH))
}
