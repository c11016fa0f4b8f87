/*
 * Binds the debug screen: a LinearLayout holding two buttons, one labelled for a crash and one for
 * resetting settings. inflate builds it from R.layout.layout_debug and passes it to bind, which
 * checks both buttons in order and throws naming the first missing id.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.nekohasekai.sagernet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button debugCrash;

  @NonNull
  public final Button resetSettings;

  /**
   * Reached only from bind, after both buttons were found.
   */
  private LayoutDebugBinding(@NonNull LinearLayout rootView, @NonNull Button debugCrash,
      @NonNull Button resetSettings) {
    this.rootView = rootView;
    this.debugCrash = debugCrash;
    this.resetSettings = resetSettings;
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
  public static LayoutDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, so a true attachToParent with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.layout_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDebugBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.debug_crash;
      Button debugCrash = (Button) ViewBindings.findChildViewById(rootView, id);
      if (debugCrash == null) {
        break missingId;
      }

      // Checked only after debug_crash is found. If both are absent, the error names debug_crash.
      id = R.id.reset_settings;
      Button resetSettings = (Button) ViewBindings.findChildViewById(rootView, id);
      if (resetSettings == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast, after both lookups.
      return new LayoutDebugBinding((LinearLayout) rootView, debugCrash, resetSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
