/*
 * Fills four TextViews of an item_recommend_ip tree from an IpInfoBean. Two dirty bits track when
 * that is due: 0x1 for a new bean and 0x2 for a full invalidate. setIp, or setVariable with BR.ip,
 * stores the bean, sets 0x1 and requests a rebind. executeBindings then takes and clears the bits
 * under the lock. If either bit was set, it copies country, state, city and isp into tvCountry,
 * tvState, tvCity and tvIsp. ivCountry and tvIp are located but not written here.
 */
package io.nekohasekai.sagernet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import io.nekohasekai.sagernet.R;
import io.nekohasekai.sagernet.logic.model.IpInfoBean;

public class ItemRecommendIpBindingImpl extends ItemRecommendIpBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only two views are found by id, landing in slots 5 and 6. mapBindings fills slots 1 to 4
        // from the binding tags on the four text views that receive values, and slot 0 is the
        // root.
        sViewsWithIds.put(R.id.iv_country, 5);
        sViewsWithIds.put(R.id.tv_ip, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemRecommendIpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root, four tagged text views and two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemRecommendIpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical order. For example, tvCity, the second
        // argument, comes from slot 3, and tvIp, the fourth, from slot 6.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags on the four tagged views now that they are located, as was done
        // for the root.
        this.tvCountry.setTag(null);
        this.tvState.setTag(null);
        this.tvCity.setTag(null);
        this.tvIsp.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings writes the texts even before any bean is
        // given; with mIp null, each gets null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. It replaces the all-ones start value and leaves
                // bit 0x1 clear until setIp runs.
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
        // Only BR.ip is recognised; any other id returns false and leaves the binding unchanged.
        // The cast throws ClassCastException if variable is not an IpInfoBean.
        if (io.nekohasekai.sagernet.BR.ip == variableId) {
            setIp((IpInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIp(@Nullable IpInfoBean Ip) {
        // Stores the bean first, then sets bit 0x1 under the lock shared with executeBindings.
        this.mIp = Ip;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered for the ip property. requestRebind then schedules
        // executeBindings instead of writing the views now.
        notifyPropertyChanged(io.nekohasekai.sagernet.BR.ip);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ipCountry = null;
        java.lang.String ipState = null;
        java.lang.String ipCity = null;
        java.lang.String ipIsp = null;
        // mIp is read once into a local, so all four texts come from the same bean.
        IpInfoBean ip = mIp;

        // The mask 0x3 covers both bits: after setIp the flags are 0x1, after invalidateAll they
        // are 0x2, and either gives a nonzero result. If the flags were already cleared with no
        // new call, 0 & 0x3 is 0 and nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null bean the four strings stay null, so each TextView is given null
                // text.
                if (ip != null) {
                    // read ip.country
                    ipCountry = ip.getCountry();
                    // read ip.state
                    ipState = ip.getState();
                    // read ip.city
                    ipCity = ip.getCity();
                    // read ip.isp
                    ipIsp = ip.getIsp();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText skips a view whose current text already equals the
            // new one, so an unchanged field is not set again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountry, ipCountry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvState, ipState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCity, ipCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIsp, ipIsp);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ip
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
