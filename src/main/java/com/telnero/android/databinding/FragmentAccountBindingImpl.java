/*
 * Concrete binding for the account layout, rooted at a NestedScrollView. A static table assigns
 * each of the sixteen view ids a slot, mapBindings fills an array with the views at those slots,
 * and the private constructor casts the slots into the parent's fields. A long dirty mask, read
 * and written while synchronized on this, signals that a rebind is pending. Because no expression
 * uses the view model, executeBindings just clears the mask and setViewModel just keeps the
 * reference.
 */
package com.telnero.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnero.android.R;

public class FragmentAccountBindingImpl extends FragmentAccountBinding  {

    /**
     * Null: no child layouts are included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is taken by the root NestedScrollView, so the ids occupy slots 1 to 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnAuthentication, 1);
        sViewsWithIds.put(R.id.btnPersonalInfo, 2);
        sViewsWithIds.put(R.id.btnEditAddress, 3);
        sViewsWithIds.put(R.id.btnBankCardsManagement, 4);
        sViewsWithIds.put(R.id.btnBankAccountsManagement, 5);
        sViewsWithIds.put(R.id.btnOrderHistory, 6);
        sViewsWithIds.put(R.id.btnChangePassword, 7);
        sViewsWithIds.put(R.id.btnCryptoCurrencies, 8);
        sViewsWithIds.put(R.id.btnAntiPhishingCode, 9);
        sViewsWithIds.put(R.id.btnTwoStepAuthentication, 10);
        sViewsWithIds.put(R.id.btnUserLevels, 11);
        sViewsWithIds.put(R.id.btnInviteFriends, 12);
        sViewsWithIds.put(R.id.btnTermsAndConditions, 13);
        sViewsWithIds.put(R.id.btnContactSupport, 14);
        sViewsWithIds.put(R.id.btnLogout, 15);
        sViewsWithIds.put(R.id.txtAppVersion, 16);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root plus the 16 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 for local fields means no observables are tracked, in line with onFieldChange
        // returning false. Each argument reads the slot its id was given; for example,
        // btnAntiPhishingCode comes first here but is bindings[9], because
        // R.id.btnAntiPhishingCode was put at 9.
        super(bindingComponent, root, 0
            , (com.telnero.android.utils.custom.CustomHorizontalButtonGroupItem) bindings[9]
            , (com.telnero.android.utils.custom.CustomHorizontalButtonGroupItem) bindings[1]
            , (com.telnero.android.utils.custom.CustomHorizontalButtonGroupItem) bindings[5]
            , (com.telnero.android.utils.custom.CustomHorizontalButtonGroupItem) bindings[4]
            , (com.telnero.android.utils.custom.CustomHorizontalButtonGroupItem) bindings[7]
            , (com.telnero.android.utils.custom.CustomHorizontalButtonGroupItem) bindings[14]
            , (com.telnero.android.utils.custom.CustomHorizontalButtonGroupItem) bindings[8]
            , (com.telnero.android.utils.custom.CustomHorizontalButtonGroupItem) bindings[3]
            , (com.telnero.android.utils.custom.CustomHorizontalButtonGroupItem) bindings[12]
            , (android.widget.FrameLayout) bindings[15]
            , (com.telnero.android.utils.custom.CustomHorizontalButtonGroupItem) bindings[6]
            , (com.telnero.android.utils.custom.CustomHorizontalButtonGroupItem) bindings[2]
            , (com.telnero.android.utils.custom.CustomHorizontalButtonGroupItem) bindings[13]
            , (com.telnero.android.utils.custom.CustomHorizontalButtonGroupItem) bindings[10]
            , (com.telnero.android.utils.custom.CustomHorizontalButtonGroupItem) bindings[11]
            , (com.telnero.android.utils.custom.CustomTextView) bindings[16]
            );
        // The root is held only here and has no public field.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's view tag once mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, where later bind lookups for that view find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A non-zero mask keeps hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // Posts the rebind instead of executing it immediately.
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
        // Only id 1, the viewModel variable, is accepted; other ids return false. A non-null
        // object of the wrong class fails the cast with ClassCastException.
        boolean variableSet = true;
        // 1 is the binding variable id of viewModel
        if (1 == variableId) {
            setViewModel((com.telnero.android.viewModel.AccountFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telnero.android.viewModel.AccountFragmentViewModel ViewModel) {
        // No dirty bit is set and no rebind is requested, since no view depends on the model.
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
