package com.qualevel.game;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.ProgressBar;

import com.fdgi.uni.R;

import dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram.GameUpdateUtil;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    private GameServer server;

    @Before
    public void serve() throws IOException {
        server = Launch.serve();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** A file in the game's folder, which the game URL names. */
    private File game(Launch launch, String name) {
        return new File(launch.activity.getExternalPath() + server.address.replace("://", "/").replace(":", "#0A") + "/game/" + name);
    }

    private static void gameScreen(Launch launch) {
        assertEquals(MainActivity.class.getName(), launch.started().getComponent().getClassName());
    }

    private static void quits(Launch launch, AlertDialog dialog, int button) {
        ShadowProcess.clearKilledProcesses();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launch.activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void sameVersionsOpenTheGameScreen() {
        Launch launch = new Launch(true);
        gameScreen(launch);
        assertEquals(asList(text(R.string.read_cfg), text(R.string.decompressing), text(R.string.check_update)), launch.texts);
        assertTrue(game(launch, "game_1.txt").exists());

        server.clockLag = 2000;
        gameScreen(new Launch(true));
    }

    @Test
    public void newerVersionsAreDownloadedUnpackedAndMoved() throws IOException {
        server.files.put("update/resource.version", "2");
        Launch launch = new Launch(true);
        gameScreen(launch);
        ProgressBar bar = launch.activity.getProgressBar();
        assertTrue(bar.getMax() > 0 && bar.getProgress() == bar.getMax());
        assertEquals("100%", launch.activity.getLoadingMsgTv().getText().toString());
        assertTrue(game(launch, "resource/assets/bag/bag.png").exists());
        assertFalse(game(launch, "resource/assets/image/bag.png").exists());
        assertEquals("2", Files.readString(game(launch, "resource.version").toPath()));

        server.files.put("update/base.version", "2");
        launch = new Launch(true);
        gameScreen(launch);
        assertEquals("2", Files.readString(game(launch, "base.version").toPath()));
        assertTrue(game(launch, "index.html").exists());
        assertTrue(game(launch, "resource/assets/hero/hero.png").exists());

        // A missing archive is no download; one cut short in its first entry asks to check the network.
        assertFalse(GameUpdateUtil.Companion.downloadFile(server.address + "/update/patch_2_3.zip", game(launch, "tmp.zip")));
        server.files.put("update/upgrade.json", "{\"2\": \"patch_2_3.zip\"}");
        server.files.put("update/patch_2_3.zip", "PK\u0003\u0004" + "x".repeat(26));
        server.files.put("update/resource.version", "3");
        launch = new Launch(true);
        assertEquals("Download Resource Zip Fail,Please Check  NetWork！", shadowOf(launch.dialog()).getMessage());
        assertEquals("2", Files.readString(game(launch, "resource.version").toPath()));
    }

    @Test
    public void serverModes() {
        Launch.set(server, "{\"testMode\": 0}");
        Launch launch = new Launch(true);
        AlertDialog dialog = launch.dialog();
        assertEquals(text(R.string.check_network), shadowOf(dialog).getMessage());
        assertEquals(text(R.string.quit_game), dialog.getButton(BUTTON_NEGATIVE).getText());
        quits(launch, dialog, BUTTON_NEGATIVE);

        Launch.set(server, "{\"testMode\": 3}");
        launch = new Launch(true);
        gameScreen(launch);
        assertEquals(asList(text(R.string.read_cfg)), launch.texts);

        Launch.set(server, "{\"testMode\": 4}");
        launch = new Launch(true);
        gameScreen(launch);
        assertTrue(game(launch, "game_0.txt").exists());
        assertFalse(game(launch, "game_1.txt").exists());
    }

    @Test
    public void newerBuildsAskForTheUpdate() {
        Launch.set(server, "{\"forceBuild\": \"2\"}");
        Launch launch = new Launch(true);
        AlertDialog dialog = launch.dialog();
        assertEquals(text(R.string.new_version), shadowOf(dialog).getMessage());
        assertEquals(View.GONE, dialog.getButton(BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(BUTTON_POSITIVE).performClick();
        assertEquals(server.address + "/app.apk", launch.started().getDataString());

        Launch.set(server, "{\"forceBuild\": \"1\", \"noForceBuild\": \"2\"}");
        launch = new Launch(true);
        launch.dialog().getButton(BUTTON_NEGATIVE).performClick();
        gameScreen(launch);
    }

    @Test
    public void noServerOrAMissingVersionFileShowsAQuitAlert() throws IOException {
        server.stop();
        Launch launch = new Launch(true);
        AlertDialog dialog = launch.dialog();
        assertEquals(text(R.string.check_network_time_error), shadowOf(dialog).getMessage());
        quits(launch, dialog, BUTTON_NEGATIVE);

        server = Launch.serve();
        server.files.remove("update/base.version");
        launch = new Launch(true);
        dialog = launch.dialog();
        assertEquals("Server base.version is Not Exist", shadowOf(dialog).getMessage());
        assertEquals(text(R.string.quit_game), dialog.getButton(BUTTON_NEGATIVE).getText());
        quits(launch, dialog, BUTTON_NEGATIVE);
    }

    @Test
    public void filteredAddressesSkipTheUpdateCheck() {
        server.files.put("update/base.version", "2");
        String ip = URI.create(server.address).getHost();
        for (String filter : new String[] {"{\"blackWhiteL\": \"" + ip + "\"}",
                "{\"blackWhiteL\": \"-\", \"blackWhiteLNetSegment\": \"10.|" + ip.substring(0, 4) + "\"}"}) {
            Launch.set(server, filter);
            Launch launch = new Launch(true);
            gameScreen(launch);
            assertEquals(asList(text(R.string.read_cfg), text(R.string.decompressing)), launch.texts);
            assertTrue(game(launch, "game_0.txt").exists());
            assertFalse(game(launch, "index.html").exists());
        }

        // A segment list with a trailing separator filters no one else.
        Launch.set(server, "{\"blackWhiteLNetSegment\": \"10.|\"}");
        Launch launch = new Launch(true);
        gameScreen(launch);
        assertTrue(game(launch, "index.html").exists());
    }

    @Test
    public void backAsksWhetherToQuit() {
        Launch launch = new Launch(false);
        launch.activity.onBackPressed();
        AlertDialog dialog = launch.dialog();
        assertEquals(text(R.string.quit_game), shadowOf(dialog).getMessage());
        quits(launch, dialog, BUTTON_POSITIVE);
    }

    @Test
    public void thePermissionAnswerGoesOnWithTheLaunch() {
        Launch launch = new Launch(false);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, launch.started().getAction());
        String[] permissions = shadowOf(launch.activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), asList(permissions));
        launch.activity.onRequestPermissionsResult(0, permissions, new int[] {PackageManager.PERMISSION_GRANTED});
        gameScreen(launch);
    }
}
