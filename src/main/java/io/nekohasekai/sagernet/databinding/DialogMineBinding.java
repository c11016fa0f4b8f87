/*
 * Exposes the seven text views of the mine dialog as final fields. Static factories inflate
 * dialog_mine, with or without a parent, or attach to a view already inflated from it. The
 * overloads without a component forward null. The ones with a component call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, which supply the
 * concrete subclass that fills these fields.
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

public abstract class DialogMineBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCompanyWeb;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvReturn;

  @NonNull
  public final TextView tvUseRecord;

  @NonNull
  public final TextView tvVision;

  /**
   * Parameters run in field-name order. A subclass must pass its slots in this exact order, or
   * TextViews land in the wrong fields without any cast failing, since all seven share one type.
   */
  protected DialogMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCompanyWeb,
      TextView tvEmail,
      TextView tvId,
      TextView tvLogout,
      TextView tvReturn,
      TextView tvUseRecord,
      TextView tvVision) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCompanyWeb = tvCompanyWeb;
    this.tvEmail = tvEmail;
    this.tvId = tvId;
    this.tvLogout = tvLogout;
    this.tvReturn = tvReturn;
    this.tvUseRecord = tvUseRecord;
    this.tvVision = tvVision;
  }

  @NonNull
  public static DialogMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A null component sends this to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static DialogMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passing a non-null root with attachToRoot false still lets the parent's layout params apply
    // while leaving the view detached.
    return ViewDataBinding.<DialogMineBinding>inflateInternal(inflater, R.layout.dialog_mine, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the two-argument Object overload: no parent, attachToRoot false.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static DialogMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogMineBinding>inflateInternal(inflater, R.layout.dialog_mine, null, false, component);
  }

  public static DialogMineBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static DialogMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from dialog_mine, since bind picks the binding class from
    // that layout id.
    return (DialogMineBinding)bind(component, view, R.layout.dialog_mine);
  }
}
