/*
 * Typed binding for the activity_add_bankaccount layout, exposing btnSubmit, edtShebaNumber and
 * toolbar as public final fields plus an AddBankAccountActivityViewModel reference. Callers get
 * instances through the static inflate and bind factories; the concrete subclass fills the fields
 * and implements setViewModel.
 */
package com.telnero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnero.android.R;
import com.telnero.android.utils.custom.CustomEdittext;
import com.telnero.android.utils.custom.CustomSubmitButton;
import com.telnero.android.viewModel.AddBankAccountActivityViewModel;

public abstract class ActivityAddBankaccountBinding extends ViewDataBinding {
  @NonNull
  public final CustomSubmitButton btnSubmit;

  @NonNull
  public final CustomEdittext edtShebaNumber;

  /**
   * Declared as View, so callers cast before using any widget-specific methods.
   */
  @NonNull
  public final View toolbar;

  /**
   * Null until the subclass's setViewModel stores a value; getViewModel returns that value as is.
   */
  @Bindable
  protected AddBankAccountActivityViewModel mViewModel;

  /**
   * Argument order is btnSubmit, edtShebaNumber, toolbar, matching the field order; the subclass
   * must pass views in this order.
   */
  protected ActivityAddBankaccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomSubmitButton btnSubmit, CustomEdittext edtShebaNumber,
      View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.edtShebaNumber = edtShebaNumber;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable AddBankAccountActivityViewModel viewModel);

  @Nullable
  public AddBankAccountActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAddBankaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddBankaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_add_bankaccount into root, attaching only when attachToRoot is true, and
    // returns the created binding.
    return ViewDataBinding.<ActivityAddBankaccountBinding>inflateInternal(inflater, R.layout.activity_add_bankaccount, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddBankaccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddBankaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: the caller is responsible for placing the returned root view in a
    // hierarchy.
    return ViewDataBinding.<ActivityAddBankaccountBinding>inflateInternal(inflater, R.layout.activity_add_bankaccount, null, false, component);
  }

  public static ActivityAddBankaccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddBankaccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_add_bankaccount layout.
    return (ActivityAddBankaccountBinding)bind(component, view, R.layout.activity_add_bankaccount);
  }
}
