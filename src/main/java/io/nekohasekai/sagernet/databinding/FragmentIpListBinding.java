/*
 * Holds typed references to the RecyclerView and the SmartRefreshLayout of
 * R.layout.fragment_ip_list, plus static factories that create or attach the binding. The inflate
 * overloads all reach ViewDataBinding.inflateInternal with this layout id. The bind overloads
 * reach ViewDataBinding.bind, and a null component is used when none is passed. The constructor
 * only stores the two views it is handed.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import io.nekohasekai.sagernet.R;

public abstract class FragmentIpListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvIp;

  @NonNull
  public final SmartRefreshLayout smRefresh;

  protected FragmentIpListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvIp,
      SmartRefreshLayout smRefresh) {
    // The superclass is set up before the views are stored; the views arrive in field order, list
    // first and refresh layout second.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvIp = rvIp;
    this.smRefresh = smRefresh;
  }

  @NonNull
  public static FragmentIpListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentIpListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, root, if
    // present, only supplies layout parameters.
    return ViewDataBinding.<FragmentIpListBinding>inflateInternal(inflater, R.layout.fragment_ip_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIpListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentIpListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached.
    return ViewDataBinding.<FragmentIpListBinding>inflateInternal(inflater, R.layout.fragment_ip_list, null, false, component);
  }

  public static FragmentIpListBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentIpListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to be the root of a fragment_ip_list layout.
    return (FragmentIpListBinding)bind(component, view, R.layout.fragment_ip_list);
  }
}
