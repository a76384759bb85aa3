// stubs/ replacement, basecore library (not served): a confirm or cancel dialog.
package com.brarefen.basecore.widget;

import android.app.AlertDialog;
import android.content.Context;

public class ConfirmDialog {
    private final AlertDialog dialog;

    private ConfirmDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public interface OnDialogClickListener {
        void confirm();

        void cancel();
    }

    public static class Builder {
        private final AlertDialog.Builder builder;
        private OnDialogClickListener listener;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitleName(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setConfirmBtn(String text) {
            builder.setPositiveButton(text, (d, which) -> listener.confirm());
            return this;
        }

        public Builder setCancelBtn(String text) {
            builder.setNegativeButton(text, (d, which) -> listener.cancel());
            return this;
        }

        public Builder setOnDialogClickListener(OnDialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        public ConfirmDialog create() {
            return new ConfirmDialog(builder.create());
        }
    }
}
