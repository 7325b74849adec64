package com.cydetia.view.xuex.other.component.qrcode.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Result of a scanned join code: shows the community ("joinCommunityID") and, for a group code,
 * the group ("joinGroupID") it invites to.
 */
public class QrcodeResultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String communityID = getIntent().getStringExtra("joinCommunityID");
        String groupID = getIntent().getStringExtra("joinGroupID");
        TextView text = new TextView(this);
        StringBuilder sb = new StringBuilder();
        sb.append("communityID: ").append(communityID);
        if (groupID != null) {
            sb.append("\ngroupID: ").append(groupID);
        }
        text.setText(sb.toString());
        setContentView(text);
    }
}
