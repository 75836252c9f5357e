// Stand-in for the androidx.databinding runtime, which no registry here serves. It finds a layout's
// binding class from the layout itself: its resource name (activity_main ->
// <package>.databinding.ActivityMainBindingImpl), or for a bare view the "layout/<name>_0" tag on
// its root, as the data binding compiler writes it.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    public static DataBindingComponent getDefaultComponent() {
        // This stub always returns null and has no setter, while the library returns whatever
        // component was passed to setDefaultComponent.
        return null;
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(content.getChildAt(0), layoutId);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) {
            return (T) existing;
        }
        // A root with no tag fails here with a NullPointerException, while the library throws an
        // IllegalArgumentException for a view that is not a binding layout.
        String tag = (String) root.getTag();
        return create(root, tag.substring("layout/".length(), tag.lastIndexOf('_')));
    }

    static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        return create(root, root.getResources().getResourceEntryName(layoutId));
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T create(View root, String layoutName) {
        StringBuilder name = new StringBuilder(root.getContext().getPackageName()).append(".databinding.");
        for (String part : layoutName.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            return (T) Class.forName(name.append("BindingImpl").toString())
                    .getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(null, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No binding for layout " + layoutName, e);
        }
    }
}
