/*
 * Looks up the required ExpandableListView by ID under a source view and stores it in
 * NormalQuestionActivity's exp_norqustion field. unbind nulls that field and throws if called a
 * second time.
 */
package com.jalnono.citizencardapp.nfc.nfc_activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;

public class NormalQuestionActivity_ViewBinding implements Unbinder {
  private NormalQuestionActivity target;

  public NormalQuestionActivity_ViewBinding(NormalQuestionActivity target) {
    // Defaults the search root to the activity window's decor view, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public NormalQuestionActivity_ViewBinding(NormalQuestionActivity target, View source) {
    this.target = target;

    target.exp_norqustion = Utils.findRequiredViewAsType(source, R.id.exp_norqustion, "field 'exp_norqustion'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    NormalQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exp_norqustion = null;
  }
}
