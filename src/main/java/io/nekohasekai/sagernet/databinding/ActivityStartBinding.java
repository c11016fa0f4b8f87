/*
 * Exposes the single ivLogo image of the activity_start layout as a non-null field. Static inflate
 * and bind methods build an instance through the data-binding runtime with
 * R.layout.activity_start, and the overloads without a binding component pass null to the
 * deprecated ones.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.nekohasekai.sagernet.R;

public abstract class ActivityStartBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  /**
   * Stores the logo view and passes the component, root and observable-field count to
   * ViewDataBinding.
   */
  public ActivityStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, leaving the caller to attach the returned
    // root.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityStartBinding>inflateInternal(inflater, R.layout.activity_start, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // root supplies layout params and receives the tree only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityStartBinding>inflateInternal(inflater, R.layout.activity_start, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static ActivityStartBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // view must have been inflated from activity_start, since the runtime chooses the binding
    // class by that layout id.
    return (ActivityStartBinding)bind(bindingComponent, view, R.layout.activity_start);
  }
}
