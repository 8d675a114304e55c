// Stand-in for the account SDK's request function: not the real SDK; okhttp does the work. The
// system property "unionsdk.host" (e.g. http://127.0.0.1:8080) replaces the scheme and host of the
// fixed URLs, so they reach a server on this machine.
package com.vivo.unionsdk.q;

import com.vivo.unionsdk.utils.LOG;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class d_2 {
    public static final OkHttpClient CLIENT = new OkHttpClient();

    public static void OooO00o(String url, HashMap<String, String> params, final b_2 callback, final c_2 parser) {
        String host = System.getProperty("unionsdk.host");
        if (host != null) {
            HttpUrl fixed = HttpUrl.get(url);
            url = host + fixed.encodedPath() + (fixed.encodedQuery() == null ? "" : "?" + fixed.encodedQuery());
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        LOG.d("Request", "post " + url + " " + params);
        CLIENT.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onDataLoadFailed(new a_2(-1, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    callback.onDataLoadFailed(new a_2(response.code(), body));
                    return;
                }
                h_2 result;
                try {
                    result = parser.parseData(new JSONObject(body));
                } catch (JSONException e) {
                    callback.onDataLoadFailed(new a_2(-2, e.toString()));
                    return;
                }
                callback.onDataLoadSucceeded(result);
            }
        });
    }
}
