package com.bytedance.ttgame.module.rn.api.model;

import java.util.List;

/** The bundle names of a group. */
public interface GeckoPackageResult {

    void onsucess(List<String> bundles);

    void onfail(String message);
}
