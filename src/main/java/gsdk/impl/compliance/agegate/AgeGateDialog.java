/*
 * Shows the age dialog only when AgeGateState says the gate is neither passed nor cooling down;
 * otherwise it answers at once. The cloud window type picks a checkbox or a number field. Either
 * way the OK button leads to answer, which stores the outcome in AgeGateState before calling back.
 */
package gsdk.impl.compliance.agegate;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateCallback;
import com.bytedance.ttgame.module.compliance.impl.protocol.R;

/**
 * The age dialog: asks the age once (or, in the checkbox window, to confirm the limit age). At or
 * above the limit the gate is passed for good; below it the gate cools down. Answers true when
 * passed.
 */
public final class AgeGateDialog {

    private AgeGateDialog() {
    }

    public static void show(Activity activity, IAgeGateCallback callback) {
        // Passed answers true; cooling answers false. With no store, passed is false and the
        // cooling check returns its default false, so the dialog is shown.
        if (AgeGateState.passed() || AgeGateState.isInCoolingPeriod(false, "dialog")) {
            callback.onResult(AgeGateState.passed());
            return;
        }
        int limit = AgeGateState.limitAge();
        // The back key and outside taps don't close it, so OK is the only way out and a state is
        // always stored.
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity).setTitle(R.string.gsdk_age_gate_title).setCancelable(false);
        if (AgeGateState.windowType() == AgeGateState.WINDOW_CHECKBOX) {
            CheckBox confirm = new CheckBox(activity);
            confirm.setText(activity.getString(R.string.gsdk_age_gate_confirm, limit));
            confirm.setChecked(AgeGateState.checkboxDefaultChecked());
            dialog.setView(confirm).setPositiveButton(android.R.string.ok, (d, w) -> answer(confirm.isChecked(), callback));
        } else {
            EditText age = new EditText(activity);
            age.setInputType(InputType.TYPE_CLASS_NUMBER);
            age.setHint(R.string.gsdk_age_gate_hint);
            dialog.setView(age).setPositiveButton(android.R.string.ok, (d, w) -> {
                String text = age.getText().toString().trim();
                // Empty text fails. Text of four or more digits is refused before parseInt runs,
                // which keeps the number within int range. With limit 13, "12" fails, "13" passes
                // and "1000" fails.
                answer(!text.isEmpty() && text.length() < 4 && Integer.parseInt(text) >= limit, callback);
            });
        }
        dialog.show();
    }

    private static void answer(boolean passed, IAgeGateCallback callback) {
        // A pass is stored for good, and a failure starts the cooling period from now. The null
        // callback means no judgement follows.
        AgeGateState.setState(!passed, passed, null);
        callback.onResult(passed);
    }
}
