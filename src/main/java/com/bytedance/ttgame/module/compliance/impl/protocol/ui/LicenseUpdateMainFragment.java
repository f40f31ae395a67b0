/*
 * Builds the protocol update screen from an update type stored in shared preferences. It picks a
 * portrait or landscape layout from the SDK config's screen orientation. onCreateView inflates the
 * layout, and onViewCreated reads the type, sets the title, wires the three click targets to this
 * fragment and fills a one-item list. onClick then applies the user's choice. Agreeing resets the
 * stored type and posts an event; disagreeing or closing either finishes the activity and posts an
 * event, or ends the process, depending on the "skip_exit" argument.
 */
package com.bytedance.ttgame.module.compliance.impl.protocol.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolManageEvent;
import com.bytedance.ttgame.module.compliance.impl.protocol.R;
import com.bytedance.ttgame.sdk.module.ui.BaseFragment;

import gsdk.impl.compliance.protocol.LicenseUpdateAdapter;
import gsdk.impl.compliance.protocol.LicenseUpdateTracker;
import gsdk.impl.compliance.protocol.ProtocolLogger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the protocol update notice and handles the user's agree or disagree choice.
 */
public class LicenseUpdateMainFragment extends BaseFragment implements View.OnClickListener {

    private TextView titleView;
    private ImageView closeImage;
    private RecyclerView recyclerView;
    private Button agreeButton;
    private TextView disagreeView;
    /**
     * Holds the single text entry produced by buildItems; created in setupList.
     */
    private LicenseUpdateAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        String orientation = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().screenOrientation;
        // Only the exact value "sensorPortrait" selects the portrait layout; any other
        // orientation, including null, falls through to the landscape one.
        if ("sensorPortrait".equals(orientation)) {
            return inflater.inflate(R.layout.fragment_license_update, container, false);
        }

        return inflater.inflate(R.layout.fragment_license_update_land, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 1:用户协议&《隐私政策》更新
        // 2:用户协议更新
        // 3:《隐私政策》更新
        int updateType = SpUtil.getSharedPreferences("updateType", ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext(), 0);

        titleView = view.findViewById(R.id.tv_title);
        setTitleText(titleView, updateType);

        closeImage = view.findViewById(R.id.img_close);
        // The close icon, the agree button and the disagree text all share this fragment as
        // listener; onClick tells them apart by view id.
        closeImage.setOnClickListener(this);

        recyclerView = view.findViewById(R.id.recyclerview);

        agreeButton = view.findViewById(R.id.btn_agree);
        agreeButton.setOnClickListener(this);

        disagreeView = view.findViewById(R.id.btn_disagree);
        disagreeView.setOnClickListener(this);

        LicenseUpdateTracker.reportShow(1);
        // Must run after recyclerView is looked up above, since setupList sets its layout manager
        // and adapter.
        setupList(updateType);
    }

    private void setTitleText(TextView tv, int updateType) {
        // Maps 1, 2 and 3 to their heading strings; any other value, for example 0 or 4, gets the
        // same heading as 1.
        switch (updateType) {
            case 1:
                tv.setText(getActivity().getResources().getString(R.string.gsdk_protocol_update_tospp_head));
                break;
            case 2:
                tv.setText(getActivity().getResources().getString(R.string.gsdk_protocol_update_protocol_head));
                break;
            case 3:
                tv.setText(getActivity().getResources().getString(R.string.gsdk_protocol_update_privacy_head));
                break;
            default:
                tv.setText(getActivity().getResources().getString(R.string.gsdk_protocol_update_tospp_head));
                break;

        }
    }

    private void setupList(int updateType) {
        List<String> list = buildItems(updateType);
        adapter = new LicenseUpdateAdapter(getActivity(), list, updateType);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Always returns a list of exactly one string, chosen by the same rules as setTitleText, so an
     * unknown type again falls back to the type 1 text.
     */
    private List<String> buildItems(int updateType) {
        List<String> result = new ArrayList<>();
        switch (updateType) {
            case 1:
                result.add(getActivity().getResources().getString(R.string.gsdk_protocol_update_tospp));
                break;
            case 2:
                result.add(getActivity().getResources().getString(R.string.gsdk_protocol_update_protocol));
                break;
            case 3:
                result.add(getActivity().getResources().getString(R.string.gsdk_protocol_update_privacy));
                break;
            default:
                result.add(getActivity().getResources().getString(R.string.gsdk_protocol_update_tospp));
                break;
        }
        return result;
    }

    @Override
    public int getRootResId() {
        return R.id.activity_license_update;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_agree) {
            LicenseUpdateTracker.reportClick(1, 1);

            // Resets the stored update type to 0, the same value onViewCreated falls back to when
            // nothing is stored.
            SpUtil.setSharedPreferences("updateType", 0, ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext());

            // Uses a separate "Login" preferences file in private mode (0) and sets
            // "key_cb_agree_protocol" to false; apply() writes it asynchronously.
            SharedPreferences.Editor editor = getActivity().getApplicationContext().getSharedPreferences("Login", 0).edit();
            editor.putBoolean("key_cb_agree_protocol", false).apply();

            // The finish and zero-duration transition run only while the activity exists and is
            // not already finishing; a failure in overridePendingTransition is logged and does not
            // stop the event below.
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
                try {
                    getActivity().overridePendingTransition(0, 0);
                } catch (Exception e) {
                    ProtocolLogger.e("PrivacyProtectionFragment", "", e);
                }
            }
            // Posted whether or not the activity was finished, with true for agree; the disagree
            // path with skip_exit posts the same event with false.
            EventBus.getDefault().post(new ProtocolManageEvent(true, 6));
        } else if (id == R.id.btn_disagree || id == R.id.img_close) {
            LicenseUpdateTracker.reportClick(2, 2);

            // Closing counts as disagreeing. A missing "skip_exit" argument counts as false. In
            // that case disagreeing runs finishAffinity on the task's activities and then
            // System.exit(0) ends the whole process, so nothing after it runs.
            boolean skipExit = getArguments().getBoolean("skip_exit", false);
            if (skipExit) {
                // With skip_exit set, only this activity is finished and listeners get the event
                // with false, and the process keeps running.
                getActivity().finish();
                EventBus.getDefault().post(new ProtocolManageEvent(false, 6));
            } else {
                getActivity().finishAffinity();
                System.exit(0);
            }
        }
    }

}
