/*
 * Supplies NetPopView with a count and, for each position, a header tab view plus the matching
 * menu view that the tab opens.
 */
package com.jalnono.citizencardapp.netpoint;

import android.view.View;
import android.view.ViewGroup;

public abstract class NetPopBaseAdapter {

    public abstract int getItemCount();

    public abstract View getTabView(int position, ViewGroup parent);

    public abstract View getMenuView(int position, ViewGroup parent);
}
