/*
 * Binds layout_network, a LinearLayout root holding two buttons and a text view, into a holder
 * with typed fields. Both inflate overloads pass the new view to bind, which looks up the three
 * children in a fixed order and either returns a complete holder or throws naming the first
 * missing id.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.nekohasekai.sagernet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button stunTest;

  @NonNull
  public final Button warpGenerate;

  @NonNull
  public final TextView wrapLicense;

  private LayoutNetworkBinding(@NonNull LinearLayout rootView, @NonNull Button stunTest,
      @NonNull Button warpGenerate, @NonNull TextView wrapLicense) {
    this.rootView = rootView;
    this.stunTest = stunTest;
    this.warpGenerate = warpGenerate;
    this.wrapLicense = wrapLicense;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNetworkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break leaves the failing id; if only
    // wrap_license is absent, the two buttons are found first and the message names wrap_license.
    missingId: {
      id = R.id.stunTest;
      Button stunTest = (Button) ViewBindings.findChildViewById(rootView, id);
      if (stunTest == null) {
        break missingId;
      }

      id = R.id.warpGenerate;
      Button warpGenerate = (Button) ViewBindings.findChildViewById(rootView, id);
      if (warpGenerate == null) {
        break missingId;
      }

      id = R.id.wrap_license;
      TextView wrapLicense = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wrapLicense == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new LayoutNetworkBinding((LinearLayout) rootView, stunTest, warpGenerate, wrapLicense);
    }
    // getResourceName converts the numeric id to its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
