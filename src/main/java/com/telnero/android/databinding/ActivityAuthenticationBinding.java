/*
 * Gives typed access to the authentication screen's views and its view model: four step sections,
 * the headers and completion icons for steps five and six, and a toolbar. The static inflate and
 * bind overloads converge on the four-argument inflate or the two-argument bind, which pass the
 * authentication layout resource to the data-binding runtime. A concrete subclass resolves each
 * view and passes it to the protected constructor, which stores it in a final field.
 */
package com.telnero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnero.android.R;
import com.telnero.android.viewModel.AuthenticationActivityViewModel;

public abstract class ActivityAuthenticationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgStepFiveCompletedOrNot;

  @NonNull
  public final ImageView imgStepSixCompletedOrNot;

  /**
   * Step sections one to four are held as plain Views, so their child views must be looked up or
   * cast before use.
   */
  @NonNull
  public final View layoutStepFour;

  @NonNull
  public final View layoutStepOne;

  @NonNull
  public final View layoutStepThree;

  @NonNull
  public final View layoutStepTwo;

  /**
   * Only steps five and six have header rows and completion icons exposed here.
   */
  @NonNull
  public final LinearLayout lnrStepFiveHeader;

  @NonNull
  public final LinearLayout lnrStepSixHeader;

  @NonNull
  public final View toolbar;

  /**
   * Null until setViewModel stores a value.
   */
  @Bindable
  protected AuthenticationActivityViewModel mViewModel;

  /**
   * Five arguments are typed View, two ImageView and two LinearLayout. A subclass that swaps, for
   * example, layoutStepOne and layoutStepTwo would compile and mislabel the sections.
   */
  protected ActivityAuthenticationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgStepFiveCompletedOrNot, ImageView imgStepSixCompletedOrNot,
      View layoutStepFour, View layoutStepOne, View layoutStepThree, View layoutStepTwo,
      LinearLayout lnrStepFiveHeader, LinearLayout lnrStepSixHeader, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgStepFiveCompletedOrNot = imgStepFiveCompletedOrNot;
    this.imgStepSixCompletedOrNot = imgStepSixCompletedOrNot;
    this.layoutStepFour = layoutStepFour;
    this.layoutStepOne = layoutStepOne;
    this.layoutStepThree = layoutStepThree;
    this.layoutStepTwo = layoutStepTwo;
    this.lnrStepFiveHeader = lnrStepFiveHeader;
    this.lnrStepSixHeader = lnrStepSixHeader;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable AuthenticationActivityViewModel viewModel);

  @Nullable
  public AuthenticationActivityViewModel getViewModel() {
    // Returns null before a view model is set.
    return mViewModel;
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the authentication layout; attachToRoot controls whether the root joins the parent.
    return ViewDataBinding.<ActivityAuthenticationBinding>inflateInternal(inflater, R.layout.activity_authentication, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and its layout_ attributes are ignored.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthenticationBinding>inflateInternal(inflater, R.layout.activity_authentication, null, false, component);
  }

  /**
   * Binds a tree that was already inflated from the authentication layout.
   */
  public static ActivityAuthenticationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthenticationBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base bind's general result to this type.
    return (ActivityAuthenticationBinding)bind(component, view, R.layout.activity_authentication);
  }
}
