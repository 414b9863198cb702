// Stand-in for MultiType's Linker (me.drakeet:multitype is not served): picks which of a class's binders shows an item.
package me.drakeet.multitype;

public interface Linker<T> {
    int index(int position, T t);
}
