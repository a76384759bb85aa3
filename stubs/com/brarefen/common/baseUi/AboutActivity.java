// stubs/ replacement, common library (not served): the app's name, icon and version.
package com.brarefen.common.baseUi;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

public class AboutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageManager manager = getPackageManager();
        ApplicationInfo app = getApplicationInfo();
        TextView text = new TextView(this);
        text.setPadding(40, 40, 40, 40);
        text.setCompoundDrawablesWithIntrinsicBounds(null, app.loadIcon(manager), null, null);
        try {
            text.setText(app.loadLabel(manager) + "\n版本 " + manager.getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        setContentView(text);
    }
}
