/*
 * Mirrors log calls to Logcat and to files in a per-session directory files/logs/log_N, encrypting
 * each line unless the environment is non-live. Each call builds a LogEntry and hands it to the
 * log thread pool, which queues it. When logging is enabled and either an error forces it or five
 * seconds have passed, the pool schedules flushQueue to drain the queue into files. Rotation
 * closes the cipher streams, bumps a persisted session number, prepares the new directory and
 * re-enables logging from the main thread. File and writer state is shared under one lock, and
 * entries logged before init are dropped.
 */
package com.velvevel.talk.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.managers.AppContainer;
import com.torlarex.storagelib.AppStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class AppLogger {
    /**
     * Directory of the current session, set in prepareLogDirectory; flushQueue and writeEntry
     * build every file path under it.
     */
    private static File logDir;
    /**
     * Session number, persisted as "log_number" and used in the directory name and in every file
     * name.
     */
    private static AtomicInteger logNumber;
    /**
     * False while a rotation is in progress; addToQueue only schedules flushes when it is true, so
     * entries pile up in the queue meanwhile.
     */
    private static AtomicBoolean enabled;
    /**
     * Writers keyed by tag: an entry whose tag is a key here goes to its own file "<tag>_N.txt"
     * with its own cipher stream.
     */
    private static Map<String, AesCipher> fileWriters;
    /**
     * Cipher stream for ws_log_N.txt, which takes every entry whose tag has no writer of its own.
     */
    private static AesCipher currentWriter;
    /**
     * Time of the last drain in milliseconds; 0 means none has happened yet, so the next entry
     * forces a flush.
     */
    private static long lastFlushTime;
    private static BlockingQueue<LogEntry> logQueue;
    private static final Object lock = new Object();

    /**
     * The version line is queued while logging is still disabled, so it waits in the queue until
     * startLogging flushes it into the first session's files.
     */
    public static void init() {
        enabled = new AtomicBoolean(false);
        logNumber = new AtomicInteger(0);
        logQueue = new LinkedBlockingQueue<>();

        info("WoowLog", NetworkUtils.getAppVersion(WoowApplication.getAppContext()));
        startRotation(true, null);
    }

    public static void debug(String TAG, String message) {
        if (message != null) {
            Log.d(TAG, message);
            final LogEntry entry = new LogEntry(TAG, message, new Date());
            enqueue(entry, false);
        }
    }

    /**
     * Only debuggable builds log verbose messages, both to Logcat and to the files.
     */
    public static void verbose(String TAG, String message) {
        if (NetworkUtils.isDebuggable() && message != null) {
            Log.v(TAG, message);
            final LogEntry entry = new LogEntry(TAG, message, new Date());
            enqueue(entry, false);
        }
    }

    public static void info(String TAG, String message) {
        if (message != null) {
            Log.i(TAG, message);
            final LogEntry entry = new LogEntry(TAG, message, new Date());
            enqueue(entry, false);
        }
    }

    /**
     * Errors pass forceFlush, so they are written on the next pool run instead of waiting out the
     * five-second window.
     */
    public static void error(String TAG, String message) {
        if (message != null) {
            Log.e(TAG, message);
            final LogEntry entry = new LogEntry(TAG, message, new Date());
            enqueue(entry, true);
        }
    }

    public static void warn(String TAG, String message) {
        if (message != null) {
            Log.w(TAG, message);
            final LogEntry entry = new LogEntry(TAG, message, new Date());
            enqueue(entry, false);
        }
    }

    // Runs work that only reports or logs (bug reports, feedback) off the calling thread.
    public static void runAsync(Runnable runnable) {
        AppContainer.getInstance().getMiscOpsThreadPool().execute(runnable);
    }

    public static void errorWithException(String TAG, String message, Exception e) {
        if (message != null) {
            Log.e(TAG, message, e);
            final LogEntry entry = new LogEntry(TAG, message, new Date());
            enqueue(entry, true);
        }
    }

    /**
     * With no exception given, a new Exception is created only to capture the caller's stack.
     * Unlike the other methods, a null message is not skipped and appears as "null" in the text.
     */
    public static void logStackTrace(String TAG, String message, Exception ex) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);

        if (ex == null) {
            new Exception(message).printStackTrace(pw);
        } else {
            ex.printStackTrace(pw);
        }

        String fullMessage = "\nprintStackTrace -> message: " + message +
                "\nprintStackTrace -> stack trace: " +
                "\n" + sw.toString();

        Log.e(TAG, fullMessage);
        final LogEntry entry = new LogEntry(TAG, fullMessage, new Date());
        enqueue(entry, true);
    }

    /**
     * A null logQueue means init has not run yet, so the entry is dropped. The file work happens
     * on the log pool and never on the calling thread.
     */
    private static void enqueue(final LogEntry entry, boolean forceFlush) {
        if (entry == null || logQueue == null) return;
        AppContainer.getInstance().getWowLogThreadPool().execute(() -> addToQueue(entry, forceFlush));
    }

    /**
     * The entry is always queued, but a drain is scheduled only when logging is enabled. Example:
     * with the last flush at 10,000 ms, an entry at 14,000 only waits in the queue, while an entry
     * at 15,001 schedules a drain because 10,000 + 5,000 < 15,001.
     */
    private static void addToQueue(final LogEntry entry, boolean forceFlush) {
        logQueue.add(entry);

        synchronized (lock) {
            if (enabled.get()) {
                if (forceFlush || lastFlushTime == 0 || (lastFlushTime + (5 * 1000)) < System.currentTimeMillis()) {
                    scheduleRotation(false, null);
                }
            }
        }
    }

    private static void scheduleRotation(boolean rotate, Runnable onRotatedAction) {
        AppContainer.getInstance().getWowLogThreadPool().execute(() -> flushQueue(rotate,onRotatedAction));
    }

    /**
     * The whole queue is drained under the lock. The code then rotates if asked to, or else checks
     * the size of the main file only; the per-tag files are not measured. Example: a ws_log file
     * of 1,048,577 bytes triggers a rotation that also deletes an old session.
     */
    private static void flushQueue(boolean rotate, Runnable onRotatedAction) {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
        synchronized (lock) {
            lastFlushTime = System.currentTimeMillis();
            LogEntry entry;
            while (!logQueue.isEmpty()) {
                entry = logQueue.poll();
                writeEntry(entry, false);
            }

            if (rotate) {
                closeLogFiles();
                // closeLogFiles has disabled logging, so this line is only queued here and is not
                // written yet.
                info("WoowLog", NetworkUtils.getAppVersion(WoowApplication.getAppContext()));
                startRotation(false, onRotatedAction);
            } else {
                File file = new File(logDir.getAbsolutePath() + "/ws_log_" + logNumber.get() + ".txt");
                //If the file exceeds 1mb (1024b x 1024b)
                if (file.length() > 1048576) {
                    closeLogFiles();
                    info("WoowLog", NetworkUtils.getAppVersion(WoowApplication.getAppContext()));
                    startRotation(true, null);
                }
            }
        }
    }

    /**
     * Flush scheduling is disabled before the new directory exists, so new entries wait in the
     * queue instead of being written into the old one.
     */
    private static void startRotation(boolean removeOld, Runnable onRotatedAction) {
        enabled.set(false);
        AppContainer.getInstance().getWowLogThreadPool().execute(() -> prepareLogDirectory(removeOld, onRotatedAction));
    }

    /**
     * New writers are created for each session because closeLogFiles has already finished the old
     * cipher streams. The session number is the stored value plus one, so a stored 5 gives session
     * 6.
     */
    private static void prepareLogDirectory(boolean removeOld, Runnable onRotatedAction) {
        synchronized (lock) {
            currentWriter = createCipherWriter();
            initFileWriters();

            logNumber.set(AppStorage.getInstance().getAccountPrefsStore().readInt("log_number",0) + 1);
            AppStorage.getInstance().getAccountPrefsStore().setInt("log_number", logNumber.get());

            //On the first run, we should clear all the existing logs.
            if (logNumber.get() == 1) {
                FileUtils.clearDirectory(WoowApplication.getAppContext().getFilesDir() + "/logs");
            }

            //Keep only the last 3 logs.
            if (removeOld && logNumber.get() > 3) {
                FileUtils.deletePathRecursively(WoowApplication.getAppContext().getFilesDir() + "/logs/log_" + (logNumber.get() - 3));
            }

            logDir = new File(WoowApplication.getAppContext().getFilesDir() + "/logs/log_" + logNumber.get());

            // mkdirs returns false when the directory already exists or cannot be created; in that
            // case startLogging is not posted and logging stays disabled.
            if (logDir.mkdirs()) {
                new Handler(Looper.getMainLooper()).post(() -> startLogging(onRotatedAction));
            }
        }
    }

    /**
     * Runs on the main thread. It points the API's own logs into the new directory, enables
     * logging, runs the callback, and then drains the backlog that built up during the rotation.
     */
    private static void startLogging(Runnable onRotatedAction) {
        configureApiLogFiles();
        enabled.set(true);

        if (onRotatedAction != null) {
            onRotatedAction.run();
        }

        scheduleRotation(false, null);
    }

    /**
     * Writes a closing line to the main file and to each per-tag file with closeWriter set, so
     * that each encrypted stream ends with its final padded block. A null per-tag writer ends the
     * loop at that point.
     */
    private static void closeLogFiles() {
        enabled.set(false);
        final LogEntry closeEntry = new LogEntry("WoowLog", "Log file closed", new Date());
        writeEntry(closeEntry, true);
        for (Map.Entry<String, AesCipher> entry : fileWriters.entrySet()) {
            if (entry.getValue() == null) return;
            final LogEntry closeEntry1 = new LogEntry(entry.getKey(), "Log file closed", new Date());
            writeEntry(closeEntry1, true);
        }
    }

    /**
     * Chooses the file and the writer by tag and appends to that file. Live encrypted lines
     * continue one cipher stream for the whole session, so each file holds a single ciphertext
     * that can only be read from its start. In a live environment with a null writer, the file is
     * opened but nothing is written. Any failure is printed and the entry is lost.
     */
    private static void writeEntry(LogEntry entry, boolean closeWriter) {
        try {
            AesCipher writer;
            File file;
            if (!TextUtils.isEmpty(entry.getTag()) && fileWriters.containsKey(entry.getTag())) {
                file = new File(logDir.getAbsolutePath() + "/" + entry.getTag() + "_" + logNumber.get() + ".txt");
                writer = fileWriters.get(entry.getTag());
            } else {
                file = new File(logDir.getAbsolutePath() + "/ws_log_" + logNumber.get() + ".txt");
                writer = currentWriter;
            }
            FileOutputStream fos = new FileOutputStream(file, true);
            //Non-live environments write plain text, otherwise entries are encrypted
            if (NetworkUtils.isNonLiveEnvironment()) {
                OutputStreamWriter osw = new OutputStreamWriter(fos);
                osw.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS ").format(entry.getTimestamp()) + ": " + entry.getFormattedMessage() + "\n");
                osw.flush();
                osw.close();
            } else if (writer != null) {
                fos.write(writer.encryptUpdate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS ").format(entry.getTimestamp()) + ": " + entry.getFormattedMessage() + "\n"));
                if (closeWriter) {
                    fos.write(writer.finish());
                }
            }
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if the cipher cannot be set up; writeEntry then writes no encrypted output for
     * that file.
     */
    private static AesCipher createCipherWriter() {
        try {
            AesCipher cipherWriter;
            cipherWriter = new AesCipher("YOUR_AES_KEY_HEX");
            cipherWriter.initCipher();
            return cipherWriter;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Only the "CHAT_TS" tag gets a separate file; all other tags share ws_log.
     */
    private static void initFileWriters() {
        fileWriters = new HashMap<>();
        fileWriters.put("CHAT_TS", createCipherWriter());
    }

    /**
     * Sends the API's XMPP dump and its log to timestamped files in the current session directory,
     * for example xmppdump_6_<ms>.txt for session 6. Nothing happens if the API object does not
     * exist.
     */
    public static void configureApiLogFiles() {
        if (AppContainer.getInstance().getWoowTalkApi() != null) {
            int logNo = AppLogger.logNumber.get();
            AppLogger.verbose("WoowLog", "Setting API log files to logNo " + logNo);
            long ts = System.currentTimeMillis();
            String fileName = WoowApplication.getAppContext().getFilesDir() + "/logs/log_" + logNo + "/" + "xmppdump_" + logNo + "_" + ts + ".txt";
            AppContainer.getInstance().getWoowTalkApi().SetXMPPDumpToFile(fileName);
            String fileNameTxt = WoowApplication.getAppContext().getFilesDir() + "/logs/log_" + logNo + "/" + "api_log_" + logNo + "_" + ts + ".txt";
            AppContainer.getInstance().getWoowTalkApi().SetLogToFile(fileNameTxt);
        }
    }

    /**
     * Forces a rotation now. The callback runs on the main thread once the new directory is
     * created, and it does not run if mkdirs fails.
     */
    public static void rotate(Runnable onRotatedAction) {
        enabled.set(false);
        scheduleRotation(true, onRotatedAction);
    }
}
