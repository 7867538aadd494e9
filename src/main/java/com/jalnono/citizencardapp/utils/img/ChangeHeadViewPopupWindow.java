/*
 * Shows a bottom popup with gallery, camera and cancel options for choosing a new head image, then
 * checks camera and storage permissions and launches PictureSelector. The constructor dims the
 * host activity (dim flag plus alpha 0.3), inflates the layout, wires the three buttons and shows
 * itself. The dismiss listener undoes both dimming steps. A chosen option goes through
 * initChangeHead to getGallery or takePhoto, and each returns the picked image to the host
 * activity under request code 188. When permissions are refused, a dialog offers to open the
 * system settings screen.
 */
package com.jalnono.citizencardapp.utils.img;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.utils.Permisonutils.PermissionsUtils;
import com.jalnono.citizencardapp.widght.CommonDialog;

/**
 * Keeps the host activity for the popup's lifetime as the context for window dimming, permission
 * checks, dialogs and PictureSelector.
 */
public class ChangeHeadViewPopupWindow extends PopupWindow {

    private View mMenuView;
    private TextView btnGallery, btnTakePhoto, btnCancel;
    private Activity context;

    public ChangeHeadViewPopupWindow(Activity context) {
        super(context);
        this.context = context;
        //设置背景为半透明
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Alpha 0.3 leaves the activity at 30% opacity behind the popup. The dismiss listener sets
        // it back to 1.0, so hiding the popup through dismiss keeps the window from staying dim.
        setBackgroundAlpha(context, 0.3f);
        mMenuView = LayoutInflater.from(context).inflate(R.layout.popupwindow_change_headview, null);

        btnGallery = (TextView) mMenuView.findViewById(R.id.btn_gallery);
        btnTakePhoto = (TextView) mMenuView.findViewById(R.id.btn_take_photo);
        btnCancel = (TextView) mMenuView.findViewById(R.id.btn_cancel);

        // The popup is shown from inside the constructor, so creating an instance is enough to
        // display it.
        showAsDropDown(mMenuView, Gravity.BOTTOM, 0, 0);

        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first restores the activity's dimming before the permission prompt or
                // picker screen appears.
                dismiss();
                initChangeHead(1);
            }
        });

        btnTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Any type other than 1 takes the camera branch in initChangeHead.
                initChangeHead(2);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(mMenuView);
        //宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup take the back key, and together with the background
        // drawable set below, a touch outside closes it.
        setFocusable(true);
        setTouchable(true);
        //动画
        setAnimationStyle(R.style.popupwindowanim);

        //透明
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Runs on every dismissal, whether from a button or an outside touch, and reverses both
        // dimming steps from the constructor.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                setBackgroundAlpha(context, 1.0f);
            }
        });
    }


    /**
     * Changes the whole activity window's alpha, and the params must be written back with
     * setAttributes for the change to apply.
     */
    private void setBackgroundAlpha(Activity bg_toumingdu, float bg_alpha) {
        WindowManager.LayoutParams lp = bg_toumingdu.getWindow().getAttributes();
        lp.alpha = bg_alpha;
        bg_toumingdu.getWindow().setAttributes(lp);
    }


    /**
     * Only the one-argument overload is overridden. On API 24 exactly, the height becomes the
     * distance from the anchor's visible bottom to the screen bottom: heightPixels 1920 and
     * rect.bottom 400 give 1520. Other versions keep the height already set.
     */
    @Override
    public void showAsDropDown(View anchor) {
        //在android 7.0上，将高度设为锚点下方到屏幕底部的距离
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Asks for camera, read storage and write storage together; once granted, type 1 opens the
     * gallery and any other value opens the camera.
     */
    private void initChangeHead(int type) {
        PermissionsUtils.getInstance().chekPermissions(context, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsUtils.IPermissionsResult() {
            @Override
            public void passPermissons() {
                if (type == 1) {
                    getGallery();
                } else {
                    takePhoto();
                }
            }

            @Override
            public void forbitedPermissons(String[] strings) {
                // Both refusal callbacks show the same settings prompt.
                showPressionDialog("\u4fee\u6539\u5934\u50cf\u9700\u8981\u83b7\u53d6\u624b\u673a\u76f8\u673a\u6743\u9650\u548c\u5b58\u50a8\u6743\u9650\uff0c\u62d2\u7edd\u6743\u9650\u4f1a\u5bfc\u81f4\u8be5\u529f\u80fd\u65e0\u6cd5\u4f7f\u7528\uff0c\u5982\u679c\u60f3\u5f00\u542f\u6743\u9650\uff0c\u8bf7\u70b9\u51fb\u201c\u6743\u9650\u8bbe\u7f6e\u201d\u6309\u94ae\u524d\u5f80\u6743\u9650\u7ba1\u7406\u4e2d\u5f00\u901a");
            }


            @Override
            public void forbitPermissons() {
                showPressionDialog("\u4fee\u6539\u5934\u50cf\u9700\u8981\u83b7\u53d6\u624b\u673a\u76f8\u673a\u6743\u9650\u548c\u5b58\u50a8\u6743\u9650\uff0c\u62d2\u7edd\u6743\u9650\u4f1a\u5bfc\u81f4\u8be5\u529f\u80fd\u65e0\u6cd5\u4f7f\u7528\uff0c\u5982\u679c\u60f3\u5f00\u542f\u6743\u9650\uff0c\u8bf7\u70b9\u51fb\u201c\u6743\u9650\u8bbe\u7f6e\u201d\u6309\u94ae\u524d\u5f80\u6743\u9650\u7ba1\u7406\u4e2d\u5f00\u901a");
            }
        });

    }


    /**
     * The positive button only closes the dialog. The negative button opens this app's system
     * details page, where permissions can be granted, and then closes it.
     */
    public void showPressionDialog(String msg) {
        final CommonDialog mCommonDialog = new CommonDialog(context, "\u6e29\u99a8\u63d0\u793a", msg);
        mCommonDialog.setPositiveText("\u53d6\u6d88");
        mCommonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCommonDialog.dismiss();
            }
        });
        mCommonDialog.setNegativeText("\u6743\u9650\u8bbe\u7f6e");
        mCommonDialog.setNegativeColor(R.color.colorAccent);
        mCommonDialog.setNegativeClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri packageURI = Uri.parse("package:com.jalnono.citizencardapp");
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);//跳转到App详情页面
                context.startActivity(intent);
                mCommonDialog.dismiss();
            }
        });
        mCommonDialog.show();
    }


    /**
     * Single-image selection with free-form cropping and compression. The picker also shows a
     * camera button, and rotation in the cropper is turned off.
     */
    private void getGallery() {
        PictureSelector.create(context).openGallery(PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .rotateEnabled(false)
                .compress(true)
                .isCamera(true)//是否显示拍照按钮 是否在选择图片页面显示拍照按钮
                .forResult(188);
    }


    private void takePhoto() {
        // On API 30 and later the camera opens only when the app holds all-files access. Otherwise
        // Showdialog sends the user to grant it, and no camera opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                // Photos taken here are written to a folder inside the app's internal files
                // directory.
                PictureSelector.create(context).openCamera(PictureMimeType.ofImage())
                        .compress(true)
                        .freeStyleCropEnabled(true)
                        .setOutputCameraPath(context.getFilesDir() + "/jalnono")
                        .forResult(188);
            } else {
                Showdialog(context, "\u6743\u9650\u7533\u8bf7\u63d0\u793a", "\u62cd\u7167\u529f\u80fd\u6d89\u53ca\u7167\u7247\u5b58\u50a8,\u4f7f\u7528\u8be5\u529f\u80fd\u4f1a\u7533\u8bf7\u6587\u4ef6\u7ba1\u7406\u6743\u9650\u3002");
            }
        } else {
            // Below API 30 the camera opens directly and uses PictureSelector's default output
            // location.
            PictureSelector.create(context).openCamera(PictureMimeType.ofImage()).compress(true)
                    .freeStyleCropEnabled(true)
                    .forResult(188);
        }
    }

    /**
     * mContext must be an Activity, because the settings button casts it to read the package name.
     * That button opens the all-files-access permission screen for this app.
     */
    public void Showdialog(Context mContext, String title, String msg) {
        final CommonDialog mCommonDialog = new CommonDialog(mContext, title, msg);
        mCommonDialog.setPositiveText("\u53d6\u6d88");
        mCommonDialog.setSumbitClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCommonDialog.dismiss();
            }
        });
        mCommonDialog.setNegativeText("\u6743\u9650\u8bbe\u7f6e");
        mCommonDialog.setNegativeColor(R.color.colorAccent);
        mCommonDialog.setNegativeClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + ((Activity) mContext).getApplication().getPackageName()));
                mContext.startActivity(intent);
                mCommonDialog.dismiss();
            }
        });
        mCommonDialog.show();
    }
}
