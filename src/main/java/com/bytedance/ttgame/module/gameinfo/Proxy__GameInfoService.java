/*
 * Wraps a GameInfoService created at construction behind IGameInfoService. Each call is reported
 * to that instance's moduleApiMonitor and then its arguments are delegated unchanged. The report
 * carries the literal "main:impl:DEFAULT", the interface and implementation class names, the
 * method name, the parameter type names and the return type name. The overloads of getRoleList,
 * getServerAndRoleList, getServerList and pingServerList share method names, so only the parameter
 * type array tells them apart in each report. pingMethod returns its String directly; every other
 * method is void and delivers its results through the callback it was passed.
 */
package com.bytedance.ttgame.module.gameinfo;

import com.bytedance.ttgame.module.gameinfo.api.IGameInfoService;
import com.bytedance.ttgame.module.gameinfo.api.IPingServerCallback;

import java.util.List;

public class Proxy__GameInfoService implements IGameInfoService {
    /**
     * Assigned once in the constructor, so every overload below delegates to this same instance.
     */
    private GameInfoService proxy;

    public Proxy__GameInfoService() {
        proxy = new GameInfoService();
    }

    /**
     * Returns the wrapped service itself, whose calls are not reported through onProxyApiEnter.
     */
    public IGameInfoService getProxy() {
        return proxy;
    }

    
    public  void getRoleList( IGameInfoService.GetGameInfoCallback callback, double timeout)
    {
        // The nested callback type is written in binary form with "$", as Class.getName gives it,
        // not with a dot.
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.module.gameinfo.api.IGameInfoService","com.bytedance.ttgame.module.gameinfo.GameInfoService","getRoleList",new String[]{"com.bytedance.ttgame.module.gameinfo.api.IGameInfoService$GetGameInfoCallback","double"},"void");
        // No check is made on timeout here, so zero or negative values reach GameInfoService
        // untouched.
        proxy.getRoleList(callback,timeout);
    }

    
    public  void getRoleList( IGameInfoService.GetGameInfoCallback callback)
    {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.module.gameinfo.api.IGameInfoService","com.bytedance.ttgame.module.gameinfo.GameInfoService","getRoleList",new String[]{"com.bytedance.ttgame.module.gameinfo.api.IGameInfoService$GetGameInfoCallback"},"void");
        // Same method name as above with one parameter fewer; only the shorter type array in the
        // report separates this overload.
        proxy.getRoleList(callback);
    }

    
    public  void getServerAndRoleList( String gameName,  IGameInfoService.GetGameInfoCallback callback)
    {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.module.gameinfo.api.IGameInfoService","com.bytedance.ttgame.module.gameinfo.GameInfoService","getServerAndRoleList",new String[]{"java.lang.String","com.bytedance.ttgame.module.gameinfo.api.IGameInfoService$GetGameInfoCallback"},"void");
        // Each getServerAndRoleList overload forwards exactly the arguments it received, so a null
        // gameName or callback reaches the service unchanged.
        proxy.getServerAndRoleList(gameName,callback);
    }

    
    public  void getServerAndRoleList( String gameName,  IGameInfoService.GetGameInfoCallback callback, double timeout)
    {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.module.gameinfo.api.IGameInfoService","com.bytedance.ttgame.module.gameinfo.GameInfoService","getServerAndRoleList",new String[]{"java.lang.String","com.bytedance.ttgame.module.gameinfo.api.IGameInfoService$GetGameInfoCallback","double"},"void");
        proxy.getServerAndRoleList(gameName,callback,timeout);
    }

    
    public  void getServerAndRoleList( String gameName,  IGameInfoService.GetGameInfoCallback callback, double timeout,  String message)
    {
        // With both timeout and message, the type list is String, callback, double, String, in the
        // order of this signature.
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.module.gameinfo.api.IGameInfoService","com.bytedance.ttgame.module.gameinfo.GameInfoService","getServerAndRoleList",new String[]{"java.lang.String","com.bytedance.ttgame.module.gameinfo.api.IGameInfoService$GetGameInfoCallback","double","java.lang.String"},"void");
        proxy.getServerAndRoleList(gameName,callback,timeout,message);
    }

    
    public  void getServerAndRoleList( String gameName,  IGameInfoService.GetGameInfoCallback callback,  String message)
    {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.module.gameinfo.api.IGameInfoService","com.bytedance.ttgame.module.gameinfo.GameInfoService","getServerAndRoleList",new String[]{"java.lang.String","com.bytedance.ttgame.module.gameinfo.api.IGameInfoService$GetGameInfoCallback","java.lang.String"},"void");
        // This overload takes a message without a timeout; Java selects it over the double version
        // when the third argument is a String.
        proxy.getServerAndRoleList(gameName,callback,message);
    }

    
    public  void getServerList( String gameName,  IGameInfoService.GetGameInfoCallback callback)
    {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.module.gameinfo.api.IGameInfoService","com.bytedance.ttgame.module.gameinfo.GameInfoService","getServerList",new String[]{"java.lang.String","com.bytedance.ttgame.module.gameinfo.api.IGameInfoService$GetGameInfoCallback"},"void");
        // getServerList has the same four overloads as getServerAndRoleList: plain, with timeout,
        // with timeout and message, and with message only.
        proxy.getServerList(gameName,callback);
    }

    
    public  void getServerList( String gameName,  IGameInfoService.GetGameInfoCallback callback, double timeout)
    {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.module.gameinfo.api.IGameInfoService","com.bytedance.ttgame.module.gameinfo.GameInfoService","getServerList",new String[]{"java.lang.String","com.bytedance.ttgame.module.gameinfo.api.IGameInfoService$GetGameInfoCallback","double"},"void");
        proxy.getServerList(gameName,callback,timeout);
    }

    
    public  void getServerList( String gameName,  IGameInfoService.GetGameInfoCallback callback, double timeout,  String message)
    {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.module.gameinfo.api.IGameInfoService","com.bytedance.ttgame.module.gameinfo.GameInfoService","getServerList",new String[]{"java.lang.String","com.bytedance.ttgame.module.gameinfo.api.IGameInfoService$GetGameInfoCallback","double","java.lang.String"},"void");
        proxy.getServerList(gameName,callback,timeout,message);
    }

    
    public  void getServerList( String gameName,  IGameInfoService.GetGameInfoCallback callback,  String message)
    {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.module.gameinfo.api.IGameInfoService","com.bytedance.ttgame.module.gameinfo.GameInfoService","getServerList",new String[]{"java.lang.String","com.bytedance.ttgame.module.gameinfo.api.IGameInfoService$GetGameInfoCallback","java.lang.String"},"void");
        proxy.getServerList(gameName,callback,message);
    }

    
    /**
     * The only method here with a return value; its timeout and pingTimes are ints, unlike the
     * double timeouts of the other calls.
     */
    public  String pingMethod( String host,  int timeout,  int pingTimes)
    {
        // The return type is reported as "java.lang.String", and the result is returned without
        // change.
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.module.gameinfo.api.IGameInfoService","com.bytedance.ttgame.module.gameinfo.GameInfoService","pingMethod",new String[]{"java.lang.String","int","int"},"java.lang.String");
        return proxy.pingMethod(host,timeout,pingTimes);
    }

    
    public  void pingServerList( List serverList,  IPingServerCallback callback)
    {
        // The raw List type is reported as "java.util.List", and no element types are checked
        // here.
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.module.gameinfo.api.IGameInfoService","com.bytedance.ttgame.module.gameinfo.GameInfoService","pingServerList",new String[]{"java.util.List","com.bytedance.ttgame.module.gameinfo.api.IPingServerCallback"},"void");
        proxy.pingServerList(serverList,callback);
    }

    
    public  void pingServerList( List serverList,  IPingServerCallback callback, double timeout)
    {
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.module.gameinfo.api.IGameInfoService","com.bytedance.ttgame.module.gameinfo.GameInfoService","pingServerList",new String[]{"java.util.List","com.bytedance.ttgame.module.gameinfo.api.IPingServerCallback","double"},"void");
        // The list and callback go on untouched; this overload differs only by the extra "double"
        // entry and the forwarded timeout.
        proxy.pingServerList(serverList,callback,timeout);
    }

}
