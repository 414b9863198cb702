package ctrip.android.imkit.widget.emoji;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.imkit.R;

/**
 * A page of the emotion panel: the emotions in pages of grids, with page dots under them.
 *
 * @param <T> the emotion item
 */
public abstract class BaseEmoFragment<T> extends Fragment {
    protected int ITEMS_PAGE_COUNT = 20;
    protected int ITEMS_NUM_ROW = 7;
    protected int ITEMS_PAGE_ROW = 3;

    protected View rootView;
    protected List<T> gifEmotionData = new ArrayList<>();
    protected int totalGifItems;
    protected int totalPages;

    protected EmotionViewPager emotionViewPager;
    /** The pager of the whole input panel around this page, when there is one. */
    protected EmotionViewPager baseVP;
    protected EmotionIndicator emotionIndicator;
    protected EmotionPagerAdapter emotionPagerAdapter;

    protected abstract void initData();

    protected abstract void initGVAndVP();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.imkit_fragment_emotion, container, false);
        emotionViewPager = (EmotionViewPager) rootView.findViewById(R.id.emotion_view_pager);
        emotionIndicator = (EmotionIndicator) rootView.findViewById(R.id.emotion_indicator);
        emotionViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                emotionIndicator.select(position);
            }
        });
        return rootView;
    }
}
