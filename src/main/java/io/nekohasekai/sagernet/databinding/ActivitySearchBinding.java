/*
 * Exposes the views of the activity_search layout as typed, non-null fields and gives static ways
 * to obtain an instance, either by inflating that layout or by attaching to a view tree already
 * inflated from it. The inflate and bind overloads without a binding component each call a
 * deprecated overload with null, and that overload calls the data-binding runtime with
 * R.layout.activity_search. Every field is final and set once in the constructor, so a subclass
 * must supply all eleven views at construction.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import io.nekohasekai.sagernet.R;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llRecommend;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final SlidingTabLayout stlHomeType;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager vpSearchData;

  /**
   * Each view is stored exactly as passed. The first three arguments go to ViewDataBinding, where
   * _localFieldCount is the number of observable fields this binding watches.
   */
  public ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, ImageView ivBack, ImageView ivClose, LinearLayout llRecommend,
      LinearLayout llSearch, RelativeLayout rlTop, RecyclerView rvRecommend,
      SlidingTabLayout stlHomeType, TextView tvFilter, TextView tvSearch, ViewPager vpSearchData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.llRecommend = llRecommend;
    this.llSearch = llSearch;
    this.rlTop = rlTop;
    this.rvRecommend = rvRecommend;
    this.stlHomeType = stlHomeType;
    this.tvFilter = tvFilter;
    this.tvSearch = tvSearch;
    this.vpSearchData = vpSearchData;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to an inflation with no parent and attachToRoot false, so the new tree is attached to
    // nothing and gets no layout params from a parent.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, bindingComponent);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; either way root supplies the
    // layout params.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only if view was inflated from activity_search, because the runtime picks the
    // binding class from that layout id.
    return (ActivitySearchBinding)bind(bindingComponent, view, R.layout.activity_search);
  }
}
