/*
 * Concrete binding for layout_main_v2 that maps the layout's views into an array once, passes
 * eleven of them to the superclass fields and keeps the root ConstraintLayout privately. The
 * layout has no variables or expressions, so the only binding logic is dirty-flag bookkeeping: the
 * constructor marks the binding dirty and requests a rebind, and executeBindings just clears the
 * flags.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.nekohasekai.sagernet.R;

public class LayoutMainV2BindingImpl extends LayoutMainV2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array built by mapBindings; slot 0 is the root, so
        // ids start at 1, and the constructor reads bindings[6] for cl_main_proxy to match the
        // entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_main_title, 1);
        sViewsWithIds.put(R.id.iv_main_more, 2);
        sViewsWithIds.put(R.id.iv_main_message, 3);
        sViewsWithIds.put(R.id.stl_home_type, 4);
        sViewsWithIds.put(R.id.nvp_proxy_bottom, 5);
        sViewsWithIds.put(R.id.cl_main_proxy, 6);
        sViewsWithIds.put(R.id.iv_load, 7);
        sViewsWithIds.put(R.id.stv_main_proxy, 8);
        sViewsWithIds.put(R.id.ll_state, 9);
        sViewsWithIds.put(R.id.iv_state, 10);
        sViewsWithIds.put(R.id.tv_main_proxy_status, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutMainV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root in slot 0 plus the eleven ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutMainV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.noober.background.view.BLConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.noober.background.view.BLImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (io.nekohasekai.sagernet.widget.NoScrollViewPager) bindings[5]
            , (io.nekohasekai.sagernet.widget.MySlidingTabLayout) bindings[4]
            , (com.noober.background.view.BLTextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping has read it; setRootTag then stores this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets it.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it immediately.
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
        // There are no layout variables, so any id is answered with true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing needs binding, so this only clears the flags set by invalidateAll.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields no change can reach this, and false means no rebind is
        // requested.
        return false;
    }

    /**
     * Field initializers run after the superclass constructor, so this all-ones value is set
     * before the constructor body's invalidateAll replaces it with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
