package com.bytedance.ttgame.module.gameinfo.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.gameinfo.GetGameInfoCallback;
import java.util.List;

public interface IGameInfoService extends IModuleApi {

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

    String pingMethod( String host, int timeout, int pingTimes);

    void pingServerList( List serverList, IPingServerCallback callback);

    void pingServerList( List serverList, IPingServerCallback callback, double timeout);
}
