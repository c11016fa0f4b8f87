/*
 * Exposes the one RecyclerView of the bubble popup layout as the field rvArea, with static
 * factories that inflate custom_bubble_attach_popup or bind to an already inflated view. Each
 * overload without a component passes null to the one with a component. Those delegate to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import io.nekohasekai.sagernet.R;

public abstract class CustomBubbleAttachPopupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvArea;

  /**
   * rvArea is set once from the already-cast argument of the subclass.
   */
  protected CustomBubbleAttachPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvArea = rvArea;
  }

  @NonNull
  public static CustomBubbleAttachPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A null component routes this to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static CustomBubbleAttachPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomBubbleAttachPopupBinding>inflateInternal(inflater, R.layout.custom_bubble_attach_popup, root, attachToRoot, component);
  }

  @NonNull
  public static CustomBubbleAttachPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the two-argument Object overload, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static CustomBubbleAttachPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CustomBubbleAttachPopupBinding>inflateInternal(inflater, R.layout.custom_bubble_attach_popup, null, false, component);
  }

  public static CustomBubbleAttachPopupBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static CustomBubbleAttachPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from custom_bubble_attach_popup, because bind
    // picks the binding class by that layout id.
    return (CustomBubbleAttachPopupBinding)bind(component, view, R.layout.custom_bubble_attach_popup);
  }
}
