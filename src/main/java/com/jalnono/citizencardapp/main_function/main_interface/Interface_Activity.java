/*
 * Exposes an activity's views to outside code. These are edit and show-state texts, paired shown
 * and hidden layouts, horizontal scrolls and radio groups, several recycler lists, top and middle
 * panels, a root layout and an observable scroll view. It also has dialog show and hide calls.
 */
package com.jalnono.citizencardapp.main_function.main_interface;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnono.citizencardapp.widght.ObservableScrollView;


public interface Interface_Activity {
    void ShowDialog();
    void HideDialog();
    TextView getEditFunc();

    TextView gettxt_edithideFun();

    LinearLayout getline_topuse();

    LinearLayout getline_nolmaluse();
    RecyclerView getrecy_hidemyfun();

    HorizontalScrollView gethrc_show();

    HorizontalScrollView gethrs_hide();

    LinearLayout getframe_hidelayout();
    RelativeLayout Getrl();

    ObservableScrollView GetscrollView();

    /**
     * Both panels come back as plain View, so callers needing a subtype must cast.
     */
    View gettopPanel();
    View getmiddlePanel();

    /**
     * The only member returning a primitive rather than a view or void; its unit is up to the
     * implementer.
     */
    int gettopHeight();

    RecyclerView getrec_mymorefun();
    RecyclerView getmRecycler_MoreFunc();

    RadioGroup getrg_show();
    RadioGroup getrg_hide();

    RecyclerView getTopRec();

    RecyclerView getMyfunc();

    TextView gettxt_isshow();
}
