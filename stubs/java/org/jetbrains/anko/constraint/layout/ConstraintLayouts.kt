// Stand-in for Anko's ConstraintLayout builders (org.jetbrains.anko.constraint.layout,
// anko-constraint-layout). Written from the app's callers.
package org.jetbrains.anko.constraint.layout

import android.content.Context
import android.view.View
import android.view.ViewManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.wrapContent

val matchConstraint: Int = ConstraintSet.MATCH_CONSTRAINT

inline fun ViewManager.constraintLayout(init: _ConstraintLayout.() -> Unit): ConstraintLayout =
    ankoView({ _ConstraintLayout(it) }, 0, init)

/** A ConstraintLayout whose children set their ConstraintLayout.LayoutParams with lparams. */
open class _ConstraintLayout(ctx: Context) : ConstraintLayout(ctx) {
    fun <T : View> T.lparams(
        width: Int = wrapContent,
        height: Int = wrapContent,
        init: ConstraintLayout.LayoutParams.() -> Unit = {}
    ): T {
        layoutParams = ConstraintLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

/** Starts from the layout's current constraints, adds those that init connects, and applies them. */
fun ConstraintLayout.applyConstraintSet(init: ConstraintSetBuilder.() -> Unit): ConstraintSetBuilder {
    val builder = ConstraintSetBuilder()
    builder.clone(this)
    builder.init()
    builder.applyTo(this)
    return builder
}

class ConstraintSetBuilder : ConstraintSet() {

    enum class Side(val value: Int) {
        LEFT(ConstraintSet.LEFT),
        RIGHT(ConstraintSet.RIGHT),
        TOP(ConstraintSet.TOP),
        BOTTOM(ConstraintSet.BOTTOM),
        BASELINE(ConstraintSet.BASELINE),
        START(ConstraintSet.START),
        END(ConstraintSet.END)
    }

    /** One side of a view to one side of the view with endId, with a margin when one is given. */
    data class Connection(val startSide: Side, val endId: Int, val endSide: Side, val margin: Int? = null)

    inner class ViewConstraintBuilder(private val viewId: Int) {
        fun connect(vararg connections: Connection) {
            for (c in connections) {
                if (c.margin == null) {
                    this@ConstraintSetBuilder.connect(viewId, c.startSide.value, c.endId, c.endSide.value)
                } else {
                    this@ConstraintSetBuilder.connect(viewId, c.startSide.value, c.endId, c.endSide.value, c.margin)
                }
            }
        }
    }

    operator fun View.invoke(init: ViewConstraintBuilder.() -> Unit) = ViewConstraintBuilder(id).init()

    infix fun Pair<Side, Side>.of(targetViewId: Int) = Connection(first, targetViewId, second)

    infix fun Pair<Side, Side>.of(targetView: View) = Connection(first, targetView.id, second)

    infix fun Connection.margin(value: Int) = copy(margin = value)
}
