package com.alnoto.enity;

/**
 * Posted by MainActivity on every bottom-tab tap; MessageFragment reloads its list on it.
 */
public class NavigationSelectEvent {
}
