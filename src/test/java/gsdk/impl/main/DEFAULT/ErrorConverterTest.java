/*
 * Checks that ErrorConverter maps lower-level codes to SDK codes while keeping the lower code and
 * message as extra detail.
 */
package gsdk.impl.main.DEFAULT;

import static org.junit.Assert.assertEquals;

import com.bytedance.ttgame.base.GSDKError;

import org.junit.Test;

public class ErrorConverterTest {

    @Test
    public void lowerCodesMapToSdkCodesAndKeepTheirDetail() {
        // Pairs of lower code and expected SDK code. 0 stays 0, and -80002, unlike the others,
        // falls to -429999.
        int[][] codes = {{-80001, -420001}, {-80000, -423001}, {-5000, -425000}, {0, 0}, {-80002, -429999}};
        for (int[] pair : codes) {
            GSDKError error = ErrorConverter.fromCode(pair[0], "lower", "detail");
            assertEquals(pair[1], error.getCode());
            assertEquals(pair[0], error.getExtraErrorCode());
            assertEquals("lower", error.getExtraErrorMessage());
        }
        assertEquals("success", ErrorConverter.fromCode(0, "", "").getMessage());
        // -80000 carries a fixed message, written here as Unicode escapes.
        assertEquals("\u7f51\u7edc\u9519\u8bef", ErrorConverter.fromCode(-80000, "", "").getMessage());
    }
}
