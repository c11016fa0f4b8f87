/*
 * Gives typed access to the cancel, content and continue text views of R.layout.dialog_today_tips,
 * along with static factories that create or attach the binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal, and every bind overload ends in ViewDataBinding.bind, each with
 * the same layout id. The shorter forms pass a null component.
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

public abstract class DialogTodayTipsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContinue;

  /**
   * _localFieldCount tells the superclass how many observable fields the subclass watches. The
   * views themselves are only stored here.
   */
  protected DialogTodayTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel,
      TextView tvContent,
      TextView tvContinue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvContinue = tvContinue;
  }

  @NonNull
  public static DialogTodayTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static DialogTodayTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTodayTipsBinding>inflateInternal(inflater, R.layout.dialog_today_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTodayTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static DialogTodayTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached until the
    // caller adds it somewhere.
    return ViewDataBinding.<DialogTodayTipsBinding>inflateInternal(inflater, R.layout.dialog_today_tips, null, false, component);
  }

  public static DialogTodayTipsBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static DialogTodayTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to be the root of a dialog_today_tips layout.
    return (DialogTodayTipsBinding)bind(component, view, R.layout.dialog_today_tips);
  }
}
