/*
 * Stand-in for the data binding runtime's DataBindingUtil, which no registry serves. It inflates a
 * layout and hands its root to the app's LayoutBinderMapper, which picks the binding class by the
 * root's layout tag. Like the runtime's merged mapper, it loads the app's mapper by class name.
 */
package android.databinding;

import android.view.LayoutInflater;
import java.lang.reflect.Method;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    private static final String MAPPER_CLASS = "android.databinding.LayoutBinderMapper";
    private static Object sMapper;
    private static Method sGetLayoutId;
    private static Method sGetDataBinder;

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
                                                        ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // When a merge layout adds several children, this stub binds only the last one, while the
        // library binds every view the inflation added.
        if (attachToParent && parent != null) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(view, layoutId);
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        T binding = (T) ViewDataBinding.getBinding(root);
        if (binding != null) {
            return binding;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        try {
            loadMapper();
            return bind(root, (Integer) sGetLayoutId.invoke(sMapper, tag));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        try {
            loadMapper();
            // A null component is always passed here, unlike the library, which passes the default
            // component set through setDefaultComponent.
            return (T) sGetDataBinder.invoke(sMapper, null, root, layoutId);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized void loadMapper() throws ReflectiveOperationException {
        if (sMapper == null) {
            Class<?> type = Class.forName(MAPPER_CLASS);
            java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            sGetLayoutId = type.getDeclaredMethod("getLayoutId", String.class);
            sGetLayoutId.setAccessible(true);
            sGetDataBinder = type.getDeclaredMethod("getDataBinder", DataBindingComponent.class, View.class, int.class);
            sGetDataBinder.setAccessible(true);
            sMapper = constructor.newInstance();
        }
    }
}
