/*
 * Implements the deposit binding. The layout has two untagged containers: a NestedScrollView root
 * in slot 0 and a LinearLayout in slot 1. The constructor maps all views into an 18-slot array,
 * passes sixteen of them to the parent and keeps the two containers itself. mDirtyFlags, guarded
 * by the instance lock, tracks pending work: invalidateAll sets it, hasPendingBindings tests it,
 * and executeBindings only clears it. setVariable sends id 1 to setViewModel, which stores the
 * reference.
 */
package com.telnero.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnero.android.R;

public class ActivityDepositBindingImpl extends ActivityDepositBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 2 because slots 0 and 1 hold the untagged NestedScrollView and
        // LinearLayout; the rest follow layout order up to the history list in 17.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.btnNotif, 3);
        sViewsWithIds.put(R.id.txtNotif, 4);
        sViewsWithIds.put(R.id.btnCurrency, 5);
        sViewsWithIds.put(R.id.btnNetwork, 6);
        sViewsWithIds.put(R.id.lnrDepositDetails, 7);
        sViewsWithIds.put(R.id.imgWalletQRCode, 8);
        sViewsWithIds.put(R.id.progressQrCode, 9);
        sViewsWithIds.put(R.id.imgCopyWalletCode, 10);
        sViewsWithIds.put(R.id.txtWalletCode, 11);
        sViewsWithIds.put(R.id.imgCryptoIcon, 12);
        sViewsWithIds.put(R.id.txtDescription1, 13);
        sViewsWithIds.put(R.id.txtDescription2, 14);
        sViewsWithIds.put(R.id.txtDescription3, 15);
        sViewsWithIds.put(R.id.txtDescription4, 16);
        sViewsWithIds.put(R.id.recyclerDepositList, 17);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityDepositBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 18: two container slots plus the sixteen views mapped by id, in slots
        // 2 through 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityDepositBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's alphabetical parameter order. For example, btnCurrency
        // comes from slot 5 and btnNetwork from 6, while btnNotif, listed third, comes from slot
        // 3.
        super(bindingComponent, root, 0
            , (com.telnero.android.utils.custom.CustomSelectCurrency) bindings[5]
            , (com.telnero.android.utils.custom.CustomHorizontalButton) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[9]
            , (com.telnero.android.utils.custom.CustomRecyclerHistory) bindings[17]
            , (android.view.View) bindings[2]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[13]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[14]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[15]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[16]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[4]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[11]
            );
        // Slot 0 is the NestedScrollView root; its tag is cleared before setRootTag tags the root
        // with this binding.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is the inner LinearLayout; it is kept here because no id mapping puts it in the
        // parent's fields.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Lets DataBindingUtil find this binding from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the bit with value 2, so hasPendingBindings reports true until the next
                // executeBindings.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.telnero.android.viewModel.DepositActivityViewModel) variable);
        }
        else {
            // Any id other than 1 is refused by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telnero.android.viewModel.DepositActivityViewModel ViewModel) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to zero is the only way the pending state ends.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
