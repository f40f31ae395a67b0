/*
 * Puts a reporting step in front of every IPayService method on a single PayService object. Each
 * method calls the delegate's moduleApiMonitor.onProxyApiEnter with "pay:impl:DEFAULT", the
 * interface and class names, its own name and its parameter and return type names. It then
 * forwards its arguments in order and returns the delegate's result. Because the wrapper holds
 * nothing but that delegate, init, initOnHomeActivity, the register methods and pay all reach the
 * same PayService. No order among those calls is checked here. An exception thrown by the report
 * step skips the delegate call.
 */
package com.bytedance.ttgame.module.pay;

import com.bytedance.ttgame.module.pay.api.IPayService;

public class Proxy__PayService implements
		IPayService {

	/**
	 * Created with the wrapper and never replaced, so every method below and getProxy share this
	 * one PayService.
	 */
	private PayService proxy = new PayService();

	/**
	 * Hands out the delegate itself; calls made on it bypass onProxyApiEnter and are not reported.
	 */
	public IPayService getProxy() {
		return proxy;
	} 

	@Override
	public void compensate(java.lang.String purchase,java.lang.String productId,java.lang.String code) {
	
		// Unlike the "main:impl:DEFAULT" tag the other wrappers use, every method in this class
		// reports "pay:impl:DEFAULT". Changing the tag means changing it in all of them.
		proxy.moduleApiMonitor.onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService" , "com.bytedance.ttgame.module.pay.PayService" , "compensate" , new String[] { "java.lang.String"  , "java.lang.String"  , "java.lang.String" }	, "void" );
	

		// The three strings are passed by position. The descriptor's three identical
		// "java.lang.String" entries do not say which is which, so swapping two of them would not
		// show in the report.
		proxy.compensate( purchase ,productId ,code );
	}

	@Override
	public byte[] decodeAndDecrypt(java.lang.String encryptMsg) {
	
		// The return type is written in source form, "byte[]". The delegate's array goes back to
		// the caller as the same reference.
		proxy.moduleApiMonitor.onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService" , "com.bytedance.ttgame.module.pay.PayService" , "decodeAndDecrypt" , new String[] { "java.lang.String" }	, "byte[]" );
	
		return proxy.decodeAndDecrypt( encryptMsg );
	}

	@Override
	public java.lang.String encodeAndEncryptParameters(org.json.JSONObject jsonParams) {
	
		// The JSONObject is forwarded as the same reference, so any change the delegate makes to
		// it is visible to the caller afterwards.
		proxy.moduleApiMonitor.onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService" , "com.bytedance.ttgame.module.pay.PayService" , "encodeAndEncryptParameters" , new String[] { "org.json.JSONObject" }	, "java.lang.String" );
	
		return proxy.encodeAndEncryptParameters( jsonParams );
	}

	@Override
	public void generalAction(org.json.JSONObject jsonObject) {
	
		proxy.moduleApiMonitor.onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService" , "com.bytedance.ttgame.module.pay.PayService" , "generalAction" , new String[] { "org.json.JSONObject" }	, "void" );
	

		proxy.generalAction( jsonObject );
	}

	@Override
	public com.bytedance.ttgame.base.GSDKError getNetError(android.content.Context appContext,java.lang.String url,java.lang.Throwable throwable) {
	
		// The descriptor lists "android.content.Context", "java.lang.String" and
		// "java.lang.Throwable" in that order, with the GSDKError class name as the return type.
		proxy.moduleApiMonitor.onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService" , "com.bytedance.ttgame.module.pay.PayService" , "getNetError" , new String[] { "android.content.Context"  , "java.lang.String"  , "java.lang.Throwable" }	, "com.bytedance.ttgame.base.GSDKError" );
	
		return proxy.getNetError( appContext ,url ,throwable );
	}

	@Override
	public java.util.HashMap getNoConsumableMap() {
	
		// The return type is the concrete raw java.util.HashMap, so the descriptor is just
		// "java.util.HashMap".
		proxy.moduleApiMonitor.onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService" , "com.bytedance.ttgame.module.pay.PayService" , "getNoConsumableMap" , new String[] {}	, "java.util.HashMap" );
	
		return proxy.getNoConsumableMap();
	}

	@Override
	public org.json.JSONObject getPayResult() {
	
		proxy.moduleApiMonitor.onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService" , "com.bytedance.ttgame.module.pay.PayService" , "getPayResult" , new String[] {}	, "org.json.JSONObject" );
	
		return proxy.getPayResult();
	}

	@Override
	public com.bytedance.ttgame.main.internal.net.IRetrofit getPayRetrofit() {
	
		proxy.moduleApiMonitor.onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService" , "com.bytedance.ttgame.module.pay.PayService" , "getPayRetrofit" , new String[] {}	, "com.bytedance.ttgame.main.internal.net.IRetrofit" );
	
		// The IRetrofit returned is the delegate's own object, not wrapped, so calls on it are not
		// reported through this class.
		return proxy.getPayRetrofit();
	}

	@Override
	public void getProductsList(com.bytedance.ttgame.rocketapi.pay.IQueryProductsCallback iQueryProductsCallback) {
	
		proxy.moduleApiMonitor.onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService" , "com.bytedance.ttgame.module.pay.PayService" , "getProductsList" , new String[] { "com.bytedance.ttgame.rocketapi.pay.IQueryProductsCallback" }	, "void" );
	

		// As with every callback method here, only entry is reported. The callback goes through
		// unwrapped, so whenever it is invoked, nothing passes through this class.
		proxy.getProductsList( iQueryProductsCallback );
	}

	@Override
	public void getV2MinorLimit(java.lang.String gameId,com.bytedance.ttgame.rocketapi.minors.IMinorsCallback iMinorsCallback) {
	
		proxy.moduleApiMonitor.onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService" , "com.bytedance.ttgame.module.pay.PayService" , "getV2MinorLimit" , new String[] { "java.lang.String"  , "com.bytedance.ttgame.rocketapi.minors.IMinorsCallback" }	, "void" );
	

		// gameId and the callback are forwarded unchanged; getV2MinorLimit's descriptor differs
		// from setV2MinorLimit's only by the missing content string.
		proxy.getV2MinorLimit( gameId ,iMinorsCallback );
	}

	@Override
	public void init(android.content.Context appContext,java.lang.String rsaKey) {
	
		proxy.moduleApiMonitor.onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService" , "com.bytedance.ttgame.module.pay.PayService" , "init" , new String[] { "android.content.Context"  , "java.lang.String" }	, "void" );
	

		// The report carries only the type name "java.lang.String" for rsaKey, not its value.
		// Because the report runs before the delegate, it is recorded even if init then throws.
		proxy.init( appContext ,rsaKey );
	}

	@Override
	public void initOnHomeActivity(android.content.Context appContext) {
	
		proxy.moduleApiMonitor.onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService" , "com.bytedance.ttgame.module.pay.PayService" , "initOnHomeActivity" , new String[] { "android.content.Context" }	, "void" );
	

		proxy.initOnHomeActivity( appContext );
	}

	@Override
	public boolean isBlockedCloseWeb() {
	
		proxy.moduleApiMonitor.onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService" , "com.bytedance.ttgame.module.pay.PayService" , "isBlockedCloseWeb" , new String[] {}	, "boolean" );
	
		// The primitive return is named "boolean"; the delegate's answer comes back untouched, as
		// in isBsdkPay and isPaySuccessful.
		return proxy.isBlockedCloseWeb();
	}

	@Override
	public boolean isBsdkPay() {
	
		proxy.moduleApiMonitor.onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService" , "com.bytedance.ttgame.module.pay.PayService" , "isBsdkPay" , new String[] {}	, "boolean" );
	
		return proxy.isBsdkPay();
	}

	@Override
	public boolean isPaySuccessful() {
	
		proxy.moduleApiMonitor.onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService" , "com.bytedance.ttgame.module.pay.PayService" , "isPaySuccessful" , new String[] {}	, "boolean" );
	
		return proxy.isPaySuccessful();
	}

	@Override
	public void onActivityResult(int requestCode,int resultCode,android.content.Intent data) {
	
		// The descriptor holds two "int" entries and then "android.content.Intent". The data
		// reaches the delegate as given, null included.
		proxy.moduleApiMonitor.onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService" , "com.bytedance.ttgame.module.pay.PayService" , "onActivityResult" , new String[] { "int"  , "int"  , "android.content.Intent" }	, "void" );
	

		proxy.onActivityResult( requestCode ,resultCode ,data );
	}

	@Override
	public void pay(android.app.Activity activity,com.bytedance.ttgame.rocketapi.pay.RocketPayInfo rocketPayInfo,com.bytedance.ttgame.rocketapi.pay.IPayCallback iPayCallback) {
	
		// The Activity, pay info and callback are forwarded in declaration order.
		proxy.moduleApiMonitor.onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService" , "com.bytedance.ttgame.module.pay.PayService" , "pay" , new String[] { "android.app.Activity"  , "com.bytedance.ttgame.rocketapi.pay.RocketPayInfo"  , "com.bytedance.ttgame.rocketapi.pay.IPayCallback" }	, "void" );
	

		proxy.pay( activity ,rocketPayInfo ,iPayCallback );
	}

	@Override
	public void queryGoods(android.content.Context context,com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams queryGoodsParams,com.bytedance.ttgame.rocketapi.pay.IPayCallback iPayCallback) {
	
		proxy.moduleApiMonitor.onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService" , "com.bytedance.ttgame.module.pay.PayService" , "queryGoods" , new String[] { "android.content.Context"  , "com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams"  , "com.bytedance.ttgame.rocketapi.pay.IPayCallback" }	, "void" );
	

		proxy.queryGoods( context ,queryGoodsParams ,iPayCallback );
	}

	@Override
	public void queryGooglePlayCountryCodeAsync(android.content.Context context,com.bytedance.ttgame.rocketapi.pay.IQueryCountryCodeCallback iQueryCountryCodeCallback) {
	
		proxy.moduleApiMonitor.onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService" , "com.bytedance.ttgame.module.pay.PayService" , "queryGooglePlayCountryCodeAsync" , new String[] { "android.content.Context"  , "com.bytedance.ttgame.rocketapi.pay.IQueryCountryCodeCallback" }	, "void" );
	

		proxy.queryGooglePlayCountryCodeAsync( context ,iQueryCountryCodeCallback );
	}

	@Override
	public void queryProducts(java.util.List skuList,com.bytedance.ttgame.rocketapi.pay.IQueryProductsCallback iQueryProductsCallback) {
	
		proxy.moduleApiMonitor.onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService" , "com.bytedance.ttgame.module.pay.PayService" , "queryProducts" , new String[] { "java.util.List"  , "com.bytedance.ttgame.rocketapi.pay.IQueryProductsCallback" }	, "void" );
	

		// skuList is a raw List, so the descriptor names only "java.util.List"; the list reaches
		// the delegate as the same reference.
		proxy.queryProducts( skuList ,iQueryProductsCallback );
	}

	@Override
	public void queryPurchaseByProductId(java.lang.String productId,com.bytedance.ttgame.rocketapi.pay.QueryPurchaseReason queryPurchaseReason,com.bytedance.ttgame.rocketapi.pay.IQueryPurchaseCallback iQueryPurchaseCallback) {
	
		proxy.moduleApiMonitor.onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService" , "com.bytedance.ttgame.module.pay.PayService" , "queryPurchaseByProductId" , new String[] { "java.lang.String"  , "com.bytedance.ttgame.rocketapi.pay.QueryPurchaseReason"  , "com.bytedance.ttgame.rocketapi.pay.IQueryPurchaseCallback" }	, "void" );
	

		// The three parameters have distinct types, and the descriptor lists their names in
		// declaration order, ending with the IQueryPurchaseCallback name.
		proxy.queryPurchaseByProductId( productId ,queryPurchaseReason ,iQueryPurchaseCallback );
	}

	@Override
	public void receiveRewards(android.content.Context context,com.bytedance.ttgame.rocketapi.pay.RocketPayInfo rocketReceiveRewardsInfo,com.bytedance.ttgame.rocketapi.pay.IPayCallback iPayCallback) {
	
		// rocketReceiveRewardsInfo has the same RocketPayInfo type as pay's second parameter. The
		// two reports differ only in the method name and the first entry:
		// "android.content.Context" here, "android.app.Activity" for pay.
		proxy.moduleApiMonitor.onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService" , "com.bytedance.ttgame.module.pay.PayService" , "receiveRewards" , new String[] { "android.content.Context"  , "com.bytedance.ttgame.rocketapi.pay.RocketPayInfo"  , "com.bytedance.ttgame.rocketapi.pay.IPayCallback" }	, "void" );
	

		proxy.receiveRewards( context ,rocketReceiveRewardsInfo ,iPayCallback );
	}

	@Override
	public void registerExtraPayCallback(com.bytedance.ttgame.rocketapi.pay.IPayCallback iPayCallback) {
	
		proxy.moduleApiMonitor.onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService" , "com.bytedance.ttgame.module.pay.PayService" , "registerExtraPayCallback" , new String[] { "com.bytedance.ttgame.rocketapi.pay.IPayCallback" }	, "void" );
	

		// This wrapper does no de-duplication: registering the same callback twice forwards it
		// twice, and each registration is reported.
		proxy.registerExtraPayCallback( iPayCallback );
	}

	@Override
	public void registerGeneralCallback(com.bytedance.ttgame.framework.module.callback.ICallback callback) {
	
		proxy.moduleApiMonitor.onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService" , "com.bytedance.ttgame.module.pay.PayService" , "registerGeneralCallback" , new String[] { "com.bytedance.ttgame.framework.module.callback.ICallback" }	, "void" );
	

		// The ICallback is forwarded unwrapped, so calls the delegate later makes on it are not
		// reported here.
		proxy.registerGeneralCallback( callback );
	}

	@Override
	public void registerRewardsOutside(com.bytedance.ttgame.rocketapi.pay.IQueryRewardsCallback iQueryRewardsCallback) {
	
		proxy.moduleApiMonitor.onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService" , "com.bytedance.ttgame.module.pay.PayService" , "registerRewardsOutside" , new String[] { "com.bytedance.ttgame.rocketapi.pay.IQueryRewardsCallback" }	, "void" );
	

		// Reported and forwarded like the other register methods, with the IQueryRewardsCallback
		// name as the only parameter entry.
		proxy.registerRewardsOutside( iQueryRewardsCallback );
	}

	@Override
	public void restoreSubscription(java.lang.String purchase,java.lang.String productId,java.lang.String code,java.lang.String roleId) {
	
		proxy.moduleApiMonitor.onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService" , "com.bytedance.ttgame.module.pay.PayService" , "restoreSubscription" , new String[] { "java.lang.String"  , "java.lang.String"  , "java.lang.String"  , "java.lang.String" }	, "void" );
	

		// Four strings are forwarded by position with roleId last. The descriptor shows four
		// "java.lang.String" entries and cannot tell them apart.
		proxy.restoreSubscription( purchase ,productId ,code ,roleId );
	}

	@Override
	public void setV2MinorLimit(java.lang.String gameId,java.lang.String content,com.bytedance.ttgame.rocketapi.minors.IMinorsCallback iMinorsCallback) {
	
		proxy.moduleApiMonitor.onProxyApiEnter("pay:impl:DEFAULT", "com.bytedance.ttgame.module.pay.api.IPayService" , "com.bytedance.ttgame.module.pay.PayService" , "setV2MinorLimit" , new String[] { "java.lang.String"  , "java.lang.String"  , "com.bytedance.ttgame.rocketapi.minors.IMinorsCallback" }	, "void" );
	

		// gameId, content and the callback are forwarded in that order, matching the descriptor's
		// two strings followed by the IMinorsCallback name.
		proxy.setV2MinorLimit( gameId ,content ,iMinorsCallback );
	}

}
