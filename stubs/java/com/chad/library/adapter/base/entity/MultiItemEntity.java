/* Stand-in for BaseRecyclerViewAdapterHelper 2.9 (not served by Maven Central): an item that says which row layout
   a multi-type adapter should use for it. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
