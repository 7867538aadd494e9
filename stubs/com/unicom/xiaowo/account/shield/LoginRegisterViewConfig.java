// Stand-in for the Unicom one-tap sign-in SDK, not in the tree: an extra view the app adds to the built-in auth page,
// in its title bar (rootViewId 1) or its body, with the callbacks for it.
package com.unicom.xiaowo.account.shield;

import android.view.View;

public class LoginRegisterViewConfig {

    private final View view;
    private final int rootViewId;
    private final CustomInterface customInterface;

    public LoginRegisterViewConfig(View view, int rootViewId, CustomInterface customInterface) {
        this.view = view;
        this.rootViewId = rootViewId;
        this.customInterface = customInterface;
    }

    public View getView() {
        return view;
    }

    public int getRootViewId() {
        return rootViewId;
    }

    public CustomInterface getCustomInterface() {
        return customInterface;
    }
}
