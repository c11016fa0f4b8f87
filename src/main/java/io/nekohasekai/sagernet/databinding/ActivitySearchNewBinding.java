/*
 * Exposes five views of the activity_search_new layout as typed, non-null fields: back image, top
 * bar, tab strip, filter text and view pager. Static inflate and bind methods return an instance.
 * Overloads that take no binding component call the deprecated ones with null, and those ask the
 * data-binding runtime for R.layout.activity_search_new.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import io.nekohasekai.sagernet.R;

public abstract class ActivitySearchNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final SlidingTabLayout stlHomeType;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final ViewPager vpSearchData;

  /**
   * Stores each view as given; ViewDataBinding receives the component, the root and the count of
   * observable fields.
   */
  public ActivitySearchNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, RelativeLayout rlTop, SlidingTabLayout stlHomeType, TextView tvFilter,
      ViewPager vpSearchData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rlTop = rlTop;
    this.stlHomeType = stlHomeType;
    this.tvFilter = tvFilter;
    this.vpSearchData = vpSearchData;
  }

  @NonNull
  public static ActivitySearchNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is not in any hierarchy
    // yet.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivitySearchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivitySearchNewBinding>inflateInternal(inflater, R.layout.activity_search_new, null, false, bindingComponent);
  }

  @NonNull
  public static ActivitySearchNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivitySearchNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // Inflates into root, and the tree is added to root only when attachToRoot is true.
    return ViewDataBinding.<ActivitySearchNewBinding>inflateInternal(inflater, R.layout.activity_search_new, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySearchNewBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static ActivitySearchNewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // view must come from activity_search_new, because the runtime chooses the binding class from
    // that layout id before the cast.
    return (ActivitySearchNewBinding)bind(bindingComponent, view, R.layout.activity_search_new);
  }
}
