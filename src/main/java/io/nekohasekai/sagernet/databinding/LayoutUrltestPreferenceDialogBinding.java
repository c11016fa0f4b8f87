/*
 * Binds the URL test preference dialog layout: a ScrollView root with a main text field, its
 * TextInputLayout, and a concurrency field inside its own LinearLayout. bind looks up
 * concurrent_layout, edit, edit_concurrent and input_layout in that order and throws a
 * NullPointerException naming the first missing id. One lookup uses the platform id
 * android.R.id.edit rather than an app id, so the layout must put that framework id on the main
 * field.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.nekohasekai.sagernet.R;

public final class LayoutUrltestPreferenceDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout concurrentLayout;

  /**
   * Found under android.R.id.edit, not under an id from the app's own resources.
   */
  @NonNull
  public final TextInputEditText edit;

  @NonNull
  public final TextInputEditText editConcurrent;

  @NonNull
  public final TextInputLayout inputLayout;

  private LayoutUrltestPreferenceDialogBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout concurrentLayout, @NonNull TextInputEditText edit,
      @NonNull TextInputEditText editConcurrent, @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.concurrentLayout = concurrentLayout;
    this.edit = edit;
    this.editConcurrent = editConcurrent;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUrltestPreferenceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUrltestPreferenceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_urltest_preference_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUrltestPreferenceDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can name the missing view.
    int id;
    missingId: {
      id = R.id.concurrent_layout;
      LinearLayout concurrentLayout = ViewBindings.findChildViewById(rootView, id);
      if (concurrentLayout == null) {
        break missingId;
      }

      // Because this id belongs to the android package, a failure here produces a message with a
      // name in that package, such as android:id/edit, rather than an app resource name.
      id = android.R.id.edit;
      TextInputEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.edit_concurrent;
      TextInputEditText editConcurrent = ViewBindings.findChildViewById(rootView, id);
      if (editConcurrent == null) {
        break missingId;
      }

      id = R.id.input_layout;
      // Checked last, so if this view and an earlier one are both missing, the message names the
      // earlier one.
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // The ScrollView cast is checked only at runtime; a different root type throws
      // ClassCastException after every lookup has passed.
      return new LayoutUrltestPreferenceDialogBinding((ScrollView) rootView, concurrentLayout, edit,
          editConcurrent, inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
