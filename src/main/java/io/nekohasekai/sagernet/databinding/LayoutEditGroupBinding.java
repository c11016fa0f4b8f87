/*
 * Wraps the views of the layout_edit_group layout so callers get typed references instead of
 * looking each view up by ID. Callers either call inflate, which builds the tree and hands it to
 * bind, or pass an already inflated tree straight to bind. bind looks up the six child views in a
 * fixed order and throws NullPointerException naming the first ID it cannot find, so a returned
 * binding has every field set.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.nekohasekai.sagernet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for layout_edit_group
 */
public final class LayoutEditGroupBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind casts the passed view to LinearLayout, so
   * a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox deduplication;

  @NonNull
  public final MaterialCardView deduplicationCard;

  @NonNull
  public final TextInputLayout groupLinksLayout;

  @NonNull
  public final TextInputEditText groupName;

  @NonNull
  public final TextInputLayout groupNameLayout;

  @NonNull
  public final TextInputEditText groupSubscriptionLink;

  private LayoutEditGroupBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCheckBox deduplication, @NonNull MaterialCardView deduplicationCard,
      @NonNull TextInputLayout groupLinksLayout, @NonNull TextInputEditText groupName,
      @NonNull TextInputLayout groupNameLayout,
      @NonNull TextInputEditText groupSubscriptionLink) {
    this.rootView = rootView;
    this.deduplication = deduplication;
    this.deduplicationCard = deduplicationCard;
    this.groupLinksLayout = groupLinksLayout;
    this.groupName = groupName;
    this.groupNameLayout = groupNameLayout;
    this.groupSubscriptionLink = groupSubscriptionLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static LayoutEditGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching is done only by the addView call
    // below; the parent is still passed so the root's layout parameters are built for it. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_edit_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditGroupBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one shared error path, and id always holds
    // the ID of the lookup that failed. Example: if group_name is missing, the first three lookups
    // succeed, id is left at R.id.group_name, and the exception reports that resource's name.
    missingId: {
      id = R.id.deduplication;
      MaterialCheckBox deduplication = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (deduplication == null) {
        break missingId;
      }

      id = R.id.deduplication_card;
      MaterialCardView deduplicationCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (deduplicationCard == null) {
        break missingId;
      }

      id = R.id.group_links_layout;
      TextInputLayout groupLinksLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupLinksLayout == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextInputEditText groupName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_name_layout;
      TextInputLayout groupNameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupNameLayout == null) {
        break missingId;
      }

      id = R.id.group_subscription_link;
      TextInputEditText groupSubscriptionLink = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (groupSubscriptionLink == null) {
        break missingId;
      }

      return new LayoutEditGroupBinding((LinearLayout) rootView, deduplication, deduplicationCard,
          groupLinksLayout, groupName, groupNameLayout, groupSubscriptionLink);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name so the message
    // says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
