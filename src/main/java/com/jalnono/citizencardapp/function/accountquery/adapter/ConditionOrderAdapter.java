/*
 * Shows a fixed list of four rows, all using the same item layout, and reports the position of a
 * tapped row to an ItemClickListener. The rows carry no data of their own. The listener receives
 * null as the item, so the position is the only way to tell rows apart.
 */
package com.jalnono.citizencardapp.function.accountquery.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.function.accountcharge.ItemClickListener;

/**
 * 订单条件adapter
 */

public class ConditionOrderAdapter extends RecyclerView.Adapter<ConditionOrderAdapter.ConditionHolder> {
	private ItemClickListener mListener;
	
	public ConditionOrderAdapter() { }

	public ConditionOrderAdapter(ItemClickListener listener) {
		mListener = listener;
	}

	@Override
	public ConditionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_condition_order, parent, false);
		return new ConditionHolder(view);
	}

	@Override
	public void onBindViewHolder(final ConditionHolder holder, int position) {
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read at click time rather than captured at bind time, so it
				// stays correct if rows move.
				mListener.itemClick(null, holder.getAdapterPosition());
			}
		});
	}

	@Override
	public int getItemCount() {
		// The count is fixed, so row positions run from 0 to 3.
		return 4;
	}

	public class ConditionHolder extends RecyclerView.ViewHolder {

		public ConditionHolder(View itemView) {
			super(itemView);
		}
	}
}
