/*
 * Keeps search strings in a list that starts out empty rather than null.
 */
package com.alnoto.opportunity.entity;

import java.util.ArrayList;
import java.util.List;

public class SearchHistory {
    public List<String> searchList = new ArrayList<>();
}
