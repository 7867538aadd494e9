/*
 * Binds GetSmsCodeActivity's toolbar, its six code boxes and the get-code button to their layout
 * views by id. No click handlers are attached, so unbind only has to clear the fields.
 */
package com.jalnono.citizencardapp.function.accountcharge.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ToolBar;

public class GetSmsCodeActivity_ViewBinding implements Unbinder {
  private GetSmsCodeActivity target;

  public GetSmsCodeActivity_ViewBinding(GetSmsCodeActivity target) {
    // Looks up views under the window's decor view, so the activity's layout must be inflated
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public GetSmsCodeActivity_ViewBinding(GetSmsCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the
    // message names the field.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mEdtSmsCode1 = Utils.findRequiredViewAsType(source, R.id.edt_sms_code1, "field 'mEdtSmsCode1'", EditText.class);
    target.mEdtSmsCode2 = Utils.findRequiredViewAsType(source, R.id.edt_sms_code2, "field 'mEdtSmsCode2'", EditText.class);
    target.mEdtSmsCode3 = Utils.findRequiredViewAsType(source, R.id.edt_sms_code3, "field 'mEdtSmsCode3'", EditText.class);
    target.mEdtSmsCode4 = Utils.findRequiredViewAsType(source, R.id.edt_sms_code4, "field 'mEdtSmsCode4'", EditText.class);
    // Box 6 is bound before box 5, both here and in unbind. The order has no effect because each
    // lookup is by id.
    target.mEdtSmsCode6 = Utils.findRequiredViewAsType(source, R.id.edt_sms_code6, "field 'mEdtSmsCode6'", EditText.class);
    target.mEdtSmsCode5 = Utils.findRequiredViewAsType(source, R.id.edt_sms_code5, "field 'mEdtSmsCode5'", EditText.class);
    target.mBtnGetCode = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
  }

  @Override
  public void unbind() {
    GetSmsCodeActivity target = this.target;
    // The first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mEdtSmsCode1 = null;
    target.mEdtSmsCode2 = null;
    target.mEdtSmsCode3 = null;
    target.mEdtSmsCode4 = null;
    target.mEdtSmsCode6 = null;
    target.mEdtSmsCode5 = null;
    target.mBtnGetCode = null;
  }
}
