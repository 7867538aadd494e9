// Stand-in for the Unicom one-tap sign-in SDK, not in the tree: what the number pre-fetch learnt. There is no
// carrier here, so no pre-fetch ever succeeds: no operator, no masked number, no access token.
package com.unicom.xiaowo.account.shield.helper;

public class OperatorHelper {

    public static String getOperatorType() {
        return "";
    }

    public static String getPhoneNumber() {
        return "";
    }

    public static String getAccessToken() {
        return "";
    }

    public static long getExpiresIn() {
        return 0;
    }

    public static boolean isPreGetSuccess() {
        return false;
    }

    public static boolean isPreGetExpired() {
        return true;
    }
}
