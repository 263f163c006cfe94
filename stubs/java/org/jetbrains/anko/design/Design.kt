// Stand-in for Anko's design-library builders (org.jetbrains.anko.design, anko-design).
// Written from the app's callers.
package org.jetbrains.anko.design

import android.view.ViewManager
import com.google.android.material.tabs.TabLayout
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.tabLayout(init: TabLayout.() -> Unit): TabLayout = ankoView({ TabLayout(it) }, 0, init)
