// Stand-in for the vendor's push SDK: the app's long-connection service.
package com.bytedance.push.frontier.interfaze;

public interface a_2 {
}
