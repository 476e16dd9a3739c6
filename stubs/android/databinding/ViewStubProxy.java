// Stands in for the data binding runtime's ViewStubProxy: holds a ViewStub of a binding's layout
// and the view it inflates to.
package android.databinding;

import android.view.View;
import android.view.ViewStub;

public class ViewStubProxy {
    private ViewStub viewStub;
    private View root;

    public ViewStubProxy(ViewStub viewStub) {
        this.viewStub = viewStub;
        // Unlike the library, inflating here creates no binding for the inflated view.
        viewStub.setOnInflateListener((stub, inflated) -> root = inflated);
    }

    /**
     * The inflated view; the stub is inflated on first use.
     */
    public View getView() {
        if (root == null && viewStub != null && viewStub.getParent() != null) {
            root = viewStub.inflate();
        }
        return root;
    }

    public boolean isInflated() {
        return root != null;
    }

    public ViewStub getViewStub() {
        return root == null ? viewStub : null;
    }
}
