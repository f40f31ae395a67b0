package com.bytedance.ttgame.module.fileupload.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import java.util.Map;

public interface IFileUploadService extends IModuleApi {

    /** Uploads the file at filePath (mimeType and fileName may be null: guessed from the path) with params to the SDK server. */
    void uploadFileAtPath(String filePath, String mimeType, Map<String, String> params, String fileName, Callback callback);
}
