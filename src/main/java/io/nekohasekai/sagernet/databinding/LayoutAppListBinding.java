/*
 * Binds the app list screen: inflating layout_app_list, or taking an already inflated view,
 * produces an object holding the CoordinatorLayout root and eight required children, such as the
 * toolbar, the search field, a chip, the loading panel and the fast-scroll list. inflate delegates
 * to bind, which resolves the children by id in declaration order. It stops at the first absent
 * child and throws NullPointerException naming that id's resource. A returned instance therefore
 * has every field set.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import io.nekohasekai.sagernet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutAppListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button actionLearnMore;

  @NonNull
  public final LinearLayout hintNekoPlugin;

  @NonNull
  public final FastScrollRecyclerView list;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final TextInputEditText search;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final Chip showSystemApps;

  @NonNull
  public final MaterialToolbar toolbar;

  private LayoutAppListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button actionLearnMore, @NonNull LinearLayout hintNekoPlugin,
      @NonNull FastScrollRecyclerView list, @NonNull LinearLayout loading,
      @NonNull TextInputEditText search, @NonNull LinearLayout searchLayout,
      @NonNull Chip showSystemApps, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.actionLearnMore = actionLearnMore;
    this.hintNekoPlugin = hintNekoPlugin;
    this.list = list;
    this.loading = loading;
    this.search = search;
    this.searchLayout = searchLayout;
    this.showSystemApps = showSystemApps;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached, so the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout parameters; attaching is left to the branch
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block runs the lookups in a fixed order; any break jumps past the constructor
    // call with id holding the child that was missing.
    missingId: {
      id = R.id.action_learn_more;
      // The lookup searches only inside rootView's hierarchy; a view with this id elsewhere in the
      // window is not seen.
      Button actionLearnMore = (Button) ViewBindings.findChildViewById(rootView, R.id.action_learn_more);
      if (actionLearnMore == null) {
        break missingId;
      }

      id = R.id.hint_neko_plugin;
      LinearLayout hintNekoPlugin = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.hint_neko_plugin);
      if (hintNekoPlugin == null) {
        break missingId;
      }

      id = R.id.list;
      FastScrollRecyclerView list = (FastScrollRecyclerView) ViewBindings.findChildViewById(rootView, R.id.list);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearLayout loading = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.loading);
      if (loading == null) {
        break missingId;
      }

      id = R.id.search;
      TextInputEditText search = (TextInputEditText) ViewBindings.findChildViewById(rootView, R.id.search);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.search_layout);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.show_system_apps;
      Chip showSystemApps = (Chip) ViewBindings.findChildViewById(rootView, R.id.show_system_apps);
      if (showSystemApps == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here, after all eight
      // lookups have succeeded.
      return new LayoutAppListBinding((CoordinatorLayout) rootView, actionLearnMore, hintNekoPlugin,
          list, loading, search, searchLayout, showSystemApps, toolbar);
    }
    // Example: if search is absent, the first four lookups succeed, id is left as R.id.search, and
    // the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
