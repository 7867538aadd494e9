/*
 * ListView that measures itself tall enough to show every item rather than limiting its height to
 * the parent's offer.
 */
package com.jalnono.citizencardapp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class MyDefineListView extends ListView {

    public MyDefineListView(Context context) {
        super(context);
    }
    
    
    public MyDefineListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    
    public MyDefineListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    
    @Override  
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {    
        // 按最大高度测量，使全部条目展开显示
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,    
                View.MeasureSpec.AT_MOST);    
        // The size is shifted right by 2 because a MeasureSpec keeps its mode in the top two bits.
        // AT_MOST with the largest remaining size lets the list report the height of all its
        // items.
        super.onMeasure(widthMeasureSpec, expandSpec);    
    }    

}
