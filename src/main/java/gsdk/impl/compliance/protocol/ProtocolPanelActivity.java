/*
 * Builds one tab per agreement from the serialized list in the intent. Tapping a tab sets the
 * title and loads that agreement's URL into the WebView, and the first tab is clicked on create so
 * a page shows at once. The close button and the back key both go through closeByUser, which may
 * post a close event before finishing.
 */
package gsdk.impl.compliance.protocol;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolInfo;
import com.bytedance.ttgame.module.compliance.impl.protocol.ProtocolManageEvent;
import com.bytedance.ttgame.module.compliance.impl.protocol.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The protocol panel: one tab per agreement of "protocol_info", the chosen one's page below. Closed
 * by the user, it posts ProtocolManageEvent type 4 with code 19 when "is_need_close_event".
 */
public class ProtocolPanelActivity extends Activity {

    /**
     * The result code the close event carries.
     */
    public static final int CLOSED_BY_USER = 19;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gsdk_protocol_panel);
        WebView page = findViewById(R.id.web_protocol);
        TextView title = findViewById(R.id.tv_title);
        LinearLayout tabs = findViewById(R.id.ll_tabs);
        // When the extra is missing, no tabs are built and only the close button works.
        List<ProtocolInfo> infos = (List<ProtocolInfo>) getIntent().getSerializableExtra("protocol_info");
        if (infos != null) {
            for (ProtocolInfo info : infos) {
                TextView tab = new TextView(this);
                tab.setText(info.protocolTitle);
                tab.setPadding(24, 12, 24, 12);
                // Each lambda captures its own info, so every tab loads its own URL.
                tab.setOnClickListener(v -> {
                    title.setText(info.protocolTitle);
                    page.loadUrl(info.protocolUrl);
                });
                tabs.addView(tab);
            }
            // An empty list leaves no tab to click, and the page stays blank.
            if (!infos.isEmpty()) tabs.getChildAt(0).performClick();
        }
        findViewById(R.id.img_close).setOnClickListener(v -> closeByUser());
    }

    @Override
    public void onBackPressed() {
        // Back is routed through closeByUser instead of super, so it posts the same close event as
        // the close button; finish there ends the activity.
        closeByUser();
    }

    private void closeByUser() {
        if (getIntent().getBooleanExtra("is_need_close_event", false)) {
            // The code is set on the event's result after construction, so listeners can tell a
            // user close from other type 4 events.
            ProtocolManageEvent event = new ProtocolManageEvent(false, 4);
            event.result.code = CLOSED_BY_USER;
            EventBus.getDefault().post(event);
        }
        finish();
    }
}
