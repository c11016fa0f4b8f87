/*
 * Binds the views of activity_forgot and no data. sViewsWithIds gives each view id a slot in the
 * bindings array, and mapBindings fills that array in one walk of the root. The private
 * constructor then hands the slots to ActivityForgotBinding in its field order. The dirty-flag
 * methods keep the ViewDataBinding protocol, but executeBindings only clears the flags, since
 * setVariable stores nothing and onFieldChange never reports a change.
 */
package io.nekohasekai.sagernet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import io.nekohasekai.sagernet.R;

public class ActivityForgotBindingImpl extends ActivityForgotBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 17 in the order they are put here; slot 0 is the root.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.et_email, 2);
        sViewsWithIds.put(R.id.et_code, 3);
        sViewsWithIds.put(R.id.tv_send_code, 4);
        sViewsWithIds.put(R.id.rl_password, 5);
        sViewsWithIds.put(R.id.et_pass, 6);
        sViewsWithIds.put(R.id.ic_psw_show, 7);
        sViewsWithIds.put(R.id.et_com_pass, 8);
        sViewsWithIds.put(R.id.ic_com_show, 9);
        sViewsWithIds.put(R.id.ll_rule, 10);
        sViewsWithIds.put(R.id.iv_rule_one, 11);
        sViewsWithIds.put(R.id.tv_rule_one, 12);
        sViewsWithIds.put(R.id.iv_rule_two, 13);
        sViewsWithIds.put(R.id.tv_rule_two, 14);
        sViewsWithIds.put(R.id.iv_rule_three, 15);
        sViewsWithIds.put(R.id.tv_rule_three, 16);
        sViewsWithIds.put(R.id.tv_submit, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityForgotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root at 0 plus the 17 ids of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivityForgotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the base class's field order. For example, etCode is slot 3
        // (R.id.et_code) but the first view argument, and etEmail is slot 2 but the third.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (com.noober.background.view.BLImageView) bindings[9]
            , (com.noober.background.view.BLImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (com.noober.background.view.BLRelativeLayout) bindings[5]
            , (com.noober.background.view.BLTextView) bindings[12]
            , (com.noober.background.view.BLTextView) bindings[16]
            , (com.noober.background.view.BLTextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            );
        // A root that is not a LinearLayout throws ClassCastException here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared, then setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty and requests a rebind, so hasPendingBindings is true until executeBindings
        // has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports every variableId as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the same lock that invalidateAll and
            // hasPendingBindings take, and no view is updated afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
