/*
 * Drives a list of column names from LeftMessagebean, highlighting the row at cposition and
 * reporting taps to a Lisner. The Lisner must be set through SetLisner before the first bind,
 * because binding calls SetMo once with the column id of the first row bound, and taps call
 * ChooseRight with the tapped column id, "1" and the position. Moving the highlight takes
 * setPosition followed by a refresh.
 */
package com.jalnono.citizencardapp.main_function.main_adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.main_function.main_bean.LeftMessagebean;

public class AdapterFunCleft extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private LeftMessagebean leftinfo;
    private Context mContext;
    private int cposition = 0;//记录当前下标
    /**
     * Records whether SetMo has fired; once above zero it stays so, meaning SetMo runs once per
     * adapter instance.
     */
    private int Isfirst=0;

    public class ViewAdapterFunCleft extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_functionleft)
        TextView mtv_functionleft;

        public ViewAdapterFunCleft(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface Lisner{
        void ChooseRight(String columnId,String tp,int position);
        void SetMo(String columnId,String tp);
    }
    private Lisner tLisner;

    public AdapterFunCleft(LeftMessagebean leftinfo) {
        this.leftinfo=leftinfo;
    }

    /**
     * Only stores the index; rows change colour when they are next bound, so a notify call is
     * needed for the change to show.
     */
    public void setPosition(int position){
        this.cposition = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        mContext = viewGroup.getContext();
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_functionleft,viewGroup,false);
        return new ViewAdapterFunCleft(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        final ViewAdapterFunCleft mver=(ViewAdapterFunCleft) viewHolder;
        String tstr=leftinfo.getList().get(position).getColumn_name();
        mver.mtv_functionleft.setText(tstr);
        mver.mtv_functionleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap does not move the highlight itself; the listener decides whether to call
                // setPosition.
                tLisner.ChooseRight(leftinfo.getList().get(position).getColumn_id(),"1",position);
            }
        });

        if(Isfirst==0){
            tLisner.SetMo(leftinfo.getList().get(position).getColumn_id(),"1");
            Isfirst+=1;
        }
        if (position==cposition){                                               //选中下标处理
            mver.mtv_functionleft.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            mver.mtv_functionleft.setTextColor(mContext.getResources().getColor(R.color.theme_color));
        }
        else {
            mver.mtv_functionleft.setBackgroundColor(mContext.getResources().getColor(R.color.mian_message_left));
            mver.mtv_functionleft.setTextColor(mContext.getResources().getColor(R.color.nfc_charge_warning));
        }
    }

    public void SetLisner(Lisner signerView){
        tLisner=signerView;
    }

    @Override
    public int getItemCount() {
        // A null leftinfo gives zero rows; a non-null one must have a non-null list.
        return leftinfo == null ? 0:leftinfo.getList().size();
    }
}
