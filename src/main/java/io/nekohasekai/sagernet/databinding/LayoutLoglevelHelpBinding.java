/*
 * Wraps the layout_loglevel_help layout, whose root is itself a single TextView, so the private
 * root and the public help field are the same view. Both inflate overloads end in bind, which
 * casts that root and builds the holder; bind can also be used on a view inflated elsewhere.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.nekohasekai.sagernet.R;

public final class LayoutLoglevelHelpBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView help;

  private LayoutLoglevelHelpBinding(@NonNull TextView rootView, @NonNull TextView help) {
    this.rootView = rootView;
    this.help = help;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoglevelHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoglevelHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand afterwards, while parent still supplies
    // layout params; if attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_loglevel_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoglevelHelpBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the help text; a root that is not a TextView
    // fails here with ClassCastException.
    TextView help = (TextView) rootView;

    return new LayoutLoglevelHelpBinding((TextView) rootView, help);
  }
}
