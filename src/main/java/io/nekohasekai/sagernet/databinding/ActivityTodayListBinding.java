/*
 * Exposes the back image, top bar and recycler list of the today-list layout as final fields.
 * Static factories either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id,
 * and that call picks the concrete subclass that fills the fields.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import io.nekohasekai.sagernet.R;

public abstract class ActivityTodayListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvTodayList;

  /**
   * The views arrive already cast by the subclass and are assigned exactly once. _localFieldCount
   * is handed on unchanged.
   */
  protected ActivityTodayListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      RelativeLayout rlTop,
      RecyclerView rvTodayList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rlTop = rlTop;
    this.rvTodayList = rvTodayList;
  }

  @NonNull
  public static ActivityTodayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes a null component, so the four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityTodayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTodayListBinding>inflateInternal(inflater, R.layout.activity_today_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTodayListBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the two-argument Object overload, which inflates with no parent and attachToRoot
    // false, so the caller must add the root view itself.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityTodayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityTodayListBinding>inflateInternal(inflater, R.layout.activity_today_list, null, false, component);
  }

  public static ActivityTodayListBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ActivityTodayListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from activity_today_list, because bind chooses the
    // binding class by that layout id.
    return (ActivityTodayListBinding)bind(component, view, R.layout.activity_today_list);
  }
}
