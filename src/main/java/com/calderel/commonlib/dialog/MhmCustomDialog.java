/*
 * Builds a titleless dialog from the custom_dialog layout. A Builder collects the message, two
 * optional button texts with their listeners, and an emphasis choice. create() inflates the layout
 * and wires both buttons through one shared helper. Nothing reaches the views until create(), so
 * setters called afterwards don't change a dialog already built. Each create() call makes a fresh
 * dialog and layout from the Builder's current fields.
 */
package com.calderel.commonlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.calderel.commonlib.R;

/**
 * A message with up to two buttons, shown in layout custom_dialog. A button whose text was never
 * set is hidden; a click calls its listener, if any, then dismisses the dialog.
 */
public class MhmCustomDialog extends Dialog {

    public MhmCustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context mContext;
        private String mMessage;
        // 0: no button emphasized, 1: the positive one, 2: the negative one.
        private int mEmphasizeType = 0;
        /**
         * Null until setPositiveButton runs; create() hides the button while it stays null.
         */
        private String mPositiveButtonText;
        private String mNegativeButtonText;
        private DialogInterface.OnClickListener mPositiveButtonListener;
        private DialogInterface.OnClickListener mNegativeButtonListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setMessage(int messageResId) {
            // Resolves the resource right away with the Builder's context, so the id must be valid
            // at the time of this call.
            return setMessage(mContext.getString(messageResId));
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        /**
         * Any value other than 1 or 2 emphasizes neither button, since create() compares only
         * against those two.
         */
        public Builder setEmphasizeType(int emphasizeType) {
            mEmphasizeType = emphasizeType;
            return this;
        }

        /**
         * The listener may be null; the button still shows, and a click then only dismisses the
         * dialog.
         */
        public Builder setPositiveButton(int textResId, DialogInterface.OnClickListener listener) {
            mPositiveButtonText = mContext.getString(textResId);
            mPositiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textResId, DialogInterface.OnClickListener listener) {
            mNegativeButtonText = mContext.getString(textResId);
            mNegativeButtonListener = listener;
            return this;
        }

        public MhmCustomDialog create() {
            MhmCustomDialog dialog = new MhmCustomDialog(mContext);
            // Must come before setContentView, because the platform rejects window features
            // requested after content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflated with a null parent, so the XML root's layout params aren't resolved against
            // any container here.
            View layout = LayoutInflater.from(mContext).inflate(R.layout.custom_dialog, null);
            dialog.setContentView(layout);
            ((TextView) layout.findViewById(R.id.dlg_msg)).setText(mMessage);
            // mEmphasizeType 1 makes the positive button green and the negative white, 2 does the
            // reverse, and 0 leaves both white.
            initialButton(dialog, layout.findViewById(R.id.positiveButton),
                    mPositiveButtonText, mPositiveButtonListener,
                    DialogInterface.BUTTON_POSITIVE, mEmphasizeType == 1);
            initialButton(dialog, layout.findViewById(R.id.negativeButton),
                    mNegativeButtonText, mNegativeButtonListener,
                    DialogInterface.BUTTON_NEGATIVE, mEmphasizeType == 2);
            return dialog;
        }

        /**
         * Shared by both buttons. which is passed on to the listener as BUTTON_POSITIVE or
         * BUTTON_NEGATIVE, so one listener can tell the buttons apart.
         */
        private void initialButton(final Dialog dialog, Button button, String text,
                final DialogInterface.OnClickListener listener, final int which,
                boolean isEmphasized) {
            // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setBackgroundResource(isEmphasized ? R.drawable.common_dlg_btn_green_sel
                    : R.drawable.common_dlg_btn_white_sel);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, so it still gets a live dialog. Dismissing
                    // happens even when no listener was given.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    dialog.dismiss();
                }
            });
        }
    }
}
