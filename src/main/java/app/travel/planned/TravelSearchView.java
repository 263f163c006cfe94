/*
 * Callbacks a planned-travel screen implements so that callers can show loading, a search, an
 * empty, error or retry state, a result count, a tab choice and a saved calendar event.
 */
package app.travel.planned;

import android.content.Context;

import errors.RuterError;

import no.calvadex.reise.model.entur.TravelSearch;

public interface TravelSearchView {
    Context getContext();

    void setLoading(boolean loading);

    void showEmptyState();

    void onCalendarEventSaved(long eventId, int messageResId);

    void showSearch(TravelSearch travelSearch);

    void setResultCount(Integer count);

    void showError(RuterError ruterError);

    void showRetry();

    void setSelectedTab(int tab);
}
