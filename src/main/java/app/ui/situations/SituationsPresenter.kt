package app.ui.situations

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import no.calvadex.reise.MainApplication
import no.calvadex.reise.model.reis3.Catastrophe
import no.calvadex.reise.model.reis3.Crisis

/**
 * Loads the situations in force from the situations feed and hands them to its view: a
 * catastrophe if there is one, else the crises, else dismiss.
 */
class SituationsPresenter {

    /** Set by SituationsPresenterInjector. */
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

    /**
     * Attaches and loads at once: the crisis banner only attaches.
     */
    fun attachView(view: SituationsView) {
        attach(view)
        load()
    }

    fun load() {
        disposables.add(favoritesUseCase.fetchSituations()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show(it) }, { view?.onLoadError() }))
    }

    fun refresh() {
        load()
    }

    /**
     * Stops the loads in progress; the view stays attached for the next load.
     */
    fun detach() {
        disposables.clear()
    }

    private fun show(crises: List<Crisis>) {
        val view = view ?: return
        val catastrophe = crises.filterIsInstance<Catastrophe>().firstOrNull()
        when {
            catastrophe != null -> view.showCatastrophe(catastrophe)
            crises.isNotEmpty() -> view.showCrises(crises)
            else -> view.dismiss()
        }
    }
}
