/*
 * Serves in-app items by pairing a Room database, shared by all instances through a static field,
 * with a Retrofit API whose OkHttp client adds auth headers and retries requests. Each load method
 * builds a NetworkBoundResource that reads the database and calls the API. Fetched messages pass
 * through NetworkToDaoMapper into insertAll, which keeps the largest created value in
 * SharedPreferences. buildRequestBody sends that value with every request. consume deletes an item
 * on the disk executor.
 */
package com.velvevel.engage.dataaccess;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.room.Room;

import com.velvevel.engage.AppExecutors;
import com.velvevel.engage.dataaccess.db.EngageDatabase;
import com.velvevel.engage.dataaccess.db.dao.EngageItemWithDetails;
import com.velvevel.engage.dataaccess.mappers.DaoToDomainMapper;
import com.velvevel.engage.dataaccess.mappers.NetworkToDaoMapper;
import com.velvevel.engage.dataaccess.mappers.ResponseCallAdapterFactory;
import com.velvevel.engage.dataaccess.network.InAppApi;
import com.velvevel.engage.dataaccess.network.RequestBody;
import com.velvevel.engage.dataaccess.network.model.ApiResponse;
import com.velvevel.engage.dataaccess.network.model.InAppMessage;
import com.velvevel.engage.domain.EngageDataSource;
import com.velvevel.engage.domain.model.EngageItem;
import com.velvevel.engage.domain.model.Resource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executors;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EngageRepositoryImpl implements EngageDataSource {
    /**
     * authenticateAndRetry replaces this after a successful token refresh, and addAuthHeader reads
     * it for every later request.
     */
    private String authToken;
    private String deviceId;
    private String entityId;
    private SharedPreferences preferences;
    private InAppApi api;
    /**
     * Static and volatile so the double-checked locking in initDatabase publishes one database per
     * process to every instance.
     */
    private static volatile EngageDatabase database;

    public EngageRepositoryImpl(Context context, String baseUrl, String authToken,
                                String deviceId, String entityId, TokenProvider tokenProvider) {
        initDatabase(context);
        initApi(baseUrl, authToken, deviceId, entityId, tokenProvider);
        // Preferences are assigned last; buildRequestBody reads them only when a load method
        // creates a call.
        preferences = context.getSharedPreferences("com.velvevel.engage.EngagePrefs", Context.MODE_PRIVATE);
    }

    @Override
    public LiveData<Resource<EngageItem>> loadNewestInApp() {
        return new NetworkBoundResource<EngageItem, List<InAppMessage>>(AppExecutors.getInstance()) {
            @Override
            protected void saveCallResult(List<InAppMessage> item) {
                Log.v("TEST_ENGAGE_CLN", "saveCallResult, newes " + item.size());
                // An empty response writes nothing, so neither the database nor the stored created
                // value changes.
                if (item.size() > 0) {
                    EngageRepositoryImpl.this.insertAll(new NetworkToDaoMapper().mapEngageItems(item));
                }
            }

            @Override
            protected boolean shouldFetch(EngageItem data) {
                Log.v("TEST_ENGAGE", "shouldFetch, newest true " );
                return true;
            }

            @Override
            protected LiveData<EngageItem> loadFromDb() {
                Log.v("TEST_ENGAGE", "loadFromDb, newest" );
                // Transformations.map applies the mapper on the main thread for each database
                // emission, passing a missing row as null.
                return Transformations.map(database.getInAppModelDao().getLatestItem(), (Function<EngageItemWithDetails, EngageItem>) input -> new DaoToDomainMapper().map(input));
            }

            @Override
            protected LiveData<ApiResponse<List<InAppMessage>>> createCall() {
                Log.v("TEST_ENGAGE", "createCall, newest" );
                return api.fetchInApps(buildRequestBody());
            }
        }.getResult();
    }

    @Override
    public LiveData<Resource<EngageItem>> loadInAppById(String engageId) {
        Log.v("TEST_ENGAGE", "getPushedEngageItemFromDb " );
        return new NetworkBoundResource<EngageItem, List<InAppMessage>>(AppExecutors.getInstance()) {
            @Override
            protected void saveCallResult(List<InAppMessage> item) {
                Log.v("TEST_ENGAGE_CLN", "saveCallResult, newes " + item.size());
                if (item.size() > 0) {
                    EngageRepositoryImpl.this.insertAll(new NetworkToDaoMapper().mapEngageItems(item));
                }
            }

            @Override
            protected boolean shouldFetch(EngageItem data) {
                Log.v("TEST_ENGAGE", "shouldFetch, newest true " );
                return data == null;
            }

            @Override
            protected LiveData<EngageItem> loadFromDb() {
                Log.v("TEST_ENGAGE", "loadFromDb, newest" );
                return Transformations.map(database.getInAppModelDao().getItemById(engageId), (Function<EngageItemWithDetails, EngageItem>) input -> new DaoToDomainMapper().map(input));
            }

            @Override
            protected LiveData<ApiResponse<List<InAppMessage>>> createCall() {
                Log.v("TEST_ENGAGE", "createCall, newest" );
                // Same request as for the newest item: engageId narrows only the database query,
                // so a fetched item is found only if the response contains it.
                return api.fetchInApps(buildRequestBody());
            }
        }.getResult();
    }

    private RequestBody buildRequestBody() {
        // With nothing stored, for example on first use, the request carries 0.
        long created = preferences.getLong("PREF_MAX_CREATED", 0l);
        return new RequestBody(this.deviceId, created, this.entityId);
    }

    private void initApi(String baseUrl, String authToken, String deviceId, String entityId, TokenProvider tokenProvider) {
        this.deviceId = deviceId;
        this.entityId = entityId;
        this.authToken = authToken;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Interceptors run in the order added, so authenticateAndRetry receives the request with
        // headers already set, and its retries reuse them apart from a refreshed Authorization
        // header.
        builder.addInterceptor(chain -> addAuthHeader(chain));
        builder.addInterceptor(chain -> authenticateAndRetry(tokenProvider, chain));

        OkHttpClient okHttpClient = builder.build();

        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new ResponseCallAdapterFactory())
                .client(okHttpClient)
                .build().create(InAppApi.class);
    }

    private void initDatabase(Context context) {
        if (database == null) {
            synchronized (EngageDatabase.class) {
                if (database == null) {
                    // Destructive migration drops and rebuilds the tables on a schema version
                    // change, losing cached items instead of failing.
                    database = Room.databaseBuilder(context, EngageDatabase.class, "com.velvevel.engage-db").fallbackToDestructiveMigration().build();
                }
            }
        }
    }

    /**
     * commit writes synchronously. NetworkBoundResource calls saveCallResult on the disk executor,
     * so blocking there means the stored value is written before the database is reloaded.
     */
    @SuppressLint("ApplySharedPref")
    private void insertAll(List<EngageItemWithDetails> modelList) {
        Log.v("TEST_ENGAGE", "actually insertAll now in DB " + modelList.size());
        long maxCreated = 0l;
        for (EngageItemWithDetails model : modelList) {
            // Keeps the newest created value in the batch; items created at 100, 250 and 180 give
            // 250.
            if (maxCreated < model.getEngageItem().getCreated()) {
                maxCreated = model.getEngageItem().getCreated();
            }
            database.getNotificationDao().insertItem(model.getEngageItem());
            // The else branch means an item stores its in-app models or, failing those, its
            // question models, never both.
            if (model.getInAppModels() != null && model.getInAppModels().size() > 0) {
                database.getEngageItemDao().insertInAppModels(model.getInAppModels());
            } else if (model.getQuestionModels() != null && model.getQuestionModels().size() > 0) {
                database.getQuestionnaireDao().insertQuestionModels(model.getQuestionModels());
            }
        }

        // The stored value only moves forward: with 250 from the batch and 300 already stored,
        // nothing is written.
        if (maxCreated > preferences.getLong("PREF_MAX_CREATED", 0)) {
            preferences.edit().putLong("PREF_MAX_CREATED", maxCreated).commit();
        }
    }

    @Override
    public void consume(String engageId) {
        // Queued on the single disk thread, so the delete runs after earlier queued writes, and
        // the method returns before the row is gone.
        AppExecutors.getInstance().getDiskIO().execute(() -> database.getNotificationDao().deleteItem(engageId));
    }

    private Response addAuthHeader(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        // header() replaces any existing value instead of adding a second one; the method and body
        // pass through unchanged.
        Request request = original
                .newBuilder()
                .header("Authorization", authToken)
                .header("Content-Type", "application/json")
                .header("Accept", "application/json")
                .method(original.method(), original.body())
                .build();

        return chain.proceed(request);
    }

    private Response authenticateAndRetry(TokenProvider tokenProvider, Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain
                .proceed(request);

        // At most three retries, so four attempts in all, and only for a 403 or a 5xx code.
        // Example: two 503s then a 200 return the 200; four 503s return the last 503.
        int countRetries = 0;
        while (!response.isSuccessful()
                && (response.code() == 403 || (String.valueOf(response.code())).startsWith("5"))
                && countRetries < 3) {
            countRetries++;
            if (response.code() == 403) {
                Log.v("TEST_ENGAGE_TOKEN", "TOKEN EXPIRED!!!!: ");
                String refreshedToken = tokenProvider.getToken();
                // When no token comes back nothing is resent, so the loop spends its remaining
                // retries on the same 403 and returns it.
                if (refreshedToken != null) {
                    authToken = refreshedToken;

                    Request newRequest = request
                            .newBuilder()
                            .header("Authorization", authToken)
                            .build();

                    // The superseded response is closed first so its connection is released before
                    // the next attempt.
                    response.close();
                    response = chain
                            .proceed(newRequest);
                }
            } else {
                response.close();
                response = chain
                        .proceed(request);
            }
        }

        return response;
    }
}
