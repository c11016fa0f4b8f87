/*
 * Holds final, typed references to the views of R.layout.activity_forgot and offers static inflate
 * and bind entry points for that layout. Every entry point passes the layout id to
 * ViewDataBinding, and the mapper that DataBindingUtil loads decides which concrete binding comes
 * back. That subclass's constructor fills all fields once. Overloads without a component argument
 * pass a null component to the deprecated ones that take it.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import io.nekohasekai.sagernet.R;

public abstract class ActivityForgotBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etComPass;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPass;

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
  public final BLTextView tvRuleOne;

  @NonNull
  public final BLTextView tvRuleThree;

  @NonNull
  public final BLTextView tvRuleTwo;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Views come in field-name order, not layout order, so ivRuleThree comes before ivRuleTwo; a
   * subclass must pass them in the same order.
   */
  protected ActivityForgotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode,
      EditText etComPass,
      EditText etEmail,
      EditText etPass,
      BLImageView icComShow,
      BLImageView icPswShow,
      ImageView ivBack,
      ImageView ivRuleOne,
      ImageView ivRuleThree,
      ImageView ivRuleTwo,
      LinearLayout llRule,
      BLRelativeLayout rlPassword,
      BLTextView tvRuleOne,
      BLTextView tvRuleThree,
      BLTextView tvRuleTwo,
      TextView tvSendCode,
      TextView tvSubmit) {
    // _localFieldCount is how many observable fields the binding watches;
    // ActivityForgotBindingImpl passes 0.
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
    this.tvRuleOne = tvRuleOne;
    this.tvRuleThree = tvRuleThree;
    this.tvRuleTwo = tvRuleTwo;
    this.tvSendCode = tvSendCode;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_forgot and adds it to root only when attachToRoot is true.
    // Otherwise it uses root only for layout params. It returns the binding for the new root view.
    return ViewDataBinding.<ActivityForgotBinding>inflateInternal(inflater, R.layout.activity_forgot, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view's layout_ attributes have nothing to resolve against, and the
    // view is not attached anywhere.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityForgotBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityForgotBinding>inflateInternal(inflater, R.layout.activity_forgot, null, false, component);
  }

  public static ActivityForgotBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ActivityForgotBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_forgot layout.
    return (ActivityForgotBinding)bind(component, view, R.layout.activity_forgot);
  }
}
