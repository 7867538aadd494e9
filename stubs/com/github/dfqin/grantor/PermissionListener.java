// Stand-in for grantor (com.github.dfqin.grantor): the served 2.5 is built on the support library, which this
// AndroidX build does not hold. What a permission request reports back.
package com.github.dfqin.grantor;

public interface PermissionListener {

    void permissionGranted(String[] permission);

    void permissionDenied(String[] permission);
}
