/*
 * Binds the progress-fragment layout. It holds the root FrameLayout and the progress bar and
 * accepts a BindingViewModel as its config variable. No view property is driven by the config, so
 * executeBindings only clears the pending flag set by invalidateAll.
 */
package in.zeta.apollo.upi.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import in.zeta.android.R;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class ProgressFragmentBinding extends ViewDataBinding {

        private static final ViewDataBinding.IncludedLayouts sIncludes;
        private static final SparseIntArray sViewsWithIds;
        public final FrameLayout fragmentHolder;
        public final ProgressBar progressBar;
        private BindingViewModel mConfig;
        private long mDirtyFlags;

        static {
            sIncludes = null;
            // Maps the progress bar's id to slot 1 of the bindings array; slot 0 is the root.
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.progressBar, 1);
        }

        public ProgressFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
            // The 0 is the count of observed local fields, so this binding watches no LiveData.
            super(bindingComponent, view, 0);
            // Overwritten straight away by invalidateAll, which leaves only flag 2 pending.
            this.mDirtyFlags = -1L;
            Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
            this.fragmentHolder = (FrameLayout) bindings[0];
            this.fragmentHolder.setTag(null);
            this.progressBar = (ProgressBar) bindings[1];
            setRootTag(view);
            invalidateAll();
        }

        public void invalidateAll() {
            synchronized (this) {
                // Any non-zero value makes hasPendingBindings true until executeBindings clears
                // it.
                this.mDirtyFlags = 2;
            }
            requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized (this) {
                if (this.mDirtyFlags != 0) {
                    return true;
                }
                return false;
            }
        }

        @Override
        public boolean setVariable(int variableId, Object variable) {
            boolean variableSet = true;
            // 1 is DataBindingIds.config; any other id is reported as not handled.
            if (1 == variableId) {
                setConfig((BindingViewModel) variable);
            } else {
                variableSet = false;
            }
            return variableSet;
        }

        public void setConfig(BindingViewModel Config) {
            // Only stores the model; unlike the payment binding's setConfig, no flag is set and no
            // rebind is requested.
            this.mConfig = Config;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        protected void executeBindings() {
            synchronized (this) {
                long dirtyFlags = this.mDirtyFlags;
                // Clearing the flags turns hasPendingBindings false; there are no views to update.
                this.mDirtyFlags = 0;
            }
        }
    }
