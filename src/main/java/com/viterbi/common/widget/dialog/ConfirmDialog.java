/*
 * Declares the two-button callback that DialogUtil fires from its cancel and confirm buttons.
 */
package com.viterbi.common.widget.dialog;

public class ConfirmDialog {

    public interface OnDialogClickListener {
        void confirm();

        void cancel();
    }
}
