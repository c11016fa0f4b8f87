/*
 * Exposes the seven views of the app update dialog as final fields, along with the bindable
 * CheckAppBean app. A progress row, a progress bar and several text views make up the seven.
 * Static factories inflate dialog_app_update or bind to a view already inflated from it, all
 * through ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. setApp is
 * abstract, so storing app and flagging the change is left to the concrete subclass, while getApp
 * reads the shared mApp field directly.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import io.nekohasekai.sagernet.R;
import io.nekohasekai.sagernet.logic.model.CheckAppBean;

public abstract class DialogAppUpdateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llUpdateProgress;

  @NonNull
  public final ProgressBar pbUpdateProgress;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUpdateProgress;

  @NonNull
  public final TextView tvVis;

  /**
   * Written only by the subclass's setApp. getApp returns it unchanged, so it stays null until
   * setApp or setVariable supplies a value.
   */
  @Bindable
  protected CheckAppBean mApp;

  /**
   * Parameters come in field-name order. Each view is assigned once from the subclass's
   * already-cast argument.
   */
  protected DialogAppUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llUpdateProgress,
      ProgressBar pbUpdateProgress,
      TextView tvCancel,
      TextView tvContent,
      TextView tvUpdate,
      TextView tvUpdateProgress,
      TextView tvVis) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llUpdateProgress = llUpdateProgress;
    this.pbUpdateProgress = pbUpdateProgress;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvUpdate = tvUpdate;
    this.tvUpdateProgress = tvUpdateProgress;
    this.tvVis = tvVis;
  }

  /**
   * The subclass stores app, marks it dirty and announces the change. A null argument is accepted.
   */
  public abstract void setApp(@Nullable CheckAppBean app);

  @Nullable
  public CheckAppBean getApp() {
    return mApp;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards a null component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAppUpdateBinding>inflateInternal(inflater, R.layout.dialog_app_update, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the two-argument Object overload: no parent, attachToRoot false.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogAppUpdateBinding>inflateInternal(inflater, R.layout.dialog_app_update, null, false, component);
  }

  public static DialogAppUpdateBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static DialogAppUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from dialog_app_update, since bind resolves the binding class by
    // that layout id.
    return (DialogAppUpdateBinding)bind(component, view, R.layout.dialog_app_update);
  }
}
