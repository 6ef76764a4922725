package com.torlarex.livedatalib.networkboundresource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.torlarex.livedatalib.pojos.LiveDataBase;
import com.torlarex.livedatalib.pojos.Result;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.UserLogPromotionListResponse;
import com.torlarex.pojolib.enums.ResourceStatus;
import com.torlarex.pojolib.livedata.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkBoundResourceTest {

    private final MutableLiveData<String> db = new MutableLiveData<>();
    private final MutableLiveData<Result<UserLogPromotionListResponse, EmptyResponse>> net = new MutableLiveData<>();
    private final List<Object> fetchResults = new ArrayList<>();

    private final NetworkBoundResource<String, LiveDataBase, UserLogPromotionListResponse, EmptyResponse> resource =
            new NetworkBoundResource<String, LiveDataBase, UserLogPromotionListResponse, EmptyResponse>() {
                @Override protected LiveData<Result<UserLogPromotionListResponse, EmptyResponse>> createNetworkCall(LiveDataBase request) { return net; }
                @Override protected LiveData<String> loadFromDb(LiveDataBase request) { return db; }
                @Override protected void onFetchSuccess(LiveDataBase request, UserLogPromotionListResponse response) { fetchResults.add(response); }
                @Override protected void onFetchError(LiveDataBase request, EmptyResponse errorResponse) { fetchResults.add(errorResponse); }
                @Override protected boolean shouldFetch(String cached) { return true; }
                @Override protected boolean isResultUsable(String cached) { return cached != null; }
            };

    private List<Resource<String>> observe() {
        List<Resource<String>> seen = new ArrayList<>();
        resource.getResult().observeForever(seen::add);
        return seen;
    }

    @Test
    public void loadShowsCacheThenNetworkErrorKeepsCachedData() {
        List<Resource<String>> seen = observe();
        resource.load(new LiveDataBase() {});
        assertEquals(ResourceStatus.LOADING, seen.get(seen.size() - 1).getStatus());

        db.setValue("cached");
        assertEquals(ResourceStatus.SUCCESS, seen.get(seen.size() - 1).getStatus());
        assertEquals("cached", seen.get(seen.size() - 1).getData());

        EmptyResponse error = new EmptyResponse();
        net.setValue(new Result<UserLogPromotionListResponse, EmptyResponse>(error));
        Resource<String> last = seen.get(seen.size() - 1);
        assertEquals(ResourceStatus.ERROR, last.getStatus());
        assertEquals("cached", last.getData());
        assertEquals(1, fetchResults.size());
        assertEquals(error, fetchResults.get(0));

        // the network source is let go after its first result
        net.setValue(new Result<UserLogPromotionListResponse, EmptyResponse>(new UserLogPromotionListResponse(200, null)));
        assertEquals(1, fetchResults.size());
    }

    @Test
    public void networkSuccessGoesToFetchSuccessAndResetGivesNone() {
        List<Resource<String>> seen = observe();
        resource.load(new LiveDataBase() {});
        db.setValue(null);
        assertEquals(ResourceStatus.LOADING, seen.get(seen.size() - 1).getStatus());

        UserLogPromotionListResponse response = new UserLogPromotionListResponse(200, new ArrayList<>());
        net.setValue(new Result<UserLogPromotionListResponse, EmptyResponse>(response));
        assertEquals(1, fetchResults.size());
        assertEquals(response, fetchResults.get(0));

        resource.reset();
        Resource<String> last = seen.get(seen.size() - 1);
        assertEquals(ResourceStatus.NONE, last.getStatus());
        assertNull(last.getData());
    }
}
