/*
 * Shows a grid of function cells built from two parallel arrays, one label and one icon resource
 * per position, and reports taps through OnItemClickListener. onCreateViewHolder inflates
 * rec_modelleft and keeps the parent's context. onBindViewHolder fills the cell and picks a
 * rounded-corner background from the position's slot in a group of four, then restyles the last
 * one or two cells by list length. ModelViewHodler binds its view fields through ButterKnife when
 * it is constructed.
 */
package com.jalnono.citizencardapp.socialService.soc_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnono.citizencardapp.R;

public class Adapter_WenCard extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    /**
     * One label per item. Its length sets the item count, and img_func must be at least as long,
     * or binding an item past its end throws.
     */
    private String[] str_func;
    private int[] img_func;
    private OnItemClickListener mOnItemClickListener;

    public Adapter_WenCard(String[] str_func, int[] img_func, OnItemClickListener mOnItemClickListener){
        this.str_func = str_func;
        this.img_func = img_func;
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for onBindViewHolder, which needs it for resources; a holder is created before it
        // is bound.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.rec_modelleft,parent,false);
        return new ModelViewHodler(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ModelViewHodler hodler = (ModelViewHodler)holder;
        int pos = position;
        // Holders are reused, so the three labels are shown again first. Otherwise a cell hidden
        // as a bottom slot would stay hidden after being rebound to a top slot.
        hodler.txt_bottom.setVisibility(View.VISIBLE);
        hodler.txt_isvisvale.setVisibility(View.VISIBLE);
        hodler.txt_item.setVisibility(View.VISIBLE);

            // A resource id of 0 means no icon for this item
            if (String.valueOf(img_func[position]).equals("0")){
                hodler.img_modelleft.setBackgroundResource(0);
            }else {
                hodler.img_modelleft.setBackgroundResource(img_func[position]);
            }
            hodler.txt_modelleft.setText(str_func[position]);

            // Position mod 4 picks the slot: 0 top-left, 1 top-right, 2 bottom-left, 3
            // bottom-right, over the listed positions up to 32. For example, position 10 matches
            // only the bottom-left list, so it gets that shape and hides txt_bottom and txt_item.
            if (pos == 0 || pos == 4|| pos == 8|| pos == 12 || pos == 16|| pos == 20 || pos == 24|| pos == 28 || pos == 32){
                hodler.line_soc.setBackground(mContext.getResources().getDrawable(R.drawable.radius_topleft));
            }

            if (pos == 1 || pos == 5|| pos == 9|| pos == 13 || pos == 17|| pos == 21 || pos == 25|| pos == 29){
                hodler.line_soc.setBackground(mContext.getResources().getDrawable(R.drawable.radius_topright));
            }

            if (pos == 2 || pos == 6|| pos == 10|| pos == 14 || pos == 18|| pos == 22 || pos == 26|| pos == 30){
                hodler.line_soc.setBackground(mContext.getResources().getDrawable(R.drawable.radius_bottomleft));
                hodler.txt_bottom.setVisibility(View.GONE);
                hodler.txt_item.setVisibility(View.GONE);
            }

            if (pos == 3 || pos == 7|| pos == 11|| pos == 15 || pos == 19|| pos == 23 || pos == 27|| pos == 31){
                hodler.line_soc.setBackground(mContext.getResources().getDrawable(R.drawable.radius_bottomright));
                hodler.txt_bottom.setVisibility(View.GONE);
                hodler.txt_item.setVisibility(View.GONE);
            }

            // Shows txt_item for the top pair of each group of four from position 4 on.
            // Bottom-slot positions are not in this list, so they keep it hidden.
            if (pos == 4 || pos == 5|| pos == 8|| pos == 9 || pos == 12|| pos == 13 || pos == 16|| pos == 17||
                    pos == 20 || pos == 21|| pos == 24 || pos == 25|| pos == 28|| pos == 29 || pos == 32|| pos == 33){
                hodler.txt_item.setVisibility(View.VISIBLE);
            }

            // Runs after the slot rules, so it overrides them for the last one or two items. With 8
            // items, positions 6 and 7 keep bottom corners. With 6 items, positions 4 and 5 form a
            // lone row and get corners rounded top and bottom.
            if (str_func.length % 4 == 0){
                if (pos == str_func.length - 1){
                    hodler.line_soc.setBackground(mContext.getResources().getDrawable(R.drawable.radius_bottomright));
                    hodler.txt_bottom.setVisibility(View.GONE);
                }else if (pos == str_func.length - 2){
                    hodler.line_soc.setBackground(mContext.getResources().getDrawable(R.drawable.radius_bottomleft));
                    hodler.txt_bottom.setVisibility(View.GONE);
                }
            }else {
                // With 7 items, position 6 gets corners rounded top and bottom on the right.
                // Position 5 fails the even-length test and keeps its top-right slot shape.
                if (pos == str_func.length - 1){
                    hodler.line_soc.setBackground(mContext.getResources().getDrawable(R.drawable.radius_topbottomright));
                    hodler.txt_bottom.setVisibility(View.GONE);
                }else if (pos == str_func.length - 2 && str_func.length % 2 == 0){
                    hodler.line_soc.setBackground(mContext.getResources().getDrawable(R.drawable.radius_topbottomleft));
                    hodler.txt_bottom.setVisibility(View.GONE);
                }
            }

            // A new listener replaces the old one on each bind and reports the position captured
            // at bind time.
            hodler.line_soc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(position);
                }
            });
    }

    @Override
    public int getItemCount() {
        // Returns the label count. An empty array gives 0, and a null one throws.
        return str_func.length>0?str_func.length:0;
    }

    public class ModelViewHodler extends RecyclerView.ViewHolder{
        @BindView(R.id.img_modelleft)
        ImageView img_modelleft;

        @BindView(R.id.txt_modelleft)
        TextView txt_modelleft;

        @BindView(R.id.line_soc)
        LinearLayout line_soc;

        @BindView(R.id.txt_isvisvale)
        TextView txt_isvisvale;

        @BindView(R.id.txt_item)
        TextView txt_item;

        @BindView(R.id.txt_bottom)
        TextView txt_bottom;

        public ModelViewHodler(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, so they are set before onBindViewHolder
            // reads them.
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnItemClickListener{
        /**
         * Receives the adapter position of the tapped cell.
         */
        void onItemClick(int i);
    }
}
