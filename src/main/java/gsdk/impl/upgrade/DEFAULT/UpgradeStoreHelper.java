/*
 * Opens an app-store link through a view intent for an activity and returns whether an activity
 * was started. It returns false without opening anything if the activity is null or the link is
 * empty. It also returns false if isHykbInstalled reports true, if no package manager is
 * available, or if nothing resolves the link. isHykbInstalled defers to the upgrade service
 * registered in the module manager.
 */
package gsdk.impl.upgrade.DEFAULT;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.upgrade.api.IUpgradeService;

import java.util.List;

import timber.log.Timber;

public class UpgradeStoreHelper {

    public static boolean openStoreLink(Activity activity, String storeLink) {
        if (activity == null || TextUtils.isEmpty(storeLink)) {
            Timber.e("UpgradeService, JumpToStore failed, param is invalid");
            return false;
        }

        // A true result stops the jump and returns false, the same value the failure cases return.
        boolean isHykbInstalled = isHykbInstalled(activity);
        if (isHykbInstalled) {
            Timber.i("BaseUpgradeService,checkHykbAppInstalled return true");
            return false;
        }

        Uri uri = Uri.parse(storeLink);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);

        PackageManager packageManager = activity.getPackageManager();
        if (packageManager == null) {
            return false;
        }

        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, the ones an
        // implicit startActivity can launch. This check keeps startActivity from throwing
        // ActivityNotFoundException.
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(
                intent, PackageManager.MATCH_DEFAULT_ONLY);
        if ((resolveInfoList == null || resolveInfoList.size() == 0)) {
            Timber.e("UpgradeService, JumpToStore failed, url: " + storeLink);
            return false;
        }
        // Reached only when at least one activity resolves the link, so this call opens the store
        // page.
        activity.startActivity(intent);
        Timber.i("UpgradeService, JumpToStore success");
        return true;
    }

    public static boolean isHykbInstalled(Activity activity) {
        // The registered IUpgradeService (its proxy) answers. With no service registered this
        // returns false.
        IUpgradeService service = ModuleManager.INSTANCE
                .getService(IUpgradeService.class);
        if (service != null) {
            return service.isHykbUpdateInstalled(activity);
        }
        Timber.i("BaseUpgradeService, checkHykbAppInstalled return false");
        return false;
    }
}
