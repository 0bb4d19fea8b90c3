// Stand-in for the data-binding runtime's DataBindingUtil (library not served): creates bindings
// through the app's DataBinderMapperImpl (loaded by reflection from the app's package) and keeps
// each binding's root view in a weak map instead of a view tag.
package androidx.databinding;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public final class DataBindingUtil {

    private static DataBinderMapper mapper;
    private static final Map<View, ViewDataBinding> bindingsByRoot = new WeakHashMap<>();

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only the first child of content is bound; the real class binds all added views together
        // when the layout adds more than one.
        return bind(getDefaultComponent(), content.getChildAt(0), layoutId);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent component) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // When attached, inflate returns the parent; the new root is its last child.
        View root = attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view;
        return bind(component, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        // A root that already has a binding gets it back here; the real package-level bind always
        // asks the mapper for a new one.
        ViewDataBinding existing = bindingsByRoot.get(root);
        if (existing != null) {
            return (T) existing;
        }
        return (T) getMapper(root.getContext()).getDataBinder(component, root, layoutId);
    }

    static void setBinding(View root, ViewDataBinding binding) {
        bindingsByRoot.put(root, binding);
    }

    private static synchronized DataBinderMapper getMapper(Context context) {
        if (mapper == null) {
            String name = context.getPackageName() + ".DataBinderMapperImpl";
            try {
                mapper = (DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + name, e);
            }
        }
        return mapper;
    }
}
