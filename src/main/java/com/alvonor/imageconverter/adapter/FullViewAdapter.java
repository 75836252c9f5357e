/*
 * Supplies ViewPager pages, one per ImageModel: each page is an inflated full-view layout whose
 * image Glide loads from the model's URI.
 */
package com.alvonor.imageconverter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.alvonor.imageconverter.R;
import com.alvonor.imageconverter.databinding.ItemFullViewBinding;
import com.alvonor.imageconverter.model.ImageModel;

import java.util.ArrayList;

public class FullViewAdapter extends PagerAdapter {

    Context context;
    ArrayList<ImageModel> imageModelList;

    public FullViewAdapter(Context context, ArrayList<ImageModel> imageModelList) {
        this.context = context;
        this.imageModelList = imageModelList;
    }

    @Nullable
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ItemFullViewBinding fullViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.item_full_view,container,false);
        Glide.with(context).load(imageModelList.get(position).getImageUri()).into(fullViewBinding.ivImage);
        container.addView(fullViewBinding.getRoot());
        // The same root view is added to the container and returned as the page's key;
        // isViewFromObject then matches the two by identity.
        return fullViewBinding.getRoot();
    }

    @Override
    public int getCount() {
        return imageModelList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The cast requires the item_full_view root to be a LinearLayout; any other root type
        // would throw here and in destroyItem.
        return view == (LinearLayout) o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the root view takes the whole page off the pager.
        container.removeView((LinearLayout) object);
    }
}
