package helpers

import android.graphics.Color
import com.google.android.material.tabs.TabLayout

/**
 * Styles a TabLayout that sits on a light card: background colour, dark or light tab texts, and
 * whether the tabs take taps.
 */
class TabLayoutHelper(private val tabLayout: TabLayout) {

    fun setUseDarkIcons(useDarkIcons: Boolean) {
        if (useDarkIcons) {
            tabLayout.setTabTextColors(Color.DKGRAY, Color.BLACK)
        } else {
            tabLayout.setTabTextColors(Color.LTGRAY, Color.WHITE)
        }
    }

    fun setEnabled(enabled: Boolean) {
        tabLayout.isEnabled = enabled
        for (i in 0 until tabLayout.tabCount) {
            tabLayout.getTabAt(i)?.view?.isEnabled = enabled
        }
    }

    fun setColor(color: Int) {
        tabLayout.setBackgroundColor(color)
    }
}
