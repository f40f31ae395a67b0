// Stand-in for the vendor's push manager: the app's keys for the push channels.
package com.ss.android.pushmanager;

public interface c {
}
