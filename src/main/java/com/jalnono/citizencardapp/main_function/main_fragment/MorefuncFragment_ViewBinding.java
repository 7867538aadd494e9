/*
 * Fills every @BindView field of MorefuncFragment from a given view tree, and clears them again in
 * unbind(). The constructor does all 22 lookups at once. A layout that lacks any of these ids, or
 * holds one with an unexpected class, makes binding fail before the fragment can use any field. No
 * click listeners are set, so the target is the only reference this class keeps. unbind() may run
 * only once: it nulls the stored target first, so a repeat call throws.
 */
package com.jalnono.citizencardapp.main_function.main_fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.widght.ObservableScrollView;
import com.jalnono.citizencardapp.widght.ToolBar;

public class MorefuncFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set to null by unbind(). Null marks the bindings as cleared.
     */
    private MorefuncFragment target;

    public MorefuncFragment_ViewBinding(MorefuncFragment target, View source) {
        this.target = target;

        // Each typed lookup checks both that the id exists under source and that the view is an
        // instance of the given class. The quoted text names the field in the failure message.
        target.tool_bar_title = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'tool_bar_title'", TextView.class);
        target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", ToolBar.class);
        target.recycler_hotfunc = Utils.findRequiredViewAsType(source, R.id.recycler_hotfunc, "field 'recycler_hotfunc'", RecyclerView.class);
        target.recycler_morefunc = Utils.findRequiredViewAsType(source, R.id.recycler_morefunc, "field 'recycler_morefunc'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
        // middlePanel and topPanel are declared as plain View, so they use the untyped lookup,
        // which checks only that the id is present.
        target.middlePanel = Utils.findRequiredView(source, R.id.middlePanel, "field 'middlePanel'");
        target.topPanel = Utils.findRequiredView(source, R.id.topPanel, "field 'topPanel'");
        target.mline_topuset = Utils.findRequiredViewAsType(source, R.id.line_topuset, "field 'mline_topuset'", LinearLayout.class);
        target.line_nolmaluse = Utils.findRequiredViewAsType(source, R.id.line_nolmaluse, "field 'line_nolmaluse'", LinearLayout.class);
        target.txt_editFunc = Utils.findRequiredViewAsType(source, R.id.txt_editFunc, "field 'txt_editFunc'", TextView.class);
        target.recy_myfunc = Utils.findRequiredViewAsType(source, R.id.recy_myfunc, "field 'recy_myfunc'", RecyclerView.class);
        target.frame_hidelayout = Utils.findRequiredViewAsType(source, R.id.frame_hidelayout, "field 'frame_hidelayout'", LinearLayout.class);
        target.recy_hidemyfun = Utils.findRequiredViewAsType(source, R.id.recy_hidemyfun, "field 'recy_hidemyfun'", RecyclerView.class);
        target.txt_edithideFun = Utils.findRequiredViewAsType(source, R.id.txt_edithideFun, "field 'txt_edithideFun'", TextView.class);
        // The field is read from id rg_shwo. The id string must stay exactly as the layout
        // declares it, whatever the field is called.
        target.rg_show = Utils.findRequiredViewAsType(source, R.id.rg_shwo, "field 'rg_show'", RadioGroup.class);
        target.rg_hide = Utils.findRequiredViewAsType(source, R.id.rg_hide, "field 'rg_hide'", RadioGroup.class);
        target.rec_mymorefun = Utils.findRequiredViewAsType(source, R.id.rec_mymorefun, "field 'rec_mymorefun'", RecyclerView.class);
        target.txt_isshow = Utils.findRequiredViewAsType(source, R.id.txt_isshow, "field 'txt_isshow'", TextView.class);
        target.hrs_hide = Utils.findRequiredViewAsType(source, R.id.hrs_hide, "field 'hrs_hide'", HorizontalScrollView.class);
        target.hrc_show = Utils.findRequiredViewAsType(source, R.id.hrc_show, "field 'hrc_show'", HorizontalScrollView.class);
        target.hidetool_bar_title = Utils.findRequiredViewAsType(source, R.id.hidetool_bar_title, "field 'hidetool_bar_title'", TextView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MorefuncFragment target = this.target;
        // The check comes before this.target is cleared, so a second call fails here instead of
        // nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, every bound field of the fragment reads null, so any code that touches these
        // views after unbind() must expect null.
        target.tool_bar_title = null;
        target.tool_bar = null;
        target.recycler_hotfunc = null;
        target.recycler_morefunc = null;
        target.scrollView = null;
        target.middlePanel = null;
        target.topPanel = null;
        target.mline_topuset = null;
        target.line_nolmaluse = null;
        target.txt_editFunc = null;
        target.recy_myfunc = null;
        target.frame_hidelayout = null;
        target.recy_hidemyfun = null;
        target.txt_edithideFun = null;
        target.rg_show = null;
        target.rg_hide = null;
        target.rec_mymorefun = null;
        target.txt_isshow = null;
        target.hrs_hide = null;
        target.hrc_show = null;
        target.hidetool_bar_title = null;
        target.rl = null;
    }
}
