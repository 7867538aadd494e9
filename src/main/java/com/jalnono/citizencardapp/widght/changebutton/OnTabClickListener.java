package com.jalnono.citizencardapp.widght.changebutton;

/**
 * 选中了第 position 个标签（从 0 起）
 */
public interface OnTabClickListener {
    void tabSelectedListener(int position);
}
