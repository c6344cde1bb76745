// Replacement for MagicIndicator's FragmentContainerHelper: hands fragment switches to the attached indicator.
package net.lucode.hackware.magicindicator;

import android.view.animation.Interpolator;

public class FragmentContainerHelper {
    private MagicIndicator mIndicator;

    public FragmentContainerHelper() {
    }

    public FragmentContainerHelper(MagicIndicator indicator) {
        mIndicator = indicator;
    }

    public void attachMagicIndicator(MagicIndicator indicator) {
        mIndicator = indicator;
    }

    /**
     * Ignored here, as is setDuration; the library uses both to animate the indicator between
     * fragments.
     */
    public void setInterpolator(Interpolator interpolator) {
    }

    public void setDuration(int duration) {
    }

    public void handlePageSelected(int selectedIndex) {
        if (mIndicator != null) mIndicator.onPageSelected(selectedIndex);
    }
}
