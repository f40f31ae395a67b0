/*
 * Tests drive IAgeGateService against cloud config published through CloudAtBackend. judge() turns
 * the callback API into a return value, and it fails the test on onFailed. ageGate() resets
 * ShadowAlertDialog, so getLatestAlertDialog returns only a dialog shown by that call. ok() clicks
 * the positive button and idles the main looper. The tests show that query, modify and judge share
 * one cooling state, that the cooling ends after the cloud's gateCD hours, and that the dialog's
 * answer is remembered until the cooling state is cleared.
 */
package com.bytedance.ttgame.module.compliance.impl.agegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bytedance.ttgame.rocketapi.Rocket;
import com.bytedance.ttgame.testing.GameStart;
import com.bytedance.ttgame.module.compliance.CloudAtBackend;
import com.bytedance.ttgame.module.compliance.api.agegate.AgeGateResult;
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateResultCallback;
import com.bytedance.ttgame.module.compliance.api.agegate.IAgeGateService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.RuleChain;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AgeGateServiceTest {

    private final CloudAtBackend cloud = new CloudAtBackend();
    @Rule
    public final RuleChain start = RuleChain.outerRule(cloud).around(new GameStart());
    private IAgeGateService service;
    private Activity activity;

    @Before
    public void open() {
        service = Rocket.getInstance().getComponent(IAgeGateService.class);
        // setup() takes the activity through create, start and resume, so it can host dialogs and
        // serve as the home activity for publish.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private AgeGateResult judge() {
        AtomicReference<AgeGateResult> answer = new AtomicReference<>();
        service.judgeAgeGate(new IAgeGateResultCallback<AgeGateResult>() {
            @Override
            public void onSuccess(AgeGateResult result) {
                answer.set(result);
            }

            @Override
            public void onFailed(AgeGateResult result) {
                throw new AssertionError(result.getGsdkError());
            }
        });
        // The answer is read as soon as judgeAgeGate returns, so this works only when the callback
        // runs before then; otherwise judge returns null.
        return answer.get();
    }

    /** Opens the age dialog; answers the dialog (null when the gate answered without it) and the result. */
    private AlertDialog ageGate(AtomicReference<Boolean> result) {
        // After the reset, a null from getLatestAlertDialog means this call answered without
        // showing a dialog.
        ShadowAlertDialog.reset();
        service.ageGate(activity, result::set);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void queryModifyAndJudgeShareOneCoolingState() throws Exception {
        // With ageLimit 18 published, judge reports error code 0, window type 1, limit age 18 and
        // no cooling.
        cloud.publish(new JSONObject().put("ageLimit", 18), activity);
        assertFalse(service.queryAgeGateStatus());
        AgeGateResult result = judge();
        assertEquals(0, result.getGsdkError().getCode());
        assertEquals(1, result.getWindowType());
        assertEquals(18, result.getLimitAge());
        assertFalse(result.isInCoolingPeriod());
        // The result's timestamp must lie within one minute of the test's own clock.
        assertTrue(Math.abs(System.currentTimeMillis() - result.getCurrentTimeStamp()) < 60_000);
        assertTrue(service.getShouldShowAgeConfirmInfo());

        // Turning the status on puts the gate into cooling, which query and judge both report, and
        // the age confirmation info is no longer to be shown.
        service.modifyAgeGateStatus(true);
        assertTrue(service.queryAgeGateStatus());
        assertTrue(judge().isInCoolingPeriod());
        assertFalse(service.getShouldShowAgeConfirmInfo());
        service.modifyAgeGateStatus(false);
        assertFalse(service.queryAgeGateStatus());
    }

    @Test
    public void theCoolingPeriodEndsAfterTheCloudsHours() throws Exception {
        cloud.publish(new JSONObject().put("gateCD", 2), activity);
        service.modifyAgeGateStatus(true);
        // Backdates the cooling start to 3 hours ago: now minus 10_800_000 ms is more than
        // gateCD's 2 × 3_600_000 = 7_200_000 ms, so the query reads the cooling as over.
        RuntimeEnvironment.getApplication().getSharedPreferences("gsdk_age_gate", Context.MODE_PRIVATE).edit()
                .putLong("cooling_since", System.currentTimeMillis() - 3 * 3_600_000L).apply();
        assertFalse(service.queryAgeGateStatus());
    }

    @Test
    public void theDialogAsksTheAgeOnceItIsPassed() {
        AtomicReference<Boolean> result = new AtomicReference<>();
        AlertDialog dialog = ageGate(result);
        // With no cloud config published, the dialog asks for an age. Entering 9 fails the gate
        // and starts cooling, so the next ageGate answers false without showing a dialog.
        findEdit(dialog).setText("9");
        ok(dialog);
        assertFalse(result.get());
        assertTrue(service.queryAgeGateStatus());
        assertNull(ageGate(result));
        assertFalse(result.get());

        // Clearing the cooling lets the dialog show again. Entering 30 passes, and that pass is
        // then returned without a dialog; result is reset to null first, so true can only come
        // from the new answer.
        service.modifyAgeGateStatus(false);
        dialog = ageGate(result);
        findEdit(dialog).setText("30");
        ok(dialog);
        assertTrue(result.get());
        result.set(null);
        assertNull(ageGate(result));
        assertTrue(result.get());
    }

    @Test
    public void theCheckboxWindowConfirmsTheLimitAge() throws Exception {
        // gateType 2 selects the checkbox window, whose label names the published limit age of 16.
        cloud.publish(new JSONObject().put("gateType", 2).put("ageLimit", 16), activity);
        assertEquals(2, service.getWindowTypeWithDefaultStrategy());
        AtomicReference<Boolean> result = new AtomicReference<>();
        AlertDialog dialog = ageGate(result);
        CheckBox confirm = (CheckBox) findView(dialog, CheckBox.class);
        assertEquals("I am 16 or older", confirm.getText().toString());
        // The checkbox starts in the service's default state before the test ticks it.
        assertEquals(service.getCheckboxDefaultStatus(), confirm.isChecked());
        confirm.setChecked(true);
        ok(dialog);
        assertTrue(result.get());
    }

    private static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted to the main thread, so the result
        // is set before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText findEdit(AlertDialog dialog) {
        return (EditText) findView(dialog, EditText.class);
    }

    /** The dialog's first view of the type. */
    private static View findView(AlertDialog dialog, Class<?> type) {
        // Breadth-first search from the decor view: the first match in level order is returned,
        // and if the whole tree holds none the search throws AssertionError.
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(dialog.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.poll();
            if (type.isInstance(view)) return view;
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
