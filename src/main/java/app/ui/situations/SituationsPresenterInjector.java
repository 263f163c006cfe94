package app.ui.situations;

public abstract class SituationsPresenterInjector {

    /**
     * Sets the source of the situations the presenter shows. No null check.
     */
    public static void setFavoritesUseCase(final SituationsPresenter presenter, final FavoritesUseCase favoritesUseCase) {
        presenter.favoritesUseCase = favoritesUseCase;
    }
}
