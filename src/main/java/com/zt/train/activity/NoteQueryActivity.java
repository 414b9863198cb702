/*
 * Shows a list of notes, narrows it as the user types, and returns the tapped item to the caller.
 * The list source is picked from the "fromTag" extra: three tags load from the service or from
 * config, and when the extra is absent a serialized list passed under "orgNoteList" is used. Each
 * text change filters the full list again and hands the result to the adapter. Tapping a tagged
 * row finishes with RESULT_OK and the item under "DATA".
 */
package com.zt.train.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zt.base.ZTBaseActivity;
import com.zt.base.config.ZTConfig;
import com.zt.base.model.NoteList;
import com.zt.base.utils.AppViewUtil;
import com.zt.train.R;
import com.zt.train.adapter.NoteAdapter;
import com.zt.train.config.ZTService;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 查询输入内容后,过滤所有城市
 */
@SuppressLint("DefaultLocale")
public class NoteQueryActivity extends ZTBaseActivity implements TextWatcher,AdapterView.OnItemClickListener {

    private EditText cityEditText;
    private ListView cityListView;
    private NoteAdapter adapter;
    /**
     * Holds the full, unfiltered list; filterNotes always filters this list, so deleting
     * characters widens the results again.
     */
    protected NoteList noteList;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.note_query_list);
		
		String fromType = getIntent().getStringExtra("fromTag");
		if(fromType != null){
			if("all12306City".equals(fromType)){
				noteList = ZTService.getInstance().all12306City();
			} else if("province".equals(fromType)){
				noteList = ZTConfig.getNoteList("province");
			} else if("schoolList".equals(fromType)){
				// The school list is looked up with the "code" extra, passed straight through.
				String code = getIntent().getStringExtra("code");
				noteList = ZTService.getInstance().getSchool(code);
			} 
		}else{
			// A raw, unchecked cast; the caller must put an ArrayList under this key for the wrap
			// below to work.
			ArrayList arrayList = (ArrayList)getIntent().getSerializableExtra("orgNoteList");
			noteList = new NoteList(arrayList);
		}		
		adapter = new NoteAdapter(this, noteList, R.layout.city_list_item);
		adapter.setListData(noteList);
		
		cityListView = (ListView)findViewById(R.id.listView1);
		cityListView.setAdapter(adapter);
		cityListView.setTextFilterEnabled(true);
		cityListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		cityListView.setOnItemClickListener(this);
		cityEditText = (EditText)findViewById(R.id.editText);
		cityEditText.addTextChangedListener(this);
		
        // Touching the list moves focus off the edit text and hides the soft keyboard. Returning
        // false leaves the touch unconsumed, so scrolling and item clicks still happen.
        cityListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                cityListView.setFocusable(true);
                cityListView.requestFocus();
                
                //实例化一个InputMethodManager来关闭键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(cityListView.getWindowToken(), 0);
                return false;
            }

        });
        
        AppViewUtil.setClickListener(this, R.id.flayBackLayout, new View.OnClickListener() {
             
            @Override
            public void onClick(View arg0) {
            	finish();
            }
        });
	}
	
	/*
	 * 根据输入的字符过滤所有城市
	 */
	protected void filterNotes(String s){
		// The query is lowercased first, so typing "BJ" filters with "bj".
		NoteList fliteredNote = noteList.filter(s.toLowerCase());
		showNotes(fliteredNote);
	}
	
	protected void showNotes(NoteList noteList){
		// Only the adapter's data changes; the noteList field keeps the full list for the next
		// filter.
		adapter.setListData(noteList);
	}

    @Override
    public void onItemClick(AdapterView<?> parent,View view,int pos,long id){
        // Rows whose view has no tag are ignored and the screen stays open.
        if (view.getTag() != null) {
        	// The adapter item at pos is cast to Serializable so it can travel in the result
        	// intent.
        	setResult(Activity.RESULT_OK,new Intent().putExtra("DATA",(Serializable)adapter.getItem(pos)));
        	finish();
        }
    }

	@Override
	public void onTextChanged(CharSequence s,int start,int before, int count) {
	}
	
	@Override
	public void beforeTextChanged(CharSequence s,int start,int count,int after) {
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// Filters on every edit, reading the whole current text from the field.
		filterNotes(cityEditText.getText().toString());
	}
}
