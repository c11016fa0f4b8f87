/*
 * Binds the per-app proxy screen: inflating layout_apps, or taking an existing view, produces an
 * object holding the CoordinatorLayout root and nine required children. Among them are three chips
 * and their chip group, a search field, another chip, a loading panel and a fast-scroll list. bind
 * resolves the children in declaration order and aborts at the first absent one with a
 * NullPointerException naming it, so a returned instance has every field non-null. Both inflate
 * overloads end in bind.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import io.nekohasekai.sagernet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutAppsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Chip appProxyModeBypass;

  @NonNull
  public final Chip appProxyModeDisable;

  @NonNull
  public final Chip appProxyModeOn;

  @NonNull
  public final ChipGroup bypassGroup;

  @NonNull
  public final FastScrollRecyclerView list;

  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final TextInputEditText search;

  @NonNull
  public final Chip showSystemApps;

  @NonNull
  public final MaterialToolbar toolbar;

  private LayoutAppsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Chip appProxyModeBypass, @NonNull Chip appProxyModeDisable,
      @NonNull Chip appProxyModeOn, @NonNull ChipGroup bypassGroup,
      @NonNull FastScrollRecyclerView list, @NonNull LinearLayout loading,
      @NonNull TextInputEditText search, @NonNull Chip showSystemApps,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appProxyModeBypass = appProxyModeBypass;
    this.appProxyModeDisable = appProxyModeDisable;
    this.appProxyModeOn = appProxyModeOn;
    this.bypassGroup = bypassGroup;
    this.list = list;
    this.loading = loading;
    this.search = search;
    this.showSystemApps = showSystemApps;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters for the
    // root, while attachment stays with the branch below; that branch calls addView and so needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a break leaves the block with the id of the view that
    // was not found.
    missingId: {
      id = R.id.appProxyModeBypass;
      // The cast assumes the layout declares this id on a Chip; another widget type under the same
      // id throws ClassCastException.
      Chip appProxyModeBypass = (Chip) ViewBindings.findChildViewById(rootView, R.id.appProxyModeBypass);
      if (appProxyModeBypass == null) {
        break missingId;
      }

      id = R.id.appProxyModeDisable;
      Chip appProxyModeDisable = (Chip) ViewBindings.findChildViewById(rootView, R.id.appProxyModeDisable);
      if (appProxyModeDisable == null) {
        break missingId;
      }

      id = R.id.appProxyModeOn;
      Chip appProxyModeOn = (Chip) ViewBindings.findChildViewById(rootView, R.id.appProxyModeOn);
      if (appProxyModeOn == null) {
        break missingId;
      }

      id = R.id.bypassGroup;
      // The chip group and the three chips are looked up independently; this binding does not
      // check that the chips sit inside the group.
      ChipGroup bypassGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, R.id.bypassGroup);
      if (bypassGroup == null) {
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

      // Reached only when all nine lookups succeed; a root that is not a CoordinatorLayout then
      // fails the cast.
      return new LayoutAppsBinding((CoordinatorLayout) rootView, appProxyModeBypass,
          appProxyModeDisable, appProxyModeOn, bypassGroup, list, loading, search, showSystemApps,
          toolbar);
    }
    // Example: with every view present except the toolbar, eight lookups pass, id still holds
    // R.id.toolbar, and the exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
