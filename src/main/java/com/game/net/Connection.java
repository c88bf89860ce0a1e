/*
 * Wraps the libGDX HTTP client for plain GETs: get answers with the body text, and download
 * streams the body into a file and answers with its path. Both go through send, which posts every
 * answer and failure to the render thread so callbacks may touch game state.
 */
package com.game.net;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpMethods;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.net.HttpStatus;
import com.game.callbacks.StringCallback;

/**
 * HTTP GET on the network thread; the answer reaches the callback on the render thread.
 */
public final class Connection {

    public void get(String url, StringCallback callback) {
        send(url, null, callback);
    }

    /**
     * Writes the body to the file and answers with the file's path.
     */
    public void download(String url, FileHandle file, StringCallback callback) {
        send(url, file, callback);
    }

    private void send(final String url, final FileHandle file, final StringCallback callback) {
        HttpRequest request = new HttpRequest(HttpMethods.GET);
        request.setUrl(url);
        Gdx.net.sendHttpRequest(request, new HttpResponseListener() {
            @Override
            public void handleHttpResponse(HttpResponse response) {
                int status = response.getStatus().getStatusCode();
                // Any status but 200 counts as a failure, including other 2xx codes and redirects,
                // and it takes the same failed path as a network error.
                if (status != HttpStatus.SC_OK) {
                    failed(new Exception("HTTP " + status));
                    return;
                }
                final String result;
                if (file == null) {
                    result = response.getResultAsString();
                } else {
                    // The file is written on the network thread, replacing any earlier copy,
                    // before the callback is posted, so it is complete when the callback reads it.
                    file.write(response.getResultAsStream(), false);
                    result = file.path();
                }
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        callback.succeeded(result);
                    }
                });
            }

            @Override
            public void failed(final Throwable t) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        callback.failed(url + " " + t);
                    }
                });
            }

            // A cancelled request reaches neither callback method.
            @Override
            public void cancelled() {
            }
        });
    }
}
