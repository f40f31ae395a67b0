/*
 * Holds string keys and UI flags for the account module, process-wide mutable login settings in
 * AuthConfig, and the routine that builds the ordered list of login platforms.
 * refreshSortWithCloud picks a source list, checkValidity strips entries that lack a registered
 * provider or a platform ID, and the result is stored in AuthConfig.sort. checkValidity reads the
 * AuthConfig platform-ID fields and looks providers up through ModuleManager, so both must be in
 * place before a refresh runs. Otherwise the matching entries are dropped.
 */
package com.bytedance.ttgame.sdk.module.account.platform.api;

import android.text.TextUtils;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.gameprotect.api.ISecureService;

import java.util.ArrayList;
import java.util.List;

public interface AccountConstants {
    String SWITCH_ACCOUNT = "is_switch_account";
    String IS_NEED_SHOU_BACK = "is_need_shou_back";
    String ERROR_CODE = "error_code";
    String PROTOCOL_INFO = "protocol_info";
    String IS_PWD_LOGIN = "is_pwd_login";
    String PHONE = "phone";
    String TOKEN = "token";
    String PROTOCOL_FROM_USERCENTER = "protocol_from_usercenter";
    int HAS_UI = 1;
    int NO_UI = 0;

    String TOKEN_END_POINT = "https://www.googleapis.com/oauth2/v4/token";
    String AUTH_END_POINT = "https://accounts.google.com/o/oauth2/v2/auth";

    String GSDK_USER_INFO_NO_DB_DEFAULT = "gsdk_user_info_no_db_default";
    String GSDK_FUSION_USER_NO_DB_DEFAULT = "gsdk_fusion_user_no_db_default";

    /**
     * Static fields written during configuration and read by the refresh and validity checks
     * below; each holds false, null or the literal shown until something assigns it.
     */
    class AuthConfig {
        public static boolean facebook_friend_permission=false;
        public static boolean isNeedShowTipsInfo = true;
        //短刷登录是否可以关闭
        public static boolean loginPanelCanBeClosed = false;
        public static String sTwitterKey;
        public static String sTwitterSecret;
        public static String sLineChannelId;
        public static String sGoogleAppId;
        public static String sGoogleWebAppId;

        public static String smsChannelId = "";

        //google play
        public static String googlePlayId;
        //tiktok
        public static String tiktokKey;
        //pico
        public static String picoAppId;
        public static String META_APP_ID;

        //page
        public static String facebookPlatFormId;
        public static String googlePlatFormId;
        public static String twitterPlatFormId;
        public static String linePlatFormId;
        public static String vkPlatFormId;
        public static String tiktokPlatFormId;
        public static String googlePlayPlatFormId;

        //第三方登录和游客登录排序
        public static List<String> sort;
        /**
         * sortConfig is the caller-supplied order, used only as a fallback source, while sort
         * receives the filtered list that refreshSortWithCloud produces.
         */
        public static List<String> sortConfig;


        //账号无感登录开关
        public static boolean isSeamlessLoginEnabled = false;


        public static boolean multiBindStatus = false;
        public static boolean gsdkUserInfoNoDBDefault = true;
        public static boolean gsdkFusionUserNoDBDefault = true;

        public static String CLOUDGAME_PACKAGE_NAME = "cloudgame_package_name";

        public static String CLOUDGAME_PLATFORM_ID = "cloudgame_platform_id";
    }

    /**
     * Source priority: a non-null cloud "login_list" wins, even when it is empty; otherwise a
     * sortConfig whose first entry is non-blank; otherwise the built-in order of eight names
     * below.
     */
    static void refreshSortWithCloud() {
        List<String> resultList = new ArrayList<>();
        // Also acts as the whitelist for cloud entries: a name outside it is skipped.
        List<String> sortConstant = new ArrayList<>();
        sortConstant.add(Platform.Pass.getPlatformName());
        sortConstant.add(Platform.Visitor.getPlatformName());
        sortConstant.add(Platform.Google.getPlatformName());
        sortConstant.add(Platform.Facebook.getPlatformName());
        sortConstant.add(Platform.Line.getPlatformName());
        sortConstant.add(Platform.Twitter.getPlatformName());
        sortConstant.add(Platform.Vk.getPlatformName());
        sortConstant.add(Platform.GooglePlay.getPlatformName());
        ICloudService iCloudService = ModuleManager.INSTANCE.getService(ICloudService.class);
        // The cloud value is a list of integer user types, which are translated to platform names
        // below.
        List<Integer> cloudLoginList = (List<Integer>) iCloudService.fetchValue("login_list");
        if (cloudLoginList != null) {
            // Example: cloud [27, 1, 15, 99] first gives "pass" and "guest"; 15 maps to "tiktok"
            // and 99 to "quote", neither of which is whitelisted, so the list ends as ["pass",
            // "guest"]. An unmapped code becomes "unknown" and is dropped the same way.
            for (Integer current : cloudLoginList) {
                String platformName = LoginPlatformUtil.getPlatformNameByUserType(current);
                if (sortConstant.contains(platformName)) {
                    resultList.add(platformName);
                }
            }
        } else if (AuthConfig.sortConfig != null && AuthConfig.sortConfig.size() != 0 && !AuthConfig.sortConfig.get(0).isBlank()) {
            // 生成的模板最后使用用户配置的
            resultList = new ArrayList<>(AuthConfig.sortConfig);
        } else {
            // 取最新的
            resultList = sortConstant;
        }
        // Filtering works in place on whichever list was chosen, before that list is stored.
        checkValidity(resultList);
        AuthConfig.sort = resultList;
    }

    /**
     * 增加有效性的检测
     *  1. 检测是否支持游客登录，不支持的话直接移除
     *  2. 没有对应三方服务或未配置平台ID的平台直接移除
     * */
    static void checkValidity(List<String> loginList) {
        // When no secure service is registered, the visitor entry is kept; only a false result
        // from canShowVisitor removes it.
        ISecureService iSecureService = ModuleManager.INSTANCE.getService(ISecureService.class);
        boolean visitorCheckRet = true;
        if (iSecureService != null) {
            visitorCheckRet = iSecureService.canShowVisitor();
        }
        if (!visitorCheckRet) {
            loginList.remove(Platform.Visitor.getPlatformName());
        }
        // Walks a snapshot so that removing from loginList cannot shift the indices being visited;
        // remove(Object) drops only the first matching name.
        List<String> copyList = new ArrayList<>(loginList);
        for (int i =0; i < copyList.size(); i++) {
            String platformName = copyList.get(i);
            String thirdVariantName = LoginPlatformUtil.getThirdVariantNameByPassportPlatformName(platformName);
            IThirdAuthorizeService thirdAuthorizeService = ModuleManager.INSTANCE.getService(IThirdAuthorizeService.class,thirdVariantName);
            // The visitor entry needs no provider. Every other name needs a provider registered
            // under its variant, and the Google, Line, Facebook, Twitter, Vk and GooglePlay names
            // also need a non-empty platform ID in AuthConfig. "pass" is checked only for its
            // provider.
            if (thirdAuthorizeService == null && !platformName.equals(Platform.Visitor.getPlatformName())) {
                loginList.remove(platformName);
            } else if (Platform.Google.getPlatformName().equals(platformName) && TextUtils.isEmpty(AuthConfig.googlePlatFormId)) {
                // 这种情况下是有的有调用SDK平台API，有的则没有的，没有的则需要从主列表移除
                loginList.remove(platformName);
            } else if (Platform.Line.getPlatformName().equals(platformName) && TextUtils.isEmpty(AuthConfig.linePlatFormId)) {
                loginList.remove(platformName);
            } else if (Platform.Facebook.getPlatformName().equals(platformName) && TextUtils.isEmpty(AuthConfig.facebookPlatFormId)) {
                loginList.remove(platformName);
            } else if (Platform.Twitter.getPlatformName().equals(platformName) && TextUtils.isEmpty(AuthConfig.twitterPlatFormId)) {
                loginList.remove(platformName);
            } else if (Platform.Vk.getPlatformName().equals(platformName) && TextUtils.isEmpty(AuthConfig.vkPlatFormId)) {
                loginList.remove(platformName);
            } else if (Platform.GooglePlay.getPlatformName().equals(platformName) && TextUtils.isEmpty(AuthConfig.googlePlayPlatFormId)) {
                loginList.remove(platformName);
            }
        }
    }

}
