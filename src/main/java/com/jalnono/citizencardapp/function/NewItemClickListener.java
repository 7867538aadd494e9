/*
 * Callback pair that reports either a click or a cancel click on an item, with its position.
 */
package com.jalnono.citizencardapp.function;

public interface NewItemClickListener<T> {
    void itemClick(T data, int postion);
    void itemCancelClick(T data, int postion);
}
