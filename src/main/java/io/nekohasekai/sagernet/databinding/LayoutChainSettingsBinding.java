/*
 * Binds the chain settings screen: a fast-scrolling configuration list, a nested list cell
 * container and a fragment container for settings, all under a LinearLayout root. inflate builds
 * the root from R.layout.layout_chain_settings and passes it to bind. bind looks up each child in
 * order and throws naming the first one that is missing, so a returned binding holds only non-null
 * views.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import io.nekohasekai.sagernet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutChainSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FastScrollRecyclerView configurationList;

  /**
   * A LinearLayout found by id below the root, separate from the root LinearLayout.
   */
  @NonNull
  public final LinearLayout listCell;

  /**
   * Only a reference to the container; binding places no fragment in it.
   */
  @NonNull
  public final FragmentContainerView settings;

  private LayoutChainSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull FastScrollRecyclerView configurationList, @NonNull LinearLayout listCell,
      @NonNull FragmentContainerView settings) {
    this.rootView = rootView;
    this.configurationList = configurationList;
    this.listCell = listCell;
    this.settings = settings;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public LinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static LayoutChainSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChainSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attachment happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_chain_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChainSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.configuration_list;
      // Cast to the fast-scroll list type. A view of another class at this id throws
      // ClassCastException, not the missing-view error.
      FastScrollRecyclerView configurationList =
          (FastScrollRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (configurationList == null) {
        break missingId;
      }

      id = R.id.list_cell;
      LinearLayout listCell = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listCell == null) {
        break missingId;
      }

      id = R.id.settings;
      FragmentContainerView settings = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root of the wrong type
      // fails here with ClassCastException.
      return new LayoutChainSettingsBinding((LinearLayout) rootView, configurationList, listCell,
          settings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
