// Stand-in for the vendor retrofit fork's TypedInput: bytes with their mime type, read as a stream.
package com.bytedance.retrofit2.mime;

import java.io.IOException;
import java.io.InputStream;

public interface TypedInput {

    String mimeType();

    InputStream in() throws IOException;
}
