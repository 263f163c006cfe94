/*
 * Click listener that hides the keyboard and then shows the place's popup menu, with the item ids
 * given to the constructor disabled. The ids are mapped lazily to menu items through
 * MenuItemLookup, and the loop in showMenu consumes them.
 */
package no.calvadex.reise.util.listener.menus;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.format.KeyboardUtils;

import java.util.Iterator;

import no.calvadex.reise.model.entur.Place;

import kotlin.collections.ArraysKt;

import kotlin.sequences.SequencesKt;

public final class OnPlaceMenuClickListener implements View.OnClickListener {
    private final Place place;
    private final Activity activity;
    private final int[] inactiveMenuItems;

    public OnPlaceMenuClickListener(final Place place, final Activity context, final int... inactiveMenuItems) {
        this.place = place;
        this.activity = context;
        // An empty varargs array is stored as null so showMenu skips the lookup entirely.
        this.inactiveMenuItems = inactiveMenuItems.length == 0 ? null : inactiveMenuItems;
    }

    private final void showMenu(final View view) {
        final PopupMenu popup = this.place.getPopMenu(this.activity, view);
        int[] inactiveItems = this.inactiveMenuItems;
        if (inactiveItems != null && !(inactiveItems.length == 0)) {
            final Menu menu = popup.getMenu();
            final MenuItemLookup itemFinder = new MenuItemLookup(menu);
            // The sequence is lazy: each id is looked up only as the iterator advances.
            Iterator iterator = SequencesKt.map(ArraysKt.asSequence(this.inactiveMenuItems), itemFinder).iterator();

            while(iterator.hasNext()) {
                // Each inactive id is expected to exist in the place's popup menu.
                final MenuItem item = (MenuItem)iterator.next();
                item.setEnabled(false);
            }
        }

        popup.show();
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before the popup appears so it does not cover the menu.
        KeyboardUtils.hideKeyboard(this.activity, view);
        this.showMenu(view);
    }
}
