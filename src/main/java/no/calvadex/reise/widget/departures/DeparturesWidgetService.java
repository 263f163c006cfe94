/*
 * Binds the widget list to a DeparturesRemoteViewsFactory, passing it the request intent that
 * carries the widget id.
 */
package no.calvadex.reise.widget.departures;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class DeparturesWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new DeparturesRemoteViewsFactory(
                getApplicationContext(),
                intent);
    }
}
