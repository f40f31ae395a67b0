package com.bytedance.ttgame.module.gameinfo.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.base.GSDKError;
import java.util.List;

/** Server and role lists from the SDK server (timeouts in seconds), pings of game hosts. */
public interface IGameInfoService extends IModuleApi {

    interface GetGameInfoCallback {
        /** data: the server's answer as JSON text ({"servers":[…]}, {"roles":[…]} or both). */
        void onSuccess(String data);

        void onFailed(GSDKError error);
    }

    void getRoleList( IGameInfoService.GetGameInfoCallback callback, double timeout);

    void getRoleList( IGameInfoService.GetGameInfoCallback callback);

    void getServerAndRoleList( String gameName, IGameInfoService.GetGameInfoCallback callback);

    void getServerAndRoleList( String gameName, IGameInfoService.GetGameInfoCallback callback, double timeout);

    void getServerAndRoleList( String gameName, IGameInfoService.GetGameInfoCallback callback, double timeout, String message);

    void getServerAndRoleList( String gameName, IGameInfoService.GetGameInfoCallback callback, String message);

    void getServerList( String gameName, IGameInfoService.GetGameInfoCallback callback);

    void getServerList( String gameName, IGameInfoService.GetGameInfoCallback callback, double timeout);

    void getServerList( String gameName, IGameInfoService.GetGameInfoCallback callback, double timeout, String message);

    void getServerList( String gameName, IGameInfoService.GetGameInfoCallback callback, String message);

    /** Pings host pingTimes times, each waiting up to timeout ms; answers JSON text {host, sent, received, loss, avg, min, max}. */
    String pingMethod( String host, int timeout, int pingTimes);

    void pingServerList( List<String> serverList, IPingServerCallback callback);

    void pingServerList( List<String> serverList, IPingServerCallback callback, double timeout);
}
