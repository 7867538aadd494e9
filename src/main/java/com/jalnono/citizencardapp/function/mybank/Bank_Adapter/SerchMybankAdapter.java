/*
 * Shows a list of bank accounts in a RecyclerView, one row per BankBean.ListBean, with an unbind
 * label on each row. The account number is cut to its last four characters and the holder name
 * goes through StringUtils.setNameEncrypt. Tapping the label hands that row's item to the
 * unBlindClick callback given to the constructor. setList swaps in a new list and redraws every
 * row.
 */
package com.jalnono.citizencardapp.function.mybank.Bank_Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.function.mybank.bean.BankBean;
import com.jalnono.citizencardapp.utils.StringUtils;

import java.util.List;

public class SerchMybankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<BankBean.ListBean> list;
    private unBlindClick click;
    public SerchMybankAdapter(List<BankBean.ListBean> list, unBlindClick unBlindClick) {
        this.list = list;
        this.click = unBlindClick;
    }
    @Override
    public long getItemId(int position) {
        // The row index serves as the id, so an item's id follows its position rather than the
        // item itself.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_mybank, parent, false);
        return new Func(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // For an acc_no of length 16 the substring runs from index 12 to 16, so four characters
        // appear; acc_no must be non-null and at least four characters long here.
        final Func func = (Func) holder;
        // only the last four digits of the account number are shown
        func.txt_bankno.setText(list.get(position).getAcc_no().substring(list.get(position).getAcc_no().length()-4,list.get(position).getAcc_no().length()));
        func.txt_bankname.setText(StringUtils.setNameEncrypt(list.get(position).getAcc_name()));
        func.unblind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up at tap time, in whatever list the adapter holds then, at
                // the position this row was bound with.
                click.unblind(list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Func extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_bankno)
        TextView txt_bankno;
        @BindView(R.id.txt_bankname)
        TextView txt_bankname;
        @BindView(R.id.unblind)
        TextView unblind;

        public Func(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface unBlindClick{
        void unblind(BankBean.ListBean listBean);
    }

    public void setList(List<BankBean.ListBean> net_list) {
        this.list = net_list;
        notifyDataSetChanged();
    }
}
