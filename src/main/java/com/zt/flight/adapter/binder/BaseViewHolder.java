/*
 * Supplies the common base for list item holders: binding goes in through bind to an overridable
 * bindData, and view lookup is typed by the caller. The attach, detach and lookup methods each
 * first ask PatchDispatcher for a replacement and, when one is present, dispatch to it instead of
 * running their own body.
 */
package com.zt.flight.adapter.binder;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.view.View;

import com.hotfix.patchdispatcher.PatchDispatcher;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** The Java holders override bindData, the Kotlin ones bind; either form is called through bind. */
    public void bind(T t) {
        bindData(t);
    }

    /**
     * Empty by default, so a subclass that overrides neither form binds nothing.
     */
    protected void bindData(T t) {
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * Routes through findView so the lookup also honours a loaded patch.
     */
    public final <V extends View> V findViewById(@IdRes int id) {
        return findView(id);
    }

    protected void onItemAttached(){
        // a loaded hotfix patch takes over this method
        if (PatchDispatcher.get(3544, 1) != null) {
            PatchDispatcher.get(3544, 1).dispatch(1, new Object[]{}, this);
        }
    }
    protected void onItemDetached(){
        if (PatchDispatcher.get(3544, 2) != null) {
            PatchDispatcher.get(3544, 2).dispatch(2, new Object[]{}, this);
        }
    }

    @SuppressWarnings("unchecked")
    public final <T extends View> T findView(@IdRes int id){
        if (PatchDispatcher.get(3544, 3) != null){
            return (T) PatchDispatcher.get(3544, 3).dispatch(3, new Object[]{id}, this);
        }
        return (T) itemView.findViewById(id);
    }
}
