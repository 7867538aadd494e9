/*
 * Generic click callback passing the clicked item and its list position.
 */
package com.jalnono.citizencardapp.main_function.main_interface;

/**
 * 可复用的点击listener
 */

public interface ItemClickListener<T> {
    void itemClicked(T t, int position);
}
