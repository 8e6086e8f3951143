/*
 * When send is tapped, reads the text box, trims it and, if anything is left, sends it as the
 * content parameter of a GET request to the feedback endpoint. The answer is parsed as a plain
 * Object and never read; only success or failure matters. RxLife delivers it on the main thread
 * and drops it once the activity is gone. Success thanks the user and closes the screen, while
 * failure shows a toast and keeps the text for another try.
 */
package com.privolio.ioiqwert.ppt.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.privolio.ioiqwert.ppt.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;

/** Sends the typed feedback to the server; an empty text is refused. */
public class FeedbackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ((QMUITopBarLayout) findViewById(R.id.topbar)).setTitle("意见反馈");
        EditText input = findViewById(R.id.input);
        findViewById(R.id.send).setOnClickListener(v -> {
            // Trimming first means a text of only spaces counts as empty.
            String content = input.getText().toString().trim();
            if (content.isEmpty()) {
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                return;
            }
            RxHttp.get("https://api.templates.example/v1/feedback")
                    .add("content", content)
                    .asClass(Object.class)
                    .to(RxLife.toMain(this))
                    .subscribe(answer -> {
                        Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                        finish();
                    }, error -> Toast.makeText(this, "提交失败，请稍后再试", Toast.LENGTH_SHORT).show());
        });
    }
}
