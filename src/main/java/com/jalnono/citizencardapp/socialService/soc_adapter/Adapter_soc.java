/*
 * Shows eleven fixed service cells whose labels and icons are chosen by position in a switch, with
 * no backing data or constructor arguments. Each tap opens SocWebfuncActivity with the tapped
 * position as the flag extra, so every cell leads to the same activity and differs only by that
 * number. onCreateViewHolder stores the parent's context, and onBindViewHolder uses it both for
 * the icon drawables and for starting the activity.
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

public class Adapter_soc extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set in onCreateViewHolder and read during binding and in tap handlers. It is the
     * RecyclerView's context, so the activity is started from it.
     */
    private Context mContext;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Inflated against parent for its layout params but not attached, since RecyclerView
        // attaches item views itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.rec_modelleft,parent,false);
        return new ModelViewHodler(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ModelViewHodler hodler = (ModelViewHodler)holder;
        // The case number is also the flag sent on tap, so reordering cases changes which page a
        // label opens. Odd positions 1, 3, 5, 7 and 9 hide txt_isvisvale, and even positions keep
        // it visible.
        hodler.txt_isvisvale.setVisibility(View.VISIBLE);
        // There is no default case, so a position outside 0 to 10 would keep whatever label and
        // icon the reused holder last had. getItemCount keeps positions inside that range.
        switch (position){
            case 0:
                hodler.txt_modelleft.setText("社保查询");
                hodler.img_modelleft.setBackground(mContext.getResources().getDrawable(R.mipmap.sbcxs));
                break;
            case 1:
                hodler.txt_modelleft.setText("社保看病");
                hodler.img_modelleft.setBackground(mContext.getResources().getDrawable(R.mipmap.sbkbs));
                hodler.txt_isvisvale.setVisibility(View.GONE);
                break;
            case 2:
                hodler.txt_modelleft.setText("家庭共济");
                hodler.img_modelleft.setBackground(mContext.getResources().getDrawable(R.mipmap.jtgjs));
                break;
            case 3:
                hodler.txt_modelleft.setText("异地就医");
                hodler.img_modelleft.setBackground(mContext.getResources().getDrawable(R.mipmap.ydjys));
                hodler.txt_isvisvale.setVisibility(View.GONE);
                break;
            case 4:
                hodler.txt_modelleft.setText("退休体检");
                hodler.img_modelleft.setBackground(mContext.getResources().getDrawable(R.mipmap.txtjs));
                break;
            case 5:
                hodler.txt_modelleft.setText("退休工资");
                hodler.img_modelleft.setBackground(mContext.getResources().getDrawable(R.mipmap.txgzs));
                hodler.txt_isvisvale.setVisibility(View.GONE);
                break;
            case 6:
                hodler.txt_modelleft.setText("社保证明");
                hodler.img_modelleft.setBackground(mContext.getResources().getDrawable(R.mipmap.sbzms));
                break;
            case 7:
                hodler.txt_modelleft.setText("预约挂号");
                hodler.img_modelleft.setBackground(mContext.getResources().getDrawable(R.mipmap.yyghs));
                hodler.txt_isvisvale.setVisibility(View.GONE);
                break;
            case 8:
                hodler.txt_modelleft.setText("就诊明细");
                hodler.img_modelleft.setBackground(mContext.getResources().getDrawable(R.mipmap.jzmxs));
                break;
            case 9:
                hodler.txt_modelleft.setText("养老转移");
                hodler.img_modelleft.setBackground(mContext.getResources().getDrawable(R.mipmap.ylzys));
                hodler.txt_isvisvale.setVisibility(View.GONE);
                break;
            case 10:
                hodler.txt_modelleft.setText("医保转移");
                hodler.img_modelleft.setBackground(mContext.getResources().getDrawable(R.mipmap.ybzys));
                break;
        }

        // A new listener is set on every bind and replaces the previous one, so a recycled holder
        // reports its current position.
        hodler.line_soc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,SocWebfuncActivity.class);
                // The flag ranges over 0 to 10, matching the case numbers above. For example, the
                // cell at position 7 sends flag 7.
                intent.putExtra("flag",position);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Must equal the number of switch cases, 0 to 10. A larger count would show cells without
        // a label of their own.
        return 11;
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
            // Fills the four @BindView fields from itemView, so they are set before
            // onBindViewHolder reads them.
            ButterKnife.bind(this,itemView);
        }
    }
}
