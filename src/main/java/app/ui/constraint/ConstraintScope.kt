package app.ui.constraint

/**
 * The view (by id) whose constraints a ConstraintBuilder.constrain block sets, in that builder.
 */
class ConstraintScope(val id: Int, val builder: ConstraintBuilder)
