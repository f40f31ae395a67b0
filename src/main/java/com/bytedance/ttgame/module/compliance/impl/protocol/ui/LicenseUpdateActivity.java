/*
 * Hosts the update-guide fragment in a bare FrameLayout and adds that fragment only on a fresh
 * start.
 */
package com.bytedance.ttgame.module.compliance.impl.protocol.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

/** The terms-update guide: hosts LicenseUpdateMainFragment, its extras ("skip_exit") as arguments. */
public class LicenseUpdateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LicenseUpdateMainFragment fragment = new LicenseUpdateMainFragment();
        FrameLayout root = new FrameLayout(this);
        // The container takes the fragment's root id so the replace below targets it.
        root.setId(fragment.getRootResId());
        setContentView(root);
        // After recreation the FragmentManager restores the fragment itself; adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            Bundle arguments = getIntent().getExtras();
            // An Intent without extras still gives the fragment an empty Bundle, never null
            // arguments.
            fragment.setArguments(arguments == null ? new Bundle() : arguments);
            getFragmentManager().beginTransaction().replace(root.getId(), fragment).commit();
        }
    }
}
