/*
 * Binds one route list item: a MaterialCardView card with an enable switch, name, type and
 * outbound labels, edit and share controls, and a subscription icon. bind walks eleven child
 * lookups in a fixed order, plus a cast of the root for content. The first lookup to return null
 * ends the labelled block, and the id it left behind names the missing view in the thrown
 * NullPointerException. On success every view goes into the private constructor, and since all
 * fields are final they are set once.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.nekohasekai.sagernet.R;

public final class LayoutRouteItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Holds the same object as the root; bind fills it by casting rootView instead of searching by
   * id.
   */
  @NonNull
  public final MaterialCardView content;

  @NonNull
  public final LinearLayout contentLin;

  @NonNull
  public final AppCompatImageView edit;

  @NonNull
  public final SwitchCompat enable;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView profileType;

  @NonNull
  public final TextView routeOutbound;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final LinearLayout shareLayer;

  @NonNull
  public final AppCompatImageView subscription;

  /**
   * Only bind calls this, with every view already checked non-null.
   */
  private LayoutRouteItemBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout container, @NonNull MaterialCardView content,
      @NonNull LinearLayout contentLin, @NonNull AppCompatImageView edit,
      @NonNull SwitchCompat enable, @NonNull TextView profileName, @NonNull TextView profileType,
      @NonNull TextView routeOutbound, @NonNull LinearLayout share,
      @NonNull AppCompatImageView shareIcon, @NonNull LinearLayout shareLayer,
      @NonNull AppCompatImageView subscription) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.contentLin = contentLin;
    this.edit = edit;
    this.enable = enable;
    this.profileName = profileName;
    this.profileType = profileType;
    this.routeOutbound = routeOutbound;
    this.share = share;
    this.shareIcon = shareIcon;
    this.shareLayer = shareLayer;
    this.subscription = subscription;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRouteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRouteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_route_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRouteItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can name the missing view.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // content needs no null check because it is the root. This step does not touch id, so a
      // later failure still reports its own lookup.
      MaterialCardView content = (MaterialCardView) rootView;

      id = R.id.content_lin;
      LinearLayout contentLin = ViewBindings.findChildViewById(rootView, id);
      if (contentLin == null) {
        break missingId;
      }

      id = R.id.edit;
      AppCompatImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.enable;
      SwitchCompat enable = ViewBindings.findChildViewById(rootView, id);
      if (enable == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_type;
      TextView profileType = ViewBindings.findChildViewById(rootView, id);
      if (profileType == null) {
        break missingId;
      }

      id = R.id.route_outbound;
      TextView routeOutbound = ViewBindings.findChildViewById(rootView, id);
      if (routeOutbound == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout share = ViewBindings.findChildViewById(rootView, id);
      // For example, if the layout lacks share but has every earlier view, the break comes from
      // this check with id equal to R.id.share. The shareIcon, share_layer and subscription
      // lookups are then never run.
      if (share == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_layer;
      LinearLayout shareLayer = ViewBindings.findChildViewById(rootView, id);
      if (shareLayer == null) {
        break missingId;
      }

      id = R.id.subscription;
      AppCompatImageView subscription = ViewBindings.findChildViewById(rootView, id);
      if (subscription == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as content, so getRoot() and content
      // refer to the same card.
      return new LayoutRouteItemBinding((MaterialCardView) rootView, container, content, contentLin,
          edit, enable, profileName, profileType, routeOutbound, share, shareIcon, shareLayer,
          subscription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
