/*
 * Robolectric tests of LanguageManager.changeLanguage, checked through what it leaves behind: the
 * current language the main internal service reports, the index stored under the language_config
 * preferences, and the JVM default locale. An empty code clears the choice back to the system
 * language. After LanguageManager.init, the chosen locale is put back when the application
 * receives a configuration change.
 */
package com.bytedance.ttgame.main.internal.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.LocaleManager;
import android.content.res.Configuration;

import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LanguageManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final IMainInternalService main = ModuleManager.INSTANCE.getService(IMainInternalService.class);

    @Test
    public void changedLanguageIsCurrentAndStored() {
        LanguageManager.changeLanguage(app, "ja");
        assertEquals("ja", main.getCurrentLanguage());
        // The stored value is an index, read with -1 as the fallback so an absent entry cannot
        // pass; "ja" is stored as 5.
        assertEquals(5, SpUtil.getSharedPreferences("language_config", app, -1));

        LanguageManager.changeLanguage(app, "zh-Hant");
        assertEquals("zh-Hant", main.getCurrentLanguage());
        LanguageManager.changeLanguage(app, "id");
        assertEquals("id", main.getCurrentLanguage());
        // The code "id" sets a default locale built from the old ISO language code "in" with
        // region ID.
        assertEquals(new Locale("in", "ID"), Locale.getDefault());
    }

    @Test
    public void emptyCodeFollowsTheSystemAndTheChoiceSurvivesAConfigurationChange() {
        String system = Locale.getDefault().getLanguage();
        LanguageManager.changeLanguage(app, "de");
        LanguageManager.changeLanguage(app, "");
        assertEquals(0, SpUtil.getSharedPreferences("language_config", app, -1));
        assertEquals(system, main.getCurrentLanguage());
        assertTrue("no app locale pinned", app.getSystemService(LocaleManager.class).getApplicationLocales().isEmpty());

        // init runs before the change so the configuration-change handling is in place when the
        // default locale is overwritten with US below.
        LanguageManager.init(app);
        LanguageManager.changeLanguage(app, "ko");
        Locale.setDefault(Locale.US);
        app.onConfigurationChanged(new Configuration());
        assertEquals(Locale.KOREA, Locale.getDefault());
    }
}
