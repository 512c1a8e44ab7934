/*
 * Holds the list of image strings for a rectification.
 */
package com.alnoto.work.entity;

import java.util.List;

public class RectificationInfo {


    public List<String> imageList;
}
