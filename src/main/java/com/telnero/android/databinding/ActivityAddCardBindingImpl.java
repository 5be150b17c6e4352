/*
 * Concrete binding for the add-card layout. A static id table tells mapBindings which slot each of
 * nine views goes into, and the constructor casts those slots into the parent's view fields. A
 * single dirty-flag word records whether a rebind is pending. The view model is the only variable
 * accepted. No observable fields are tracked, so executeBindings only clears the flag.
 */
package com.telnero.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnero.android.R;

public class ActivityAddCardBindingImpl extends ActivityAddCardBinding  {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is kept for the root. For example, R.id.txtCardNumber maps to 6, so that view is read
    // back as bindings[6] and passed as txtCardNumber.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.frameBankCard, 2);
    sViewsWithIds.put(R.id.imgBackgroundBankLogo, 3);
    sViewsWithIds.put(R.id.txtBankName, 4);
    sViewsWithIds.put(R.id.imgBankLogo, 5);
    sViewsWithIds.put(R.id.txtCardNumber, 6);
    sViewsWithIds.put(R.id.txtUserName, 7);
    sViewsWithIds.put(R.id.edtCardNumber, 8);
    sViewsWithIds.put(R.id.btnSubmit, 9);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityAddCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots cover the nine ids in the table plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityAddCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0, which matches onFieldChange never reacting to any field.
    super(bindingComponent, root, 0
      , (com.telnero.android.utils.custom.CustomSubmitButton) bindings[9]
      , (com.telnero.android.utils.custom.CustomEdittext) bindings[8]
      , (android.widget.FrameLayout) bindings[2]
      , (android.widget.ImageView) bindings[3]
      , (android.widget.ImageView) bindings[5]
      , (android.view.View) bindings[1]
      , (com.telnero.android.utils.custom.CustomTextView) bindings[4]
      , (com.telnero.android.utils.custom.CustomTextView) bindings[6]
      , (com.telnero.android.utils.custom.CustomTextView) bindings[7]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones initial flag with 0x2 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // After invalidateAll the value is 0x2, so this returns true until executeBindings sets it
      // back to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 1 is the only one accepted; any other id returns false without changing state.
    if (1 == variableId) {
      setViewModel((com.telnero.android.viewModel.AddCardActivityViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.telnero.android.viewModel.AddCardActivityViewModel ViewModel) {
    // Only stores the reference; it sets no dirty bit and requests no rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No expressions are evaluated here, so a pass only marks the binding clean.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
