/*
 * Keeps a per-module trail of path records on disk in two alternating Keva repos, and later
 * uploads and wipes them. A shared basic repo stores which slot, 0 or 1, is current for each
 * module. insert writes into that slot; when the slot reaches the size limit, it flips the index
 * and empties the other slot, so the older records stay in the retired slot. getPathData reads
 * both slots, and uploadPathData sends them through the core internal service before clear empties
 * both.
 */
package com.bytedance.ttgame.core.log

import android.content.Context
import android.util.Log

import com.bytedance.keva.Keva
import com.bytedance.keva.KevaBuilder
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.ICoreInternalService
import com.bytedance.ttgame.main.internal.cache.ICacheService
import com.bytedance.ttgame.main.internal.log.GLogPathData

import java.util.concurrent.ConcurrentHashMap

import org.json.JSONObject

object GLogPathDB {


    private const val TAG: String = "GLogPathDB"

    private const val BASIC_REPO_NAME = "gsdk_path_basic"
    private const val REPO_PREFIX = "gsdk_path_"

    private const val indexEndSuffix = "_index"

    private const val FILE_MAX_COUNT_LOCAL = 500

    /**
     * Limit read from the cached gsdk_middleware config on the first insert; it stays null, and is
     * looked up again on each insert, while the cache service is missing.
     */
    private var fileMaxCount:Int?=null

    /**
     * Repos opened so far, keyed by name, so later lookups reuse an already opened repo.
     */
    private val kevaRepoCache = ConcurrentHashMap<String, Keva>()

    private fun getRepo(name: String): Keva {
        return kevaRepoCache[name] ?: createRepo(name)
    }

    private fun createRepo(name: String): Keva {
        val repo = Keva.getRepo(name, 1)
        kevaRepoCache[name] = repo
        Log.d(TAG, "create keva repo " + name)
        return repo
    }

    fun init(context: Context) {
        // Hands the application context, not the caller's context, to KevaBuilder.
        KevaBuilder.getInstance().setContext(context.applicationContext)
    }

    fun insert(module: String, pathInfo: GLogPathData) {
        Log.d(TAG, "--------insert: " + System.currentTimeMillis() + ", " + pathInfo.hashCode())
        var index: Int = getRepo(BASIC_REPO_NAME).getInt("$module$indexEndSuffix", 0)
        val repoName = REPO_PREFIX + module + "_" + index
        // The key is currentStep plus hashCode, so two records with the same step and hash
        // overwrite each other and count once.
        getRepo(repoName).storeStringJustDisk(pathInfo.currentStep.toString() + "_" + pathInfo.hashCode(), pathInfo.toString())

        val count = getRepo(repoName).count()
        if (fileMaxCount == null){
            fileMaxCount = ModuleManager.getService(ICacheService::class.java)?.optJsonObject("gsdk_middleware")?.optInt("gsdk_backtrack_file_count",FILE_MAX_COUNT_LOCAL)
        }
        // Once the current repo is full, switch to the other one and clear it
        if (count >= (fileMaxCount ?: FILE_MAX_COUNT_LOCAL)) {
            // Example with a limit of 500: slot 0 holds 500 entries, so the index becomes 1 and
            // slot 1 is cleared. Later inserts fill slot 1 while slot 0 keeps the previous 500.
            val newIndex = if (index == 0) 1 else 0
            getRepo(BASIC_REPO_NAME).storeInt("$module$indexEndSuffix", newIndex)
            getRepo(REPO_PREFIX + module + "_" + newIndex).clear()
            Log.d(TAG, "------$repoName count has reached max ")
        }
        Log.d(TAG, "--------insert: " + System.currentTimeMillis() + ", " + pathInfo.hashCode())
    }

    fun uploadPathData(module: String) {
        val data = getPathData(module)
        val coreInternalService =
                ModuleManager.getService(ICoreInternalService::class.java)
        coreInternalService?.run {
            val tag = "gsdk_backtrack_${module}_info"
            val json = JSONObject()
            json.put(module, data)
            coreInternalService.sendLog(tag, json)
        }
        // Runs even when the core internal service is absent, so the records are discarded without
        // being sent.
        clear(module)
    }


    fun getPathData(module: String): String {
        val index = getRepo(BASIC_REPO_NAME).getInt("$module$indexEndSuffix", 0)
        val anotherIndex = if (index == 0) 1 else 0
        val currentInfo = getRepo(REPO_PREFIX + module + "_" + index).all.values
        val anotherInfo = getRepo(REPO_PREFIX + module + "_" + anotherIndex).all.values


        Log.d(TAG, "-----getPathData: currentInfoSize" + currentInfo.size)
        Log.d(TAG, "-----getPathData: anotherInfoSize" + anotherInfo.size)
        val buffer = StringBuffer()
        // The fuller slot comes first; the result is the two value collections' toString forms
        // joined, for example [a, b][c].
        if (currentInfo.size > anotherInfo.size) {
            buffer.append(currentInfo).append(anotherInfo)
        } else {
            buffer.append(anotherInfo).append(currentInfo)
        }
        return buffer.toString()
    }


    fun clear(module: String) {
        Log.d(TAG, "-----clearData: $module")
        // Only the two slots are cleared; the stored index in the basic repo is left as it is.
        for (i in 0..1) {
            getRepo(REPO_PREFIX + module + "_" + i).clear()
        }
    }
}
