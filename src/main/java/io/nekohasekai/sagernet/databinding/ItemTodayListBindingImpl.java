/*
 * Locates the row's views once, then copies the five text fields of the bound TodayListBean into
 * five text views whenever the binding is rebuilt. A dirty-flag word coordinates the work: setIp
 * sets bit 0x1, invalidateAll sets bit 0x2, and each call requests a rebind. executeBindings later
 * snapshots and clears the word under the instance lock, and writes the views if either bit was
 * set. The constructor ends with invalidateAll, so the first pass runs even before any bean is
 * supplied.
 */
package io.nekohasekai.sagernet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.nekohasekai.sagernet.R;
import io.nekohasekai.sagernet.logic.model.TodayListBean;

public class ItemTodayListBindingImpl extends ItemTodayListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 6 to 13 of the bindings array; slots 0 to 5 are the root and the
        // five text views, which the constructor reads from those indexes without an id entry
        // here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 6);
        sViewsWithIds.put(R.id.iv_country, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.tv_use, 9);
        sViewsWithIds.put(R.id.iv_show, 10);
        sViewsWithIds.put(R.id.ll_info, 11);
        sViewsWithIds.put(R.id.tv_time, 12);
        sViewsWithIds.put(R.id.tv_states, 13);
    }
    @NonNull
    private final com.noober.background.view.BLLinearLayout mboundView0;

    public ItemTodayListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a 14-slot array, one entry per view the binding keeps, before the private
        // constructor unpacks it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemTodayListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are tracked, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (com.noober.background.view.BLLinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.noober.background.view.BLTextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (com.noober.background.view.BLTextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.noober.background.view.BLTextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (com.noober.background.view.BLLinearLayout) bindings[0];
        // Tags on the collected views are cleared once lookup is done; setRootTag then tags the
        // root with this binding.
        this.mboundView0.setTag(null);
        this.tvCity.setTag(null);
        this.tvCountry.setTag(null);
        this.tvIsp.setTag(null);
        this.tvState.setTag(null);
        this.tvZip.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings writes the views even while ip is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR drops any pending 0x1 bit, which is harmless
                // because 0x2 alone passes the 0x3 mask check.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work; after executeBindings clears the word this
            // returns false until the next setIp or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.ip is recognised; any other id returns false and leaves the binding unchanged,
        // and a value of the wrong type fails the cast with ClassCastException.
        if (io.nekohasekai.sagernet.BR.ip == variableId) {
            setIp((TodayListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIp(@Nullable TodayListBean Ip) {
        // Stores the bean, then raises bit 0x1 under the lock; listeners registered for BR.ip are
        // notified before the rebind is requested.
        this.mIp = Ip;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(io.nekohasekai.sagernet.BR.ip);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked block, so a setIp arriving while the views
            // are being written sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ipCity = null;
        java.lang.String ipIsp = null;
        java.lang.String ipPostal = null;
        java.lang.String ipCountry = null;
        java.lang.String ipState = null;
        TodayListBean ip = mIp;

        // Mask 0x3 tests both bits; for example, after setIp alone the word is 0x1, 0x1 & 0x3 is
        // 1, and the bean is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the five locals stay null, so every bound text view is given
                // null text.
                if (ip != null) {
                    // read ip.isp
                    ipIsp = ip.getIsp();
                    // read ip.postal
                    ipPostal = ip.getPostal();
                    // read ip.city
                    ipCity = ip.getCity();
                    // read ip.country
                    ipCountry = ip.getCountry();
                    // read ip.state
                    ipState = ip.getState();
                }
        }
        // Same condition as the read block, so the views are written only in a pass where the
        // strings were just refreshed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCity, ipCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountry, ipCountry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIsp, ipIsp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvState, ipState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvZip, ipPostal);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any pass can run.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ip
        flag 1 (0x2L): null
    flag mapping end*/
}
