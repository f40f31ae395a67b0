/*
 * Checks how IRetrofitService picks account and passport hosts from SdkConfig and the URLs in
 * UrlRegistry. It also checks that a client made for the privatization host really sends a form
 * request to the local Backend. Each test starts its own backend and registers the gsdk, bsdk and
 * privatization hosts before fetching the service. initHost must run before the host getters are
 * read.
 */
package com.bytedance.ttgame.core.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.ttgame.backend.Backend;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;
import com.bytedance.ttgame.testing.GameStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import gsdk.impl.core.DEFAULT.UrlRegistry;

@RunWith(RobolectricTestRunner.class)
public class RetrofitServiceTest {

    /** A module's retrofit interface, relative to the host its client was made for. */
    interface DeviceApi {
        /**
         * Form-encoded POST. The boolean argument decides whether common params are added to the
         * request.
         */
        @FormUrlEncoded
        @POST("device/register")
        Call<Registered> register(@AddCommonParam boolean addCommonParams, @Field("openudid") String openudid);
    }

    /**
     * Filled from the JSON answer by field name, so the field keeps the server's key as written.
     */
    static class Registered {
        String device_id;
    }

    private Backend backend;
    private IRetrofitService service;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        urls("gsdk_host", backend.url() + "/gsdk/", "bsdk_host", backend.url() + "/bsdk/",
                "account_privatization", backend.url() + "/");
        service = ModuleManager.INSTANCE.getService(IRetrofitService.class);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void accountClientsGoToThePrivatizationHost() throws Exception {
        // Region 10, privatization on and BOE off turn the privatization host on. The account gsdk
        // URL is then the "account_privatization" value.
        service.initHost(config(10, true, false));
        assertTrue(service.useAccountPrivatizationHost());
        assertEquals(backend.url() + "/", service.getAccountGsdkUrl());

        AtomicReference<Object> answer = new AtomicReference<>();
        // The answer holds the body on success or the Throwable on failure. A failure makes the
        // cast below throw ClassCastException.
        service.createAccountGsdkRetrofit().create(DeviceApi.class).register(true, "udid-1").enqueue(new Callback<Registered>() {
            @Override
            public void onResponse(Call<Registered> call, SsResponse<Registered> response) {
                answer.set(response.body());
            }

            @Override
            public void onFailure(Call<Registered> call, Throwable t) {
                answer.set(t);
            }
        });
        GameStart.await(() -> answer.get() != null);
        assertFalse(((Registered) answer.get()).device_id.isEmpty());
        Backend.Request sent = backend.requests("/device/register").get(0);
        assertEquals("udid-1", sent.param("openudid"));
        // openudid goes in the form body while the common params go in the query.
        assertTrue(sent.query.contains("device_platform=android"));
    }

    @Test
    public void withoutPrivatizationTheAccountHostsAreTheChannelDefaults() {
        // Each config breaks one condition: region 20, BOE on, or privatization off. Calling
        // initHost with the working config first shows that each call turns the privatization host
        // back off.
        for (SdkConfig config : new SdkConfig[]{config(20, true, false), config(10, true, true), config(10, false, false)}) {
            service.initHost(config(10, true, false));
            service.initHost(config);
            assertFalse(service.useAccountPrivatizationHost());
            assertEquals(ChannelConstants.GSDK_SERVER_URL, service.getAccountGsdkUrl());
            assertEquals(ChannelConstants.BSDK_SERVER_URL, service.getAccountBsdkUrl());
        }
    }

    @Test
    public void passportHostFollowsRegionAndMergeFlag() {
        urls("passport_host", "p", "passport_host_merge", "pm", "passport_host_va", "pva", "passport_host_merge_va", "pmva");
        // Trace: region 20 unmerged gives "pva" and merged gives "pmva". Merging also makes the
        // gsdk and bsdk account URLs equal. With merge still on, region 10 gives "pm" and region
        // 30 gives "p". Merge off again with region 10 gives "p". So the merge flag lasts across
        // initHost calls.
        service.initHost(config(20, false, false));
        service.mergeAccountHost(false);
        assertEquals("pva", service.getHostToPassport());
        service.mergeAccountHost(true);
        assertEquals("pmva", service.getHostToPassport());
        assertEquals(service.getAccountGsdkUrl(), service.getAccountBsdkUrl());
        service.initHost(config(10, false, false));
        assertEquals("pm", service.getHostToPassport());
        service.initHost(config(30, false, false));
        assertEquals("p", service.getHostToPassport());
        service.initHost(config(10, false, false));
        service.mergeAccountHost(false);
        assertEquals("p", service.getHostToPassport());
    }

    private static void urls(String... pairs) {
        HashMap<String, Object> urls = new HashMap<>();
        // Arguments alternate key and value. An odd count makes pairs[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) urls.put(pairs[i], pairs[i + 1]);
        UrlRegistry.setUrls(null, urls);
    }

    private static SdkConfig config(int serverRegion, boolean privatization, boolean boe) {
        SdkConfig config = new SdkConfig();
        config.serverRegion = serverRegion;
        config.account_use_privatization_host = privatization;
        config.mIsBoe = boe;
        return config;
    }
}
