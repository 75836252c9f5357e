/*
 * Binds ImageModel entries to rows and marks a row when its model is in a shared selection list.
 * PDF entries get a tinted PDF drawable; other entries have their image loaded by Glide from a URI
 * string. Row taps, long presses and the menu button go to an ImageClickListener with the position
 * read at click time. SortData reorders the list in place, newest date first, and redraws every
 * row.
 */
package com.alvonor.imageconverter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alvonor.imageconverter.Interface.ImageClickListener;
import com.alvonor.imageconverter.R;
import com.alvonor.imageconverter.databinding.ItemAllImagesBinding;
import com.alvonor.imageconverter.model.ImageModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AllImagesAdapter extends RecyclerView.Adapter<AllImagesAdapter.ViewHolder> {

    Context context;
    /**
     * Both lists are held by reference, so the caller's later changes appear on the next bind.
     * Selection is tested with contains, which relies on equals.
     */
    ArrayList<ImageModel> imageModelList;
    ArrayList<ImageModel> selectImageModelList;
    ImageClickListener clickListener;

    public AllImagesAdapter(Context context, ArrayList<ImageModel> imageModelList, ArrayList<ImageModel> selectImageModelList, ImageClickListener clickListener) {
        this.context = context;
        this.imageModelList = imageModelList;
        this.selectImageModelList = selectImageModelList;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public AllImagesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AllImagesAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_all_images, parent, false));
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull AllImagesAdapter.ViewHolder holder, int position) {

        // Both selection marks are set on every bind, so a recycled row never keeps a stale mark.
        if (selectImageModelList.contains(imageModelList.get(position))) {
            holder.imagesBinding.ivSelect.setVisibility(View.VISIBLE);
            holder.imagesBinding.ivSelectImage.setVisibility(View.VISIBLE);
        } else {
            holder.imagesBinding.ivSelect.setVisibility(View.GONE);
            holder.imagesBinding.ivSelectImage.setVisibility(View.GONE);
        }

        // The type is compared with "pdf" exactly, case included; any other value takes the image
        // path.
        if (imageModelList.get(position).getImageType().equals("pdf")) {
            holder.imagesBinding.ivImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.imagesBinding.ivImage.requestLayout();
            holder.imagesBinding.ivImage.setImageDrawable(context.getResources().getDrawable(R.drawable.pdf2_large));
            holder.imagesBinding.ivImage.setColorFilter(context.getResources().getColor(R.color.colorDark));

        } else {
            // A recycled row may have shown a PDF, so the layout's scaling comes back and the tint
            // goes.
            holder.imagesBinding.ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.imagesBinding.ivImage.clearColorFilter();
            Glide.with(context).load(Uri.parse(imageModelList.get(position).getImageUri())).into(holder.imagesBinding.ivImage);
        }
        holder.imagesBinding.txtDate.setText(imageModelList.get(position).getImageName());
    }

    @Override
    public int getItemCount() {
        return imageModelList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        ItemAllImagesBinding imagesBinding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            imagesBinding = DataBindingUtil.bind(itemView);

            imagesBinding.ivMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it reflects moves or inserts made
                    // after the row was bound.
                    clickListener.onClick(getAdapterPosition(), view);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onFullView(getAdapterPosition());
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    clickListener.onLongPress(getAdapterPosition(), view);
                    // Returning true consumes the long press, so the row's plain click listener
                    // does not also fire.
                    return true;
                }
            });

        }
    }

    public void SortData() {

        // Sorts the same list the adapter was given, with file2 compared to file so larger dates
        // come first: 100, 300, 200 becomes 300, 200, 100.
        Collections.sort(imageModelList, new Comparator<ImageModel>() {
            @Override
            public int compare(ImageModel file, ImageModel file2) {

                return Long.valueOf(file2.getDate()).compareTo(Long.valueOf(file.getDate()));
            }
        });

        // A full refresh is needed because any position may have changed.
        notifyDataSetChanged();
    }

}
