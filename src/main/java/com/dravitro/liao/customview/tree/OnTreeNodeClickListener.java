/*
 * Callback receiving a clicked tree Node and its list position.
 */
package com.dravitro.liao.customview.tree;

public interface OnTreeNodeClickListener {
    void onClick(Node node, int position);
}
