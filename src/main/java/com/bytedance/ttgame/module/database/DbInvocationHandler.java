package com.bytedance.ttgame.module.database;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.account.api.IAccountAppLogTransfer;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls the DAO; a failure of the store (disk full, corrupt file...) is reported through
 * IAccountAppLogTransfer and answered with the return type's empty value instead of reaching the
 * caller.
 */
public class DbInvocationHandler implements InvocationHandler {

    private final Object target;

    public DbInvocationHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (!(cause instanceof Exception)) throw cause;
            IAccountAppLogTransfer transfer = ModuleManager.INSTANCE.getService(IAccountAppLogTransfer.class);
            if (transfer != null) transfer.catchSQLiteException(Thread.currentThread().getName(), (Exception) cause);
            Class<?> type = method.getReturnType();
            if (type == int.class) return 0;
            if (type == long.class) return 0L;
            if (type == boolean.class) return false;
            return null;
        }
    }
}
