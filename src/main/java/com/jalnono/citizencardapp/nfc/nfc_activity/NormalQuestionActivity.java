/*
 * Hosts an ExpandableListView and hands control to NormalQuestion_pre. init constructs it with
 * this activity, and the activity implements interface_norquestion so the presenter can fetch the
 * bound list through getrec_norqustion.
 */
package com.jalnono.citizencardapp.nfc.nfc_activity;

import android.widget.ExpandableListView;

import butterknife.BindView;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.base.BaseActivity;
import com.jalnono.citizencardapp.nfc.nfc_interface.interface_norquestion;
import com.jalnono.citizencardapp.nfc.nfc_pre.NormalQuestion_pre;

public class NormalQuestionActivity extends BaseActivity implements interface_norquestion{

    @BindView(R.id.exp_norqustion)
    ExpandableListView exp_norqustion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_question;
    }

    @Override
    protected void init() {

        // The presenter instance is not kept in a field here.
        new NormalQuestion_pre(this,this);

    }

    @Override
    public ExpandableListView getrec_norqustion() {
        return exp_norqustion;
    }
}
