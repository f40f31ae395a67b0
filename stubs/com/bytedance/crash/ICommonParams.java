// Replacement for the vendor's crash SDK (Npth, not served): the app's params put in each
// report's header (e.g. aid, versions) and its device id.
package com.bytedance.crash;

import java.util.Map;

public interface ICommonParams {
    Map<String, Object> getCommonParams();

    String getDeviceId();
}
