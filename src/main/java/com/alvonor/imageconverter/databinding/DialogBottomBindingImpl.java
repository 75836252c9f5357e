/*
 * Concrete binding for dialog_bottom. A static table assigns each id'd view a slot from 1 to 17,
 * and the library walk fills an 18-slot array in which slot 0 is the root LinearLayout. The
 * private constructor casts each slot to its widget type and passes them to the parent in the
 * parent's field order. No variables or observed fields are handled, so the rebind cycle is only
 * bookkeeping: invalidateAll marks the flag dirty and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reports whether that has happened yet.
 */
package com.alvonor.imageconverter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvonor.imageconverter.R;

public class DialogBottomBindingImpl extends DialogBottomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here are the indices read in the private constructor, so changing one
        // without the other casts the wrong view. For example, slot 7 must stay etText because
        // bindings[7] is cast to EditText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtType, 1);
        sViewsWithIds.put(R.id.txtQuality, 2);
        sViewsWithIds.put(R.id.seekBar, 3);
        sViewsWithIds.put(R.id.rlColor, 4);
        sViewsWithIds.put(R.id.ivColor, 5);
        sViewsWithIds.put(R.id.llPDFName, 6);
        sViewsWithIds.put(R.id.etText, 7);
        sViewsWithIds.put(R.id.greyScale, 8);
        sViewsWithIds.put(R.id.passLayout, 9);
        sViewsWithIds.put(R.id.passwordPdf, 10);
        sViewsWithIds.put(R.id.passwordView, 11);
        sViewsWithIds.put(R.id.password, 12);
        sViewsWithIds.put(R.id.eyeOnOff, 13);
        sViewsWithIds.put(R.id.llCancel, 14);
        sViewsWithIds.put(R.id.txtClear, 15);
        sViewsWithIds.put(R.id.llConvert, 16);
        sViewsWithIds.put(R.id.txtConvert, 17);
    }
    /**
     * The root LinearLayout, taken from slot 0; it has no entry in the id table, so that index is
     * the only way it is reached.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: slot 0 for the root plus the 17 slots listed in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DialogBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.EditText) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.SeekBar) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that the layout walk used to find this view, now that mapping is done.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // Leaves the dirty flag set so that the requested rebind runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because a single flag covers the whole layout. The lock pairs
                // with the reads in hasPendingBindings and the reset in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; every id and value is reported as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only marks the binding clean,
            // after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
