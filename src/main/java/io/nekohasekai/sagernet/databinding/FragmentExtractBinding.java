/*
 * Exposes eleven views of R.layout.fragment_extract as typed fields: an ImageView, a
 * RelativeLayout and nine text views. It also provides the static factories that create or attach
 * the binding. All inflate overloads end in ViewDataBinding.inflateInternal with this layout id,
 * and both bind overloads end in ViewDataBinding.bind, with null as the component when none is
 * given. Callers reach the views only through these final fields.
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
import io.nekohasekai.sagernet.R;

public abstract class FragmentExtractBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final RelativeLayout rlToSearch;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvIpName;

  @NonNull
  public final TextView tvIsp;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvZip;

  /**
   * The eleven views arrive in the order of the field declarations, which is alphabetical by field
   * name. A subclass must pass them in exactly this order; most parameters are TextView, so a swap
   * would still compile but fill the wrong field.
   */
  protected FragmentExtractBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRefresh,
      RelativeLayout rlToSearch,
      TextView tvBalance,
      TextView tvCity,
      TextView tvCountry,
      TextView tvIp,
      TextView tvIpName,
      TextView tvIsp,
      TextView tvRecharge,
      TextView tvState,
      TextView tvZip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRefresh = ivRefresh;
    this.rlToSearch = rlToSearch;
    this.tvBalance = tvBalance;
    this.tvCity = tvCity;
    this.tvCountry = tvCountry;
    this.tvIp = tvIp;
    this.tvIpName = tvIpName;
    this.tvIsp = tvIsp;
    this.tvRecharge = tvRecharge;
    this.tvState = tvState;
    this.tvZip = tvZip;
  }

  @NonNull
  public static FragmentExtractBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentExtractBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, root, if
    // present, only supplies layout parameters.
    return ViewDataBinding.<FragmentExtractBinding>inflateInternal(inflater, R.layout.fragment_extract, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExtractBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the (inflater, Object) overload, which inflates without a parent.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentExtractBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentExtractBinding>inflateInternal(inflater, R.layout.fragment_extract, null, false, component);
  }

  public static FragmentExtractBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentExtractBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to be the root of a fragment_extract layout.
    return (FragmentExtractBinding)bind(component, view, R.layout.fragment_extract);
  }
}
