package concurrency

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * The lists' item animator. With changeAnimations 0 a changed row is rebound in place, without
 * the cross-fade; any other value keeps it.
 */
class ItemAnimator(changeAnimations: Int) : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = changeAnimations != 0
    }
}
