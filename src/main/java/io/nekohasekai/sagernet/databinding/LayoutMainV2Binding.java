/*
 * Abstract data-binding holder for layout_main_v2 that exposes eleven views as final fields,
 * filled through the constructor by a concrete subclass. The static inflate and bind overloads all
 * funnel into ViewDataBinding's inflateInternal or its three-argument bind with
 * R.layout.layout_main_v2, which creates the concrete binding for that layout. Overloads that take
 * a component are deprecated; the others pass null for it.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;

import io.nekohasekai.sagernet.R;
import io.nekohasekai.sagernet.widget.MySlidingTabLayout;
import io.nekohasekai.sagernet.widget.NoScrollViewPager;

public abstract class LayoutMainV2Binding extends ViewDataBinding {
  @NonNull
  public final BLConstraintLayout clMainProxy;

  @NonNull
  public final ConstraintLayout clMainTitle;

  @NonNull
  public final ImageView ivLoad;

  @NonNull
  public final ImageView ivMainMessage;

  @NonNull
  public final ImageView ivMainMore;

  @NonNull
  public final BLImageView ivState;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final NoScrollViewPager nvpProxyBottom;

  @NonNull
  public final MySlidingTabLayout stlHomeType;

  @NonNull
  public final BLTextView stvMainProxy;

  @NonNull
  public final TextView tvMainProxyStatus;

  /**
   * _localFieldCount is handed to ViewDataBinding to size its table of observed fields; the
   * concrete class passes 0.
   */
  public LayoutMainV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      BLConstraintLayout clMainProxy, ConstraintLayout clMainTitle, ImageView ivLoad,
      ImageView ivMainMessage, ImageView ivMainMore, BLImageView ivState, LinearLayout llState,
      NoScrollViewPager nvpProxyBottom, MySlidingTabLayout stlHomeType, BLTextView stvMainProxy,
      TextView tvMainProxyStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMainProxy = clMainProxy;
    this.clMainTitle = clMainTitle;
    this.ivLoad = ivLoad;
    this.ivMainMessage = ivMainMessage;
    this.ivMainMore = ivMainMore;
    this.ivState = ivState;
    this.llState = llState;
    this.nvpProxyBottom = nvpProxyBottom;
    this.stlHomeType = stlHomeType;
    this.stvMainProxy = stvMainProxy;
    this.tvMainProxyStatus = tvMainProxyStatus;
  }

  public static LayoutMainV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with a null component, so the default binding component is used.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static LayoutMainV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given root and attach flag, then binds the
    // result by layout id; the generic type only fixes the return type.
    return ViewDataBinding.<LayoutMainV2Binding>inflateInternal(inflater, R.layout.layout_main_v2, root, attachToRoot, component);
  }

  public static LayoutMainV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null component, which resolves to the four-argument overload with no parent and no
    // attachment.
    return inflate(inflater, null);
  }

  @Deprecated
  public static LayoutMainV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutMainV2Binding>inflateInternal(inflater, R.layout.layout_main_v2, null, false, component);
  }

  public static LayoutMainV2Binding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static LayoutMainV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind picks the binding by layout id, and the cast assumes that layout_main_v2
    // maps to a subclass of this type.
    return (LayoutMainV2Binding)bind(component, view, R.layout.layout_main_v2);
  }
}
