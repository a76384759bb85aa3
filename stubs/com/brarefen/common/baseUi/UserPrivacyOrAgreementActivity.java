// stubs/ replacement, common library (not served): the privacy policy or user agreement.
package com.brarefen.common.baseUi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class UserPrivacyOrAgreementActivity extends Activity {

    public enum PRIVACY {privacy, agreement}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String app = intent.getStringExtra("replayAppName");
        String company = intent.getStringExtra("replayCompanyName");
        boolean privacy = PRIVACY.privacy.name().equals(intent.getStringExtra("type"));
        setTitle(privacy ? "隐私政策" : "用户协议");
        TextView text = new TextView(this);
        text.setPadding(40, 40, 40, 40);
        text.setText(getTitle() + "\n\n" + app + "由" + company + "提供" + (privacy ? "，不收集您的个人信息。" : "，使用即表示同意本协议。"));
        setContentView(text);
    }
}
