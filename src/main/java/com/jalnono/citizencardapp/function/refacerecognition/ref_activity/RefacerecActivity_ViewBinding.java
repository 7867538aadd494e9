/*
 * Fills the four view fields of `RefacerecActivity` by looking up ids under a root view, and
 * clears them again on unbind. Binding must happen before those fields are used, and unbind may
 * run only once.
 */
package com.jalnono.citizencardapp.function.refacerecognition.ref_activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class RefacerecActivity_ViewBinding implements Unbinder {
    private RefacerecActivity target;

    public RefacerecActivity_ViewBinding(RefacerecActivity target) {
        // With no root given, the activity window's decor view is used as the root.
        this(target, target.getWindow().getDecorView());
    }

    public RefacerecActivity_ViewBinding(RefacerecActivity target, View source) {
        this.target = target;

        // `findRequiredViewAsType` fails when the id is missing or the view has another type; the
        // field description is used in that error.
        target.btn_myself = Utils.findRequiredViewAsType(source, R.id.btn_myself, "field 'btn_myself'", Button.class);
        target.btn_other = Utils.findRequiredViewAsType(source, R.id.btn_other, "field 'btn_other'", Button.class);
        target.txt_my = Utils.findRequiredViewAsType(source, R.id.txt_my, "field 'txt_my'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    }

    @Override
    public void unbind() {
        RefacerecActivity target = this.target;
        // A second unbind throws, because `target` was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_myself = null;
        target.btn_other = null;
        target.txt_my = null;
        target.back = null;
    }
}
