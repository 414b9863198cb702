/*
 * Turns web links and phone numbers inside a chat message into clickable, colored spans on an
 * IMTextView. changeHttpOrTelURLView scans the text with a link pattern and, only when that finds
 * nothing, with a phone pattern, wrapping each match in an HttpURLSpan or a TelURLSpan. Clicking
 * an HttpURLSpan opens its address through ChatH5Util, while a TelURLSpan goes through
 * createTelDialog to Utils.makeCall along with its message id and token. Each method first defers
 * to a PatchDispatcher target for its index when one is registered.
 */
package ctrip.android.imkit.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.widget.JustifyTextView;
import ctrip.android.imkit.widget.chat.LinkTextViewMovementMethod;
import ctrip.android.kit.widget.IMTextView;

import patch.runtime.dispatch.PatchDispatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class URLUtils {

    public static void changeHttpOrTelURLView(IMTextView imTextView, String customMessage, String mMessageID, String token, boolean needMoreItem) {
        // The boolean reaches the dispatch target as a Byte of 1 or 0.
        if (PatchDispatcher.getTarget("", 1) != null) {
            PatchDispatcher
                    .getTarget("", 1).invoke(1, new Object[]{imTextView, customMessage, mMessageID, token, new Byte(needMoreItem ? (byte) 1 : (byte) 0)}, null);
            return;
        }
        // A null message is treated as empty, which gives a view with no spans.
        if (customMessage == null)
            customMessage = "";
        SpannableString builder = new SpannableString(customMessage);
        Pattern telPattern = Pattern
                .compile("");
        Pattern htmlPatter = Pattern.compile("");
        Matcher matcher = telPattern.matcher(customMessage);
        Matcher httpMatcher = htmlPatter.matcher(customMessage);
        boolean flagHttp = false;
        // Each find resumes one character past the previous match's end, so the character right
        // after a match can never start the next match.
        for (int i = 0; i < customMessage.length(); ) {
            boolean flag = httpMatcher.find(i);
            if (!flag) {
                break;
            }
            String tel = customMessage.substring(httpMatcher.start(),
                    httpMatcher.end());
            tel = "" + tel;
            // When needMoreItem is true, the link color is the fixed int -14123526; otherwise it
            // is parsed from a color string.
            HttpURLSpan span = new HttpURLSpan(tel, !needMoreItem ? Color
                    .parseColor("") : -14123526);
            builder.setSpan(span, httpMatcher.start(), httpMatcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            i = httpMatcher.end() + 1;
            flagHttp = true;
        }
        boolean flagTel = false;
        // Phone numbers are linked only when no web link was found, so a message that has both
        // keeps its numbers as plain text.
        if (!flagHttp) {
            for (int i = 0; i < customMessage.length(); ) {
                boolean flag = matcher.find(i);
                if (!flag) {
                    break;
                }
                String tel = customMessage.substring(matcher.start(),
                        matcher.end());
                tel = "" + tel;
                TelURLSpan span = new TelURLSpan(tel, !needMoreItem ? Color
                        .parseColor("") : -14123526
                        , mMessageID, token);
                builder.setSpan(span, matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                i = matcher.end() + 1;
                flagTel = true;
            }
        }

        // Justified layout stays on only for messages with no link at all.
        if (imTextView instanceof JustifyTextView) {
            ((JustifyTextView) imTextView).setNeedJustify(!(flagHttp || flagTel));
        }
        imTextView.setText(builder);
        // This movement method is what routes touches on the text to the spans' onClick.
        imTextView.setMovementMethod(LinkTextViewMovementMethod
                .getInstance());
    }

    /**
     * Span for a phone-number match; it holds the number, the message id, and the token passed in
     * as localId.
     */
    private static class TelURLSpan extends ClickableSpan {
        private String number;
        private int color;
        private String msgId;
        private String localId;

        @Override
        public void onClick(View widget) {
            if (PatchDispatcher.getTarget("", 1) != null) {
                PatchDispatcher
                        .getTarget("", 1).invoke(1, new Object[]{widget}, this);
                return;
            }
            // Stripping overwrites the stored number, so a later click sees the shortened value
            // and strips four more characters only if the prefix is still there.
            if (!TextUtils.isEmpty(number)) {
                if (number.startsWith("")) {
                    number = number.substring(4);
                }
            }

            URLUtils.createTelDialog(widget.getContext(), number, msgId, localId);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (PatchDispatcher.getTarget("", 2) != null) {
                PatchDispatcher
                        .getTarget("", 2).invoke(2, new Object[]{ds}, this);
                return;
            }
            // Overriding without calling super drops ClickableSpan's default link color and
            // underline, so the span shows only this color.
            ds.setColor(color);
        }

        private TelURLSpan(String number, int color, String msgId, String localId) {
            this.number = number;
            this.color = color;
            this.msgId = msgId;
            this.localId = localId;
        }
    }

    /**
     * Span for a web-link match, holding the address to open and its draw color.
     */
    public static class HttpURLSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            if (PatchDispatcher.getTarget("", 1) != null) {
                PatchDispatcher
                        .getTarget("", 1).invoke(1, new Object[]{widget}, this);
                return;
            }
            // An empty address does nothing. Otherwise a four-character prefix may be stripped and
            // a fixed string may be prepended after a case-insensitive prefix test, with each
            // change written back to jumpURL before the address is opened.
            if (TextUtils.isEmpty(jumpURL))
                return;
            if (jumpURL.startsWith(""))
                jumpURL = jumpURL.substring(4);
            if (jumpURL.toLowerCase().startsWith("")) {
                jumpURL = "" + jumpURL;
            }
            ChatH5Util.openUrl(widget.getContext(), jumpURL, null);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (PatchDispatcher.getTarget("", 2) != null) {
                PatchDispatcher
                        .getTarget("", 2).invoke(2, new Object[]{ds}, this);
                return;
            }
            ds.setColor(color);
        }

        private HttpURLSpan(String jumpURL, int color) {
            this.jumpURL = jumpURL;
            this.color = color;
        }

        private int color;
        private String jumpURL;
    }

    private static void createTelDialog(final Context ctx, String number, String msgId, String localId) {
        if (PatchDispatcher.getTarget("", 2) != null) {
            PatchDispatcher
                    .getTarget("", 2).invoke(2, new Object[]{ctx, number, msgId, localId}, null);
            return;
        }
        // Passes the number, message id and local id straight to Utils.makeCall; this method
        // builds no dialog of its own.
        Utils.makeCall(ctx, number, msgId, localId);
    }

    public static boolean isNetUrl(String url) {
        if (PatchDispatcher.getTarget("", 3) != null) {
            return (Boolean) PatchDispatcher
                    .getTarget("", 3).invoke(3, new Object[]{url}, null);
        }
        // Leading and trailing whitespace is ignored for both prefix tests, and null or empty
        // input returns false.
        return !TextUtils.isEmpty(url) && (url.trim().startsWith("") || url.trim().startsWith(""));
    }

}
