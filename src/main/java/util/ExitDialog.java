/*
 * Builds the dialog from the dialog_exit layout, fills in the caller's message and wires both
 * buttons straight to the caller's listeners. Neither button dismisses the dialog by itself, so
 * each listener must dismiss it or leave the screen.
 */
package util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalvitia.angle.R;

/**
 * Asks whether to go back to the menu: one button calls menuListener, the other dismissListener.
 */
public class ExitDialog extends Dialog {

    public ExitDialog(Context context, String message, View.OnClickListener menuListener,
            View.OnClickListener dismissListener) {
        super(context);
        setContentView(R.layout.dialog_exit);
        ((TextView) findViewById(R.id.message)).setText(message);
        findViewById(R.id.menu).setOnClickListener(menuListener);
        findViewById(R.id.cancel).setOnClickListener(dismissListener);
    }
}
