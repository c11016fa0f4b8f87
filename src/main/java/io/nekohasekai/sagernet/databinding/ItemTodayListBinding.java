/*
 * Declares the data-binding contract for one row of the today list: it exposes the row's thirteen
 * views as final fields and one bindable TodayListBean variable, ip. Callers get an instance
 * through the static inflate or bind factories, which all resolve the item_today_list layout
 * through ViewDataBinding and return a concrete subclass. That subclass implements setIp and
 * pushes the bean's values into the text views. getIp returns whatever was last stored in mIp.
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
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.nekohasekai.sagernet.R;
import io.nekohasekai.sagernet.logic.model.TodayListBean;

public abstract class ItemTodayListBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivCountry;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final BLLinearLayout llInfo;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvIsp;

  @NonNull
  public final BLTextView tvName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final BLTextView tvStates;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final BLTextView tvUse;

  @NonNull
  public final TextView tvZip;

  /**
   * Backing field for the ip variable; subclasses write it through setIp, and getIp reads it
   * without taking the instance lock.
   */
  @Bindable
  protected TodayListBean mIp;

  /**
   * Receives views already located by the subclass and stores them unchanged; the super call
   * passes how many observable fields the binding tracks.
   */
  public ItemTodayListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivCountry, ImageView ivShow, BLLinearLayout llInfo, RelativeLayout rlTop,
      TextView tvCity, TextView tvCountry, TextView tvIsp, BLTextView tvName, TextView tvState,
      BLTextView tvStates, TextView tvTime, BLTextView tvUse, TextView tvZip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCountry = ivCountry;
    this.ivShow = ivShow;
    this.llInfo = llInfo;
    this.rlTop = rlTop;
    this.tvCity = tvCity;
    this.tvCountry = tvCountry;
    this.tvIsp = tvIsp;
    this.tvName = tvName;
    this.tvState = tvState;
    this.tvStates = tvStates;
    this.tvTime = tvTime;
    this.tvUse = tvUse;
    this.tvZip = tvZip;
  }

  /**
   * Implementations store the bean, mark the binding dirty and schedule a rebind; null is
   * accepted.
   */
  public abstract void setIp(@Nullable TodayListBean Ip);

  @Nullable
  public TodayListBean getIp() {
    return mIp;
  }

  @NonNull
  public static ItemTodayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes a null component, so the default binding component is used.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemTodayListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, by routing to the two-argument overload
    // below with a null component.
    return inflate(inflater, null);
  }

  @NonNull
  public static ItemTodayListBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static ItemTodayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_today_list and wraps it in a binding; when attachToRoot is true the new view
    // is also added to root.
    return ViewDataBinding.<ItemTodayListBinding>inflateInternal(inflater, R.layout.item_today_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemTodayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTodayListBinding>inflateInternal(inflater, R.layout.item_today_list, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemTodayListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_today_list, because the layout id passed
    // here decides which binding class is created.
    return (ItemTodayListBinding)bind(component, view, R.layout.item_today_list);
  }
}
