package com.pelmerio.teachers.Utils;

import android.os.Handler;
import android.os.Looper;

import com.elvishew.xlog.XLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp callback that hands the outcome to the main thread. Any answer, whatever its HTTP
 * status, goes to onUi with its body text (callers read the code of the BaseResult envelope);
 * a failed call, or a body that cannot be read, goes to onFailed.
 */
public abstract class GsonObjectCallback implements Callback {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract void onUi(String body);

    public abstract void onFailed(Call call, IOException e);

    @Override
    public void onFailure(final Call call, final IOException e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onFailed(call, e);
            }
        });
    }

    @Override
    public void onResponse(final Call call, Response response) {
        final String body;
        try {
            ResponseBody responseBody = response.body();
            body = responseBody == null ? null : responseBody.string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        } finally {
            response.close();
        }
        if (!response.isSuccessful()) {
            XLog.w("HTTP " + response.code() + " from " + call.request().url());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onUi(body);
            }
        });
    }
}
