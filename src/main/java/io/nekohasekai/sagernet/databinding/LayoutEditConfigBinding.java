/*
 * Binds the config editor screen: a text editor and its scroller, four action icons for format,
 * redo, tab and undo, an extended keyboard and a keyboard container, all under a LinearLayout
 * root. inflate builds it from R.layout.layout_edit_config and passes it to bind, which also
 * accepts an existing root. bind looks up the eight children in a fixed order, stops at the first
 * one that is absent and throws with its resource name. An instance therefore exists only with
 * every field non-null.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blacksquircle.ui.editorkit.widget.TextProcessor;
import com.blacksquircle.ui.editorkit.widget.TextScroller;

import io.nekohasekai.sagernet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import moe.matsuri.nb4a.ui.ExtendedKeyboard;

public final class LayoutEditConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionFormat;

  @NonNull
  public final ImageView actionRedo;

  @NonNull
  public final ImageView actionTab;

  @NonNull
  public final ImageView actionUndo;

  /**
   * Text editor widget from the editorkit library. bind only finds it and configures nothing on
   * it.
   */
  @NonNull
  public final TextProcessor editor;

  @NonNull
  public final ExtendedKeyboard extendedKeyboard;

  @NonNull
  public final LinearLayout keyboardContainer;

  /**
   * Scroller from the same library. bind finds it by id like the other children and sets nothing
   * on it.
   */
  @NonNull
  public final TextScroller scroller;

  /**
   * Takes the eight children in lookup order, plus the root. It is private, so only bind, after
   * all lookups succeed, creates instances.
   */
  private LayoutEditConfigBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionFormat, @NonNull ImageView actionRedo, @NonNull ImageView actionTab,
      @NonNull ImageView actionUndo, @NonNull TextProcessor editor,
      @NonNull ExtendedKeyboard extendedKeyboard, @NonNull LinearLayout keyboardContainer,
      @NonNull TextScroller scroller) {
    this.rootView = rootView;
    this.actionFormat = actionFormat;
    this.actionRedo = actionRedo;
    this.actionTab = actionTab;
    this.actionUndo = actionUndo;
    this.editor = editor;
    this.extendedKeyboard = extendedKeyboard;
    this.keyboardContainer = keyboardContainer;
    this.scroller = scroller;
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
  public static LayoutEditConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The addView below attaches it and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_edit_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditConfigBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Lookups run in field order, starting with action_format. If several views are missing,
      // only the first reached is named.
      id = R.id.action_format;
      ImageView actionFormat = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionFormat == null) {
        break missingId;
      }

      id = R.id.action_redo;
      ImageView actionRedo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionRedo == null) {
        break missingId;
      }

      id = R.id.action_tab;
      ImageView actionTab = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionTab == null) {
        break missingId;
      }

      id = R.id.action_undo;
      ImageView actionUndo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionUndo == null) {
        break missingId;
      }

      id = R.id.editor;
      TextProcessor editor = (TextProcessor) ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.extended_keyboard;
      // Cast to this app's ExtendedKeyboard type. A view of another class at this id throws
      // ClassCastException instead of the missing-view error.
      ExtendedKeyboard extendedKeyboard = (ExtendedKeyboard) ViewBindings.findChildViewById(rootView, id);
      if (extendedKeyboard == null) {
        break missingId;
      }

      id = R.id.keyboard_container;
      // Found by id below the root, so it is a different view from the root LinearLayout.
      LinearLayout keyboardContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (keyboardContainer == null) {
        break missingId;
      }

      id = R.id.scroller;
      TextScroller scroller = (TextScroller) ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups pass, so a root of the wrong type fails here
      // rather than earlier.
      return new LayoutEditConfigBinding((LinearLayout) rootView, actionFormat, actionRedo,
          actionTab, actionUndo, editor, extendedKeyboard, keyboardContainer, scroller);
    }
    // For example, if the four action icons and editor are found but extended_keyboard is not, id
    // is R.id.extended_keyboard and the message ends with its full resource name, even if scroller
    // is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
