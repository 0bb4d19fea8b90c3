// Stand-in for the data-binding runtime's DataBinderMapper (library not served): maps a layout id
// and its root view to a new binding. The app's DataBinderMapperImpl extends it.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);
}
