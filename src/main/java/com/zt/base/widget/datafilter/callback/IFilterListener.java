package com.zt.base.widget.datafilter.callback;

import com.zt.base.widget.datafilter.comm.DataMenu;

/** Told what the user does in the filter dialog: a menu opened, an item chosen or unchosen. */
public interface IFilterListener {

    void onMenuSelected(int position, String itemType);

    void onItemSelected(DataMenu.Item item);
}
