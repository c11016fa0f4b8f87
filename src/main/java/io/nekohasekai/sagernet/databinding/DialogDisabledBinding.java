/*
 * Exposes the content and quit text views of the disabled dialog as final fields. Static factories
 * either inflate dialog_disabled or attach to a view already inflated from it. The short overloads
 * pass a null component along. The long ones call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import io.nekohasekai.sagernet.R;

public abstract class DialogDisabledBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvQuit;

  /**
   * The two text views arrive already cast and are assigned once.
   */
  protected DialogDisabledBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent,
      TextView tvQuit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvQuit = tvQuit;
  }

  @NonNull
  public static DialogDisabledBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes a null component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static DialogDisabledBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDisabledBinding>inflateInternal(inflater, R.layout.dialog_disabled, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument Object overload: no parent and attachToRoot false.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static DialogDisabledBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogDisabledBinding>inflateInternal(inflater, R.layout.dialog_disabled, null, false, component);
  }

  public static DialogDisabledBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static DialogDisabledBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_disabled, because bind chooses the
    // binding class from that layout id.
    return (DialogDisabledBinding)bind(component, view, R.layout.dialog_disabled);
  }
}
