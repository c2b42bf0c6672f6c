package com.garnonia.chatui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.garnonia.chatui.di.component.DaggerLibChatComponent;
import com.garnonia.chatui.di.module.LibChatModule;
import com.garnonia.chatui.di.module.LocalNetworkLibModule;
import com.garnonia.chatui.jobs.GetDialogListJob;
import com.garnonia.chatui.ui.custom.Dialog.CustomHolderDialogsActivity;
import com.garnonia.chatui.ui.custom.Message.CustomHolderMessagesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import supportserver.SupportServer;

/**
 * Every test runs the app against the support-server stand-in, seeded from stubs/support-seed.json,
 * on a validated network (WorkManager's CONNECTED constraint wants one from API 26 on).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ChatTest {
    protected static final String DEVICE = "parent-device-1";

    protected AppLoaderChatLib app;
    protected SupportServer server;

    @Before
    public void startServer() throws Exception {
        app = (AppLoaderChatLib) RuntimeEnvironment.getApplication();
        try (Reader seed = Files.newBufferedReader(Paths.get("stubs/support-seed.json"))) {
            server = new SupportServer().start().seed(seed);
        }
        app.setComponentlib(DaggerLibChatComponent.builder()
                .libChatModule(new LibChatModule(app))
                .networkLibModule(new LocalNetworkLibModule(server.baseUrl()))
                .build());
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the ticket list from a host activity, as the host app does. */
    protected CustomHolderDialogsActivity openList(String deviceId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CustomHolderDialogsActivity.open(host, deviceId, "09120000001", "09120000002");
        return Robolectric.buildActivity(CustomHolderDialogsActivity.class, nextStarted()).setup().get();
    }

    /** Opens a ticket's chat as a tap on its row does. */
    protected ActivityController<CustomHolderMessagesActivity> openChat(String ticketId, String title) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        app.getComponentlib().getDataManagerLib().setParentDeviceId(DEVICE);
        app.getComponentlib().getDataManagerLib().setChildPhone("09120000002");
        CustomHolderMessagesActivity.open(host, ticketId, title);
        return Robolectric.buildActivity(CustomHolderMessagesActivity.class, nextStarted()).setup();
    }

    /** The id of the seeded ticket with that title. */
    protected String ticketId(String title) {
        for (SupportServer.Ticket ticket : server.tickets(DEVICE)) {
            if (ticket.title.equals(title)) {
                return ticket.id;
            }
        }
        throw new AssertionError(title);
    }

    /** Enqueues the ticket-list job for a page through the app's own data manager and JobManager. */
    protected UUID listJob(int page) {
        return app.getComponentlib().getDataManagerLib().add(GetDialogListJob.class,
                GetDialogListJob.constructParameters(), GetDialogListJob.constructData(page)).getId();
    }

    protected static WorkInfo info(UUID id) {
        try {
            return WorkManager.getInstance().getWorkInfoById(id).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The intent the app last started, as the host's system would deliver it. */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Waits for the app to start an activity and returns its intent. */
    protected Intent awaitStarted() throws InterruptedException {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    /** Runs the main looper and other threads for about a second, for checks that nothing happens. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** Runs the main looper until the condition holds; jobs and HTTP run on their own threads. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                throw new AssertionError("condition not met in 20 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
