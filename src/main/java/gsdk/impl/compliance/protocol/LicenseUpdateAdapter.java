/*
 * Shows a list of strings as plain TextView rows in a RecyclerView. Tapping a row asks the
 * protocol service to open the privacy panel when the update type is 3, and the protocol panel
 * otherwise. The context must be an Activity, because the click casts it to one.
 */
package gsdk.impl.compliance.protocol;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService;

import java.util.List;

/** The update guide's rows; a tap opens the updated agreement (type 3: the privacy policy). */
public class LicenseUpdateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<String> items;
    private final int updateType;

    public LicenseUpdateAdapter(Context context, List<String> items, int updateType) {
        this.context = context;
        this.items = items;
        this.updateType = updateType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        // Padding is given in pixels, not density-independent units.
        row.setPadding(0, 12, 0, 12);
        // ViewHolder is abstract, so an empty anonymous subclass is the holder.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position));
        // Each bind sets a new listener. Every row opens the same panel whatever its position,
        // chosen only by updateType.
        holder.itemView.setOnClickListener(v -> {
            IProtocolService protocol = ModuleManager.INSTANCE.getService(IProtocolService.class);
            // The privacy panel is opened with null as its second argument.
            if (updateType == 3) protocol.openPrivacyPanel((Activity) context, null);
            else protocol.openProtocolPanel((Activity) context);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
