// Stand-in for the vendor RN framework: the host app's provider of the React packages its pages get.
package com.bytedance.react.framework.core;

import java.util.List;

public class BRNReactManager {

    public interface PackageProvider {
        List<Object> getReactPackages();
    }

    private static final BRNReactManager INSTANCE = new BRNReactManager();

    private volatile PackageProvider provider;

    public static BRNReactManager newInstance() {
        return INSTANCE;
    }

    public void setBRNReactManager(PackageProvider packageProvider) {
        provider = packageProvider;
    }

    public PackageProvider getBRNReactManager() {
        return provider;
    }
}
