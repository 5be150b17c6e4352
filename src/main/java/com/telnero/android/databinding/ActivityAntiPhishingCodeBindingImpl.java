/*
 * Concrete binding for the anti-phishing layout. A static id table places four views into slots,
 * and the constructor casts those slots into the parent's fields. A dirty-flag word tracks whether
 * a pass is pending. The view model is the only variable accepted, and executeBindings just clears
 * the flag.
 */
package com.telnero.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnero.android.R;

public class ActivityAntiPhishingCodeBindingImpl extends ActivityAntiPhishingCodeBinding  {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root. For example, R.id.switchActivation maps to 2, and bindings[2] is cast to
    // Switch.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.switchActivation, 2);
    sViewsWithIds.put(R.id.edtAntiPhishingCode, 3);
    sViewsWithIds.put(R.id.btnSubmit, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityAntiPhishingCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: four ids plus the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityAntiPhishingCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.telnero.android.utils.custom.CustomSubmitButton) bindings[4]
      , (com.telnero.android.utils.custom.CustomEdittext) bindings[3]
      , (android.widget.Switch) bindings[2]
      , (android.view.View) bindings[1]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag so that setRootTag can mark it with this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag word to 0x2 and schedules the first pass.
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
      // Stays true from the constructor until executeBindings resets the word to 0.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 1 is the only accepted variable id; any other returns false.
    if (1 == variableId) {
      setViewModel((com.telnero.android.viewModel.AntiPhishingCodeActivityViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.telnero.android.viewModel.AntiPhishingCodeActivityViewModel ViewModel) {
    // Stores the reference only, with no dirty bit or rebind request.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No bindings to evaluate, so the pass only clears the flags.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
