package internals

import org.jetbrains.anko.internals.AnkoInternals

/**
 * The view builders' helpers (context of a parent, themed context, adding a built view), under the
 * name the stops page's error rows use.
 */
typealias LayoutInternals = AnkoInternals
