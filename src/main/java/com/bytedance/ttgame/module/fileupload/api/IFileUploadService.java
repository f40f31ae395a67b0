package com.bytedance.ttgame.module.fileupload.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import java.util.Map;

public interface IFileUploadService extends IModuleApi {

    void uploadFileAtPath(String str, String str2, Map map, String str3, Callback callback);
}
