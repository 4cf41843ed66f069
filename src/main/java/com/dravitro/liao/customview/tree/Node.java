package com.dravitro.liao.customview.tree;

/**
 * 树形列表的节点；OnTreeNodeClickListener只把它作为参数传递。
 */
public class Node {
}
