/*
 * Stand-in for the data binding runtime's ViewDataBinding, which no registry serves. It keeps the
 * root view, finds the views of a layout by tag and id for the generated bindings, and runs their
 * bindings when asked to rebind.
 */
package android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;

public abstract class ViewDataBinding {

    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View mRoot;
    private final DataBindingComponent mBindingComponent;

    /**
     * localFieldCount is ignored and no field observers are kept, unlike the library, which
     * allocates one listener slot per observed field.
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected void requestRebind() {
        // Rebinds at once on the calling thread, unlike the library, which posts the rebind to run
        // before the next frame.
        executePendingBindings();
    }

    protected void setRootTag(View view) {
        view.setTag(R.id.dataBinding, this);
    }

    public static ViewDataBinding getBinding(View view) {
        return view == null ? null : (ViewDataBinding) view.getTag(R.id.dataBinding);
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : null;
        if (isRoot && tagText != null && tagText.startsWith("layout")) {
            bindings[0] = view;
        } else if (tagText != null && tagText.startsWith(BINDING_TAG_PREFIX)) {
            int index = Integer.parseInt(tagText.substring(BINDING_TAG_PREFIX.length()));
            if (index < bindings.length && bindings[index] == null) {
                bindings[index] = view;
            }
        } else if (isRoot && bindings.length > 0 && bindings[0] == null) {
            bindings[0] = view;
        }
        int id = view.getId();
        if (id > 0 && viewsWithIds != null) {
            int index = viewsWithIds.get(id, -1);
            if (index >= 0 && index < bindings.length && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    /** Layouts included in a binding's layout; the bindings here include none and pass null. */
    protected static class IncludedLayouts {
    }
}
