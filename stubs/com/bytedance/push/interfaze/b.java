// Stand-in for the vendor's push SDK: the app's common params for international builds.
package com.bytedance.push.interfaze;

public interface b {
}
