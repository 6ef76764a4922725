package com.velvevel.engage.domain;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.velvevel.engage.dataaccess.EngageRepositoryImpl;
import com.velvevel.engage.domain.model.EngageItem;
import com.velvevel.engage.domain.model.Resource;
import com.velvevel.engage.domain.useCase.GetEngageItemUseCase;
import com.velvevel.engage.domain.useCase.GetEngageItemsUseCase;
import com.velvevel.engage.domain.useCase.UseCase;

import java.util.HashSet;

public class EngageController {
    private EngageDataSource engageDataSource;
    /**
     * The load whose LiveData is being observed; null means none, and it is cleared whenever a
     * result arrives.
     */
    private UseCase<Resource<EngageItem>> currentUseCase;
    private UiState uiState = UiState.IDLE;
    private HashSet<String> handledIdentifiers = new HashSet<>();

    public enum UiState {
        REQUESTED_NEWEST, REQUESTED_PUSHED, IDLE
    }

    public EngageController(Context context, String baseUrl,
                            EngageDataSource.TokenProvider tokenProvider,
                            String deviceId, String authToken, String entityId) {
        this.engageDataSource = new EngageRepositoryImpl(
                context, baseUrl, authToken, deviceId, entityId, tokenProvider);

        // Process lifecycle observers must be added on the main thread, so registration is posted
        // there and may run after the constructor returns.
        new Handler(Looper.getMainLooper()).post(this::registerLifecycleObserver);
    }


    /**
     * Any emission, whatever its status, returns the state to IDLE and drops the use case, so a
     * later intent can start a fresh load; only emissions carrying data reach the listener.
     */
    private void onUseCaseResult(EngageListener listener, Resource<EngageItem> resource) {
        Log.v("TEST_ENGAGE", "Resourse1.status " + resource.status + " " + resource.message + " " + uiState + " " + resource.data);
        resetUiState();
        if (resource.data != null) {
            Log.v("TEST_ENGAGE", "viewContr, newest, ui item ");
            listener.showInApp(resource.data);
        }
    }

    private void registerLifecycleObserver() {
        try {
            Log.v("TEST_ENGAGE", "init Engage, add ProcessLifecycleObserver !!! ");
            ProcessLifecycleOwner.get().getLifecycle().addObserver(
                    new LifecycleObserver() {
                        // ON_START of the process fires when the app returns to the foreground;
                        // the newest message is requested then unless one is already on screen.
                        @OnLifecycleEvent(Lifecycle.Event.ON_START)
                        void onStart() {
                            Log.v("TEST_ENGAGE", "Lifecycle OnStart, dialogOnScreen " + EngageNotifier.getInstance().isOnScreen() + " " + uiState);
                            if (!EngageNotifier.getInstance().isOnScreen()) {
                                uiState = UiState.REQUESTED_NEWEST;
                            }
                        }
                    }
            );
        } catch (IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Stops this owner observing the current load; the state and the use case are left as they
     * are.
     */
    public void removeObservers(LifecycleOwner owner) {
        Log.v("TEST_ENGAGE", "remove all observers ");
        if (currentUseCase != null) {
            currentUseCase.detach(owner);
        }
    }

    public void consumeMessage(String entityId) {
        engageDataSource.consume(entityId);
    }

    /**
     * @param bundle        The data.
     * @param owner         Reference to be attached.
     * @param engageLister  Receives the resulting UI actions.
     */
    public void handleEngageIntent(Bundle bundle, LifecycleOwner owner, EngageListener engageLister) {
        boolean hasIdentifier = false;
        boolean authRequiredForUrl = false;
        String engageCommand = null;
        String url = "";
        if (bundle != null) {
            engageCommand = bundle.getString("engage_command");
            hasIdentifier = bundle.containsKey("engage_identifier");
        }

        // No command means an ordinary launch. The newest message loads only after a foreground
        // start, when nothing is on screen and no load is pending.
        if (TextUtils.isEmpty(engageCommand)) {
            Log.v("TEST_ENGAGE", "handleEngageData " + EngageNotifier.getInstance().isOnScreen() + " " + uiState + " " + currentUseCase);
            if (!EngageNotifier.getInstance().isOnScreen() && (uiState == UiState.REQUESTED_NEWEST) &&
                    currentUseCase == null) {
                currentUseCase = new GetEngageItemsUseCase(engageDataSource);
                currentUseCase.load();
            }
        } else {
            if (hasIdentifier) {
                String engageIdentifier = bundle.getString("engage_identifier");
                // A command whose identifier was already handled is dropped, whatever its kind.
                if (handledIdentifiers.contains(engageIdentifier)) {
                    return;
                }
            }

            if (engageCommand.startsWith("self://")) {
                // Self navigation runs only for a command without an identifier; with one, the
                // method returns having done nothing.
                if (!hasIdentifier) {
                    if (currentUseCase != null) {
                        currentUseCase.detach(owner);
                    }
                    engageLister.navigateSelf(engageCommand);
                }
                return;
            }

            if (engageCommand.startsWith("engage://")) {
                if (hasIdentifier) {
                    String engageIdentifier = bundle.getString("engage_identifier");
                    handledIdentifiers.add(engageIdentifier);
                }

                if (engageCommand.indexOf("engage://in_app/view?id=") == 0) {
                    int pos = engageCommand.indexOf("=");
                    String id = engageCommand.substring(pos + 1);
                    if (!TextUtils.isEmpty(id)) {
                        changeUiState(UiState.REQUESTED_PUSHED);
                        showPushedInApp(id, owner);
                    }
                } else {
                    url = engageCommand;
                }
            } else {
                // Anything else must match the platform web URL pattern to be opened, and the auth
                // flag defaults to false when the bundle lacks it.
                if (Patterns.WEB_URL.matcher(engageCommand).matches()) {
                    if (bundle.containsKey("engage_auth_required_for_url")) {
                        authRequiredForUrl = bundle.getBoolean("engage_auth_required_for_url");
                    }
                    url = engageCommand;
                }
            }
        }

        Log.v("TEST_ENGAGE", "doEngageStuff, currentUseCase: " + currentUseCase);
        // Detaching before observing keeps one observer per owner on the pending load. While a
        // load is pending, a URL from this intent is not opened.
        if (currentUseCase != null) {
            currentUseCase.detach(owner);
            currentUseCase.getLiveData().observe(owner, resource -> onUseCaseResult(engageLister, resource));
        } else if (!TextUtils.isEmpty(url)) {
            engageLister.openUrl(url, authRequiredForUrl);
        }
    }

    /**
     * Runs after every result. Clearing the use case lets the next pushed id start a new load,
     * while an empty command also needs another foreground start.
     */
    public void resetUiState() {
        Log.v("TEST_ENGAGE", "UI STATE set IDLE!");
        uiState = UiState.IDLE;
        currentUseCase = null;
    }

    public void changeUiState(UiState newState) {
        Log.v("TEST_ENGAGE", "SET UI STATE TO " + newState);
        uiState = newState;
    }

    /**
     * Keeps a pending load for the same id instead of restarting it; otherwise it detaches the old
     * load from the owner and starts a new one by id.
     */
    public void showPushedInApp(String id, LifecycleOwner owner) {
        changeUiState(UiState.REQUESTED_PUSHED);
        if (currentUseCase == null || !(currentUseCase instanceof GetEngageItemUseCase) ||
                !((GetEngageItemUseCase) currentUseCase).getId().equals(id)) {
            //remove current observers
            if (currentUseCase != null) {
                currentUseCase.detach(owner);
            }

            currentUseCase = new GetEngageItemUseCase(engageDataSource, id);
            currentUseCase.load();
        }
    }


}
