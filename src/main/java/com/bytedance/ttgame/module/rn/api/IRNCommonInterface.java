package com.bytedance.ttgame.module.rn.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the game tells RN pages on their asking (prefetches, versions, bind codes, config). */
public interface IRNCommonInterface {

    List<Map<String, Object>> getPrefetchImage();

    List<HashMap<String, Object>> getPrefetchData();

    String[] getVersionCode(String gameId, String inGameId);

    HashMap getBindCode();

    String getUrlByIngameID(String inGameId);

    Object getConfigByKey(String key);

    HashMap getCommonInfo();
}
