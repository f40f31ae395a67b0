/*
 * Stores fusion user records in a luffy ObjectTable and, depending on a cached flag, mirrors
 * inserts into a separate database DAO on executor 1. Reads come only from the luffy table. The
 * write-only-luffy flag defaults to true here, so the mirror write runs only when the cache holds
 * false. Exceptions from the mirror write are passed to the app-log transfer service instead of
 * being thrown.
 */
package gsdk.impl.account.DEFAULT

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.module.account.api.IAccountAppLogTransfer
import com.bytedance.ttgame.module.account.api.LoginLogger
import com.bytedance.ttgame.module.database.api.FusionUserInfoDao
import com.bytedance.ttgame.module.database.api.FusionUserInfoData
import com.bytedance.ttgame.module.database.api.IFusionUserInfoService

class FusionUserInfoDaoLuffyImpl : FusionUserInfoDao {


    var luffyDb = com.bytedance.ttgame.library.luffy.db.ObjectTable<FusionUserInfoData>(FusionUserInfoData::class.java)


    override fun getFusionUserInfo(channelUserId: String?): MutableList<FusionUserInfoData> {
        LoginLogger.d("gsdk_fusion_user", "start FusionUserInfoDaoLuffyImpl getFusionUserInfo:" + channelUserId)
        val map = hashMapOf<String,String>()
        // A null id becomes "" so the where map always carries a channelUserId key.
        map["channelUserId"]= channelUserId ?: ""
        val list = luffyDb.query().where(map).list()
        LoginLogger.d("gsdk_fusion_user", "end FusionUserInfoDaoLuffyImpl getFusionUserInfo")
        return list
    }


    override fun insert(fusionUserInfoData: FusionUserInfoData?) {
        LoginLogger.d("gsdk_fusion_user", "FusionUserInfoDaoLuffyImpl insert")
        // Read on every call, even when the data is null and nothing is written.
        var writeOnlyLuffy = ModuleManager.getService(ICacheService::class.java)?.getBoolean("gsdk_cache_repo","gsdk_fusion_user_write_only_luffy_local",true) ?: true
        LoginLogger.d("gsdk_fusion_user", "writeOnlyLuffy value:" + writeOnlyLuffy)
        fusionUserInfoData?.let {
            //第一步 插入luffy db
            luffyDb.insert(it)
            LoginLogger.d("gsdk_fusion_user", "FusionUserInfoDaoLuffyImpl insert luffy")
            if (!writeOnlyLuffy) {
                LoginLogger.d("gsdk_fusion_user", "FusionUserInfoDaoLuffyImpl insert db")
                //异步执行插入db操作
                ModuleManager.getService(ICoreInternalService::class.java)?.getExecutor(1)?.execute {
                    insertToDb(it)
                }
            }
        }
    }


    private fun insertToDb(data:FusionUserInfoData){
        try {
            //第二步 插入db
            ModuleManager.getService(IFusionUserInfoService::class.java)?.getDBDaoImpl()?.insert(data)
        } catch (e: Exception) {
            var transfer = ModuleManager.getService(IAccountAppLogTransfer::class.java)
            transfer?.catchSQLiteException(Thread.currentThread().name, e)
        }
    }



    override fun getAllFusionUserInfo(): MutableList<FusionUserInfoData>? {
        LoginLogger.d("gsdk_fusion_user", "start getAllFusionUserInfo")
        return try {
            // An exception yields an empty list, but a null from list() is returned as null.
            val list = luffyDb.query().list()?.toMutableList()
            list
        } catch (e: Exception) {
            LoginLogger.d("gsdk_fusion_user", e.message ?: "")
            ArrayList()
        }

    }


}
