package app.shortcuts

import android.content.Context

/**
 * What the launcher shortcuts are built in: the app's screen that runs AppShortcutUpdater.
 */
interface ShortcutsView {
    fun getContext(): Context
}
