package ctrip.business.pic.album.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ctrip.business.pic.album.model.AlbumInfo;

/**
 * The album switcher laid over the picker: a list of the albums ("name (count)") on a dimmed background. It is
 * usable once init has its albums. Picking an album hides it and tells the listener (onItemSelected); a tap on the
 * dimmed part tells the listener nothing was picked.
 */
public class AlbumsPopWindow extends FrameLayout {
    private final ListView listView;
    private final ArrayAdapter<String> adapter;
    private AdapterView.OnItemSelectedListener listener;
    private boolean init;

    public AlbumsPopWindow(Context context) {
        this(context, null);
    }

    public AlbumsPopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x99000000);
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setVisibility(View.GONE);
                if (listener != null) {
                    listener.onItemSelected(parent, view, position, id);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNothingSelected(listView);
                }
            }
        });
    }

    public boolean isInit() {
        return init;
    }

    public void init(LinkedList<AlbumInfo> albums) {
        List<String> names = new ArrayList<>();
        for (AlbumInfo album : albums) {
            names.add(album.displayName + " (" + album.mCount + ")");
        }
        adapter.clear();
        adapter.addAll(names);
        init = true;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
