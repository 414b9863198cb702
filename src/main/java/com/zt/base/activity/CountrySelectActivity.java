/*
 * Shows a searchable country list grouped under letter header rows, with a "hot" group at the top,
 * and returns the tapped Country as the "country" result. loadCountries builds mTmpCountryList as
 * the sorted full list with "-X" header rows, then inserts the hot group at the front; a copy
 * becomes mBaseCountryList, the master list, while mTmpCountryList is the adapter's data and is
 * refilled on every search or reset. mAlphaIndexer maps each header's letter to its row in the
 * unfiltered list for the side letter bar. Touching a letter scrolls the list and briefly shows
 * that letter, which a delayed runnable hides again.
 */
package com.zt.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zt.base.BaseActivity;
import com.zt.base.R;
import com.zt.base.adapter.CountryAdapter;
import com.zt.base.config.ZTConfig;
import com.zt.base.model.Country;
import com.zt.base.utils.AppViewUtil;
import com.zt.base.utils.CountryUtil;
import com.zt.base.utils.StringUtil;
import com.zt.base.widget.MyLetterListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 国家选择
 */

public class CountrySelectActivity extends BaseActivity implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, MyLetterListView.OnTouchingLetterChangedListener {

    // 添加国家搜索框
    private EditText input_edit_find_country;
    // 添加国家列表
    private ListView countryListView;
    // 添加国家界面字母表
    private MyLetterListView countryLetterListView;
    // 右侧字母提示
    private TextView indexTextView;
    /**
     * Records are separated by "@" and fields by "|": Chinese name, English name, region code,
     * index letter; e.g. "日本|Japan|JP|R". initHotCountries passes this as the default when reading
     * the "flight_global_country_hot" config key.
     */
    private String hotCountryStr = "中国大陆|China|CN|Z@"
            + "中国香港|China HongKong|HK|Z@"
            + "中国澳门|China Macau|MO|Z@"
            + "中国台湾|China Taiwan|TW|Z@"
            + "美国|United States|US|M@"
            + "英国|United Kingdom|GB|Y@"
            + "日本|Japan|JP|R@"
            + "加拿大|Canada|CA|J@"
            + "法国|France|FR|F@"
            + "韩国|Korea,Republic of|KR|H@"
            + "德国|Germany|DE|D";
    // 所有国家
    private ArrayList<Country> mBaseCountryList = new ArrayList<>();
    // 热门国家
    private ArrayList<Country> mHotCountryList = new ArrayList<>();
    // 展示到国家列表的数据
    private ArrayList<Country> mTmpCountryList = new ArrayList<>();
    // 国家列表适配器
    private CountryAdapter mAdapter = null;
    // 字母表
    private HashMap<String, Integer> mAlphaIndexer = new HashMap<>();
    // 字母序号移除
    private RemoveIndexWindow dismissWindowRunnable = new RemoveIndexWindow();

    /**
     * Filters the countries on every edit of the search box, and restores the full grouped list
     * when the box is emptied.
     */
    private TextWatcher mSearchChangerWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Uppercasing makes the English-name and pinyin prefix checks case-insensitive;
            // Chinese characters are unaffected, so the name check is a plain substring match.
            String keyword = s.toString().toUpperCase().trim();
            if (mTmpCountryList != null) {
                mTmpCountryList.clear();
            }
            if (mBaseCountryList != null && mBaseCountryList.size() > 0) {

                for (Country country : mBaseCountryList) {
                    String code = country.getRegionEName();
                    String name = country.getRegionName();
                    String pinyinCH = country.getPinyinCH();
                    String pinyinFirst = country.getPinyinFirst();
                    // Header rows have an empty English name and pinyin, and hot entries carry a
                    // pinyinFirst containing "热门", so neither appears in search results; only real
                    // countries from the full list can match.
                    if (!StringUtil.strIsEmpty(name) && !StringUtil.strIsEmpty(code) && !StringUtil.strIsEmpty(pinyinCH)
                            && !(StringUtil.strIsNotEmpty(pinyinFirst) && pinyinFirst.contains("热门"))) {
                        // A country matches if its English name or full pinyin starts with the
                        // keyword, or its Chinese name contains it; e.g. "JA" matches "Japan" by
                        // English prefix.
                        if (code.toUpperCase().startsWith(keyword) || name.indexOf(keyword) != -1 || pinyinCH.toUpperCase().startsWith(keyword)) {
                            mTmpCountryList.add(country);
                        }
                    }
                }
                // An empty (or all-space) keyword brings back the headers and hot group through
                // resetCounties; the filtered rows collected above are discarded.
                if ("".equals(keyword)) {
                    resetCounties();
                } else {
                    mAdapter.setData(mTmpCountryList);
                }
            }
        }
    };

    /**
     * Created with the activity, so it runs the hide-letter runnable on the thread that created
     * the activity.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_select_activity);

        initTitle("选择国籍");
        initView();
        initData();
        loadCountries();
    }

    private void initView() {
        input_edit_find_country = (EditText) findViewById(R.id.input_edit_find_country);
        countryListView = (ListView) findViewById(R.id.countryListView);
        countryLetterListView = (MyLetterListView) findViewById(R.id.countryLetterListView);
        indexTextView = (TextView) findViewById(R.id.indexTextView);

        input_edit_find_country.addTextChangedListener(mSearchChangerWatcher);

        // The bar's letters include the hot entry, matching the "热门" key that initAlphaIndex
        // stores.
        countryLetterListView.setLetterList(MyLetterListView.STR_AZ_HOT);
        countryLetterListView.setOnTouchingLetterChangedListener(this);

        countryListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        countryListView.setOnScrollListener(this);
        countryListView.setOnItemClickListener(this);
        // The adapter is built on mTmpCountryList itself, which later steps clear and refill
        // rather than replace.
        mAdapter = new CountryAdapter(this, mTmpCountryList);
        countryListView.setAdapter(mAdapter);
    }

    private void initData() {

    }

    /**
     * Order matters: the full list is appended first so the hot group can then be inserted at
     * index 0, and the copy and letter index are taken only after both are in place.
     */
    private void loadCountries() {

        initAllCountries();
        initHotCountries();
        // ArrayList.clone is shallow, so both lists share the same Country objects, while later
        // clearing of mTmpCountryList leaves this copy intact.
        mBaseCountryList = (ArrayList<Country>) mTmpCountryList.clone();
        // Built while mTmpCountryList still equals the full grouped list, so the stored positions
        // refer to the unfiltered rows.
        initAlphaIndex();
        resetCounties();
    }

    /**
     * 恢复数据展示
     */
    private void resetCounties() {
        // Refills the shown list from the master copy, so headers and the hot group return after a
        // search.
        if (mTmpCountryList != null) {
            mTmpCountryList.clear();
            mTmpCountryList.addAll(mBaseCountryList);
            mAdapter.setData(mTmpCountryList);
        }
    }

    private void initHotCountries() {
        hotCountryStr = ZTConfig.getString("flight_global_country_hot", hotCountryStr);
        mHotCountryList = getCountryList(hotCountryStr);
        if (mHotCountryList != null && !mHotCountryList.isEmpty()) {
            // This header's name "-热门" gives initAlphaIndex the key "热门" at row 0.
            Country newCountry = new Country();
            newCountry.setRegionName("-热门");
            newCountry.setRegionEName("");
            newCountry.setPinyinCH("");
            newCountry.setPinyinFirst("热门");
            mTmpCountryList.add(0, newCountry);
            for (int i = 0; i < mHotCountryList.size(); i++) {
                // Hot entries get "_热门" rather than the header's "热门", which still lets the search
                // filter exclude them through contains("热门").
                mHotCountryList.get(i).setPinyinFirst("_热门");
            }
            // Places the hot entries right after their header; e.g. with the default eleven
            // records, the header is row 0, hot countries are rows 1 to 11, and the first letter
            // header moves to row 12.
            mTmpCountryList.addAll(1, mHotCountryList);
        }
    }

    /**
     * Leaves the list untouched when no countries are available, so the screen then shows only the
     * hot group, if any.
     */
    private void initAllCountries() {
        List<Country> countries = CountryUtil.getAllCountry(context);
        if (countries == null || countries.isEmpty()) {
            return;
        }

        Collections.sort(countries, new PinyinComparator());
        // "0" is only a starting value that differs from the first real letter, so the first kept
        // country opens a header.
        String curStart = "0";
        for (int i = 0; i < countries.size(); i++) {
            Country tmp = countries.get(i);
            // Countries without an index letter are skipped entirely and never shown.
            if (tmp == null || StringUtil.strIsEmpty(tmp.getPinyinFirst())) {
                continue;
            }
            String nowStart = tmp.getPinyinFirst();
            // A header row is added each time the letter changes in the sorted order; e.g.
            // countries sorted as A, A, B give "-A", A1, A2, "-B", B1.
            if (!TextUtils.equals(nowStart, curStart)) {
                curStart = nowStart;
                Country newTmp = new Country();
                newTmp.setRegionName("-" + curStart);
                newTmp.setPinyinFirst(curStart);
                newTmp.setRegionEName("");
                newTmp.setPinyinCH("");
                mTmpCountryList.add(newTmp);
            }
            mTmpCountryList.add(tmp);
        }
    }

    /**
     * Empty pieces, such as one after a trailing "@", are skipped; every other record must have at
     * least four "|" fields or indexing into items throws.
     */
    private ArrayList<Country> getCountryList(String countryStr) {
        String[] countrys = countryStr.split("@");
        ArrayList<Country> countryList = new ArrayList<>();
        for (String country : countrys) {
            if (country.equals("")) {
                continue;
            }
            Country item = new Country();
            String[] items = country.split("\\|");
            item.setRegionName(items[0]);
            item.setRegionEName(items[1]);
            item.setRegionCode(items[2]);
            item.setPinyinFirst(items[3]);
            countryList.add(item);
        }
        return countryList;
    }

    /**
     * 初始化界面右侧字母表
     */
    private void initAlphaIndex() {
        // Only rows whose name starts with "-" are indexed, with the dash removed; e.g. "-B" at
        // row 45 stores "B" → 45, and a later duplicate letter overwrites the earlier row.
        for (int i = 0; i < mTmpCountryList.size(); i++) {
            Country pick = mTmpCountryList.get(i);
            if (TextUtils.isEmpty(pick.getRegionName())) {
                continue;
            }
            if (pick.getRegionName().startsWith("-")) {
                String name = pick.getRegionName().substring(1, pick.getRegionName().length());
                mAlphaIndexer.put(name, i);
            }
        }
    }

    @Override
    public void onTouchingLetterChanged(String code) {
        int position;
        // While a keyword is shown, the list holds filtered rows without headers, so the first
        // row of that letter is looked up there instead.
        if (!TextUtils.isEmpty(input_edit_find_country.getText().toString().trim())) {
            for (int i = 0; i < mTmpCountryList.size(); i++) {
                if (TextUtils.equals(code, mTmpCountryList.get(i).getPinyinFirst())) {
                    countryListView.setSelection(i);
                    showIndexKeyWindow(code);
                    break;
                }
            }
            return;
        }
        // A letter with no header row leaves the list where it is and shows no popup.
        if (mAlphaIndexer.get(code) != null) {
            position = mAlphaIndexer.get(code);
            countryListView.setSelection(position);
            showIndexKeyWindow(code);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any change in scroll state hides the soft keyboard, so scrolling the results clears it
        // out of the way.
        AppViewUtil.hideSoftInput(this, input_edit_find_country);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mTmpCountryList, the adapter's own data, so it maps to the right
        // row whether or not a search is active.
        Country coutry = mTmpCountryList.get(position);
        Intent intent = new Intent();
        intent.putExtra("country", coutry);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Each call cancels the pending hide and posts it again, so the letter stays visible until 800
     * ms after the last letter touched.
     */
    private void showIndexKeyWindow(String index) {
        indexTextView.setText(index);
        indexTextView.setVisibility(View.VISIBLE);
        mHandler.removeCallbacks(dismissWindowRunnable);
        mHandler.postDelayed(dismissWindowRunnable, 800);
    }

    private final class RemoveIndexWindow implements Runnable {

        public void run() {
            indexTextView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Delegates to Country's own compareTo, so the sort order used by initAllCountries is whatever
     * Country defines.
     */
    public class PinyinComparator implements Comparator<Country> {

        @Override
        public int compare(Country obj1, Country obj2) {
            return obj1.compareTo(obj2);
        }

    }
}
