// stubs/ replacement, common library (not served): the first-run consent dialog.
package com.brarefen.common.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PermissionsDialog {
    private final AlertDialog dialog;

    public PermissionsDialog(Context context, Callback callback) {
        LinearLayout links = new LinearLayout(context);
        links.setPadding(60, 20, 60, 0);
        addLink(links, "《隐私政策》 ", callback::onYinsi);
        addLink(links, "《用户协议》", callback::onXieyi);
        dialog = new AlertDialog.Builder(context)
                .setTitle("用户协议与隐私政策")
                .setMessage("请阅读并同意后使用本应用。")
                .setView(links)
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> callback.onYes())
                .setNegativeButton("不同意", (d, which) -> callback.onNo())
                .create();
    }

    private static void addLink(LinearLayout parent, String text, Runnable onClick) {
        TextView link = new TextView(parent.getContext());
        link.setText(text);
        link.setTextColor(0xFF1E88E5);
        link.setOnClickListener(v -> onClick.run());
        parent.addView(link);
    }

    public void show() {
        dialog.show();
    }

    public interface Callback {
        void onYes();

        void onNo();

        void onYinsi();

        void onXieyi();
    }
}
