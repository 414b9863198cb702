/*
 * Builds a horizontal notice bar from a builder's texts and adds it to a container view of an
 * activity. NoticeBuilder collects the values through chained setters. build wraps the builder
 * itself in a Notice, so setters called afterwards still change what a later show displays. show
 * joins title, content and button tag into one text, sends the bar's tap to the listener, and can
 * add a close mark that removes that bar. Each show call adds one more bar, so repeated calls
 * stack bars in the container.
 */
package com.zt.flight.main.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows a flight announcement as a bar in a container of the page: title and content, the button tag as a link;
 * a tap tells the listener, the close mark (when shown) removes the bar and tells the listener.
 */
public class FlightNoticeHelper {

    public interface NoticeListener {
        void onClose(View view);

        void onClick(View view);
    }

    public static class NoticeBuilder {
        private final Activity activity;
        private final int type;
        private int level;
        private String title;
        private String content;
        private String icon;
        private String buttonTag;
        private String webTitle;
        /**
         * Defaults to true, so a bar gets a close mark unless setShowClose(false) is called.
         */
        private boolean showClose = true;
        private NoticeListener listener;

        public NoticeBuilder(Activity activity, int type) {
            this.activity = activity;
            this.type = type;
        }

        public NoticeBuilder setLevel(int level) {
            this.level = level;
            return this;
        }

        public NoticeBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public NoticeBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public NoticeBuilder setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        public NoticeBuilder setButtonTag(String buttonTag) {
            this.buttonTag = buttonTag;
            return this;
        }

        public NoticeBuilder setWebTitle(String webTitle) {
            this.webTitle = webTitle;
            return this;
        }

        public NoticeBuilder setShowClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }

        public NoticeBuilder setListener(NoticeListener listener) {
            this.listener = listener;
            return this;
        }

        public Notice build() {
            return new Notice(this);
        }
    }

    public static class Notice {
        private final NoticeBuilder builder;

        Notice(NoticeBuilder builder) {
            this.builder = builder;
        }

        /** Adds the bar to the page's container {@code containerId}; does nothing when the page has none. */
        public void show(Activity activity, int containerId) {
            if (activity == null) {
                return;
            }
            View found = activity.findViewById(containerId);
            // findViewById gives null for an absent id, which also fails this instanceof check, so
            // a page without the container gets no bar.
            if (!(found instanceof ViewGroup)) {
                return;
            }
            final ViewGroup container = (ViewGroup) found;
            final LinearLayout bar = new LinearLayout(activity);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            TextView text = new TextView(activity);
            // Example: title "Delay", content "Flights late" and tag "More" give "Delay Flights
            // late More". Empty parts are skipped with their separator, though a tag without title
            // or content still starts with a space.
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(builder.title)) {
                sb.append(builder.title).append(' ');
            }
            if (!TextUtils.isEmpty(builder.content)) {
                sb.append(builder.content);
            }
            if (!TextUtils.isEmpty(builder.buttonTag)) {
                sb.append(' ').append(builder.buttonTag);
            }
            text.setText(sb.toString());
            // Width 0 with weight 1 lets the text take all the room the close mark leaves.
            bar.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the tap does nothing.
                    if (builder.listener != null) {
                        builder.listener.onClick(v);
                    }
                }
            });
            if (builder.showClose) {
                TextView close = new TextView(activity);
                close.setText("×");
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes only this bar; the container stays visible even when it becomes
                        // empty.
                        container.removeView(bar);
                        if (builder.listener != null) {
                            builder.listener.onClose(v);
                        }
                    }
                });
                bar.addView(close);
            }
            container.addView(bar);
            // The container is made visible even if it was hidden before, since a bar now sits in
            // it.
            container.setVisibility(View.VISIBLE);
        }
    }
}
