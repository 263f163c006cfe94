/*
 * Supplies the ShortcutService binding by passing the ShortcutApi and ShortcutRepository to
 * AppComponent.shortcutService; a null service makes checkNotNullFromProvides throw.
 */
package di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import shortcuts.ShortcutApi;
import shortcuts.ShortcutRepository;
import shortcuts.ShortcutService;

public abstract class ShortcutServiceModule implements Provider<ShortcutService> {
    public static ShortcutService provideShortcutService(AppComponent component, ShortcutApi api, ShortcutRepository repos) {
        return Preconditions.checkNotNullFromProvides(component.shortcutService(api, repos));
    }
}
