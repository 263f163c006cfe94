/*
 * A vertical, clickable tile that shows one transport mode's name and icon and toggles between
 * checked and unchecked. The mode comes from a styled XML attribute and drives the label, the icon
 * and the colour of the icon's background shape. A state change goes through setChecked, which
 * syncs the child CheckableImageView's checked flag and tint, refreshes drawable state, then calls
 * onCheckedChanged. Child views are found once by id and kept in viewCache.
 */
package no.calvadex.reise.travel.common.filter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import app.format.getColor
import app.util.DimensionUtils
import util.applyText
import util.setIconResource
import no.calvadex.reise.model.entur.TransportationType

class TransportModeCheckableView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    Checkable {

    //region Companion

    companion object {
        private val checkedStateSet: IntArray = intArrayOf(android.R.attr.state_checked)
    }

    //endregion Companion

    //region Properties

    private val transportTypeLazy: Lazy<TransportationType> = lazy {
        // Index 0 of the styleable is read as an int, 0 when the attribute is absent, and mapped
        // through TransportationType.fromInt; the finally block recycles the TypedArray even if
        // the mapping throws.
        context.obtainStyledAttributes(attrs, app.di.StyleableIds.TransportModeCheckableView)?.let {
            try {
                TransportationType.fromInt(it.getInt(0, 0))
            } finally {
                it.recycle()
            }
        } ?: TransportationType.BUS
    }

    /**
     * Lazy, so the colour is resolved from the mode only on first use.
     */
    private val transportColorLazy: Lazy<Int> = lazy { getColor(transportType.transportColor) }

    private val antrasittColorLazy: Lazy<Int> = lazy { getColor(no.calvadex.ostfoldkollektivtrafikk.R.color.ruter_antrasitt_dark) }

    private val strokeWidthLazy: Lazy<Int> = lazy { DimensionUtils.getDimension(context, no.calvadex.ostfoldkollektivtrafikk.R.dimen.divider_height) }

    private val transportType: TransportationType
        get() = transportTypeLazy.value

    private val transportColor: Int
        get() = transportColorLazy.value

    private val antrasittColor: Int
        get() = antrasittColorLazy.value

    private val strokeWidth: Int
        get() = strokeWidthLazy.value

    private var wasChanged: Boolean = false
    private var checked: Boolean = false
    override fun isChecked(): Boolean = checked

    /**
     * Called only when setChecked actually changes the value, after the icon and drawable state
     * are updated, with this view and the new value.
     */
    var onCheckedChanged: ((TransportModeCheckableView, Boolean) -> Unit)? = null

    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    //endregion Properties

    //region Methods

    // Looks up a child view by id, remembering found views
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        // Misses are not stored, so an id that is not found is searched for again on every call.
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Same extra-slot rule as in CheckableImageView: one more entry so state_checked fits when
        // merged.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked)
            mergeDrawableStates(drawableState, checkedStateSet)
        return drawableState
    }


    override fun performClick(): Boolean {
        toggle()
        return super.performClick()
    }

    /**
     * Order matters: the icon is updated first, then drawable state, then the listener, so a
     * listener sees a consistent view; setting the current value again does nothing and fires no
     * callback.
     */
    override fun setChecked(checked: Boolean) {
        if (checked != this.checked) {
            this.checked = checked
            (findCachedView(app.di.ViewIds.icon) as CheckableImageView).isChecked = checked
            (findCachedView(app.di.ViewIds.icon) as CheckableImageView).drawable.setTint(if (checked) Color.WHITE else antrasittColor)
            refreshDrawableState()
            //Callback that checked state has changed
            onCheckedChanged?.invoke(this, checked)
            wasChanged = true
        }
    }

    override fun toggle() {
        isChecked = !this.checked
    }

    //endregion Methods

    //region Init

    init {
        // The children must be inflated first, since every findCachedView call below expects the
        // text and icon views to exist.
        inflate(context, no.calvadex.ostfoldkollektivtrafikk.R.layout.transport_mode_toggle_view, this)

        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Clickable so taps reach performClick, which toggles the checked state.
        isClickable = true
        // This layout's drawable state then also includes its children's states, for example
        // pressed on the icon.
        setAddStatesFromChildren(true)

        (findCachedView(app.di.ViewIds.text) as TextView).applyText(transportType.transportName)
        (findCachedView(app.di.ViewIds.icon) as CheckableImageView).setIconResource(if (transportType == TransportationType.METRO)
            no.calvadex.ostfoldkollektivtrafikk.R.drawable.ic_place_metro_white_no_ring
        else transportType.whiteIconResource)

        (findCachedView(app.di.ViewIds.icon) as CheckableImageView).drawable.mutate().setTint(if (checked) Color.WHITE else antrasittColor)

        ((((findCachedView(app.di.ViewIds.icon) as CheckableImageView).background as RippleDrawable).getDrawable(1) as StateListDrawable).constantState as DrawableContainer.DrawableContainerState).children.asList().first().let { drawable ->
            (drawable as GradientDrawable).mutate()
            // Fill and stroke of the first shape in the ripple's second layer take the mode
            // colour; the mutate call above gives this view a drawable that no longer shares state
            // with other users of the same resource.
            drawable.setColor(transportColor)
            drawable.setStroke(strokeWidth, transportColor)
        }

    }

    //endregion Init
}
