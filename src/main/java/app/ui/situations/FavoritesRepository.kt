package app.ui.situations

import api.SirisClientApi
import io.reactivex.Single
import no.calvadex.reise.model.reis3.SituationContainer
import org.joda.time.DateTime

/**
 * The situations feed (SIRI-SX), despite its name.
 */
class FavoritesRepository(private val sirisClientApi: SirisClientApi) {

    /** The situations valid at or after [fromDate]. */
    @Suppress("UNCHECKED_CAST")
    fun fetchSituations(fromDate: DateTime): Single<SituationContainer> =
        sirisClientApi.fetchSituations(fromDate) as Single<SituationContainer>
}
