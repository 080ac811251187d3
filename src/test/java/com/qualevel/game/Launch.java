/*
 * A test helper that boots a GameServer built with LaunchActivity's config XOR key and drives one
 * LaunchActivity launch at a time. The constructor clears the static state an earlier launch left
 * behind, then records every text shown in the loading label. await, started and dialog run the
 * main looper until the launch opens a screen or shows a dialog.
 */
package com.qualevel.game;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import dalvevan.hobospiercedmadam.dalvevan.precisionnavy.SdkParams;
import dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram.GameUpdateUtil;

import gameserver.GameServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Starts the stand-in game server, and LaunchActivity under Robolectric; waits for what the launch shows. */
public final class Launch {
    public static final String SETTING = "setting_BS_Android.json";
    public final LaunchActivity activity;
    /** The loading texts in the order shown. */
    public final List<String> texts = new ArrayList<>();

    public static GameServer serve() throws IOException {
        // A throwaway LaunchActivity is created only to read the key, so the server is built with
        // the same key the app holds.
        GameServer server = new GameServer(new LaunchActivity().getConfigXorKey());
        server.start();
        return server;
    }

    /** Merges the JSON object json into the server's setting file. */
    public static void set(GameServer server, String json) {
        // Top-level keys of json replace the same keys in the setting, and the rest stay; the
        // merged object is then written back as text. For example, {"a":1,"b":2} merged with
        // {"b":3} becomes {"a":1,"b":3}.
        JSONObject setting = JSON.parseObject(server.files.get(SETTING));
        setting.putAll(JSON.parseObject(json));
        server.files.put(SETTING, setting.toJSONString());
    }

    /** Starts LaunchActivity as a new process would, with the storage permission granted or not. */
    public Launch(boolean granted) {
        // Several launches in one test share these statics, so without this reset a launch would
        // inherit the previous one's config and URLs.
        SdkParams.instance = null;
        GameUpdateUtil.baseUrl = null;
        GameUpdateUtil.resourceZipUrl = null;
        // When granted is false no permission is given, so the launch requests it instead.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // No step of the lifecycle up to resume runs the main looper, so no text is missed.
        activity = Robolectric.buildActivity(LaunchActivity.class).create().start().resume().get();
        // The watcher is attached after resume, so it records only the texts set once the looper
        // runs.
        activity.getLoadingMsgTv().addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Every change is recorded, including repeated texts, so texts lists each update
                // in order.
                texts.add(s.toString());
            }
        });
    }

    /** Runs the main looper until probe gives something. */
    public <T> T await(Supplier<T> probe) {
        try {
            // Gives up after 20 seconds of wall time, polling every 10 ms.
            for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(10)) {
                // idle runs the main looper's due tasks, so posted launch steps and UI updates
                // happen before the probe looks.
                shadowOf(Looper.getMainLooper()).idle();
                T value = probe.get();
                if (value != null) {
                    return value;
                }
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // texts is included so a failure shows how far the launch got.
        throw new AssertionError("The launch showed nothing more; texts: " + texts);
    }

    public Intent started() {
        // getNextStartedActivity removes the intent it returns, so a second call waits for the
        // next start.
        return await(() -> shadowOf(activity).getNextStartedActivity());
    }

    public AlertDialog dialog() {
        return await(() -> {
            // Only a dialog still showing counts, so one dismissed in an earlier step is not
            // returned.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing() ? dialog : null;
        });
    }
}
