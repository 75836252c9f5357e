/*
 * Concrete binding for the selected-image layout. A static table gives 35 view ids the slots 1 to
 * 35. mapBindings walks the root view and fills a 36-slot array from it, and the private
 * constructor casts each slot and hands it to the parent in that class's parameter order. After
 * construction the binding only tracks one dirty bit, because setVariable stores nothing and
 * executeBindings does no more than clear the flags.
 */
package com.alvonor.imageconverter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvonor.imageconverter.R;

public class ActivitySelectedImageBindingImpl extends ActivitySelectedImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each format group takes five slots in the order cv, ll, rl, iv, txt: JPG 8 to 12, PNG 13
        // to 17, WEBP 18 to 22, GIF 23 to 27, PDF 28 to 32. Slot 0 is not listed because the
        // constructor reads it as the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.frmMainBannerView, 2);
        sViewsWithIds.put(R.id.frmShimmer, 3);
        sViewsWithIds.put(R.id.bannerView, 4);
        sViewsWithIds.put(R.id.rvImage, 5);
        sViewsWithIds.put(R.id.rlSemiTransparent, 6);
        // llConvert takes slot 7, just before the JPG group's CardView at 8.
        sViewsWithIds.put(R.id.llConvert, 7);
        sViewsWithIds.put(R.id.cvJPG, 8);
        sViewsWithIds.put(R.id.llJPG, 9);
        sViewsWithIds.put(R.id.rlJPG, 10);
        sViewsWithIds.put(R.id.ivJPG, 11);
        sViewsWithIds.put(R.id.txtJPG, 12);
        sViewsWithIds.put(R.id.cvPNG, 13);
        sViewsWithIds.put(R.id.llPNG, 14);
        sViewsWithIds.put(R.id.rlPNG, 15);
        sViewsWithIds.put(R.id.ivPNG, 16);
        sViewsWithIds.put(R.id.txtPNG, 17);
        sViewsWithIds.put(R.id.cvWEBP, 18);
        sViewsWithIds.put(R.id.llWEBP, 19);
        sViewsWithIds.put(R.id.rlWEBP, 20);
        sViewsWithIds.put(R.id.ivWEBP, 21);
        sViewsWithIds.put(R.id.txtWEBP, 22);
        sViewsWithIds.put(R.id.cvGIF, 23);
        sViewsWithIds.put(R.id.llGIF, 24);
        sViewsWithIds.put(R.id.rlGIF, 25);
        sViewsWithIds.put(R.id.ivGIF, 26);
        sViewsWithIds.put(R.id.txtGIF, 27);
        sViewsWithIds.put(R.id.cvPDF, 28);
        sViewsWithIds.put(R.id.llPDF, 29);
        sViewsWithIds.put(R.id.rlPDF, 30);
        sViewsWithIds.put(R.id.ivPDF, 31);
        sViewsWithIds.put(R.id.txtPDF, 32);
        // bottom, bottomAppBar and fab take the last slots, 33 to 35, so the highest index is 35.
        sViewsWithIds.put(R.id.bottom, 33);
        sViewsWithIds.put(R.id.bottomAppBar, 34);
        sViewsWithIds.put(R.id.fab, 35);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySelectedImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the array size: slot 0 plus the 35 mapped ids. Adding an id to the table without
        // raising this number would put that view's slot out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivitySelectedImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so slot numbers jump about.
        // For example cvGIF is bindings[23] while cvJPG after it is bindings[8], and ivGIF is
        // bindings[26] while ivJPG is bindings[11].
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[33]
            , (com.google.android.material.bottomappbar.BottomAppBar) bindings[34]
            , (androidx.cardview.widget.CardView) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[28]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[35]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            );
        // Slot 0 is cast to RelativeLayout; if the layout's root changes type, this cast throws
        // ClassCastException.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Must follow setTag(null): when slot 0 is the root view, the other order would erase the
        // binding just stored on it.
        setRootTag(root);
        // Sets the dirty bit and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with bit 1; hasPendingBindings only checks
                // for nonzero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and keeps no state.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is no observed field to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is copied into views; clearing the flags ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
