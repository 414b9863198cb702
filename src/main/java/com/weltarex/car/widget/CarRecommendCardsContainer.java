package com.weltarex.car.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of trip cards of a car form (inside its scroll view): setData shows the cards, a tap marks the card and
 * tells the listener its index; clear() takes the cards away and tells the listener -1 (no card chosen any more),
 * clearWithoutCallback() takes them away silently.
 */
public class CarRecommendCardsContainer extends LinearLayout {

    public interface CardSelectListener {
        void onCardSelected(int index);

        void onCardsMoreClicked();
    }

    private final List<CarRecommendCard> cards = new ArrayList<>();
    private CardSelectListener callback;
    private CarRecommendCard selected;

    public CarRecommendCardsContainer(Context context) {
        this(context, null);
    }

    public CarRecommendCardsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setCallback(CardSelectListener callback) {
        this.callback = callback;
    }

    /** highlightArr: the cards stress the arrival side (else the departure side). */
    public void setData(boolean highlightArr, List<CarRecommendCard> list, boolean isFlightPick) {
        clearWithoutCallback();
        for (int i = 0; i < list.size(); i++) {
            final int index = i;
            final CarRecommendCard card = list.get(i);
            if (card.getParent() instanceof ViewGroup) {
                ((ViewGroup) card.getParent()).removeView(card);
            }
            card.setHighlightArr(highlightArr);
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selected != null && selected != card) {
                        selected.select(false);
                    }
                    selected = card;
                    card.select(true);
                    if (callback != null) {
                        callback.onCardSelected(index);
                    }
                }
            });
            addView(card);
            cards.add(card);
        }
    }

    public void clear() {
        clearWithoutCallback();
        if (callback != null) {
            callback.onCardSelected(-1);
        }
    }

    public void clearWithoutCallback() {
        cards.clear();
        selected = null;
        removeAllViews();
    }
}
