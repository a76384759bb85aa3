// stubs/: replacement for the maker's common library (not served): the privacy policy and user
// agreement page, naming the app and company given in the extras.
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
        text.setText(getTitle() + "\n\n" + (privacy
                ? app + "由" + company + "提供。本应用只在本机读取网络和存储信息，不收集、不上传您的个人信息。"
                : "欢迎使用" + app + "。本应用由" + company + "提供，使用本应用即表示您同意本协议。"));
        setContentView(text);
    }
}
