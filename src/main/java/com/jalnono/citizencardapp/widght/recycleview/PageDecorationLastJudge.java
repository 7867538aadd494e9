/*
 * Per-position callbacks, each answering one boolean question about an item's trailing placement.
 */
package com.jalnono.citizencardapp.widght.recycleview;

/**
 * 判断指定位置的item是否为页面最后一项、最后一列或最后一行，
 * 用于处理列表item间距
 */
public interface PageDecorationLastJudge {

  boolean isPageLast(int position);

  boolean isLastColumn(int position);

  boolean isLastRow(int position);
}
