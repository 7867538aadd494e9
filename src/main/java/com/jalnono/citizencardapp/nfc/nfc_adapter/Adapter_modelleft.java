/*
 * Shows a list of strings as RecyclerView rows, one row per entry. Each row is inflated from
 * rec_modelleft, and its image and text views are bound through ModelViewHodler. Only the text is
 * filled from the list; the image keeps whatever the layout gives it.
 */
package com.jalnono.citizencardapp.nfc.nfc_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnono.citizencardapp.R;

import java.util.List;

public class Adapter_modelleft extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<String> list;

    public Adapter_modelleft(List<String> list){
        // The list is kept by reference, so its size and entries are read fresh on every count and
        // bind.
        this.list=list;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        mContext=viewGroup.getContext();
        // Passing false leaves attaching the row to the parent to RecyclerView, which does it
        // itself.
        View view=LayoutInflater.from(mContext).inflate(R.layout.rec_modelleft,viewGroup,false);
        return new ModelViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates ModelViewHodler, whatever
        // the view type.
        ModelViewHodler holder= (ModelViewHodler) viewHolder;
        holder.txt_modelleft.setText(list.get(i));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ModelViewHodler extends RecyclerView.ViewHolder{
        @BindView(R.id.img_modelleft)
        ImageView img_modelleft;
        @BindView(R.id.txt_modelleft)
        TextView txt_modelleft;
        public ModelViewHodler(@NonNull View itemView) {
            super(itemView);
            // Fills the two annotated fields from itemView, using the binding class in this
            // package.
            ButterKnife.bind(this,itemView);
        }
    }
}
