/*
 * Extends ConstraintSet with a small DSL. Side values become Anchor objects, and two anchors
 * joined with connect form a Connection, which withMargin can turn into a MarginConnection.
 * applyConnections translates each connection into a ConstraintSet.connect call, passing an
 * anchor's margin value as the view id argument and typeIndex as the side constant. constrain runs
 * a ConstraintScope block bound to one view id and this builder.
 */
package app.ui.constraint

import android.view.View

class ConstraintBuilder : androidx.constraintlayout.widget.ConstraintSet() {

  enum class Side {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
    BASELINE,
    START,
    END
  }

  /**
   * The margin value is passed to connect as the view id, so it must hold the id of the view this
   * anchor belongs to.
   */
  sealed class Anchor(val margin: Int) {
    class LeftAnchor(margin: Int) : Anchor(margin)
    class RightAnchor(margin: Int) : Anchor(margin)
    class TopAnchor(margin: Int) : Anchor(margin)
    class BottomAnchor(margin: Int) : Anchor(margin)
    class BaselineAnchor(margin: Int) : Anchor(margin)
    class StartAnchor(margin: Int) : Anchor(margin)
    class EndAnchor(margin: Int) : Anchor(margin)

    // Side constant as expected by ConstraintSet.connect.
    val typeIndex: Int
      get() = when (this) {
        is LeftAnchor -> 1
        is RightAnchor -> 2
        is TopAnchor -> 3
        is BottomAnchor -> 4
        is BaselineAnchor -> 5
        is StartAnchor -> 6
        is EndAnchor -> 7
      }
  }

  sealed class Connection(private val from: Anchor, private val to: Anchor) {
    class SimpleConnection(from: Anchor, to: Anchor) : Connection(from, to)
    class MarginConnection(from: Anchor, to: Anchor, private val margin: Int)
        : Connection(from, to) {
      fun getMargin(): Int = this.margin
    }

    fun getFrom(): Anchor = this.from
    fun getTo(): Anchor = this.to
  }

  /**
   * The when covers every Connection subclass. A MarginConnection goes through the five-argument
   * connect so its margin is set, and a SimpleConnection through the four-argument one.
   * Connections are applied in argument order.
   */
  fun applyConnections(vararg connections: Connection) {
    for (connection in connections) {
      when (connection) {
        is Connection.MarginConnection -> connect(
            connection.getFrom().margin,
            connection.getFrom().typeIndex,
            connection.getTo().margin,
            connection.getTo().typeIndex,
            connection.getMargin())
        is Connection.SimpleConnection -> connect(
            connection.getFrom().margin,
            connection.getFrom().typeIndex,
            connection.getTo().margin,
            connection.getTo().typeIndex)
      }
    }
  }


  fun constrain(id: Int, init: ConstraintScope.() -> Unit) {
    ConstraintScope(id, this).init()
  }

  /**
   * Reads the receiver View's id, so the view needs an id assigned before this is called.
   */
  fun View.constrainView(init: ConstraintScope.() -> Unit) {
    constrain(id, init)
  }

  /**
   * Builds a new MarginConnection from the same two anchors and leaves the SimpleConnection itself
   * unchanged.
   */
  infix fun Connection.SimpleConnection.withMargin(margin: Int): Connection.MarginConnection {
    return Connection.MarginConnection(getFrom(), getTo(), margin)
  }

  fun Side.createAnchor(margin: Int) = when (this) {
    Side.LEFT -> Anchor.LeftAnchor(margin)
    Side.RIGHT -> Anchor.RightAnchor(margin)
    Side.TOP -> Anchor.TopAnchor(margin)
    Side.BOTTOM -> Anchor.BottomAnchor(margin)
    Side.BASELINE -> Anchor.BaselineAnchor(margin)
    Side.START -> Anchor.StartAnchor(margin)
    Side.END -> Anchor.EndAnchor(margin)
  }

  /**
   * Order matters: the receiver is the side being constrained and the argument is the target it
   * attaches to.
   */
  infix fun Anchor.connect(targetSide: Anchor) = Connection.SimpleConnection(this, targetSide)


}
