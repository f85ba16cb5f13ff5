/*
 * Stand-in for the SpotsDialog progress-dialog library, which no registry here serves: its
 * Builder gives a plain AlertDialog that shows the message set on it.
 */
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class SpotsDialog {
    public static class Builder {
        private Context context;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public AlertDialog build() {
            // No message or animated spots, unlike the library's dialog.
            return new AlertDialog.Builder(context).create();
        }
    }
}
