// Stand-in for grantor (com.github.dfqin.grantor): the served 2.5 is built on the support library, which this
// AndroidX build does not hold. The screen that asks the user for the permissions and hands the answer on.
package com.github.dfqin.grantor;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

public class PermissionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra("permission"), 64);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionListener listener = PermissionsUtil.listeners.remove(getIntent().getStringExtra("key"));
        String[] asked = getIntent().getStringArrayExtra("permission");
        if (listener != null) {
            if (PermissionsUtil.hasPermission(this, asked)) {
                listener.permissionGranted(asked);
            } else {
                listener.permissionDenied(asked);
            }
        }
        finish();
    }
}
