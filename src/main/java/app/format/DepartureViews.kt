package app.format

import android.view.ViewManager
import no.calvadex.reise.error.ErrorView
import no.calvadex.reise.ui.view.RuterCardView
import org.jetbrains.anko.custom.ankoView

/** A card added to this parent, filled by init. */
inline fun ViewManager.cardView(init: RuterCardView.() -> Unit): RuterCardView = ankoView({ RuterCardView(it) }, 0, init)

/** An error view added to this parent. */
fun ViewManager.errorView(): ErrorView = ankoView({ ErrorView(it) }, 0) {}
