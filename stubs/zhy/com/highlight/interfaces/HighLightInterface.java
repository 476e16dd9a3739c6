// Stand-in for HighLight's HighLightInterface (zhy.com.highlight.interfaces).
package zhy.com.highlight.interfaces;

public interface HighLightInterface {

    /** Called once the anchor view has been laid out, so the highlighted views have their places. */
    interface OnLayoutCallback {
        void onLayouted();
    }
}
