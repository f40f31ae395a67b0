/*
 * Keeps saved-account history in a luffy ObjectTable. Unless a cached write-only-luffy flag is
 * true, deletes and inserts are repeated on a separate database DAO through executor 1. The flag
 * defaults to false here, so the mirror write is on by default. The luffy change runs first on the
 * caller's thread, and its result is what callers see. The database step runs later, and its
 * exceptions go to the app-log transfer service. Reads come only from luffy, ordered by loginTime.
 */
package gsdk.impl.account.DEFAULT

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.module.account.api.IAccountAppLogTransfer
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.module.database.api.IUserInfoService
import com.bytedance.ttgame.module.database.api.UserInfoDao
import com.bytedance.ttgame.module.database.api.UserInfoData

class UserInfoDaoLuffyImpl : UserInfoDao {

    var luffyDb = com.bytedance.ttgame.library.luffy.db.ObjectTable<UserInfoData>(UserInfoData::class.java)

    /**
     * Compares loopers, so this is true only on the main thread; getHistoryAccount uses it to
     * choose between setting and posting.
     */
    private fun isMainThread(): Boolean {
        return Looper.getMainLooper() == Looper.myLooper()
    }

    override fun deleteAccount(account: UserInfoData?): Int {
        LoginLogger.d("gsdk_user_info", "start UserInfoDaoLuffyImpl deleteAccount:" + account)
        // Stays 0 for a null account, which is then returned.
        var luffyDeleteResult = 0
        account?.let {
            //第一步 删除luffy db
            luffyDeleteResult = luffyDb.delete(it)
            // Unlike insertUserInfo, the flag is read only when an account is given.
            var writeOnlyLuffy = ModuleManager.getService(ICacheService::class.java)?.getBoolean("gsdk_cache_repo","gsdk_user_info_write_only_luffy_local",false) ?: false
            LoginLogger.d("gsdk_user_info", "writeOnlyLuffy value:" + writeOnlyLuffy)
            if (!writeOnlyLuffy) {
                //异步执行删除db操作
                var dbDeleteResult = 0
                ModuleManager.getService(ICoreInternalService::class.java)?.getExecutor(1)?.execute {
                    try {
                        //第二步 删除db
                        dbDeleteResult = ModuleManager.getService(IUserInfoService::class.java)?.getDBDaoImpl()?.deleteAccount(it) ?: 0
                        LoginLogger.d("gsdk_user_info", "dbDeleteResult:$dbDeleteResult")
                    } catch (e: Exception) {
                        var transfer = ModuleManager.getService(IAccountAppLogTransfer::class.java)
                        transfer?.catchSQLiteException(Thread.currentThread().name, e)
                    }
                }
            }
        }
        LoginLogger.d("gsdk_user_info", "luffyDeleteResult:$luffyDeleteResult")
        return luffyDeleteResult
    }

    override fun insertUserInfo(account: UserInfoData?) {
        LoginLogger.d("gsdk_user_info", "start UserInfoDaoLuffyImpl insertUserInfo:" + account)
        // Read before the null check, so it is fetched even when nothing is inserted.
        var writeOnlyLuffy = ModuleManager.getService(ICacheService::class.java)?.getBoolean("gsdk_cache_repo","gsdk_user_info_write_only_luffy_local",false) ?: false
        LoginLogger.d("gsdk_user_info", "writeOnlyLuffy value:" + writeOnlyLuffy)
        account?.let {
            //第一步 插入luffy db
            luffyDb.insert(it)
            if (!writeOnlyLuffy) {
                LoginLogger.d("gsdk_user_info", "UserInfoDaoLuffyImpl insert db")
                //异步执行插入db操作
                ModuleManager.getService(ICoreInternalService::class.java)?.getExecutor(1)?.execute {
                    insertUserInfoToDb(it)
                }
            }
        }
    }


    private fun insertUserInfoToDb(data:UserInfoData){
        try {
            //第二步 插入db
            ModuleManager.getService(IUserInfoService::class.java)?.getDBDaoImpl()?.insertUserInfo(data)
        } catch (e: Exception) {
            var transfer = ModuleManager.getService(IAccountAppLogTransfer::class.java)
            transfer?.catchSQLiteException(Thread.currentThread().name, e)
        }
    }

    override fun getHistoryAccount(): LiveData<MutableList<UserInfoData>> {
        LoginLogger.d("gsdk_user_info", "start UserInfoDaoLuffyImpl getHistoryAccount")
        // The query runs synchronously on the calling thread with no try, so its exceptions reach
        // the caller; only the LiveData delivery depends on the thread.
        var list = luffyDb.query().orderBy("loginTime", true).list()?.toMutableList();
        var data = MutableLiveData<MutableList<UserInfoData>>()
        // On the main thread the value is set before return. Elsewhere postValue delivers it later
        // on the main thread, so an observer may first see no value.
        if (isMainThread()) {
            data?.value = list
        } else {
            data?.postValue(list)
        }
        return data
    }

    override fun getHistoryAccountByThread(): MutableList<UserInfoData>? {
        LoginLogger.d("gsdk_user_info", "start UserInfoDaoLuffyImpl getHistoryAccountByThread")
        return try {
            //查询所有用户信息按登陆时间排序
            val list = luffyDb.query().orderBy("loginTime", true).list()?.toMutableList();

            list
        } catch (e: Exception) {
            LoginLogger.e("gsdk_user_info", e.message ?: "")
            ArrayList()
        }
    }

}
