package com.bytedance.ttgame.module.notice.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.notice.Context;
import com.bytedance.ttgame.module.notice.FetchNoticesCallback;
import com.bytedance.ttgame.module.notice.Map;

public interface INoticeService extends IModuleApi {

    void fetchNotices(android.content.Context context,java.util.Map map,com.bytedance.ttgame.module.notice.api.INoticeService.FetchNoticesCallback fetchNoticesCallback);
}
