/*
 * Binds the layout_empty layout, whose root CoordinatorLayout is itself exposed as fragmentHolder,
 * so bind does no child lookup and cannot fail on a missing ID.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import io.nekohasekai.sagernet.R;

/**
 * Binding for layout_empty
 */
public final class LayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView: bind passes the root view for both constructor arguments.
   */
  @NonNull
  public final CoordinatorLayout fragmentHolder;

  private LayoutEmptyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout fragmentHolder) {
    this.rootView = rootView;
    this.fragmentHolder = fragmentHolder;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout parameters; attaching happens separately through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of the missing-ID path used by bindings that search
    // for children. A root that is not a CoordinatorLayout fails instead at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CoordinatorLayout fragmentHolder = (CoordinatorLayout) rootView;

    return new LayoutEmptyBinding((CoordinatorLayout) rootView, fragmentHolder);
  }
}
