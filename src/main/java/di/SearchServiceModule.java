/*
 * Supplies the SearchService binding from AppComponent.searchService, built from the given
 * SearchRepository and SearchSettings; checkNotNullFromProvides rejects a null service.
 */
package di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import search.SearchRepository;
import search.SearchService;
import search.SearchSettings;

public abstract class SearchServiceModule implements Provider<SearchService> {
    public static SearchService provideSearchService(AppComponent component, SearchRepository repos, SearchSettings settings) {
        return Preconditions.checkNotNullFromProvides(component.searchService(repos, settings));
    }
}
