/*
 * Binds the layout_import layout, a LinearLayout holding three CheckBox views:
 * backupConfigurations, backupRules and backupSettings. inflate inflates the layout and passes it
 * to bind, which looks the boxes up in that order and throws NullPointerException naming the first
 * missing ID. The class only keeps the references; reading the check states is up to the holder of
 * the binding.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.nekohasekai.sagernet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for layout_import
 */
public final class LayoutImportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three boxes are final and non-null once bind returns, so callers can read them without
   * null checks.
   */
  @NonNull
  public final CheckBox backupConfigurations;

  @NonNull
  public final CheckBox backupRules;

  @NonNull
  public final CheckBox backupSettings;

  private LayoutImportBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox backupConfigurations, @NonNull CheckBox backupRules,
      @NonNull CheckBox backupSettings) {
    this.rootView = rootView;
    this.backupConfigurations = backupConfigurations;
    this.backupRules = backupRules;
    this.backupSettings = backupSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root stays detached and gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching happens below through addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error: if both rules and settings are missing, the break
      // happens while id is R.id.backup_rules, so that name is reported.
      id = R.id.backup_configurations;
      CheckBox backupConfigurations = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (backupConfigurations == null) {
        break missingId;
      }

      id = R.id.backup_rules;
      CheckBox backupRules = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (backupRules == null) {
        break missingId;
      }

      id = R.id.backup_settings;
      CheckBox backupSettings = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (backupSettings == null) {
        break missingId;
      }

      return new LayoutImportBinding((LinearLayout) rootView, backupConfigurations, backupRules,
          backupSettings);
    }
    // Converts the stored ID to its resource name so the exception says which check box was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
