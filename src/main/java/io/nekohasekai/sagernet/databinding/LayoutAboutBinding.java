/*
 * Wraps the about screen: inflating layout_about or binding an existing view yields an object
 * holding the LinearLayout root and three required children. bind looks each child up by id in a
 * fixed order and stops at the first one that is absent. A returned instance therefore has all
 * three fields non-null.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.card.MaterialCardView;

import io.nekohasekai.sagernet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoordinatorLayout aboutFragmentHolder;

  @NonNull
  public final TextView license;

  @NonNull
  public final MaterialCardView titleCard;

  private LayoutAboutBinding(@NonNull LinearLayout rootView,
      @NonNull CoordinatorLayout aboutFragmentHolder, @NonNull TextView license,
      @NonNull MaterialCardView titleCard) {
    this.rootView = rootView;
    this.aboutFragmentHolder = aboutFragmentHolder;
    this.license = license;
    this.titleCard = titleCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout parameters from it
    // while attachment happens below; attachToParent true needs a non-null parent, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.layout_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a break leaves the labelled block, id
    // names the child that was not found.
    missingId: {
      id = R.id.about_fragment_holder;
      CoordinatorLayout aboutFragmentHolder = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, R.id.about_fragment_holder);
      if (aboutFragmentHolder == null) {
        break missingId;
      }

      id = R.id.license;
      TextView license = (TextView) ViewBindings.findChildViewById(rootView, R.id.license);
      if (license == null) {
        break missingId;
      }

      id = R.id.title_card;
      MaterialCardView titleCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.title_card);
      if (titleCard == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view is not a LinearLayout.
      return new LayoutAboutBinding((LinearLayout) rootView, aboutFragmentHolder, license,
          titleCard);
    }
    // Turns the numeric id into its resource name, so a missing license view gives a message
    // ending in id/license rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
