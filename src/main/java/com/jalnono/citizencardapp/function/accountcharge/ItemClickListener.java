/*
 * Single-method callback that reports the clicked item and its position.
 */
package com.jalnono.citizencardapp.function.accountcharge;

public interface ItemClickListener<T> {
    void itemClick(T data ,int postion);
}
