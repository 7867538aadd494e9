// Stand-in for the Unicom one-tap sign-in SDK, not in the tree: callbacks for an extra view on the auth page
// (shown, clicked) and for the privacy check box.
package com.unicom.xiaowo.account.shield;

import android.content.Context;
import android.view.View;

public class CustomInterface {

    public void onClick(Context context, View view) {
    }

    public void onShow(Context context, View view) {
    }

    public void onCheckStateChange(boolean checked) {
    }
}
