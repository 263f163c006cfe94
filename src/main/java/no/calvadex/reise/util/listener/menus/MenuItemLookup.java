/*
 * Kotlin one-argument function that maps a menu item id to the matching item of the wrapped menu.
 */
package no.calvadex.reise.util.listener.menus;

import android.view.Menu;
import android.view.MenuItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class MenuItemLookup extends Lambda implements Function1 {
    final Menu menu;

    MenuItemLookup(Menu menu) {
        // Arity 1 for the Kotlin Lambda base.
        super(1);
        this.menu = menu;
    }

    public final MenuItem findMenuItem(int id) {
        return this.menu.findItem(id);
    }

    @Override
    public Object invoke(Object itemId) {
        // The argument must be a Number; Menu.findItem returns null for an id the menu lacks.
        return this.findMenuItem(((Number)itemId).intValue());
    }
}
