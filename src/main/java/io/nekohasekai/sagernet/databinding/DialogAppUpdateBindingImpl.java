/*
 * Binds the app update dialog layout and its one variable, app. The static table places seven
 * views with ids into slots 1 to 7 of the mapBindings array. The private constructor reorders
 * those slots into the parent's parameters and keeps slot 0 as the root. Two dirty bits share one
 * long: bit 0 records that app changed and bit 1 requests a full rebind. setVariable routes the
 * app id to setApp, which sets its bit, notifies observers and schedules a rebind. executeBindings
 * takes and clears both bits under the lock.
 */
package io.nekohasekai.sagernet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import io.nekohasekai.sagernet.R;
import io.nekohasekai.sagernet.logic.model.CheckAppBean;

public class DialogAppUpdateBindingImpl extends DialogAppUpdateBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // With the root at 0, tv_vis through tv_cancel take 1 to 7, hence the 8 slots passed to
        // mapBindings.
        sViewsWithIds.put(R.id.tv_vis, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.ll_update_progress, 3);
        sViewsWithIds.put(R.id.pb_update_progress, 4);
        sViewsWithIds.put(R.id.tv_update_progress, 5);
        sViewsWithIds.put(R.id.tv_update, 6);
        sViewsWithIds.put(R.id.tv_cancel, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogAppUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogAppUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters (llUpdateProgress, pbUpdateProgress, tvCancel,
        // tvContent, tvUpdate, tvUpdateProgress, tvVis), not the slot numbers. For example,
        // tvCancel takes bindings[7] and tvVis takes bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses 0x2, the full-rebind bit, and drops any pending 0x1. The app bit is
                // redundant under a full rebind.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only the app id is accepted. Any other id returns false, so a caller can tell the
        // variable does not belong to this layout.
        if (io.nekohasekai.sagernet.BR.app == variableId) {
            // The cast throws ClassCastException if the value for app is not a CheckAppBean. A
            // null passes through.
            setApp((CheckAppBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value first and then ORs bit 0x1, leaving 0x2 intact. A pending full rebind
     * therefore stays at 0x3.
     */
    public void setApp(@Nullable CheckAppBean App) {
        this.mApp = App;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the app property hear of the change before the rebind is scheduled.
        notifyPropertyChanged(io.nekohasekai.sagernet.BR.app);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes both bits at once. After a setApp during the first pending frame, dirtyFlags
            // is 0x3 here and the field becomes 0.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): app
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
