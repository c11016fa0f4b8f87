/*
 * Binds layout_xpopup_rv, whose top view is itself a VerticalRecyclerView, so one object serves as
 * both the root and recyclerView. Inflation hands the new root to bind, which does no child
 * lookup, only a null check and a cast.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.widget.VerticalRecyclerView;

import io.nekohasekai.sagernet.R;

public final class LayoutXpopupRvBinding implements ViewBinding {
  @NonNull
  private final VerticalRecyclerView rootView;

  @NonNull
  public final VerticalRecyclerView recyclerView;

  private LayoutXpopupRvBinding(@NonNull VerticalRecyclerView rootView,
      @NonNull VerticalRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public VerticalRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutXpopupRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutXpopupRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_xpopup_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutXpopupRvBinding bind(@NonNull View rootView) {
    // With no child to search for, this explicit test is the only null handling; the cast below
    // throws ClassCastException if the view is not a VerticalRecyclerView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    VerticalRecyclerView recyclerView = (VerticalRecyclerView) rootView;

    // Both constructor arguments are the same object, so getRoot() and recyclerView return
    // identical references.
    return new LayoutXpopupRvBinding((VerticalRecyclerView) rootView, recyclerView);
  }
}
