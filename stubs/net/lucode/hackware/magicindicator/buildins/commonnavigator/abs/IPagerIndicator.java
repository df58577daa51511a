package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/** Stand-in for MagicIndicator's indicator: told which title is selected. */
public interface IPagerIndicator {
    void onPageSelected(View selectedTitle);
}
