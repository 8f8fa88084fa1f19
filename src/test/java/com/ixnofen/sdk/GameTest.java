/*
 * Base setup for game tests: starts the server and swaps in a RecordingRequest so network calls
 * are captured. It then builds an Activity and registers notifiers before init.
 */
package com.ixnofen.sdk;

import android.app.Activity;

import com.ixnofen.server.IxnoFenServer;
import com.zennovex.base.proxyframework.net.HttpRequestPresenter;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A game that has called JALROLIO.init, with the server replacement running and a recording
 * HttpRequest in HttpRequestPresenter.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    final RecordingRequest request = new RecordingRequest();
    Activity activity;
    List<String> outcomes;

    @Before
    public void startGame() throws Exception {
        IxnoFenServer.start(ExampleGame.serverPort());
        // Must come before init so any request init makes goes to the recorder, not over real
        // HTTP.
        HttpRequestPresenter.init(request);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        outcomes = ExampleGame.listen();
        JALROLIO.getInstance().init(activity);
    }
}
