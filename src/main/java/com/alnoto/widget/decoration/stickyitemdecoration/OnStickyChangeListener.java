package com.alnoto.widget.decoration.stickyitemdecoration;

/**
 * Told by StickyItemDecoration how to show the sticky header while the list scrolls.
 */
public interface OnStickyChangeListener {
    /**
     * The header is shown; offset (0 or negative, px) is how far the next sticky item pushes it up.
     */
    void onScrollable(int offset);

    /**
     * No sticky item is at or above the top of the list, so the header should be hidden.
     */
    void onInVisible();
}
