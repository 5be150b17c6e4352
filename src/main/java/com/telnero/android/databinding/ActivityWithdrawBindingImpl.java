/*
 * Concrete binding for the withdraw layout. A static table gives each view id a slot, mapBindings
 * fills an array of views by those slots, and the private constructor casts each slot into the
 * matching parent field. A long of dirty bits, read and written while synchronized on this,
 * records whether a rebind is pending. No expression reads the view model, so executeBindings only
 * clears the bits and setViewModel only stores the reference.
 */
package com.telnero.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnero.android.R;

public class ActivityWithdrawBindingImpl extends ActivityWithdrawBinding  {

    /**
     * Null because no child layouts are pulled in through include.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root LinearLayout, so the ids take slots 1 to 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btnNotif, 2);
        sViewsWithIds.put(R.id.txtNotif, 3);
        sViewsWithIds.put(R.id.btnPaste, 4);
        sViewsWithIds.put(R.id.edtWalletAddress, 5);
        sViewsWithIds.put(R.id.btnNetwork, 6);
        sViewsWithIds.put(R.id.btnBankAccount, 7);
        sViewsWithIds.put(R.id.edtWithdrawAmount, 8);
        sViewsWithIds.put(R.id.lnrFee, 9);
        sViewsWithIds.put(R.id.txtFeeCurrencyIsoCode, 10);
        sViewsWithIds.put(R.id.txtFeeCount, 11);
        sViewsWithIds.put(R.id.txtReceivedCurrencyIsoCode, 12);
        sViewsWithIds.put(R.id.txtReceivedCount, 13);
        sViewsWithIds.put(R.id.btnMaxOfBalance, 14);
        sViewsWithIds.put(R.id.txtBalance, 15);
        sViewsWithIds.put(R.id.btnWithdraw, 16);
        sViewsWithIds.put(R.id.recyclerWithdrawList, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWithdrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: the root in slot 0 plus the 17 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityWithdrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which matches onFieldChange returning
        // false. Each argument takes the slot the static table gave its id; for example,
        // btnBankAccount is bindings[7] because R.id.btnBankAccount was put at 7.
        super(bindingComponent, root, 0
            , (com.telnero.android.utils.custom.CustomHorizontalButton) bindings[7]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[14]
            , (com.telnero.android.utils.custom.CustomHorizontalButton) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[4]
            , (com.telnero.android.utils.custom.CustomSubmitButton) bindings[16]
            , (com.telnero.android.utils.custom.CustomEdittext) bindings[5]
            , (com.telnero.android.utils.custom.CustomAmountEditText) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (com.telnero.android.utils.custom.CustomRecyclerHistory) bindings[17]
            , (android.view.View) bindings[1]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[15]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[11]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[10]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[3]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[13]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's view tag now that the view has been located.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view, so later bind calls on that view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings return true until executeBindings
                // resets the flags to 0.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it here.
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
        // Id 1 maps to viewModel. Any other id returns false so the caller knows the variable was
        // not taken. An object of another class throws ClassCastException at the cast, while null
        // passes and clears the model.
        boolean variableSet = true;
        // 1 is the binding variable id of viewModel
        if (1 == variableId) {
            setViewModel((com.telnero.android.viewModel.WithdrawActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telnero.android.viewModel.WithdrawActivityViewModel ViewModel) {
        // No dirty bit is set and no rebind is requested, because no view reads the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
