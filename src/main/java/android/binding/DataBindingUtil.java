/*
 * Turns inflated or already-present views into binding objects, using the LayoutMapper held in a
 * static field to go from a layout id to its binding class. inflate and setContentView know the
 * layout id and bind the new views directly, while bind(View) first recovers the id from the root
 * view's String tag. When views are attached to a parent, the added children are found by
 * comparing the parent's child count before and after inflation, and one child or several are
 * bound through different mapper methods.
 */
package android.binding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    /**
     * Shared by every static method here; the mapper holds no state, so one instance serves all
     * calls.
     */
    private static LayoutMapper mapper = new LayoutMapper();
    /**
     * Nothing here assigns this after initialization, so the overloads without a component
     * argument pass null through to the binding classes.
     */
    private static DataBindingComponent component = null;

    public static DataBindingComponent getDefaultComponent(){
        return component;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent component) {
        // When attaching to a parent, LayoutInflater.inflate returns the parent rather than the
        // layout root, so the new children are located by position: if the parent had 3 children
        // before, startChildren is 3 and binding starts at child 3.
        final boolean useChildren = parent != null && attachToParent;
        final int startChildren = useChildren ? parent.getChildCount() : 0;
        final View view = inflater.inflate(layoutId, parent, attachToParent);
        return useChildren
                ? bindChildren(component, parent, startChildren, layoutId)
                : bindView(component, view, layoutId);
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, component);
    }

    public static <T extends ViewDataBinding> T bind(View root,
            DataBindingComponent bindingComponent) {
        // A view that already has a binding gets that same object back instead of a second
        // binding.
        final ViewDataBinding existingBinding = getBinding(root);
        if (existingBinding != null) {
            return (T) existingBinding;
        }
        Object tagObj = root.getTag();
        if (!(tagObj instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        String tag = (String) tagObj;
        int layoutId = (mapper.getLayoutId(tag));
        // 0 is the mapper's answer for a tag it does not know, so both a non-String tag and an
        // unknown tag end in the same exception.
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout");
        } else {
            ViewDataBinding binding = mapper.bindView(bindingComponent, root, layoutId);
            return (T) binding;
        }
    }

    static <T extends ViewDataBinding> T bindViews(DataBindingComponent component, View[] roots,
            int layoutId) {
        return (T) mapper.bindViews(component, roots, layoutId);
    }

    static <T extends ViewDataBinding> T bindView(DataBindingComponent component, View root,
            int layoutId) {
        return (T) mapper.bindView(component, root, layoutId);
    }

    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return setContentView(activity, layoutId, component);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId,
            DataBindingComponent component) {
        // Activity.setContentView replaces the content frame's children, so the layout's roots
        // start at index 0 of android.R.id.content.
        activity.setContentView(layoutId);
        final View decorView = activity.getWindow().getDecorView();
        ViewGroup contentView = (ViewGroup) decorView.findViewById(android.R.id.content);
        return bindChildren(component, contentView, 0, layoutId);
    }

    // Binds the children added to the container from the given index on.
    private static <T extends ViewDataBinding> T bindChildren(DataBindingComponent component,
            ViewGroup container, int childrenStartIndex, int layoutId) {
        final int children = container.getChildCount();
        // This counts only the children added since childrenStartIndex; exactly 1 goes to
        // bindView, any other count, including 0, is copied into an array for bindViews, which
        // here returns null.
        final int minChild = children - childrenStartIndex;
        if (minChild == 1) {
            return bindView(component, container.getChildAt(childrenStartIndex),
                    layoutId);
        } else {
            final View[] childViews = new View[minChild];
            for (int i=0; i<minChild; i++){
                childViews[i] = container.getChildAt(i + childrenStartIndex);
            }
            return (T) bindViews(component, childViews, layoutId);
        }
    }
}
