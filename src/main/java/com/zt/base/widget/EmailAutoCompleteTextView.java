/*
 * An email field that suggests domain suffixes while the user types. performFiltering turns the
 * typed text into a filter key for the suffix list. The adapter shows each matching suffix joined
 * to the typed name, and replaceText builds the chosen address the same way. setAdapterString
 * swaps in another suffix list.
 */
package com.zt.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.zt.base.R;

public class EmailAutoCompleteTextView extends AutoCompleteTextView {

    private String[] emailSufixs = {"@qq.com", "@163.com", "@sina.com", "@sina.cn", "@sohu.com","@gmail.com"};

    public EmailAutoCompleteTextView(Context context) {
        super(context);
        init(context);
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setAdapterString(String[] suksix){
        // Null or empty arrays are ignored, so the current list stays in use.
        if(suksix != null && suksix.length >0){
            emailSufixs = suksix;
            setAdapter(new EmailAutoCompleteAdapter(getContext(), R.layout.auto_complete_item, emailSufixs));
        }
    }


    private void init(Context context) {
        setAdapter(new EmailAutoCompleteAdapter(context, R.layout.auto_complete_item, emailSufixs));
        setThreshold(1);// 输入1个字母后就会提示
    }

    @Override
    protected void replaceText(CharSequence text) {
        String currentContent = getText().toString();
        int index = currentContent.indexOf("@");

        if (index != -1) {// 有@
            currentContent = currentContent.substring(0, index);
        }

        // 拼接上选中的邮箱后缀
        super.replaceText(currentContent + text);
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        // Any exception raised during filtering is caught and ignored.
        try {
            String content = text.toString();
            int index = content.indexOf("@");
            // With no "@", a name made only of letters, digits and _ is filtered with "@", which
            // every default suffix starts with, so all of them are offered. Any other character,
            // or empty text, closes the list.
            if (index == -1) {
                if (content.matches("^[a-zA-Z0-9_]+$")) {// 只有字母、数字、_
                    super.performFiltering("@", keyCode);
                } else {
                    dismissDropDown();
                }
            } else {
                // With an "@", only the part from it on is the key: "abc@si" filters with "@si"
                // and keeps "@sina.com" and "@sina.cn".
                String after = content.substring(index); // 字符“@”后面的字符串
                super.performFiltering(after, keyCode);
            }
        } catch (Exception e) {
        }
    }

    private class EmailAutoCompleteAdapter extends ArrayAdapter<String> {

        public EmailAutoCompleteAdapter(Context context, int resource, String[] emails) {
            super(context, resource, emails);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.auto_complete_item, null);
            }

            TextView textView = (TextView) convertView.findViewById(R.id.tv);
            // getText here is the outer text view's text, since ArrayAdapter has no such method.
            // Each row is the typed name, cut before any "@", plus the suffix.
            String currentContent = getText().toString(); // 当前用户输入的内容
            int index = currentContent.indexOf("@");
            if (index != -1) {// 有@
                currentContent = currentContent.substring(0, index);
            }

            textView.setText(currentContent + getItem(position));// 拼接上选中的邮箱后缀

            return convertView;
        }
    }
}
