/*
 * Wraps a single RatingService instance behind the IRatingService interface. Each interface call
 * is first reported to that instance's moduleApiMonitor through onProxyApiEnter and then forwarded
 * unchanged. Every method builds the same kind of descriptor before delegating: the interface
 * name, the method name, the parameter type names, the return type, the implementation class and
 * the id "rating:impl:DEFAULT". It then passes the same arguments on and returns the delegate's
 * result. No state is kept beyond the wrapped instance, which is created once and shared by all
 * calls.
 */
package com.bytedance.ttgame.module.rating;

import android.app.Activity;

import com.bytedance.ttgame.module.rating.api.IRatingService;
import com.bytedance.ttgame.module.rating.api.IRatingViewCallback;
import com.bytedance.ttgame.module.rating.api.callback.ICustomRatingDialog;
import com.bytedance.ttgame.module.rating.api.configration.IRatingConfig;

public class Proxy__RatingService implements IRatingService {

    /**
     * The only delegate. It is created eagerly in the constructor, so it is non-null for the
     * proxy's whole life, and every forwarded call reaches the same RatingService and the same
     * monitor.
     */
    private RatingService proxy;

    public Proxy__RatingService(){
        proxy = new RatingService();
    }

     /**
      * The monitor hook runs before the delegate, so it is reached even if the delegate then
      * throws. The boolean comes straight from RatingService without any change.
      */
     @Override
     public boolean checkIfNeedTapCustomUI(){
         final String className = "com.bytedance.ttgame.module.rating.api.IRatingService";
         final String methodName = "checkIfNeedTapCustomUI";
         final String[] paramsType = new String[]{};
         final String returnType = "boolean";
         final String implName = "com.bytedance.ttgame.module.rating.RatingService";
         final String localGeneratedID = "rating:impl:DEFAULT";
         proxy.moduleApiMonitor.onProxyApiEnter(localGeneratedID, className, implName, methodName,  paramsType, returnType);
         return proxy.checkIfNeedTapCustomUI();
     }
    
     @Override
     public void dismissRatingView(){
         final String className = "com.bytedance.ttgame.module.rating.api.IRatingService";
         final String methodName = "dismissRatingView";
         final String[] paramsType = new String[]{};
         final String returnType = "void";
         final String implName = "com.bytedance.ttgame.module.rating.RatingService";
         final String localGeneratedID = "rating:impl:DEFAULT";
         proxy.moduleApiMonitor.onProxyApiEnter(localGeneratedID, className, implName, methodName,  paramsType, returnType);
         proxy.dismissRatingView();
     }
    
     /**
      * The dialog reference is passed through as given, null included; this proxy does no checking
      * of its own.
      */
     @Override
     public void setCustomUICallback(ICustomRatingDialog prarseDialog){
         final String className = "com.bytedance.ttgame.module.rating.api.IRatingService";
         final String methodName = "setCustomUICallback";
         final String[] paramsType = new String[]{"com.bytedance.ttgame.module.rating.api.callback.ICustomRatingDialog"};
         final String returnType = "void";
         final String implName = "com.bytedance.ttgame.module.rating.RatingService";
         final String localGeneratedID = "rating:impl:DEFAULT";
         proxy.moduleApiMonitor.onProxyApiEnter(localGeneratedID, className, implName, methodName,  paramsType, returnType);
         proxy.setCustomUICallback(prarseDialog);
     }
    
     /**
      * Both showRatingView overloads report the same methodName. Only the paramsType array tells
      * this overload apart from the IRatingConfig one in the monitor, so the two arrays must stay
      * distinct.
      */
     @Override
     public void showRatingView(Activity activity, IRatingViewCallback callback){
         final String className = "com.bytedance.ttgame.module.rating.api.IRatingService";
         final String methodName = "showRatingView";
         final String[] paramsType = new String[]{"android.app.Activity","com.bytedance.ttgame.module.rating.api.IRatingViewCallback"};
         final String returnType = "void";
         final String implName = "com.bytedance.ttgame.module.rating.RatingService";
         final String localGeneratedID = "rating:impl:DEFAULT";
         proxy.moduleApiMonitor.onProxyApiEnter(localGeneratedID, className, implName, methodName,  paramsType, returnType);
         proxy.showRatingView(activity, callback);
     }
    
     /**
      * This is the overload RatingModule uses. Its second parameter type name is the
      * configration-package IRatingConfig, matching the import.
      */
     @Override
     public void showRatingView(Activity activity, IRatingConfig ratingConfig){
         final String className = "com.bytedance.ttgame.module.rating.api.IRatingService";
         final String methodName = "showRatingView";
         final String[] paramsType = new String[]{"android.app.Activity","com.bytedance.ttgame.module.rating.api.configration.IRatingConfig"};
         final String returnType = "void";
         final String implName = "com.bytedance.ttgame.module.rating.RatingService";
         final String localGeneratedID = "rating:impl:DEFAULT";
         proxy.moduleApiMonitor.onProxyApiEnter(localGeneratedID, className, implName, methodName,  paramsType, returnType);
         proxy.showRatingView(activity, ratingConfig);
     }
    
     /**
      * Same pattern as the other void methods: report first, then delegate, with nothing returned.
      */
     @Override
     public void showTapTapReview(){
         final String className = "com.bytedance.ttgame.module.rating.api.IRatingService";
         final String methodName = "showTapTapReview";
         final String[] paramsType = new String[]{};
         final String returnType = "void";
         final String implName = "com.bytedance.ttgame.module.rating.RatingService";
         final String localGeneratedID = "rating:impl:DEFAULT";
         proxy.moduleApiMonitor.onProxyApiEnter(localGeneratedID, className, implName, methodName,  paramsType, returnType);
         proxy.showTapTapReview();
     }
    
        /**
         * Hands out the wrapped RatingService itself. Calls made on it skip this class, and so
         * skip the onProxyApiEnter report.
         */
        public IRatingService getProxy(){
            return proxy;
        }
}
