/*
 * Gives typed handles to the views of the fragment_regio_list layout: an EditText, an ImageView, a
 * LinearLayout, a RelativeLayout, a TextView, a SmartRefreshLayout and two RecyclerViews. The
 * static inflate overloads create the views from that layout, and bind wraps a view that already
 * exists. In both cases ViewDataBinding builds the concrete subclass for this layout id. That
 * subclass's constructor passes every view to the protected constructor here, and the final fields
 * stay fixed from then on.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import io.nekohasekai.sagernet.R;

public abstract class FragmentRegioListBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llRecommend;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvIp;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final SmartRefreshLayout smRefresh;

  @NonNull
  public final TextView tvSearch;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the views in the
   * layout. rvIp and rvRecommend share a type, so if the two were swapped at the call site the
   * code would still compile and each list would land in the other's field.
   */
  protected FragmentRegioListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch,
      ImageView ivClose,
      LinearLayout llRecommend,
      RelativeLayout rlTop,
      RecyclerView rvIp,
      RecyclerView rvRecommend,
      SmartRefreshLayout smRefresh,
      TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.llRecommend = llRecommend;
    this.rlTop = rlTop;
    this.rvIp = rvIp;
    this.rvRecommend = rvRecommend;
    this.smRefresh = smRefresh;
    this.tvSearch = tvSearch;
  }

  @NonNull
  public static FragmentRegioListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentRegioListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root only lends layout parameters unless attachToRoot is true; in that case the new tree is
    // also added under it.
    return ViewDataBinding.<FragmentRegioListBinding>inflateInternal(inflater, R.layout.fragment_regio_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentRegioListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, which leaves the root without container
    // layout parameters.
    return ViewDataBinding.<FragmentRegioListBinding>inflateInternal(inflater, R.layout.fragment_regio_list, null, false, component);
  }

  public static FragmentRegioListBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentRegioListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view by this layout id and casts it to this type.
    return (FragmentRegioListBinding)bind(component, view, R.layout.fragment_regio_list);
  }
}
