// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry: a header shown above the content.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    /** The view the layout puts above its content. */
    View getView();

    /** Called by the layout: 0 idle, 1 pulling, 2 release to refresh, 3 refreshing, 4 finished. */
    void onStateChanged(int state);

    void setPrimaryColors(int... colors);
}
