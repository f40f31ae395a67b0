/*
 * Applies a chosen UI language to the Android app and remembers the choice. A language code string
 * maps to an integer index, and the index maps to a Locale. That locale becomes the JVM default
 * and is pushed into the application context and the given context: through LocaleManager on API
 * 33+, a configuration context on API 24+, or the legacy locale field below that. The index is
 * then saved in shared preferences under "language_config", so init can reapply it at startup.
 * Index 0 means "follow the system locale", and getCurrentLanguage converts the effective locale
 * back into the same code style.
 */
package com.bytedance.ttgame.main.internal.language;

import android.app.Application;
import android.app.LocaleManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;

import java.util.Locale;

public class LanguageManager {
    /**
     * Preference key holding the integer language index; changeContextLocale reads it with default
     * 0, so a fresh install follows the system locale.
     */
    private static final String LANG_CONFIG = "language_config";

    /**
     * Reapplies the saved language before registering the component callback, so resources already
     * carry the stored locale when the callback is attached.
     */
    public static void init(Application application) {
        changeContextLocale(application);
        application.registerComponentCallbacks(new LanguageComponentCallback(application));
    }

    /**
     * Matches codes exactly and case-sensitively, so "zh", "EN" or "pt-BR" all fall to index 0,
     * the system locale. A null code throws NullPointerException from the String switch. Example:
     * "zh-Hans" gives 2, which getLocale turns into Locale.SIMPLIFIED_CHINESE. The indices here
     * must stay in step with the cases in getLocale.
     */
    public static Context changeLanguage(Context context, String language) {
        switch (language) {
            case "en":
                return changeLanguage(context, 1);
            case "ar":
                return changeLanguage(context, 7);
            case "de":
                return changeLanguage(context, 14);
            case "es":
                return changeLanguage(context, 9);
            case "fr":
                return changeLanguage(context, 15);
            case "id":
                return changeLanguage(context, 8);
            case "pt":
                return changeLanguage(context, 10);
            case "ru":
                return changeLanguage(context, 12);
            case "th":
                return changeLanguage(context, 3);
            case "vi":
                return changeLanguage(context, 11);
            case "ja":
                return changeLanguage(context, 5);
            case "ko":
                return changeLanguage(context, 6);
            case "zh-Hans":
                return changeLanguage(context, 2);
            case "zh-Hant":
                return changeLanguage(context, 4);
            case "tr":
                return changeLanguage(context, 13);
            case "it":
                return changeLanguage(context, 16);
            case "nl":
                return changeLanguage(context, 17);
            case "pl":
                return changeLanguage(context, 18);
            default:
                return changeLanguage(context, 0);
        }
    }

    /**
     * context 当前的Context
     * language 想要更换的语言
     */
    public static Context changeLanguage(Context context, int language) {
        // Indices outside 0..18 resolve like 0, to the device's first system locale.
        Locale locale = getLocale(language);// 获取语言种类
        // Setting the default matters because getCurrentLanguage reads Locale.getDefault() on
        // devices below API 33.
        Locale.setDefault(locale);
        // For an Activity or other non-Application context, the application's resources are
        // updated too, so app-wide strings agree with the screen. The context returned by that
        // call is discarded, and the index is written to preferences twice.
        if (!(context instanceof Application)){
            Context applicationContext = context.getApplicationContext();
            updateConfiguration(applicationContext,locale,language);
        }
        // On API 24–32 the caller gets a new configuration context and must use it (for example as
        // a base context) to see the locale; on other levels it gets the same context back.
        return updateConfiguration(context, locale, language);
    }

    /**
     * Returns either the input context or, on API 24–32, a configuration context; it always
     * updates the shared Resources and persists the index, whichever branch runs.
     */
    private static Context updateConfiguration(Context context, Locale locale, int language) {
        // 获取Resources
        Resources resources = context.getResources();
        // 获取当前的Configuration，配置了语种信息
        Configuration configuration = resources.getConfiguration();
        // 获取手机屏幕分辨率相关的信息:显示指标
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // On API 33+ the per-app locale is set through the system service; index 0 sends an empty
        // list, which clears the override so the app follows the device language. The
        // Configuration object is not edited in this branch, so updateConfiguration below
        // reapplies the current one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            LocaleManager localeManager = context.getSystemService(LocaleManager.class);
            localeManager.setApplicationLocales(language == 0 ? LocaleList.getEmptyLocaleList() : new LocaleList(locale));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);
            // The created context carries the new locale and replaces the local variable, so the
            // preference write and the return value both use it.
            context = context.createConfigurationContext(configuration);
        } else {
            // 目前准备切换的locale设为配置的当前locale，其实就是更新配置
            configuration.locale = locale;
        }
        // 配置新的语种
        resources.updateConfiguration(configuration, metrics);

        // Runs for every index including 0, so choosing "system" is remembered too and survives
        // the next init.
        SpUtil.setSharedPreferences(LANG_CONFIG, language, context);

        return context;
    }

    /**
     * Restores the saved language, defaulting to 0 (system) when nothing is stored, and returns
     * the context produced by changeLanguage.
     */
    public static Context changeContextLocale(Context context) {
        int language = SpUtil.getSharedPreferences(LANG_CONFIG, context, 0);
        return changeLanguage(context, language);
    }

    private static Locale getLocale(int language) {
        switch (language) {
            case 0:
                // Uses Resources.getSystem() so the device setting is read, not a locale this
                // class already applied to the app.
                return getLocalWithVersion(Resources.getSystem().getConfiguration());
            case 1:
                return Locale.US; // 美式英语
            case 2:
                return Locale.SIMPLIFIED_CHINESE; // 中文简体
            case 3:
                return new Locale("th", "TH", "TH");
            case 4:
                return Locale.TRADITIONAL_CHINESE; // 中文繁体
            case 5:
                return Locale.JAPAN; // 日语国家，日本主要用的日语
            case 6:
                return Locale.KOREA; // 韩国语,朝鲜语
            case 7:
                return new Locale("ar", "SA");// 沙特阿拉伯
            case 8:
                // Uses "in", the legacy Java code for Indonesian; getCurrentLanguage maps "in"
                // back to "id" so the round trip matches changeLanguage's codes.
                return new Locale("in", "ID");
            case 9:
                return new Locale("es", "ES");
            case 10:
                return new Locale("pt", "PT"); // 葡萄牙语
            case 11:
                return new Locale("vi", "VN"); // 越南
            case 12:
                return new Locale("ru", "RU"); // 俄罗斯
            case 13:
                return new Locale("tr", "TR");
            case 14:
                return new Locale("de", "DE"); // 德语国家
            case 15:
                return new Locale("fr", "FR"); // 法语国家
            case 16:
                return new Locale("it", "IT");
            case 17:
                return new Locale("nl", "NL"); // 尼德兰（荷兰）
            case 18:
                return new Locale("pl", "PL"); // 波兰
        }
        // Fallback for any index not listed above, identical to case 0.
        return getLocalWithVersion(Resources.getSystem().getConfiguration());
    }

    private static Locale getLocalWithVersion(Configuration config) {
        // API 24+ keeps a locale list and the first entry is the primary one; older levels only
        // have the single locale field.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? config.getLocales().get(0) : config.locale;
    }

    /**
     * Builds a short code from the effective locale: the per-app locale on API 33+ when one is
     * set, otherwise the JVM default set by changeLanguage.
     */
    public static String getCurrentLanguage() {
        Locale currentLocal = Locale.getDefault();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            // Needs ModuleManager's application context to be available when this runs on API 33+.
            LocaleManager localeManager = ModuleManager.INSTANCE.getAppContext().getSystemService(LocaleManager.class);
            Locale locale = localeManager.getApplicationLocales().get(0);
            // get(0) yields null when no per-app locale is set, and then the JVM default is kept.
            if (locale != null){
                currentLocal = locale;
            }
        }
        if (currentLocal == null) {
            return "en";
        }
        String language = currentLocal.getLanguage();
        String country = currentLocal.getCountry();
        // Chinese with region TW, HK or MO becomes "zh-Hant"; other Chinese regions, such as CN,
        // fall through and return plain "zh".
        if ("zh".equalsIgnoreCase(language)) {
            if ("tw".equalsIgnoreCase(country) || "hk".equalsIgnoreCase(country) || "mo".equalsIgnoreCase(country)) {
                return "zh-Hant";
            }
        } else if ("in".equalsIgnoreCase(language)) {
            return "id";
        }
        // The region is dropped for all other languages, e.g. de-DE gives "de" and pt-PT gives
        // "pt".
        return language;
    }
}
