/*
 * Shows the text of one message, taken from the "content" string extra that MessageActivity puts
 * on its Intent, under a toolbar with the same title as the list screen. Unlike the other screens,
 * it extends AppCompatActivity directly. It sets its layout in onCreate before init, because init
 * looks up views in that layout.
 */
package com.quavevo.liangla.xiamen.module.entry.mine.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavevo.liangla.xiamen.R;

public class MessageDetailsActivity extends AppCompatActivity {

    private TextView messageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        init();
    }

    private void init() {
        initToolbar();
        Intent msgIntent = getIntent();
        // If the extra is missing, getStringExtra returns null, and the TextView shows empty text.
        String content = msgIntent.getStringExtra("content");
        messageText = findViewById(R.id.msgdetailtv);
        messageText.setText(content);
    }

    //Toolbar
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);


        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ImageView back = findViewById(R.id.iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageDetailsActivity.this.finish();
            }
        });
        TextView text = findViewById(R.id.tv_toolbartitle);
        text.setText("我的消息");
    }


}
