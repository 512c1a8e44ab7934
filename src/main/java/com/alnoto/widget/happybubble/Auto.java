package com.alnoto.widget.happybubble;

/**
 * How BubbleDialog picks its side of the clicked view. UP_AND_DOWN: below the view when the bubble
 * fits there (or there is more room below), otherwise above it.
 */
public enum Auto {
    UP_AND_DOWN
}
