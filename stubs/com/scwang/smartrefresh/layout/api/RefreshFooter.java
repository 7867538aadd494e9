// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry: a footer shown below the content.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    /** The view the layout puts below its content. */
    View getView();

    /** Called by the layout: 0 idle, 1 pulling, 2 release to load, 3 loading, 4 finished. */
    void onStateChanged(int state);

    void setPrimaryColors(int... colors);
}
