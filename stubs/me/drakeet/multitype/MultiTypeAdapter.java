// Stand-in for MultiType's MultiTypeAdapter (me.drakeet:multitype is not served): a RecyclerView adapter that
// hands each item to the binder registered for its class (one of several, chosen by a Linker).
package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<?> items;
    private List<Class<?>> classes = new ArrayList<>();
    private List<ItemViewBinder<?, ?>> binders = new ArrayList<>();
    private List<Linker<?>> linkers = new ArrayList<>();

    public MultiTypeAdapter() {
        this(Collections.emptyList());
    }

    public MultiTypeAdapter(List<?> items) {
        this.items = items;
    }

    /** An adapter over the registrations of a shared pool (registering on it adds to the pool). */
    public MultiTypeAdapter(List<?> items, TypePool pool) {
        this.items = items;
        this.classes = pool.getClasses();
        this.binders = pool.getItemViewBinders();
        this.linkers = pool.getLinkers();
    }

    public <T> void register(Class<? extends T> clazz, ItemViewBinder<T, ?> binder) {
        unregister(clazz);
        add(clazz, binder, null);
    }

    public <T> OneToManyFlow<T> register(Class<? extends T> clazz) {
        unregister(clazz);
        return new OneToManyFlow<>(clazz);
    }

    private void unregister(Class<?> clazz) {
        for (int i = classes.size() - 1; i >= 0; i--) {
            if (classes.get(i).equals(clazz)) {
                classes.remove(i);
                binders.remove(i);
                linkers.remove(i);
            }
        }
    }

    private void add(Class<?> clazz, ItemViewBinder<?, ?> binder, Linker<?> linker) {
        classes.add(clazz);
        binders.add(binder);
        linkers.add(linker);
        binder.adapter = this;
    }

    /**
     * Null is kept as given, so getItemCount throws later; MultiType's setItems rejects null at
     * once.
     */
    public void setItems(List<?> items) {
        this.items = items;
    }

    public List<?> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressWarnings("unchecked")
    int indexInTypesOf(int position, Object item) {
        int first = classes.indexOf(item.getClass());
        if (first == -1) {
            for (int i = 0; i < classes.size(); i++) {
                if (classes.get(i).isAssignableFrom(item.getClass())) {
                    first = i;
                    break;
                }
            }
        }
        if (first == -1) {
            // An unregistered class gives IllegalStateException here, where MultiType throws its
            // own BinderNotFoundException.
            throw new IllegalStateException("Have you registered the " + item.getClass().getName() + " type and its binder to the items?");
        }
        Linker<Object> linker = (Linker<Object>) linkers.get(first);
        return linker == null ? first : first + linker.index(position, item);
    }

    @Override
    public int getItemViewType(int position) {
        return indexInTypesOf(position, items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return binders.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        ItemViewBinder<Object, RecyclerView.ViewHolder> binder = binderOf(holder);
        binder.onBindViewHolder(holder, items.get(position), payloads);
    }

    @Override
    @SuppressWarnings("unchecked")
    public long getItemId(int position) {
        Object item = items.get(position);
        ItemViewBinder<Object, ?> binder = (ItemViewBinder<Object, ?>) binders.get(getItemViewType(position));
        return binder.getItemId(item);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        binderOf(holder).onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return binderOf(holder).onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        binderOf(holder).onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        binderOf(holder).onViewDetachedFromWindow(holder);
    }

    @SuppressWarnings("unchecked")
    private ItemViewBinder<Object, RecyclerView.ViewHolder> binderOf(RecyclerView.ViewHolder holder) {
        return (ItemViewBinder<Object, RecyclerView.ViewHolder>) binders.get(holder.getItemViewType());
    }

    /** register(Class).to(binders...).withLinker(linker): one class shown by several binders. */
    public class OneToManyFlow<T> {
        private final Class<? extends T> clazz;
        private ItemViewBinder<T, ?>[] binders;

        OneToManyFlow(Class<? extends T> clazz) {
            this.clazz = clazz;
        }

        @SafeVarargs
        public final OneToManyFlow<T> to(ItemViewBinder<T, ?>... binders) {
            this.binders = binders;
            return this;
        }

        public void withLinker(Linker<T> linker) {
            for (int i = 0; i < binders.length; i++) {
                // only the first entry holds the linker; the others are reached through its offset
                add(clazz, binders[i], i == 0 ? linker : null);
            }
        }
    }
}
