/*
 * Wraps the item_recommend_country layout with handles to an ImageView and two TextViews. The
 * inflate overloads and bind obtain the concrete subclass through ViewDataBinding for that layout
 * id. The subclass finds the three views and passes them to the protected constructor, which keeps
 * them in final fields.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import io.nekohasekai.sagernet.R;

public abstract class ItemRecommendCountryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvName;

  /**
   * Parameters are in alphabetical field order, tvCode before tvName. Both are TextViews, so a
   * swapped pair would compile and show each text in the other view.
   */
  protected ItemRecommendCountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCountry,
      TextView tvCode,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCountry = ivCountry;
    this.tvCode = tvCode;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemRecommendCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ItemRecommendCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and it also receives the views when attachToRoot is true.
    return ViewDataBinding.<ItemRecommendCountryBinding>inflateInternal(inflater, R.layout.item_recommend_country, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ItemRecommendCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendCountryBinding>inflateInternal(inflater, R.layout.item_recommend_country, null, false, component);
  }

  public static ItemRecommendCountryBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static ItemRecommendCountryBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds or finds the binding for view by this layout id, then casts it.
    return (ItemRecommendCountryBinding)bind(component, view, R.layout.item_recommend_country);
  }
}
