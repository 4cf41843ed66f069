// Stand-in for the IRecyclerView library (not served by any registry): told when scrolling brings
// the end of the list into view.
package com.aspsine.irecyclerview;

public interface OnLoadMoreListener {
    void onLoadMore();
}
