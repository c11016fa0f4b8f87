/*
 * Gives typed access to pop_jdcitypicker_pro_item: a RelativeLayout root with the same name and
 * selectImg children as the plain item layout plus a TextView tv_code. Inflation hands the root to
 * bind, which finds the three children in order and builds the instance only if all exist; the
 * first one missing ends the search with a NullPointerException naming it.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.nekohasekai.sagernet.R;

public final class PopJdcitypickerProItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final TextView tvCode;

  private PopJdcitypickerProItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView name,
      @NonNull ImageView selectImg, @NonNull TextView tvCode) {
    this.rootView = rootView;
    this.name = name;
    this.selectImg = selectImg;
    this.tvCode = tvCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopJdcitypickerProItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopJdcitypickerProItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; adding is explicit so bind receives the inflated root
    // rather than parent.
    View root = inflater.inflate(R.layout.pop_jdcitypicker_pro_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopJdcitypickerProItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups stop at the first miss: if selectImg is absent, id holds R.id.selectImg at the
      // break, the message names selectImg, and tv_code is never searched for.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selectImg;
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.tv_code;
      // tv_code is the one view this binding requires beyond the plain item layout; a root lacking
      // it fails here even though name and selectImg were found.
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout top view, otherwise ClassCastException.
      return new PopJdcitypickerProItemBinding((RelativeLayout) rootView, name, selectImg, tvCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
