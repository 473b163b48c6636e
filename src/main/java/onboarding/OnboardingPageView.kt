/*
 * Builds a FrameLayout that inflates one of three onboarding layouts into itself once, when it is
 * constructed.
 */
package onboarding

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import navigation.OnboardingLayouts
import pages.OnboardingPage

class OnboardingPageView(context: Context, private var mode: Int) : FrameLayout(context) {

    init {
        // Inflation happens only here, so changing mode later would not swap the layout.
        inflateLayout()
    }

    // Modes 1 to 3 pick a layout; any other mode leaves the view empty.
    private fun inflateLayout() {
        val layout = when (mode) {
            1 -> OnboardingLayouts.LAYOUT_1
            2 -> OnboardingLayouts.LAYOUT_2
            3 -> OnboardingLayouts.LAYOUT_3
            else -> return
        }

        // Passing true attaches the inflated views directly as children of this FrameLayout.
        LayoutInflater.from(context).inflate(layout, this, true)
    }

    fun setPageData(onboardingPage: OnboardingPage) {
    }

}
