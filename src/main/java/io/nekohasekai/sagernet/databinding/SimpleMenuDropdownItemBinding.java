/*
 * Binds simple_menu_dropdown_item, whose whole layout is a single CheckedTextView, so the binding
 * holds only the root and exposes it through getRoot(). Inflation hands that view to bind, which
 * only null-checks and casts it.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.nekohasekai.sagernet.R;

public final class SimpleMenuDropdownItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  private SimpleMenuDropdownItemBinding(@NonNull CheckedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleMenuDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleMenuDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is explicit so bind gets the CheckedTextView
    // itself.
    View root = inflater.inflate(R.layout.simple_menu_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleMenuDropdownItemBinding bind(@NonNull View rootView) {
    // No child lookup exists here, so this explicit test is the only null handling before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a CheckedTextView.
    return new SimpleMenuDropdownItemBinding((CheckedTextView) rootView);
  }
}
