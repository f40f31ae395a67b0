/*
 * Implements IGameSdkConfigService as a thin pass-through. Every public method first reports its
 * own entry to a ModuleApiMonitor, then forwards the call, its argument and its return value
 * unchanged to GameSdkConfig, which holds all the shared values. This class keeps no data of its
 * own beyond the monitor, so separate instances read and write the same GameSdkConfig values. Each
 * report names the component key "core:impl:DEFAULT", the interface, this class, the method, and
 * its Java parameter and return types as string literals. getSdkVersion is the one method with
 * logic of its own: it consults ModuleManager, and getGlobalSdkVersion reuses it.
 */
package com.bytedance.ttgame.core.gamesdkconfig

import android.content.Context

import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor

import timber.log.Timber

/**
 * The string literals in every monitor call are not derived from the declarations around them. If
 * a method is renamed or its signature changes, the matching method name, parameter type array and
 * return type string must be edited by hand, or the monitor keeps reporting the old shape.
 */
class GameSdkConfigService : IGameSdkConfigService {
    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    /**
     * Passes the context straight to GameSdkConfig.init; what is kept from it is decided there.
     * The entry is reported before the call, so the monitor records an init attempt even when
     * GameSdkConfig.init throws.
     */
    override fun init(context: Context) {
        // Parameter types are written in Java form, with Context given by its fully qualified
        // class name. A Kotlin function returning Unit is recorded as "void", the same as every
        // other setter in this class.
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "init",
            arrayOf("android.content.Context"),
            "void"
        )
        GameSdkConfig.init(context)
    }

    /**
     * The doubled "Is" copies GameSdkConfig's own accessor name. The monitor string repeats that
     * spelling exactly, so renaming the method without editing the literal would leave reports
     * under the old name.
     */
    override fun isIsSwitchLogout(): Boolean {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "isIsSwitchLogout",
            arrayOf(),
            "boolean"
        )
        return GameSdkConfig.isIsSwitchLogout()
    }

    /**
     * A non-null Kotlin Boolean parameter is recorded as the primitive "boolean", which is how it
     * appears in the Java signature of this override.
     */
    override fun setIsSwitchLogout(isSwitchLogout: Boolean) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "setIsSwitchLogout",
            arrayOf("boolean"),
            "void"
        )
        GameSdkConfig.setIsSwitchLogout(isSwitchLogout)
    }

    /**
     * Reads the exit flag through GameSdkConfig.isIsExitLogout. The result is returned as is, with
     * no default applied here.
     */
    override fun isIsExitLogout(): Boolean {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "isIsExitLogout",
            arrayOf(),
            "boolean"
        )
        return GameSdkConfig.isIsExitLogout()
    }

    /**
     * Forwards the flag unchanged. The paired getter above reads whatever GameSdkConfig keeps for
     * it, so any change happens there and not in this class.
     */
    override fun setIsExitLogout(isExitLogout: Boolean) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "setIsExitLogout",
            arrayOf("boolean"),
            "void"
        )
        GameSdkConfig.setIsExitLogout(isExitLogout)
    }

    /**
     * The interface method is spelled isLogoff, but the delegate is isIsLogOff with a capital O.
     * The monitor literal follows the interface spelling, while the call follows GameSdkConfig's.
     */
    override fun isLogoff(): Boolean {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "isLogoff",
            arrayOf(),
            "boolean"
        )
        return GameSdkConfig.isIsLogOff()
    }

    /**
     * As with the getter, the monitor records "setIsLogoff" while the value goes to
     * GameSdkConfig.setIsLogOff. Keep both spellings in mind when searching for uses.
     */
    override fun setIsLogoff(isLogoff: Boolean) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "setIsLogoff",
            arrayOf("boolean"),
            "void"
        )
        GameSdkConfig.setIsLogOff(isLogoff)
    }

    /**
     * This is the only setter here that returns a value. The Boolean from
     * GameSdkConfig.setUniqueId is passed back unchanged, and its meaning is decided there. The
     * monitor records the return type as "boolean" rather than "void".
     */
    override fun setUniqueId(uniqueId: String): Boolean {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "setUniqueId",
            arrayOf("java.lang.String"),
            "boolean"
        )
        return GameSdkConfig.setUniqueId(uniqueId)
    }

    /**
     * Returns GameSdkConfig's unique id unchanged. No fallback is applied in this class when it is
     * empty.
     */
    override fun getUniqueId(): String {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "getUniqueId",
            arrayOf(),
            "java.lang.String"
        )
        return GameSdkConfig.getUniqueId()
    }

    /**
     * The return type is recorded as "java.lang.String", the fully qualified Java name that every
     * String in this class uses.
     */
    override fun getAccessToken(): String {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "getAccessToken",
            arrayOf(),
            "java.lang.String"
        )
        return GameSdkConfig.getAccessToken()
    }

    /**
     * The token string is forwarded untouched. No trimming or empty check happens here, so an
     * empty string reaches GameSdkConfig as is.
     */
    override fun setAccessToken(accessToken: String) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "setAccessToken",
            arrayOf("java.lang.String"),
            "void"
        )
        GameSdkConfig.setAccessToken(accessToken)
    }

    /**
     * Returns the stored region string exactly as GameSdkConfig.getStoreRegion gives it.
     */
    override fun getStoreRegion(): String {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "getStoreRegion",
            arrayOf(),
            "java.lang.String"
        )
        return GameSdkConfig.getStoreRegion()
    }

    /**
     * Forwards the region unchanged. Any validation of its value would have to live in
     * GameSdkConfig.
     */
    override fun setStoreRegion(storeRegion: String) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "setStoreRegion",
            arrayOf("java.lang.String"),
            "void"
        )
        GameSdkConfig.setStoreRegion(storeRegion)
    }

    /**
     * Reads the token through GameSdkConfig.getTtToken; this class adds no caching.
     */
    override fun getTtToken(): String {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "getTtToken",
            arrayOf(),
            "java.lang.String"
        )
        return GameSdkConfig.getTtToken()
    }

    /**
     * Forwards the token with no checks. The parameter type is recorded as "java.lang.String".
     */
    override fun setTtToken(ttToken: String) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "setTtToken",
            arrayOf("java.lang.String"),
            "void"
        )
        GameSdkConfig.setTtToken(ttToken)
    }

    /**
     * Declared before its getter, unlike most pairs here. Order does not matter, since each
     * override is independent and only touches GameSdkConfig.
     */
    override fun setAdid(adid: String) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "setAdid",
            arrayOf("java.lang.String"),
            "void"
        )
        GameSdkConfig.setAdid(adid)
    }

    /**
     * Returns GameSdkConfig.getAdid unchanged.
     */
    override fun getAdid(): String {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "getAdid",
            arrayOf(),
            "java.lang.String"
        )
        return GameSdkConfig.getAdid()
    }

    /**
     * Forwards the uid unchanged; the monitor reports the method under the same mixed-case name
     * used by the interface.
     */
    override fun setAppsFlyerUID(appsFlyerUID: String) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "setAppsFlyerUID",
            arrayOf("java.lang.String"),
            "void"
        )
        GameSdkConfig.setAppsFlyerUID(appsFlyerUID)
    }

    /**
     * Returns GameSdkConfig.getAppsFlyerUID unchanged.
     */
    override fun getAppsFlyerUID(): String {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "getAppsFlyerUID",
            arrayOf(),
            "java.lang.String"
        )
        return GameSdkConfig.getAppsFlyerUID()
    }

    /**
     * This class exposes no matching setter for this value. Through this service it is read-only,
     * and any change to it happens inside GameSdkConfig.
     */
    override fun getsUniqueIdLast(): String {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "getsUniqueIdLast",
            arrayOf(),
            "java.lang.String"
        )
        return GameSdkConfig.getsUniqueIdLast()
    }

    /**
     * The user id travels as a Kotlin Long and is recorded as the primitive "long". Zero or
     * negative ids are passed through without any check here.
     */
    override fun getsUserId(): Long {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "getsUserId",
            arrayOf(),
            "long"
        )
        return GameSdkConfig.getsUserId()
    }

    /**
     * Forwards the id to GameSdkConfig.setsUserId as is.
     */
    override fun setsUserId(userId: Long) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "setsUserId",
            arrayOf("long"),
            "void"
        )
        GameSdkConfig.setsUserId(userId)
    }

    /**
     * Login way is a separate value from the login type read further down. Each goes through its
     * own GameSdkConfig accessor, so setting one does not change the other in this class.
     */
    override fun getLoginWay(): String {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "getLoginWay",
            arrayOf(),
            "java.lang.String"
        )
        return GameSdkConfig.getLoginWay()
    }

    /**
     * Forwards the string unchanged.
     */
    override fun setLoginWay(loginWay: String) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "setLoginWay",
            arrayOf("java.lang.String"),
            "void"
        )
        GameSdkConfig.setLoginWay(loginWay)
    }

    /**
     * The creation time is kept as a String. Nothing here parses or formats it, so callers get
     * back exactly what was stored.
     */
    override fun getUserCreateTime(): String {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "getUserCreateTime",
            arrayOf(),
            "java.lang.String"
        )
        return GameSdkConfig.getUserCreateTime()
    }

    /**
     * Forwards the string without parsing. A malformed time is stored as given.
     */
    override fun setUserCreateTime(userCreateTime: String) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "setUserCreateTime",
            arrayOf("java.lang.String"),
            "void"
        )
        GameSdkConfig.setUserCreateTime(userCreateTime)
    }

    /**
     * Returns the verify flag from GameSdkConfig.getsIsVerify.
     */
    override fun getsIsVerify(): Boolean {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "getsIsVerify",
            arrayOf(),
            "boolean"
        )
        return GameSdkConfig.getsIsVerify()
    }

    /**
     * Forwards the flag unchanged.
     */
    override fun setsIsVerify(isVerify: Boolean) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "setsIsVerify",
            arrayOf("boolean"),
            "void"
        )
        GameSdkConfig.setsIsVerify(isVerify)
    }

    /**
     * Returned and recorded as "int". This class applies no range check, so any Int stored through
     * setAgeType comes back as is.
     */
    override fun getAgeType(): Int {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "getAgeType",
            arrayOf(),
            "int"
        )
        return GameSdkConfig.getAgeType()
    }

    /**
     * Forwards any Int, including negative values, directly to GameSdkConfig.setAgeType.
     */
    override fun setAgeType(ageType: Int) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "setAgeType",
            arrayOf("int"),
            "void"
        )
        GameSdkConfig.setAgeType(ageType)
    }

    /**
     * Forwards the patch version string unchanged.
     */
    override fun setGMPatchVersion(gmPatchVersion: String) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "setGMPatchVersion",
            arrayOf("java.lang.String"),
            "void"
        )
        GameSdkConfig.setGMPatchVersion(gmPatchVersion)
    }

    /**
     * Returns the stored patch version through GameSdkConfig.getGMPatchVersion.
     */
    override fun getGMPatchVersion(): String {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "getGMPatchVersion",
            arrayOf(),
            "java.lang.String"
        )
        return GameSdkConfig.getGMPatchVersion()
    }

    /**
     * Returns whatever id GameSdkConfig last produced through setLoginId.
     */
    override fun getLoginId(): String {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "getLoginId",
            arrayOf(),
            "java.lang.String"
        )
        return GameSdkConfig.getLoginId()
    }

    /**
     * Takes no argument: the value it stores is produced inside GameSdkConfig.setLoginId. The
     * monitor therefore records an empty parameter list.
     */
    override fun setLoginId() {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "setLoginId",
            arrayOf(),
            "void"
        )
        GameSdkConfig.setLoginId()
    }

    /**
     * Returns the sequence value produced by setLoginEventSeq inside GameSdkConfig.
     */
    override fun getLoginEventSeq(): String {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "getLoginEventSeq",
            arrayOf(),
            "java.lang.String"
        )
        return GameSdkConfig.getLoginEventSeq()
    }

    /**
     * Like setLoginId, this has no parameter, and the new sequence value is computed entirely by
     * GameSdkConfig.
     */
    override fun setLoginEventSeq() {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "setLoginEventSeq",
            arrayOf(),
            "void"
        )
        GameSdkConfig.setLoginEventSeq()
    }

    /**
     * Returned and recorded as "int"; the meaning of its bits or values is not interpreted here.
     */
    override fun getUiFlag(): Int {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "getUiFlag",
            arrayOf(),
            "int"
        )
        return GameSdkConfig.getUiFlag()
    }

    /**
     * Forwards the Int unchanged, with no masking or range check.
     */
    override fun setUiFlag(uiFlag: Int) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "setUiFlag",
            arrayOf("int"),
            "void"
        )
        GameSdkConfig.setUiFlag(uiFlag)
    }

    /**
     * Returns the visitor creation flag from GameSdkConfig.
     */
    override fun isIsCreateVisitor(): Boolean {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "isIsCreateVisitor",
            arrayOf(),
            "boolean"
        )
        return GameSdkConfig.isIsCreateVisitor()
    }

    /**
     * Forwards the flag unchanged.
     */
    override fun setIsCreateVisitor(isCreateVisitor: Boolean) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "setIsCreateVisitor",
            arrayOf("boolean"),
            "void"
        )
        GameSdkConfig.setIsCreateVisitor(isCreateVisitor)
    }

    /**
     * Stores the login type through its own accessor, independent of setLoginWay.
     */
    override fun setLoginType(loginType: String) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "setLoginType",
            arrayOf("java.lang.String"),
            "void"
        )
        GameSdkConfig.setLoginType(loginType)
    }

    /**
     * Returns GameSdkConfig.getLoginType unchanged.
     */
    override fun getLoginType(): String {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "getLoginType",
            arrayOf(),
            "java.lang.String"
        )
        return GameSdkConfig.getLoginType()
    }

    /**
     * The time is a Long recorded as "long". No unit conversion happens here, so the caller that
     * sets it and the one that reads it must agree on the unit.
     */
    override fun getStartSendLoginCallTime(): Long {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "getStartSendLoginCallTime",
            arrayOf(),
            "long"
        )
        return GameSdkConfig.getStartSendLoginCallTime()
    }

    /**
     * Forwards the Long unchanged; zero or negative values are not rejected.
     */
    override fun setStartSendLoginCallTime(callTime: Long) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "setStartSendLoginCallTime",
            arrayOf("long"),
            "void"
        )
        GameSdkConfig.setStartSendLoginCallTime(callTime)
    }

    /**
     * Returns the stored show time as a Long, with no conversion.
     */
    override fun getFirstLoginShowTime(): Long {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "getFirstLoginShowTime",
            arrayOf(),
            "long"
        )
        return GameSdkConfig.getFirstLoginShowTime()
    }

    /**
     * Forwards the Long unchanged to GameSdkConfig.setFirstLoginShowTime.
     */
    override fun setFirstLoginShowTime(showTime: Long) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "setFirstLoginShowTime",
            arrayOf("long"),
            "void"
        )
        GameSdkConfig.setFirstLoginShowTime(showTime)
    }

    /**
     * Returns the in-progress login flag kept by GameSdkConfig.
     */
    override fun isLogining(): Boolean {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "isLogining",
            arrayOf(),
            "boolean"
        )
        return GameSdkConfig.isLogining()
    }

    /**
     * Forwards the flag unchanged. Pairing true and false calls around a login is left to callers.
     */
    override fun setIsLogining(isLogining: Boolean) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "setIsLogining",
            arrayOf("boolean"),
            "void"
        )
        GameSdkConfig.setIsLogining(isLogining)
    }

    /**
     * Only reports and delegates. Which of the values exposed by this service are cleared is
     * decided inside GameSdkConfig.resetUserInfo.
     */
    override fun resetUserInfo() {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "resetUserInfo",
            arrayOf(),
            "void"
        )
        GameSdkConfig.resetUserInfo()
    }

    /**
     * Returns the stored gift id through GameSdkConfig.getGoogleGiftId.
     */
    override fun getGoogleGiftId(): String {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "getGoogleGiftId",
            arrayOf(),
            "java.lang.String"
        )
        return GameSdkConfig.getGoogleGiftId()

    }

    /**
     * Forwards the gift id unchanged.
     */
    override fun setGoogleGiftId(googleGiftId: String) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "setGoogleGiftId",
            arrayOf("java.lang.String"),
            "void"
        )
        GameSdkConfig.setGoogleGiftId(googleGiftId)
    }

    /**
     * Prefers the suite family string from ModuleManager's suite info and falls back only when it
     * is empty. With suiteFamily "" and a registered "core" component whose "DEFAULT" impl has a
     * version, that version is returned. If the component, its impls map, the DEFAULT entry or its
     * version is null, the result is "". The fallback uses the same "core" and "DEFAULT" names
     * that appear in the component key of every monitor call.
     */
    override fun getSdkVersion(): String {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "getSdkVersion",
            arrayOf(),
            "java.lang.String"
        )
        // A non-empty suite family is returned at once, so no warning is logged on the normal
        // path.
        val sdkVersion = ModuleManager.getGSDKSuite().suiteFamily
        if (!sdkVersion.isEmpty()) {
            return sdkVersion
        }
        // The failure is only logged as a warning under the "GSDK" tag. The method then returns
        // normally through the null-safe lookup below, which never throws for a missing component.
        Timber.tag("GSDK").w("Fail to fetch sdk version from ModuleManager suite info.")
        // Fall back to the version of the core module's default implementation
        return ModuleManager.getComponent("core")?.impls?.get("DEFAULT")?.version
            ?: ""
    }

    /**
     * Returns exactly what getSdkVersion returns. Because it calls that method on this object, one
     * call here produces two monitor entries: first getGlobalSdkVersion, then getSdkVersion.
     */
    override fun getGlobalSdkVersion(): String {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "getGlobalSdkVersion",
            arrayOf(),
            "java.lang.String"
        )
        return getSdkVersion()
    }

    /**
     * Assigns GameSdkConfig's boeHeader property directly instead of calling a named setter.
     * Kotlin property assignment still runs any setter GameSdkConfig defines for it.
     */
    override fun setBoeHeader(boeHeader: String) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "setBoeHeader",
            arrayOf("java.lang.String"),
            "void"
        )
        GameSdkConfig.boeHeader = boeHeader
    }

    /**
     * Reads the boeHeader property directly, with no fallback.
     */
    override fun getBoeHeader(): String {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "getBoeHeader",
            arrayOf(),
            "java.lang.String"
        )
        return GameSdkConfig.boeHeader
    }

    /**
     * Reads GameSdkConfig's roleId property as is.
     */
    override fun getRoleId(): String {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "getRoleId",
            arrayOf(),
            "java.lang.String"
        )
        return GameSdkConfig.roleId
    }

    /**
     * The interface says ServerId, but the property read here is spelled serverID.
     */
    override fun getServerId(): String {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "getServerId",
            arrayOf(),
            "java.lang.String"
        )
        return GameSdkConfig.serverID
    }

    /**
     * Assigns the roleId property directly.
     */
    override fun setRoleId(roleId: String) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "setRoleId",
            arrayOf("java.lang.String"),
            "void"
        )
        GameSdkConfig.roleId = roleId
    }

    /**
     * Writes to the serverID property, whose spelling differs from this method's.
     */
    override fun setServerId(serverId: String) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "setServerId",
            arrayOf("java.lang.String"),
            "void"
        )
        GameSdkConfig.serverID = serverId
    }

    /**
     * Reads the roleName property directly.
     */
    override fun getRoleName(): String {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "getRoleName",
            arrayOf(),
            "java.lang.String"
        )
        return GameSdkConfig.roleName
    }

    /**
     * Assigns the roleName property directly.
     */
    override fun setRoleName(roleName: String) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "setRoleName",
            arrayOf("java.lang.String"),
            "void"
        )
        GameSdkConfig.roleName = roleName
    }

    /**
     * Hands the map to GameSdkConfig.setPassInfo; whether it is stored or copied is decided there.
     * The monitor records the raw type "java.util.HashMap" with no generic arguments, since those
     * are erased in the Java signature.
     */
    override fun setPassInfoFromWebview(info: HashMap<String, Any>) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "setPassInfoFromWebview",
            arrayOf("java.util.HashMap"),
            "void"
        )
        GameSdkConfig.setPassInfo(info)
    }

    /**
     * The interface names this value "FromWebview", while GameSdkConfig uses plain getPassInfo and
     * setPassInfo. The map is returned as GameSdkConfig gives it.
     */
    override fun getPassInfoFromWebview(): HashMap<String, Any> {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "getPassInfoFromWebview",
            arrayOf(),
            "java.util.HashMap"
        )
        return GameSdkConfig.getPassInfo()
    }

    /**
     * Forwards the page name unchanged.
     */
    override fun setLoginPage(loginPage: String) {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "setLoginPage",
            arrayOf("java.lang.String"),
            "void"
        )
        GameSdkConfig.setLoginPage(loginPage)
    }

    /**
     * Returns GameSdkConfig.getLoginPage unchanged.
     */
    override fun getLoginPage(): String {
        moduleApiMonitor.onApiEnter(
            "core:impl:DEFAULT",
            "com.bytedance.ttgame.main.internal.IGameSdkConfigService",
            "com.bytedance.ttgame.core.gamesdkconfig.GameSdkConfigService",
            "getLoginPage",
            arrayOf(),
            "java.lang.String"
        )
        return GameSdkConfig.getLoginPage()
    }

}
