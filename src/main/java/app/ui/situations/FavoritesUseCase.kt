package app.ui.situations

import app.format.Clock
import io.reactivex.Single
import no.calvadex.reise.model.reis3.Crisis

/**
 * The situations in force now, despite its name: each valid situation of the feed as a crisis
 * (a catastrophe when very severe). When the feed cannot be reached, the situations it last gave.
 */
class FavoritesUseCase(
    private val repository: FavoritesRepository,
    private val localSource: FavoritesLocalSource
) {
    fun fetchSituations(): Single<List<Crisis>> =
        repository.fetchSituations(Clock.now())
            .map { container ->
                container.ServiceDelivery?.SituationExchangeDelivery?.Situations.orEmpty()
                    .filter { it.isValid }
                    .map { it.toCrisis() }
            }
            .doOnSuccess { localSource.situations = it }
            .onErrorResumeNext { error: Throwable ->
                localSource.situations?.let { Single.just(it) } ?: Single.error(error)
            }
}
