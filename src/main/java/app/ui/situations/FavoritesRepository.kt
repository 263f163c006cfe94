package app.ui.situations

import api.SirisClientApi
import io.reactivex.Single
import no.calvadex.reise.model.reis3.Crisis
import no.calvadex.reise.model.reis3.SituationContainer
import org.joda.time.DateTime

/**
 * The crises of the situations (SIRI-SX) feed: each valid situation valid from now on, as a crisis
 * or a catastrophe.
 */
class FavoritesRepository(private val sirisClientApi: SirisClientApi) {

    fun fetchCrises(): Single<List<Crisis>> =
        sirisClientApi.fetchSituations(DateTime.now()).map { container ->
            (container as SituationContainer).ServiceDelivery?.SituationExchangeDelivery?.Situations
                .orEmpty()
                .filter { it.isValid }
                .map { it.toCrisis() }
        }
}
