package gsdk.impl.push.DEFAULT

import android.content.Context

/** The app's keys for the vendor push channels (none are configured for this app). */
class PushKeyConfiguration(context: Context) : com.ss.android.pushmanager.c
