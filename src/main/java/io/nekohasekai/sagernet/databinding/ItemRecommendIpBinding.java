/*
 * Wraps item_recommend_ip: an ImageView and five TextViews, plus an IpInfoBean variable held in
 * mIp. Callers hand a bean to setIp, which the subclass implements to store it and schedule a
 * rebind; the rebind copies the bean's fields into the text views. getIp returns whatever was last
 * stored. inflate and bind obtain that subclass through ViewDataBinding for this layout id.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import io.nekohasekai.sagernet.R;
import io.nekohasekai.sagernet.logic.model.IpInfoBean;

public abstract class ItemRecommendIpBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvIsp;

  @NonNull
  public final TextView tvState;

  /**
   * Set through setIp; it is null until a bean is passed, and setIp accepts null too.
   */
  @Bindable
  protected IpInfoBean mIp;

  protected ItemRecommendIpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCountry,
      TextView tvCity,
      TextView tvCountry,
      TextView tvIp,
      TextView tvIsp,
      TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCountry = ivCountry;
    this.tvCity = tvCity;
    this.tvCountry = tvCountry;
    this.tvIp = tvIp;
    this.tvIsp = tvIsp;
    this.tvState = tvState;
  }

  /**
   * The subclass stores ip and marks the binding dirty, so the text views change on the next
   * rebind rather than at once.
   */
  public abstract void setIp(@Nullable IpInfoBean ip);

  @Nullable
  public IpInfoBean getIp() {
    // Returns the stored bean without reading the views, so it reflects the last setIp even before
    // the rebind has run.
    return mIp;
  }

  @NonNull
  public static ItemRecommendIpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ItemRecommendIpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root gives layout parameters; with attachToRoot true the views are also added to it.
    return ViewDataBinding.<ItemRecommendIpBinding>inflateInternal(inflater, R.layout.item_recommend_ip, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ItemRecommendIpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendIpBinding>inflateInternal(inflater, R.layout.item_recommend_ip, null, false, component);
  }

  public static ItemRecommendIpBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ItemRecommendIpBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which subclass wraps view, and the result is cast to this type.
    return (ItemRecommendIpBinding)bind(component, view, R.layout.item_recommend_ip);
  }
}
