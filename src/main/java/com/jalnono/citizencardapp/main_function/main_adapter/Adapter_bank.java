/*
 * Shows a fixed list of three bank entries, each with a hard-coded label and icon, and opens the
 * matching bank page when its row is tapped. getItemCount returns 3, so only positions 0 to 2 are
 * ever bound. The switch in onBindViewHolder and the branch in the click handler map the same
 * positions to the same bank. Position 0 passes "bank_wz" to OnlyWebview.getTokenUrl, position 1
 * passes "bank_gs", and position 2 passes "bank_ns".
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.utils.webview.OnlyWebview;

/**
 * 银行入口列表
 */
public class Adapter_bank extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder; binds use it to load drawables, and the click
     * handler passes it on.
     */
    private Context mContext;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        Context context = parent.getContext();
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.rec_modelleft, parent, false);
        return new ModelViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ModelViewHodler hodler = (ModelViewHodler) holder;
        switch (position) {
            case 0:
                hodler.txt_modelleft.setText("温州银行");
                hodler.img_modelleft.setBackground(mContext.getResources().getDrawable(R.mipmap.wzyh));
                break;
            case 1:
                hodler.txt_modelleft.setText("工商银行");
                hodler.img_modelleft.setBackground(mContext.getResources().getDrawable(R.mipmap.gsyh));
                break;
            case 2:
                hodler.txt_modelleft.setText("温州农信");
                hodler.img_modelleft.setBackground(mContext.getResources().getDrawable(R.mipmap.nsyh));
                break;
        }

        // The listener captures the bound position, so each row sends the key that matches the
        // label set above it.
        hodler.line_soc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    OnlyWebview.getTokenUrl(mContext, "bank_wz");
                } else if (position == 1) {
                    OnlyWebview.getTokenUrl(mContext, "bank_gs");
                } else if (position == 2) {
                    OnlyWebview.getTokenUrl(mContext, "bank_ns");
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return 3;
    }

    public class ModelViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.img_modelleft)
        ImageView img_modelleft;
        @BindView(R.id.txt_modelleft)
        TextView txt_modelleft;
        @BindView(R.id.line_soc)
        LinearLayout line_soc;

        public ModelViewHodler(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
