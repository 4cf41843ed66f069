// Stand-in for the IRecyclerView library (not served by any registry): the view holder for rows of
// an IRecyclerView adapter. Its positions count the two rows above the data.
package com.aspsine.irecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class IViewHolder extends RecyclerView.ViewHolder {

    public IViewHolder(View itemView) {
        super(itemView);
    }
}
