/*
 * Holds typed references to the cancel, confirm and content text views of
 * R.layout.dialog_switch_tips, plus static factories that create or attach such a binding. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and every bind
 * overload ends in ViewDataBinding.bind. Overloads without a component pass null for it. The
 * constructor only stores the views it is given, so the concrete subclass decides which view fills
 * which field.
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

public abstract class DialogSwitchTipsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  protected DialogSwitchTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel,
      TextView tvConfirm,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @NonNull
  public static DialogSwitchTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static DialogSwitchTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSwitchTipsBinding>inflateInternal(inflater, R.layout.dialog_switch_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSwitchTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // This call resolves to the (inflater, Object) overload below, so the layout is inflated with
    // no parent and is not attached; the caller adds the returned root to a hierarchy.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static DialogSwitchTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogSwitchTipsBinding>inflateInternal(inflater, R.layout.dialog_switch_tips, null, false, component);
  }

  public static DialogSwitchTipsBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static DialogSwitchTipsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSwitchTipsBinding)bind(component, view, R.layout.dialog_switch_tips);
  }
}
