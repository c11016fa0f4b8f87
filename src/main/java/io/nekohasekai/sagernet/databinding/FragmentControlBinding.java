/*
 * Holds typed references to the SwitchCompat and the two text views of R.layout.fragment_control,
 * along with static factories that create or attach the binding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and each bind overload ends in
 * ViewDataBinding.bind. A null component is used whenever none is passed. The fields are final, so
 * the views are fixed once the constructor has run.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import io.nekohasekai.sagernet.R;

public abstract class FragmentControlBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat swControl;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvState;

  protected FragmentControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat swControl,
      TextView tvDeviceId,
      TextView tvState) {
    // The superclass receives the root and field count first. The three views are stored
    // afterwards, exactly as the subclass supplies them.
    super(_bindingComponent, _root, _localFieldCount);
    this.swControl = swControl;
    this.tvDeviceId = tvDeviceId;
    this.tvState = tvState;
  }

  @NonNull
  public static FragmentControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentControlBinding>inflateInternal(inflater, R.layout.fragment_control, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the result must be attached by the
    // caller.
    return ViewDataBinding.<FragmentControlBinding>inflateInternal(inflater, R.layout.fragment_control, null, false, component);
  }

  public static FragmentControlBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to be the root of a fragment_control layout.
    return (FragmentControlBinding)bind(component, view, R.layout.fragment_control);
  }
}
