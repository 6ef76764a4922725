/*
 * Process-wide singleton that passes logging and crash reports to the Logger and CrashListener
 * given to init, and serializes request bodies away from the main thread. init must run before
 * parseRequestBodyAsync, because the main-looper handler and the thread pool are created there.
 * parseRequestBodyAsync serializes on the pool, stores the JSON on the body, then sends a message
 * that carries the task to the handler, which executes the task on the main thread.
 */
package com.torlarex.networklib;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torlarex.commons.ThreadPool;
import com.torlarex.networklib.pojos.requestbodies.base.BaseRequestBody;
import com.torlarex.pojolib.crashreporter.CrashDispatcher;
import com.torlarex.pojolib.crashreporter.CrashListener;
import com.torlarex.pojolib.logging.LogLevel;
import com.torlarex.pojolib.logging.Logger;
import com.torlarex.pojolib.logging.Logs;

public class NetworkManager {

    private ThreadPool requestBodyPool;
    private Logger logger;
    private CrashListener crashReporter;
    private MainThreadHandler mainHandler;

    private static final Object lock = new Object();
    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to threads
     * that skip the lock, and the second null check under the lock stops two threads from each
     * creating one.
     */
    private static volatile NetworkManager instance;

    public static NetworkManager getInstance(){
        NetworkManager result = instance;
        if(result == null){
            synchronized (lock) {
                result = instance;
                if(result == null){
                    instance = result = new NetworkManager();
                }
            }
        }

        return result;
    }

    private NetworkManager(){

    }



    public void init(Logger logger, CrashListener reporter){
        this.logger = logger;
        this.crashReporter = reporter;

        // Pin the main handler to the main looper so we can schedule stuff on the UI thread
        mainHandler = new MainThreadHandler(Looper.getMainLooper());

        requestBodyPool = new ThreadPool(4, 30, "REQUEST_BODY_PARSER_POOL", logger, crashReporter);
    }

    public void reportCrash(Throwable throwable, String message){
        CrashDispatcher.dispatchCrash(crashReporter, throwable, message);
    }

    public void logError(String tag, String message, Exception e){
       Logs.logError(logger, tag, message, e);
    }

    public void logMessage(LogLevel level, String tag, String msg){
        Logs.log(logger, level, tag, msg);
    }

    void parseRequestBodyAsync(BaseRequestBody requestBody, Task task){
        // A null body does nothing at all, and the task is not run.
        if(requestBody == null){
            return;
        }

        // The message is obtained up front with the task attached and sent only when a task
        // exists, so a null task still gets the body serialized but nothing posted.
        final Message message = mainHandler.obtainMessage();
        message.obj = task;

        Runnable runnable = new Runnable(){
            @Override
            public void run(){
                requestBody.setJsonString(requestBody.serializeToJson());
                if(task != null) {
                    message.sendToTarget();
                }
            }
        };

        requestBodyPool.execute(runnable);
    }

    interface Task{
        void execute();
    }

    private class MainThreadHandler extends Handler{
        public MainThreadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg){
            // Messages whose obj is not a Task are ignored.
            if(msg != null){
                Object obj = msg.obj;
                if(obj instanceof Task){
                    ((Task) obj).execute();
                }
            }
        }
    };
}
