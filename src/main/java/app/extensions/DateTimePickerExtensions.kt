@file:JvmName("DateTimePickerExtensions")

package app.extensions

import android.view.View
import com.google.android.material.tabs.TabLayout
import org.joda.time.DateTime

// The extension forms that DateTimePickerFragment imports, of the day, view and tab helpers that
// stand as Java statics in DateTimeExtKt, ViewExtKt and TabLayoutExtKt.

fun DateTime.minusDay(): DateTime = DateTimeExtKt.minusDay(this)

fun DateTime.plusDay(): DateTime = DateTimeExtKt.plusDay(this)

fun DateTime.isWithinHorizon(): Boolean = DateTimeExtKt.isWithinHorizon(this)

fun DateTime.isToday(): Boolean = DateTimeExtKt.isToday(this)

fun DateTime.isTomorrow(): Boolean = DateTimeExtKt.isTomorrow(this)

fun DateTime.isYesterday(): Boolean = DateTimeExtKt.isYesterday(this)

fun View.disable() = ViewExtKt.disable(this)

fun View.enable() = ViewExtKt.enable(this)

fun TabLayout.setOnTabSelected(callback: (TabLayout.Tab) -> Unit) = TabLayoutExtKt.setOnTabSelected(this, callback)
