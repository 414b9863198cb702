// Stand-in for MultiType's TypePool (me.drakeet:multitype is not served): the class -> binder registrations that
// several MultiTypeAdapters can share (MultiTypeAdapter(items, pool)).
package me.drakeet.multitype;

import java.util.List;

public interface TypePool {
    <T> void register(Class<? extends T> clazz, ItemViewBinder<T, ?> binder);

    List<Class<?>> getClasses();

    List<ItemViewBinder<?, ?>> getItemViewBinders();

    List<Linker<?>> getLinkers();
}
