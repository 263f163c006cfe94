package app.ui.situations

import io.reactivex.Single
import no.calvadex.reise.model.reis3.Crisis

/**
 * The current crises: fetched from the feed and kept; when the feed fails, the ones kept from the
 * last fetch (the error when there are none).
 */
class FavoritesUseCase(
    private val repository: FavoritesRepository,
    private val localSource: FavoritesLocalSource
) {

    fun crises(): Single<List<Crisis>> =
        repository.fetchCrises()
            .doOnSuccess { localSource.crises = it }
            .onErrorResumeNext { error: Throwable ->
                localSource.crises?.let { Single.just(it) } ?: Single.error(error)
            }
}
