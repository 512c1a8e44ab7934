/* Stand-in for BaseRecyclerViewAdapterHelper 2.9 (not served by Maven Central): an item of a sectioned list, either
   a section head (isHeader, with its header text) or a content row carrying its value in t. */
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.t = t;
    }
}
