/*
 * Exposes the twenty views of the activity_sign layout as typed, non-null fields. These include
 * four AppCompatEditText inputs, two BL image toggles beside the password fields, three rule rows
 * each made of an image and a BLTextView, a ShapeCheckBox and several text views. Static inflate
 * and bind methods produce an instance. Overloads without a binding component call the deprecated
 * ones with null, and those hand R.layout.activity_sign to the data-binding runtime. All fields
 * are final and assigned once in the constructor, so every view must be supplied when the binding
 * is built.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeCheckBox;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;

import io.nekohasekai.sagernet.R;

public abstract class ActivitySignBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etComPass;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etPass;

  @NonNull
  public final BLImageView icComShow;

  @NonNull
  public final BLImageView icPswShow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRuleOne;

  @NonNull
  public final ImageView ivRuleThree;

  @NonNull
  public final ImageView ivRuleTwo;

  @NonNull
  public final LinearLayout llRule;

  @NonNull
  public final BLRelativeLayout rlPassword;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final ShapeCheckBox spBox;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginAgreement;

  @NonNull
  public final BLTextView tvRuleOne;

  @NonNull
  public final BLTextView tvRuleThree;

  @NonNull
  public final BLTextView tvRuleTwo;

  @NonNull
  public final TextView tvSign;

  /**
   * Assigns every argument to the field of the same name without checks. The rule views come in
   * matched pairs, for example ivRuleOne with tvRuleOne, and are passed as separate arguments
   * whose order a subclass must follow exactly. _localFieldCount tells ViewDataBinding how many
   * observable fields to watch.
   */
  public ActivitySignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etCode, AppCompatEditText etComPass, AppCompatEditText etEmail,
      AppCompatEditText etPass, BLImageView icComShow, BLImageView icPswShow, ImageView ivBack,
      ImageView ivRuleOne, ImageView ivRuleThree, ImageView ivRuleTwo, LinearLayout llRule,
      BLRelativeLayout rlPassword, RelativeLayout rlTop, ShapeCheckBox spBox, TextView tvLogin,
      TextView tvLoginAgreement, BLTextView tvRuleOne, BLTextView tvRuleThree,
      BLTextView tvRuleTwo, TextView tvSign) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etComPass = etComPass;
    this.etEmail = etEmail;
    this.etPass = etPass;
    this.icComShow = icComShow;
    this.icPswShow = icPswShow;
    this.ivBack = ivBack;
    this.ivRuleOne = ivRuleOne;
    this.ivRuleThree = ivRuleThree;
    this.ivRuleTwo = ivRuleTwo;
    this.llRule = llRule;
    this.rlPassword = rlPassword;
    this.rlTop = rlTop;
    this.spBox = spBox;
    this.tvLogin = tvLogin;
    this.tvLoginAgreement = tvLoginAgreement;
    this.tvRuleOne = tvRuleOne;
    this.tvRuleThree = tvRuleThree;
    this.tvRuleTwo = tvRuleTwo;
    this.tvSign = tvSign;
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a window or container itself.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivitySignBinding>inflateInternal(inflater, R.layout.activity_sign, null, false, bindingComponent);
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Passes null as the component. root provides layout params, and it receives the tree only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // Lets the runtime inflate activity_sign and create the binding type registered for that
    // layout, then returns it typed.
    return ViewDataBinding.<ActivitySignBinding>inflateInternal(inflater, R.layout.activity_sign, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySignBinding bind(@NonNull View view) {
    // Binds a tree that is already inflated instead of inflating a new one.
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static ActivitySignBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only if view was inflated from activity_sign, because the runtime looks up
    // the binding class by that layout id.
    return (ActivitySignBinding)bind(bindingComponent, view, R.layout.activity_sign);
  }
}
