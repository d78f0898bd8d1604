/*
 * Shared helpers for the Robolectric tests. serve starts one local HTTP server for the whole JVM,
 * serving files under stubs/server unless a test has replaced a path's body. itemAt lays out a
 * RecyclerView entry, and waitFor polls while advancing the paused main looper. serve clears the
 * replacements on every call but reuses the server, so calling it before each test keeps one
 * test's bodies out of the next.
 */
package com.belvavo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** Serves stubs/server on the content stand-in's port (a test may replace a path's body), lays out list entries, and waits for background work. */
final class TestHost {
    /**
     * Maps request path to body text, and an entry beats the file. Putting "/version.json" makes
     * that request return the given text as UTF-8. A concurrent map, because handler threads read
     * it while tests write it.
     */
    static final Map<String, String> replaced = new ConcurrentHashMap<>();
    private static HttpServer server;

    /**
     * synchronized so that two callers cannot both see null and try to bind the same port.
     */
    static synchronized void serve() throws IOException {
        replaced.clear();
        if (server != null) {
            return;
        }
        // A backlog of 0 means the system default. Binding throws an IOException if the port is
        // already taken.
        server = HttpServer.create(new InetSocketAddress(8765), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Path file = Paths.get("stubs/server", path);
            // Lookup order: replacement, then a regular file under stubs/server, else null, which
            // becomes a 404.
            byte[] body = replaced.containsKey(path) ? replaced.get(path).getBytes(StandardCharsets.UTF_8)
                    : Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".html") ? "text/html" : "application/octet-stream");
            // A length of -1 sends no body, which suits the 404. For a 200, the exact length is
            // declared before the bytes are written.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** The list's entry at position, laid out as on a phone's screen. */
    static View itemAt(RecyclerView list, int position) {
        // The raw ints act as measure specs with mode UNSPECIFIED, sized 1080 and 1920. layout
        // then fixes the bounds, so holders in the visible area get bound.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // If no holder exists for the position after layout, for example one past the last item,
        // this throws a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the main looper 10 ms at a time, with short pauses for other threads, until the condition holds (10 s at most). */
    static void waitFor(BooleanSupplier condition) {
        // Each round idles the looper before checking, so even a condition already true costs one
        // 10 ms step. Across 500 rounds, that adds up to 5 s of looper time and 10 s of real
        // sleep.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }
}
