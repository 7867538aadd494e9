/*
 * Runs runtime permission requests for an activity and stores, as JSON in preferences, when each
 * permission was last denied, so that a permission denied less than 48 hours ago is not asked for
 * again. chekPermissions drops permissions already granted, holds back recently denied ones and
 * asks the system for the rest with request code 100. The activity must pass its result on to
 * onRequestPermissionsResult, which records new denials and reports through the callback. The
 * singleton keeps the callback and the skipped flag between these two calls, so a second check
 * made before the answer arrives replaces both.
 */
package com.jalnono.citizencardapp.utils.Permisonutils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Description: description 权限相关的处理逻辑，方便activity或者fragment去获取权限
 */
public class PermissionsUtils {

    public static boolean showSystemSetting = true; //是否显示系统设置对话框

    /**
     * Results that carry any other request code are ignored by onRequestPermissionsResult.
     */
    private final int mRequestCode = 100;//权限请求码
    private static PermissionsUtils permissionsUtils;
    private IPermissionsResult mPermissionsResult;//成功与失败的接口回调
    /**
     * Set by chekPermissions when some of the asked permissions were held back for a recent
     * denial; onRequestPermissionsResult then reports failure even if every prompted permission is
     * granted.
     */
    private boolean mSkippedRefused;//有权限因48小时内被拒绝而未请求

    private PermissionsUtils() {
    }

    public static PermissionsUtils getInstance(){
        if(permissionsUtils == null){
            permissionsUtils = new PermissionsUtils();
        }
        return permissionsUtils;
    }

    /**
     * @param permissions 需要请求的权限组
     * @description 判断是否需要请求所有权限处理，若有则执行 ActivityCompat.requestPermissions 方法
     */
    public void chekPermissions(Activity activity, String[] permissions, IPermissionsResult permissionsResult) {
        mPermissionsResult = permissionsResult;
        // Android 6.0 以下默认请求权限成功，走成功的接口
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mPermissionsResult.passPermissons();
            return;
        }

        // Stored denial records for permissions that are now granted are removed and the list is
        // written back, so a permission the user later enabled in settings stops counting as
        // recently denied.
        PermissonData permisson = SharePerfUtils.getPermisson(activity);
        if (permisson != null && permisson.getList() != null && permisson.getList().size() > 0) {
            List<PersionBean> list = permisson.getList();
            for (int i = 0; i < permissions.length; i++) {
                for (int j = 0; j < permisson.getList().size(); j++) {
                    if (permissions[i].equals(permisson.getList().get(j).getPersion())) {
                        if (ContextCompat.checkSelfPermission(activity, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                            list.remove(j);
                        }
                    }
                }
            }
            PermissonData permissonData = new PermissonData();
            permissonData.setList(list);
            SharePerfUtils.setPermisson(activity, permissonData);
        }

        List<String> listPermissions = Arrays.asList(permissions);
        List<String> arrayList = new ArrayList<>(listPermissions);
        //判断当前请求的权限是否允许了
        for (int i = 0; i < arrayList.size(); i++) {
            if (ContextCompat.checkSelfPermission(activity, arrayList.get(i)) == PackageManager.PERMISSION_GRANTED) {
                // Decrementing i rechecks the slot the next element shifted into; for [A, B, C]
                // with A and B granted, both are removed and only C stays.
                arrayList.remove(i--);
            }
        }

        permissions = arrayList.toArray(new String[]{});
        if (permissions.length == 0) {
            // Nothing is left to ask for, so success is reported without a system prompt.
            mPermissionsResult.passPermissons();
            return;
        }
        String[] refusePermissions = getRefusePermissions(permissions, activity);

        // 若权限数量不为0，则请求该权限
        if (refusePermissions.length > 0) {
            // Example: asking for CAMERA and READ_PHONE_STATE with CAMERA denied ten hours ago
            // prompts only for READ_PHONE_STATE and sets this flag, so the outcome is a failure
            // whatever the user picks.
            mSkippedRefused = refusePermissions.length < permissions.length;
            ActivityCompat.requestPermissions(activity, refusePermissions, mRequestCode);
        } else {
            // When every remaining permission was denied within 48 hours, no prompt is shown and
            // forbitedPermissons receives the whole remaining list.
            if (refusePermissions.length != 0) {
                mPermissionsResult.passPermissons();
            } else {
                this.mPermissionsResult.forbitedPermissons(permissions);//请求失败
            }
        }
    }

    /**
     * @param requestCode  请求码
     * @param permissions  请求的权限组
     * @param grantResults 请求权限返回的结果
     * @description 处理权限申请回调
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        //若请求码一致
        if (mRequestCode == requestCode) {
            // An empty grantResults array, which the system delivers when the request is
            // interrupted, counts as a failure.
            boolean hasPermissionDismiss = mSkippedRefused || grantResults.length == 0;//有权限没有通过
            for (int i = 0; i < grantResults.length; i++) {
                // -1 is the value of PackageManager.PERMISSION_DENIED.
                if (grantResults[i] == -1) {
                    hasPermissionDismiss = true;
                }
            }

            //若有权限没有被授予
            if (hasPermissionDismiss) {
                // Denial times are saved before the callback runs, so a retry made inside
                // forbitPermissons already sees them.
                PermissionsText(permissions, grantResults, activity);
                mPermissionsResult.forbitPermissons();//请求失败
            } else {
                //返回请求成功最终结果
                mPermissionsResult.passPermissons();
            }
        }
    }

    private String[] deletePermissions(String[] permissions, Context context) {
        PermissonData permisson = SharePerfUtils.getPermisson(context);
        if (permisson != null && permisson.getList() != null && permisson.getList().size() > 0) {
            List<PersionBean> list = permisson.getList();
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < permissions.length; j++) {
                    if (list.get(i).getPersion().equals(permissions[j])) {
                        long refuse = TimeUtils.getDistanceTime(list.get(i).getRefuse());
                        if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED && refuse < 48) {
                            List<String> listPermissions = Arrays.asList(permissions);
                            List<String> arrayList = new ArrayList<>(listPermissions);
                            arrayList.remove(j);
                            permissions = arrayList.toArray(new String[]{});
                        }
                    }
                }
            }
        }
        return permissions;
    }


    /**
     * Returns the permissions minus those whose stored denial is under 48 whole hours old, as
     * measured by TimeUtils; when nothing is stored, the input comes back unchanged.
     */
    private String[] getRefusePermissions(String[] permissions, Context context) {
        PermissonData permisson = SharePerfUtils.getPermisson(context);
        if (permisson != null && permisson.getList() != null && permisson.getList().size() > 0) {
            List<PersionBean> list = permisson.getList();
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < permissions.length; j++) {
                    if (list.get(i).getPersion().equals(permissions[j])) {
                        long refuse = TimeUtils.getDistanceTime(list.get(i).getRefuse());
                        if (refuse < 48) {
                            List<String> listPermissions = Arrays.asList(permissions);
                            List<String> arrayList = new ArrayList<>(listPermissions);
                            arrayList.remove(j);
                            permissions = arrayList.toArray(new String[]{});
                        }
                    }
                }
            }
        }
        return permissions;
    }

    /**
     * permissions and grantResults are the parallel arrays from the system callback, so index i
     * pairs a permission name with its result.
     */
    private void PermissionsText(String[] permissions, int[] grantResults, Context context) {
        //若请求权限被拒绝，记录拒绝时间
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == -1) {
                sumbitPrermisson(permissions[i], context);
            }
        }

    }

    /**
     * Loads the stored list, refreshes the timestamp of the matching record or appends a new one,
     * then saves the full list back under the same key.
     */
    private void sumbitPrermisson(String permission, Context context) {
        List<PersionBean> list;
        PermissonData permisson = SharePerfUtils.getPermisson(context);
        if (permisson != null) {
            list = permisson.getList();
        } else {
            list = new ArrayList<>();
        }

        //记录 零时数据
        if (list != null && list.size() > 0) {
            Boolean found = false;
            int position = 0;
            for (int i = 0; i < list.size(); i++) {
                // The loop has no break, so if there are duplicate records the last match gets the
                // new time.
                if (list.get(i).getPersion().equals(permission)) {
                    found = true;
                    position = i;
                }
            }

            //如果没有代表 之前没请求过
            if (!found) {
                PersionBean pre = new PersionBean();
                pre.setPersion(permission);
                pre.setRefuse(System.currentTimeMillis());
                list.add(pre);

            } else {
                list.get(position).setRefuse(System.currentTimeMillis());
            }
        } else {
            // Nothing is stored yet, so the first record is created here.
            PersionBean pre = new PersionBean();
            pre.setPersion(permission);
            pre.setRefuse(System.currentTimeMillis());
            list.add(pre);
        }
        permisson = new PermissonData();
        permisson.setList(list);
        SharePerfUtils.setPermisson(context, permisson);
    }

    /**
     * @description 权限通过或禁止后接口的回调
     */
    public interface IPermissionsResult {
        void passPermissons();   // 权限通过后的回调方法

        /**
         * Called from onRequestPermissionsResult after the prompt when any permission is denied or
         * some were held back.
         */
        void forbitPermissons(); // 权限不通过后的回调方法

        /**
         * Called instead of a prompt when every pending permission was denied within the last 48
         * hours; it receives those names.
         */
        void forbitedPermissons(String[] permissions); // 权限不通过后的回调方法
    }

}
