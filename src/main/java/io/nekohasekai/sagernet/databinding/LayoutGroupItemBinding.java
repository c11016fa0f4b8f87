/*
 * Holds typed references to the views of the layout_group_item card: eight child views plus
 * content, which is the root card itself. inflate builds the card and passes it to bind. bind
 * casts the root to MaterialCardView, then looks up the children one at a time in a fixed order
 * and stops at the first missing one. A missing child raises NullPointerException carrying that
 * child's resource name, so a binding that is returned has no null field.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import io.nekohasekai.sagernet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for layout_group_item
 */
public final class LayoutGroupItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView: bind casts the root itself into this field rather than searching for
   * a child.
   */
  @NonNull
  public final MaterialCardView content;

  @NonNull
  public final AppCompatImageView edit;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView groupStatus;

  @NonNull
  public final TextView groupTraffic;

  @NonNull
  public final MaterialButton groupUpdate;

  @NonNull
  public final TextView groupUser;

  @NonNull
  public final AppCompatImageView options;

  /**
   * Looked up last, so it is checked only once the other seven children have been found.
   */
  @NonNull
  public final LinearProgressIndicator subscriptionUpdateProgress;

  private LayoutGroupItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView content, @NonNull AppCompatImageView edit,
      @NonNull TextView groupName, @NonNull TextView groupStatus, @NonNull TextView groupTraffic,
      @NonNull MaterialButton groupUpdate, @NonNull TextView groupUser,
      @NonNull AppCompatImageView options,
      @NonNull LinearProgressIndicator subscriptionUpdateProgress) {
    this.rootView = rootView;
    this.content = content;
    this.edit = edit;
    this.groupName = groupName;
    this.groupStatus = groupStatus;
    this.groupTraffic = groupTraffic;
    this.groupUpdate = groupUpdate;
    this.groupUser = groupUser;
    this.options = options;
    this.subscriptionUpdateProgress = subscriptionUpdateProgress;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true the card is added with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a MaterialCardView throws
      // ClassCastException before any missing-child error can be reported.
      MaterialCardView content = (MaterialCardView) rootView;

      // id is overwritten before each lookup so the shared error path after the block knows which
      // view was missing. Example: if group_update is absent, edit and the three text views are
      // found, id stays at R.id.group_update, and the message ends with that resource name.
      id = R.id.edit;
      AppCompatImageView edit = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_status;
      TextView groupStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupStatus == null) {
        break missingId;
      }

      id = R.id.group_traffic;
      TextView groupTraffic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupTraffic == null) {
        break missingId;
      }

      id = R.id.group_update;
      MaterialButton groupUpdate = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (groupUpdate == null) {
        break missingId;
      }

      id = R.id.group_user;
      TextView groupUser = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupUser == null) {
        break missingId;
      }

      id = R.id.options;
      AppCompatImageView options = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.subscription_update_progress;
      LinearProgressIndicator subscriptionUpdateProgress = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionUpdateProgress == null) {
        break missingId;
      }

      return new LayoutGroupItemBinding((MaterialCardView) rootView, content, edit, groupName,
          groupStatus, groupTraffic, groupUpdate, groupUser, options, subscriptionUpdateProgress);
    }
    // Reached only through a break; turning the ID into its resource name makes the error say
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
