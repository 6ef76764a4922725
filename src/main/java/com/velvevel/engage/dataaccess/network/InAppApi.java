/*
 * Declares one Retrofit endpoint. It POSTs a RequestBody to in-app/get and returns LiveData
 * wrapping an ApiResponse that holds the message list.
 */
package com.velvevel.engage.dataaccess.network;

import androidx.lifecycle.LiveData;

import com.velvevel.engage.dataaccess.network.model.ApiResponse;
import com.velvevel.engage.dataaccess.network.model.InAppMessage;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface InAppApi {

    @POST("in-app/get")
    LiveData<ApiResponse<List<InAppMessage>>> fetchInApps(@Body RequestBody body);
}
