/*
 * Robolectric tests for the attribution, pay-order, missed-order, user-info, zip end-record and
 * download helpers. setUp starts a MockWebServer on a free local port and puts its address in the
 * unionsdk.host system property, so the HTTP calls in these tests reach that server; tearDown
 * clears the property and stops the server. Each network test enqueues its responses first, then
 * waits with a timeout for the result or the recorded request.
 */
package com.garnotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.p.g_2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountPartsTest {
    /**
     * Holds the zip and download files, which JUnit deletes after each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final MockWebServer server = new MockWebServer();
    private Context context;

    @Before
    public void setUp() throws IOException {
        context = RuntimeEnvironment.getApplication();
        // Port 0 lets the system choose a free port, which getPort reads back for the property.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("unionsdk.host", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void tearDown() throws IOException {
        // The property is cleared so that later tests do not reach a server that has stopped.
        System.clearProperty("unionsdk.host");
        server.shutdown();
    }

    /**
     * Sets only the fields these tests need; a non-null parentOpenId makes the user a sub-account.
     */
    private static UserInfo user(String openId, String parentOpenId, String token, String name) {
        UserInfo info = new UserInfo();
        info.openId = openId;
        info.parentOpenId = parentOpenId;
        info.authToken = token;
        info.userName = name;
        return info;
    }

    @Test
    public void attributionPostsIdsAndUserAndReportsText() throws Exception {
        // ANDROID_ID is set so it can be checked in the request, where the body must carry it as
        // both vaid and oaid.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "aid1");
        // Storing a user under the same package name is what puts openId=open-7 into the request.
        UserInfoStore.getInstance().putUserInfo("com.game.attr", user("open-7", null, "t", "n"));
        LinkedBlockingQueue<String> results = new LinkedBlockingQueue<>();
        // The response is enqueued before the call, because MockWebServer answers requests in
        // queue order.
        server.enqueue(new MockResponse().setBody("{\"attributionInfo\":\"chan-42\"}"));
        new ChannelInfoUpdater(context, "com.game.attr", results::add).OnIdsAvalid(null);
        // The result arrives through results::add, and the timed poll waits for it to come back
        // off the calling thread.
        assertEquals("chan-42", results.poll(5, TimeUnit.SECONDS));
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/ops/getAttributionInfo", request.getPath());
        String body = request.getBody().readUtf8();
        for (String part : new String[] {"packageName=com.game.attr", "vaid=aid1", "oaid=aid1", "openId=open-7"}) {
            assertTrue(body, body.contains(part));
        }

        // With an empty package name the empty result is reported at once, which is why this poll
        // has no timeout.
        new ChannelInfoUpdater(context, "", results::add).OnIdsAvalid(null);
        assertEquals("", results.poll());

        // A server error also reports an empty string, not nothing, so the caller always gets one
        // result.
        server.enqueue(new MockResponse().setResponseCode(500));
        new ChannelInfoUpdater(context, "com.game.attr", results::add).OnIdsAvalid(null);
        assertEquals("", results.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void payOrderCallbackBuildsPayInfoOnlyForResultZero() {
        HashMap<String, String> params = new HashMap<>();
        // With resultCode "0" the callback fills payInfo from these parameters; with "1", further
        // down, it leaves payInfo null.
        params.put("resultCode", "0");
        params.put("appId", "app-1");
        params.put("cpOrderNumber", "cp-9");
        params.put("orderAmount", "100");
        params.put("payOperationType", "2");
        PayOrderInfoCallback callback = new PayOrderInfoCallback();
        callback.setParams(params);
        callback.doExec(context, true);
        VivoPayInfo info = g_2.OooO().payInfo;
        assertEquals("app-1", info.appId);
        assertEquals("cp-9", info.cpOrderNo);
        assertEquals("100", info.orderAmount);
        // subPkgName is fixed by the callback and is not taken from params, while payOperationType
        // is copied over.
        assertEquals("com.vivo.game", info.extParams.get("subPkgName"));
        assertEquals("2", info.extParams.get("payOperationType"));
        assertFalse(g_2.OooO().paid);

        new NoOpCommand().doExec(context, "anything");
        // NoOpCommand must leave the pay info equal to what the callback built.
        assertEquals(info, g_2.OooO().payInfo);

        // The same callback object is reused; the non-zero code alone decides the null result.
        params.put("resultCode", "1");
        callback.setParams(params);
        callback.doExec(context, false);
        assertNull(g_2.OooO().payInfo);
    }

    @Test
    public void missingOrdersReachTheHelper() throws Exception {
        // The two orders must reach the helper in their original order, so the second one is
        // checked by index.
        server.enqueue(new MockResponse().setBody("{\"data\":[{\"orderNo\":\"o1\"},{\"orderNo\":\"o2\"}]}"));
        MissOrderHelper helper = new MissOrderHelper();
        CountDownLatch done = new CountDownLatch(1);
        // The URL is absolute, yet the response comes from the mock server, which shows the
        // unionsdk.host property overrides its host.
        com.vivo.unionsdk.q.d_2.OooO00o("https://joint.vivo.com.cn/ops/queryOrder", new HashMap<>(), new ReOrderQueryCallback() {
            @Override
            public void onDataLoadSucceeded(com.vivo.unionsdk.q.h_2 response) {
                // super runs before countDown, so the assertions run only after the base handling
                // has finished.
                super.onDataLoadSucceeded(response);
                done.countDown();
            }
        }, new ReOrderDataParser(helper));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(2, helper.orders.size());
        assertEquals("o2", helper.orders.get(1).getString("orderNo"));
    }

    @Test
    public void userInfoRoundTripsAndSubAccountUsesParent() {
        UserInfo info = user("o1", null, "tok", "name");
        info.visitor = true;
        info.phoneNum = "138";
        info.openToken = "ot";
        info.questions = new java.util.ArrayList<>(Arrays.asList("q1", "q2"));
        // The round trip compares whole maps and also checks the questions list and visitor on
        // their own.
        UserInfo back = UserInfo.fromMap(info.toMap());
        assertEquals(info.toMap(), back.toMap());
        assertEquals(Arrays.asList("q1", "q2"), back.questions);
        assertTrue(back.visitor);

        UserInfo sub = user("sub-1", "parent-1", "sub-tok", "sub-name");
        // A sub-account reports parentOpenId as its openId, but its token and name stay its own
        // until a parent user is stored.
        assertEquals("parent-1", sub.getOpenId());
        assertEquals("sub-tok", sub.getAuthToken());
        assertEquals("sub-name", sub.getUserName());
        // Once a user whose openId equals parentOpenId is stored, the sub-account's token and name
        // come from that user.
        UserInfoStore.getInstance().putUserInfo("com.game.parent", user("parent-1", null, "parent-tok", "parent-name"));
        assertEquals("parent-tok", sub.getAuthToken());
        assertEquals("parent-name", sub.getUserName());
    }

    /**
     * Writes a one-entry zip, with an optional archive comment placed after the end record, and
     * opens it read-only.
     */
    private RandomAccessFile zip(String comment) throws IOException {
        File file = tmp.newFile();
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(file.toPath()))) {
            out.putNextEntry(new ZipEntry("a.txt"));
            out.write("hello".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
            if (comment != null) {
                out.setComment(comment);
            }
        }
        return new RandomAccessFile(file, "r");
    }

    /**
     * Writes the bytes exactly as given, for files that are not zips.
     */
    private RandomAccessFile raw(byte[] bytes) throws IOException {
        File file = tmp.newFile();
        Files.write(file.toPath(), bytes);
        return new RandomAccessFile(file, "r");
    }

    @Test
    public void zipEndRecordIsFound() throws IOException {
        // Without a comment, the 22-byte end record closes the file. With "a comment" (9 bytes),
        // the record starts at length minus 31, and the returned buffer holds all 31 bytes through
        // the comment.
        for (String comment : new String[] {null, "a comment"}) {
            try (RandomAccessFile f = zip(comment)) {
                ValuePair<ByteBuffer, Long> eocd = ZipEocdReader.findEndOfCentralDirectory(f, 65535);
                int commentLength = comment == null ? 0 : comment.length();
                assertEquals(f.length() - 22 - commentLength, (long) eocd.second);
                // The buffer starts at the record's signature, and the second value is that
                // record's file offset.
                assertEquals(0x06054b50, eocd.first.getInt(0));
                assertEquals(22 + commentLength, eocd.first.remaining());
                assertFalse(ZipEocdReader.hasZip64Locator(f, eocd.second));
            }
        }
        // 10 bytes are fewer than an end record needs, and 200 zero bytes contain no signature, so
        // both searches give null.
        try (RandomAccessFile shortFile = raw(new byte[10]); RandomAccessFile text = raw(new byte[200])) {
            assertNull(ZipEocdReader.findEndOfCentralDirectory(shortFile, 65535));
            assertNull(ZipEocdReader.findEndOfCentralDirectory(text, 65535));
        }
        // 42 bytes: a locator signature at offset 0 and an end-record signature at offset 20, so
        // the 22-byte record ends the file and the 20-byte locator sits directly before it.
        byte[] zip64 = new byte[42];
        System.arraycopy(new byte[] {0x50, 0x4b, 0x06, 0x07}, 0, zip64, 0, 4);
        System.arraycopy(new byte[] {0x50, 0x4b, 0x05, 0x06}, 0, zip64, 20, 4);
        try (RandomAccessFile f = raw(zip64)) {
            ValuePair<ByteBuffer, Long> eocd = ZipEocdReader.findEndOfCentralDirectory(f, 65535);
            assertEquals(20L, (long) eocd.second);
            assertTrue(ZipEocdReader.hasZip64Locator(f, eocd.second));
        }
    }

    @Test
    public void downloadWritesFileAndReportsFinished() throws Exception {
        server.enqueue(new MockResponse().setBody("apk-bytes"));
        String url = server.url("/files/game.apk").toString();
        File dir = tmp.newFolder();
        CountDownLatch done = new CountDownLatch(1);
        // status is static, so it is reset before the call; otherwise a value left by an earlier
        // test could pass the final check.
        DownloadStatus.status = 0;
        // The file is written into dir and named after the last path segment of url, which gives
        // game.apk.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new FileDownloadCallback(dir.getPath(), url) {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // super writes the file first, so the latch opens only after the bytes are on
                // disk.
                super.onResponse(call, response);
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("apk-bytes", new String(Files.readAllBytes(new File(dir, "game.apk").toPath()), StandardCharsets.UTF_8));
        assertEquals(DownloadStatus.FINISHED, DownloadStatus.status);
    }
}
