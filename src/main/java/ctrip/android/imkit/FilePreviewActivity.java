/*
 * Reads the file's name, size and url from the launching intent and builds the page in code: a
 * vertical column holding the name, the size as formatted text, and a button that hands the url to
 * another app. Of the extra keys declared here, only the name, url and size are read by this page.
 */
package ctrip.android.imkit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ctrip.android.imlib.sdk.utils.FileUtil;

/**
 * Shows a file of a file message: its name and size, and opens it in an app that can show it.
 */
public class FilePreviewActivity extends BaseActivity {
    public static final String FILE_NAME = "file_name";
    public static final String FILE_URL = "file_url";
    public static final String FILE_SIZE = "file_size";
    public static final String FILE_PATH = "file_path";
    public static final String MSG_ID = "msg_id";
    public static final String MSG_LOCAL_ID = "msg_local_id";
    public static final String MSG_BIZ_TYPE = "msg_biz_type";
    public static final String SELF_MESSAGE = "self_message";
    public static final String MSG_REC_TIME = "msg_rec_time";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Declared final so that the click listener below can capture it.
        final String fileUrl = intent.getStringExtra(FILE_URL);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setText(intent.getStringExtra(FILE_NAME));
        layout.addView(name);
        TextView size = new TextView(this);
        // A missing size extra reads as 0 before it is formatted.
        size.setText(FileUtil.formatFileSize(intent.getLongExtra(FILE_SIZE, 0)));
        layout.addView(size);
        Button open = new Button(this);
        open.setText(android.R.string.ok);
        // The button is disabled when the intent carries no url, so a tap cannot reach the handler
        // with a null or empty one.
        open.setEnabled(!TextUtils.isEmpty(fileUrl));
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl));
                // resolveActivity returns null when no installed app handles the url. Checking it
                // skips startActivity in that case, which would otherwise throw
                // ActivityNotFoundException.
                if (view.resolveActivity(getPackageManager()) != null) {
                    startActivity(view);
                }
            }
        });
        layout.addView(open);
        setContentView(layout);
    }
}
