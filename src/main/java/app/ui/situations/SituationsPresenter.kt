package app.ui.situations

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import no.calvadex.reise.MainApplication
import no.calvadex.reise.model.reis3.Catastrophe
import no.calvadex.reise.model.reis3.Crisis

/**
 * Loads the current crises from the situations feed and shows them on its view: a catastrophe
 * when there is one, else the crises, else nothing (the view is dismissed).
 */
class SituationsPresenter {

    @Inject
    lateinit var favoritesUseCase: FavoritesUseCase

    private var view: SituationsView? = null

    private val disposables = CompositeDisposable()

    init {
        MainApplication.component.inject(this)
    }

    fun attach(view: SituationsView) {
        this.view = view
    }

    fun attachView(view: SituationsView) = attach(view)

    /**
     * A failed load reaches the view as onLoadError.
     */
    fun load() {
        disposables.add(
            favoritesUseCase.crises()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ crises -> show(crises) }, { view?.onLoadError() })
        )
    }

    fun refresh() = load()

    fun detach() {
        disposables.clear()
        view = null
    }

    private fun show(crises: List<Crisis>) {
        val catastrophe = crises.filterIsInstance<Catastrophe>().firstOrNull()
        when {
            catastrophe != null -> view?.showCatastrophe(catastrophe)
            crises.isNotEmpty() -> view?.showCrises(crises)
            else -> view?.dismiss()
        }
    }
}
