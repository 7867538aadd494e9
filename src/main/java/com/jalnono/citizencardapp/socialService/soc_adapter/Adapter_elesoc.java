/*
 * Shows six fixed service cells whose labels and icons are chosen by position in a switch, with no
 * backing data. Taps on positions 0 to 3 open SocWebfuncActivity with the position as its flag
 * extra. Taps on positions 4 and 5 go to the SetLinsner passed to the constructor.
 * onCreateViewHolder stores the parent's context, which onBindViewHolder later uses for drawables
 * and for starting the activity.
 */
package com.jalnono.citizencardapp.socialService.soc_adapter;

import android.content.Context;
import android.content.Intent;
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
import com.jalnono.citizencardapp.socialService.soc_activity.SocWebfuncActivity;

//社保卡
public class Adapter_elesoc extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Callback for the cells that do not open the activity. If it is null, tapping position 4 or 5
     * throws.
     */
    private SetLinsner mSetLinsner;

    public Adapter_elesoc(SetLinsner mSetLinsner){
        this.mSetLinsner = mSetLinsner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for onBindViewHolder, which reads it for drawables and to start the activity. A
        // holder is created before it is bound.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.rec_modelleft,parent,false);
        return new ModelViewHodler(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ModelViewHodler hodler = (ModelViewHodler)holder;

        // One case per fixed cell, and getItemCount must match the number of cases. Positions 1, 3
        // and 5 hide txt_isvisvale. Position 5 has an empty label and no icon.
        hodler.txt_isvisvale.setVisibility(View.VISIBLE);
        switch (position){
            case 0:
                hodler.txt_modelleft.setText("社保查询");
                hodler.img_modelleft.setBackground(mContext.getResources().getDrawable(R.mipmap.sbcx_blue_2x));
                break;
            case 1:
                hodler.txt_modelleft.setText("社保看病");
                hodler.img_modelleft.setBackground(mContext.getResources().getDrawable(R.mipmap.sbkb_blue_2x));
                hodler.txt_isvisvale.setVisibility(View.GONE);
                break;
            case 2:
                hodler.txt_modelleft.setText("家庭共济");
                hodler.img_modelleft.setBackground(mContext.getResources().getDrawable(R.mipmap.jtgj_2x));
                break;
            case 3:
                hodler.txt_modelleft.setText("异地就医");
                hodler.img_modelleft.setBackground(mContext.getResources().getDrawable(R.mipmap.ydjy_2x));
                hodler.txt_isvisvale.setVisibility(View.GONE);
                break;
            case 4:
                hodler.txt_modelleft.setText("电子社保卡注销");
                hodler.img_modelleft.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_dianzishebao_2x));
                break;
            case 5:
                hodler.txt_modelleft.setText("");
                // Clears the icon so a reused holder does not keep the previous cell's image.
                hodler.img_modelleft.setBackground(null);
                hodler.txt_isvisvale.setVisibility(View.GONE);
                break;
        }

        hodler.line_soc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 4 and the blank cell at 5 both hand the tap to the callback instead of
                // opening a page.
                if (position == 4 || position == 5){
                    mSetLinsner.Lisner();
                }else{
                    Intent intent = new Intent(mContext,SocWebfuncActivity.class);
                    // The flag extra carries the position, 0 to 3 here, so these cells are told
                    // apart only by their index.
                    intent.putExtra("flag",position);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return 6;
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

        public ModelViewHodler(View itemView) {
            super(itemView);
            // Fills the four @BindView fields from itemView before any bind reads them.
            ButterKnife.bind(this,itemView);
        }
    }

    public interface SetLinsner{
        /**
         * Called with no arguments for taps on positions 4 and 5.
         */
        void Lisner();
    }
}
