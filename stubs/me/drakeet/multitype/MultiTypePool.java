// Stand-in for MultiType's MultiTypePool (me.drakeet:multitype is not served): a list-backed TypePool.
package me.drakeet.multitype;

import java.util.ArrayList;
import java.util.List;

public class MultiTypePool implements TypePool {
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemViewBinder<?, ?>> binders = new ArrayList<>();
    private final List<Linker<?>> linkers = new ArrayList<>();

    @Override
    public <T> void register(Class<? extends T> clazz, ItemViewBinder<T, ?> binder) {
        // This replaces an earlier entry of this class, while MultiType's pool only appends.
        int index = classes.indexOf(clazz);
        if (index >= 0) {
            classes.remove(index);
            binders.remove(index);
            linkers.remove(index);
        }
        classes.add(clazz);
        binders.add(binder);
        linkers.add(null);
    }

    @Override
    public List<Class<?>> getClasses() {
        return classes;
    }

    @Override
    public List<ItemViewBinder<?, ?>> getItemViewBinders() {
        return binders;
    }

    @Override
    public List<Linker<?>> getLinkers() {
        return linkers;
    }
}
