// Stand-in for the vendor RN framework: the answer to a bundle-list request (bundle names).
package com.bytedance.react.framework.acitive;

import java.util.List;

public interface ResultCallback {

    void onsucess(List<String> bundles);

    void onfail(String message);
}
