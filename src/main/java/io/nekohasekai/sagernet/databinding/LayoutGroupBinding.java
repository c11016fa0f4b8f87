/*
 * Gives typed access to the layout_group layout, a CoordinatorLayout root holding one
 * FastScrollRecyclerView. inflate builds the tree and passes it to bind, which looks up the list
 * by ID and throws NullPointerException naming that ID when it is absent, so a returned binding
 * never holds a null list.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import io.nekohasekai.sagernet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for layout_group
 */
public final class LayoutGroupBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found under the root by R.id.group_list; bind refuses to build a binding without it.
   */
  @NonNull
  public final FastScrollRecyclerView groupList;

  private LayoutGroupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FastScrollRecyclerView groupList) {
    this.rootView = rootView;
    this.groupList = groupList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; the tree is added to it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break leaves id at R.id.group_list, which the error message then
    // names.
    missingId: {
      id = R.id.group_list;
      FastScrollRecyclerView groupList = (FastScrollRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (groupList == null) {
        break missingId;
      }

      // The root cast runs only after the lookup succeeds, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-ID error.
      return new LayoutGroupBinding((CoordinatorLayout) rootView, groupList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
