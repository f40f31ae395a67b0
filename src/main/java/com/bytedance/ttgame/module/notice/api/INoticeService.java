package com.bytedance.ttgame.module.notice.api;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;

public interface INoticeService extends IModuleApi {

    interface FetchNoticesCallback {
        /** notices: JSON array text of the notices that match the params. */
        void onSuccess(String notices);

        void onFailed(GSDKError error);
    }

    void fetchNotices(android.content.Context context,java.util.Map<String, String> map,com.bytedance.ttgame.module.notice.api.INoticeService.FetchNoticesCallback fetchNoticesCallback);
}
