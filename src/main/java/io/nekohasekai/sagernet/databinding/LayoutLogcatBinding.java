/*
 * Binds the layout_logcat layout, a LinearLayout root holding a ScrollView and a TextView. inflate
 * creates the tree and passes it to bind, which finds the scroll view and then the text view by ID
 * and throws NullPointerException with the resource name of the first one missing.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.nekohasekai.sagernet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for layout_logcat
 */
public final class LayoutLogcatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.scroolview and checked before textview, so if both are missing the error names
   * the scroll view.
   */
  @NonNull
  public final ScrollView scroolview;

  @NonNull
  public final TextView textview;

  private LayoutLogcatBinding(@NonNull LinearLayout rootView, @NonNull ScrollView scroolview,
      @NonNull TextView textview) {
    this.rootView = rootView;
    this.scroolview = scroolview;
    this.textview = textview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLogcatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLogcatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; addView attaches the root when attachToParent is
    // true and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_logcat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLogcatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scroolview;
      ScrollView scroolview = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scroolview == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found.
      return new LayoutLogcatBinding((LinearLayout) rootView, scroolview, textview);
    }
    // Reached only through a break; id still holds the ID of the lookup that failed, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
