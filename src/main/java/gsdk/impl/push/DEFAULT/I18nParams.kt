package gsdk.impl.push.DEFAULT

/** The common params the push SDK adds for international builds (none besides its own). */
class I18nParams : com.bytedance.push.interfaze.b
