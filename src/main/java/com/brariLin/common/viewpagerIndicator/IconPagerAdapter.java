package com.brariLin.common.viewpagerIndicator;

/**
 * Supplies an icon resource for each page of an indicator.
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    /**
     * Number of pages that have icons.
     */
    int getCount();
}
