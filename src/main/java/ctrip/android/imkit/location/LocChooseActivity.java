package ctrip.android.imkit.location;

import android.text.TextUtils;

import ctrip.android.imkit.BaseActivity;

/**
 * Choosing the place of a location message. The nearby-place search is paged: the page state of the last
 * search (its keyword, the next Baidu page, the next Google page token) is kept here.
 */
public class LocChooseActivity extends BaseActivity {
    public static String SEARCH_KEYWORD = "";
    public static int BAIDU_PAGE_NO = 1;
    public static String GOOGLE_TOKEN = "";
    public static boolean HAVE_NEXT_PAGE = false;

    /**
     * Keeps the paging state of a search answer for the next page of the same keyword.
     */
    public static void setServiceTag(String keyWord, int baiduPageNo, String googleToken, boolean haveNextPage) {
        SEARCH_KEYWORD = TextUtils.isEmpty(keyWord) ? "" : keyWord;
        BAIDU_PAGE_NO = baiduPageNo;
        GOOGLE_TOKEN = googleToken == null ? "" : googleToken;
        HAVE_NEXT_PAGE = haveNextPage;
    }
}
