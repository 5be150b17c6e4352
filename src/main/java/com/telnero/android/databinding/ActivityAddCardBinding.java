/*
 * Gives typed access to the views of the add-card screen layout and to the view model attached to
 * it. Every static inflate and bind overload ends in the four-argument inflate or the two-argument
 * bind, and those hand the add-card layout resource to the data-binding runtime. A concrete
 * subclass then fills the final view fields through the protected constructor. The view model
 * lives in one field that a subclass's setViewModel writes and getViewModel reads.
 */
package com.telnero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnero.android.R;
import com.telnero.android.utils.custom.CustomEdittext;
import com.telnero.android.utils.custom.CustomSubmitButton;
import com.telnero.android.utils.custom.CustomTextView;
import com.telnero.android.viewModel.AddCardActivityViewModel;

public abstract class ActivityAddCardBinding extends ViewDataBinding {
  @NonNull
  public final CustomSubmitButton btnSubmit;

  @NonNull
  public final CustomEdittext edtCardNumber;

  @NonNull
  public final FrameLayout frameBankCard;

  @NonNull
  public final ImageView imgBackgroundBankLogo;

  @NonNull
  public final ImageView imgBankLogo;

  /**
   * The toolbar is held as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View toolbar;

  @NonNull
  public final CustomTextView txtBankName;

  @NonNull
  public final CustomTextView txtCardNumber;

  @NonNull
  public final CustomTextView txtUserName;

  /**
   * Stays null until setViewModel stores a value.
   */
  @Bindable
  protected AddCardActivityViewModel mViewModel;

  /**
   * Three arguments share CustomTextView and two share ImageView, so a subclass that passes them
   * in the wrong order still compiles but wires the wrong views.
   */
  protected ActivityAddCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomSubmitButton btnSubmit, CustomEdittext edtCardNumber, FrameLayout frameBankCard,
      ImageView imgBackgroundBankLogo, ImageView imgBankLogo, View toolbar,
      CustomTextView txtBankName, CustomTextView txtCardNumber, CustomTextView txtUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.edtCardNumber = edtCardNumber;
    this.frameBankCard = frameBankCard;
    this.imgBackgroundBankLogo = imgBackgroundBankLogo;
    this.imgBankLogo = imgBankLogo;
    this.toolbar = toolbar;
    this.txtBankName = txtBankName;
    this.txtCardNumber = txtCardNumber;
    this.txtUserName = txtUserName;
  }

  public abstract void setViewModel(@Nullable AddCardActivityViewModel viewModel);

  @Nullable
  public AddCardActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, LayoutInflater still applies the parent's layout
    // parameters to the root without adding it.
    return ViewDataBinding.<ActivityAddCardBinding>inflateInternal(inflater, R.layout.activity_add_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root's layout_ attributes are
    // ignored.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddCardBinding>inflateInternal(inflater, R.layout.activity_add_card, null, false, component);
  }

  /**
   * For a view tree already inflated from the add-card layout.
   */
  public static ActivityAddCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this type.
    return (ActivityAddCardBinding)bind(component, view, R.layout.activity_add_card);
  }
}
