// Stand-in for the IRecyclerView library (not served by any registry): told when the user pulls
// the list down far enough to refresh it.
package com.aspsine.irecyclerview;

public interface OnRefreshListener {
    void onRefresh();
}
