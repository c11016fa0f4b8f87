/*
 * Holds final, typed references to five views of R.layout.activity_recommend, among them a
 * RecyclerView, and static inflate and bind methods for that layout. Each method passes the layout
 * id to ViewDataBinding, whose mapper chooses the concrete binding, and its constructor sets each
 * field once. The overloads without a component forward a null component to the deprecated ones.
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
import androidx.recyclerview.widget.RecyclerView;
import io.nekohasekai.sagernet.R;

public abstract class ActivityRecommendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final TextView tvSearch;

  /**
   * Parameters follow field-name order, so rlSearch precedes rlTop even though rl_top has the
   * lower slot in ActivityRecommendBindingImpl.
   */
  protected ActivityRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      RelativeLayout rlSearch,
      RelativeLayout rlTop,
      RecyclerView rvRecommend,
      TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rlSearch = rlSearch;
    this.rlTop = rlTop;
    this.rvRecommend = rvRecommend;
    this.tvSearch = tvSearch;
  }

  @NonNull
  public static ActivityRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivityRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_recommend, adds it to root only when attachToRoot is true, and returns the
    // binding for its root view.
    return ViewDataBinding.<ActivityRecommendBinding>inflateInternal(inflater, R.layout.activity_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Null component, no parent, not attached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivityRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecommendBinding>inflateInternal(inflater, R.layout.activity_recommend, null, false, component);
  }

  public static ActivityRecommendBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ActivityRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_recommend layout.
    return (ActivityRecommendBinding)bind(component, view, R.layout.activity_recommend);
  }
}
