/*
 * RecyclerView adapter that shows FunctionBean items as text with an icon on the left, inflated
 * from item_car_function. Views are looked up through Butter Knife in FunctionHolder. Each click
 * is passed to the ItemClickListener given at construction, together with the holder's current
 * adapter position.
 */
package com.jalnono.citizencardapp.function.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.function.accountcharge.ItemClickListener;
import com.jalnono.citizencardapp.function.user.entity.FunctionBean;

import java.util.List;

public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.FunctionHolder> {
    /**
     * The caller's list is stored by reference, so later changes to it appear once the adapter is
     * notified; a null list counts as empty.
     */
    private List<FunctionBean> mList;
    private ItemClickListener<FunctionBean> mListener;

    public FunctionAdapter(List<FunctionBean> list, ItemClickListener<FunctionBean> listener) {
        mList = list;
        mListener = listener;
    }

    @Override
    public FunctionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_function, parent, false);
        return new FunctionHolder(view);
    }

    @Override
    public void onBindViewHolder(final FunctionHolder holder, int position) {
        // imageSrc is used as a drawable resource id and placed to the left of the text.
        holder.mTextView.setCompoundDrawablesWithIntrinsicBounds(mList.get(position).imageSrc, 0, 0, 0);
        // Odd positions hide the right line and even positions show it, e.g. positions 0 and 2
        // show it and 1 and 3 hide it.
        if (position % 2 != 0) {
            holder.mLine.setVisibility(View.GONE);
        } else {
            holder.mLine.setVisibility(View.VISIBLE);
        }
        String title = mList.get(position).title;
        // Titles longer than five characters are split after the fifth character; a
        // seven-character title becomes its first five characters, a newline, then its last two.
        if (title.length() <= 5) {
            holder.mTextView.setText(title);
        } else {
            holder.mTextView.setText(title.substring(0, 5).concat("\n").concat(title.substring(5, title.length())));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, so it stays right after items move.
                // The item argument is always null, so listeners must look the item up by
                // position.
                mListener.itemClick(null, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class FunctionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_function_tv)
        TextView mTextView;

        @BindView(R.id.item_right_line)
        TextView mLine;

        public FunctionHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through FunctionAdapter$FunctionHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
