// Stand-in for the Unicom one-tap sign-in SDK (com.unicom.xiaowo.account.shield), not in the tree: receives a
// JSON result (resultCode, resultMsg, resultData, operatorType).
package com.unicom.xiaowo.account.shield;

public interface ResultListener {

    void onResult(String result);
}
