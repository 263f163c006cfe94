/*
 * Builds a place card as an Anko ConstraintLayout with a tappable header row, a divider, an
 * included travel alternative row, and a spinner laid over that row. The header row holds a place
 * name or a choose-place prompt, plus an icon. createView first creates each child and stores it
 * in the lateinit fields. Then applyConstraintSet positions the children through those references,
 * so the fields must be assigned before the constraint block runs. The finished layout carries a
 * MyPlaceUITag holding the same views, so callers can still reach them from the returned view
 * after a later call reassigns the fields.
 */
package myplace

import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.core.content.ContextCompat
import app.di.ViewIds
import app.format.Logger
import app.format.getDimension2
import app.format.getThemeDrawable
import app.format.inflateDivider
import no.calvadex.ostfoldkollektivtrafikk.R
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.BASELINE
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.BOTTOM
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.END
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.START
import org.jetbrains.anko.constraint.layout.ConstraintSetBuilder.Side.TOP
import org.jetbrains.anko.constraint.layout.applyConstraintSet
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.constraint.layout.matchConstraint
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.include
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.textAppearance
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalPadding
import org.jetbrains.anko.view
import org.jetbrains.anko.wrapContent

class MyPlaceView {

    /**
     * Each createView call sets these anew; reading one before the first call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var headerButton: View
    private lateinit var nameText: TextView
    private lateinit var chooseAddressText: View
    private lateinit var iconImage: ImageView
    private lateinit var divider: View
    private lateinit var proposalView: View
    private lateinit var progressBar: View

    /**
     * Groups the children of one built card and is stored as that card's tag; being a data class,
     * its equality compares the seven view references.
     */
    data class MyPlaceUITag(
        val headerButton: View,
        val nameText: TextView,
        val chooseAddressText: View,
        val iconImage: ImageView,
        val divider: View,
        val proposalView: View,
        val progressBar: View
    )

    /**
     * Returns a new card on every call, with width match_parent and wrapped height, and with
     * margin-capable layout params.
     */
    fun createView(ui: AnkoContext<*>): ConstraintLayout {
        Logger.log("MyPlaceUI", "createView")
        return ui.constraintLayout {
            layoutParams = ViewGroup.MarginLayoutParams(matchParent, wrapContent)
            backgroundResource = R.drawable.white_ripple_selectable_background
            elevation = getDimension2(R.dimen.card_view_elevation)

            // Sized 0 by 0, so the constraints alone fix its size: full parent width, from the
            // parent top down to the bottom of chooseAddressText, which gives the ripple over the
            // whole header row.
            headerButton = view {
                id = R.id.header_button
                background = getThemeDrawable(R.attr.selectableItemBackground)
            }.lparams(0, 0)
            nameText = textView {
                id = R.id.name_text
                textAppearance = R.style.RuterTextStyleSubhead
                // Together with the end ellipsize, a long name stays on one line and ends in an
                // ellipsis before the icon.
                maxLines = 1
                setSingleLine(true)
                ellipsize = TextUtils.TruncateAt.END
            }.lparams(matchConstraint, wrapContent)

            chooseAddressText = textView {
                id = R.id.choose_address_text
                textAppearance = R.style.RuterTextStyleLabel_Button
                // Without lparams this text keeps ConstraintLayout's default wrap_content size.
                // Because the header button ends at this text's bottom edge, the header height is
                // the text height plus twice this padding.
                padding = dimen(R.dimen.activity_vertical_margin)
                setText(R.string.choose_place)
            }
            iconImage = imageView {
                id = R.id.icon_image
                scaleType = ImageView.ScaleType.CENTER
            }.lparams(dimen(R.dimen.transport_icon_size), dimen(R.dimen.transport_icon_size))
            // Width 0 lets the constraints stretch it from the left margin to the parent end, so
            // it is indented on the left only.
            divider = inflateDivider().lparams(0, dimen(R.dimen.divider_height))

            // Width 0 makes the row span the parent between its start and end constraints.
            proposalView = include<ViewGroup>(R.layout.travel_alternative) {
                id = R.id.travel_alternative
                verticalPadding = dip(6)
                // These parts of the travel alternative row are not shown on the place card
                findViewById<TextView>(ViewIds.alternativeHeaderText).visibility = View.GONE
                findViewById<TextView>(ViewIds.alternativeInfoText).visibility = View.GONE
            }.lparams(0, wrapContent)

            progressBar = progressBar {
                id = R.id.progress_bar
                background = getThemeDrawable(R.attr.selectableItemBackground)
                val ruterGreen = ContextCompat.getColor(context, R.color.ruter_green)
                indeterminateTintList = ColorStateList.valueOf(ruterGreen)
                isIndeterminate = true
            }.lparams(0, wrapContent)

            applyConstraintSet {
                headerButton {
                    connect(
                            START to START of PARENT_ID,
                            END to END of PARENT_ID,
                            TOP to TOP of PARENT_ID,
                            BOTTOM to BOTTOM of chooseAddressText
                    )
                }
                // Baseline alignment puts the name on the same text line as chooseAddressText, and
                // the end stops at the icon so text never runs under it.
                nameText {
                    connect(
                            START to START of PARENT_ID margin dimen(R.dimen.activity_horizontal_margin),
                            END to START of iconImage margin dimen(R.dimen.internal_spacing),
                            BASELINE to BASELINE of chooseAddressText
                    )
                }
                // This text and the header button are the only children tied to the parent top, so
                // this text's padded height sets where everything below starts.
                chooseAddressText {
                    connect(
                            START to START of PARENT_ID margin dip(80),
                            TOP to TOP of PARENT_ID
                    )
                }
                // Tied to both the top and bottom of the header button, the icon is centred
                // vertically in the header.
                iconImage {
                    connect(
                            END to END of PARENT_ID margin dimen(R.dimen.activity_horizontal_margin),
                            TOP to TOP of headerButton,
                            BOTTOM to BOTTOM of headerButton
                    )
                }
                divider {
                    connect(
                            START to START of PARENT_ID margin dimen(R.dimen.activity_horizontal_margin),
                            END to END of PARENT_ID,
                            TOP to BOTTOM of headerButton
                    )
                }
                // Hangs the travel alternative row directly under the divider, which in turn sits
                // under the header.
                proposalView {
                    connect(
                            START to START of PARENT_ID,
                            END to END of PARENT_ID,
                            TOP to BOTTOM of divider
                    )
                }
                // Qualified so the field is used rather than the progressBar view factory
                this@MyPlaceView.progressBar {
                    // Tied to both edges of proposalView with a wrapped height, the spinner is
                    // centred vertically over that row. Because it is added after the row, it is
                    // drawn on top of it.
                    connect(
                            START to START of PARENT_ID margin dimen(R.dimen.activity_horizontal_margin),
                            END to END of PARENT_ID margin dimen(R.dimen.activity_horizontal_margin),
                            TOP to TOP of proposalView,
                            BOTTOM to BOTTOM of proposalView
                    )
                }
            }
        }.apply {
            // The tag takes the views from this call, so each card keeps its own set even after a
            // later call overwrites the fields.
            tag = MyPlaceUITag(headerButton, nameText, chooseAddressText,
                    iconImage, divider, proposalView, progressBar)
        }
    }
}
