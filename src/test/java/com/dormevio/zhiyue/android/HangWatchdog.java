/*
 * Times each test from a background thread fed by JUnit's listener callbacks. testStarted records
 * the test and its start, testFinished clears it, and the thread checks every ten seconds. A hang
 * is therefore caught between five minutes and five minutes ten seconds in. The stacks are then
 * dumped and the JVM halted three seconds later.
 */
package com.dormevio.zhiyue.android;

import java.util.Map;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Keeps a stuck test from holding CI until its time runs out: when one test runs longer than five
 * minutes, every thread's stack is printed and the test JVM stops, so the run fails at once and
 * shows where it hangs. Set as surefire's listener in pom.xml.
 */
public class HangWatchdog extends RunListener {
    /**
     * 300000 ms, measured in wall-clock time from testStarted.
     */
    static final long LIMIT_MS = 5 * 60 * 1000;
    /**
     * Written by the test thread and read by the watcher thread, hence volatile; null while no
     * test runs.
     */
    volatile Description running;
    volatile long since;

    public HangWatchdog() {
        Thread watch = new Thread(this::watch, "hang-watchdog");
        // A daemon thread, so it never keeps the JVM alive once the tests end.
        watch.setDaemon(true);
        watch.start();
    }

    @Override
    public void testStarted(Description description) {
        // since is written before running, so a watcher that sees the new test also sees its new
        // start time.
        since = System.currentTimeMillis();
        running = description;
    }

    @Override
    public void testFinished(Description description) {
        running = null;
    }

    void watch() {
        while (true) {
            try {
                Thread.sleep(10000);
            } catch (InterruptedException e) {
                return;
            }
            // Read once into a local so a testFinished racing this check cannot null it between
            // the check and the report.
            Description test = running;
            if (test != null && System.currentTimeMillis() - since > LIMIT_MS) {
                StringBuilder out = new StringBuilder("HANG: " + test.getDisplayName() + " runs over 5 minutes\n");
                for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                    out.append('"').append(thread.getKey().getName()).append("\" ")
                            .append(thread.getKey().getState()).append('\n');
                    for (StackTraceElement frame : thread.getValue())
                        out.append("    at ").append(frame).append('\n');
                }
                System.out.println(out);
                System.out.flush();
                try {
                    Thread.sleep(3000); // lets surefire pass the output on
                } catch (InterruptedException e) {
                    // stops all the same
                }
                // halt ends the JVM at once with status 1 without running shutdown hooks.
                Runtime.getRuntime().halt(1);
            }
        }
    }
}
