/*
 * Binds the layout_license layout, a LinearLayout root that contains a CoordinatorLayout exposed
 * as fragmentHolder. inflate inflates the tree and forwards it to bind, which searches under the
 * root for R.id.fragment_holder and throws NullPointerException with its resource name if it is
 * absent.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import io.nekohasekai.sagernet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for layout_license
 */
public final class LayoutLicenseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike LayoutEmptyBinding, where fragmentHolder is the root itself, this one is a child found
   * by ID under the root.
   */
  @NonNull
  public final CoordinatorLayout fragmentHolder;

  private LayoutLicenseBinding(@NonNull LinearLayout rootView,
      @NonNull CoordinatorLayout fragmentHolder) {
    this.rootView = rootView;
    this.fragmentHolder = fragmentHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView runs only when attachToParent is true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLicenseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one view is required, so any break reports fragment_holder.
      id = R.id.fragment_holder;
      CoordinatorLayout fragmentHolder = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the lookup, so a wrong root type raises
      // ClassCastException, not the missing-ID error.
      return new LayoutLicenseBinding((LinearLayout) rootView, fragmentHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
