/*
 * Shows a reorderable list of JImage entries, each with a drag handle and a remove button.
 * Touching the handle starts a drag through the ItemTouchHelper passed to setTouchHelper.
 * onViewMoved reorders the backing list itself, so getJImageUriList returns the new order. A
 * remove tap only reports the position; the adapter deletes nothing on its own.
 */
package com.alvonor.imageconverter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alvonor.imageconverter.Interface.ItemClickListener;
import com.alvonor.imageconverter.R;
import com.alvonor.imageconverter.databinding.ItemImageBinding;
import com.alvonor.imageconverter.model.JImage;
import com.alvonor.imageconverter.utils.SwipeAndDragHelper;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> implements SwipeAndDragHelper.ActionCompletionContract {

    Context context;
    List<JImage> JImageUriList;
    ItemClickListener itemClickListener;
    /**
     * Must be set through setTouchHelper before any handle is touched, because the handle's touch
     * listener calls it directly.
     */
    public ItemTouchHelper itemTouchHelper;

    public ImageAdapter(Context context, List<JImage> JImageUriList, ItemClickListener itemClickListener) {
        this.context = context;
        this.JImageUriList = JImageUriList;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Glide.with(context).load(JImageUriList.get(position).getImageUri()).into(holder.imageBinding.ivImage);

        // The listener is replaced on every bind and captures this holder. Returning false leaves
        // the touch event unconsumed.
        holder.imageBinding.ivSwipe.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
                    itemTouchHelper.startDrag(holder);
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return JImageUriList.size();
    }

    public List<JImage> getJImageUriList() {
        return JImageUriList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ItemImageBinding imageBinding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imageBinding = DataBindingUtil.bind(itemView);

            imageBinding.ivRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only the position is passed on; removing the item and notifying the adapter
                    // are left to the listener.
                    itemClickListener.onClick(getAdapterPosition());
                }
            });

            // The row has no touch listener of its own, so only the handle's listener set at bind
            // time starts a drag.
            itemView.setOnTouchListener(null);

        }
    }

    public void setTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    @Override
    public void onViewMoved(int oldPosition, int newPosition) {
        // Removes, then inserts: moving 0 to 2 in [A, B, C] gives [B, C] and then [B, C, A].
        JImage targetItem = JImageUriList.get(oldPosition);
        JImageUriList.remove(oldPosition);
        JImageUriList.add(newPosition, targetItem);
        notifyItemMoved(oldPosition, newPosition);
    }

    @Override
    public void reallyMoved(int from, int to) {
        // Rebinds every row, refreshing all positions once a move is complete.
        notifyDataSetChanged();
    }

    @Override
    public void onViewSwiped(int position) {
        // Leaves the list unchanged and only redraws the row at that position.
        notifyItemChanged(position);
    }
}
