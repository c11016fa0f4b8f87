/*
 * Wraps the profile-list layout, whose root view is itself a FastScrollRecyclerView, in a binding
 * object. Both inflate overloads end in bind, which rejects a null root and exposes that one view
 * both through getRoot and as configurationList.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import io.nekohasekai.sagernet.R;

public final class LayoutProfileListBinding implements ViewBinding {
  @NonNull
  private final FastScrollRecyclerView rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself rather than searching
   * for a child.
   */
  @NonNull
  public final FastScrollRecyclerView configurationList;

  private LayoutProfileListBinding(@NonNull FastScrollRecyclerView rootView,
      @NonNull FastScrollRecyclerView configurationList) {
    this.rootView = rootView;
    this.configurationList = configurationList;
  }

  @Override
  @NonNull
  public FastScrollRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, and when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.layout_profile_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    FastScrollRecyclerView configurationList = (FastScrollRecyclerView) rootView;

    return new LayoutProfileListBinding((FastScrollRecyclerView) rootView, configurationList);
  }
}
