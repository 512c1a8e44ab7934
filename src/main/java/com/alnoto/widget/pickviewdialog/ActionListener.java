package com.alnoto.widget.pickviewdialog;

/**
 * Receives the done and cancel buttons of a picker dialog. The dialog passes itself, so the
 * listener can read its tag and the selected value.
 */
public interface ActionListener {
    void onDoneClick(BaseDialogFragment dialog);

    void onCancelClick(BaseDialogFragment dialog);
}
