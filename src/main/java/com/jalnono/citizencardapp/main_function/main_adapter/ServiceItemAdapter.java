/*
 * Fills a grid with menu entries. Each cell is inflated from item_linear_servier, shows a name and
 * an image, and reports a tap through an OnRecyclerItemClickListener. Cells are reused through an
 * ItemViewHolder kept in the view's tag. The listener can be set after construction, because it is
 * read only when a cell is tapped.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.main_function.main_bean.ServiceDataResp;
import com.jalnono.citizencardapp.main_function.main_interface.OnRecyclerItemClickListener;
import com.jalnono.citizencardapp.utils.glide.GlidUtils;

import java.util.List;

public class ServiceItemAdapter extends BaseAdapter {
    private List<ServiceDataResp.BottomMenuBean.MenuListBean> footData;
    private Context context;
    private OnRecyclerItemClickListener itemClickListener;

    public void setItemClickListener(OnRecyclerItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
    public ServiceItemAdapter(Context context, List<ServiceDataResp.BottomMenuBean.MenuListBean> footData) {
        this.context = context;
        this.footData = footData;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so the grid shows nothing. getItem and getView still
        // index the list directly.
        if (footData != null) {
            return footData.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return footData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder itemHolder;
        final ServiceDataResp.BottomMenuBean.MenuListBean entity = footData.get(position);

        // A new cell is inflated, its three views are looked up once, and the holder is stored in
        // the tag. A recycled cell reuses those views, so every field below is rebound each time.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_linear_servier, null);
            itemHolder = new ItemViewHolder();
            itemHolder.textView = (TextView) convertView.findViewById(R.id.text_content);
            itemHolder.image_src = (ImageView) convertView.findViewById(R.id.image_src);
            itemHolder.layout_tab = (ConstraintLayout) convertView.findViewById(R.id.layout_tab);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemViewHolder) convertView.getTag();
        }
        itemHolder.textView.setText(entity.getFunc_name());
        GlidUtils.display(context, itemHolder.image_src, entity.getImg_url());
        // The click listener is replaced on each bind, so a reused cell reports the entity it now
        // shows. Nothing is sent while no listener has been set.
        itemHolder.layout_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null){
                    itemClickListener.onItemButtomClick(entity);
                }
            }
        });
        return convertView;
    }

    private static class ItemViewHolder {
        private ImageView image_src;
        private ConstraintLayout layout_tab;
        private TextView textView;
    }

}
