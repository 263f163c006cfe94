package di;

import app.ui.situations.FavoritesLocalSource;
import app.ui.situations.FavoritesRepository;
import app.ui.situations.FavoritesUseCase;

public abstract class FavoritesUseCaseProvider {
    /**
     * The situations use case, from the feed's repository and the store of the last answer.
     */
    public static FavoritesUseCase provideFavoritesUseCase(AppComponent component, FavoritesRepository repository, FavoritesLocalSource localSource) {
        return new FavoritesUseCase(repository, localSource);
    }
}
